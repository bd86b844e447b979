/*
 * Lists the users who liked a news feed post. Each row shows a profile picture or a short-name
 * badge, a border colour chosen by liker type, and a "name(block)" label. The constructor's list
 * is kept as given, and onBindViewHolder reads each row from it by position. Taps on the picture
 * or the name pass the row's user id to the likeClickInterface set through setUpListner, and do
 * nothing while none is set.
 */
package com.daldalix.adapter;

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
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.myHolder> {
    private final Context context;
    private likeClickInterface likeClickInterface;
    /**
     * Likes shown by the adapter, fixed at construction and never replaced.
     */
    private final List<NewsFeedResponse.Like> feId;

    public LikeListAdapter(List<NewsFeedResponse.Like> likeList, Context context) {
        this.feId = likeList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return feId.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_like_list, parent, false);
        myHolder holder = new myHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpListner(likeClickInterface like) {
        likeClickInterface = like;
    }

    @SuppressLint({"RecyclerView", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint({"RecyclerView", "NewApi"}) int position) {
        // A picture URL containing "user.png" counts as having no photo: the circle image is
        // hidden and the short name is shown in rlt_char instead.
        if (feId.get(position).getUserProfilePic().contains("user.png")) {
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.cir_profile.setVisibility(View.GONE);
            holder.txtChar.setText(feId.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.cir_profile.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.cir_profile, feId.get(position).getUserProfilePic());
        }
        // Like-by type "1" gets a colorPrimary border. Null or any other value gets white. The
        // border is set even when the circle image is hidden.
        if(feId.get(position).getLikeByType()!=null && feId.get(position).getLikeByType().equalsIgnoreCase("1")) {
            holder.cir_profile.setBorderColor(context.getColor(R.color.colorPrimary));
        }else
        {
            holder.cir_profile.setBorderColor(context.getColor(R.color.white));
        }
        // Both listeners read feId at the bound position when tapped, and they report the same
        // user id.
        holder.cir_profile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (likeClickInterface != null)
                    likeClickInterface.profile(feId.get(position).getUser_id());
            }
        });
        holder.tv_user_name.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (likeClickInterface != null)
                    likeClickInterface.profile(feId.get(position).getUser_id());
            }
        });
        // For example, user "A" in block "B" shows as A(B). A null block name is printed as null
        // by string concatenation.
        holder.tv_user_name.setText(feId.get(position).getUser_name() + "(" + feId.get(position).getBlock_name() + ")");
    }

    public interface likeClickInterface {
        void profile(String id);
    }
    public static class myHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.linLayLikeClick)
        LinearLayout linLayLikeClick;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public myHolder(View itemView) {
            super(itemView);
        }
    }
}
