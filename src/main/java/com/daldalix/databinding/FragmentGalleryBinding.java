package com.daldalix.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.fragment_gallery. */
public class FragmentGalleryBinding extends PlainDataBinding {

    public final View ivNoGalleryFound;
    public final RecyclerView rvGalleryFragment;
    public final View txtViewAllGallery;

    public FragmentGalleryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivNoGalleryFound = find(root, "ivNoGalleryFound");
        rvGalleryFragment = find(root, "rvGalleryFragment");
        txtViewAllGallery = find(root, "txtViewAllGallery");
    }
}
