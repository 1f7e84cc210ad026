/*
 * Shows the full recruitment list in a pull-to-refresh XListView with load-more turned off. Only
 * the first request shows a loading dialog. Later requests come from pulling down, which fetches
 * the whole list again and gives it to the adapter. Every callback path ends in onLoad, which
 * stops the list's refresh indicators and stamps the refresh time.
 */
package com.pribebex.baishu.activity.baishu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.adapter.MyInviteListAdaper;
import com.pribebex.baishu.bean.InviteListBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.BaishuManager;
import com.pribebex.lib.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 采购招聘记录列表页面
 * 
 */

public class InviteActivity extends BaseActivity implements XListView.IXListViewListener,
		View.OnClickListener {

	private XListView listView;
	private MyInviteListAdaper adapter;
	private ImageButton backBtn;
	private TextView navigateText;
	/**
	 * True until the first request has started; only that request shows the loading dialog.
	 */
	private boolean firstLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu_job);
		ApplicationContext.activityList.add(this);
		initView();
		initLogic();
		getTotalInviteList();
	}

	private void initView() {
		firstLoad = true;
		backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		listView = (XListView) findViewById(R.id.xlist);
	}

	private void initLogic() {
		backBtn.setOnClickListener(this);
		navigateText.setText(getResources().getString(
				R.string.baishu_invite_title));
		listView.setXListViewListener(this);
		// The whole list arrives in one request with no paging, so pull-up is disabled and
		// onLoadMore does nothing.
		listView.setPullLoadEnable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_left_id:
			finish();
			break;
		default:
			break;
		}
	}

	private void getTotalInviteList() {
		// A dialog is built on every call but shown only the first time. Each outcome still calls
		// dismiss on it.
		final Dialog loginDialog = bulidDialog(InviteActivity.this, "正在加载,请稍等...");
		if (firstLoad) {
			showDialog(loginDialog);
			firstLoad = false;
		}
		BaishuManager.getInstance().getTotalJobList(
				new HttpResponseLister(InviteActivity.this) {
					@Override
					public void onSuccess(Object object) {
						loginDialog.dismiss();
						InviteListBean bean = (InviteListBean) object;
						// An empty or missing list leaves the current rows in place and only ends
						// the refresh indicator.
						if (bean != null && bean.getData() != null
								&& bean.getData().size() > 0) {
							initList(bean.getData());
						} else {
							onLoad();
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
						onLoad();
						loginDialog.dismiss();
					}
				});
	}

	private void initList(List<InviteListBean.Data> lists) {
		// The first result creates and attaches the adapter. Later refreshes pass the new list to
		// refresh on the same adapter.
		if (adapter == null) {
			adapter = new MyInviteListAdaper(InviteActivity.this, lists);
			listView.setAdapter(adapter);
		} else {
			adapter.refresh(lists);
		}
		onLoad();
	}

	private void onLoad() {
		// Formats the current time, with two spaces between date and time, as the list's
		// last-refreshed label.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
		String date = sDateFormat.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(date);
	}

	@Override
	public void onRefresh() {
		getTotalInviteList();
	}

	@Override
	public void onLoadMore() {
	}

}
