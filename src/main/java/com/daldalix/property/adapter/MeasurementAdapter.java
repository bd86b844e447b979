/*
 * Shows one selectable card per FloorPlanItem, with the plan's name and dimension. The card whose
 * index is held in card_position is drawn with the bg_measurement background and white text, and
 * every other card gets the woodland_border background and black text. A tap stores the new index,
 * reports it through FloorClick and redraws every row. The selection only moves once a listener
 * has been set with setUpInterface.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.FloorPlanItem;

import java.util.List;

public class MeasurementAdapter extends RecyclerView.Adapter<MeasurementAdapter.view_measurement> {

    LayoutInflater layoutInflater;
    Context context;
    List<FloorPlanItem> floorPlanItemList;
    FloorClick floorClick;
    /**
     * Index of the highlighted card, first taken from the constructor. A value outside 0 to size-1
     * leaves every card unhighlighted.
     */
    int card_position;


    public MeasurementAdapter(Context context, List<FloorPlanItem> floorPlanItemList, int card_position) {
        this.context = context;
        this.floorPlanItemList = floorPlanItemList;
        this.card_position = card_position;
    }

    @Override
    public int getItemCount() {
        return floorPlanItemList.size();
    }

    /**
     * Until this is called floorClick is null and taps are ignored entirely, including the change
     * of highlight.
     */
    public void setUpInterface(FloorClick floorClick) {
        this.floorClick = floorClick;
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull MeasurementAdapter.view_measurement holder, int position) {

        // Both branches set the background and both text colours because holders are recycled. A
        // row that was bound as selected would keep its white text on another row unless it is
        // reset here.
        if (card_position == position) {
            holder.ln_measurement.setBackground(context.getResources().getDrawable(R.drawable.bg_measurement));
            holder.floorPlanName.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.floorPlanSize.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            holder.ln_measurement.setBackground(context.getResources().getDrawable(R.drawable.woodland_border));
            holder.floorPlanName.setTextColor(ContextCompat.getColor(context, R.color.Black));
            holder.floorPlanSize.setTextColor(ContextCompat.getColor(context, R.color.Black));
        }

        FloorPlanItem floorPlanItem = floorPlanItemList.get(position);
        holder.floorPlanName.setText(floorPlanItem.getFloorPlanName());
        holder.floorPlanSize.setText(floorPlanItem.getFloorDimension());

        // The listener captures the position from bind time. Every selection calls
        // notifyDataSetChanged, so rows are rebound and the captured index matches the row again
        // after a tap.
        holder.floorMeasurement.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("all")
            @Override
            public void onClick(View v) {
                if (floorClick != null) {
                    // Example: card_position is 0 and row 2 is tapped. card_position becomes 2 and
                    // onFloorClick(2) runs. notifyDataSetChanged then rebinds all rows, so row 0
                    // goes back to the border style and row 2 is highlighted.
                    card_position = position;
                    floorClick.onFloorClick(card_position);
                    notifyDataSetChanged();
                }

            }
        });
    }

    @NonNull
    @Override
    public view_measurement onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.measurement_layout, parent, false);
        return new view_measurement(view);
    }

    public static class view_measurement extends RecyclerView.ViewHolder {

        LinearLayout ln_measurement;
        TextView floorPlanName, floorPlanSize;
        CardView floorMeasurement;

        public view_measurement(@NonNull View itemView) {
            super(itemView);

            this.floorPlanName = itemView.findViewById(R.id.tvFloorPlanName);
            this.floorPlanSize = itemView.findViewById(R.id.tvFloorPlanSize);
            this.ln_measurement = itemView.findViewById(R.id.ln_measurement);
            this.floorMeasurement = itemView.findViewById(R.id.tvFloorMeasurement);

        }
    }


    /**
     * Receives the index, in the adapter's list, of the card just tapped.
     */
    public interface FloorClick {
        void onFloorClick(int position);
    }
}
