/*
 * Shows family members in a RecyclerView, one row per FamilyMemberResponse.Member.
 * onCreateViewHolder inflates item_view_family_member and binds its views into a
 * FamilyMemberHolder through ButterKnife. onBindViewHolder then fills in the name, relation and
 * picture, and decides from the member's status which action buttons, status text and row-tap
 * action apply. Clicks are forwarded to the MemberClick installed by setUpInterFace, which must be
 * set before any row is tapped because the listeners call it without a null check. The adapter
 * reads the constructor's list directly, so callers change that list and then call updateData to
 * redraw.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.helper.NewFamilyMemberHelper;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.FamilyMemberHolder> {
    /**
     * The same list object the caller passed in. It must not be null, since getItemCount calls
     * size on it.
     */
    List<FamilyMemberResponse.Member> memberList;
    Context context;
    private MemberClick memberClick;
    PreferenceManager preferenceManager ;
    /**
     * "1", in any letter case, hides the familyMemberAdapterLin_btn block on every row; null or
     * any other value shows it.
     */
    String memberStatus;

    /**
     * Row-action callbacks. Each one receives the adapter position captured when the row was
     * bound, together with the member at that position.
     */
    public interface MemberClick {
        void onEdit(int position, FamilyMemberResponse.Member member);
        void onDelete(FamilyMemberResponse.Member member, int position);
        void onViewMember(int position, FamilyMemberResponse.Member member);
        void onViewApproval(int position, FamilyMemberResponse.Member member);
        void onShare(FamilyMemberResponse.Member member, int position);
        void onViewProfile(int position, FamilyMemberResponse.Member member);
    }

    /**
     * preferenceManager is used only to read the approval-required message for the toast in
     * onBindViewHolder.
     */
    public FamilyMemberAdapter(Context context, List<FamilyMemberResponse.Member> items,String memberStatus) {
        this.context = context;
        this.memberList = items;
        this.memberStatus = memberStatus;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @NonNull
    @Override
    public FamilyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_family_member, parent, false);
        FamilyMemberHolder vh = new FamilyMemberHolder(v);
        // Fills the holder's @BindView fields. Before this call they are null, because the holder
        // constructor only calls super.
        ButterKnife.bind(vh, v);
        return vh;
    }

    public void setUpInterFace(MemberClick memberClick) {
        this.memberClick = memberClick;
    }

    // The list argument is not used; only a refresh is triggered.
    public void updateData(List<NewFamilyMemberHelper> list) {
        notifyDataSetChanged();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SdCardPath"})
    @Override
    public void onBindViewHolder(@NonNull FamilyMemberHolder holder, int position) {
        //Setting name
        holder.familyMemberAdapterTvFamilyMemberName.setTextWithMarquee(Tools.toCamelCase(memberList.get(position).getUserFirstName()));

        //Setting Relation
        if (memberList.get(position).getMemberRelationName() != null && memberList.get(position).getMemberRelationName().length() > 0) {
            // The camel-cased relation is wrapped in parentheses. A null or empty name sets empty
            // text explicitly, so a recycled row does not keep the previous member's relation.
            holder.familyMemberAdapterTvFamilyMemberRelation.setText("(" + Tools.toCamelCase(memberList.get(position).getMemberRelationName()) + ")");
        } else {
            holder.familyMemberAdapterTvFamilyMemberRelation.setText("");
        }

        //Setting image
        if (memberList.get(position).getUserProfile().contains("user.png")) {
            // A profile URL containing "user.png" counts as having no picture: the badge showing
            // getShort_name appears and the image view is hidden. getUserProfile must not be null,
            // since contains is called on it directly.
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.familyMemberAdapterIvFamilyMemberProfile.setVisibility(View.GONE);
            holder.txtChar.setText(memberList.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.familyMemberAdapterIvFamilyMemberProfile.setVisibility(View.VISIBLE);
            // Both branches set both visibilities because a recycled row keeps whatever the
            // previous member left showing.
            Tools.displayImageProfile(context, holder.familyMemberAdapterIvFamilyMemberProfile, memberList.get(position).getUserProfile());
        }

        //Setting listeners
       holder.familyMemberAdapterLlBtnEdit.setOnClickListener(v -> memberClick.onEdit(position, memberList.get(position)));

        // Profile-image and share clicks go through OnSingleClickListener, while edit and delete
        // clicks use plain lambdas.
        holder.familyMemberAdapterIvFamilyMemberProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                memberClick.onViewProfile(position, memberList.get(position));

            }
        });

        // None of the status branches below change the delete button's visibility.
        holder.familyMemberAdapterLlBtnDelete.setOnClickListener(view -> memberClick.onDelete(memberList.get(position), position));
        holder.familyMemberAdapterLlBtnShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                memberClick.onShare(memberList.get(position), position);

            }
        });

        // Status "0" (compared ignoring case) takes the pending path; getUserStatus must not be
        // null. Both pending sub-branches show the status message and hide edit and share.
        if (memberList.get(position).getUserStatus().equalsIgnoreCase("0")) {
            if (memberList.get(position).isYouCanAppove()) {
                holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.VISIBLE);
                holder.familyMemberAdapterTvFamilyMemberStatus.setText(memberList.get(position).getUser_status_msg());

                holder.familyMemberAdapterLlBtnEdit.setVisibility(View.GONE);
                holder.familyMemberAdapterLlBtnShare.setVisibility(View.GONE);


                // When the user may approve this member, tapping the row opens the approval
                // callback.
                holder.itemView.setOnClickListener(v -> memberClick.onViewApproval(position, memberList.get(position)));
            } else {
                holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.VISIBLE);
                holder.familyMemberAdapterTvFamilyMemberStatus.setText(memberList.get(position).getUser_status_msg());


                holder.familyMemberAdapterLlBtnEdit.setVisibility(View.GONE);
                holder.familyMemberAdapterLlBtnShare.setVisibility(View.GONE);

                // Otherwise a tap only shows an error toast with the "admin_approval_required"
                // text read from preferences.
                holder.itemView.setOnClickListener(view -> Tools.toast(context, preferenceManager.getJSONKeyStringObject("admin_approval_required"), VariableBag.ERROR));
            }
        } else {
            // INVISIBLE rather than GONE keeps the status text's space in the layout for
            // non-pending members.
            holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.INVISIBLE);

            holder.familyMemberAdapterLlBtnEdit.setVisibility(View.VISIBLE);
            holder.familyMemberAdapterLlBtnShare.setVisibility(View.VISIBLE);


            // For any status other than "0", tapping the row reports onViewMember.
            holder.itemView.setOnClickListener(view -> {
                memberClick.onViewMember(position, memberList.get(position));
            });
        }

        // Runs after the status branches and depends only on memberStatus, so this block looks the
        // same on every row whatever each member's own status is.
        if (memberStatus != null && memberStatus.equalsIgnoreCase("1")) {
            holder.familyMemberAdapterLin_btn.setVisibility(View.GONE);
        } else {
            holder.familyMemberAdapterLin_btn.setVisibility(View.VISIBLE);
        }

    }

    //====================Member Holder=========
    public class FamilyMemberHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-visible because
         * FamilyMemberAdapter$FamilyMemberHolder_ViewBinding assigns them directly; each id here
         * must match a lookup there.
         */
        @BindView(R.id.familyMemberAdapterIvFamilyMemberProfile)
        CircularImageView familyMemberAdapterIvFamilyMemberProfile;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberName)
        FincasysTextView familyMemberAdapterTvFamilyMemberName;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberRelation)
        TextView familyMemberAdapterTvFamilyMemberRelation;
        @BindView(R.id.familyMemberAdapterLlBtnEdit)
        LinearLayout familyMemberAdapterLlBtnEdit;
        @BindView(R.id.familyMemberAdapterLlBtnDelete)
        LinearLayout familyMemberAdapterLlBtnDelete;
        @BindView(R.id.familyMemberAdapterLlBtnShare)
        LinearLayout familyMemberAdapterLlBtnShare;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberStatus)
        TextView familyMemberAdapterTvFamilyMemberStatus;
        @BindView(R.id.familyMemberAdapterLin_btn)
        LinearLayout familyMemberAdapterLin_btn;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        /**
         * Performs no view lookup itself; the annotated fields stay null until ButterKnife.bind
         * runs in onCreateViewHolder.
         */
        public FamilyMemberHolder(View view) {
            super(view);
        }
    }


}
