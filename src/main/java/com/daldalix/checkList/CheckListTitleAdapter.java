/*
 * Lists checklist titles, marking each with a checked or unchecked icon according to its answered
 * state, and passes row taps with the row's position and item to a callback set through SetUp. The
 * isSummary flag, which only the three-argument constructor sets, hides each row's trailing
 * layout. Rows are bound straight from the constructor's list, so later changes to that list
 * appear only after the adapter is notified.
 */
package com.daldalix.checkList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.CheckListResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class CheckListTitleAdapter extends RecyclerView.Adapter<CheckListTitleAdapter.ViewHolder> {
    List<CheckListResponse.Check> workReportList;
    Context context;
    OnAdapterItemClick onAdapterItemClick;
    PreferenceManager preferenceManager;
    /**
     * Stays false with the two-argument constructor, so the trailing layout is then shown on every
     * row.
     */
    boolean isSummary=false;

    public CheckListTitleAdapter(Context context, List<CheckListResponse.Check> workReportList) {
        this.context = context;
        this.workReportList = workReportList;
        preferenceManager = new PreferenceManager(context);
    }

    public CheckListTitleAdapter(Context context, List<CheckListResponse.Check> workReportList, boolean isSummary) {
        this.context = context;
        this.workReportList = workReportList;
        this.isSummary = isSummary;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Listeners read this field on each tap rather than at bind time, so a callback set after rows
     * are bound still gets clicks. While it is null, taps do nothing.
     */
    public void SetUp(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    public int getItemCount() {
        return workReportList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_check_list_title_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
        final CheckListResponse.Check response = workReportList.get(position);
        // Visibility is set in both branches because holders are recycled, and a layout hidden for
        // a summary row would otherwise stay hidden.
        if (isSummary)
            holder.relLayEnd.setVisibility(View.GONE);
        else
            holder.relLayEnd.setVisibility(View.VISIBLE);

        holder.tvWorkQuestion.setText(response.getCheckListTitle());

        // Answered rows show imgCheck and others show imgUnCheck. tvAddMore is hidden in both
        // cases, and both branches attach the same click handling, so only the icons depend on the
        // answer.
        if (response.getIsAnswer()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgUnCheck.setVisibility(View.GONE);
            holder.tvAddMore.setVisibility(View.GONE);
            // The position and response captured here are the ones from this bind, and they are
            // what the callback receives on a tap.
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (onAdapterItemClick != null)
                        onAdapterItemClick.onClick(position, response);
                }
            });
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.imgUnCheck.setVisibility(View.VISIBLE);
            holder.tvAddMore.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (onAdapterItemClick != null)
                        onAdapterItemClick.onClick(position, response);
                }
            });
        }


    }

    /**
     * Holds the row views, which ButterKnife.bind fills by their ids in
     * raw_check_list_title_template.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        @BindView(R.id.imgUnCheck)
        ImageView imgUnCheck;
        @BindView(R.id.tvWorkQuestion)
        TextView tvWorkQuestion;
        @BindView(R.id.relLayEnd)
        RelativeLayout relLayEnd;
        @BindView(R.id.tvAddMore)
        TextView tvAddMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's position and its check item.
     */
    public interface OnAdapterItemClick {
        void onClick(int position, CheckListResponse.Check item);
    }

}
