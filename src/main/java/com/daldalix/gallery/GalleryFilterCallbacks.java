/*
 * Turns a month picked in the month dialog into a date filter on the gallery album list, and
 * passes pull-to-refresh on to the fragment. onSelect reaches the fragment through the
 * NewGalleryFragment$2 held in target. It rewrites the picked month as abbreviated month name plus
 * year, the form that NewGalleryAdapter.search then looks for inside each event's upload date.
 */
package com.daldalix.gallery;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.fragment.DateSelectDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves both pull-to-refresh and the month picker. target is a NewGalleryFragment$2 when onSelect is
 * used and a NewGalleryFragment when onRefresh is used.
 */
public final class GalleryFilterCallbacks implements SwipeRefreshLayout.OnRefreshListener, DateSelectDialogFragment.OnMonthSelectListener {
    public final Object target;

    public GalleryFilterCallbacks(Object target) {
        this.target = target;
    }

    @Override // com.daldalix.fragment.DateSelectDialogFragment.OnMonthSelectListener
    public final void onSelect(String month, String year) {
        NewGalleryFragment newGalleryFragment = ((NewGalleryFragment$2) target).fragment;
        // Joined as year-month so that the yyyy-MM pattern below can parse it; the display pattern
        // then prints it in the default locale's short month name followed by the four-digit year.
        String yearMonth = year + "-" + month;
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
        // If parsing fails, this single space stays; search trims it to an empty query, which
        // shows the full album list instead of filtering.
        String displayDate = " ";
        try {
            Date date = inputFormat.parse(yearMonth);
            if (date != null) {
                displayDate = displayFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NewGalleryAdapter newGalleryAdapter = newGalleryFragment.albumAdapter;
        // With no adapter yet, the pick is ignored: the clear button stays hidden and nothing is
        // filtered.
        if (newGalleryAdapter != null) {
            newGalleryFragment.clearDateFilter.setVisibility(View.VISIBLE);
            newGalleryFragment.albumAdapter.search(displayDate, newGalleryFragment.linLayNoData, newGalleryFragment.albumRecyclerview);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        NewGalleryFragment.onRefreshAlbums((NewGalleryFragment) this.target);
    }
}
