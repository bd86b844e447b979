/*
 * Lists apps in a RecyclerView, one row per entry with its icon and name. Rows are inflated from
 * item_security_app. Each holder binds its own views when it is constructed, so onBindViewHolder
 * only copies the entry's icon and name into them.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.SecurityAlertAppResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class SecurityAlertAppAdapter extends RecyclerView.Adapter<SecurityAlertAppAdapter.SecurityAppViewHolder> {

    /**
     * Entries as passed in, held by reference. The row count is read from this list on every call.
     */
    List<SecurityAlertAppResponse.AppList> appLists;
    Context context;

    public SecurityAlertAppAdapter(List<SecurityAlertAppResponse.AppList> appLists, Context context) {
        this.appLists = appLists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    @NonNull
    @Override
    public SecurityAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security_app, parent, false);
        return new SecurityAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SecurityAppViewHolder holder, int position) {

        // The icon is loaded through Tools from the entry's icon value, and the name is set as
        // plain text.
        Tools.displayImage(context, holder.app_icon, appLists.get(position).getAppIcon());
        holder.app_name.setText(appLists.get(position).getAppName());

    }

    public class SecurityAppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.app_icon)
        ImageView app_icon;
        @BindView(R.id.app_name)
        TextView app_name;

        public SecurityAppViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor makes every holder usable as soon as it is created, with
            // no separate bind step in onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
