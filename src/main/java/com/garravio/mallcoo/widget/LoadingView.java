/*
 * The screen shown while a page loads: a vertical, centred spinner above a message. Each setter
 * makes the view visible. setShowLoading switches between the spinner with its loading text and
 * the failure-and-retry text, while setMessage shows any text without the spinner. The view is
 * clickable, so touches do not fall through to the views beneath it.
 */
package com.garravio.mallcoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The page shown while a screen loads: a spinner, or a message that can be tapped to try again.
 */
public class LoadingView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView message;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(progress);
        addView(message);
    }

    public void setShowLoading(boolean show) {
        setVisibility(VISIBLE);
        progress.setVisibility(show ? VISIBLE : GONE);
        // The spinner is shown only while loading; otherwise the message carries the retry prompt.
        message.setText(show ? "加载中..." : "加载失败，点击重试");
    }

    public void setMessage(String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        message.setText(text);
    }

    public void setOnLoadFailClickListener(OnClickListener listener) {
        // The listener is set on the message only, so taps elsewhere on the page do not retry. It
        // also stays set while loading is shown.
        message.setOnClickListener(listener);
    }
}
