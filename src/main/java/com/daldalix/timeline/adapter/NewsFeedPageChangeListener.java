/*
 * Updates an image post's slide counter whenever the holder's view pager changes scroll state,
 * using the tab layout's selected tab and the post's image count.
 */
package com.daldalix.timeline.adapter;

import androidx.viewpager.widget.ViewPager;

import com.daldalix.networkResponce.NewsFeedResponse;

class NewsFeedPageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewsFeedAdaptorNew.MsgImageHolder imageHolder;
    private final NewsFeedResponse.Newsfeed feed;

    public NewsFeedPageChangeListener(NewsFeedAdaptorNew.MsgImageHolder imageHolder, NewsFeedResponse.Newsfeed feed) {
         this.imageHolder = imageHolder;
         this.feed = feed;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    /**
     * Example: the second tab selected (index 1) with three feed images gives "2 / 3". The scroll
     * and selection callbacks leave the text unchanged.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        // Shows "current / total" for the image slider
        imageHolder.sliderCount.setText((imageHolder.tab_layout.getSelectedTabPosition() + 1) + " / " + feed.getFeedImg().size());
    }
}
