/*
 * Lists team members, one row each with a name, a designation and a profile photo. The list given
 * to the constructor is shown until UpdateData swaps in the team list from a new response and
 * redraws every row.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.FincasysTeamResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class FincaTeamAdapter extends RecyclerView.Adapter<FincaTeamAdapter.myHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, and it must be non-null because getItemCount reads its size
     * directly.
     */
    private List<FincasysTeamResponse.FincasysTeam> fincasysTeamResponse;

    public FincaTeamAdapter(Context cnt, List<FincasysTeamResponse.FincasysTeam> responseNews) {
        context = cnt;
        this.fincasysTeamResponse = responseNews;
    }

    public void UpdateData(FincasysTeamResponse teamResponse) {
        fincasysTeamResponse = teamResponse.getFincasysTeam();
        // notifyDataSetChanged rebinds all rows, since the whole list reference changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fincasysTeamResponse.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_finca_team, parent, false);
        myHolder holder = new myHolder(row);
        // Views are bound here, after the holder is built, so the holder's fields stay null until
        // this call returns.
        ButterKnife.bind(holder, row);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.tvFincaTeamName.setText(fincasysTeamResponse.get(position).getTeamName());
        holder.tvFincaDesignation.setText(fincasysTeamResponse.get(position).getTeamDesignation());

        // The photo value and the target view are passed to Tools.displayImageProfile together
        // with the adapter's context.
        Tools.displayImageProfile(context, holder.imgFincaTeamProfile, fincasysTeamResponse.get(position).getTeamPhoto());
    }

    public class myHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgFincaTeamProfile)
        CircularImageView imgFincaTeamProfile;
        @BindView(R.id.tvFincaTeamName)
        TextView tvFincaTeamName;
        @BindView(R.id.tvFincaDesignation)
        TextView tvFincaDesignation;

        public myHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
