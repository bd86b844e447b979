/*
 * Keeps the ticked slots in a list apart from the shown slots. Each row's tick is redrawn from
 * that list on every bind, so recycled rows show the right state. contains and remove match slots
 * through TimeSlot equality.
 */
package com.daldalix.facility.customeSpinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.FacilityAvailabilityResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The free time slots of a facility as a checklist (start time and price). Taps tick and untick
 * slots; the ticked ones are read with getSelectedItems. upDate shows other slots and forgets
 * the ticks.
 */
public class SpinnerAdapterMultiSelect extends RecyclerView.Adapter<SpinnerAdapterMultiSelect.SlotHolder> {

    private final Context context;
    private List<FacilityAvailabilityResponse.TimeSlot> slots;
    /**
     * The order follows the taps, not the slot order: tapping slot 3 and then slot 1 gives [3, 1].
     */
    private final List<FacilityAvailabilityResponse.TimeSlot> selected = new ArrayList<>();

    public SpinnerAdapterMultiSelect(List<FacilityAvailabilityResponse.TimeSlot> slots, Context context) {
        this.slots = slots;
        this.context = context;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        FacilityAvailabilityResponse.TimeSlot slot = slots.get(position);
        holder.text.setText(slot.getFacilityStartTime() + "  " + slot.getBookPrice());
        holder.text.setChecked(selected.contains(slot));
        holder.itemView.setOnClickListener(v -> {
            // A tap toggles: a slot already in the list is removed, otherwise it is added; the
            // check mark is then read back from the list.
            if (selected.contains(slot)) {
                selected.remove(slot);
            } else {
                selected.add(slot);
            }
            holder.text.setChecked(selected.contains(slot));
        });
    }

    @Override
    public int getItemCount() {
        // A null slot list counts as zero rows.
        return slots == null ? 0 : slots.size();
    }

    public List<FacilityAvailabilityResponse.TimeSlot> getSelectedItems() {
        // The live list is returned, so later taps and upDate's clear show up in what the caller
        // holds.
        return selected;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void upDate(List<FacilityAvailabilityResponse.TimeSlot> slots) {
        this.slots = slots;
        // The ticks are cleared because they refer to slots that may no longer be shown.
        selected.clear();
        notifyDataSetChanged();
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        SlotHolder(@NonNull View itemView) {
            super(itemView);
            // In the platform's multiple-choice row, text1 is a CheckedTextView.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
