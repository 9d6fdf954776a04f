/*
 * An ImageView with only the XML inflation constructor, adding no behaviour of its own.
 */
package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view.
 */
public class McImageView extends ImageView {

    public McImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
