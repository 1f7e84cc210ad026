/*
 * Shows a paged notice list with pull-to-refresh and load-more, fetching pageSize items per
 * request through NoticeManager and opening NoticeDetailActivity with only the tapped row's id.
 * onCreate registers the activity in ApplicationContext.activityList and
 * MainActivity.noticeActivity, builds the views and requests page 1. The initial load, the reload
 * panel, onRefresh and onLoadMore all call getNoticeList, whose success path hands the page to
 * initList and moves pageIndex forward. isRefresh chooses replace or append, isLoadAll ends
 * load-more, and firstLoad governs the dialog and the fallback reload panel.
 */
package com.pribebex.baishu.activity.notice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.adapter.MyNoticeListAdaper;
import com.pribebex.baishu.bean.NoticeBean;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.NoticeManager;
import com.pribebex.lib.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公告列表
 */
public class NoticeActivity extends BaseActivity implements XListView.IXListViewListener {
    private ImageButton backBtn;
    private TextView navigateText;
    private LinearLayout fail_reload;
    private XListView listView;
    /**
     * 第几页
     */
    private int pageIndex = 1;
    /**
     * 每面条数
     */
    private int pageSize = 10;
    /**
     * 是否刷新
     */
    private boolean isRefresh;
    /**
     * 是否加载全部
     */
    private boolean isLoadAll;
    /**
     * Cleared by the first successful response, even one with null data. Until then, failures show
     * fail_reload instead of the list.
     */
    private boolean firstLoad = true;		//是否是首次加载
    private MyNoticeListAdaper adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ApplicationContext.activityList.add(this);
        MainActivity.noticeActivity = this;
        initView();
        initLogic();
        getNoticeList();
    }

    private void initView() {
        fail_reload = (LinearLayout) findViewById(R.id.fail_reload);
        backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
        navigateText = (TextView) findViewById(R.id.navigation_title_id);
        listView = (XListView) findViewById(R.id.xlist);
    }

    private void initLogic() {
        backBtn.setVisibility(View.GONE);
        navigateText.setText(getResources().getString(R.string.notice_title));

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Row 0 is ignored, and other rows are cast to NoticeBean.Data. The detail screen
                // gets no title extra and builds its title from the data it fetches.
                if (position != 0) {
                    NoticeBean.Data temp = (NoticeBean.Data) parent.getItemAtPosition(position);
                    Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                    intent.putExtra("ID", temp.getId());
                    startActivity(intent);
                }
            }
        });

        fail_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fail_reload.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                getNoticeList();
            }
        });
    }

    /**
     * 获取公告列表
     */
    private void getNoticeList() {
        // Once isLoadAll is set, a load-more sends no request; it only shows the toast and stops
        // the footer. A refresh passes because isRefresh is true.
        if(!isRefresh && isLoadAll) {
            ToastUtil.show("暂无更多数据");
            onLoad();
            return;
        }
        final Dialog loginDialog = bulidDialog(NoticeActivity.this, "正在加载,请稍等...");
        if(firstLoad) {
	        // An exception thrown while showing the dialog is caught and dropped, so the request
	        // below still goes out.
	        try {
	            showDialog(loginDialog);
	        } catch (Exception e) {
	        }
        }
        
        String token = ApplicationContext.getUserToken(NoticeActivity.this);
        NoticeManager.getInstance().getNoticeList(token, pageIndex, pageSize, new HttpResponseLister(NoticeActivity.this) {
            @Override
            public void onSuccess(Object object) {
                loginDialog.dismiss();
                firstLoad = false;
                NoticeBean noticeBean = (NoticeBean) object;
                // Only null data stops the indicators and returns early. An empty list goes on: it
                // sets isLoadAll because 0 < pageSize, reaches the adapter, and still advances pageIndex.
                if(noticeBean.getData() == null) {
                	onLoad();
                	return;
                }
                // Example: 10 items leave isLoadAll false; 4 items, or an empty list, set it and
                // block the next load-more.
                if(noticeBean.getData().size() < pageSize) {
                    isLoadAll = true;
                }
                initList(noticeBean.getData());
                // Example: a refresh sets pageIndex to 1, the reply shows page 1, and this call
                // makes it 2 for the next load-more.
                setPageIndex(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                loginDialog.dismiss();
                onLoad();
                // firstLoad is only still true if no request has succeeded, so later failures
                // leave the current list visible.
                if(firstLoad) {
                    fail_reload.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initList(List<NoticeBean.Data> lists) {
        // The first batch creates the adapter. Later batches replace the content on refresh or
        // append it on load-more. Either way the indicators stop.
        if(adapter == null) {
            adapter = new MyNoticeListAdaper(NoticeActivity.this, lists);
            listView.setAdapter(adapter);
        } else {
            if(isRefresh)
                adapter.refresh(lists);
            else
                adapter.loadMore(lists);
        }
        onLoad();
    }
    /**
     * 重置下拉刷新控件的各属性
     */
    private void onLoad() {
        // Reached on every finish path, including the isLoadAll early return, so both indicators
        // stop; the header then shows the current time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
        String date = sDateFormat.format(new Date());
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(date);
    }
    /**
     * 设置第几页
     * @param addition 1为第下一页，-1为回到上一页
     */
    public void setPageIndex(int addition) {
    	// Any result below 1 is raised to 1: pageIndex 1 with addition -1 stays 1.
    	pageIndex += addition;
        if(pageIndex < 1)	pageIndex = 1;
    }
    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        getNoticeList();
    	// This runs after getNoticeList returns. The refresh request has already bypassed the
    	// isLoadAll check, and a short reply handled after this line sets the flag again.
    	isLoadAll = false;
    }
    @Override
    public void onLoadMore() {
        // With isRefresh false, initList appends and a set isLoadAll blocks the request.
        isRefresh = false;
        getNoticeList();
    }

}
