package com.drarenix.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales bitmaps to fit a destination size, keeping the aspect ratio.
 */
public class ScalingUtilities {

	/** FIT: the whole image inside dstWidth x dstHeight. */
	public enum ScalingLogic {
		FIT
	}

	/**
	 * Decodes a resource subsampled by the largest power of two that keeps it at least as large
	 * as its fitted size.
	 */
	public static Bitmap decodeResource(Resources res, int resId, int dstWidth,
			int dstHeight, ScalingLogic scalingLogic) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		if (options.outWidth > 0 && options.outHeight > 0) {
			int[] fit = fitSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
			while (options.outWidth / (options.inSampleSize * 2) >= fit[0]
					&& options.outHeight / (options.inSampleSize * 2) >= fit[1]) {
				options.inSampleSize *= 2;
			}
		}
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * A new bitmap of the largest size that fits dstWidth x dstHeight with the same aspect. It is
	 * always a new bitmap, so the caller may recycle the unscaled one.
	 */
	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth,
			int dstHeight, ScalingLogic scalingLogic) {
		int[] fit = fitSize(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(),
				dstWidth, dstHeight);
		Bitmap scaledBitmap = Bitmap.createBitmap(fit[0], fit[1], Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawBitmap(unscaledBitmap, null, new Rect(0, 0, fit[0], fit[1]),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}

	private static int[] fitSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
		float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
		return new int[] { Math.max(1, Math.round(srcWidth * scale)),
				Math.max(1, Math.round(srcHeight * scale)) };
	}
}
