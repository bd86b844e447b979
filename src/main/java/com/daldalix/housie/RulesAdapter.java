/*
 * Shows a list of rule rows in a RecyclerView, inflating each row from one layout and copying a
 * rule's name, points and player count into three text views when it is bound. The adapter holds
 * the list passed to it, so its size and items are read fresh on each count and bind call.
 */
package com.daldalix.housie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.HousieRulesResponse;

import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RulesViewHolder>{
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    List<HousieRulesResponse.Rule> rules;
    Context context;
    public RulesAdapter( Context context,List<HousieRulesResponse.Rule> rules) {
        this.context = context;
        this.rules = rules;
    }
    @Override
    public int getItemCount() {
        return rules.size();
    }

    @NonNull
    @Override
    public RulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches the row
        // itself; the parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housie_rules_two, parent, false);
        return new RulesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within the size it last read from
        // getItemCount.
        HousieRulesResponse.Rule rl = rules.get(position);
        holder.RuleName.setText(rl.getRuleName());
        holder.RulePoints.setText(rl.getRulePoints());
        holder.TotalPlayer.setText(rl.getTotalPlayer());
    }

    public class RulesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView RuleName,RulePoints,TotalPlayer;
        Item_Click_Listener item_click_listener;
        public RulesViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once here and kept in the holder, so binding does no view
            // searches.
            RuleName = itemView.findViewById(R.id.Rule_name);
            RulePoints = itemView.findViewById(R.id.Rule_point);
            TotalPlayer = itemView.findViewById(R.id.total_Player);
            //regi the click listner
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
        public void SetItemclickLiner(Item_Click_Listener item_click_listener)
        {
            this.item_click_listener = item_click_listener;
        }
    }
    public interface Item_Click_Listener {
        void onClick(String item_id, String item_name);
        void onClick(int pos, String item_name);
    }
}
