/*
 * Shows an array of reason strings in a RecyclerView, one platform text row per reason. Whatever
 * is registered through setUp gets the tapped reason's text, so the caller sees the string itself
 * and not its index.
 */
package com.daldalix.timeline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reasons a post or user can be reported, one per row. A tap hands the reason's text to the
 * listener.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    private final Context context;
    private final String[] reasons;
    private ClickReport clickReport;

    public ReportAdapter(Context context, String[] reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform simple_list_item_1 layout is used, and its single TextView has the id text1
        // that ReportHolder looks up.
        return new ReportHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        // The string is captured here, so a tap sends the text of this row.
        String reason = reasons[position];
        holder.textView.setText(reason);
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read at tap time, which means setUp also works after rows are
            // bound. Taps made before setUp are ignored.
            if (clickReport != null) {
                clickReport.clickR(reason);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of an exception.
        return reasons == null ? 0 : reasons.length;
    }

    public void setUp(ClickReport clickReport) {
        this.clickReport = clickReport;
    }

    public interface ClickReport {
        void clickR(String value);
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ReportHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
