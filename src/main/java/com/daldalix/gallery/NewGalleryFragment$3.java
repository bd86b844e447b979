package com.daldalix.gallery;

import android.view.View;

import rx.Subscriber;

/**
 * The album list subscriber: the reply goes to NewGalleryFragment$3$2 on the UI thread; an error
 * stops the shimmer and spinner and shows the no-data view.
 */
class NewGalleryFragment$3 extends Subscriber<String> {
    final NewGalleryFragment fragment;
    final boolean isLoading;

    NewGalleryFragment$3(NewGalleryFragment fragment, boolean isLoading) {
        this.fragment = fragment;
        this.isLoading = isLoading;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(() -> {
                fragment.albumRecyclerview.hideShimmer();
                fragment.swipe.setRefreshing(false);
                fragment.albumRecyclerview.setVisibility(View.GONE);
                fragment.linLayNoData.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void onNext(String response) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(new NewGalleryFragment$3$2(this, response));
        }
    }
}
