/*
 * Shows each family member as a row with profile picture, full name and relation. getData returns
 * the same list object the adapter was built with, so the caller reads exactly the members shown.
 * The list is fixed at construction and must not be null, because getItemCount reads its size.
 */
package com.daldalix.familyProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.Tools;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

/** The family members that move with the account when the chosen member becomes primary. */
public class SwitchPrimaryAccountAdapter extends RecyclerView.Adapter<SwitchPrimaryAccountAdapter.MemberHolder> {

    private final Context context;
    private final List<FamilyMemberResponse.Member> members;

    public SwitchPrimaryAccountAdapter(Context context, List<FamilyMemberResponse.Member> members) {
        this.context = context;
        this.members = members;
    }

    /**
     * This is the list passed to the constructor, not a copy.
     */
    public List<FamilyMemberResponse.Member> getData() {
        return members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_switch_primary_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        FamilyMemberResponse.Member member = members.get(position);
        // First and last name are joined by one space; a null part prints as "null", e.g. "First
        // null".
        holder.tvMemberName.setText(member.getUserFirstName() + " " + member.getUserLastName());
        holder.tvMemberRelation.setText(member.getMemberRelationName());
        // The profile picture is loaded into the circular view through Tools.displayImageProfile.
        Tools.displayImageProfile(context, holder.imgMemberProfile, member.getUserProfile());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final CircularImageView imgMemberProfile;
        final TextView tvMemberName;
        final TextView tvMemberRelation;

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            imgMemberProfile = itemView.findViewById(R.id.imgMemberProfile);
            tvMemberName = itemView.findViewById(R.id.tvMemberName);
            tvMemberRelation = itemView.findViewById(R.id.tvMemberRelation);
        }
    }
}
