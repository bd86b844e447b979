/*
 * Shows a list of SliderResponse members, each as a name plus either a loaded profile picture or a
 * box holding the member's short name. onCreateViewHolder binds the holder's annotated fields
 * before any bind runs. onBindViewHolder sets both containers' visibility on every call, so a
 * recycled row never shows both. A tap passes the member at that position to the MembersInterFace
 * given to setUp, if one has been set.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class MemberHomeAdapter extends RecyclerView.Adapter<MemberHomeAdapter.MyHolder> {

    private List<SliderResponse.Member> list;
    /**
     * Optional listener; taps do nothing while it is null.
     */
    private MembersInterFace vendorInterFace;
    private Context context;
    private PreferenceManager preferenceManager;

    public MemberHomeAdapter(List<SliderResponse.Member> list, Context context) {
        this.list = list;
        this.context = context;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_home, parent, false);
        MyHolder holder = new MyHolder(view);
        // The holder constructor does not bind, so the annotated fields are only filled by this
        // call.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUp(MembersInterFace vendorInterFace) {
        this.vendorInterFace = vendorInterFace;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getUserFullName());
        // Members without an own picture get their initials instead
        if (list.get(position).getUserProfilePic().contains("user.png")) {
            // Both containers get an explicit visibility in each branch because a recycled holder
            // may come from a row of the other kind.
            holder.rlt_profile_pic.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);

            holder.txtChar.setText(list.get(position).getShort_name());
        } else {
            holder.rlt_profile_pic.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            // The picture is loaded only on this branch, where its container is visible.
            Tools.displayImageProfile(context, holder.cir_profile, list.get(position).getUserProfilePic());

        }

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (vendorInterFace != null) {
                    // The member is picked by the position captured when this row was bound.
                    vendorInterFace.click(list.get(position));
                }
            }
        });

    }


    /**
     * Unlike the adapters' other holders this one is a non-static inner class, so each holder
     * keeps a reference to its adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.tv_name)
        FincasysTextView tv_name;
        @BindView(R.id.rlt_profile_pic)
        RelativeLayout rlt_profile_pic;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface MembersInterFace {
        void click(SliderResponse.Member member);
    }
}
