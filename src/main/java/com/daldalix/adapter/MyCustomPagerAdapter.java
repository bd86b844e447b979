/*
 * Shows a swipeable set of feed images as ViewPager pages. instantiateItem inflates one
 * feed_img_item view per position, loads that position's image into it through Glide, adds it to
 * the container and returns the view itself as the page key. isViewFromObject then matches that
 * key by identity, and destroyItem removes it. When the cli flag is set, tapping an image opens
 * GalleryViewActivity with the whole image list and the tapped index; otherwise taps do nothing.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.R;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.AspectRatioImageView;
import com.daldalix.utils.OnSingleClickListener;

import java.io.Serializable;
import java.util.List;

public class MyCustomPagerAdapter extends PagerAdapter {
    Context context;
    private final List<NewsFeedResponse.FeedImg> images;
    private final LayoutInflater layoutInflater;
    /**
     * Set once in the constructor; decides whether image taps open the gallery.
     */
    private final boolean cli;

    public MyCustomPagerAdapter(Context context, List<NewsFeedResponse.FeedImg> images, boolean cli) {
        this.context = context;
        this.images = images;
        this.cli = cli;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the inflated root view, so this cast requires feed_img_item's root to
        // be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Defers to PagerAdapter, which reports every page as unchanged, so notifyDataSetChanged
        // does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.feed_img_item, container, false);
        AspectRatioImageView iv_post_img = itemView.findViewById(R.id.iv_post_img);
        iv_post_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_post_img.setAdjustViewBounds(true);
        // The placeholder shows while the image loads and stays if the load fails; the fetched
        // data is kept in Glide's disk cache.
        Glide.with(context)
                .load(images.get(position).getFeedImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder)
                        .error(R.drawable.banner_placeholder)).into(iv_post_img);
        iv_post_img.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (cli) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGallery", false);
                    // The list itself is put into the bundle, so it must be a Serializable list
                    // type such as ArrayList, or this cast fails on tap.
                    bundle.putSerializable("images", (Serializable) images);
                    Intent intent = new Intent(context, GalleryViewActivity.class);
                    // pos is this page's index, so the gallery can open on the image that was
                    // tapped.
                    intent.putExtra("pos", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
