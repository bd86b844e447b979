package com.daldalix.gallery;

import android.view.View;
import android.widget.ImageView;

import com.daldalix.R;

/**
 * One click listener serving two cases chosen by $r8$classId: 0 toggles a SectionViewHolder's
 * photo grid, and any other value forwards the click to GalleryViewActivity.
 */
public final /* synthetic */ class NewGalleryAdapter$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ NewGalleryAdapter$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // f$0 must fit the branch: a SectionViewHolder for 0, a GalleryViewActivity otherwise.
        // Anything else throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                NewGalleryAdapter.SectionViewHolder sectionViewHolder = (NewGalleryAdapter.SectionViewHolder) this.f$0;
                View rvPhotos = sectionViewHolder.rvPhotos;
                ImageView imageView = sectionViewHolder.iv_collapse_img;
                View v1 = sectionViewHolder.v1;
                View rvPhotos1 = sectionViewHolder.rvPhotos;
                if (rvPhotos.getVisibility() == View.VISIBLE) {
                    rvPhotos1.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    return;
                }
                rvPhotos1.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                return;
            default:
                GalleryViewActivity.closeDownloadCard((GalleryViewActivity) this.f$0, view);
                return;
        }
    }
}
