package com.drarenix.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of zoomable pictures. ViewPager asks the page under the finger whether it can still
 * scroll that way, and a zoomed TouchImageView answers yes while it can pan, so it pans before a
 * drag turns the page.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
