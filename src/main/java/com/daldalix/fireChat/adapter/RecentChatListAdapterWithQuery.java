/*
 * Binds recent chats to rows, and every row shows the last message. A one-to-one chat shows the
 * other member's name with a letter badge. A group shows its name and, when one is set, its
 * picture; otherwise it gets a letter badge. The current user's chat id is read from preferences
 * when the first row is created and is used to tell the other member apart. Rows in the selection
 * list swap their image area for a check mark; membership is by object identity, because
 * RecentChat does not override equals. Only click and longClick of the callback are called here.
 */
package com.daldalix.fireChat.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chats: for a one-to-one chat the other member's name, for a group its name and
 * picture, then the last message. Selected rows show a check mark. A tap reports the chat, the
 * other member (one-to-one only) and whether it is one-to-one; a long press starts selecting.
 */
public class RecentChatListAdapterWithQuery extends RecyclerView.Adapter<RecentChatListAdapterWithQuery.RecentHolder> {

    private final List<RecentChat> list;
    /**
     * Starts empty, so no row is checked until setSelectedIds is called.
     */
    private List<RecentChat> selectedIds = new ArrayList<>();
    private RecentChatInterFace recentChatInterFace;
    private String myChatUserId;

    public RecentChatListAdapterWithQuery(List<RecentChat> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Read here because the constructor gets no Context; RecyclerView creates a holder before
        // binding it, so the id is loaded before otherMember first uses it.
        if (myChatUserId == null) {
            myChatUserId = new PreferenceManager(parent.getContext()).getChatUserId();
        }
        return new RecentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_new_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentHolder holder, int position) {
        RecentChat recentChat = list.get(position);
        MembersData other = otherMember(recentChat);
        // A one-to-one chat with no other member found, or a group with no name, shows an empty
        // name and no letter.
        String name = recentChat.isSingle()
                ? (other != null && other.getUserName() != null ? other.getUserName() : "")
                : (recentChat.getRecentGroupName() != null ? recentChat.getRecentGroupName() : "");
        holder.tv_username.setText(name);
        holder.tv_block_number.setText(recentChat.getRecentMsg());
        holder.tv_count.setVisibility(View.GONE);
        holder.iv_call.setVisibility(View.GONE);

        // One-to-one chats never show a picture here, only the letter badge.
        String picture = recentChat.isSingle() ? null : recentChat.getRecentGroupProfile();
        if (picture != null && picture.length() > 0) {
            holder.cir_user_pic.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImage(holder.itemView.getContext(), holder.cir_user_pic, picture);
        } else {
            holder.cir_user_pic.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        }

        // Identity check: a separate object with the same fields does not count as selected.
        boolean selected = selectedIds.contains(recentChat);
        holder.lyt_checked.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.lyt_image.setVisibility(selected ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> {
            if (recentChatInterFace != null) {
                // other is null for groups, and for a one-to-one chat whose member list is missing
                // or holds only this user.
                recentChatInterFace.click(recentChat, other, recentChat.isSingle());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (recentChatInterFace != null) {
                recentChatInterFace.longClick(recentChat);
            }
            // Always consumes the long press, even when no callback is set.
            return true;
        });
    }

    /** In a one-to-one chat, the member who is not this user. */
    private MembersData otherMember(RecentChat recentChat) {
        if (!recentChat.isSingle() || recentChat.getUserDataList() == null) {
            return null;
        }
        for (MembersData member : recentChat.getUserDataList()) {
            // Returns the first member whose chat id differs from this user's, ignoring case; with
            // id "ABC" and members "abc" then "XYZ", it returns "XYZ". If this user's id is
            // unknown, the first member is returned.
            if (myChatUserId == null || !myChatUserId.equalsIgnoreCase(member.getUserChatId())) {
                return member;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setUpInterface(RecentChatInterFace recentChatInterFace) {
        this.recentChatInterFace = recentChatInterFace;
    }

    /** Marks these chats as selected. */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIds(List<RecentChat> selectedIds) {
        // Keeps the caller's list itself; later changes to it show only after another notify.
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public interface RecentChatInterFace {
        void click(RecentChat recentChat, MembersData userData, boolean isSingle);

        void longClick(RecentChat recentChat);

        void dataChanged();

        void deleteChat(RecentChat recentChat);

        void error();
    }

    static class RecentHolder extends RecyclerView.ViewHolder {
        final TextView tv_username;
        final TextView tv_block_number;
        final TextView tv_count;
        final ImageView iv_call;
        final CircularImageView cir_user_pic;
        final RelativeLayout rlt_char;
        final FincasysTextView txtChar;
        final LinearLayout lyt_image;
        final LinearLayout lyt_checked;

        RecentHolder(@NonNull View itemView) {
            super(itemView);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_block_number = itemView.findViewById(R.id.tv_block_number);
            tv_count = itemView.findViewById(R.id.tv_count);
            iv_call = itemView.findViewById(R.id.iv_call);
            cir_user_pic = itemView.findViewById(R.id.cir_user_pic);
            rlt_char = itemView.findViewById(R.id.rlt_char);
            txtChar = itemView.findViewById(R.id.txtChar);
            lyt_image = itemView.findViewById(R.id.lyt_image);
            lyt_checked = itemView.findViewById(R.id.lyt_checked);
        }
    }
}
