/*
 * Shows home menu entries as rows with an icon and a title. A click bounces the row and passes the
 * entry's click type, title, position and icon to the listener set through setUpListner. The
 * listener is called without a null check, so it must be set before any row is clicked. An entry
 * flagged for a new notification shows a badge that bounces again and again until a click clears
 * the flag. The adapter also records the row view bound at each position for getCurrentView;
 * upDate replaces the list and clears that record.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.utils.MyBounceInterpolator;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class EntertainmentMenuAdapter extends RecyclerView.Adapter<EntertainmentMenuAdapter.MyMenuHolder> {

    /**
     * Click bounce, loaded once in the constructor and shared by every row.
     */
    private final Animation myAnim;
    Context ctx;
    public List<HomeMenuResponse.Appmenu> list;
    private MenuClickInterFace menuClickInterFace;
    /**
     * Row views by adapter position, each slot holding the view last bound there. Slots not yet
     * bound are null, and only upDate clears it.
     */
    private final List<View> views;
    /**
     * Item view of the most recent bind; getCurrentView returns it when no view is recorded at the
     * asked position.
     */
    private View view;

    public EntertainmentMenuAdapter(Context ctx, List<HomeMenuResponse.Appmenu> list) {
        this.ctx = ctx;
        this.list = list;
        views = new ArrayList<>();
        views.clear();
        myAnim = AnimationUtils.loadAnimation(this.ctx, R.anim.bounce);
    }

    /**
     * Returns the view recorded at adapter position newPos. If none is recorded there, it returns
     * the most recently bound view, which is null before any bind.
     */
    public View getCurrentView(int newPos) {
        if (views != null) {
            // Example: with three recorded slots, newPos 5 is out of range, so the last bound view
            // is returned.
            if (views.size() > newPos && views.get(newPos) != null) {
                return views.get(newPos);
            } else {
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_menu, parent, false);
        MyMenuHolder myMenuHolder = new MyMenuHolder(view);
        ButterKnife.bind(myMenuHolder, view);
        return myMenuHolder;
    }

    public void setUpListner(MenuClickInterFace menuListner) {
        this.menuClickInterFace = menuListner;
    }

    public void upDate(List<HomeMenuResponse.Appmenu> list) {
        views.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyMenuHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        Tools.displayImageOriginal(ctx, holder.iv_menu, list.get(position).getMenuIcon());
        holder.tv_menu_name.setText(list.get(position).getMenuTitle());
        if (list.get(position).isNew()) {
            holder.tvNew.setVisibility(View.GONE);
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }
        // The click stops and hides the badge and clears the entry's flag before calling the
        // listener. That ends the badge loop, and later binds no longer show the badge.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                v.startAnimation(myAnim);
                holder.viewNewNotification.animate().cancel();
                holder.viewNewNotification.setVisibility(View.GONE);
                list.get(position).setSetNewNotification(false);
                menuClickInterFace.clickMenu(list.get(position).getMenuClick(), list.get(position).getMenuTitle(), position, list.get(position).getMenuIcon());
            }
        });

        // The badge loops because onAnimationEnd restarts it while the entry's flag is still set.
        // A click clears the flag, so the loop stops after the run in progress.
        if (list.get(position).isSetNewNotification()) {
            holder.viewNewNotification.setVisibility(View.VISIBLE);
            Animation bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce_one);
            double amplitute = 0.2;
            double frequency = 20;
            MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitute, frequency);
            bounceAnim.setInterpolator(interpolator);
            holder.viewNewNotification.startAnimation(bounceAnim);
            bounceAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (list.get(position).isSetNewNotification())
                        holder.viewNewNotification.startAnimation(bounceAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            holder.viewNewNotification.setVisibility(View.GONE);
        }
        // A recycled holder may still be recorded at its old position; clearing that slot stops
        // one view from being listed at two positions.
        int oldPos = views.indexOf(holder.itemView);
        if (oldPos >= 0) {
            views.set(oldPos, null);
        }
        // Pads with nulls up to position. Example: with 2 slots and position 4, three nulls are
        // added, making 5 slots, and slot 4 then gets this view.
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, holder.itemView);
        view = holder.itemView;
    }

    /**
     * Static holder; ButterKnife.bind in onCreateViewHolder fills its annotated fields.
     */
    public static class MyMenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.tv_menu_name)
        TextView tv_menu_name;
        @BindView(R.id.viewNewNotification)
        View viewNewNotification;
        @BindView(R.id.tvNew)
        TextView tvNew;

        public MyMenuHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface MenuClickInterFace {
        void clickMenu(String type, String title, int position, String icon);
    }
}
