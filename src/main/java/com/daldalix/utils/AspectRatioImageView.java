/*
 * An ImageView whose onMeasure takes the width the parent offers and scales the height by the
 * drawable's intrinsic height-to-width ratio. Without a drawable, or when its width is unknown,
 * measuring falls back to ImageView.
 */
package com.daldalix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view as wide as its space and as tall as its picture's proportions ask. */
public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // This check prevents a divide by zero. Drawables with no intrinsic size report -1, which
        // this check also catches.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The width mode is ignored, and the size from the spec is used as it is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates. For example, a width of 1080 with a 400x300 drawable gives
        // 1080*300/400 = 810. heightMeasureSpec is ignored.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
