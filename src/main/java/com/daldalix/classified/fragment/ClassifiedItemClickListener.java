/*
 * Turns a tap on a classified listing into a screen change: the tapped ListedItem is put in a
 * Bundle, and the held fragment starts AllClassifiedItemDetailsActivity with it.
 */
package com.daldalix.classified.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daldalix.classified.activity.AllClassifiedItemDetailsActivity;
import com.daldalix.classified.adapter.AllClassifiedItemAdapter;
import com.daldalix.networkResponce.OtherClassifiedItemsResponse;

/**
 * Item taps on the classified lists. ClassifiedItemsRunnable passes kind 1: the tapped listing opens
 * in AllClassifiedItemDetailsActivity, sent as a Serializable under "listedItem".
 */
public final class ClassifiedItemClickListener implements AllClassifiedItemAdapter.OnItemClickListener {
    public final int kind;
    public final Fragment fragment;

    /**
     * Keeps the fragment rather than its activity, so the activity is looked up when the tap
     * happens, not when the listener is built.
     */
    public ClassifiedItemClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(OtherClassifiedItemsResponse.ListedItem item, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("listedItem", item);
        // The fragment must still be attached when the tap arrives, because getActivity() supplies
        // the Context the Intent is built from.
        Intent intent = new Intent(this.fragment.getActivity(), AllClassifiedItemDetailsActivity.class);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
