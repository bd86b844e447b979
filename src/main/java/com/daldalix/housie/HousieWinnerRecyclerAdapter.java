/*
 * Shows past housie games, one row each with date, game name, localized labels and an optional
 * sponsor block. Each row has a button that opens the winner screen for that game. Row data comes
 * from the GameList list given to the constructor, and label text comes from PreferenceManager
 * JSON lookups by key. The click handlers read the list again at the bound position when they
 * fire, and each holder binds its own views through ButterKnife in its constructor.
 */
package com.daldalix.housie;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.HousieHistoryResultResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class HousieWinnerRecyclerAdapter extends RecyclerView.Adapter<HousieWinnerRecyclerAdapter.HousieWinnerHistoryModel> {


    List<HousieHistoryResultResponse.GameList> gameList;
    Context context;
    PreferenceManager preferenceManager;

    public HousieWinnerRecyclerAdapter(Context context, List<HousieHistoryResultResponse.GameList> gameList) {
        this.context = context;
        this.gameList = gameList;
        // Built from the same context that is later used for image loading and starting
        // activities.
        preferenceManager = new PreferenceManager(context);

    }

    @Override
    public int getItemCount() {
        // gameList must be non-null; an empty list shows no rows.
        return gameList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only hands
        // back a holder to the position it was first built for.
        return position;
    }

    @NonNull
    @Override
    public HousieWinnerHistoryModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housie_winner_history_list, parent, false);
        HousieWinnerHistoryModel housieHistoryModel = new HousieWinnerHistoryModel(view);
        return housieHistoryModel;
    }

    @Override
    public void onBindViewHolder(@NonNull HousieWinnerHistoryModel holder, final int position) {
        HousieHistoryResultResponse.GameList model = gameList.get(position);
        holder.TextViewDate.setText(model.getGameDate());
        holder.TextviewTopic.setText(model.getGameName());
        // Both labels are looked up by key on every bind rather than stored once.
        holder.tvSponsorBy.setText(preferenceManager.getJSONKeyStringObject("sponser_by"));
        holder.Buttonhistory.setText(preferenceManager.getJSONKeyStringObject("view_result"));

        // getSponserName must be non-null because equalsIgnoreCase is called on it; an empty name
        // hides the whole sponsor block, including image, name and link.
        if (gameList.get(position).getSponserName().equalsIgnoreCase("")) {
            holder.lyt_sponser.setVisibility(View.GONE);
        } else {
            holder.lyt_sponser.setVisibility(View.VISIBLE);
            Tools.displayImage(context, holder.Img_sponser, gameList.get(position).getSponserPhoto());
            holder.txt_sponserName.setTextWithMarquee("" + gameList.get(position).getSponserName());
            holder.txt_url.setText("" + gameList.get(position).getSponserUrl());
            // The handler reads the url from the list at click time, not at bind time.
            holder.Img_sponser.setOnClickListener(view -> {
                // The url opens only when it is non-empty; if no activity can handle it, the
                // exception is caught and only printed.
                if (gameList.get(position).getSponserUrl() != null && gameList.get(position).getSponserUrl().length() > 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(gameList.get(position).getSponserUrl()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The captured position is the one passed to this bind, so the handler reads whatever row
        // sits at that index in the list when clicked.
        holder.Buttonhistory.setOnClickListener(v -> {
            Intent intent = new Intent(context, HousieWinnerActivity.class);
            intent.putExtra("room_id", "" + gameList.get(position).getRoomId());
            intent.putExtra("topic", gameList.get(position).getGameName());
            intent.putExtra("gameDate", gameList.get(position).getGameDate());
            intent.putExtra("from", "Historyview");
            intent.putExtra("sound", false);
            // The cast requires the object returned by getWinnerUsers to be Serializable,
            // otherwise it throws ClassCastException before the activity starts.
            intent.putExtra("winnerUsers", (Serializable) gameList.get(position).getWinnerUsers());
            context.startActivity(intent);

        });


    }

    /**
     * Holder whose annotated fields are filled from itemView by id during construction.
     */
    public class HousieWinnerHistoryModel extends RecyclerView.ViewHolder {
        @BindView(R.id.lyt_sponser)
        LinearLayout lyt_sponser;
        @BindView(R.id.Img_sponser)
        ImageView Img_sponser;
        @BindView(R.id.txt_sponserName)
        FincasysTextView txt_sponserName;
        @BindView(R.id.txt_url)
        TextView txt_url;
        @BindView(R.id.TextViewDate)
        TextView TextViewDate;
        @BindView(R.id.TextviewTopic)
        TextView TextviewTopic;
        @BindView(R.id.tvSponsorBy)
        TextView tvSponsorBy;
        @BindView(R.id.Buttonhistory)
        Button Buttonhistory;

        public HousieWinnerHistoryModel(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
