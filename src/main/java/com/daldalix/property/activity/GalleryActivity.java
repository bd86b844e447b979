/*
 * Shows a gallery as two linked lists: a horizontal strip of gallery tabs and a vertical list of
 * the images in the selected tab. onCreate reads the serialized gallery list and a starting index
 * from the intent extras and builds both adapters. It then wires the tab adapter's callback so
 * that picking another tab swaps the contents of the image list.
 */
package com.daldalix.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.GalleryTabAdapter;
import com.daldalix.property.adapter.SelectImagesAdapter;
import com.daldalix.property.response.GalleryItem;

import java.util.List;

public class GalleryActivity extends BaseActivityClass {

    @BindView(R.id.rvGalleryLayout)
    RecyclerView rvGalleryLayout;

    @BindView(R.id.ivBackGallery)
    ImageView ivBackGallery;

    @BindView(R.id.rvImagesOfSelected)
    RecyclerView rvImagesOfSelected;


    /**
     * Assigned only after the tab callback is registered. The callback reads this field at
     * selection time, so no tab selection may reach setPosition before the assignment below.
     */
    SelectImagesAdapter selectImagesAdapter;
    int viewImagePosition = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBackGallery.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The lists are set up only when extras exist, the gallery list is non-empty and
        // imagePosition is present. Otherwise only the back button does anything.
        if (bundle != null) {

            List<GalleryItem> galleryItemList = (List<GalleryItem>) bundle.getSerializable("gallery");

            if (galleryItemList != null && !galleryItemList.isEmpty()) {
                if (intent.getStringExtra("imagePosition") != null) {
                    // imagePosition arrives as a string. A non-numeric value throws
                    // NumberFormatException here, and an index outside the list throws when the
                    // image adapter is built below.
                    viewImagePosition = Integer.parseInt(intent.getStringExtra("imagePosition"));

                    rvImagesOfSelected.setLayoutManager(new LinearLayoutManager(this));
                    GalleryTabAdapter adapter = new GalleryTabAdapter(this, viewImagePosition, galleryItemList);
                    rvGalleryLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rvGalleryLayout.setAdapter(adapter);

                    adapter.setUpInterface(new GalleryTabAdapter.ImgInterface() {
                        @Override
                        public void setPosition(int position) {
                            // A tab with a null or empty image list leaves the previous tab's
                            // images on screen rather than clearing them.
                            if (galleryItemList.get(position).getGalleryImages() != null && !galleryItemList.get(position).getGalleryImages().isEmpty()) {
                                selectImagesAdapter.updateData(galleryItemList.get(position).getGalleryImages());
                            }
                        }
                    });

                    selectImagesAdapter = new SelectImagesAdapter(galleryItemList.get(viewImagePosition).getGalleryImages(), this);
                    rvImagesOfSelected.setAdapter(selectImagesAdapter);
                }

            }


        }
    }
}
