/*
 * Acts as the paging and scroll-to-top trigger for CategoryOffersActivity's list, reading and
 * writing the activity's package-visible fields directly. Dragging the list reveals imgTop. When a
 * scroll leaves the final loaded row as the last visible one and no load is running, it requests
 * the next page.
 */
package com.daldalix.offer.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class CategoryOffersScrollListener extends RecyclerView.OnScrollListener {
    final CategoryOffersActivity offersActivity;

    public CategoryOffersScrollListener(CategoryOffersActivity offersActivity) {
        this.offersActivity = offersActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            offersActivity.imgTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //Get call back when user scroll at the end of recyclerview
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!offersActivity.isLoading) {
            // The test is exact equality with size - 1; with 100 rows loaded, it fires when row 99
            // is the last visible. isLoading is set before the call, so further scroll events do
            // nothing until the response clears it.
            if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == offersActivity.offersLists.size() - 1) {
                offersActivity.progressLoadMore.setVisibility(View.VISIBLE);
                offersActivity.isLoading = true;
                offersActivity.pageNo = offersActivity.pageNo + 1;
                offersActivity.callCategoryOffers(true, offersActivity.pageNo);
            }
        }
    }
}
