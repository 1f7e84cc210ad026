/*
 * Lets a user change a password. The form takes a user name, the current password, a new password
 * and its confirmation. check() validates these locally, and only then does updatePassword() send
 * the change to the server behind a progress dialog. A successful reply shows the server's message
 * and closes the screen; a failure shows the error and leaves the form open.
 */
package com.pribebex.baishu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.bean.ConfirmMsgBean;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.ResponseListener;
import com.pribebex.busplatform.http.manager.MainManager;

public class ModifyPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText userEdit;
	private EditText pwdEdit;
	private EditText newPwdEdit;
	private EditText checkPwdEdit;
	private TextView confirmText;

	private ImageButton backBtn;
	private TextView navigateText;
	private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		initView();
		initLogic();
	}

	private void initView() {
		backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		rightText = (TextView) findViewById(R.id.navigation_right_id);

		userEdit = (EditText) findViewById(R.id.userName);
		pwdEdit = (EditText) findViewById(R.id.userPwd);
		newPwdEdit = (EditText) findViewById(R.id.userNewPwd);
		checkPwdEdit = (EditText) findViewById(R.id.userCheckPwd);

		confirmText = (TextView) findViewById(R.id.confirmBtn);
	}

	private void initLogic() {
		backBtn.setOnClickListener(this);
		rightText.setVisibility(View.GONE);
		navigateText.setText(getResources().getString(R.string.modify_title));

		confirmText.setOnClickListener(this);
	}

	/**
	 * Trims all four fields and stops at the first problem, showing one toast for it: an empty
	 * user name, an empty password field, or a new password that differs from the confirmation.
	 * Returns true only when none apply; for example, new "abc" with confirm "abd" fails with the
	 * mismatch message.
	 */
	private boolean check() {
		String uername = userEdit.getText().toString().trim();
		String oldpwd = pwdEdit.getText().toString().trim();
		String newpwd = newPwdEdit.getText().toString().trim();
		String checkpwd = checkPwdEdit.getText().toString().trim();

		if (uername == null || "".equals(uername)) {
			ToastUtil.show("用户名不能为空");
		} else if (uername == null || "".equals(uername)) {
			ToastUtil.show("请输入用户名");
		} else if (oldpwd == null || "".equals(oldpwd)) {
			ToastUtil.show("请输入密码");
		} else if (newpwd == null || "".equals(newpwd)) {
			ToastUtil.show("请输入新密码");
		} else if (checkpwd == null || "".equals(checkpwd)) {
			ToastUtil.show("请输入确定密码");
		} else if (!newpwd.equals(checkpwd)) {
			ToastUtil.show("您输入的新密码与确认密码不一致");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 修改用户密码
	 */
	private void updatePassword() {
		// The fields are read again with the same trimming, so the values sent match those check()
		// accepted.
		String uername = userEdit.getText().toString().trim();
		String oldpwd = pwdEdit.getText().toString().trim();
		String newpwd = newPwdEdit.getText().toString().trim();

		// Dismissed in both callbacks, so it cannot stay on screen after the server replies.
		final Dialog loginDialog = bulidDialog(this, "正在提交,请稍等...");
		loginDialog.show();

		MainManager.getInstance().updatePassword(uername, oldpwd, newpwd,
				new ResponseListener() {
					@Override
					public void onSuccess(Object object) {
						loginDialog.dismiss();
						ConfirmMsgBean confirmMsg = (ConfirmMsgBean) object;
						ToastUtil.show(confirmMsg.getDetail());
						ModifyPwdActivity.this.finish();
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ToastUtil.show(errMsg);
						loginDialog.dismiss();
					}
				});

	}

	/**
	 * Back closes without sending; confirm sends only when check() passes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_left_id:
			finish();
			break;
		case R.id.confirmBtn:
			if (check()) {
				updatePassword();
			}
			break;
		}

	}

}
