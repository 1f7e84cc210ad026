/*
 * Fetches the group culture text with the current user token and shows it as HTML in a TextView,
 * with a loading dialog covering the request. The server's HTML fragment is wrapped between
 * HttpUrl.html_start and HttpUrl.html_end before Html.fromHtml renders it. A return code other
 * than "0" shows the server's detail message instead. The left navigation button closes the
 * screen.
 */
package com.pribebex.baishu.activity.baishu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
 * 集团文化
 */

public class GroupCultureActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton leftBtn;
	private TextView navigateText;
	private TextView content_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baishu_group_culture);
		ApplicationContext.activityList.add(this);
		initView();
		loadData();
	}

	public void initView() {
		leftBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		content_tv = (TextView) findViewById(R.id.content_tv);

		navigateText.setText(R.string.baishu_culture);
		leftBtn.setOnClickListener(this);
	}

	public void loadData() {

		// Built before the request and captured by the callback. Every outcome dismisses it:
		// success, error code or transport failure.
		final Dialog loginDialog = bulidDialog(this, "正在加载,请稍等...");
		showDialog(loginDialog);

		String token = ApplicationContext.getUserToken(GroupCultureActivity.this);
		BaishuManager.getInstance().getCulture(token,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object object) {
						GroupInfoBean infoBean = (GroupInfoBean) object;

						if (infoBean.getReturn().equals("0")) {// 成功
							loginDialog.dismiss();
							// On success with null data, the dialog still closes and the text view
							// keeps whatever the layout gave it.
							if (infoBean.getData() != null) {
								StringBuffer sb = new StringBuffer(
										HttpUrl.html_start);
								sb.append(infoBean.getData()).append(
										HttpUrl.html_end);
								// Html.fromHtml renders only the tags android.text.Html supports,
								// so the result is styled text, not a full page.
								content_tv.setText(Html.fromHtml(sb.toString()));
							}
						} else {// 错误
							loginDialog.dismiss();
							Toast.makeText(GroupCultureActivity.this,
									infoBean.getDetail(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						// The dialog is dismissed after the base class's failure handling.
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
