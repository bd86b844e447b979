/*
 * Shows geo-tag members as rows with a round profile picture, user name and company name, and
 * opens NewMemberDetailsActivity when a row is tapped. The adapter keeps the list given to its
 * constructor and reads it directly on every call. onCreateViewHolder inflates a row and binds its
 * views into a MyListHolder, and onBindViewHolder fills that holder for one position.
 */
package com.daldalix.geoTag.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.GeoTagMembersResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListClusterViewAdapter extends RecyclerView.Adapter<ListClusterViewAdapter.MyListHolder> {
    private List<GeoTagMembersResponse.GeoTagList> byMemberList;
    private Context context;


    public ListClusterViewAdapter(List<GeoTagMembersResponse.GeoTagList> byMemberList, Context context) {
        this.byMemberList = byMemberList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return byMemberList.size();
    }

    @NonNull
    @NotNull
    @Override
    public MyListHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View listItem;

            listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.marker_member_raw, parent, false);
            MyListHolder holder = new MyListHolder(listItem);
            // Binding has to happen before the holder is returned, because onBindViewHolder writes
            // to its view fields straight away.
            ButterKnife.bind(holder, listItem);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyListHolder holder, int position) {

        holder.tvCompanyName.setTextWithMarquee(byMemberList.get(position).getCompanyName());
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to the view.
        holder.txtUserName.setTextWithMarquee("" + byMemberList.get(position).getUserFullName());
        Tools.displayImageProfile(context, holder.imgHr, byMemberList.get(position).getUserProfilePic());
        holder.linClick.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The name and id go out as extras under the keys "recidentName" and "recidentId",
                // so the receiving screen has to read exactly these spellings.
                Intent intent = new Intent(context, NewMemberDetailsActivity.class);
                intent.putExtra("recidentName", byMemberList.get(position).getUserFullName());
                intent.putExtra("recidentId", byMemberList.get(position).getUserId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds the four row views. The constructor sets none of them, so they stay null until
     * ButterKnife.bind fills them in onCreateViewHolder.
     */
    public class MyListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_click)
        LinearLayout linClick;
        @BindView(R.id.imgHr)
        CircularImageView imgHr;
        @BindView(R.id.txt_userName)
        FincasysTextView txtUserName;
        @BindView(R.id.tvCompanyName)
        FincasysTextView tvCompanyName;

        public MyListHolder(View itemView) {
            super(itemView);

        }
    }
}
