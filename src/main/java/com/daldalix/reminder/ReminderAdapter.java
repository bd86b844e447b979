/*
 * Shows a list of reminders in a RecyclerView, one row per entry, and forwards delete and done
 * taps to a listener set by the caller. Rows are inflated and bound through ButterKnife in
 * onCreateViewHolder. onBindViewHolder then fills each row from the reminder at its position,
 * reading button and status texts by key from PreferenceManager. A reminder whose isReminderMe is
 * true shows the done button; otherwise the button is hidden and a capitalised completed label is
 * shown. updateData swaps in a whole new list and redraws every row.
 */
package com.daldalix.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.MyViewHolder> {
    PreferenceManager preferenceManager;
    /**
     * Held by reference, not copied, and must not be null because getItemCount calls size on it.
     */
    private List<ReminderResponse.Reminder> reminderList;
    /**
     * Stays null until setUpInterFace is called, so taps made before that are ignored.
     */
    private RecyclerOnclickInterFace recyclerOnclick;

    public ReminderAdapter(Context context, List<ReminderResponse.Reminder> reminders) {
        this.reminderList = reminders;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return reminderList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_reminder, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Fills the holder's annotated view fields; without this call tvTitle and the others stay
        // null and onBindViewHolder would throw.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpInterFace(RecyclerOnclickInterFace clickInterFace) {
        this.recyclerOnclick = clickInterFace;
    }

    public void updateData(List<ReminderResponse.Reminder> reminder) {
        this.reminderList = reminder;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is known.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTitle.setText(reminderList.get(position).getReminderText());
        holder.tvDate.setText("On " + reminderList.get(position).getReminderDateView());
        holder.btnDone.setText(preferenceManager.getJSONKeyStringObject("mark_as_complete"));
        // Both branches set the visibility of both views because holders are recycled; otherwise a
        // row last used for a completed reminder would keep its hidden done button.
        if (reminderList.get(position).isReminderMe()) {
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnDone.setVisibility(View.VISIBLE);

        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(Tools.capFirstLetter(preferenceManager.getJSONKeyStringObject("completed")));
            holder.btnDone.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that a recycled holder reports the position it
        // was last bound to; for example, a holder first used for row 3 and rebound for position 7
        // sends 7.
        holder.imgDelete.setOnClickListener(view -> onDeleteClicked(position, view));
        holder.btnDone.setOnClickListener(view -> onDoneClicked(position, view));
    }

    private void onDeleteClicked(int position, View view) {
        if (recyclerOnclick != null) {
            recyclerOnclick.onDeleteClick(position, reminderList.get(position));
        }
    }

    private void onDoneClicked(int position, View view) {
        if (recyclerOnclick != null) {
            recyclerOnclick.onDoneClick(position, reminderList.get(position));
        }
    }

    public interface RecyclerOnclickInterFace {
        void onDeleteClick(int position, ReminderResponse.Reminder reminder);

        void onDoneClick(int position, ReminderResponse.Reminder reminder);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        FincasysTextView tvTitle;
        @BindView(R.id.tvDate)
        FincasysTextView tvDate;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.btnDone)
        FincasysTextView btnDone;
        @BindView(R.id.tvStatus)
        FincasysTextView tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
