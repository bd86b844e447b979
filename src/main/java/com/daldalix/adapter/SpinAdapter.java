/*
 * Single-choice list of LocationHelper rows shown as radio buttons. Only selectedId drives the
 * check marks, so after updateSearch swaps the list, the same id stays checked wherever it
 * appears. A tap updates selectedPos and selectedId, notifies up to two listeners, then redraws
 * every row. The two setOnItemClickListener overloads set separate listeners, and either may be
 * left unset.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.selectsociety.LocationHelper;

import java.util.List;

/**
 * Single-choice list of LocationHelper rows shown as radio buttons. The row whose id equals the
 * selected id is checked. A tap makes that row the selection and tells the listener.
 */
public class SpinAdapter extends RecyclerView.Adapter<SpinAdapter.SpinViewHolder> {

    private final Context context;
    private List<LocationHelper> list;
    /**
     * Set on each tap but never read while binding. It holds the index in whichever list was
     * showing at that time.
     */
    public int selectedPos;
    private String selectedId;
    private AreaSingleClickListener areaSingleClickListener;
    private OnItemClickListener onItemClickListener;

    public SpinAdapter(Context context, List<LocationHelper> list, int selectedPos, String selectedId) {
        this.context = context;
        this.list = list;
        this.selectedPos = selectedPos;
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    public SpinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false);
        return new SpinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinViewHolder holder, int position) {
        LocationHelper item = list.get(position);
        holder.selectAreaRb.setText(item.name);
        // Compared by id, so a null selectedId checks nothing and every row sharing the selected
        // id is checked.
        holder.selectAreaRb.setChecked(selectedId != null && selectedId.equals(item.id));
        View.OnClickListener click = v -> {
            // Read at click time, since the bound position can be stale. NO_POSITION drops the
            // tap.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            LocationHelper picked = list.get(adapterPosition);
            // Both fields change before the listeners run, so a listener reading selectedPos sees
            // the new index.
            selectedPos = adapterPosition;
            selectedId = picked.id;
            if (areaSingleClickListener != null) {
                areaSingleClickListener.onItemClickListener(picked.name, picked.id, adapterPosition);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapterPosition, picked);
            }
            // Redrawn last so that the previously checked row is unchecked.
            selectedItem();
        };
        holder.itemView.setOnClickListener(click);
        holder.selectAreaRb.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Passing a bare null to setOnItemClickListener does not compile because of the overloads. A
     * cast picks which listener to clear.
     */
    public void setOnItemClickListener(AreaSingleClickListener areaSingleClickListener) {
        this.areaSingleClickListener = areaSingleClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Redraws the rows so only the current selection is checked. */
    @SuppressLint("NotifyDataSetChanged")
    public void selectedItem() {
        notifyDataSetChanged();
    }

    /** Shows another list (a search result); the selection is kept by id. */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSearch(List<LocationHelper> list) {
        // selectedPos is not adjusted here, so it can point at a different row in the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    public interface AreaSingleClickListener {
        void onItemClickListener(String name, String id, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    static class SpinViewHolder extends RecyclerView.ViewHolder {
        final RadioButton selectAreaRb;

        SpinViewHolder(@NonNull View itemView) {
            super(itemView);
            selectAreaRb = itemView.findViewById(R.id.select_area_rb);
        }
    }
}
