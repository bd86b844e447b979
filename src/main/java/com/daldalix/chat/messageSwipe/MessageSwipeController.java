package com.daldalix.chat.messageSwipe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a chat message be swiped to the right to reply to it: the row springs back and the
 * listener is told its position.
 */
public class MessageSwipeController extends ItemTouchHelper.Callback {

    private final SwipeControllerActions swipeControllerActions;

    public MessageSwipeController(Context context, SwipeControllerActions swipeControllerActions) {
        this.swipeControllerActions = swipeControllerActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // The row is not removed: redraw it in place.
            adapter.notifyItemChanged(position);
            swipeControllerActions.showReplyUI(position);
        }
    }
}
