/*
 * Watches the one-to-one chat list to hide the new-message banner once the end is reached, and
 * redraws the item at activity.palyView on every scroll state change.
 */
package com.daldalix.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

class ChatViewActivityScrollListener extends RecyclerView.OnScrollListener {
    public final ChatViewActivityLoadCallback callback;

    public ChatViewActivityScrollListener(final ChatViewActivityLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        final ChatViewActivityLoadCallback callback = this.callback;
        ChatViewActivity activity = callback.activity;

        // newState 0 is RecyclerView.SCROLL_STATE_IDLE, and canScrollVertically(1) false means
        // nothing lies below, so the banner hides only when scrolling stops at the bottom.
        if (!recyclerView.canScrollVertically(1) && newState == 0) {
            callback.activity.relLayNewMessage.setVisibility(View.GONE);

        }
        if (activity.chatViewAdapter != null)
            activity.chatViewAdapter.notifyItemChanged(activity.palyView);

    }

    @Override
    public final void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);

        // Also hides the banner mid-scroll once the last chat is visible, e.g. position 39 of 40
        // chats. chatRespData is already set, because this listener is added only after a status
        // 200 load.
        if (layoutManager.findLastVisibleItemPosition() == callback.activity.chatRespData.getChat().size() - 1) {
           callback.activity. relLayNewMessage.setVisibility(View.GONE);

        }
    }
}
