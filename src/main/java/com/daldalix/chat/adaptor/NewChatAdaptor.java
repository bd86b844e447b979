/*
 * Feeds a RecyclerView with member rows, a text filter and a set of selected rows. The full data
 * sits in list, and the rows on screen come from listSearch. search rebuilds listSearch from list,
 * and upDateData resets both lists to new data. Selections are stored by row position;
 * toggleSelection changes them, and onBindViewHolder draws them through toggleCheckedIcon. Taps
 * and long presses on a row go to the NewChatInterface set with setUpInterface.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewChatAdaptor extends RecyclerView.Adapter<NewChatAdaptor.MyChatNewHolder> {
    private final Context context;
    /**
     * Keys are positions in the list currently shown, with true for selected; unselected positions
     * are deleted rather than stored as false. Keys are not remapped when search or upDateData
     * replaces the shown list.
     */
    private final SparseBooleanArray selected_items;
    /**
     * Full data; search always filters from this list, not from the last result.
     */
    private List<MemberListResponse.Member> list;
    /**
     * Null until setUpInterface is called; only the long-click handler checks for that.
     */
    private NewChatInterface newChatInterface;
    /**
     * -1 means no pending toggle; set by toggleSelection and reset when that position is next
     * drawn by toggleCheckedIcon.
     */
    private int current_selected_idx = -1;
    /**
     * Read by getItemCount and onBindViewHolder; it is the same object as list except after a
     * search that found matches.
     */
    private List<MemberListResponse.Member> listSearch;

    public NewChatAdaptor(Context context, List<MemberListResponse.Member> list) {
        this.context = context;
        this.list = list;
        this.listSearch = list;
        selected_items = new SparseBooleanArray();
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    /**
     * Shows the checked view for selected items and the image otherwise.
     */
    private void toggleCheckedIcon(MyChatNewHolder view_holder, int position) {
        // The default false makes a position that was never selected show the image rather than
        // the check mark.
        if (selected_items.get(position, false)) {
            view_holder.lyt_image.setVisibility(View.GONE);
            view_holder.lyt_checked.setVisibility(View.VISIBLE);
        } else {
            view_holder.lyt_checked.setVisibility(View.GONE);
            view_holder.lyt_image.setVisibility(View.VISIBLE);
        }
        // The toggled index lasts only until that row is bound again after notifyItemChanged.
        if (current_selected_idx == position) resetCurrentIndex();
    }

    public void clearSelections() {
        selected_items.clear();
        // Every visible row rebinds, so each one switches back from the check mark to the image.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        // Equals the number of selected rows, because toggleSelection deletes a key instead of
        // storing false.
        return selected_items.size();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not the full data.
        return listSearch.size();
    }

    @NonNull
    @Override
    public MyChatNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_new_layout, parent, false);
        MyChatNewHolder holder = new MyChatNewHolder(view);
        // Fills the holder's view fields, which onBindViewHolder needs before it runs.
        ButterKnife.bind(holder, view);
        return holder;
    }


    /**
     * Trims the query, then shows either the matching rows, or rlt_hide in place of the
     * RecyclerView when nothing matches. For example, " ann " becomes "ann" and keeps any member
     * whose full name contains "ann" in any case. An empty query restores the full list.
     */
    public void search(CharSequence s1, RelativeLayout rlt_hide, RecyclerView recycleView) {
        try {
            String s = s1.toString();
            s = s.trim();
            if (s.isEmpty()) {
                listSearch = list;
                recycleView.setVisibility(View.VISIBLE);
                rlt_hide.setVisibility(View.GONE);

            } else {
                List<MemberListResponse.Member> data = new ArrayList<>();
                // True exactly when data is non-empty.
                boolean isMatched = false;
                for (MemberListResponse.Member member : list) {

                    // The full name needs only a substring match, but the unit name must equal the
                    // whole query, ignoring case: "a-101" matches a unit "A-101" but not "A-1011".
                    if ((member.getUserFullName().toLowerCase().contains((s.toLowerCase())) ||
                            member.getUnitName().toLowerCase().equalsIgnoreCase((s.toLowerCase())))) {
                        data.add(member);
                        isMatched = true;
                    }
                }
                if (isMatched) {
                    listSearch = data;
                    recycleView.setVisibility(View.VISIBLE);
                    rlt_hide.setVisibility(View.GONE);
                } else {
                    // With no match, listSearch keeps its previous contents and only the two views
                    // swap visibility.
                    recycleView.setVisibility(View.GONE);
                    rlt_hide.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    /**
     * With isReset true the position is always removed; otherwise its selected state flips. Only
     * that row is redrawn.
     */
    public void toggleSelection(int pos, boolean isReset) {
        current_selected_idx = pos;
        if (isReset) {
            selected_items.delete(pos);
        } else {
            if (selected_items.get(pos, false)) {
                selected_items.delete(pos);
            } else {
                selected_items.put(pos, true);
            }
        }
        notifyItemChanged(pos);
    }

    /**
     * Drops any active filter, because both lists point at the new data; selected positions are
     * kept.
     */
    public void upDateData(List<MemberListResponse.Member> list) {
        this.list = list;
        this.listSearch = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyChatNewHolder holder, int position) {
        // Rows whose flag equals "2" (in any case) load their picture with displayImageURLGroup
        // and hide the call icon. They take taps on the whole item view, while other rows take
        // them on lyt_parent.
        if (listSearch.get(position).getFlag() != null && listSearch.get(position).getFlag().equalsIgnoreCase("2")) {
            if (listSearch.get(position).getCompany_name() != null && listSearch.get(position).getCompany_name().length() > 0) {
                // A non-empty company name is appended in parentheses, for example "Name (Firm)".
                holder.tv_username.setText(listSearch.get(position).getUserFullName() + " (" + listSearch.get(position).getCompany_name() + ")");
            } else {
                // Concatenating with "" shows the text "null" when the name is null.
                holder.tv_username.setText("" + listSearch.get(position).getUserFullName());
            }
            holder.tv_block_number.setText("" + listSearch.get(position).getMsgData());
            Tools.displayImageURLGroup(context, holder.cir_user_pic, listSearch.get(position).getUserProfilePic());
            holder.iv_call.setImageResource(R.drawable.group_of_users);
            holder.iv_call.setVisibility(View.GONE);
            // The lambda captures the position at bind time, but it reads listSearch only when
            // tapped, so it gets whatever list is shown then.
            holder.itemView.setOnClickListener(view -> newChatInterface.click(listSearch.get(position), position));
            // The count badge shows only for a non-null value other than "0"; its text is set even
            // when it is hidden.
            if (listSearch.get(position).getChatCount() != null && !listSearch.get(position).getChatCount().equalsIgnoreCase("0")) {
                holder.tv_count.setText(listSearch.get(position).getChatCount());
                holder.tv_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_count.setText(listSearch.get(position).getChatCount());
                holder.tv_count.setVisibility(View.GONE);
            }
            holder.lyt_checked.setVisibility(View.GONE);
            holder.lyt_image.setVisibility(View.VISIBLE);
        } else {
            if (listSearch.get(position).getCompany_name() != null && listSearch.get(position).getCompany_name().length() > 0) {
                holder.tv_username.setText(listSearch.get(position).getUserFullName() + " (" + listSearch.get(position).getCompany_name() + ")");
            } else {
                holder.tv_username.setText("" + listSearch.get(position).getUserFullName());
            }
            holder.tv_block_number.setText("" + listSearch.get(position).getMsgData());
            // A picture URL containing "user.png" is replaced by a view showing the member's short
            // name.
            if (listSearch.get(position).getUserProfilePic().contains("user.png")) {
                holder.rlt_char.setVisibility(View.VISIBLE);
                holder.cir_user_pic.setVisibility(View.GONE);
                holder.txtChar.setText(listSearch.get(position).getShort_name());
            } else {
                holder.rlt_char.setVisibility(View.GONE);
                holder.cir_user_pic.setVisibility(View.VISIBLE);
                Tools.displayImageProfile(context, holder.cir_user_pic, listSearch.get(position).getUserProfilePic());
            }
            // The call icon appears only when publicMobile is non-null and not "1"; tapping it
            // passes the member's mobile number to Tools.callDialer.
            if (listSearch.get(position).getPublicMobile() != null && !listSearch.get(position).getPublicMobile().equalsIgnoreCase("1")) {
                holder.iv_call.setImageResource(R.drawable.ic_call_black_24dp);
                holder.iv_call.setVisibility(View.VISIBLE);
                holder.iv_call.setOnClickListener(view -> Tools.callDialer(context, listSearch.get(position).getUser_mobile()));
            } else {
                holder.iv_call.setVisibility(View.GONE);
            }
            holder.lyt_parent.setOnClickListener(view -> newChatInterface.click(listSearch.get(position), position));
            if (listSearch.get(position).getChatCount() != null && !listSearch.get(position).getChatCount().equalsIgnoreCase("0")) {
                holder.tv_count.setText(listSearch.get(position).getChatCount());
                holder.tv_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_count.setText(listSearch.get(position).getChatCount());
                holder.tv_count.setVisibility(View.GONE);
            }

        }
        // The activated state follows the selection set in both branches.
        holder.lyt_parent.setActivated(selected_items.get(position, false));
        // Runs after both branches, so it overrides the visibility that the flag-"2" branch set
        // for lyt_checked and lyt_image.
        toggleCheckedIcon(holder, position);

        holder.lyt_parent.setOnLongClickListener(v -> {
            if (newChatInterface != null) {
                newChatInterface.onItemLongClick(listSearch.get(position), position);
            }
            // Returning true consumes the long press, so it does not also fire the tap listener.
            return true;
        });

    }

    /**
     * Callbacks the host supplies for row taps and long presses; each passes the member together
     * with its position in the shown list.
     */
    public interface NewChatInterface {
        void onItemLongClick(MemberListResponse.Member member, int position);

        void clear();

        void click(MemberListResponse.Member member, int position);
    }

    /**
     * Static, so it holds no reference to the adapter; its fields stay null until ButterKnife.bind
     * runs in onCreateViewHolder.
     */
    static public class MyChatNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_call)
        ImageView iv_call;
        @BindView(R.id.tv_block_number)
        EmojiTextView tv_block_number;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.cir_user_pic)
        CircularImageView cir_user_pic;
        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.lyt_image)
        LinearLayout lyt_image;

        @BindView(R.id.lyt_checked)
        LinearLayout lyt_checked;

        @BindView(R.id.lyt_parent)
        View lyt_parent;

        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public MyChatNewHolder(View itemView) {
            super(itemView);
        }
    }
}
