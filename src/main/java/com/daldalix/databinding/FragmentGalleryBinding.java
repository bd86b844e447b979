/*
 * Keeps three views of the gallery layout, each resolved once from root in the constructor: a
 * RecyclerView for the items and two plain Views, which through the View type offer only
 * visibility and click handling.
 */
package com.daldalix.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.fragment_gallery. */
public class FragmentGalleryBinding extends PlainDataBinding {

    public final View ivNoGalleryFound;
    public final RecyclerView rvGalleryFragment;
    public final View txtViewAllGallery;

    public FragmentGalleryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivNoGalleryFound = root.findViewById(R.id.ivNoGalleryFound);
        rvGalleryFragment = root.findViewById(R.id.rvGalleryFragment);
        txtViewAllGallery = root.findViewById(R.id.txtViewAllGallery);
    }
}
