/*
 * Lists family members awaiting approval as RecyclerView rows showing a profile photo, first name,
 * relation and status message. onCreateViewHolder inflates item_pending_view_family_member and
 * binds the holder's views, and onBindViewHolder fills them from the member at that position. A
 * tapped row passes its member to the PendingFamilyInterface registered through setUp.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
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
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.List;

public class PendingFamilyRequestAdapter extends RecyclerView.Adapter<PendingFamilyRequestAdapter.MyHolderRequest> {
    /**
     * The caller's list, held by reference; this adapter does not modify it, and its size sets the
     * row count.
     */
    private final List<FamilyMemberResponse.Member> memberList;
    private final Context context;
    /**
     * Null until setUp is called. The row click handler calls it without a check, so it must be
     * set before rows are tapped.
     */
    private PendingFamilyInterface pendingFamilyInterface;

    public interface PendingFamilyInterface {
        void click(FamilyMemberResponse.Member member);
    }

    public void setUp(PendingFamilyInterface pendingFamilyInterface) {
        this.pendingFamilyInterface = pendingFamilyInterface;
    }

    public PendingFamilyRequestAdapter(List<FamilyMemberResponse.Member> memberList, Context context) {
        this.memberList = memberList;
        this.context = context;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyHolderRequest extends RecyclerView.ViewHolder {

        @BindView(R.id.familyMemberAdapterIvFamilyMemberProfile)
        CircularImageView familyMemberAdapterIvFamilyMemberProfile;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberName)
        FincasysTextView familyMemberAdapterTvFamilyMemberName;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberRelation)
        TextView familyMemberAdapterTvFamilyMemberRelation;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberStatus)
        TextView familyMemberAdapterTvFamilyMemberStatus;

        public MyHolderRequest(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @NonNull
    @Override
    public MyHolderRequest onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_view_family_member, parent, false);
        MyHolderRequest myHolder = new MyHolderRequest(v);
        ButterKnife.bind(myHolder, v);

        return myHolder;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull final MyHolderRequest holder, final int position) {

        holder.familyMemberAdapterTvFamilyMemberName.setTextWithMarquee(Tools.toCamelCase(memberList.get(position).getUserFirstName()));


        // A missing or empty relation name clears the text; otherwise a recycled holder would keep
        // the relation of the row it showed before. A non-empty relation is shown in parentheses.
        if (memberList.get(position).getMemberRelationName() != null && memberList.get(position).getMemberRelationName().length() > 0) {
            holder.familyMemberAdapterTvFamilyMemberRelation.setText("("+Tools.toCamelCase(memberList.get(position).getMemberRelationName())+")");
        } else {
            holder.familyMemberAdapterTvFamilyMemberRelation.setText("");
        }

        Tools.displayImageProfile(context, holder.familyMemberAdapterIvFamilyMemberProfile, memberList.get(position).getUserProfile());

        // The status appears only when the message is non-empty. INVISIBLE, unlike GONE, keeps the
        // view's space reserved in the layout.
        if (memberList.get(position).getUser_status_msg() != null && memberList.get(position).getUser_status_msg().length() > 0) {
            holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.VISIBLE);
            holder.familyMemberAdapterTvFamilyMemberStatus.setText(memberList.get(position).getUser_status_msg());
        } else {
            holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.INVISIBLE);
        }
        // The position is captured at bind time, so a tap reports the member at that index of
        // memberList.
        holder.itemView.setOnClickListener(view -> pendingFamilyInterface.click(memberList.get(position)));

    }
}
