/*
 * Displays one news item. The title comes from the "TITLE" extra, falling back to the static title
 * field, and the date, body text and images come from NewsManager.getNewsDetail, called with the
 * "ID" extra. Each image URL gets a new ImageView that is appended to imageLayout and handed to
 * ImageLoader. Its NewsLoadingListener sizes that view only once the bitmap has loaded.
 */
package com.pribebex.baishu.activity.news;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.ImageBean;
import com.pribebex.baishu.bean.NewsDetailBean;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.NewsManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private TextView navigateText;
    private TextView titleView;
    private TextView dateView;
    private TextView contentView;
    private LinearLayout imageLayout;
    /**
     * Static fallback title that initLogic reads only when the launching intent has no "TITLE"
     * extra. All instances share it.
     */
    public static String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ApplicationContext.activityList.add(this);
        initView();
        initLogic();
        getNewsDetail();
    }
    private void initView() {
        backBtn = (ImageButton) findViewById(R.id.navigation_left_id);
        navigateText = (TextView) findViewById(R.id.navigation_title_id);
        titleView = (TextView) findViewById(R.id.detail_title);
        dateView = (TextView) findViewById(R.id.detail_publish_date);
        contentView = (TextView) findViewById(R.id.detail_content);
        imageLayout = (LinearLayout) findViewById(R.id.imageLayout);
    }
    private void initLogic() {
        backBtn.setOnClickListener(this);
        navigateText.setText(getResources().getString(R.string.news_detail_title));
        titleView.setText(getIntent().getStringExtra("TITLE") == null ? title : getIntent().getStringExtra("TITLE"));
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
     * 获取新闻图片的view
     */
    private View getImageView(String url) {
        // The view starts without layout params of its own, so imageLayout gives it default ones
        // when it is added; NewsLoadingListener replaces them once loading completes.
        ImageView iv = new ImageView(this);
        ImageLoader.getInstance().displayImage(url, iv, new NewsLoadingListener(iv));
        return iv;
    }
    /**
     * 获取新闻详情
     */
    private void getNewsDetail() {
        final Dialog loginDialog = bulidDialog(NewsDetailActivity.this, "正在加载,请稍等...");
        showDialog(loginDialog);
        String token = ApplicationContext.getUserToken(NewsDetailActivity.this);
        String id = getIntent().getStringExtra("ID");
        NewsManager.getInstance().getNewsDetail(token, id, new HttpResponseLister(NewsDetailActivity.this) {
            @Override
            public void onSuccess(Object object) {
                loginDialog.dismiss();
                NewsDetailBean result = (NewsDetailBean) object;
                // Null data only dismisses the dialog; the title set in initLogic stays and
                // nothing else is filled in.
                if(result.getData() == null)
                    return;
                NewsDetailBean.Data data = result.getData();
                dateView.setText("更新时间：" + data.getDate());
                contentView.setText(data.getNews_detail());
                // Views are appended in the order the server lists the images, so each keeps its
                // position however late its own bitmap arrives.
                for(ImageBean bean : data.getImg_urls()) {
                    imageLayout.addView(getImageView(bean.getImg_url()));
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                loginDialog.dismiss();
                super.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Keeps the target ImageView itself rather than using the view passed to the callbacks. Only
     * completion is handled, so a failed or cancelled image keeps its default params.
     */
    class NewsLoadingListener implements ImageLoadingListener {
        private ImageView iv;

        public NewsLoadingListener(ImageView iv) {
            this.iv = iv;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {}
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
        @Override
        public void onLoadingCancelled(String imageUri, View view) {}
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            int mapWidth = loadedImage.getWidth();
            int mapHeight = loadedImage.getHeight();
            // 宽度取屏幕的3/4，高度按图片比例缩放
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ApplicationContext.displayWidth / 4 * 3,
                    ApplicationContext.displayWidth / 4 * 3 * mapHeight / mapWidth);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = 10;
            iv.setLayoutParams(params);
            // The box already has the bitmap's aspect ratio, so CENTER_CROP trims no more than the
            // rounding remainder.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
