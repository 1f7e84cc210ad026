/*
 * Shows the details of one recruitment entry. It reads the entry id from the "ID" extra, requests
 * the detail, and renders the returned HTML fragment, wrapped between HttpUrl.html_start and
 * HttpUrl.html_end, in a TextView through Html.fromHtml. A loading dialog covers the request, and
 * the left navigation button closes the screen.
 */
package com.pribebex.baishu.activity.baishu;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.InviteDetailBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.manager.BaishuManager;

/**
 * 招聘详情
 * 
 */

public class InviteDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView navigateText, contentText;
	private ImageButton backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu_job_detail);
		ApplicationContext.activityList.add(this);
		initView();
		initLogic();
		// Runs after initView, because its callback writes into contentText.
		getJObDetail();
	}

	private void initView() {
		backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		contentText = (TextView) findViewById(R.id.jobDetail);
	}

	private void initLogic() {
		backBtn.setOnClickListener(this);
		navigateText.setText(getResources().getString(
				R.string.baishu_invite_detail_title));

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

	private void getJObDetail() {
		final Dialog loginDialog = bulidDialog(InviteDetailActivity.this,
				"正在加载,请稍等...");
		showDialog(loginDialog);

		// InviteMoreActivity's item click puts this extra. If it is absent, getStringExtra returns
		// null and the request gets that null.
		String id = getIntent().getStringExtra("ID");
		BaishuManager.getInstance().getJobDetail(id,
				new HttpResponseLister(InviteDetailActivity.this) {
					@Override
					public void onSuccess(Object object) {
						// Dismissed before anything else, so it closes even when data is null.
						// Unlike the culture and info screens, no return code is checked here.
						loginDialog.dismiss();
						InviteDetailBean result = (InviteDetailBean) object;
						if (result.getData() != null) {
							StringBuffer sb = new StringBuffer(
									HttpUrl.html_start);
							sb.append(result.getData()).append(HttpUrl.html_end);
							contentText.setText(Html.fromHtml(sb.toString()));
						}

					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						// On failure only the dialog closes, and the detail text stays empty.
						super.onFailure(errCode, errMsg);
						loginDialog.dismiss();
					}
				});
	}

}
