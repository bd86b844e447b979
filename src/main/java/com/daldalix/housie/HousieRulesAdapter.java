/*
 * Fills a list of housie rules, one row per rule, with its name, points, localized total and
 * claimed counts, a claim button and a winners link. Both row actions call back into the hosting
 * screen by casting the context to TicketViewActivity, so the adapter works only when created with
 * that activity as its context.
 */
package com.daldalix.housie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.HousieRulesResponse;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class HousieRulesAdapter extends RecyclerView.Adapter<HousieRulesAdapter.RulesViewHolder> {

    Context context;
    List<HousieRulesResponse.Rule> rules;

    PreferenceManager preferenceManager;

    public HousieRulesAdapter(Context context, List<HousieRulesResponse.Rule> transactions) {
        this.context = context;
        this.rules = transactions;
        // Used only to look up localized labels by key for each row.
        preferenceManager = new PreferenceManager(context);

    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, whose reference the adapter keeps.
        return rules.size();
    }

    @NonNull
    @Override
    public RulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housie_rules, parent, false);
        return new RulesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesViewHolder holder, int position) {
        HousieRulesResponse.Rule list = rules.get(position);
        holder.button.setText(preferenceManager.getJSONKeyStringObject("claim"));
        holder.RuleName.setText(list.getRuleName());
        holder.RulePoints.setText(list.getRulePoints());
        holder.TotalPlayer.setText(preferenceManager.getJSONKeyStringObject("total_prizes")+" : "+list.getTotalPlayer());
        holder.ClaimPlayer.setText(preferenceManager.getJSONKeyStringObject("claim_prizes")+" : "+list.getClaimPlayer());

        // A null or empty winner list makes the link INVISIBLE, which hides it but keeps its space
        // in the row.
        if (list.getRulewinnerLists() != null && list.getRulewinnerLists().size() > 0) {
            holder.WinnerList.setVisibility(View.VISIBLE);
            holder.WinnerList.setText(preferenceManager.getJSONKeyStringObject("view_winners"));
        } else {
            holder.WinnerList.setVisibility(View.INVISIBLE);
        }

        // Set on every bind, this listener passes this rule's winner list and name to
        // ShowWinnerList.
        holder.WinnerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TicketViewActivity) context).ShowWinnerList(list.getRulewinnerLists(), list.getRuleName());

            }
        });

        // The claim button is hidden once claims equal the total; for example, total 5 and claimed
        // 5 hide it, while total 5 and claimed 3 show it.
        if(list.getTotalPlayer().equals(list.getClaimPlayer())){
            holder.button.setVisibility(View.GONE);

        } else {
            holder.button.setVisibility(View.VISIBLE);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TicketViewActivity) context).ClaimTicket(Integer.parseInt(list.getMasterRuleId()), list.getRulePoints(),position);
            }
        });


    }

    /**
     * Looks up the row's views once and keeps them for reuse across binds.
     */
    public class RulesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Item_Click_Listener item_click_listener;
        Button button;
        TextView RuleName, RulePoints,TotalPlayer,ClaimPlayer, WinnerList;
        public RulesViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_claim);
            RuleName = itemView.findViewById(R.id.Rule_name);
            RulePoints = itemView.findViewById(R.id.Rule_point);
            TotalPlayer = itemView.findViewById(R.id.total_Player);
            ClaimPlayer = itemView.findViewById(R.id.Claim_player);
            WinnerList = itemView.findViewById(R.id.winner_list);
            itemView.setOnClickListener(this);
        }

        public void SetItemclickLiner(Item_Click_Listener listener) {
            this.item_click_listener = listener;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Two overloads: one carries a winner list string with a rule name, the other a claim id with
     * ticket points.
     */
    public interface Item_Click_Listener {
        void onClick(String WinnerListString, String RullName);

        void onClick(int getClaimticket, String TiacketPoint);
    }
}
