// Stand-in for shimmer-recyclerview (com.todkars:shimmer-recyclerview), which no registry serves:
// a RecyclerView that, while showShimmer() is in effect, draws a pulsing grey placeholder over its rows
// until hideShimmer().
package com.todkars.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private ValueAnimator shimmer;
    private int shimmerAlpha;

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmer() {
        if (shimmer != null) {
            return;
        }
        shimmer = ValueAnimator.ofInt(60, 160);
        shimmer.setDuration(800);
        shimmer.setRepeatMode(ValueAnimator.REVERSE);
        shimmer.setRepeatCount(ValueAnimator.INFINITE);
        shimmer.addUpdateListener(animation -> {
            shimmerAlpha = (int) animation.getAnimatedValue();
            invalidate();
        });
        shimmer.start();
    }

    public void hideShimmer() {
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
            invalidate();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (shimmer != null) {
            // This stub washes the whole view, rows included, with a pulsing grey tint; the
            // library instead shows its shimmer placeholder item layouts in place of the rows
            // while showShimmer is in effect.
            canvas.drawColor(Color.argb(shimmerAlpha, 200, 200, 200));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideShimmer();
        super.onDetachedFromWindow();
    }
}
