/*
 * Lists members as rows for picking people to add to a group. Each row shows a gender icon, either
 * an initial-letter badge or a profile image, the designation and the company. Blocked members and
 * members already in the group are greyed out and given no click action. A click on any other row
 * flips that member's selected flag and reports the member through NewChatInterface.click.
 * Selection lives on the shared Member objects in the list. Clicks do nothing until setUpInterface
 * has supplied a listener.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class GroupNewChatAdaptor extends RecyclerView.Adapter<GroupNewChatAdaptor.MyChatNewHolder> {

    private final Context context;
    private NewChatInterface newChatInterface;
    PreferenceManager preferenceManager;
    /**
     * Held by reference, not copied. Selection flags set on clicks change these same Member
     * objects.
     */
    private List<MemberListResponse.Member> list;


    public GroupNewChatAdaptor(Context updateContactActivity, List<MemberListResponse.Member> list) {
        context = updateContactActivity;
        this.list = list;
        preferenceManager = new PreferenceManager(updateContactActivity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position is its own view type, so the recycler only reuses a holder for the position it
     * was created for. onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyChatNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_new_layout, parent, false);
        final MyChatNewHolder holder = new MyChatNewHolder(v);
        // Fills the holder's view fields from the row, so onBindViewHolder can use them without
        // null checks.
        ButterKnife.bind(holder, v);
        return holder;
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    /**
     * Swaps in the new list reference and redraws every row. No item-level change events are sent.
     */
    public void upDateData(List<MemberListResponse.Member> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyChatNewHolder holder, final int position) {
        // The icon appears only for strings longer than one character. For example, "M" hides it.
        // Any such value other than "male" (case ignored), such as "Female" or "other", gets the
        // female icon.
        if (list.get(position).getGender() != null && list.get(position).getGender().length() > 1) {
            holder.ivGender.setVisibility(View.VISIBLE);
            if (list.get(position).getGender().equalsIgnoreCase("male")) {
                holder.ivGender.setImageResource(R.drawable.gender_male);
            } else {
                holder.ivGender.setImageResource(R.drawable.gender_female);
            }
        } else {
            holder.ivGender.setVisibility(View.GONE);
        }

        // A picture path containing "user.png" is treated as having no real photo. The badge with
        // the short name is shown instead of the image. The path must be non-null here.
        if (list.get(position).getUserProfilePic().contains("user.png")) {
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.cir_user_pic.setVisibility(View.GONE);
            holder.txtChar.setText(list.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.cir_user_pic.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
        }

        // Concatenating with an empty string turns the designation into text whatever its type.
        holder.tv_block_number.setText("" + list.get(position).getUserDesignation());
        holder.lyt_company_name.setVisibility(View.VISIBLE);
        holder.txt_company_name.setTextWithMarquee(list.get(position).getCompany_name());
        // Blocked is tested before joined, so a member who is both shows "- Blocked". The click
        // listener is cleared in this branch so a holder bound earlier keeps no old click action.
        if (list.get(position).isBlockStatus()) {
            holder.iv_call.setVisibility(View.GONE);
            holder.tv_count.setVisibility(View.GONE);
            holder.tv_username.setText(Tools.capitalize(list.get(position).getUserFullName()) + " - Blocked");
            Tools.displayImageURL(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
            holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
            holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
            holder.itemView.setOnClickListener(null);
        } else if (list.get(position).isJoinStatus()) {
            holder.iv_call.setVisibility(View.GONE);
            holder.tv_count.setVisibility(View.GONE);

            holder.tv_username.setText(Tools.capitalize(list.get(position).getUserFullName()) + " - All ready added in group");
            holder.itemView.setOnClickListener(null);
            Tools.displayImageURL(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
            holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
            holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
        } else {
            holder.tv_username.setText(Tools.capitalize(list.get(position).getUserFullName()));
            Tools.displayImageURL(context, holder.cir_user_pic, list.get(position).getUserProfilePic());

            holder.iv_call.setVisibility(View.GONE);
            // The lambda captures the position given to this bind call, and handleItemClick uses
            // it to find the member in the list.
            holder.itemView.setOnClickListener(view -> handleItemClick(position, holder, view));
            holder.tv_count.setVisibility(View.GONE);
            if (list.get(position).isSelected()) {
                holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_90));
                holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_90));
                holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        }
    }

    /**
     * Toggles the selection of the member at the given position, ignoring the logged-in user.
     */
    private void handleItemClick(int position, MyChatNewHolder holder, View view) {
        if (newChatInterface != null) {
            // The logged-in user's own row never toggles. IDs are compared ignoring case, and
            // getUserId must be non-null. The selected flag is changed before the callback runs,
            // so the listener receives the member in its new state.
            if (!list.get(position).getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                if (list.get(position).isSelected()) {
                    holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_90));
                    holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    list.get(position).setSelected(false);
                    newChatInterface.click(list.get(position), position);
                    return;
                } else {
                    holder.tv_username.setTextColor(ContextCompat.getColor(context, R.color.grey_90));
                    holder.tv_block_number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    list.get(position).setSelected(true);
                    newChatInterface.click(list.get(position), position);
                }
            }
        }
    }

    /**
     * The fields are package-private so the separate binding class can assign them directly.
     */
    public class MyChatNewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_call)
        ImageView iv_call;
        @BindView(R.id.ivGender)
        ImageView ivGender;
        @BindView(R.id.tv_block_number)
        EmojiTextView tv_block_number;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.cir_user_pic)
        CircularImageView cir_user_pic;
        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.lyt_company_name)
        LinearLayout lyt_company_name;
        @BindView(R.id.txt_company_name)
        FincasysTextView txt_company_name;

        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public MyChatNewHolder(View v) {
            super(v);
        }
    }

    public interface NewChatInterface {
        /**
         * Called after a click changes a member's selected flag. pos is the adapter position
         * captured when the row was bound.
         */
        void click(MemberListResponse.Member member, int pos);

        void isBlock(MemberListResponse.Member member, int pos);
    }

}
