/*
 * Looping pager adapter for penalty photos. The base LoopingPagerAdapter holds the context and
 * item list used here. Each page inflates the shared image layout and loads the item's penalty
 * photo through Tools.displayImageBanner. Taps go to an optional listener that can be set at any
 * time through setUpInterface.
 */
package com.daldalix.penalty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldalix.R;
import com.daldalix.loopingviewpager.LoopingPagerAdapter;
import com.daldalix.networkResponce.PenaltyResponse;
import com.daldalix.utils.Tools;

import java.util.List;

/**
 * Penalty photo pages: one photo per page. A tap on a page tells the listener which photo it
 * was.
 */
public class PenaltySliderInfiniteAdapter extends LoopingPagerAdapter<PenaltyResponse.PenaltyImg> {

    private PagerClickInterface pagerClickInterface;

    public PenaltySliderInfiniteAdapter(Context context, List<? extends PenaltyResponse.PenaltyImg> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // This layout is shared with the facility sliders; only its imageView is used here.
        return LayoutInflater.from(context).inflate(R.layout.custom_facility_layout, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        ImageView imageView = convertView.findViewById(R.id.imageView);
        // listPosition indexes itemList directly, and the tap below reports that same index
        // together with its item.
        PenaltyResponse.PenaltyImg slider = itemList.get(listPosition);
        Tools.displayImageBanner(context, imageView, slider.getPenalty_photo());
        // Position and item are captured when the page is bound, but the listener field is read on
        // each tap. A listener set after binding therefore still receives taps, and with none set
        // the tap is ignored.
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
        void click(int position, PenaltyResponse.PenaltyImg slider);
    }
}
