/*
 * A title bar built in code as three white TextViews in a RelativeLayout. The back button, with id
 * new_back, sits on the left; the title is centred; the right button, with id new_share, stays
 * hidden until text or an image is set on it. Setters change the text, image and visibility, and
 * callers attach the click listeners.
 */
package com.garravio.mallcoo.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;

/**
 * A screen's title bar: a back button (R.id.new_back) on the left, the title in the middle and a
 * text/image button (R.id.new_share) on the right.
 */
public class Header extends RelativeLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.red_text));
        // 12dp in pixels, used as padding on every side of all three views.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        back = button(R.id.new_back, "返回", ALIGN_PARENT_LEFT, padding);
        right = button(R.id.new_share, "", ALIGN_PARENT_RIGHT, padding);
        // Hidden until setRightText or setRightImg makes it visible.
        right.setVisibility(GONE);
        // The title has no id, so it can be reached only through setHeaderText.
        title = button(View.NO_ID, "", CENTER_IN_PARENT, padding);
        // 18sp; the other two views keep the default text size.
        title.setTextSize(18);
    }

    /**
     * Creates a TextView, sets its id, text, colour and padding, and gives it one RelativeLayout
     * position rule. Views are added in call order, so the title, added last, draws over the
     * buttons if they overlap.
     */
    private TextView button(int id, String text, int rule, int padding) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setHeaderText(String text) {
        title.setText(text);
    }

    public void setHeaderText(int resId) {
        title.setText(resId);
    }

    public void setRightText(String text) {
        right.setText(text);
        right.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        // Goes through setRightText so the button also becomes visible.
        setRightText(getResources().getString(resId));
    }

    public void setRightImg(int resId) {
        // The image goes to the left of any right text; 0 for the other sides means no drawable
        // there.
        right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        right.setVisibility(VISIBLE);
    }

    public void setLeftVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        right.setVisibility(visibility);
    }

    public void setLeftClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
