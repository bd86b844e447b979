/*
 * Carries a row's position from bind time to click time, so onHistoryClick learns which row's
 * button was tapped, together with the tapped view.
 */
package com.daldalix.events;

import android.view.View;

import com.daldalix.housie.WinnerHistoryAdapter;

/** Click on a row's button; kind 19 is the winner-history page of WinnerHistoryAdapter. */
public final class WinnerHistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final WinnerHistoryAdapter adapter;
    public final int position;

    public WinnerHistoryClickListener(WinnerHistoryAdapter adapter, int position, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every kind takes this same call; kind does not change what happens.
        this.adapter.onHistoryClick(this.position, view);
    }
}
