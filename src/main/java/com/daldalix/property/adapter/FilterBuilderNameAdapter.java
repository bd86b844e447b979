/*
 * Lists builders as radio rows and keeps one selected builder, by user id, in RecordId. A row is
 * checked when its user id equals RecordId ignoring case. A tap stores that row's id, reports the
 * name, id and position to the SelectBuilderInterface, and redraws every row so only the new
 * choice stays checked. updateList swaps the rows but keeps RecordId.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.GetBuilderPropertyResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;
import java.util.Locale;

public class FilterBuilderNameAdapter extends RecyclerView.Adapter<FilterBuilderNameAdapter.view_builder_name> {

    Context context;
    String RecordId = "";
    SelectBuilderInterface selectBuilderInterface;
    LayoutInflater layoutInflater;
    List<GetBuilderPropertyResponse.Builder> builderList;

    public FilterBuilderNameAdapter(Context context, String RecordId, List<GetBuilderPropertyResponse.Builder> builderList) {
        this.context = context;
        this.RecordId = RecordId;
        this.builderList = builderList;
    }

    @NonNull
    @Override
    public view_builder_name onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.area_list_raw, parent, false);
        return new view_builder_name(view);
    }

    @Override
    @SuppressLint("")
    public void onBindViewHolder(@NonNull view_builder_name holder, int position) {

        // Binding the row of the already selected builder also reports it to the listener, so the
        // preset choice is reported each time that row is bound. This call has no null check, so
        // setUpInterface must run before the first bind.
        if (RecordId.equalsIgnoreCase(builderList.get(position).getUserId())) {
            selectBuilderInterface.click(builderList.get(position).getUserName(), builderList.get(position).getUserId(), position);
        }

        // A recycled row may still be checked from its previous builder, so it is cleared first
        // and then set from RecordId below.
        holder.selectBuilder.setChecked(false);
        // The user name is lower-cased with Locale.ROOT so the result does not depend on the
        // device language. For example, "BUILDER ONE" with company "X Ltd" shows "builder one (X
        // Ltd)".
        if (builderList.get(position).getCompanyName() != null) {
            holder.selectBuilder.setText(builderList.get(position).getUserName().toLowerCase(Locale.ROOT) + " (" + builderList.get(position).getCompanyName() + ")");
        } else {
            holder.selectBuilder.setText(builderList.get(position).getUserName().toLowerCase(Locale.ROOT));
        }


        holder.selectBuilder.setChecked(RecordId.equalsIgnoreCase(builderList.get(position).getUserId()));

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RecordId = builderList.get(position).getUserId();

                if (selectBuilderInterface != null) {
                    selectBuilderInterface.click(builderList.get(position).getUserName(), builderList.get(position).getUserId(), position);
                }

                // The previously checked row is not tracked by position, so a full rebind is what
                // unchecks it. The rebind also reports the selected row to the listener again.
                notifyDataSetChanged();
            }
        });

    }

    public void setUpInterface(SelectBuilderInterface selectBuilderInterface) {
        this.selectBuilderInterface = selectBuilderInterface;
    }

    @Override
    public int getItemCount() {
        return builderList.size();
    }

    public void updateList(List<GetBuilderPropertyResponse.Builder> builderList) {
        this.builderList = builderList;
        notifyDataSetChanged();
    }

    public interface SelectBuilderInterface {
        /**
         * Receives the chosen builder's user name, user id and row position.
         */
        void click(String Name, String Id, int position);
    }

    public static class view_builder_name extends RecyclerView.ViewHolder {

        RadioButton selectBuilder;

        public view_builder_name(@NonNull View itemView) {
            super(itemView);
            selectBuilder = itemView.findViewById(R.id.select_area_rb);
        }
    }
}
