/*
 * Paints its dividers in onDrawOver, after RecyclerView has drawn the rows. It reuses one Paint,
 * built in the constructor, on every frame.
 */
package com.daldalix.offer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel grey line under every row of a vertical list but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        paint.setStrokeWidth(1f);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each line spans the parent's width inside its padding, not each child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short of getChildCount(). With 5 children on screen, 4 lines are
        // drawn. It sees only the children currently laid out, not the whole adapter.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Adding the bottom margin places the line below the row's margin rather than on the
            // row's edge; the cast relies on children carrying RecyclerView layout params.
            float y = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
