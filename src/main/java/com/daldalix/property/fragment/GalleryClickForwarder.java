package com.daldalix.property.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Forwards clicks to PropertyGalleryFragment, so the fragment passed in must be one or the cast
 * fails. kind is never read.
 */
public final class GalleryClickForwarder implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public GalleryClickForwarder(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((PropertyGalleryFragment) this.fragment).openGallery(view);
    }
}
