/*
 * Lists the chat attachment choices as tappable tiles. Each tile is built in code as a single
 * centred TextView, with the choice's icon above its name. A tap goes to the listener set through
 * setUpInterface, with the choice and its current position.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.chat.helper.MenuHelper;

import java.util.List;

/**
 * The attachment choices of the chat input (camera, images, document, location, contact), each an
 * icon over its name. A tap hands the choice and its position to the listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    private final Context context;
    private final List<MenuHelper> items;
    private MenuClick menuClick;

    public MenuAdapter(Context context, List<MenuHelper> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 12 dp to pixels for the current screen; at density 2.0 this is 24 px of
        // padding, and 12 px between icon and text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablePadding(pad / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new MenuHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        MenuHelper item = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(item.getMenuName());
        // The icon resource goes in the top slot, so it sits above the name.
        text.setCompoundDrawablesWithIntrinsicBounds(0, item.getMenuImg(), 0, 0);
        text.setOnClickListener(v -> {
            // No listener may be set yet; the tap is then ignored.
            if (menuClick != null) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows later moves; it is NO_POSITION (-1) while the row is being removed.
                menuClick.click(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setUpInterface(MenuClick menuClick) {
        this.menuClick = menuClick;
    }

    public interface MenuClick {
        void click(MenuHelper menuHelper, int position);
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        MenuHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
