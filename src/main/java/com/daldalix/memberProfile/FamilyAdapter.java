/*
 * Shows family members in a RecyclerView, one row per NewMemberResponse.Member. onCreateViewHolder
 * inflates a row and binds its views into a FamilyMemberHolder. onBindViewHolder then fills in the
 * name and relation and picks either a photo or initials. It also shows or hides the message and
 * call buttons and sends taps to the MemberClick listener that setUpInterFace stores. The adapter
 * keeps the caller's list itself, so changes to that list show after a notify call.
 */
package com.daldalix.memberProfile;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.helper.NewFamilyMemberHelper;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.FamilyMemberHolder> {

    /**
     * Null until setUpInterFace is called, and every tap handler calls it without a check, so the
     * listener must be set before rows can be tapped.
     */
    private MemberClick memberClick;
    Context context;
    /**
     * The caller's list instance is stored as is; getItemCount reads its size directly, so it must
     * not be null.
     */
    List<NewMemberResponse.Member> memberList;
    PreferenceManager preferenceManager;

    public FamilyAdapter(Context context, List<NewMemberResponse.Member> memberList) {
        this.context = context;
        this.memberList = memberList;
        // Preferences come from the application instance, not from the context argument, and are
        // read again on every bind.
        preferenceManager = new PreferenceManager(AppLevel.getInstance());
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @NonNull
    @Override
    public FamilyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_member_family, parent, false);
        FamilyAdapter.FamilyMemberHolder viewHolder = new FamilyAdapter.FamilyMemberHolder(view);
        // Fills the holder's @BindView fields; without this call every field is null and
        // onBindViewHolder would throw.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    public void setUpInterFace(MemberClick memberClick) {
        this.memberClick = memberClick;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void updateData(List<NewFamilyMemberHelper> vendorList) {

        notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public void onBindViewHolder(@NonNull FamilyMemberHolder holder, int position) {

        holder.tvFamilyMemberName.setTextWithMarquee(Tools.capitalize(memberList.get(position).getUserFirstName()));
        holder.tvFamilyMemberRelation.setText(Tools.capitalize(memberList.get(position).getMemberRelationView()));
        // A picture path containing "user.png" counts as having no photo, so the initials from
        // getShort_name show instead. Both branches set both visibilities because recycled holders
        // keep the state of their last row. A null picture path throws here.
        if (memberList.get(position).getUserProfilePic().contains("user.png")) {
            holder.ivFamilyMemberProfile.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(memberList.get(position).getShort_name());
        } else {
            holder.ivFamilyMemberProfile.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImageProfile(context, holder.ivFamilyMemberProfile, memberList.get(position).getUserProfilePic());
        }

        // The message button shows only when getMenuChat() is false and the status is exactly "1",
        // ignoring case. A null status, "0", or getMenuChat() true all hide it.
        if (!preferenceManager.getMenuChat()) {
            if (memberList.get(position).getUserStatus() != null && memberList.get(position).getUserStatus().equalsIgnoreCase("1")) {
                holder.llBtnMessage.setVisibility(View.VISIBLE);
            } else {
                holder.llBtnMessage.setVisibility(View.GONE);
            }
        } else {
            holder.llBtnMessage.setVisibility(View.GONE);
        }

        // The lambda captures the position passed to this bind call and reads the member from
        // memberList at tap time.
        holder.llProfile.setOnClickListener(view -> {
            memberClick.onClick(position, memberList.get(position));
        });
        // Uses the same "user.png" test as above, so a tap on the photo is forwarded only when a
        // real photo is shown.
        holder.ivFamilyMemberProfile.setOnClickListener(view -> {
            if (!memberList.get(position).getUserProfilePic().contains("user.png")) {
                memberClick.onClick(position, memberList.get(position));
            }
        });

        // The call button needs a mobile number longer than two characters: "12" hides it, "123"
        // shows it. The listener is only set in the visible branch, and a GONE button cannot be
        // tapped.
        if (memberList.get(position).getUserMobile() !=null &&memberList.get(position).getUserMobile().length()>2){
            holder.llBtnCall.setVisibility(View.VISIBLE);
            holder.llBtnCall.setOnClickListener(view -> {
                memberClick.onCallClick(position, memberList.get(position));
            });
        }else {
            holder.llBtnCall.setVisibility(View.GONE);
        }

        // Set on every bind, even when the button was hidden above.
        holder.llBtnMessage.setOnClickListener(view -> {
            memberClick.onMessageClick(position, memberList.get(position));
        });

    }

    /**
     * Fields are package-private so the binding class can assign and clear them directly.
     */
    @SuppressLint({"NonConstantResourceId"})
    public static class FamilyMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFamilyMemberName)
        FincasysTextView tvFamilyMemberName;
        @BindView(R.id.tvFamilyMemberRelation)
        TextView tvFamilyMemberRelation;
        @BindView(R.id.ivFamilyMemberProfile)
        CircularImageView ivFamilyMemberProfile;
        @BindView(R.id.llBtnCall)
        FloatingActionButton llBtnCall;
        @BindView(R.id.llBtnMessage)
        FloatingActionButton llBtnMessage;

        @BindView(R.id.llProfile)
        LinearLayout llProfile;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;


        public FamilyMemberHolder(View view) {
            super(view);
        }
    }

    /**
     * Every callback gets the row position and the member object at that position.
     */
    public interface MemberClick {

        void onCallClick(int position, NewMemberResponse.Member member);

        void onMessageClick(int position, NewMemberResponse.Member member);

        void onClick(int position, NewMemberResponse.Member member);

        void onICardClick(int position, NewMemberResponse.Member member);

    }

}
