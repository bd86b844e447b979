/*
 * Shows a list of games as rows, each with label texts, the game's name and category, a sponsor
 * block and two buttons that open other screens. onCreateViewHolder inflates
 * item_view_kbg_game_list_hr and the ViewHolder fills its fields with ButterKnife.
 * onBindViewHolder then takes labels from PreferenceManager by key and game data from gameList,
 * and it alternates the row background by position. Play and result taps start KBGNewActivity or
 * KBGResultActivity with the game attached. createItemTransformer gives a DiscreteScrollView its
 * scaling.
 */
package com.daldalix.KBG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.KBGGameListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.List;

public class GameListAdpter extends RecyclerView.Adapter<GameListAdpter.ViewHolder> {
    /**
     * Held by reference, not copied: item count and binding read this list directly, so any change
     * to it must be followed by a RecyclerView notify call.
     */
    private final List<KBGGameListResponse.Game> gameList;

    private final Context context;
    /**
     * Supplies the row's label texts, looked up by JSON key on every bind.
     */
    PreferenceManager preferenceManager;

    private RecyclerView parentRecycler;
    private WingSelectInterface wingSelectInterface;

    public GameListAdpter(Context context, List<KBGGameListResponse.Game> gameList) {
        this.context = context;
        this.gameList = gameList;

        preferenceManager = new PreferenceManager(context);

    }

    /** The picker's look: the centred game at full size, its neighbours smaller. */
    public DiscreteScrollItemTransformer createItemTransformer() {
        return (item, position) -> {
            // position is the item's offset from the centre, so 0 gives scale 1.0, ±0.5 gives 0.9
            // and ±1 gives 0.8.
            float scale = 1f - 0.2f * Math.abs(position);
            item.setScaleX(scale);
            item.setScaleY(scale);
        };
    }

    @SuppressLint("all")
    public void changeView(LinearLayout lin_chane_back) {
        // Background for even positions; see the parity check at the end of onBindViewHolder.
        lin_chane_back.setBackground(ContextCompat.getDrawable(context,R.drawable.game_play_back));
    }

    @SuppressLint("all")
    public void changeView2(LinearLayout lin_chane_back) {
       // Background for odd positions.
       lin_chane_back.setBackground(ContextCompat.getDrawable(context,R.drawable.game_play_back_two));

    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_kbg_game_list_hr, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void setUpInterface(WingSelectInterface wingSelectInterface) {
        this.wingSelectInterface = wingSelectInterface;
    }


    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Label texts come from preferences by key; the sponsor label gets " : " appended, so a
        // stored "Sponsor" shows as "Sponsor : ".
        holder.tvCategory.setText(preferenceManager.getJSONKeyStringObject("category"));
        holder.tvSponsor.setText(preferenceManager.getJSONKeyStringObject("sponsor") + " : ");
        holder.ivPlayGame.setText(preferenceManager.getJSONKeyStringObject("play"));
        holder.tvResult.setText(preferenceManager.getJSONKeyStringObject("result"));

        holder.tvGameName.setText(Tools.capitalize(gameList.get(position).getKbgGameName()));
        holder.tvGameCategory.setText(gameList.get(position).getCategoryName());
        holder.tvSponsorName.setText(gameList.get(position).getKbgGameSponsorName());
        Tools.displayImageBanner(context, holder.ivSponsorImage, gameList.get(position).getSponsorImage());
        // The sponsor block is hidden when the name is null or only whitespace, so "  " gives GONE
        // and "Acme" gives VISIBLE. Both branches set visibility because a recycled row may carry
        // the other state.
        if (gameList.get(position).getKbgGameSponsorName() != null && !gameList.get(position).getKbgGameSponsorName().trim().isEmpty())
            holder.llSponsor.setVisibility(View.VISIBLE);
        else holder.llSponsor.setVisibility(View.GONE);

        // Listeners are set again on every bind, replacing those of the row's previous item; each
        // one reads gameList at click time using the position passed to this bind.
        holder.ivSponsorImage.setOnClickListener(v -> {
            if (gameList.get(position).getSponsorUrl() != null && gameList.get(position).getSponsorUrl().length() > 4) {
                Uri webpage = Uri.parse(gameList.get(position).getSponsorUrl());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
                // resolveActivity returns null when no installed app can view the URI; the check
                // skips startActivity then, which would otherwise throw ActivityNotFoundException.
                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserIntent);
                }
            }
        });


        holder.ivPlayGame.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The whole Game object travels as a Serializable extra under the key "game".
            bundle.putSerializable("game", gameList.get(position));
            Intent intent = new Intent(context, KBGNewActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        holder.tvResult.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Same key "game" as the play button, here for the result screen.
            bundle.putSerializable("game", gameList.get(position));
            Intent intent = new Intent(context, KBGResultActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        // Parity picks the background: positions 0 and 2 get game_play_back, 1 and 3 get
        // game_play_back_two. It is set on every bind, so a recycled row never keeps its old
        // background.
        if (position % 2 == 0) {
            changeView(holder.lin_chane_back);
        } else {
            changeView2(holder.lin_chane_back);
        }
    }


    public interface WingSelectInterface {
        void click(String type, String numbers, int specialCharsCount,ViewHolder holder);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. Its fields stay
     * null until ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSponsorImage)
        ImageView ivSponsorImage;
        @BindView(R.id.tvSponsor)
        TextView tvSponsor;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.ivPlayGame)
        TextView ivPlayGame;
        @BindView(R.id.llSponsor)
        LinearLayout llSponsor;

        @BindView(R.id.tvGameName)
        TextView tvGameName;

        @BindView(R.id.tvGameCategory)
        TextView tvGameCategory;

        @BindView(R.id.tvSponsorName)
        TextView tvSponsorName;

        @BindView(R.id.tvResult)
        TextView tvResult;

        @BindView(R.id.lin_chane_back)
        LinearLayout lin_chane_back;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from this row's view through the generated
            // GameListAdpter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Exposes the holder's position from RecyclerView's getPosition to code outside the
         * holder.
         */
        public int getPositionView() {
            return getPosition();
        }
    }
}
