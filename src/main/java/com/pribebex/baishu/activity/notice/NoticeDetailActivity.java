/*
 * Shows one notice fetched through NoticeManager.getNoticeDetail with the "ID" extra. initLogic
 * configures the WebView before the request is sent. On success, the header gets the type name in
 * brackets followed by the title. The content is wrapped between HttpUrl.html_start and
 * HttpUrl.html_end and loaded as HTML. The back button finishes the activity.
 */
package com.pribebex.baishu.activity.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.NoticeDetailBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.manager.NoticeManager;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private TextView navigateText;
    private TextView titleView;
    private WebView contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ApplicationContext.activityList.add(this);
        initView();
        initLogic();
        getNoticeDetail();
    }
    private void initView() {
        backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
        navigateText = (TextView) findViewById(R.id.navigation_title_id);
        titleView = (TextView) findViewById(R.id.detail_title);
        contentView = (WebView) findViewById(R.id.detail_content);
    }
    private void initLogic() {
        backBtn.setOnClickListener(this);
        navigateText.setText(getResources().getString(R.string.notice_detail_title));
        // The settings are applied before getNoticeDetail runs, so they are in effect when
        // loadData is called.
        contentView.getSettings().setJavaScriptEnabled(true);
        // 禁用内置缩放控件
        contentView.getSettings().setBuiltInZoomControls(false);
        //设置是否使用viewport
        contentView.getSettings().setUseWideViewPort(false);
        //单列布局
        contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Scrollbars are drawn over the content inside the padding and take no layout width.
        contentView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentView.requestFocus();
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
    /**
     * 获取公告详情
     */
    private void getNoticeDetail() {
        final Dialog loginDialog = bulidDialog(NoticeDetailActivity.this, "正在加载,请稍等...");
        showDialog(loginDialog);
        String token = ApplicationContext.getUserToken(NoticeDetailActivity.this);
        String id = getIntent().getStringExtra("ID");
        NoticeManager.getInstance().getNoticeDetail(token, id, new HttpResponseLister(NoticeDetailActivity.this) {
            @Override
            public void onSuccess(Object object) {
                loginDialog.dismiss();
                NoticeDetailBean result = (NoticeDetailBean) object;
                // Null data dismisses the dialog and returns, so this screen never sets
                // detail_title; the title is set only from the response.
                if(result.getData() == null)
                    return;
                NoticeDetailBean.Data data = result.getData();
                // Example: type name "A" and title "B" give "[A]B"; a null part appears as the
                // text "null".
                titleView.setText("[" + data.getTypename() + "]" + data.getTitle());
                StringBuffer sb = new StringBuffer(HttpUrl.html_start);
				sb.append(data.getContent()).append(HttpUrl.html_end);
                // The charset is given in the MIME type, and the null encoding argument means the
                // data is not treated as base64.
                contentView.loadData(sb.toString(), "text/html; charset=UTF-8", null);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // super.onFailure handles the error first, then the dialog is dismissed; the
                // WebView stays empty.
                super.onFailure(errCode, errMsg);
                loginDialog.dismiss();
            }
        });
    }
}
