/*
 * Shows members in a RecyclerView, one row per member with a name, an optional designation, a
 * subtitle with its icon, and either a profile photo or an initials badge. Rows are inflated and
 * bound through ButterKnife, then filled from the current list. Taps and long presses hand the
 * member back through NewChatInterface. upDateData swaps the list and redraws every row, and
 * setUpInterface must be called before a row is tapped.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class SearchMemberAdapter extends RecyclerView.Adapter<SearchMemberAdapter.MyChatNewHolder> {

    /**
     * Receiver for row taps and long presses; it stays null until setUpInterface is called.
     */
    private NewChatInterface newChatInterface;
    private final Context context;
    /**
     * Rows in display order. The caller's list is stored by reference, and upDateData replaces it
     * as a whole.
     */
    private List<MemberListResponse.Member> list;


    public SearchMemberAdapter(Context context, List<MemberListResponse.Member> albums) {
        this.context = context;
        this.list = albums;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyChatNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_list_search_view, parent, false);
        MyChatNewHolder sub = new MyChatNewHolder(view);
        // Fills the holder's annotated fields; without this call every view field would stay null
        // and onBindViewHolder would fail.
        ButterKnife.bind(sub, view);
        return sub;
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    /**
     * Replaces the list and redraws all rows, since no per-item change information is kept.
     */
    public void upDateData(List<MemberListResponse.Member> items) {
        list = items;
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyChatNewHolder holder, final int position) {

        // Prefixing with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.tv_username.setTextWithMarquee("" + list.get(position).getTitle());
        // The designation line is hidden when there is no designation, so it takes no space in the
        // row.
        if (list.get(position).getUserDesignation() != null) {
            holder.tv_userDesig.setVisibility(View.VISIBLE);
            holder.tv_userDesig.setTextWithMarquee("" + list.get(position).getUserDesignation());
        } else {
            holder.tv_userDesig.setVisibility(View.GONE);
        }

        holder.tv_block_number.setTextWithMarquee("" + list.get(position).getSub_title());

        // A picture path containing user.png is treated as the default avatar, and the member's
        // short name is shown in a badge instead. Any other path is loaded into the circular
        // image.
        if (list.get(position).getUserProfilePic().contains("user.png")) {
            holder.cir_user_pic.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(list.get(position).getShort_name());
        } else {
            holder.cir_user_pic.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImageURL(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
        }
        Tools.displayImageOriginal(context, holder.iv_icon, list.get(position).getSub_title_icon());


        // The listener captures this bind's position, so it reports the member at that index when
        // the row was bound.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                newChatInterface.click(list.get(position));
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            if (newChatInterface != null)
                newChatInterface.clickLong(list.get(position));
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    public class MyChatNewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_number)
        FincasysTextView tv_block_number;
        @BindView(R.id.tv_username)
        FincasysTextView tv_username;
        @BindView(R.id.tv_userDesig)
        FincasysTextView tv_userDesig;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.cir_user_pic)
        CircularImageView cir_user_pic;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public MyChatNewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for a tap and a long press on a member row.
     */
    public interface NewChatInterface {
        void click(MemberListResponse.Member member);

        void clickLong(MemberListResponse.Member member);
    }
}
