package com.daldalix.gallery;

import android.view.View;
import android.widget.ImageView;

import com.daldalix.R;

/**
 * One click listener serving two cases chosen by kind: 0 toggles a SectionViewHolder's
 * photo grid, and any other value forwards the click to GalleryViewActivity.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GalleryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must fit the branch: a SectionViewHolder for 0, a GalleryViewActivity otherwise.
        // Anything else throws ClassCastException.
        switch (this.kind) {
            case 0:
                NewGalleryAdapter.SectionViewHolder sectionViewHolder = (NewGalleryAdapter.SectionViewHolder) this.target;
                View rvPhotos = sectionViewHolder.rvPhotos;
                ImageView imageView = sectionViewHolder.iv_collapse_img;
                View v1 = sectionViewHolder.v1;
                if (rvPhotos.getVisibility() == View.VISIBLE) {
                    rvPhotos.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    return;
                }
                rvPhotos.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                return;
            default:
                GalleryViewActivity.closeDownloadCard((GalleryViewActivity) this.target, view);
                return;
        }
    }
}
