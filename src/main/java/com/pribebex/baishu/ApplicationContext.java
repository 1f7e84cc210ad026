/*
 * Holds process-wide static state and helpers for the app. Login status, token and user id are
 * each read by opening a DBHelper, querying it and closing it again, so callers need no setup of
 * their own. A static list of activities can be finished all at once, and the screen size is
 * stored in static fields. When the process starts, onCreate configures the universal image loader
 * with one placeholder drawable and memory and disc caching.
 */
package com.pribebex.baishu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.pribebex.baishu.db.DBHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ApplicationContext extends Application {

    /**
     * finishAllActivity finishes every entry in this list and then empties it.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();
    public static MainActivity mainActivity;

    /** 屏幕的宽度 **/
    public static int displayWidth;
    /** 屏幕的高度 **/
    public static int dispalyHeight;

    /**
     * 判断是否登录成功
     * 
     * @return
     */
    public static boolean isLogin(Context context) {

        // Each call opens the database, reads one value and closes it, so no connection stays open
        // between calls.
        DBHelper db = DBHelper.getInstatnce(context);
        db.open();

        boolean isLogined = db.isLogin();

        db.closed();

        return isLogined;
    }

    /**
     * 获取Token —_—
     * 
     * @return
     */
    public static String getUserToken(Context context) {
        String token = "";

        DBHelper db = DBHelper.getInstatnce(context);

        db.open();

        token = db.getToken();

        db.closed();

        return token;
    }

    /**
     * user's id
     * 
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        String userId = "";
        DBHelper db = DBHelper.getInstatnce(context);

        db.open();

        userId = db.getUserId();

        db.closed();
        return userId;
    }

    /**
     * finish all activity
     */
    public static void finishAllActivity() {
        // The list is cleared after the loop, so a later call does not finish the same activities
        // again.
        for (int i = 0; i < activityList.size(); i++)
            activityList.get(i).finish();
        activityList.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
    }

    private void initImageLoader() {
        // The same drawable is shown while an image loads, when its URI is empty and when loading
        // fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.common_default)
                .showImageOnFail(R.drawable.common_default)
                .showStubImage(R.drawable.common_default).cacheInMemory()
                .cacheOnDisc().build();

        // These options become the defaults for display calls that pass none; the memory cache is
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCacheSize(10 * 1024 * 1024).build();
        // Application.onCreate runs before any activity, so the loader is initialised before
        // screens use it.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取屏幕的宽高
     * 
     * @param context
     */
    public static void getDisplayMetrics(Context context) {
        // The cast throws ClassCastException unless the context is an Activity; the values are in
        // pixels.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        displayWidth = metric.widthPixels;
        dispalyHeight = metric.heightPixels;
    }
}
