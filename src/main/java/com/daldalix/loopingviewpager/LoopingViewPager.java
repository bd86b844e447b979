/*
 * Wrapping works with the adapter's copy pages: setAdapter opens on page 1, the first real item,
 * and when a scroll settles on a copy page the pager jumps, without animation, to the real page
 * that shows the same item. The same page listener turns pager positions into item positions
 * through getListPosition and passes them to onIndicatorProgress. resumeAutoScroll starts a
 * main-thread runnable that moves one page every three seconds and reposts itself; detaching
 * removes it, and attaching again restarts it once autoScrolling is set.
 */
package com.daldalix.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A ViewPager that wraps around when its adapter is a looping LoopingPagerAdapter, reports the
 * real item position and scroll progress for a page indicator, and can page on by itself every
 * few seconds.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL = 3000L;

    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Without looping the modulo wraps the last page back to the first with animation
                // (3 pages: 2 becomes 0); with looping it steps onto the trailing copy, and the
                // idle handler then jumps to page 1.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reposted even when there is no adapter or only one page, so the loop runs on until
            // removeCallbacks stops it.
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    private Function2<Integer, Float, Unit> onIndicatorProgress;
    private boolean autoScrolling;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress == null || getIndicatorCount() == 0) {
                    return;
                }
                int count = getIndicatorCount();
                LoopingPagerAdapter<?> looping = loopingAdapter();
                // Maps copy pages to their items: with 3 items, pager position 0 gives item 2 and
                // position 4 gives item 0.
                int realPosition = looping != null ? looping.getListPosition(position) : position;
                // Clamping keeps the index inside the dots; on the last real item the offset is
                // forced to 0 so the highlighter stays on the last dot instead of sliding past it
                // while the pager moves onto the copy of the first item.
                onIndicatorProgress.invoke(Math.min(realPosition, count - 1), realPosition == count - 1 ? 0f : positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> looping = loopingAdapter();
                // Acting only when the scroll is idle lets the animation onto the copy page finish
                // before the jump.
                if (state != SCROLL_STATE_IDLE || looping == null || !looping.isLooping()) {
                    return;
                }
                // Jump from a copy page to the real page it shows.
                int current = getCurrentItem();
                if (current == 0) {
                    // Page 0 shows the last item, whose real page is getListCount: with 3 items,
                    // page 3.
                    setCurrentItem(looping.getListCount(), false);
                } else if (current == looping.getListCount() + 1) {
                    // The trailing copy shows the first item, whose real page is 1.
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.isLooping()) {
            // Page 0 is the copy of the last item, so the pager starts on the first real page.
            setCurrentItem(1, false);
        }
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    /** The number of real pages, for the indicator. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null) {
            return looping.getListCount();
        }
        // For any other adapter every page counts as real.
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /** Called with the real page position and the scroll progress towards the next page. */
    public void setOnIndicatorProgress(Function2<Integer, Float, Unit> onIndicatorProgress) {
        this.onIndicatorProgress = onIndicatorProgress;
    }

    public void resumeAutoScroll() {
        // Removing first keeps repeated calls from stacking runnables, which would page more than
        // once per interval.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrolling = true;
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            resumeAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScrolling stays set, so onAttachedToWindow can restart the loop after this removal.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }
}
