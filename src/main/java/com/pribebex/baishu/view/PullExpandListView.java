package com.pribebex.baishu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that asks for older entries when it is pulled down at its top, once a
 * pull, until loadComplete; restartLoad lets it ask again.
 */
public class PullExpandListView extends ExpandableListView {

	public interface PullDownLoadMoreListener {
		void loadMore();
	}

	/** how far (px) a pull at the top goes before it loads more */
	private static final int PULL_DISTANCE = 50;

	private PullDownLoadMoreListener listener;
	private boolean loadComplete;
	private float downY = -1;

	public PullExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullDownLoadMoreListener(PullDownLoadMoreListener listener) {
		this.listener = listener;
	}

	/** nothing older is left */
	public void loadComplete() {
		loadComplete = true;
	}

	public void restartLoad() {
		loadComplete = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// a row may take the down event before the list takes the pull over
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
				&& ev.getRawY() - downY > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
			downY = -1;
			if (!loadComplete && listener != null) {
				listener.loadMore();
			}
		}
		return super.onTouchEvent(ev);
	}
}
