package com.drarenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for the next page when its last row comes into view. It adds
 * no header or footer rows, so click positions index the caller's list directly.
 */
public class XListView extends ListView {

	private IXListViewListener mListener;
	private boolean mEnablePullLoad;
	/** True from an onLoadMore call until stopLoadMore. */
	private boolean mPullLoading;
	/** Item count when onLoadMore last fired; it fires again only once the list is longer. */
	private int mLoadedCount;

	public XListView(Context context) {
		super(context);
		setOnScrollListener(mScrollListener);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(mScrollListener);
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

	private final AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (!mEnablePullLoad || mListener == null || mPullLoading
					|| totalItemCount == 0 || totalItemCount <= mLoadedCount) {
				return;
			}
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				mPullLoading = true;
				mLoadedCount = totalItemCount;
				mListener.onLoadMore();
			}
		}
	};

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
