/*
 * Inflates a fixed layout and adds no behaviour of its own; attachToRoot is false because the
 * fragment manager attaches the returned view.
 */
package com.daldalix.property.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daldalix.R;

public class PropertyImagesClickFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_images_click, container,false);
    }
}
