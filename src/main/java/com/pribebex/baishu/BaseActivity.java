/*
 * Base class for screens. It fetches the NotificationManager on create, and on each resume it
 * points ToastUtil at the current activity and builds the logout dialog if none exists yet.
 * Confirming logout sends a loginOut request with the stored token and then, without waiting for
 * the reply, turns off auto login, logs out in the database and stops JPush. It also clears
 * pending notifications and JPushBroadCast.JPushMap, dismisses the dialog, finishes every tracked
 * activity and opens MainActivity. Other helpers build loading dialogs, size a ListView to its
 * rows, and re-register the JPush alias (user id) and tag (class id) from the database.
 */
package com.pribebex.baishu;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pribebex.baishu.bean.LoginOutBean;
import com.pribebex.baishu.broadcast.JPushBroadCast;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.MainManager;

import java.util.HashSet;
import java.util.Set;

public class BaseActivity extends Activity {

    private Dialog dialog;
    private TextView okText, cancelText;

    private NotificationManager notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cancelAllNotification and stopJpush depend on this field being set here.
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so toasts use whichever activity is in front.
        ToastUtil.setContext(this);
        // built once, so a dialog still showing over a pause is the one its buttons close
        if (dialog == null) {
            initLogoutDialog(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * skip to the LoginActivity
     */
    public void skipToLoginActivity() {
        // 跳转到登录页面
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 全局的 dialg
     * 
     * @param context
     * @param text
     * @return
     */
    public Dialog bulidDialog(Context context, String text){
        // Each call returns a new dialog showing the given text; the caller must show and dismiss
        // it, as login does.
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(R.layout.loading_dialog);
        TextView textView = (TextView) loadingDialog
                .findViewById(R.id.text);
        textView.setText(text);
        return loadingDialog;
    }

    /**
     * 初始化退出登录的dialog
     * 
     * @param context
     */
    private void initLogoutDialog(Context context){
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.common_logout_dilog);
        okText = (TextView) dialog.findViewById(R.id.common_dialog_first_button);
        cancelText = (TextView) dialog
                .findViewById(R.id.common_dialog_second_button);
        okText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 退出登录
                MainManager.getInstance().loginOut(ApplicationContext.getUserToken(BaseActivity.this), new HttpResponseLister(BaseActivity.this) {

                    @Override
                    public void onSuccess(Object object) {
                        // On success the server's detail message is shown as a toast.
                        LoginOutBean result = (LoginOutBean)object;
                        ToastUtil.show(result.getDetail());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // On failure only the base listener's handling runs.
                        super.onFailure(errCode, errMsg);
                    }
                });
                // 设置用户取消自动登录
                SharedPreferencesUtil.getInstance(BaseActivity.this).setAutoLogin(false);
                // 清除数据库
                DBHelper db = DBHelper.getInstatnce(BaseActivity.this);
                db.open();
                db.logout();
                db.closed();
                // 关闭极光推送服务并取消所有的通知
                stopJpush();
                cancelAllNotification();
                JPushBroadCast.JPushMap.clear();

                // The dialog is dismissed before finishAllActivity finishes this activity.
                dismiss();
                // 关闭所有的Activity
                ApplicationContext.finishAllActivity();
                // MainActivity is started after the tracked activities are told to finish, so it
                // is left as the visible screen.
                Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示退出登录提示对话框
     */
    public void showLogoutDialog(){
        // The dialog is built in onResume, so this must not be called before the first onResume.
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.setCancelable(true);
        dialog.show();
    }
    
    /**
     * 显示对话框
     */
    public void showDialog(Dialog dialog){
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        // Does nothing when the logout dialog has not been built or is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置listview 长度自适应
     * 
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // listAdapter.getCount()返回数据项的数目
        int totalHeight = 0;
        View view = null;
        // The width spec is AT_MOST the list's current width; before layout that width is 0.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getView(i, view, listView)作用：得到一个View对象
            view = listAdapter.getView(i, view, listView);
            // Only the first view returned gets explicit layout params.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 调用measure方法才会获取View的高度
            view.measure(width, 0);
            // 统计所有子项的总高度
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px with a 2 px divider give 300 + 2 * (3 - 1) = 304 px.
        params.height = totalHeight+ (listView.getDividerHeight()*(listAdapter.getCount()-1));
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * 停止极光推送
     */
    public void stopJpush(){
        
        // Sets an empty alias and null tags for this device, then removes JPush's notifications
        // and the system ones.
        JPushInterface.setAlias(BaseActivity.this, "",null);
        JPushInterface.setTags(BaseActivity.this, null,null);
        JPushInterface.clearAllNotifications(BaseActivity.this);
        cancelAllNotification();

    }
    /**
     * cancel All Notification
     */
    public void cancelAllNotification() {
        notificationManager.cancelAll();
    }
    
    /**
     * reuse of the jpush service
     */
    public void resumeJpushService(){
        
        // resumePush is called only when push is currently stopped.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        DBHelper dbHelper = DBHelper.getInstatnce(BaseActivity.this);
        dbHelper.open();
        // Both values are read before the database is closed.
        String classId = dbHelper.getClassId();
        String alias = dbHelper.getUserId();
        dbHelper.closed();
        
        Set<String> set = new HashSet<String>();
        // The tag set holds one element, the class id.
        set.add(classId);
        JPushInterface.setAlias(BaseActivity.this, alias, null);
        JPushInterface.setTags(BaseActivity.this, set, null);
    }
}
