/*
 * Keeps its own header and footer rows and drives them from touch events. dispatchTouchEvent
 * records where a gesture starts, and onTouchEvent grows the header or counts an upward pull while
 * the finger moves. On release, onTouchEvent decides whether to refresh or to load more. The
 * refreshing and loadingMore flags block a second request until the owner calls stopRefresh or
 * stopLoadMore. setHeaderHeight reads refreshing to choose what it shows, so that flag must be set
 * before it is called.
 */
package com.pribebex.lib.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pribebex.baishu.R;

/**
 * A ListView with a pull-down header that refreshes (row 0) and a footer that loads more (the
 * last row): a pull past the header's height calls onRefresh, a tap on the footer or a pull up at
 * the end calls onLoadMore while loading more is enabled.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** the header follows the finger at this fraction of the pull */
	private static final float OFFSET_RATIO = 1.8f;

	private IXListViewListener listener;
	private View headerContent, headerArrow, headerProgress;
	private TextView headerHint, headerTime;
	private View footerContent, footerProgress;
	private TextView footerHint;
	/**
	 * headerHeight is the height a pull must pass to refresh and the height the header keeps while
	 * refreshing. footerHeight is the upward pull needed to load more.
	 */
	private int headerHeight, footerHeight;
	private boolean pullLoadEnable, refreshing, loadingMore;
	/**
	 * lastY is -1 when no down event was seen for this gesture. pullUp sums upward movement in
	 * pixels.
	 */
	private float lastY = -1, pullUp;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
		footerHeight = getResources().getDimensionPixelSize(R.dimen.footer_height);
		// Starts collapsed, so the header takes no space until it is pulled.
		setHeaderHeight(0);
		// Added as a non-selectable row, so the header is list position 0 and the first data row
		// is position 1.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer content starts hidden; owners turn it on with setPullLoadEnable(true).
		setPullLoadEnable(false);
		// The footer row stays in the list even while its content is gone. getCount counts it, so
		// it is always the last position.
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Also resets the footer to its idle hint and hides its progress bar.
		setFooterState(false, R.string.xlistview_footer_hint_normal);
	}

	public void stopRefresh() {
		// refreshing is cleared before setHeaderHeight, which picks the arrow, progress and hint
		// from it.
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		setFooterState(false, R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// a row may take the down event before the list takes the pull over
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getRawY();
			// pullUp restarts at 0 on each new gesture.
			pullUp = 0;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && lastY >= 0) {
			// lastY moves with every event, so deltaY is the change since the last event; it is
			// positive downward.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerContent.getLayoutParams().height;
			// The header is dragged only at the top and not while refreshing. visible > 0 lets an
			// open header shrink when pushed back up, and Math.max keeps the height from going
			// below 0. For example, a 90 px drag down adds 90 / 1.8 = 50 px.
			if (!refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
				setHeaderHeight(Math.max(0, visible + (int) (deltaY / OFFSET_RATIO)));
			} else if (pullLoadEnable && !loadingMore
					&& getLastVisiblePosition() == getCount() - 1) {
				// Moving up makes deltaY negative, so subtracting it adds upward distance. The
				// hint turns to ready once the pull passes footerHeight.
				pullUp -= deltaY;
				setFooterState(false, pullUp > footerHeight ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			lastY = -1;
			// The header was released taller than headerHeight: it locks at that height, shows
			// progress, and asks for a refresh. With headerHeight 60, say, a release at 61
			// refreshes and one at 60 collapses.
			if (!refreshing && headerContent.getLayoutParams().height > headerHeight) {
				refreshing = true;
				setHeaderHeight(headerHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				// The pull was not far enough, so the header collapses. While refreshing, the
				// header is left as it is.
				setHeaderHeight(0);
			}
			// pullUp is not cleared here; the next down event clears it.
			if (pullUp > footerHeight) {
				startLoadMore();
			}
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Guards both the tap path and the pull path, so nothing happens while loading is disabled
		// or already running.
		if (pullLoadEnable && !loadingMore) {
			loadingMore = true;
			// The progress bar shows and the hint hides until stopLoadMore.
			setFooterState(true, R.string.xlistview_footer_hint_normal);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	/** the header shows the given height; its hint follows from it */
	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = height;
		headerContent.setLayoutParams(params);
		headerArrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
		headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		// The hint reads loading while refreshing, ready above headerHeight, and normal otherwise.
		// The ready test uses > like the release check, so the hint and the outcome agree.
		headerHint.setText(refreshing ? R.string.xlistview_header_hint_loading
				: height > headerHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
	}

	/**
	 * When loading, the progress bar replaces the hint text, but the text is still set, ready for
	 * when it shows again.
	 */
	private void setFooterState(boolean loading, int hint) {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerHint.setVisibility(loading ? View.GONE : View.VISIBLE);
		footerHint.setText(hint);
	}
}
