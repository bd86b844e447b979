/*
 * Caches the five views of a property row (button, image and three TextViews), each resolved once
 * from root. The static inflate creates the row through DataBindingUtil. No bind method exists, so
 * an existing view can be wrapped only by calling the constructor directly.
 */
package com.daldalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.daldalix.R;

/** The views of R.layout.layout_view_property. */
public class LayoutViewPropertyBinding extends PlainDataBinding {

    public final TextView btnViewProperty;
    public final ImageView ivPropertyImage;
    public final TextView txtPropertyLocation;
    public final TextView txtPropertyName;
    public final TextView txtPropertyViewDate;

    public LayoutViewPropertyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        btnViewProperty = root.findViewById(R.id.btnViewProperty);
        ivPropertyImage = root.findViewById(R.id.ivPropertyImage);
        txtPropertyLocation = root.findViewById(R.id.txtPropertyLocation);
        txtPropertyName = root.findViewById(R.id.txtPropertyName);
        txtPropertyViewDate = root.findViewById(R.id.txtPropertyViewDate);
    }

    /**
     * The binding type comes from the return type through DataBindingUtil's generic signature.
     * Passing attachToParent false lets an adapter attach the row itself.
     */
    public static LayoutViewPropertyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_view_property, parent, attachToParent);
    }
}
