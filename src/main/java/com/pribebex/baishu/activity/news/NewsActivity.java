/*
 * Shows a paged news list with pull-to-refresh and load-more, fetching pageSize items per request
 * through NewsManager and opening NewsDetailActivity with the tapped row's title and id. onCreate
 * registers the activity in ApplicationContext.activityList and MainActivity.newsActivity, builds
 * the views and requests the first page. The first load, the reload panel, onRefresh and
 * onLoadMore all go through getNewsList, whose success path feeds initList and then advances
 * pageIndex. isRefresh picks replace versus append, isLoadAll stops further load-more requests,
 * and firstLoad decides whether the dialog shows and whether a failure swaps the list for the
 * reload panel.
 */
package com.pribebex.baishu.activity.news;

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
import com.pribebex.baishu.adapter.MyNewsListAdaper;
import com.pribebex.baishu.bean.NewsBean;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.NewsManager;
import com.pribebex.lib.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新闻列表页
 */
public class NewsActivity extends BaseActivity implements XListView.IXListViewListener {
    private ImageButton leftBtn;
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
     * Stays true until the first successful response. While it is true, getNewsList shows the
     * loading dialog and a failure hides the list behind fail_reload.
     */
    private boolean firstLoad = true;		//是否是首次加载
    private MyNewsListAdaper adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ApplicationContext.activityList.add(this);
        MainActivity.newsActivity = this;
        initView();
        initLogic();
        getNewsList();
    }

    private void initView() {
        fail_reload = (LinearLayout) findViewById(R.id.fail_reload);
        leftBtn = (ImageButton) findViewById(R.id.navigation_left_id);
        navigateText = (TextView) findViewById(R.id.navigation_title_id);
        listView = (XListView) findViewById(R.id.xlist);
    }

    private void initLogic() {
        leftBtn.setVisibility(View.GONE);
        navigateText.setText(getResources().getString(R.string.news_title));

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Position 0 is never opened. Rows from position 1 on are read back through
                // getItemAtPosition and cast to NewsBean.Data, so the adapter's items must be of
                // that type.
                if (position != 0) {
                    NewsBean.Data temp = (NewsBean.Data) parent.getItemAtPosition(position);
                    Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                    intent.putExtra("TITLE", temp.getTitle());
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
                getNewsList();
            }
        });
    }

    /**
     * 获取新闻列表
     */
    private void getNewsList() {
        // Only load-more is blocked here, because a refresh sets isRefresh first. Example: a page
        // of 7 items (fewer than pageSize 10) sets isLoadAll, so the next onLoadMore only shows
        // the toast and stops the footer.
        if(!isRefresh && isLoadAll) {
            ToastUtil.show("暂无更多数据");
            onLoad();
            return;
        }
        // The dialog is built on every call but shown only on the first load; both callbacks
        // dismiss it either way.
        final Dialog loginDialog = bulidDialog(NewsActivity.this, "正在加载,请稍等...");
        if(firstLoad) {
            showDialog(loginDialog);
        }
        String token = ApplicationContext.getUserToken(NewsActivity.this);
        NewsManager.getInstance().getNewsList(token, pageIndex, pageSize, new HttpResponseLister(NewsActivity.this) {
            @Override
            public void onSuccess(Object object) {
                loginDialog.dismiss();
                firstLoad = false;
                NewsBean newsBean = (NewsBean) object;
                // A null or empty page stops the indicators and returns here, leaving the list,
                // pageIndex and isLoadAll unchanged.
                if(newsBean.getData() == null || newsBean.getData().size() <= 0) {
                    onLoad();
                    return;
                }
                // A page shorter than pageSize is taken as the last one. A full page of exactly 10
                // leaves isLoadAll false, so the next load-more is still sent.
                if(newsBean.getData().size() < pageSize) {
                    isLoadAll = true;
                }
                initList(newsBean.getData());
                // Reached only after a nonempty page, so pageIndex names the next page to request.
                // Example: a refresh resets it to 1, page 1 is shown, and it becomes 2.
                setPageIndex(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                onLoad();
                loginDialog.dismiss();
                // After any success firstLoad is false, so later failures only stop the indicators
                // and keep the list already shown.
                if(firstLoad) {
                    fail_reload.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initList(List<NewsBean.Data> lists) {
        // The first batch creates the adapter. Later batches replace the content on refresh or
        // append it on load-more. Either way the indicators stop.
        if(adapter == null) {
            adapter = new MyNewsListAdaper(NewsActivity.this, lists);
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
        // Every way out of a request ends here, including the isLoadAll early return, so neither
        // the header nor the footer is left animating.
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
    	// Clamps at 1: from pageIndex 1, setPageIndex(-1) gives 0, which is raised back to 1.
    	pageIndex += addition;
        if(pageIndex < 1)	pageIndex = 1;
    }
    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        getNewsList();
    	// This runs after getNewsList returns. The refresh request has already passed the
    	// isLoadAll check through isRefresh, and a short reply handled after this line sets the
    	// flag again.
    	isLoadAll = false;
    }
    @Override
    public void onLoadMore() {
        // Clearing isRefresh makes initList append and lets isLoadAll block the request.
        isRefresh = false;
        getNewsList();
    }

}
