/*
 * Shows a list of PointsModel entries in a RecyclerView, highlighting the one entry marked current
 * and colouring the others by their right/wrong flag. Callers change state through setCurrent,
 * setRight and setWrong, and each of these changes the shared list in place and then redraws all
 * rows with notifyDataSetChanged. The constructor stores the caller's list itself, so changes made
 * through that list or through getPoints also show after the next redraw.
 */
package com.daldalix.KBG;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {
    private OnClickListener onClickListener;
    public ArrayList<PointsModel> pointList;
    /**
     * Used to load the row background drawables in onBindViewHolder.
     */
    Context context;

    public PointsAdapter(Context context, ArrayList<PointsModel> arrayList) {
        this.pointList = arrayList;
        this.context = context;
    }

    public int getItemCount() {
        return pointList.size();
    }

    public ArrayList<PointsModel> getPoints() {
        return pointList;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_kbg_points, viewGroup, false));
        // Fills tvPoints, iv_dot and linView through PointsAdapter$ViewHolder_ViewBinding; without
        // this step those fields stay null and onBindViewHolder throws.
        ButterKnife.bind(viewHolder, viewHolder.itemView);
        return viewHolder;
    }

    /**
     * Clears the flag on every entry before setting one, so at most one entry is current. For
     * example, with three entries and entry 1 current, setCurrent(2) leaves only entry 2 set. An
     * index out of range throws only after all flags have been cleared.
     */
    public void setCurrent(int postion) {
        for (int i = 0; i < pointList.size(); i++) {
            pointList.get(i).setCurrent(false);
        }
        pointList.get(postion).setCurrent(true);
        // The old and the new current rows both change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * "1" is the value onBindViewHolder reads as right, which gives grey text.
     */
    public void setRight(int postion) {
        pointList.get(postion).setRight("1");
        notifyDataSetChanged();
    }

    /**
     * "0" is not null and not "1", so onBindViewHolder gives this row a red background.
     */
    public void setWrong(int postion) {
        pointList.get(postion).setRight("0");
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // Keeps this holder out of the recycled pool, so it is not reused for another position.
        viewHolder.setIsRecyclable(false);
        viewHolder.tvPoints.setText(pointList.get(i).getPointsView());

        // Being current outranks the right/wrong flag: a current entry whose flag is "0" still
        // shows black text, the highlight background and the dot.
        if (pointList.get(i).isCurrent) {
            viewHolder.tvPoints.setTextColor(Color.parseColor("#000000"));
            viewHolder.linView.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_five_dp));

            viewHolder.iv_dot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_dot.setVisibility(View.INVISIBLE);
            viewHolder.linView.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            // A null flag means no result has been set yet; the row shows plain black text.
            if (pointList.get(i).isRight() == null) {
                viewHolder.tvPoints.setTextColor(Color.parseColor("#000000"));
                viewHolder.tvPoints.setBackground(ContextCompat.getDrawable(context,R.color.transparent));
            } else if (pointList.get(i).isRight().equalsIgnoreCase("1")) {
                viewHolder.tvPoints.setTextColor(Color.parseColor("#999999"));
                viewHolder.tvPoints.setBackground(ContextCompat.getDrawable(context,R.color.transparent));
            } else {
                viewHolder.tvPoints.setBackground(ContextCompat.getDrawable(context,R.color.red));
            }
        }
    }

    public interface OnClickListener {
        void onCall(String str, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dot)
        ImageView iv_dot;
        @BindView(R.id.linView)
        LinearLayout linView;
        @BindView(R.id.tvPoints)
        TextView tvPoints;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
