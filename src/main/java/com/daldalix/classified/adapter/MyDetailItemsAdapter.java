/*
 * Pages through the image names of one of the user's own classified items in a ViewPager, one page
 * per name. Each page is loaded from getImage_url() joined to that name, and the URL is logged. A
 * tap on a page starts GalleryViewActivity with the separate images list, "isGallery" set to false
 * and the tapped position as "pos". Each page view also serves as its key object for
 * isViewFromObject and destroyItem, and no paging state is kept across recreation.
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
import com.daldalix.classified.activity.MyClassifiedDetailsActivity;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.networkResponce.MyClassifiedItemsResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class MyDetailItemsAdapter extends PagerAdapter {
    /**
     * This list is passed to the gallery only; the pager itself counts and draws from IMAGES.
     */
    private final List<NewsFeedResponse.FeedImg> images;
   private final MyClassifiedItemsResponse.ListedItem IMAGES;
   private final LayoutInflater inflater;
   private final Context context;

   public MyDetailItemsAdapter(MyClassifiedDetailsActivity context, MyClassifiedItemsResponse.ListedItem listedItem, List<NewsFeedResponse.FeedImg> images) {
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
        // An empty image-name list yields a pager with no pages.
        return IMAGES.getImages().size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.details_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);


        // The prefix and name are joined without a separator, so "img/" and "a.jpg" give
        // "img/a.jpg".
        Tools.displayImage(context, imageView, IMAGES.getImage_url() +""+IMAGES.getImages().get(position));
        Tools.log("####","instantiateItem: "+IMAGES.getImage_url() +""+IMAGES.getImages().get(position));
        // The page is inserted at index 0 because inflate did not attach it; removeView in
        // destroyItem undoes this.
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

    @Override
    public Parcelable saveState() {
        return null;
    }

}
