/*
 * A TextView with both the code and the XML constructors, adding no behaviour beyond TextView.
 */
package com.garravio.mallcoo.widget.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class McTextView extends TextView {

    public McTextView(Context context) {
        super(context);
    }

    public McTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
