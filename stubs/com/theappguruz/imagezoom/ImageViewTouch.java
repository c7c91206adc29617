// Stand-in for the ImageViewTouch zoomable image view library: a plain ImageView without zoom.
package com.theappguruz.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView. Pinch-zoom is not provided.
 */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
