/*
 * Shows one row per housie winner, taken from the winner list given at construction, with the
 * winner's profile picture, rule name, user name and winning points.
 */
package com.daldalix.housie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.HousieWinnerResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.List;

public class HousieWinnerAdapter extends RecyclerView.Adapter<HousieWinnerAdapter.WinnerViewHolder> {

     Context context;
    List<HousieWinnerResponse.winnerUsers> winnerUsers;

    /**
     * Keeps the caller's list itself, so changes to that list appear only after the adapter is
     * notified.
     */
    public HousieWinnerAdapter(Context context, List<HousieWinnerResponse.winnerUsers> winnerUserList) {
        this.context = context;
        this.winnerUsers = winnerUserList;
    }

    @Override
    public int getItemCount() {
        return winnerUsers.size();
    }

    @NonNull
    @Override
    public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housie_winner, parent, false);
        return new WinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WinnerViewHolder holder, int position) {
        HousieWinnerResponse.winnerUsers list = winnerUsers.get(position);

        // Tools.displayImageProfile loads the winner's profile picture into the view named
        // genderImage.
        Tools.displayImageProfile(context,holder.genderImage,list.getUser_profile_pic());
        holder.rulename.setText(list.getRule_name());
        // The name is set through FincasysTextView.setTextWithMarquee rather than plain setText.
        holder.winnerName.setTextWithMarquee(list.getUser_name());
        holder.winningPoints.setText(list.getWinning_point());
    }

    /**
     * Row views are looked up once here and reused on every bind.
     */
    public class WinnerViewHolder extends RecyclerView.ViewHolder  {

        FincasysTextView winnerName;
        TextView rulename, winningPoints;
        ImageView genderImage;

        public WinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            rulename = itemView.findViewById(R.id.rulename);
            genderImage = itemView.findViewById(R.id.genderImage);
            winnerName = itemView.findViewById(R.id.winnerName);
            winningPoints = itemView.findViewById(R.id.winningPoints);
        }
    }
}
