/*
 * Shows one card per BHK option and lets the user toggle several of them as a filter. After the
 * constructor, setBhk or refreshData, the fields setBhkList and bhkPositionsList refer to the same
 * list. onBindViewHolder reads that list to choose the primary or grey border. A tap adds or
 * removes the tapped BHK value in the list and hands the list to the Click listener. settUp must
 * be called before any tap, because the handler calls the listener directly.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.response.GetBuilderPropertyResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterBedroomAdapter extends RecyclerView.Adapter<FilterBedroomAdapter.view_filter_bedroom> {

    LayoutInflater layoutInflater;
    List<String> bhkPositionsList = new ArrayList<>();
    Click clickListener;
    List<GetBuilderPropertyResponse.BHKList> bhkList = new ArrayList<>();

    Context context;

    List<String> setBhkList = new ArrayList<>();

    public FilterBedroomAdapter(Context context, ArrayList<String> selectedPosition, List<GetBuilderPropertyResponse.BHKList> bhkList) {
        this.context = context;
        this.setBhkList = selectedPosition;
        this.bhkList = bhkList;
        this.bhkPositionsList = selectedPosition;
    }

    @NonNull
    @Override
    public view_filter_bedroom onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_badroom_filter, parent, false);
        return new view_filter_bedroom(view);
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(@NonNull view_filter_bedroom holder, final int position) {
        holder.txtNoOfBadroom.setText(bhkList.get(position).getNumberOfBhk().toString());

        // Rows are recycled, so the border is reset to grey on every bind before any match can
        // switch it to primary.
        if (!setBhkList.isEmpty()) {
            holder.ln_bhk.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
            for (String checkBhk : setBhkList) {

                // Both sides are trimmed and compared ignoring case, so a stored " 2 BHK" marks
                // the "2 bhk" row as selected.
                if (checkBhk.toLowerCase().trim().equalsIgnoreCase(bhkList.get(position).getNumberOfBhk().toLowerCase().trim())) {
                    holder.ln_bhk.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));

                }
            }
        } else {
            holder.ln_bhk.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
        }


        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // removeIndex ends at the last index whose value equals the tapped BHK ignoring
                // case, and flag false means the value is already selected. For example, ["1","3"]
                // with 3 tapped gives removeIndex 1 and leaves ["1"], while tapping 2 instead
                // gives ["1","3","2"].
                int removeIndex = 0;

                boolean flag = true;
                for (int i = 0; i < bhkPositionsList.size(); i++) {

                    if (bhkPositionsList.get(i).equalsIgnoreCase(bhkList.get(position).getNumberOfBhk())) {
                        flag = false;
                        removeIndex = i;
                    }
                }
                if (!flag) {
                    // Only the entry at removeIndex goes, so a value stored twice keeps one copy
                    // after the tap.
                    bhkPositionsList.remove(removeIndex);
                    holder.ln_bhk.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
                } else {
                    holder.ln_bhk.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));
                    bhkPositionsList.add(bhkList.get(position).getNumberOfBhk());
                }

                // The listener receives the same list object each time, so it sees every later
                // change.
                clickListener.click(bhkPositionsList);
            }
        });

    }

    /**
     * Clears the selection, then replaces the rows. After this the two selection fields share
     * one empty list.
     */
    public void refreshData(List<GetBuilderPropertyResponse.BHKList> data) {

        this.setBhkList = new ArrayList<>();
        bhkPositionsList = this.setBhkList;
        this.bhkList = data;

        notifyDataSetChanged();


    }

    /**
     * Preselects the given BHK values; taps then add to and remove from this same list.
     */
    public void setBhk(ArrayList<String> selected) {
        this.setBhkList = selected;
        this.bhkPositionsList = selected;
        notifyDataSetChanged();
    }

    public void settUp(Click clickListener) {

        this.clickListener = clickListener;

    }

    @Override
    public int getItemCount() {
        return bhkList.size();
    }

    public static class view_filter_bedroom extends RecyclerView.ViewHolder {

        @BindView(R.id.ln_bhk)
        @SuppressLint("")
        LinearLayout ln_bhk;
        TextView txtNoOfBadroom;

        public view_filter_bedroom(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            txtNoOfBadroom = itemView.findViewById(R.id.txtNoOfBadroom);
            ln_bhk = itemView.findViewById(R.id.ln_bhk);
        }
    }

    /**
     * Called after each tap with the whole current list of selected BHK values.
     */
    public interface Click {
        void click(List<String> position);
    }

}
