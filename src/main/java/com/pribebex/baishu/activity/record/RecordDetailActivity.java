/*
 * Fetches one record by the "ID" string extra and shows its title in a text view and its HTML body
 * in a WebView. onCreate looks up the views, sets up the navigation bar and WebView, then starts
 * the request behind a wait dialog that is dismissed on either reply.
 */
package com.pribebex.baishu.activity.record;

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
import com.pribebex.baishu.bean.ReviewDetailBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.manager.RecordManager;

public class RecordDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backBtn;
	private TextView navigateText;
	private TextView titleView;
	private WebView contentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_detail);
		ApplicationContext.activityList.add(this);
		initView();
		initLogic();
		
		getRecordDetail();
	}

	private void initView() {
		backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		titleView = (TextView) findViewById(R.id.detail_title);
		contentView = (WebView) findViewById(R.id.detail_content);
	}
	
	/**
	 * The WebView lays content out in one column without a wide viewport so the body fits the
	 * screen width, and JavaScript is enabled for the loaded body.
	 */
	private void initLogic(){
		backBtn.setOnClickListener(this);
		navigateText.setText(getResources().getString(R.string.record_detail_title));
		
		contentView.getSettings().setJavaScriptEnabled(true);
		contentView.getSettings().setUseWideViewPort(false);
		contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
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
	
	private void getRecordDetail() {
		final Dialog loginDialog = bulidDialog(RecordDetailActivity.this, "正在加载,请稍等...");
		// 显示等待框
		showDialog(loginDialog);

		String token = ApplicationContext.getUserToken(RecordDetailActivity.this);
		// The record id comes from the launching intent; nothing else is read from it.
		String id = getIntent().getStringExtra("ID");
		RecordManager.getInstance().getReviewDetail(token, id, new HttpResponseLister(this) {

			@Override
			public void onSuccess(Object object) {
				loginDialog.dismiss();
				ReviewDetailBean result = (ReviewDetailBean) object;
				// When data is null the dialog closes but the title and body stay empty.
				if(result.getData()!=null){
					ReviewDetailBean.Data data = result.getData();
					titleView.setText(data.getTitle());
					// The body is wrapped between HttpUrl's start and end fragments to form one
					// HTML document; the MIME type carries UTF-8 while the encoding argument is
					// left null.
					StringBuffer sb = new StringBuffer(HttpUrl.html_start);
					sb.append(data.getContent()).append(HttpUrl.html_end);
					
					contentView.loadData(sb.toString(),"text/html; charset=UTF-8", null);
				}
				
				
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				super.onFailure(errCode, errMsg);
				loginDialog.dismiss();
			}

		});
	}
	
}
