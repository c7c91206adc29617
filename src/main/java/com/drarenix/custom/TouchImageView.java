package com.drarenix.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image is fitted to the view and can be zoomed by pinch or double tap, and
 * dragged while zoomed. A new image resets the zoom.
 */
public class TouchImageView extends ImageView {

	static final float MIN_ZOOM = 1f;
	static final float MAX_ZOOM = 3f;
	static final float DOUBLE_TAP_ZOOM = 2f;

	private Matrix imageMatrix;
	/** Zoom relative to the fitted image: 1 is fitted. */
	private float currentZoom = MIN_ZOOM;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private final PointF last = new PointF();

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		imageMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomBy(detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						if (currentZoom > MIN_ZOOM) {
							fitImage();
						} else {
							zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
						}
						return true;
					}
				});
		fitImage();
	}

	public float getCurrentZoom() {
		return currentZoom;
	}

	/** True when the zoomed image still has hidden parts on that side (negative: left). */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF bounds = getImageBounds();
		if (bounds == null || currentZoom <= MIN_ZOOM) {
			return false;
		}
		if (direction < 0) {
			return bounds.left < -0.5f;
		}
		return bounds.right > getWidth() + 0.5f;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1
					&& currentZoom > MIN_ZOOM) {
				imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				keepInView();
			}
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Carry on dragging from the finger that stays down.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stay), event.getY(stay));
			break;
		}
		return true;
	}

	/** Scale 1: the whole image fitted and centred in the view. */
	private void fitImage() {
		if (imageMatrix == null) {
			// Called by the ImageView constructor before init.
			return;
		}
		currentZoom = MIN_ZOOM;
		imageMatrix.reset();
		Drawable drawable = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (drawable != null && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
			float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
					(float) viewHeight / drawable.getIntrinsicHeight());
			imageMatrix.setScale(scale, scale);
			imageMatrix.postTranslate(
					(viewWidth - scale * drawable.getIntrinsicWidth()) / 2f,
					(viewHeight - scale * drawable.getIntrinsicHeight()) / 2f);
		}
		setImageMatrix(imageMatrix);
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (getImageBounds() == null) {
			return;
		}
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom * factor));
		factor = zoom / currentZoom;
		currentZoom = zoom;
		imageMatrix.postScale(factor, factor, focusX, focusY);
		keepInView();
	}

	/** Centres a side smaller than the view, otherwise leaves no gap at its edges. */
	private void keepInView() {
		RectF bounds = getImageBounds();
		if (bounds != null) {
			imageMatrix.postTranslate(
					correction(bounds.left, bounds.right, getWidth()),
					correction(bounds.top, bounds.bottom, getHeight()));
		}
		setImageMatrix(imageMatrix);
	}

	private static float correction(float start, float end, float viewSize) {
		if (end - start <= viewSize) {
			return (viewSize - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	/** The image's rectangle in view coordinates, or null while there is no image or size. */
	private RectF getImageBounds() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
			return null;
		}
		RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		imageMatrix.mapRect(bounds);
		return bounds;
	}
}
