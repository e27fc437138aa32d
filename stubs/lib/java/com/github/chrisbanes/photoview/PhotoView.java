/*
 * STAND-IN of the PhotoView library (com.github.chrisbanes.photoview), which the Maven registry
 * does not serve: a plain ImageView with the library's constructors, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView, without the library's pinch and double-tap zoom.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
