package com.drarenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that asks its listener for the next page when the user pulls it up at its end: a
 * finger drag upward, while the last row is fully shown, released after at least
 * {@link #PULL_LOAD_DP}. It adds no header or footer rows, so click positions index the caller's
 * list directly.
 */
public class XListView extends ListView {

	/** How far, in dp, a pull-up must go before its release asks for more. */
	private static final int PULL_LOAD_DP = 50;

	private IXListViewListener mListener;
	private boolean mEnablePullLoad;
	/** True from an onLoadMore call until stopLoadMore. */
	private boolean mPullLoading;
	/** Finger y where the current pull began at the end of the list, or -1 while there is none. */
	private float mPullStartY = -1;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	/** There is no pull-to-refresh header, so there is nothing to stop. */
	public void stopRefresh() {
	}

	public void stopLoadMore() {
		mPullLoading = false;
	}

	/** There is no header to show the time in. */
	public void setRefreshTime(String time) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// the pull starts where the finger is once the last row is fully shown
			if (mPullStartY < 0 && getChildCount() > 0 && !canScrollList(1)) {
				mPullStartY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			float pulled = mPullStartY - ev.getY();
			if (mPullStartY >= 0 && pulled >= PULL_LOAD_DP * getResources().getDisplayMetrics().density
					&& mEnablePullLoad && mListener != null && !mPullLoading) {
				mPullLoading = true;
				mListener.onLoadMore();
			}
			mPullStartY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPullStartY = -1;
			break;
		}
		return handled;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
