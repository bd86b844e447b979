/*
 * Shows commercial entries in rows from item_commercial_user, each with a name, a number and a
 * delete icon. The hosting screen registers a CommercialAddressClick through setUpInterFace. The
 * delete icon reports the row's current position and its entry to that listener, and does nothing
 * until one is set. The adapter never removes items itself, so removing a row is up to the
 * listener.
 */
package com.daldalix.NewProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.CommercialListResponse;

import java.util.List;

/**
 * The member's commercial entries, each with its name, number and a delete icon that is reported
 * through CommercialAddressClick.
 */
public class CommercialUserAdapter extends RecyclerView.Adapter<CommercialUserAdapter.CommercialHolder> {

    private final List<CommercialListResponse.CommercialUser> commercialUsers;
    private CommercialAddressClick commercialAddressClick;

    public CommercialUserAdapter(Context context, List<CommercialListResponse.CommercialUser> commercialUsers) {
        this.commercialUsers = commercialUsers;
    }

    public void setUpInterFace(CommercialAddressClick commercialAddressClick) {
        this.commercialAddressClick = commercialAddressClick;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return commercialUsers.size();
    }

    @NonNull
    @Override
    public CommercialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommercialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commercial_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommercialHolder holder, int position) {
        CommercialListResponse.CommercialUser commercialUser = commercialUsers.get(position);
        holder.name.setText(commercialUser.getName());
        holder.number.setText(commercialUser.getNumber());
        // The listener is looked up at click time, so one registered after binding still receives
        // clicks.
        holder.delete.setOnClickListener(v -> {
            if (commercialAddressClick != null) {
                // getBindingAdapterPosition gives the row's position at click time, which may
                // differ from the bind position if items have moved; it is NO_POSITION (-1) while
                // the row is being removed. The entry passed is the one captured at bind time.
                commercialAddressClick.onDelete(holder.getBindingAdapterPosition(), commercialUser);
            }
        });
    }

    public interface CommercialAddressClick {
        void onDelete(int position, CommercialListResponse.CommercialUser commercialUser);
    }

    public interface OnClickListener {
        void onDelete(String id, int position);
    }

    static class CommercialHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final ImageView delete;

        CommercialHolder(@NonNull View itemView) {
            super(itemView);
            // The ids are looked up once per holder.
            name = itemView.findViewById(R.id.tvCommercialName);
            number = itemView.findViewById(R.id.tvCommercialNumber);
            delete = itemView.findViewById(R.id.ivCommercialDelete);
        }
    }
}
