/*
 * Lists rule winners in a RecyclerView, with each row showing a round profile picture and a user
 * name. Rows are inflated from a single-user layout, and ButterKnife fills their view fields
 * through the generated binding class for RulesWinneViewModel.
 */
package com.daldalix.housie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.HousieRulesResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class RulesWinnerListAdapter   extends RecyclerView.Adapter<RulesWinnerListAdapter.RulesWinneViewModel>{
    Context context;
    List<HousieRulesResponse.RulewinnerList> rulewinnerLists;
    public RulesWinnerListAdapter(Context context,List<HousieRulesResponse.RulewinnerList> rulewinnerLists){
        this.context =context;
        this.rulewinnerLists = rulewinnerLists;
    }

    @Override
    public int getItemCount() {
        return rulewinnerLists.size();
    }

    @NonNull
    @Override
    public RulesWinneViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new RulesWinneViewModel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesWinneViewModel holder, int position) {
        // The image is loaded through Tools using the adapter's own context rather than the
        // parent's.
        Tools.displayImageProfileCir(context, holder.user_profile_image, rulewinnerLists.get(position).getUser_profile_pic());
        // String concatenation shows a null name as the text null instead of throwing.
        holder.user_name.setText(""+ rulewinnerLists.get(position).getUser_name());
    }
    public class RulesWinneViewModel extends RecyclerView.ViewHolder{
        @BindView(R.id.user_profile_image)
        CircularImageView user_profile_image;
        @BindView(R.id.user_name)
        TextView user_name;
        public RulesWinneViewModel(@NonNull View itemView) {
            super(itemView);
            // Fills the two @BindView fields, which onBindViewHolder relies on having been set
            // before it reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
