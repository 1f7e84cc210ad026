/*
 * Shows a paged recruitment list, filtered by the category in the "CAT" extra, ten rows per
 * request, with pull-down refresh and pull-up load-more. pageIndex names the next page to fetch.
 * isRefresh decides whether results replace or extend the adapter's rows. isLoadAll is set when a
 * page comes back short or empty, and it stops further load-more requests until a refresh. Tapping
 * an entry row opens InviteDetailActivity with that entry's id.
 */
package com.pribebex.baishu.activity.baishu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.adapter.MyInviteMoreAdaper;
import com.pribebex.baishu.bean.Invite2Bean;
import com.pribebex.baishu.bean.InviteBean;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.BaishuManager;
import com.pribebex.lib.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 更多采购招聘记录列表页面
 * 
 */

public class InviteMoreActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {

	private XListView listView;
	private MyInviteMoreAdaper adapter;
	private ImageButton backBtn;
	private TextView navigateText;

	/**
	 * The 1-based number of the next page to request. It moves forward by one after each non-empty
	 * page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * firstLoad limits the loading dialog to the very first request.
	 */
	private boolean isRefresh, isLoadAll, firstLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu_job);
		ApplicationContext.activityList.add(this);
		initView();
		initLogic();
		getInviteList(); // 获取第一页数据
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
		listView.setPullLoadEnable(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions strictly between the first and last rows are treated as entries.
				if (position != 0
						&& position != parent.getCount() - 1) { // the footer row is last
					InviteBean temp = (InviteBean) parent
							.getItemAtPosition(position);
					Intent intent = new Intent(InviteMoreActivity.this,
							InviteDetailActivity.class);
					intent.putExtra("ID", temp.getId());
					startActivity(intent);
				}
			}
		});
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

	private void getInviteList() {
		// A load-more after the end only ends the indicator and shows a toast. A refresh always
		// sends a request, because isRefresh is true then.
		if (!isRefresh && isLoadAll) {
			ToastUtil.show("暂无更多数据");
			onLoad();
		} else {
			final Dialog loginDialog = bulidDialog(InviteMoreActivity.this,
					"正在加载,请稍等...");
			if (firstLoad) {
				showDialog(loginDialog);
				firstLoad = false;
			}

			String cat = getIntent().getStringExtra("CAT");
			BaishuManager.getInstance().getJobList(pageSize, pageIndex, cat,
					new HttpResponseLister(InviteMoreActivity.this) {
						@Override
						public void onSuccess(Object object) {
							loginDialog.dismiss();
							Invite2Bean bean = (Invite2Bean) object;
							if (bean != null && bean.getData() != null
									&& bean.getData().size() > 0) {
								// With pageSize 10, a page of 7 rows is taken as the last one.
								// isLoadAll becomes true, so later pull-ups stop requesting.
								if (bean.getData().size() < pageSize) {
									isLoadAll = true;
								}
								initList(bean.getData());
								// After a refresh pageIndex was reset to 1, so this makes it 2.
								// After a load-more of page 2 it becomes 3.
								setPageIndex(1);
							} else {
								// An empty page also marks the end, and pageIndex does not move.
								isLoadAll = true;
								onLoad();
							}
						}

						@Override
						public void onFailure(int errCode, String errMsg) {
							super.onFailure(errCode, errMsg);
							loginDialog.dismiss();
							// the failed page was never counted, so the next load asks for it again
							onLoad();
						}
					});
		}
	}

	private void initList(List<InviteBean> lists) {
		if (adapter == null) {
			adapter = new MyInviteMoreAdaper(InviteMoreActivity.this, lists);
			listView.setAdapter(adapter);
		} else {
			// Refresh results replace the rows, and load-more results are added after them.
			if (isRefresh) {
				adapter.refresh(lists);
			} else {
				adapter.loadMore(lists);
			}
		}
		onLoad();
	}

	private void onLoad() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
		String date = sDateFormat.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(date);
	}

	/**
	 * Adds the given step and holds the result at 1 or above. For example, 1 + (-3) gives 1, not
	 * -2.
	 */
	public void setPageIndex(int addition) {
		this.pageIndex += addition;
		if (pageIndex < 1) {
			pageIndex = 1;
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		// Starts again from the first page before requesting.
		pageIndex = 1;
		getInviteList();
		// Clears the end-of-list mark so load-more works again after a refresh. It does not block
		// the refresh request itself, because isRefresh is already true.
		isLoadAll = false;
	}

	@Override
	public void onLoadMore() {
		// pageIndex is left as it is, so the request asks for the page after the last one
		// received, and the results are added to the existing rows.
		isRefresh = false;
		getInviteList();
	}

}
