/*
 * Passes a swipe-to-refresh gesture on to the poll list fragment held as owner. Kind 1 reloads the
 * completed-poll list, and every other kind reloads the current-poll list.
 */
package com.daldalix.poll;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PollRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object owner;

    public PollRefreshListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 1:
                CompletedPollFragment.onRefreshPolls((CompletedPollFragment) this.owner);
                return;
            default:
                CurrentPollFragment.onRefreshPolls((CurrentPollFragment) this.owner);
                return;
        }
    }
}
