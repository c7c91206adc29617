/*
 * An ImageView subclass offering only the context constructor and adding no behavior.
 */
package com.telrator.custom;

import android.content.Context;
import android.widget.ImageView;

public class NewCustomImageView extends ImageView {
	
    public NewCustomImageView(Context context) {
        super(context);
    }
}
