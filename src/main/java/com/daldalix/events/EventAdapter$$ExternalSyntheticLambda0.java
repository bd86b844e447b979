package com.daldalix.events;

import android.view.View;

import com.daldalix.housie.WinnerHistoryAdapter;

/** Click on a row's button; classId 19 is the winner-history page of WinnerHistoryAdapter. */
public final class EventAdapter$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int classId;
    public final WinnerHistoryAdapter f$0;
    public final int f$1;

    public EventAdapter$$ExternalSyntheticLambda0(WinnerHistoryAdapter adapter, int position, int i) {
        this.classId = i;
        this.f$0 = adapter;
        this.f$1 = position;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onHistoryClick(this.f$1, view);
    }
}
