/*
 * Shows the members of a chat group in a RecyclerView, one row per member, and reports taps on a
 * row back through a listener. onCreateViewHolder inflates the row and attaches its views, and
 * onBindViewHolder fills in the gender icon, name, designation, company line and avatar from the
 * member at that position. A flag passed to the constructor decides whether each row shows an
 * extra action icon. The member list can be swapped later through upDateData, and click handlers
 * read the current list when they fire.
 */
package com.daldalix.chat.adaptor;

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
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class ChatGroupDetailsAdapter extends RecyclerView.Adapter<ChatGroupDetailsAdapter.MyChatNewHolder> {
    private final Context context;
    private List<MemberListResponse.Member> list;
    private NewChatInterface newChatInterface;
    /**
     * When true, every row shows iv_count and taps on it go to clickLong; when false, the icon is
     * hidden.
     */
    private final boolean val;
    private PreferenceManager preferenceManager;
    /**
     * Id compared, ignoring case, with each member's id to pick which company-line format that row
     * uses.
     */
    private final String userID;


    public ChatGroupDetailsAdapter(Context context, List<MemberListResponse.Member> groupChatHead, boolean val, String userID) {
        this.context = context;
        this.list = groupChatHead;
        this.val = val;
        this.userID = userID;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyChatNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_detail_list_new_layout, parent, false);
        MyChatNewHolder holder = new MyChatNewHolder(view);
        // Attaches the row's views to the holder's fields once per holder, so later binds reuse
        // them without new lookups.
        ButterKnife.bind(holder, view);
        return holder;
    }

    /**
     * click fires from the picture, the name or the company line; clickLong fires from a plain tap
     * on iv_count, not from a long press.
     */
    public interface NewChatInterface {
        void clickLong(MemberListResponse.Member chatHead);

        void click(MemberListResponse.Member chatHead);
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void upDateData(List<MemberListResponse.Member> groupChatHead) {
        this.list = groupChatHead;
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull MyChatNewHolder holder, int position) {

        // An empty or one-character gender hides the icon; "male" in any case shows the male
        // drawable and any other longer value shows the female one, so "Female" gives the female
        // icon while "F" hides it.
        if (list.get(position).getGender()!=null && list.get(position).getGender().length()>1 ) {
            holder.ivGender.setVisibility(View.VISIBLE);
            if (list.get(position).getGender().equalsIgnoreCase("male")) {
                holder.ivGender.setImageResource(R.drawable.gender_male);
            } else {
                holder.ivGender.setImageResource(R.drawable.gender_female);
            }
        } else {
            holder.ivGender.setVisibility(View.GONE);
        }


        holder.tv_username.setText(Tools.capitalize(list.get(position).getUserFullName()));
        holder.tv_userDesig.setTextWithMarquee(Tools.capitalize(list.get(position).getUserDesignation()));
        // The matching member gets the company name plus the stored group_admin label in
        // parentheses; others get company and unit joined by a hyphen, so "North" and "101" give
        // "North-101".
        if (userID.equalsIgnoreCase(list.get(position).getUserId())) {
            holder.tv_block_number.setTextWithMarquee(
                    list.get(position).getCompany_name() + " (" +
                            preferenceManager.getJSONKeyStringObject("group_admin") + ")");
        } else {
            holder.tv_block_number.setTextWithMarquee(list.get(position).getCompany_name() + "-" + list.get(position).getUnitName());
        }


        // Default avatar: show the member's initials instead of the picture
        if (list.get(position).getUserProfilePic().contains("user.png")) {
            // Both views are set in each branch because recycled holders keep the visibility left
            // by the previous member.
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.cir_user_pic.setVisibility(View.GONE);
            holder.txtChar.setText(list.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.cir_user_pic.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
        }


        if (val) {
            holder.iv_count.setVisibility(View.VISIBLE);
            // The handler captures this bind's position and reads the list when tapped, so it
            // reports whichever member sits at that index then.
            holder.iv_count.setOnClickListener(view -> {
                if (newChatInterface != null) {
                    newChatInterface.clickLong(list.get(position));
                }
            });
        } else {
            holder.iv_count.setVisibility(View.GONE);
        }
        holder.cir_user_pic.setOnClickListener(view -> {
            // The listener is checked at tap time, so one registered after binding still receives
            // the click.
            if (newChatInterface != null) {
                newChatInterface.click(list.get(position));
            }
        });
        holder.tv_username.setOnClickListener(view -> {
            if (newChatInterface != null) {
                newChatInterface.click(list.get(position));
            }
        });
        holder.tv_block_number.setOnClickListener(view -> {
            if (newChatInterface != null) {
                newChatInterface.click(list.get(position));
            }
        });
    }


    @SuppressLint({"NonConstantResourceId", "CustomViewStyleable"})
    public class MyChatNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_block_number)
        FincasysTextView tv_block_number;
        @BindView(R.id.tv_username)
        FincasysTextView tv_username;
        @BindView(R.id.tv_userDesig)
        FincasysTextView tv_userDesig;
        @BindView(R.id.cir_user_pic)
        CircularImageView cir_user_pic;
        @BindView(R.id.iv_count)
        ImageView iv_count;

        @BindView(R.id.ivGender)
        ImageView ivGender;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;




        public MyChatNewHolder(View view) {
            super(view);
        }
    }
}
