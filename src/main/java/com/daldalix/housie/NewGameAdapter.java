/*
 * Shows upcoming and finished housie games, one row each with localized date, time and topic lines
 * and an optional sponsor block. A finished game shows a history label, and tapping it opens the
 * winner screen. An open game shows a play prompt, and tapping it resets the stored progress of
 * the last game before opening the ticket screen with the game object. Labels and saved game state
 * both go through one PreferenceManager built from the application instance.
 */
package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.networkResponce.HousieGameInfoResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.MyHolderGame> {
    private final List<HousieGameInfoResponse.Game> list;
    private final Context context;
    private final PreferenceManager preferenceManager;

    public NewGameAdapter(List<HousieGameInfoResponse.Game> list, Context context) {
        this.list = list;
        this.context = context;
        // Uses the application instance rather than the passed context, so preference access does
        // not depend on the activity that owns the adapter.
        this.preferenceManager = new PreferenceManager(AppLevel.getInstance());
    }

    /**
     * Writes zero, false, the string "0" or an empty list to every stored key of the previous
     * game's ticket, line counters, room and stage. This runs before a new ticket screen opens, so
     * it starts without the old game's state.
     */
    public void ReSetLastGame() {
        preferenceManager.setKeyValueBoolean("TicketGenerate", false);
        preferenceManager.setKeyValueInt("click_count", 0);
        preferenceManager.setKeyValueInt("fist_two_line", 0);
        preferenceManager.setKeyValueInt("last_two_line", 0);
        preferenceManager.setKeyValueInt("middleline", 0);
        preferenceManager.setKeyValueInt("QuesCounter", 0);
        preferenceManager.setKeyValueString("RoomNo", "0");
        preferenceManager.setKeyValueString("RoomId", "0");
        preferenceManager.setKeyValueString("StageTicketAns", "0");
        preferenceManager.setKeyValueString("StageId", "0");
        preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails", new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolderGame onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housie_new_game, parent, false);
        MyHolderGame myHolder = new MyHolderGame(view);
        // MyHolderGame does not bind itself, so its fields stay null until this call fills them
        // from the inflated view.
        ButterKnife.bind(myHolder, view);
        return myHolder;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull MyHolderGame holder, int position) {
        HousieGameInfoResponse.Game model = list.get(position);

        // Each line is built as label plus " : " plus value, for example a "dates" label of Date
        // and a game date of 12-05 gives "Date : 12-05".
        holder.TextViewDate.setText(preferenceManager.getJSONKeyStringObject("dates") + " : " + model.getGameDate());
        holder.TextviewTime.setText(preferenceManager.getJSONKeyStringObject("times") + " : " + model.getGameTime());
        holder.TextviewTopic.setText(preferenceManager.getJSONKeyStringObject("topic") + " : " + model.getGameName());
        holder.tv_history.setText(preferenceManager.getJSONKeyStringObject("check_out_history") + "");

        // A photo string of five characters or fewer counts as no photo.
        if (model.getSponser_photo() != null && model.getSponser_photo().length() > 5) {
            holder.lyt_sponser.setVisibility(View.VISIBLE);
            // The name is written only when it is non-empty. Otherwise the text view is cleared.
            if (model.getSponser_name() != null && model.getSponser_name().length() > 0) {
                holder.txt_sponserName.setText("" + model.getSponser_name());
            } else {
                holder.txt_sponserName.setText("");
            }
            holder.Img_sponser.setVisibility(View.VISIBLE);
            Tools.displayImage(context, holder.Img_sponser, model.getSponser_photo());
        } else {
            holder.Img_sponser.setVisibility(View.GONE);
            if (model.getSponser_name() != null && model.getSponser_name().length() > 0) {
                holder.txt_sponserName.setText("" + model.getSponser_name());
                holder.lyt_sponser.setVisibility(View.VISIBLE);
            } else {
                holder.lyt_sponser.setVisibility(View.GONE);
            }
        }

        // The whole sponsor block, not only the image, opens the url.
        if (model.getSponser_url() != null && model.getSponser_url().length() > 0) {
            holder.lyt_sponser.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(model.getSponser_url()));
                context.startActivity(intent);
            });
        } else {
            // Holders are reused across rows here, so the listener and clickable state from an
            // earlier row with a url must be cleared.
            holder.lyt_sponser.setOnClickListener(null);
            holder.lyt_sponser.setClickable(false);
        }
        // getGame_over is used as a boolean condition, so it must not return null.
        if (model.getGame_over()){
            holder.tv_history.setVisibility(View.VISIBLE);
            holder.iv_play.setVisibility(View.GONE);
            holder.tv_play.setVisibility(View.GONE);
            // Unlike the open branch, tv_play keeps whatever text it had; it is only hidden.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, HousieWinnerActivity.class);
                intent.putExtra("room_id", "" + model.getRoomId());
                intent.putExtra("topic", model.getGameName());
                intent.putExtra("gameDate", model.getGameDate());
                // The "from" value is "ticketview" here, while the history list sends
                // "Historyview", and no winner list is passed.
                intent.putExtra("from", "ticketview");
                intent.putExtra("sound", false);
                context.startActivity(intent);
            });
        } else {
            holder.tv_play.setText(preferenceManager.getJSONKeyStringObject("let_s_play"));
            holder.iv_play.setVisibility(View.VISIBLE);
            holder.tv_play.setVisibility(View.VISIBLE);
            holder.tv_history.setVisibility(View.GONE);

            // getGame_over is read again when the row is clicked, so a model flagged as over after
            // binding shows the error toast instead of opening a ticket.
            holder.itemView.setOnClickListener(v -> {
                if (model.getGame_over()) {
                    Tools.toast(context,preferenceManager.getJSONKeyStringObject("sorry_game_over"), VariableBag.ERROR);
                } else {
                    ReSetLastGame();
                    Intent intent = new Intent(context, TicketViewActivity.class);
                    // Passing the model as an extra compiles only because Game is Serializable or
                    // Parcelable.
                    intent.putExtra("game_data", model);
                    context.startActivity(intent);
                }

            });
        }


    }

    @SuppressLint({})
    public static class MyHolderGame extends RecyclerView.ViewHolder {
        @BindView(R.id.TextViewDate)
        FincasysTextView TextViewDate;
        @BindView(R.id.TextviewTime)
        FincasysTextView TextviewTime;
        @BindView(R.id.TextviewTopic)
        FincasysTextView TextviewTopic;
        @BindView(R.id.lyt_sponser)
        LinearLayout lyt_sponser;
        @BindView(R.id.Img_sponser)
        ImageView Img_sponser;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.txt_sponserName)
        FincasysTextView txt_sponserName;
        @BindView(R.id.tv_play)
        FincasysTextView tv_play;
        @BindView(R.id.tv_history)
        FincasysTextView tv_history;

        public MyHolderGame(View view) {
            super(view);

        }

    }
}
