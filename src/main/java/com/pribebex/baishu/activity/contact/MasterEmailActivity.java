/*
 * Lets a logged-in user write an email with a title and send it through ContactManager. The click
 * handler checks login and non-empty fields before calling sendEmail. sendEmail shows a progress
 * dialog and posts the token, title and content. A reply whose return code is "0" toasts its
 * detail and closes the screen. Any other code toasts the detail and keeps the form for another
 * try. A failed request dismisses the dialog after the base listener has handled the failure.
 */
package com.pribebex.baishu.activity.contact;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.LoginActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.GroupInfoBean;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.ContactManager;

/**
 * 发送邮件页面
 */
public class MasterEmailActivity extends BaseActivity implements
		OnClickListener {

	private TextView title_view;

	private EditText email_title;

	private EditText email_content;

	private ImageButton back_button;

	private Button send_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_email);
		ApplicationContext.activityList.add(this);
		initView();
	}

	/**
	 * 初始化组件
	 */
	public void initView() {
		title_view = (TextView) findViewById(R.id.navigation_title_id);
		title_view.setText(R.string.contact_email);
		email_title = (EditText) findViewById(R.id.email_title);
		email_content = (EditText) findViewById(R.id.email_content);
		back_button = (ImageButton) findViewById(R.id.navigation_left_id);
		send_button = (Button) findViewById(R.id.send_email);
		send_button.setOnClickListener(this);
		back_button.setOnClickListener(this);
	}

	/**
	 * 发送邮件
	 * 
	 * @param title
	 * @param content
	 * @param token
	 */
	public void sendEmail(String title, String content,String token) {

		DBHelper dbHelper = DBHelper.getInstatnce(this);
		dbHelper.open();
		dbHelper.getUserName();
		dbHelper.closed();

		// The dialog is final so both callbacks can dismiss it, and each path through them does.
		final Dialog dialog = bulidDialog(this, "正在发送...");
		dialog.show();
		ContactManager.getInstance().sendEmail(token, title, content,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object o) {
						dialog.dismiss();
						GroupInfoBean groupBean = (GroupInfoBean) o;
						// Only the return code "0" counts as sent; the detail text is shown either
						// way.
						if (groupBean.getReturn().equals("0")) {
							ToastUtil.show(groupBean.getDetail());
							MasterEmailActivity.this.finish();
						} else {
							ToastUtil.show(groupBean.getDetail());
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						// The base listener runs its own failure handling before the dialog is
						// closed.
						super.onFailure(errCode, errMsg);
						dialog.dismiss();
					}
				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.send_email:
			// Both fields are trimmed, so a title or body of only spaces counts as empty.
			String title = email_title.getText().toString().trim();
			String content = email_content.getText().toString().trim();
			// Login is checked before the fields, so a logged-out user gets "请先登录" even when both
			// fields are empty.
			if (ApplicationContext.isLogin(this)) {
				if (content.equals("") || title.equals("")) {
					Toast.makeText(this, "标题和内容不能为空", 1000).show();
					return;
				} else {
					// The token is read at send time, so it is the current session's token.
					sendEmail(title, content, ApplicationContext.getUserToken(this));
				}
			} else {
				Toast.makeText(this, "请先登录", 1000).show();
			}
			break;
		// When logged in, this branch logs out through DBHelper; otherwise it opens LoginActivity.
		case R.id.navigation_right_id:
			if (ApplicationContext.isLogin(this)) {
				DBHelper dbHelper = DBHelper.getInstatnce(this);
				dbHelper.open();
				dbHelper.logout();
				dbHelper.closed();

				// Login is checked again after logout, so "已注销" is shown only if the logout
				// actually took effect.
				if (!ApplicationContext.isLogin(this)) {
					Toast.makeText(this, "已注销", 1000).show();
				}
			} else {
				Intent login_intent = new Intent(this, LoginActivity.class);
				startActivity(login_intent);
			}
			break;
		// The back button only closes this screen, and any typed text is dropped.
		case R.id.navigation_left_id:
			finish();
			break;
		}
	}
}
