/*
 * Shows checklist questions as checkboxes and stores each tick in the backing list as the answer
 * "1" or "0", so the list passed to the constructor itself holds the answers. Each bind first
 * forces the item's answer to "1" or "0" to match the box, then attaches a listener that writes
 * later toggles into the same item. getLastAns hands that same list back for callers to read. The
 * two constructors differ only in the isSummary flag.
 */
package com.daldalix.checkList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.CheckListResponse;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class CheckListQuestionAdapter extends RecyclerView.Adapter<CheckListQuestionAdapter.ViewHolder> {
    List<CheckListResponse.CheckListQuestion> workReportList;
    Context context;
    OnAdapterItemClick onAdapterItemClick;
    PreferenceManager preferenceManager;
    boolean isSummary=false;

    public CheckListQuestionAdapter(Context context, List<CheckListResponse.CheckListQuestion> workReportList) {
        this.context = context;
        this.workReportList = workReportList;
        preferenceManager = new PreferenceManager(context);
    }

    public CheckListQuestionAdapter(Context context, List<CheckListResponse.CheckListQuestion> workReportList, boolean isSummary) {
        this.context = context;
        this.workReportList = workReportList;
        this.isSummary = isSummary;
        preferenceManager = new PreferenceManager(context);
    }

    public void SetUp(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException on the
        // first layout pass.
        return workReportList.size();
    }

    /**
     * Returns the live list, not a copy, so it already holds every toggle made so far and the "0"
     * values written for items whose answer was not "1" when bound.
     */
    public List<CheckListResponse.CheckListQuestion> getLastAns() {
        return workReportList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_check_list_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        holder.chQuestion.setText(workReportList.get(position).getCheckListQuestion());
        // Detach the listener of a recycled holder so setChecked does not update the previous item
        holder.chQuestion.setOnCheckedChangeListener(null);
        // Only exactly "1", ignoring case, counts as checked. For example, null, "" or "yes" shows
        // an unchecked box and is rewritten to "0", while "1" stays "1". Items never bound keep
        // whatever value they arrived with.
        if (workReportList.get(position).getCheckListAnswer() != null && workReportList.get(position).getCheckListAnswer().equalsIgnoreCase("1")) {
            holder.chQuestion.setChecked(true);
            workReportList.get(position).setCheckListAnswer("1");
        } else {
            holder.chQuestion.setChecked(false);
            workReportList.get(position).setCheckListAnswer("0");
        }
        // The lambda captures the position from this bind, so a toggle writes to the item this
        // holder was last bound to.
        holder.chQuestion.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                workReportList.get(position).setCheckListAnswer("1");
            } else {
                workReportList.get(position).setCheckListAnswer("0");
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chQuestion)
        CheckBox chQuestion;

        /**
         * Fills chQuestion from itemView, which throws if the inflated row has no R.id.chQuestion
         * view.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position and its question; SetUp stores the implementation.
     */
    public interface OnAdapterItemClick {
        void onClick(int position, CheckListResponse.CheckListQuestion item);
    }

}
