/*
 * Runs the scroll with a linear Scroller. startScroll measures the text and starts one pass;
 * computeScroll, called on drawn frames, starts the next pass once a pass finishes, until
 * stopScroll sets paused.
 */
package com.sh.tjtour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView whose text, when wider than the view, scrolls across it from right to left
 * over the set duration and repeats until stopped.
 */
public class MarqueeTextView extends AppCompatTextView {
    private Scroller scroller;
    private int rndDuration = 10000;
    private boolean paused = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    public void startScroll() {
        int textWidth = (int) getPaint().measureText(getText().toString());
        if (textWidth <= getWidth() - getPaddingLeft() - getPaddingRight()) {
            return;
        }
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);
        paused = false;
        // Scroll x moves from -getWidth() to textWidth, so the text enters at the right edge and
        // leaves fully past the left. For a 300 px view and 500 px text, that is 800 px.
        scroller.startScroll(-getWidth(), 0, textWidth + getWidth(), 0, rndDuration);
        invalidate();
    }

    public void stopScroll() {
        if (scroller == null) {
            return;
        }
        paused = true;
        // A zero-length scroll ends the current pass at once. The paused flag keeps computeScroll
        // from starting a new one.
        scroller.startScroll(0, 0, 0, 0, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scroller.isFinished() && !paused) {
            startScroll();
        }
    }
}
