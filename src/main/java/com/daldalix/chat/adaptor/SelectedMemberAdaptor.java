/*
 * Shows a RecyclerView row for each member in a given list: the name, then either a profile
 * picture or the short name, and a delete icon. The delete icon and the picture both report the
 * member and its position through the click callback. There is no filter or selection state;
 * upDateData swaps the list and redraws every row.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.List;

public class SelectedMemberAdaptor extends RecyclerView.Adapter<SelectedMemberAdaptor.MyChatNewHolder> {
    private final Context context;
    /**
     * Read directly on every bind, so upDateData only needs to replace the reference and notify.
     */
    private List<MemberListResponse.Member> list;
    private NewChatInterface newChatInterface;

    public SelectedMemberAdaptor(Context context, List<MemberListResponse.Member> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyChatNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_selected_member_new_layout, parent, false);
        MyChatNewHolder holder = new MyChatNewHolder(view);
        // Fills the holder's view fields before onBindViewHolder uses them.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpInterface(NewChatInterface newChatInterface) {
        this.newChatInterface = newChatInterface;
    }

    public void upDateData(List<MemberListResponse.Member> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyChatNewHolder holder, int position) {
        holder.tv_username.setText(Tools.capitalize(list.get(position).getUserFullName()));
        // Same rule as NewChatAdaptor: a URL containing "user.png" shows the short name instead of
        // loading the picture.
        if (list.get(position).getUserProfilePic().contains("user.png")) {
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.cir_user_pic.setVisibility(View.GONE);
            holder.txtChar.setText(list.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.cir_user_pic.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.cir_user_pic, list.get(position).getUserProfilePic());
        }
        // The delete icon and the picture both call the same callback, so the host cannot tell
        // which one was tapped. Before setUpInterface is called, taps do nothing.
        holder.iv_delete.setOnClickListener(view -> {
            if (newChatInterface != null) {
                newChatInterface.click(list.get(position), position);
            }
        });
        holder.cir_user_pic.setOnClickListener(v -> {
            if (newChatInterface != null) {
                newChatInterface.click(list.get(position), position);
            }
        });
    }

    public interface NewChatInterface {
        void click(MemberListResponse.Member member, int position);
    }

    /**
     * Not static, unlike NewChatAdaptor's holder, so each holder keeps a reference to its adapter.
     */
    public class MyChatNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_username)
        TextView tv_username;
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
}
