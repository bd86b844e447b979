/*
 * Feeds expo pages to the looping pager: the base class asks inflateView for a page view and
 * bindView to fill it for a list position. Binding loads the expo's image into the page's
 * ImageView and attaches a tap handler. The handler reports that position and expo to whatever
 * listener setUpInterface last stored.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldalix.R;
import com.daldalix.loopingviewpager.LoopingPagerAdapter;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.Tools;

import java.util.List;

/**
 * Upcoming expo pages of the property home: one expo image per page. A tap on a page tells the
 * listener which expo it was.
 */
public class ExpoLoopingViewPagerAdapter extends LoopingPagerAdapter<PropertyHomeActivityResponse.Expo> {

    /**
     * Optional, and read only when a tap happens, so a listener set after pages are bound still
     * gets their taps.
     */
    private PagerClickInterface pagerClickInterface;

    public ExpoLoopingViewPagerAdapter(Context context, List<? extends PropertyHomeActivityResponse.Expo> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // Passing false returns the inflated page without attaching it to container.
        return LayoutInflater.from(context).inflate(R.layout.custom_facility_layout, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        ImageView imageView = convertView.findViewById(R.id.imageView);
        // listPosition indexes itemList directly, so it must lie in 0 to size minus 1 of the data
        // list.
        PropertyHomeActivityResponse.Expo expo = itemList.get(listPosition);
        Tools.displayImageBanner(context, imageView, expo.getPropertyExpoImage());
        imageView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (pagerClickInterface != null) {
                pagerClickInterface.click(listPosition, expo);
            }
        });
    }

    public void setUpInterface(PagerClickInterface pagerClickInterface) {
        this.pagerClickInterface = pagerClickInterface;
    }

    public interface PagerClickInterface {
        void click(int position, PropertyHomeActivityResponse.Expo expo);
    }
}
