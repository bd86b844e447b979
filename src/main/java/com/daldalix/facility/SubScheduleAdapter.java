/*
 * Lists one day's time slots, one row per slot, showing only each slot's opening time in the
 * txt_day view of item_facility_sub_schedule. SchedualeAdapter creates one instance each time it
 * binds a day row whose slot list is non-empty.
 */
package com.daldalix.facility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.FacilityFullDetailsResponse;

import java.util.List;

public class SubScheduleAdapter extends RecyclerView.Adapter<SubScheduleAdapter.SchedarViewModel> {
    List<FacilityFullDetailsResponse.TimeSlotNew> schedules;
    Context  context;

    public SubScheduleAdapter(List<FacilityFullDetailsResponse.TimeSlotNew> schedules, Context context) {
        this.schedules = schedules;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list passed in by SchedualeAdapter has already been checked to be non-null and
        // non-empty.
        return schedules.size();
    }

    @NonNull
    @Override
    public SchedarViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facility_sub_schedule, parent, false);
        return new SchedarViewModel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchedarViewModel holder, int position) {
        // Only the opening time is shown; appending "" turns the value into text whatever its
        // type.
        holder.txt_day.setText(schedules.get(position).getOpeningTime()+ "");
    }


    public class SchedarViewModel extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_day)
        TextView txt_day;

        public SchedarViewModel(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
