/*
 * Pages through the images of one listing in a ViewPager. The page count and each image URL come
 * from that listing. Tapping a page opens GalleryViewActivity with the separate images list and
 * the tapped position. Each page's view is itself the key object that the pager uses to match and
 * remove pages.
 */
package com.daldalix.buysell.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daldalix.R;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class MyDetailItemsAdapter extends PagerAdapter {
    private final Context context;
    private final BuySellListResponse.ListedItem IMAGES;
    private final LayoutInflater inflater;

    private final List<NewsFeedResponse.FeedImg> images;

    public MyDetailItemsAdapter(Context context, BuySellListResponse.ListedItem IMAGES, List<NewsFeedResponse.FeedImg> images) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // This cast works because instantiateItem returns the inflated view as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count comes from the listing's image names, not from the images list sent to the
        // gallery.
        return IMAGES.getImages().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.details_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);
        Tools.displayImage(context, imageView, IMAGES.getImageUrl() + IMAGES.getImages().get(position));
        Tools.log("####", "instantiateItem: " + IMAGES.getImageUrl() + IMAGES.getImages().get(position));

        // The view is added at index 0 and also returned, so isViewFromObject can match it by
        // equality.
        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGallery", false);
                // The cast requires the list's class to implement Serializable, as ArrayList does.
                bundle.putSerializable("images", (Serializable) images);
                Intent i = new Intent(context, GalleryViewActivity.class);
                i.putExtra("pos", position);

                i.putExtras(bundle);
                context.startActivity(i);
            }
        });
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns null, so the pager stores no adapter state, and restoreState has nothing to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
