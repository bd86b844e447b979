/*
 * Feeds a ViewPager with one page per slider entry, each page showing the entry's banner image and
 * reporting taps to a listener. For each index, instantiateItem inflates a fresh page and adds it
 * to the pager. The same page object is returned as the page key, which lets isViewFromObject and
 * destroyItem work with it directly.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldalix.R;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "ViewPagerAdapter";
    private final Context context;
    private final List<SliderResponse.Slider> sliderResponce;
    /**
     * Must be set through setUpInterface before any page can be tapped, because the click handler
     * calls it without a null check.
     */
    private PagerClickInterface pagerClickInterface;

    public void setUpInterface(PagerClickInterface pagerClickInterface) {
        this.pagerClickInterface = pagerClickInterface;
    }

    public interface PagerClickInterface {
        void click(int position, SliderResponse.Slider slider);
    }

    public ViewPagerAdapter(Context context, List<SliderResponse.Slider> listImages) {
        this.context = context;
        sliderResponce = listImages;
    }

    /**
     * Removes the page view that instantiateItem returned for this position, since that view is
     * the key object.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliderResponce.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough here because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView image;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // view is then added to the pager explicitly at index 0.
        View viewLayout = layoutInflater.inflate(R.layout.custom_layout, null);
        image = viewLayout.findViewById(R.id.imageView);

        Tools.displayImageBanner(context, image, sliderResponce.get(position).getSliderImageName());

        viewLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both the position and its slider entry are passed, looked up again in the list
                // at the moment of the tap.
                pagerClickInterface.click(position, sliderResponce.get(position));
            }
        });


        ((ViewPager) container).addView(viewLayout, 0);
        return viewLayout;
    }
}
