/*
 * The caller sets both delegates and then calls updateIndicatorCounts, which rebuilds the row of
 * dots and the highlighter; delegates set later take effect only at the next rebuild.
 * onPageScrolled stores the page and offset and moves the highlighter through its translation,
 * placing it from the dots' laid-out positions. The highlighter is added after the row, so it is
 * drawn on top of it.
 */
package com.daldalix.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

/**
 * Page dots whose look the caller gives: one unselected view per page in a row, and one
 * highlighter view drawn over the row that slides to the current page as the pager scrolls.
 */
public class CustomShapePagerIndicator extends FrameLayout {

    private final LinearLayout unselectedContainer;
    private Function1<FrameLayout, View> highlighterViewDelegate;
    private Function1<LinearLayout, View> unselectedViewDelegate;
    private View highlighter;
    private int position;
    private float offset;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselectedContainer = new LinearLayout(context);
        unselectedContainer.setOrientation(LinearLayout.HORIZONTAL);
        unselectedContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The row is centred in the frame, so its own left and top must be added to dot
        // coordinates, which are relative to the row.
        addView(unselectedContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setHighlighterViewDelegate(Function1<FrameLayout, View> highlighterViewDelegate) {
        this.highlighterViewDelegate = highlighterViewDelegate;
    }

    public void setUnselectedViewDelegate(Function1<LinearLayout, View> unselectedViewDelegate) {
        this.unselectedViewDelegate = unselectedViewDelegate;
    }

    /** Rebuilds the dots for count pages. */
    public void updateIndicatorCounts(int count) {
        unselectedContainer.removeAllViews();
        if (highlighter != null) {
            removeView(highlighter);
            highlighter = null;
        }
        if (unselectedViewDelegate != null) {
            for (int i = 0; i < count; i++) {
                // The delegate runs once per page and each returned view is added here, so it must
                // not already have a parent or addView throws IllegalStateException.
                unselectedContainer.addView(unselectedViewDelegate.invoke(unselectedContainer));
            }
        }
        if (highlighterViewDelegate != null && count > 0) {
            // With count 0 no highlighter is made, and placeHighlighter then returns at once.
            highlighter = highlighterViewDelegate.invoke(this);
            addView(highlighter);
        }
        position = 0;
        offset = 0f;
        // Deferred with post, since the new dots have no size or position until they are laid out.
        post(this::placeHighlighter);
    }

    /** Moves the highlighter to position, offset of the way towards the next page. */
    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        placeHighlighter();
    }

    private void placeHighlighter() {
        if (highlighter == null || unselectedContainer.getChildCount() == 0) {
            return;
        }
        // Clamps to an existing dot: with 3 dots, position 5 gives index 2 and a negative one
        // gives 0.
        int index = Math.max(0, Math.min(position, unselectedContainer.getChildCount() - 1));
        View dot = unselectedContainer.getChildAt(index);
        float x = centreX(dot);
        if (index + 1 < unselectedContainer.getChildCount()) {
            // Moves offset of the way towards the next dot's centre: centres 10 and 30 with offset
            // 0.25 give 15. The last dot has no next one, so its offset is ignored.
            x += (centreX(unselectedContainer.getChildAt(index + 1)) - x) * offset;
        }
        // Subtracting half the highlighter's width centres it on x: x 15 and width 8 give 11.
        highlighter.setTranslationX(x - highlighter.getWidth() / 2f);
        // Centres the highlighter vertically on the current dot, whatever the two heights are.
        highlighter.setTranslationY(unselectedContainer.getTop() + dot.getTop() + (dot.getHeight() - highlighter.getHeight()) / 2f);
    }

    private float centreX(View dot) {
        // dot.getLeft is relative to the row, so the row's left edge is added to get a position in
        // this frame.
        return unselectedContainer.getLeft() + dot.getLeft() + dot.getWidth() / 2f;
    }
}
