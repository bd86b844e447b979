/*
 * Binds GalleryActivity's three view fields to views found by id, either in the activity's decor
 * view or in a given root, and clears them again on unbind. Each lookup throws if the view is
 * missing or has the wrong type, and the error message names the field.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
        this.target = target;

        target.rvGalleryLayout = Utils.findRequiredViewAsType(source, R.id.rvGalleryLayout, "field 'rvGalleryLayout'", RecyclerView.class);
        target.ivBackGallery = Utils.findRequiredViewAsType(source, R.id.ivBackGallery, "field 'ivBackGallery'", ImageView.class);
        target.rvImagesOfSelected = Utils.findRequiredViewAsType(source, R.id.rvImagesOfSelected, "field 'rvImagesOfSelected'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        // A binding can be unbound once. The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGalleryLayout = null;
        target.ivBackGallery = null;
        target.rvImagesOfSelected = null;
    }
}
