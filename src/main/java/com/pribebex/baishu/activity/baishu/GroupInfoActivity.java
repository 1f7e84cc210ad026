/*
 * Fetches the group introduction with the current user token and shows it in a WebView, with a
 * loading dialog covering the request. The returned HTML fragment is wrapped between
 * HttpUrl.html_start and HttpUrl.html_end and loaded as an HTML string. A return code other than
 * "0" shows the server's detail message in a toast instead. The left navigation button closes the
 * screen.
 */
package com.pribebex.baishu.activity.baishu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.LoginActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.GroupInfoBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.manager.BaishuManager;

/*
 * 集团简介
 */

public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {

	private WebView webview;
	private ImageButton leftBtn;
	private TextView navigateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu_group_info);

		ApplicationContext.activityList.add(this);
		initView();
		loadData();

	}

	public void initView() {
		webview = (WebView) findViewById(R.id.info_webview);
		// JavaScript is allowed in the loaded HTML. Zoom controls and the wide viewport are off,
		// and the single-column layout fits content to the view's width.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(false);
		webview.getSettings().setUseWideViewPort(false);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webview.requestFocus();

		leftBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);

		navigateText.setText(R.string.baishu_info);
		leftBtn.setOnClickListener(this);
	}

	public void loadData() {

		// Captured by the callback so that each outcome dismisses it.
		final Dialog loginDialog = bulidDialog(this, "正在加载,请稍等...");
		showDialog(loginDialog);

		String token = ApplicationContext.getUserToken(GroupInfoActivity.this);
		BaishuManager.getInstance().getInfo(token,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object object) {
						GroupInfoBean infoBean = (GroupInfoBean) object;

						if (infoBean.getReturn().equals("0")) {// 成功
							loginDialog.dismiss();
							// With null data the WebView stays blank, though the request
							// succeeded.
							if (infoBean.getData() != null) {
								StringBuffer sb = new StringBuffer(
										HttpUrl.html_start);
								sb.append(infoBean.getData()).append(
										HttpUrl.html_end);
								// The charset is given inside the MIME type. With a null encoding,
								// WebView does not treat the string as base64.
								webview.loadData(sb.toString(),
										"text/html; charset=UTF-8", null);
							}
						} else {// 错误
							loginDialog.dismiss();
							Toast.makeText(GroupInfoActivity.this,
									infoBean.getDetail(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						// The dialog is dismissed after the base class's failure handling; the
						// WebView is left empty.
						super.onFailure(errCode, errMsg);
						loginDialog.dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.navigation_right_id:
			if (ApplicationContext.isLogin(this)) {
				showLogoutDialog();
			} else {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.navigation_left_id:
			finish();
			break;
		default:
			break;
		}

	}

}
