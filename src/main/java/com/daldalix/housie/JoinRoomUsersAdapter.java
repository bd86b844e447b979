/*
 * Lists the users who have joined a housie room, one row each with a circular profile image, the
 * user name and the points value. Rows are read straight from the JoinUser list passed to the
 * constructor. Each holder binds its three views through ButterKnife in its constructor, and
 * onBindViewHolder fills them by position with no click handling.
 */
package com.daldalix.housie;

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
import com.daldalix.networkResponce.HousieJoinRoomResponce;
import com.daldalix.utils.Tools;

import java.util.List;

public class JoinRoomUsersAdapter extends RecyclerView.Adapter<JoinRoomUsersAdapter.JoinUserModel> {
    List<HousieJoinRoomResponce.JoinUser> joinUsers;
    Context context;

    public JoinRoomUsersAdapter(List<HousieJoinRoomResponce.JoinUser> joinUsers, Context context) {
        this.joinUsers = joinUsers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // joinUsers must be non-null; an empty list shows no rows.
        return joinUsers.size();
    }

    @NonNull
    @Override
    public JoinUserModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_user_list, parent, false);
        JoinUserModel joinUserModel = new JoinUserModel(view);
        return joinUserModel;
    }

    @Override
    public void onBindViewHolder(@NonNull JoinUserModel holder, int position) {
        // The context passed to the constructor is used to load the profile picture into the
        // circular view.
        Tools.displayImageProfileCir(context, holder.ImgPlayerProfile, joinUsers.get(position).getUserProfile());
        // Prefixing an empty string turns the name into text, whatever it holds, before it is set.
        holder.TxtPlyerName.setText("" + joinUsers.get(position).getUserName());
        holder.TxtCoin.setText(joinUsers.get(position).getUserPoints());
    }

    public class JoinUserModel extends RecyclerView.ViewHolder {
        @BindView(R.id.ImgPlayerProfile)
        CircularImageView ImgPlayerProfile;
        @BindView(R.id.TxtPlyerName)
        TextView TxtPlyerName;
        @BindView(R.id.TxtCoin)
        TextView TxtCoin;

        public JoinUserModel(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView here, so the holder is ready as soon as
            // onCreateViewHolder returns it.
            ButterKnife.bind(this, itemView);
        }
    }
}
