package com.drarenix.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that lets a zoomed TouchImageView pan before a drag turns the page.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			// A finger moving right (dx > 0) shows more of the image's left side.
			return ((TouchImageView) v).canScrollHorizontally(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
