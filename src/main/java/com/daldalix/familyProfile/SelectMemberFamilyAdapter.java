/*
 * Shows family members as selectable cards and reports which one the user taps. onCreateViewHolder
 * inflates a row and binds its views. onBindViewHolder draws each row from the member's clicked
 * flag. A tap clears every flag, marks the tapped member and hands it to the SelectMemberInterface
 * set through setUp. The list is held by reference, so the flags it changes are seen by whoever
 * passed it in. update() redraws all rows after a change.
 */
package com.daldalix.familyProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectMemberFamilyAdapter extends RecyclerView.Adapter<SelectMemberFamilyAdapter.MemberFamilyHolder> {

    private final Context context;
    /**
     * Held as given; getItemCount and every bind read it directly, so the caller's changes show
     * after update().
     */
    private final List<FamilyMemberResponse.Member> list;
    /**
     * Stays null until setUp is called, and a row tap calls it without a null check, so setUp must
     * come before the first tap.
     */
    private SelectMemberInterface selectMemberInterface;

    public SelectMemberFamilyAdapter(Context context, List<FamilyMemberResponse.Member> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MemberFamilyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_selection_raw, parent, false);
        MemberFamilyHolder holder = new MemberFamilyHolder(v);
        // Runs the generated binding for the holder, filling cir_profile, tv_user_name and
        // lin_root before the holder is returned.
        ButterKnife.bind(holder, v);
        return holder;
    }

    @SuppressLint("NofityDataSetChanged")
    public void setUp(SelectMemberInterface selectMemberInterface) {
        this.selectMemberInterface = selectMemberInterface;
    }

    public interface SelectMemberInterface {
        void click(boolean status, FamilyMemberResponse.Member currentSelect);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void update() {
        notifyDataSetChanged();
    }

    @SuppressLint({"NewApi", "NonConstantResourceId"})
    @Override
    public void onBindViewHolder(@NonNull MemberFamilyHolder holder, int position) {
        Tools.displayImageProfile(context, holder.cir_profile, list.get(position).getUserProfile());
        holder.tv_user_name.setText(list.get(position).getUserFirstName() + " " + list.get(position).getUserLastName());
        // A marked member gets the primary-coloured card with a white name and border; any other
        // member gets the plain card with grey text and border.
        if (list.get(position).isClicked()) {
            holder.lin_root.setBackground(ContextCompat.getDrawable(context, R.drawable.card_bg_primarycolor));
            holder.tv_user_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.cir_profile.setBorderColor(ContextCompat.getColor(context, R.color.white));
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    set();
                    // set() has just cleared every flag, so after this line exactly one member is
                    // marked and the status passed on is true. Example: with three members and the
                    // second tapped, the flags become false, true, false.
                    list.get(position).setClicked(true);
                    selectMemberInterface.click(list.get(position).isClicked(), list.get(position));
                }
            });
        } else {
            holder.lin_root.setBackground(ContextCompat.getDrawable(context, R.drawable.card_bg));
            holder.tv_user_name.setTextColor(ContextCompat.getColor(context, R.color.grey_60));
            holder.cir_profile.setBorderColor(ContextCompat.getColor(context, R.color.grey_60));
            holder.itemView.setOnClickListener(new OnSingleClickListener() {

                @Override
                public void onSingleClick(View v) {
                    set();
                    list.get(position).setClicked(true);
                    selectMemberInterface.click(list.get(position).isClicked(), list.get(position));
                }
            });
        }

    }

    /**
     * Resets the selection so a new tap replaces the previous one rather than adding to it.
     */
    private void set() {
        for (FamilyMemberResponse.Member m : list) {
            m.setClicked(false);
        }
    }

    public class MemberFamilyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircleImageView cir_profile;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_user_name;
        @BindView(R.id.lin_root)
        LinearLayout lin_root;

        public MemberFamilyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
