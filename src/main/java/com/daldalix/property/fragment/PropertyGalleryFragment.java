/*
 * Shows a property's gallery as a two-column grid, or a no-gallery image when the list given to
 * the constructor is null or empty. The view-all link is shown only when there are items, and it
 * hands the same list to GalleryActivity.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.daldalix.R;
import com.daldalix.databinding.FragmentGalleryBinding;
import com.daldalix.property.activity.GalleryActivity;
import com.daldalix.property.adapter.GalleryAdapter;
import com.daldalix.property.response.GalleryItem;

import java.io.Serializable;
import java.util.List;

public class PropertyGalleryFragment extends Fragment {
    FragmentGalleryBinding binding;
    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null,
     * so the empty state is shown.
     */
    List<GalleryItem> galleryItemList;

    public PropertyGalleryFragment() {
    }

    public PropertyGalleryFragment(List<GalleryItem> galleryItemList) {
        this.galleryItemList = galleryItemList;
    }

    @SuppressLint("WrongThread")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);


        if (galleryItemList != null && !galleryItemList.isEmpty()) {
            binding.ivNoGalleryFound.setVisibility(View.GONE);
            binding.rvGalleryFragment.setVisibility(View.VISIBLE);
            // Two images per row.
            binding.rvGalleryFragment.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.rvGalleryFragment.setAdapter(new GalleryAdapter(requireContext(), galleryItemList));
            binding.txtViewAllGallery.setOnClickListener(this::openGallery);
        } else {
            binding.ivNoGalleryFound.setVisibility(View.VISIBLE);
            binding.rvGalleryFragment.setVisibility(View.GONE);
            binding.txtViewAllGallery.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    void openGallery(View view) {
        Bundle bundle = new Bundle();
        // The list is cast to Serializable so it can go in the bundle under the key "gallery".
        bundle.putSerializable("gallery", (Serializable) galleryItemList);
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }
}
