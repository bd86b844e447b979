/*
 * Shows one row per schedule day, each with an arrow and a nested RecyclerView of that day's time
 * slots drawn by SubScheduleAdapter. Tapping a row that has slots toggles the nested list and
 * turns the arrow. Rows without slots get no click handler and hide both. Each holder records the
 * layout's starting visibility and rotation, so a recycled row is reset to that state when it is
 * bound again.
 */
package com.daldalix.facility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.FacilityFullDetailsResponse;

import java.util.List;

public class SchedualeAdapter extends RecyclerView.Adapter<SchedualeAdapter.SchedularViewModel> {
    List<FacilityFullDetailsResponse.ScheduleNew> schedules;
    Context  context;

    public SchedualeAdapter(List<FacilityFullDetailsResponse.ScheduleNew> schedules, Context context) {
        this.schedules = schedules;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // schedules must not be null; the count is the number of days.
        return schedules.size();
    }

    @NonNull
    @Override
    public SchedularViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facility_schedule, parent, false);
        return new SchedularViewModel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchedularViewModel holder, int position) {
        holder.txt_day.setText(schedules.get(position).getDayName() + "");
        //hide line if last item
        if(position == schedules.size() - 1){
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // A null or empty slot list takes the else branch.
        if(schedules.get(position).getTimeSlot() != null && schedules.get(position).getTimeSlot().size() > 0){

            holder.iv_down.setVisibility(View.VISIBLE);
            // Resets the recycled holder to the layout defaults captured in its constructor,
            // undoing any expand or collapse left over from the row it showed before.
            holder.recy_sub.setVisibility(holder.defaultSubVisibility);
            holder.iv_down.setRotation(holder.defaultArrowRotation);
            holder.recy_sub.setHasFixedSize(true);
            // A new layout manager and a new slot adapter are created on every bind of the row.
            holder.recy_sub.setLayoutManager(new LinearLayoutManager(context));
            SubScheduleAdapter subScheduleAdapter = new SubScheduleAdapter(schedules.get(position).getTimeSlot(), context);
            holder.recy_sub.setAdapter(subScheduleAdapter);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    // The nested list's visibility is the only toggle state: when expanded the
                    // arrow sits at 0 degrees, and when collapsed it sits at -90.
                    if (holder.recy_sub.getVisibility() == View.GONE) {
                        holder.recy_sub.setVisibility(View.VISIBLE);
                        holder.iv_down.setRotation(0);
                    } else {
                        holder.recy_sub.setVisibility(View.GONE);
                        holder.iv_down.setRotation(-90);
                    }

                }
            });
        }else{
            // Clearing the listener keeps a recycled holder from keeping the toggle set up for an
            // earlier row that had slots.
            holder.itemView.setOnClickListener(null);
            holder.recy_sub.setVisibility(View.GONE);
            holder.iv_down.setVisibility(View.GONE);
        }
    }


    public class SchedularViewModel extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_day)
        TextView txt_day;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.recy_sub)
        RecyclerView recy_sub;
        @BindView(R.id.iv_down)
        ImageView iv_down;
        /**
         * Both values are read from the freshly inflated layout, before any bind changes them, and
         * serve as the reset state in onBindViewHolder.
         */
        int defaultSubVisibility;
        float defaultArrowRotation;

        public SchedularViewModel(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultSubVisibility = recy_sub.getVisibility();
            defaultArrowRotation = iv_down.getRotation();
        }


    }
}
