/*
 * Binds a list of group members to rows showing a name, a block line and a capital first letter in
 * place of a picture. Each bind resets the shared row layout, hiding the designation, icon and
 * picture views. It also attaches fresh tap and long-press listeners that read the callback field
 * at the moment of the touch, so setUpInterface may be called before or after rows appear. Callers
 * swap the data with upDateData, which redraws every row.
 */
package com.daldalix.fireChat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.utils.FincasysTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

/**
 * The members of a group chat: name, block and the name's first letter. A tap is reported; a long
 * press is reported only to the group's admin and never for the admin's own row (to remove that
 * member).
 */
public class GroupDetailsMemberListAdapter extends RecyclerView.Adapter<GroupDetailsMemberListAdapter.MemberHolder> {

    private final Context context;
    private List<MembersData> list;
    private final boolean isAdmin;
    private final String myChatUserId;
    /**
     * Null until setUpInterface runs; while null, taps and long presses do nothing.
     */
    private NewChatInterface newChatInterface;

    public GroupDetailsMemberListAdapter(Context context, List<MembersData> list, boolean isAdmin, String myChatUserId) {
        this.context = context;
        this.list = list;
        this.isAdmin = isAdmin;
        this.myChatUserId = myChatUserId;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.member_list_search_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        MembersData member = list.get(position);
        // A null name becomes empty so the letter step below cannot fail; "ravi" gives the letter
        // "R", and an empty name gives no letter.
        String name = member.getUserName() == null ? "" : member.getUserName();
        holder.tv_username.setText(name);
        holder.tv_block_number.setText(member.getUserBlockName());
        // Rows are recycled, so every visibility is set on each bind rather than left over from a
        // previous member.
        holder.tv_userDesig.setVisibility(View.GONE);
        holder.iv_icon.setVisibility(View.GONE);
        holder.cir_user_pic.setVisibility(View.GONE);
        holder.rlt_char.setVisibility(View.VISIBLE);
        holder.txtChar.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());

        holder.itemView.setOnClickListener(v -> {
            if (newChatInterface != null) {
                // getAdapterPosition is read at tap time, so it follows later inserts or removals;
                // it can be NO_POSITION (-1) while a change is pending.
                newChatInterface.click(member, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Case-insensitive match of this user's chat id; with a null id no row counts as own,
            // so an admin could long-press every row.
            boolean own = myChatUserId != null && myChatUserId.equalsIgnoreCase(member.getUserChatId());
            if (isAdmin && !own && newChatInterface != null) {
                newChatInterface.clickLong(member, holder.getAdapterPosition());
                return true;
            }
            // Returning false leaves the long press unconsumed for non-admins, for the admin's own
            // row, and when no callback is set.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void upDateData(List<MembersData> list) {
        // Keeps the given list itself, not a copy, and redraws all rows.
        this.list = list;
        notifyDataSetChanged();
    }

    public interface NewChatInterface {
        void click(MembersData membersData, int position);

        void clickLong(MembersData membersData, int position);
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final FincasysTextView tv_username;
        final FincasysTextView tv_block_number;
        final FincasysTextView tv_userDesig;
        final FincasysTextView txtChar;
        final ImageView iv_icon;
        final CircularImageView cir_user_pic;
        final RelativeLayout rlt_char;

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_block_number = itemView.findViewById(R.id.tv_block_number);
            tv_userDesig = itemView.findViewById(R.id.tv_userDesig);
            txtChar = itemView.findViewById(R.id.txtChar);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            cir_user_pic = itemView.findViewById(R.id.cir_user_pic);
            rlt_char = itemView.findViewById(R.id.rlt_char);
        }
    }
}
