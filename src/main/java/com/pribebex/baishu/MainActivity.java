/*
 * Hosts the app's five-tab shell: it builds one TabHost tab per screen activity, styles the
 * matching bottom bar button as selected, and puts four of the five tabs behind a login check.
 * Tapping one of those tabs while logged out opens LoginActivity for a result. The result code
 * that comes back names the tab to switch to. On start it selects the baishu tab, may open the
 * login screen, starts JPush and asks the server for a newer app version. On destroy it logs out
 * on the server and in the local database and clears push and notification state.
 */
package com.pribebex.baishu;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.pribebex.baishu.activity.baishu.BaishuActivity;
import com.pribebex.baishu.activity.contact.ContactActivity;
import com.pribebex.baishu.activity.contact.MessageBoardActivity;
import com.pribebex.baishu.activity.news.NewsActivity;
import com.pribebex.baishu.activity.notice.NoticeActivity;
import com.pribebex.baishu.activity.record.RecordActivity;
import com.pribebex.baishu.bean.BaseBean;
import com.pribebex.baishu.bean.UserBean;
import com.pribebex.baishu.bean.VersionBean;
import com.pribebex.baishu.broadcast.JPushBroadCast;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.ResponseListener;
import com.pribebex.busplatform.http.manager.MainManager;

/**
 * 主MainActivity
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements
		android.view.View.OnClickListener {

	/**
	 * When true at creation, onCreate opens the login screen once and clears the flag, so a later
	 * creation does not open it again.
	 */
	public static boolean showLoginActivity = false;

	private SharedPreferencesUtil util;

	/**
	 * Finds the bottom bar and its five buttons, makes each transparent and routes every click to
	 * this activity's onClick; onCreate reads bottom_tab right after this call.
	 */
	private void initTabButton() {
		String json = "{\"Return\":\"-1\",\"Detail\":\"账号或密码错误\",\"Data\":{}}";
		try {

			BaseBean baseBean = JSON.parseObject(json, UserBean.class);
			System.out.println(baseBean.getDetail());

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		bottom_tab = (LinearLayout) this.findViewById(R.id.bottom_tab);

		tab_news_btn = (Button) findViewById(R.id.tab_news);
		tab_notice_btn = (Button) findViewById(R.id.tab_notice);
		tab_baishu_btn = (Button) findViewById(R.id.tab_baishu);
		tab_record_btn = (Button) findViewById(R.id.tab_record);
		tab_contact_btn = (Button) findViewById(R.id.tab_contact);

		tab_news_btn.setBackgroundColor(Color.TRANSPARENT);
		tab_notice_btn.setBackgroundColor(Color.TRANSPARENT);
		tab_baishu_btn.setBackgroundColor(Color.TRANSPARENT);
		tab_record_btn.setBackgroundColor(Color.TRANSPARENT);
		tab_contact_btn.setBackgroundColor(Color.TRANSPARENT);

		tab_news_btn.setOnClickListener(this);
		tab_notice_btn.setOnClickListener(this);
		tab_baishu_btn.setOnClickListener(this);
		tab_record_btn.setOnClickListener(this);
		tab_contact_btn.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ApplicationContext.mainActivity = this;
		ApplicationContext.activityList.add(this);
		ApplicationContext.getDisplayMetrics(this);

		// Order matters: prepareIntent must fill the five intents before setupIntent builds tabs
		// from them, and bottom_tab must be set before it is used below.
		initTabButton();
		prepareIntent();
		setupIntent();
		initJPush();
		// cancelAllNotification and so onDestroy depend on this assignment having run.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Highlights index 2, the baishu button, by hand to match the tab selected next; unlike
		// setlectState, this path uses white text.
		Resources res = getResources();
		Drawable myImage = res.getDrawable(selectDrawablId[2]);
		Button button = (Button) bottom_tab.getChildAt(2);
		button.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.common_button);
		mTabHost.setCurrentTabByTag(TAB_TAG_BAISHU);
		if (showLoginActivity) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			showLoginActivity = false;
		}
		// The answer arrives through a listener; only a newer server version leads to the update
		// dialog.
		checkVersion();
	}

	private NotificationManager notificationManager;

	public void cancelAllNotification() {
		notificationManager.cancelAll();
	}

	public void initJPush() {
		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
	}

	/**
	 * setlectState treats child x as the button for drawable index x, and onClick passes 0 for
	 * news through 4 for contact, so the layout's child order must follow that sequence.
	 */
	private LinearLayout bottom_tab;
	private Button tab_news_btn;
	public Button tab_notice_btn;
	private Button tab_baishu_btn;
	public Button tab_record_btn;
	private Button tab_contact_btn;

	/**
	 * Parallel arrays indexed like the bottom bar children: the _up icons mark idle tabs and the
	 * _down icons mark the selected one.
	 */
	private int[] unselectDrawablId = new int[] { R.drawable.tab_news_up,
			R.drawable.tab_notice_up, R.drawable.tab_baishu_up, R.drawable.tab_record_up,
			R.drawable.tab_contact_up };
	private int[] selectDrawablId = new int[] { R.drawable.tab_news_down,
			R.drawable.tab_notice_down, R.drawable.tab_baishu_down, R.drawable.tab_record_down,
			R.drawable.tab_contact_down };

	/**
	 * Repaints every child of the bar. Child i gets its selected icon, the selected text colour
	 * and the button background; each other child gets its idle icon, the idle text colour and a
	 * transparent background. Drawables are read by child index, so the bar must have no more
	 * children than the arrays have entries. Example: i = 3 highlights record and resets news,
	 * notice, baishu and contact.
	 */
	public void setlectState(LinearLayout bottom_tab, int i) {
		Resources res = getResources();
		int childCount = bottom_tab.getChildCount();
		for (int x = 0; x < childCount; x++) {
			if (i == x) {
				Drawable myImage = res.getDrawable(selectDrawablId[x]);
				Button button = (Button) bottom_tab.getChildAt(x);
				button.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
				button.setTextColor(0xffecf6b7);
				button.setBackgroundResource(R.drawable.common_button);
			} else {
				Drawable myImage = res.getDrawable(unselectDrawablId[x]);
				Button button = (Button) bottom_tab.getChildAt(x);
				button.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
				button.setTextColor(0xff99b449);
				button.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Asks the server for the latest Android version code and app path. Failures are ignored, so
	 * the installed version keeps running.
	 */
	private void checkVersion() {
		MainManager.getInstance().CheckVersion(new ResponseListener() {

			@Override
			public void onSuccess(Object object) {
				VersionBean versionBean = (VersionBean) object;
				int versionCode = versionBean.getData().getVersion_for_android();
				// The download link joins a fixed server prefix with the relative app path taken
				// from the response.
				final String url = "http://203.0.113.1/baishu/"
						+ versionBean.getData().getApp_path_for_android();
				int version = getVersion();
				// Example: installed 5 and server 6 shows the dialog, while 6 against 6 does
				// nothing.
				if (version < versionCode) {
					loadApp(url);
				}
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
			}
		});
	}

	/** 获取版本号 */
	private int getVersion() {
		// Reads versionCode from this package's own PackageInfo.
		PackageInfo packInfo = null;
		try {
			packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionCode;
	}

	/**
	 * 使用浏览器下载softapp
	 * 
	 * @param url
	 */
	private void loadApp(final String url) {
		// The positive button hands the URL to any app that can VIEW it, normally a browser that
		// downloads the file; the negative button only closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("版本更新")
				.setMessage("发现一个新版本，立即去更新吧！")
				.setPositiveButton("立即更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(url);
								intent.setData(content_url);
								// startActivity throws when no app can handle the URL, and that
								// case shows the failure toast instead of ending the app.
								try {
									startActivity(intent);
									Toast.makeText(MainActivity.this,
											"正在更新。。。", Toast.LENGTH_LONG)
											.show();
								} catch (Exception e) {
									Toast.makeText(MainActivity.this,
											"更新失败。。。", Toast.LENGTH_LONG)
											.show();
								}
							}
						})
				.setNegativeButton("不了，谢谢",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create().show();
	}

	/**
	 * Uses request code 1 and passes the wanted tab's result code as TYPE; onActivityResult then
	 * expects one of the RESULTCODE_ values back to pick the tab.
	 */
	public void skipToLoginActivity(int TYPE) {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("TYPE", TYPE);
		MainActivity.this.startActivityForResult(intent, 1);
	}

	/**
	 * One code per tab, 101 to 105 in bar order, used both as the TYPE extra and as the expected
	 * result code.
	 */
	private static final int RESULTCODE_NEWS = 101;
	private static final int RESULTCODE_NOTICE = 102;
	private static final int RESULTCODE_BAISHU = 103;
	private static final int RESULTCODE_RECORD = 104;
	private static final int RESULTCODE_CONTACT = 105;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 1, the one skipToLoginActivity uses, is handled; any result code
		// outside 101 to 105, such as a cancelled login, leaves the current tab as it was.
		if (requestCode == 1) {
			switch (resultCode) {
			case RESULTCODE_NEWS:
				// A tab button's parent is the bottom bar, so this highlights index 0 exactly as a
				// direct click would.
				setlectState((LinearLayout) tab_news_btn.getParent(), 0);
				mTabHost.setCurrentTabByTag(TAB_TAG_NEWS);
				break;
			case RESULTCODE_NOTICE:
				setlectState((LinearLayout) tab_notice_btn.getParent(), 1);
				mTabHost.setCurrentTabByTag(TAB_TAG_NOTICE);
				break;
			case RESULTCODE_BAISHU:
				setlectState((LinearLayout) tab_baishu_btn.getParent(), 2);
				mTabHost.setCurrentTabByTag(TAB_TAG_BAISHU);
				break;
			case RESULTCODE_RECORD:
				setlectState((LinearLayout) tab_record_btn.getParent(), 3);
				mTabHost.setCurrentTabByTag(TAB_TAG_RECORD);
				break;
			case RESULTCODE_CONTACT:
				setlectState((LinearLayout) tab_contact_btn.getParent(), 4);
				mTabHost.setCurrentTabByTag(TAB_TAG_CONTACT);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Baishu opens without a login check. The other four tabs call ApplicationContext.isLogin,
		// and when it fails they show a toast and start the login flow without changing the
		// selected tab.
		switch (v.getId()) {
		case R.id.tab_news:
			if (!ApplicationContext.isLogin(this)) {
				ToastUtil.show("你尚未登录!");
				skipToLoginActivity(RESULTCODE_NEWS);
				break;
			}
			setlectState((LinearLayout) v.getParent(), 0);
			mTabHost.setCurrentTabByTag(TAB_TAG_NEWS);
			break;
		case R.id.tab_notice:
			if (!ApplicationContext.isLogin(this)) {
				ToastUtil.show("你尚未登录!");
				skipToLoginActivity(RESULTCODE_NOTICE);
				break;
			}
			setlectState((LinearLayout) v.getParent(), 1);
			mTabHost.setCurrentTabByTag(TAB_TAG_NOTICE);
			break;
		case R.id.tab_baishu:
			setlectState((LinearLayout) v.getParent(), 2);
			mTabHost.setCurrentTabByTag(TAB_TAG_BAISHU);
			break;
		case R.id.tab_record:
			if (!ApplicationContext.isLogin(this)) {
				ToastUtil.show("你尚未登录!");
				skipToLoginActivity(RESULTCODE_RECORD);
				break;
			}
			setlectState((LinearLayout) v.getParent(), 3);
			mTabHost.setCurrentTabByTag(TAB_TAG_RECORD);
			break;
		case R.id.tab_contact:
			if (!ApplicationContext.isLogin(this)) {
				ToastUtil.show("你尚未登录!");
				skipToLoginActivity(RESULTCODE_CONTACT);
				break;
			}
			setlectState((LinearLayout) v.getParent(), 4);
			mTabHost.setCurrentTabByTag(TAB_TAG_CONTACT);
			break;
		default:
			break;
		}
	}

	/**
	 * Tags link each bar button to the TabHost tab made in setupIntent; switching is done by tag,
	 * so TabHost order need not match bar order.
	 */
	private static final String TAB_TAG_NEWS = "tab_news";
	private static final String TAB_TAG_NOTICE = "tab_notice";
	private static final String TAB_TAG_BAISHU = "tab_baishu";
	private static final String TAB_TAG_RECORD = "tab_record";
	private static final String TAB_TAG_CONTACT = "tab_contact";

	private Intent mNewsIntent;
	private Intent mNoticeIntent;
	private Intent mBaishuIntent;
	private Intent mRecordIntent;
	private Intent mContactIntent;

	public static NewsActivity newsActivity = null;
	public static MessageBoardActivity messageBoardActivity = null;
	public static NoticeActivity noticeActivity = null;
	public static RecordActivity recordActivity = null;

	public TabHost mTabHost;

	private void prepareIntent() {
		mNewsIntent = new Intent(this, NewsActivity.class);
		mNoticeIntent = new Intent(this, NoticeActivity.class);
		mBaishuIntent = new Intent(this, BaishuActivity.class);
		mRecordIntent = new Intent(this, RecordActivity.class);
		mContactIntent = new Intent(this, ContactActivity.class);
	}

	private void setupIntent() {
		this.mTabHost = getTabHost();
		// Baishu is added first, so it is the TabHost's initial tab. The icons given here belong
		// to TabHost's own indicators, separate from the bar buttons styled by setlectState.
		this.mTabHost.addTab(buildTabSpec(TAB_TAG_BAISHU, R.string.tab_baishu_str,
				R.drawable.tab_baishu_up, this.mBaishuIntent));
		this.mTabHost.addTab(buildTabSpec(TAB_TAG_NEWS, R.string.tab_news_str,
				R.drawable.tab_news_down, this.mNewsIntent));
		this.mTabHost.addTab(buildTabSpec(TAB_TAG_NOTICE, R.string.tab_notice_str,
				R.drawable.tab_notice_up, this.mNoticeIntent));
		this.mTabHost.addTab(buildTabSpec(TAB_TAG_RECORD, R.string.tab_record_str,
				R.drawable.tab_record_up, this.mRecordIntent));
		this.mTabHost.addTab(buildTabSpec(TAB_TAG_CONTACT, R.string.tab_contact_str,
				R.drawable.tab_contact_up, this.mContactIntent));
	}

	/**
	 * Needs mTabHost, so it may only run after setupIntent assigns it; each tab's content is an
	 * activity started from the given intent.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, Intent content) {
		return this.mTabHost.newTabSpec(tag).setIndicator(getString(resLabel),
				getResources().getDrawable(resIcon)).setContent(content);
	}

	/**
	 * Time of the back press that armed exit; 0 means no press yet.
	 */
	private long firtime;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Two back presses less than 2000 ms apart finish the activity. Example: presses at 10000
		// and 11500 differ by 1500 and exit; presses at 10000 and 13000 differ by 3000, so 13000
		// becomes the new start and the toast shows again. Back-down events never reach super, so
		// default back handling does not run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (firtime == 0) {
				firtime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出", 1000).show();

			} else {
				long secondtime = System.currentTimeMillis();
				if (secondtime - firtime < 2000) {
					this.finish();
				} else {
					firtime = secondtime;
					Toast.makeText(this, "再按一次退出", 1000).show();
				}
			}
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Switches TabHost to the contact tab without repainting the bottom bar.
	 */
	public void pushTurn() {
		mTabHost.setCurrentTabByTag(TAB_TAG_CONTACT);
	}

	public static int jpushType;
	public static boolean isNotification = false;

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Ends the session when the shell closes. The server logout uses the stored token, and only
	 * the base listener's failure handling reacts to the reply. Then the local database is logged
	 * out, push state is reset, and notifications and JPushBroadCast's map are emptied.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainManager.getInstance().loginOut(ApplicationContext.getUserToken(this),
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
					}

				});

		DBHelper dbHelper = DBHelper.getInstatnce(this);
		// The database is opened just for the logout and closed straight after it.
		dbHelper.open();
		dbHelper.logout();
		dbHelper.closed();
		stopJpush();
		cancelAllNotification();
		JPushBroadCast.JPushMap.clear();
	}

	/**
	 * Resets the JPush alias and tags, then removes JPush notifications and, through
	 * cancelAllNotification, every other notification of the app.
	 */
	public void stopJpush() {
		JPushInterface.setAlias(this, "", null);
		JPushInterface.setTags(this, null, null);
		JPushInterface.clearAllNotifications(this);
		cancelAllNotification();
	}
}
