/*
 * Supplies rows for a RecyclerView of game winners from a list the caller hands in. Each row is
 * inflated from one layout, its fields are bound by Butterknife, and the row is then filled from
 * the list entry at its position, plus a label text read from preferences by key. Only the first
 * row shows a crown image. A click listener can be stored through a setter.
 */
package com.daldalix.KBG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.KBGGameResultHistoryResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class KBGGameResultAdapter extends RecyclerView.Adapter<KBGGameResultAdapter.EventViewHolder> {

    /**
     * The constructor stores the caller's list reference directly, so this adapter and the caller
     * share one list object.
     */
    private final List<KBGGameResultHistoryResponse.WinnerUser> winnerUserList;
    private final Context context;
    private OnClickListener onClickListener;
    /**
     * Created once in the constructor from the given context and read on every bind for the label
     * text.
     */
    PreferenceManager preferenceManager;


    /**
     * The constructor binds nothing; the annotated fields stay null until ButterKnife.bind runs in
     * onCreateViewHolder.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cir_user_profile)
        CircularImageView cir_user_profile;

        @BindView(R.id.tvUserName)
        FincasysTextView tvUserName;

        @BindView(R.id.tvUnitName)
        TextView tvUnitName;

        @BindView(R.id.tvKBGPoints)
        TextView tvKBGPoints;

        @BindView(R.id.tvGameDate)
        TextView tvGameDate;

        @BindView(R.id.tvPointsWon)
        TextView tvPointsWon;

        @BindView(R.id.iv_crown)
        ImageView iv_crown;

        public EventViewHolder(View itemView) {
            super(itemView);

        }
    }

    public KBGGameResultAdapter(Context context, List<KBGGameResultHistoryResponse.WinnerUser> winnerUserList) {
        this.context = context;
        this.winnerUserList = winnerUserList;
        preferenceManager = new PreferenceManager(context);

    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so the row count changes whenever that list
        // changes.
        return winnerUserList.size();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_kbg_result, parent, false);
        EventViewHolder holder = new EventViewHolder(convertView);
        // Without this call every holder field stays null and the first setText in
        // onBindViewHolder throws.
        ButterKnife.bind(holder, convertView);
        return holder;
    }


    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    public interface OnClickListener {
        void onShareClick(int pos, KBGGameResultHistoryResponse.WinnerUser winnerUser, LinearLayout imageView);

    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull final EventViewHolder holder, final int position) {

        // The label is looked up by its key on each bind rather than once per adapter.
        holder.tvPointsWon.setText(preferenceManager.getJSONKeyStringObject("points_won"));

        holder.tvUserName.setTextWithMarquee(winnerUserList.get(position).getUserName());
        holder.tvUnitName.setText(winnerUserList.get(position).getUnit_name());
        holder.tvKBGPoints.setText(winnerUserList.get(position).getWiningPoint());
        // A game date value D is shown as "(D)"; a null date shows as "(null)" through string
        // concatenation.
        holder.tvGameDate.setText("(" +winnerUserList.get(position).getGameDate()+")");
        Tools.displayImageProfileCir(context, holder.cir_user_profile, winnerUserList.get(position).getUserProfilePic());
        // GONE must be set explicitly in the else branch because a recycled holder that once
        // showed position 0 would otherwise keep its crown visible.
        if (position == 0) {
            holder.iv_crown.setVisibility(View.VISIBLE);
        } else {
            holder.iv_crown.setVisibility(View.GONE);
        }


    }


}
