package com.daldalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.R;
import com.daldalix.utils.Tools;
import com.daldalix.utils.TouchImageView;

/**
 * Full-screen, zoomable view of one image url (an attachment, a banner, a profile picture).
 * The back arrow closes it. A profile picture falls back to the default avatar; a service
 * provider's picture loads the way the service provider screens load it. The attachment flag and
 * the member's id and block status are accepted as callers pass them; the view is the same.
 */
public class ImageViewFragment extends DialogFragment {

    private String imageUrl;
    private boolean isProfile;
    private boolean isServiceProvider;

    public ImageViewFragment() {
    }

    public ImageViewFragment(String imageUrl, boolean isProfile) {
        this.imageUrl = imageUrl;
        this.isProfile = isProfile;
    }

    public ImageViewFragment(String imageUrl, boolean isProfile, boolean isAttachment) {
        this(imageUrl, isProfile);
    }

    public ImageViewFragment(String imageUrl, boolean isProfile, boolean isAttachment, boolean isServiceProvider) {
        this(imageUrl, isProfile, isAttachment);
        this.isServiceProvider = isServiceProvider;
    }

    public ImageViewFragment(String imageUrl, boolean isProfile, String userId, String blockStatus) {
        this(imageUrl, isProfile);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
            isProfile = savedInstanceState.getBoolean("isProfile");
            isServiceProvider = savedInstanceState.getBoolean("isServiceProvider");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
        outState.putBoolean("isProfile", isProfile);
        outState.putBoolean("isServiceProvider", isServiceProvider);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view, container, false);
        TouchImageView ivPostImg = view.findViewById(R.id.iv_post_img);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> dismiss());

        if (isServiceProvider) {
            Tools.displayImageServiceProvider(requireContext(), ivPostImg, imageUrl);
        } else if (isProfile) {
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.user_default).error(R.drawable.user_default))
                    .into(ivPostImg);
        } else {
            Tools.displayImage(requireContext(), ivPostImg, imageUrl);
        }
        return view;
    }
}
