/*
 * Login screen. It reads a TYPE from the starting intent and shows the remember toggle in the
 * state saved in SharedPreferencesUtil. Pressing login checks that both fields are non-empty,
 * shows a loading dialog and calls MainManager.login. On success it stores the username, user id,
 * class id and token in the database, saves the credentials if the toggle is on, re-registers
 * JPush, returns TYPE as the result code and finishes. On failure it shows the error and dismisses
 * the dialog; other buttons go back, open ModifyPwdActivity or open the teacher login URL in a
 * browser.
 */
package com.pribebex.baishu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.baishu.bean.UserBean;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.manager.MainManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    // 请求或返回的类型标识
    private int TYPE;
    /**
     * Button, text and field references are filled in by initView.
     */
    private Button loginBtn, updateBtn;
    private Button teacherLogin;
    private ImageButton backBtn;
    private TextView titleText, welcomeText;
    private EditText nameText, pwdText;
    // 登陆的时候是否选择记住密码
    private boolean autoLogin;
    /**
     * Its background shows the current autoLogin value.
     */
    private Button autoLoginBtn;

    // 用于存储用户名和密码的信息
    private SharedPreferencesUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_login);
        //启动登录Activity  TYPE 为请求或返回的类型标识
        try {
            // TYPE is 0 when the extra is missing, and the catch also falls back to 0.
            TYPE = getIntent().getIntExtra("TYPE", 0);
        } catch (Exception e) {
            TYPE = 0;
        }
        // initView must run first, because initLogic uses the views it finds.
        initView();
        initLogic();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        autoLoginBtn = (Button) findViewById(R.id.autoLogin);
        backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
        titleText = (TextView) findViewById(R.id.navigation_title_id);
        welcomeText = (TextView) findViewById(R.id.navigation_right_id);

        nameText = (EditText) findViewById(R.id.userName);
        pwdText = (EditText) findViewById(R.id.userPwd);

        updateBtn = (Button) findViewById(R.id.userUpdate);
        loginBtn = (Button) findViewById(R.id.userLogin);

        teacherLogin = (Button) findViewById(R.id.teacherLogin);
    }

    /**
     * 初始化数据
     */
    private void initLogic(){
        // 初始化Sharedpreferences
        util = SharedPreferencesUtil.getInstance(this);
        // The toggle starts in the state saved by the last successful remembered login.
        autoLogin = util.getAutoLogin();
        autoLoginBtn.setBackgroundResource(autoLogin ? R.drawable.rembme_true : R.drawable.rembme_false);
        autoLoginBtn.setOnClickListener(this);

        titleText.setText(R.string.login_title);
        // The right-hand navigation text is hidden on this screen.
        welcomeText.setVisibility(View.INVISIBLE);

        backBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // 教师登录
        teacherLogin.setOnClickListener(this);

    }

    /**
     * user's login
     */
    private void login(){

        // isCheck shows a toast and returns false when either trimmed field is empty, so no
        // request is sent.
        if (isCheck()) {
            // The trimmed values are both sent and stored, so " bob " is used as "bob".
            final String username = nameText.getText().toString().trim();
            final String password = pwdText.getText().toString().trim();

            // A new loading dialog is built for each attempt and dismissed in both callbacks.
            final Dialog loginDialog = bulidDialog(this, "正在登录,请稍等...");
            loginDialog.show();

            MainManager.getInstance().login(username, password,
                    new HttpResponseLister(this) {

                        @Override
                        public void onSuccess(Object object) {

                            UserBean result = (UserBean) object;

                            ToastUtil.show(result.getDetail());
                            // 将登陆信息存储在数据库
                            DBHelper db = DBHelper.getInstatnce(LoginActivity.this);
                            db.open();

                            // The user id, class id and token come from the response; the username
                            // comes from the input field.
                            db.login(username, result.getData().getUserid(), result.getData()
                                    .getClassid(), result.getData().getAccesstoken());
                            db.closed();

                            loginDialog.dismiss();

                            // The flag is read when the response arrives, so a toggle during the
                            // request counts; when it is off, saved preferences are left
                            // unchanged.
                            if (autoLogin) {
                                util.setUsername(username);
                                util.setPassword(password);
                                util.setAutoLogin(true);
                            }
                            // 配置极光推送
                            resumeJpushService();

                            // The result code is the TYPE the caller passed in; for example, TYPE
                            // 3 comes back as resultCode 3, and the default 0 equals
                            // RESULT_CANCELED.
                            Intent intent = new Intent();
                            setResult(TYPE,intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // After the base handling, the server's message is shown and the
                            // loading dialog is dismissed.
                            super.onFailure(errCode, errMsg);
                            ToastUtil.show(errMsg);
                            loginDialog.dismiss();
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_left_id:
                finish();
                break;
            case R.id.autoLogin:

                // The toggle changes only the field and its background; it is saved only after a
                // successful login with it on.
                if (autoLogin) {
                    autoLogin = false;
                    autoLoginBtn.setBackgroundResource(R.drawable.rembme_false);
                } else {
                    autoLogin = true;
                    autoLoginBtn.setBackgroundResource(R.drawable.rembme_true);
                }
                break;
            case R.id.userLogin:
                login();
                break;
            case R.id.userUpdate:

                Intent intent = new Intent(this, ModifyPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.teacherLogin:
                // 调用系统的浏览器
                Uri uri = Uri.parse(HttpUrl.TEACHER_LOGIN_URL);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * 检测数据是否为空
     * 
     * @return
     */
    private boolean isCheck(){

        // The name is checked first, so when both fields are empty only the username toast
        // appears.
        if ("".equals(nameText.getText().toString().trim())) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(pwdText.getText().toString().trim())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }
}
