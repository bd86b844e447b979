/*
 * Looping pager adapter for the property home banner. The base LoopingPagerAdapter holds the
 * context and item list used here. Each page inflates the layout shared with the facility sliders
 * and loads the slider's image name through Tools.displayImageBanner. Taps go to an optional
 * listener that can be set at any time through setUpInterface.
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
 * Property home banner pages: one slider image per page. A tap on a page tells the listener which
 * slider it was.
 */
public class CredaiLoopingViewpagerAdapter extends LoopingPagerAdapter<PropertyHomeActivityResponse.Slider> {

    private PagerClickInterface pagerClickInterface;

    public CredaiLoopingViewpagerAdapter(Context context, List<? extends PropertyHomeActivityResponse.Slider> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.custom_facility_layout, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        ImageView imageView = convertView.findViewById(R.id.imageView);
        // listPosition indexes itemList directly, and the tap below reports that same index
        // together with its slider.
        PropertyHomeActivityResponse.Slider slider = itemList.get(listPosition);
        Tools.displayImageBanner(context, imageView, slider.getSliderImageName());
        // Position and slider are captured at bind time, but the listener field is read on each
        // tap. A listener set after the pages are bound still receives taps, and with none set the
        // tap is ignored.
        imageView.setOnClickListener(v -> {
            if (pagerClickInterface != null) {
                pagerClickInterface.click(listPosition, slider);
            }
        });
    }

    public void setUpInterface(PagerClickInterface pagerClickInterface) {
        this.pagerClickInterface = pagerClickInterface;
    }

    public interface PagerClickInterface {
        void click(int position, PropertyHomeActivityResponse.Slider slider);
    }
}
