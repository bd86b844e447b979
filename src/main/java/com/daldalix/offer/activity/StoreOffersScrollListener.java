/*
 * Drives paging and the back-to-top button for the store offer list: dragging shows the button,
 * and reaching the last kept offer requests the next page.
 */
package com.daldalix.offer.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class StoreOffersScrollListener extends RecyclerView.OnScrollListener {

    private final StoreOffersActivity activity;

    public StoreOffersScrollListener(StoreOffersActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Shown on any drag, up or down; imgTop hides it again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.imgTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

        // Load the next page once the last item becomes visible
        if (!activity.isLoading && null != layoutManager && layoutManager.findLastVisibleItemPosition() == activity.offersLists.size() - 1) {

            activity.progressLoadMore.setVisibility(View.VISIBLE);

            activity.isLoading = true;

            // The pre-increment makes load-more pages 1, 2, 3 and so on after the initial page 0.
            activity.callStoreOffers(true, ++activity.pageNo);

        }

    }
}
