/*
 * Shows a paged pull-to-refresh list fetched with the user token from RecordManager, with today's
 * date above it. onCreate reads the screen size, sizes the two header images from it, fills in the
 * date and requests page one. XListView's onRefresh and onLoadMore re-enter getRecordList, whose
 * reply goes through initList and onLoad. The shared fields pageIndex, isRefresh, isLoadAll and
 * firstLoad decide which page is asked for, whether rows replace or extend the adapter, and
 * whether the wait dialog or reload panel shows.
 */
package com.pribebex.baishu.activity.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.adapter.MyRecordAdapter;
import com.pribebex.baishu.bean.ReviewListBean;
import com.pribebex.baishu.util.GetImageInfo;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.RecordManager;
import com.pribebex.lib.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private XListView listView;
	private ImageView record_time_top;
	private ImageView record_time_bottom;
	private TextView date_one;
	private TextView date_two;
	private MyRecordAdapter adapter;
	/**
	 * Next page to request, starting at 1; it rises by one after each non-empty page and returns
	 * to 1 on refresh.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * True during a pull-down refresh; it makes initList replace rows instead of appending and
	 * lets getRecordList run past the last page.
	 */
	private boolean isRefresh;
	/**
	 * Stays true until the first successful reply, so the wait dialog and the reload panel only
	 * appear before any data has been shown.
	 */
	private boolean firstLoad = true;
	private boolean isLoadAll; // 是否全部加载完毕
	private TextView title;
	private ImageButton back_button;
	private LinearLayout fail_reload;
	private int screenWidth;
	private int screenHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		ApplicationContext.activityList.add(this);
		MainActivity.recordActivity = this;
		// Order matters: setWidthHeight reads screenWidth from getScreen, and setTime writes into
		// views that initView looks up.
		getScreen();
		initView();
		setTime();
		getRecordList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@SuppressWarnings("deprecation")
	public void initView() {
		fail_reload = (LinearLayout) findViewById(R.id.fail_reload);
		listView = (XListView) findViewById(R.id.xlist);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		record_time_top = (ImageView) findViewById(R.id.record_time_top);
		record_time_bottom = (ImageView) findViewById(R.id.record_time_bottom);
		setWidthHeight(record_time_top,R.drawable.record_time_top,25);
		setWidthHeight(record_time_bottom,R.drawable.record_time_bottom,25);
		date_one = (TextView) findViewById(R.id.date_one);
		date_two = (TextView) findViewById(R.id.date_two);

		title = (TextView) findViewById(R.id.navigation_title_id);
		back_button = (ImageButton) findViewById(R.id.navigation_left_id);
		back_button.setVisibility(View.GONE);
		title.setText(R.string.record_title);
		
		// Reload panel shown when the first load fails; tapping it swaps the list back in and
		// retries the same page with firstLoad still set.
		fail_reload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fail_reload.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				getRecordList();
			}
		});
	}
	public void setTime() {
		SimpleDateFormat df_one = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat df_two = new SimpleDateFormat("EEEE");
		date_one.setText(df_one.format(new Date()));
		date_two.setText(df_two.format(new Date()));
	}

	/**
	 * 获取屏幕宽高
	 */
	@SuppressWarnings("deprecation")
	public void getScreen() {
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels; 
	}
	/**
	 * Stretches the view to the screen width less the margin on each side and keeps the drawable's
	 * aspect ratio, multiplying before the integer division. For example a 1080 px screen with
	 * margin 25 gives width 1030, and a 500 by 100 drawable then gives height 1030*100/500 = 206.
	 */
	public void setWidthHeight(ImageView image,int id,int margin){
		GetImageInfo info = new GetImageInfo(RecordActivity.this,id);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				screenWidth-margin*2,
				((screenWidth-margin*2)*info.getImageHeight()/info.getImageWidth())
		);
		image.setLayoutParams(lp);
	}
	private void getRecordList() {
		// Only a load-more stops here once the last page is known; a refresh still goes to the
		// server.
		if (!isRefresh && isLoadAll) {
			ToastUtil.show("暂无更多数据");
			onLoad();
			return;
		}

		// A dialog is built on every call but shown only on the first load; dismiss is still
		// called on every reply.
		final Dialog loginDialog = bulidDialog(RecordActivity.this, "正在加载,请稍等...");
		// 首次加载可以显示等待框
		if (firstLoad) {
			try {
				showDialog(loginDialog);
			} catch (Exception e) {
			}
		}
		String token = ApplicationContext.getUserToken(RecordActivity.this);

		System.out.println("pageIndex"+pageIndex);
		RecordManager.getInstance().getReviewList(token, pageIndex, pageSize, new HttpResponseLister(this) {

			@Override
			public void onSuccess(Object object) {
				loginDialog.dismiss();
				firstLoad = false;
				ReviewListBean reviewListBean = (ReviewListBean) object;
				// A page shorter than pageSize marks the end: with size 10, replies of 10 and then
				// 4 rows leave pageIndex at 3 and isLoadAll true, so the next pull-up only shows
				// the toast.
				if (reviewListBean.getData() != null && reviewListBean.getData().size() > 0) {
					// 集合长度小于每页的时，加载完毕
					if (reviewListBean.getData().size() < pageSize) {
						isLoadAll = true;
					}
					initList(reviewListBean.getData());
					// Advancing only after rows arrive means an empty reply asks for the same page
					// next time.
					setPageIndex(1);
				} else {
					onLoad();
				}
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				super.onFailure(errCode, errMsg);
				loginDialog.dismiss();
				onLoad();
				if (firstLoad) {
					fail_reload.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}

		});
	}

	@SuppressLint("NewApi")
	private void initList(List<ReviewListBean.Data> lists) {
		// The first successful page creates the adapter. Later pages either replace its data
		// (refresh) or append to it (load more). Either way the indicators stop.
		if (adapter == null) {
			adapter = new MyRecordAdapter(this, lists);
			listView.setAdapter(adapter);
		} else {
			if (isRefresh) {
				adapter.refresh(lists);
			} else {
				adapter.loadMore(lists);
			}
		}
		onLoad();
	}

	/**
	 * 更新完成后调用
	 */
	private void onLoad() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
		String date = sDateFormat.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(date);
	}

	/**
	 * 设置pageIndex
	 * 
	 * @param addition
	 *            在原有基础上增加变化值
	 */
	public void setPageIndex(int addition) {
		pageIndex = pageIndex + addition;
		if (pageIndex < 1) {
			pageIndex = 1;
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		pageIndex = 1;
		// The request goes out before isLoadAll is cleared; this still works because isRefresh is
		// already true, so getRecordList skips its end-of-data check.
		getRecordList();
		// 重置全部加载完毕的标志
		isLoadAll = false;
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		getRecordList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_right_id:
			showLogoutDialog();
			break;
			
		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference set in onCreate so it stops pointing at this destroyed
		// activity.
		MainActivity.recordActivity = null;
	}

}
