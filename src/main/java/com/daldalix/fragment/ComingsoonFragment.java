/*
 * Shows a static placeholder screen by inflating the coming-soon layout; it holds no data and no
 * behaviour of its own.
 */
package com.daldalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daldalix.R;

public class ComingsoonFragment extends Fragment {

    public ComingsoonFragment() {
    }

    /**
     * The container supplies only layout parameters here, and false leaves attaching the view to
     * the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }
}
