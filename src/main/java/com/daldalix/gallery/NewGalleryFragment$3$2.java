/*
 * Handles an album response string. It runs encData through GzipUtils.decrypt, parses the result
 * with Gson into a GalleryAlbumResponse, and stops the loading indicators. It then either hands
 * the albums to the fragment or shows the no-data view. It changes fragment views, which Android
 * allows only on the main thread.
 */
package com.daldalix.gallery;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.GalleryAlbumResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class NewGalleryFragment$3$2 implements Runnable {
    public final  NewGalleryFragment$3 outer;
    public final  String encData;

    public NewGalleryFragment$3$2(final NewGalleryFragment$3 outer, final String encData) {
        this.outer = outer;
        this.encData = encData;
    }

    @Override 
    public final void run() {


        try {
            GalleryAlbumResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), GalleryAlbumResponse.class);
            // The shimmer is hidden only when the outer request was marked as loading, while the
            // refresh spinner below is always stopped.
            if (this.outer.isLoading) {
                this.outer.fragment.albumRecyclerview.hideShimmer();
            }
            this.outer.fragment.swipe.setRefreshing(false);
            // equals is called on the response status, so a null status goes to the catch block.
            if (response.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                this.outer.fragment.albumRecyclerview.setVisibility(View.VISIBLE);
                this.outer.fragment.linLayNoData.setVisibility(View.GONE);
                this.outer.fragment.setAlbumData(response.getEventAlbum());
            } else {
                this.outer.fragment.albumRecyclerview.setVisibility(View.GONE);
                this.outer.fragment.linLayNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure here, including a null response or status, shows the no-data view.
            e.printStackTrace();
            this.outer.fragment.swipe.setRefreshing(false);
            this.outer.fragment.albumRecyclerview.setVisibility(View.GONE);
            this.outer.fragment.linLayNoData.setVisibility(View.VISIBLE);
        }


    }
}
