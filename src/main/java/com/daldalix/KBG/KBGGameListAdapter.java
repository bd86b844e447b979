/*
 * Shows games as tappable rows with name, category, sponsor name and sponsor image.
 * onCreateViewHolder inflates item_view_kbg_game_list and binds the holder's fields with
 * ButterKnife, because the holder's own constructor does not. onBindViewHolder fills those fields
 * from gameList and sets a row click that passes the position and its game to the listener set
 * through setOnClickListener. Without a listener, taps do nothing.
 */
package com.daldalix.KBG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.KBGGameListResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class KBGGameListAdapter extends RecyclerView.Adapter<KBGGameListAdapter.EventViewHolder> {
    private final List<KBGGameListResponse.Game> gameList;
    private final Context context;

    /**
     * Null until setOnClickListener is called; the click lambda checks for null when the tap
     * happens, so a listener set after binding still receives taps.
     */
    private OnClickListener onClickListener;

    public KBGGameListAdapter(Context context, List<KBGGameListResponse.Game> gameList) {
        this.context = context;
        this.gameList = gameList;
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_kbg_game_list, parent, false);
        EventViewHolder holder = new EventViewHolder(view);
        // This bind must happen here, because EventViewHolder's constructor leaves its @BindView
        // fields null and onBindViewHolder uses them right away.
        ButterKnife.bind(holder,view);
        return holder;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        // The name goes through Tools.capitalize; category and sponsor name are shown as stored.
        holder.tvGameName.setText(Tools.capitalize(gameList.get(position).getKbgGameName()));
        holder.tvGameCategory.setText(gameList.get(position).getCategoryName());
        holder.tvSponsorName.setText(gameList.get(position).getKbgGameSponsorName());
        Tools.displayImageBanner(context, holder.ivSponsorImage, gameList.get(position).getSponsorImage());

        // The lambda holds the position from this bind; the game passed on is read from gameList
        // only when the click happens.
        holder.itemView.setOnClickListener((v)->{
            if (onClickListener!=null){
                onClickListener.onClick(position,gameList.get(position));
            }
        });
    }


    public interface OnClickListener {
        void onClick(int position, KBGGameListResponse.Game model);
    }
    /**
     * Static holder with no link to the adapter; its fields are filled from outside by
     * onCreateViewHolder.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSponsorImage)
        ImageView ivSponsorImage;

        @BindView(R.id.tvGameName)
        TextView tvGameName;

        @BindView(R.id.tvGameCategory)
        TextView tvGameCategory;

        @BindView(R.id.tvSponsorName)
        TextView tvSponsorName;


        public EventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
