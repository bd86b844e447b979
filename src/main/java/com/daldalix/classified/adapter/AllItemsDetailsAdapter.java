/*
 * Pages through the image names of one classified listed item in a ViewPager, one page per name,
 * and loads each page from the item's URL prefix plus that name. Tapping a page opens
 * GalleryViewActivity with the separate images list, the tapped position as "pos" and "isGallery"
 * set to false. The page view itself serves as the key object, so instantiateItem,
 * isViewFromObject and destroyItem all work on the same View. No paging state is saved or
 * restored.
 */
package com.daldalix.classified.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.daldalix.R;
import com.daldalix.classified.activity.AllClassifiedItemDetailsActivity;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.networkResponce.OtherClassifiedItemsResponse;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class AllItemsDetailsAdapter extends PagerAdapter {
    /**
     * This list is only handed to the gallery; the pages themselves are drawn from IMAGES.
     */
    private final List<NewsFeedResponse.FeedImg> images;
   private final OtherClassifiedItemsResponse.ListedItem IMAGES;
   private final LayoutInflater inflater;
   private final Context context;

   public AllItemsDetailsAdapter(AllClassifiedItemDetailsActivity context, OtherClassifiedItemsResponse.ListedItem listedItem, List<NewsFeedResponse.FeedImg> images) {
        this.context = context;
        this.IMAGES = listedItem;
        this.images = images;
        inflater = LayoutInflater.from(context);
   }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count comes from the item's image names, so an empty list gives zero pages.
        return IMAGES.getImages().size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.details_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);


        // No separator is inserted between the parts: a prefix "img/" and a name "p1.jpg" give
        // "img/p1.jpg".
        Tools.displayImage(context, imageView, IMAGES.getImageUrl() +""+IMAGES.getImages().get(position));
        // The view is added here because inflate was told not to attach it, and the same view is
        // returned as the page key.
        view.addView(imageLayout, 0);
        imageView.setOnClickListener(view1 -> {
            Bundle bundle=new Bundle();
            bundle.putBoolean("isGallery",false);
            bundle.putSerializable("images", (Serializable) images);
            Intent intent=new Intent(context, GalleryViewActivity.class);
            intent.putExtra("pos",position);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });


        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * This returns null and restoreState ignores its input, so nothing about the pages survives
     * recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
