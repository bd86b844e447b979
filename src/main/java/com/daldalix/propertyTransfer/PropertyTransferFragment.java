/*
 * Fragment that inflates its layout and shows a single icon, loaded from a source stored in
 * preferences. It has no other behaviour or state.
 */
package com.daldalix.propertyTransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class PropertyTransferFragment extends Fragment {

    private PreferenceManager preferenceManager;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because imgIcon stays null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        preferenceManager = new PreferenceManager(Objects.requireNonNull(getActivity()));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
    }
}
