/*
 * Shows the home screen: four banner images stretched to the screen width, three of which open the
 * group info, culture and recruitment screens. onCreate registers the activity in the shared
 * activity list and reads the screen size before sizing the images. It then tries an automatic
 * login with saved credentials when that is enabled and no session exists. The static
 * finishAutoLogin flag records whether that attempt has ended. The right-hand title text switches
 * between login and logout according to the login state, which is checked on each resume and set
 * again by the login callbacks.
 */
package com.pribebex.baishu.activity.baishu;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.LoginActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.UserBean;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.GetImageInfo;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.MainManager;

public class BaishuActivity extends BaseActivity implements View.OnClickListener {

	private int screenWidth, screenHeight;
	private ImageButton leftBtn;
	private TextView navigateText, rightText;
	private ImageView baishu_adver, baishu_info, baishu_culture, baishu_invite;
	private SharedPreferencesUtil util;
	/**
	 * Static, so every instance shares it. It is false only while a login request started by
	 * autoLogin has no result yet.
	 */
	private static boolean finishAutoLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu);

		ApplicationContext.activityList.add(this);
		ApplicationContext.isLogin(this);
		ApplicationContext.getUserToken(this);
		// Must run before initView, because setWidthHeight reads screenWidth.
		getScreen();
		initView();
		
		autoLogin();

	}

	private void autoLogin() {
		util = SharedPreferencesUtil.getInstance(BaishuActivity.this);
		// Auto-login runs only when the saved preference asks for it and no user is logged in.
		// Otherwise the attempt counts as finished at once, so the login text opens the login
		// screen straight away.
		if (util.getAutoLogin() && !ApplicationContext.isLogin(this)) {// 自动登录
			login(util.getUsername(), util.getPassword());
			// Cleared so that tapping the right-hand text shows a wait toast instead of opening
			// the login screen, until a callback sets it back to true.
			finishAutoLogin = false;
		} else {
			finishAutoLogin = true;
		}
	}

	private void login(final String username, String password) {
		MainManager.getInstance().login(username, password,
				new HttpResponseLister(BaishuActivity.this) {
					@Override
					public void onSuccess(Object object) {
						UserBean result = (UserBean) object;
						Toast.makeText(BaishuActivity.this, result.getDetail(),
								Toast.LENGTH_SHORT).show();
						// 把token，userid等相关用户信息存入DB
						DBHelper db = DBHelper
								.getInstatnce(BaishuActivity.this);
						db.open();
						db.login(username, result.getData()
								.getUserid(), result.getData()
								.getClassid(), result.getData()
								.getAccesstoken());
						db.closed();

						// 更换登录状态
						rightText.setText(R.string.navigation_logout_text);
						// 开启极光推送
						resumeJpushService();
						// 更新登录完成
						finishAutoLogin = true;
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						// Both outcomes mark the attempt finished, so tapping the right-hand text
						// opens the login screen again.
						super.onFailure(errCode, errMsg);
						// 更新登录完成
						finishAutoLogin = true;
						// 更换登录状态
						rightText.setText(R.string.navigation_login_text);
						Toast.makeText(BaishuActivity.this, R.string.autologin_fail,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so a login or logout done on another screen is
		// shown here.
		super.onResume();
		// 控制显示登录退出
		if (!ApplicationContext.isLogin(this)) {
			rightText.setText(R.string.navigation_login_text);
		} else {
			rightText.setText(R.string.navigation_logout_text);
		}
	}

	public void initView() {
		leftBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		rightText = (TextView) findViewById(R.id.navigation_right_id);
		baishu_adver = (ImageView) findViewById(R.id.baishu_adver);
		baishu_info = (ImageView) findViewById(R.id.baishu_info);
		baishu_culture = (ImageView) findViewById(R.id.baishu_culture);
		baishu_invite = (ImageView) findViewById(R.id.baishu_invite);
		
		navigateText.setText(R.string.baishu_education);
		// The home screen has no back button. Only the right-hand text and three images get click
		// listeners; the advert banner gets none.
		leftBtn.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		baishu_info.setOnClickListener(this);
		baishu_culture.setOnClickListener(this);
		baishu_invite.setOnClickListener(this);
		setWidthHeight(baishu_adver, R.drawable.baishu_adver, 0);
		setWidthHeight(baishu_info, R.drawable.baishu_info, 0);
		setWidthHeight(baishu_culture, R.drawable.baishu_culture, 0);
		setWidthHeight(baishu_invite, R.drawable.baishu_invite, 0);

	}

	public void getScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public void setWidthHeight(ImageView image, int id, int margin_screen) {
		GetImageInfo imageInfo = new GetImageInfo(this, id);
		ViewGroup.LayoutParams params = image.getLayoutParams();
		// Fills the screen width and keeps the drawable's aspect ratio. For example, a
		// 1080-pixel-wide screen and a 720×360 image give a height of 1080*360/720 = 540. Integer
		// division drops any fraction.
		params.width = screenWidth;
		params.height = ((params.width) * imageInfo.getImageHeight())
				/ imageInfo.getImageWidth();
		image.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.navigation_right_id:
			if (ApplicationContext.isLogin(this)) {
				showLogoutDialog();
			} else {
				//判断是否需要自动登录

				if (finishAutoLogin) {
					// Reached only after the auto-login attempt has ended. While it is still
					// pending, a toast is shown instead.
					intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}else{
					// 自动登录显示
					Toast.makeText(this, R.string.autologin_ing, 1000).show();
				}
			}
			break;

		case R.id.baishu_info:
			intent = new Intent(this, GroupInfoActivity.class);
			startActivity(intent);
			break;

		case R.id.baishu_culture:
			Intent culture_intent = new Intent(this,
					GroupCultureActivity.class);
			startActivity(culture_intent);
			break;

		case R.id.baishu_invite:
			Intent invite_intent = new Intent(this, InviteActivity.class);
			startActivity(invite_intent);
			break;

		default:
			break;
		}
	}

}
