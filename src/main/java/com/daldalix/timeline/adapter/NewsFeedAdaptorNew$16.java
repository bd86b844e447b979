/*
 * Opens a feed row's popup menu on a single click, building a PowerMenu from the row's items and
 * anchoring it below the tapped view. The menu is stored in the adapter's powerMenu field,
 * replacing whatever was stored before. Item taps receive this listener, the post and its
 * position.
 */
package com.daldalix.timeline.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldalix.R;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

/**
 * The "more" button of a feed row: shows the row's menu below the tapped view. Its taps go to
 * NewsFeedMenuItemClickListener (id 1), which reaches the adapter through adaptor.
 */
class NewsFeedAdaptorNew$16 extends OnSingleClickListener {
    final NewsFeedAdaptorNew adaptor;
    final NewsFeedResponse.Newsfeed newsfeed;
    final int position;
    /**
     * Entries come prebuilt from the adapter and are added in list order.
     */
    final List<PowerMenuItem> items;

    NewsFeedAdaptorNew$16(NewsFeedAdaptorNew adaptor, NewsFeedResponse.Newsfeed newsfeed, int position, List<PowerMenuItem> items) {
        this.adaptor = adaptor;
        this.newsfeed = newsfeed;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onSingleClick(View view) {
        // A fresh menu is built on every tap, and the tapped view's context supplies the colours
        // and the popup window.
        adaptor.powerMenu = new PowerMenu.Builder(view.getContext())
                .addItemList(items)
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(ContextCompat.getColor(view.getContext(), R.color.black))
                .setTextGravity(Gravity.CENTER_VERTICAL)
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setAutoDismiss(true)
                .setSelectedMenuColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary))
                .setOnMenuItemClickListener(new NewsFeedMenuItemClickListener(this, newsfeed, position, 1))
                .build();
        adaptor.powerMenu.showAsDropDown(view);
    }
}
