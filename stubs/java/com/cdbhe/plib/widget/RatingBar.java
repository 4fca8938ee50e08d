// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {

    private static final String STAR = "★";
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(paint.measureText(STAR) * COUNT) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = paint.measureText(STAR);
        float y = getPaddingTop() - paint.ascent();
        for (int i = 0; i < COUNT; i++) {
            float x = getPaddingLeft() + i * w;
            paint.setColor(0xFFDDDDDD);
            canvas.drawText(STAR, x, y, paint);
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(x, 0, x + w * fill, getHeight());
                paint.setColor(0xFFFFB400);
                canvas.drawText(STAR, x, y, paint);
                canvas.restore();
            }
        }
    }
}
