/*
 * Shows one zoomable image per page from a list of ChatImageHelper entries. instantiateItem
 * inflates a page, hides its back button, loads the image path, adds the page to the container and
 * returns the page view as its key. isViewFromObject compares that key by identity. destroyItem
 * casts the key to RelativeLayout, so the page layout's root must be a RelativeLayout.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.daldalix.R;
import com.daldalix.utils.Tools;
import com.daldalix.utils.TouchImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * This class used for setting of list show images using View pager.
 */
public class MyCustomPagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<ChatImageHelper> images;

    public MyCustomPagerAdapter(Context context, List<ChatImageHelper> imageList) {
        this.context = context;
        this.images = imageList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ChatImageHelper> getData() {
        return images;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.fragment_image_view, container, false);
        TouchImageView imageView = itemView.findViewById(R.id.iv_post_img);
        ImageView ivBack = itemView.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        Tools.log("####", "instantiateItem: " + images.get(position));
        // The path is run through Uri.parse and back to a string before it is handed to the image
        // loader.
        String imagePath = Uri.parse(images.get(position).getImgPath()).toString();
        Tools.displayImage(context, imageView, imagePath);
        // The page must be attached here. The pager only shows views that instantiateItem itself
        // adds to the container.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        RelativeLayout layout = (RelativeLayout) object;
        container.removeView(layout);
    }
}
