/*
 * Shows lost-and-found posts in a RecyclerView and filters them by type text. list holds the full
 * data and listSearch holds the rows on screen; getItemCount and onBindViewHolder read only
 * listSearch. searchNew filters list into listSearch and toggles between the list and an
 * empty-state layout. search replaces listSearch with a given list, and upDateData resets both
 * lists. Tapping a row opens LostFoundDetailsActivity with that post as the serializable extra
 * "data".
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.loastandfound.LostFoundDetailsActivity;
import com.daldalix.networkResponce.LostFoundResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class LostFoundAdapter extends RecyclerView.Adapter<LostFoundAdapter.MyLostHolder> {

    private final Context context;
    /**
     * Full data set. searchNew filters from it, and only upDateData replaces it.
     */
    private List<LostFoundResponse.Lostfound> list;
    /**
     * Rows currently displayed. It starts as the same list object as list and is narrowed by
     * searches.
     */
    private List<LostFoundResponse.Lostfound> listSearch;


    public LostFoundAdapter(Context context, List<LostFoundResponse.Lostfound> list) {
        this.context = context;
        this.list = list;
        this.listSearch = list;
    }

    @Override
    public int getItemCount() {
        return listSearch.size();
    }

    @NonNull
    @Override
    public MyLostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lost_found, parent, false);
        MyLostHolder holder = new MyLostHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }


    public void search(List<LostFoundResponse.Lostfound> list1) {
        try {
            // A null list is ignored, so the current rows stay shown.
            if (list1 != null) {
                listSearch = list1;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchNew(String searchText, RelativeLayout relativeLayAddFriend, RecyclerView recyclerView) {
        try {
            // Empty text restores the full list and hides the empty-state layout.
            if (searchText.isEmpty()) {
                listSearch = list;
                recyclerView.setVisibility(View.VISIBLE);
                relativeLayAddFriend.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                List<LostFoundResponse.Lostfound> list1 = new ArrayList<>();
                boolean isTextFound = false;
                // Matching is a case-insensitive substring test on getLostFoundType. For example,
                // "lo" matches a type "Lost".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getLostFoundType().toLowerCase().contains(searchText.toLowerCase())) {
                        list1.add(list.get(i));
                        isTextFound = true;
                    }
                }
                // When nothing matches, listSearch keeps its previous rows. Only the RecyclerView
                // is hidden and the empty-state layout shown.
                if (isTextFound) {
                    listSearch = list1;
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayAddFriend.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    relativeLayAddFriend.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upDateData(List<LostFoundResponse.Lostfound> list1) {
        // Both fields point at the new data, which drops any active filter.
        this.list = list1;
        this.listSearch = list1;
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyLostHolder holder, final int position) {
        Tools.displayImage(context, holder.iv_img_ob, listSearch.get(position).getLostFoundImage());
        holder.tv_title.setText(Tools.toCamelCase(listSearch.get(position).getLostFoundTitle()));
        holder.tv_date.setText(listSearch.get(position).getLostFoundDate());
        // Type "1" gets the red corner background and "0" the green one. Any other value, or null,
        // gets the primary background.
        if (listSearch.get(position).getLost_found_type_int() != null) {
            if (listSearch.get(position).getLost_found_type_int().equalsIgnoreCase("1")) {
                holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_red));
            } else if (listSearch.get(position).getLost_found_type_int().equalsIgnoreCase("0")) {
                holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_green));
            } else {
                holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_primary));
            }
        } else {
            holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_primary));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads listSearch when clicked, so the post opened is whichever row sits at this
                // position at that moment.
                Intent intent = new Intent(context, LostFoundDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", listSearch.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.tv_type.setText(listSearch.get(position).getLostFoundType());
    }

    public static class MyLostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lost_found_iv_img_ob)
        PorterShapeImageView iv_img_ob;
        @BindView(R.id.lost_found_tv_title)
        TextView tv_title;
        @BindView(R.id.lost_found_tv_date)
        TextView tv_date;
        @BindView(R.id.lost_found_relativeBG)
        RelativeLayout relativeBG;
        @BindView(R.id.lost_found_tv_type)
        TextView tv_type;

        public MyLostHolder(View itemView) {
            super(itemView);
        }
    }
}
