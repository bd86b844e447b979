/*
 * Shows home menu entries in a RecyclerView, each with an icon, a title, a "new" label and a
 * bouncing notification dot. onBindViewHolder fills a holder from list and wires a single-click
 * listener. The listener plays a bounce, hides the dot, clears the entry's notification flag and
 * forwards the entry to the MenuClickInterFace set through setUpListner. Each bound item view is
 * recorded in views so getCurrentView can return it by position. upDate swaps the list and empties
 * views before a full refresh.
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

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MyMenuHolder> {

    private MenuClickInterFace menuClickInterFace;
    /**
     * Item views by adapter position, each slot holding the view last bound there. Slots not yet
     * bound are null, and only upDate empties it.
     */
    private final List<View> views;
    Context ctx;
    /**
     * Replaced by upDate. Click listeners read this field when they fire, so they see the list
     * current at click time.
     */
    public List<HomeMenuResponse.Appmenu> list;
    /**
     * Item view bound most recently. getCurrentView returns it when views has nothing at the
     * requested position.
     */
    private View view;
    /**
     * Loaded once in the constructor and shared by every item's click animation.
     */
    private final Animation myAnim;


    public HomeMenuAdapter(Context context, List<HomeMenuResponse.Appmenu> list) {
        ctx = context;
        this.list = list;
        views = new ArrayList<>();
        myAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
    }

    /**
     * Returns the view recorded at adapter position pos. If none is recorded there, it falls back
     * to the last bound item view, which is null before any bind.
     */
    public View getCurrentView(int pos){
        // For example, with three recorded slots, pos 5 fails the size check and the last bound
        // view is returned instead.
        if(views != null && views.size() > pos && views.get(pos) != null){
            return views.get(pos);
        }
        return view;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false);
        HomeMenuAdapter.MyMenuHolder holder = new HomeMenuAdapter.MyMenuHolder(view);
        // Fills the holder's @BindView fields from the inflated layout. onBindViewHolder relies on
        // them being set.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpListner(MenuClickInterFace menuClickInterFace) {
        this.menuClickInterFace = menuClickInterFace;
    }

    @SuppressLint({"NotifyDataSetChanged","WrongConstant"})
    public void upDate(List<HomeMenuResponse.Appmenu> list){
        // Cleared first so that no slot keeps a view tied to a position in the old list. The binds
        // that follow notifyDataSetChanged fill it again.
        views.clear();
        this.list = list;
        notifyDataSetChanged();
    }
    @SuppressLint({"RecyclerView", "NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyMenuHolder holder, final int position) {
        // Local entries take their icon from getIcon, and other entries from getMenuIcon.
        if (list.get(position).isLocal()) {
            Tools.displayImageOriginal(ctx, holder.iv_menu, list.get(position).getIcon());
        } else {
            Tools.displayImageOriginal(ctx, holder.iv_menu, list.get(position).getMenuIcon());
        }
        holder.tv_menu_name.setText(list.get(position).getMenuTitle());
        if (list.get(position).isNew()) {
            holder.tvNew.setVisibility(View.VISIBLE);
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Any exception in this block, including one from a listener that was never set,
                // is caught and only printed.
                try {
                    holder.itemView.startAnimation(myAnim);
                    holder.viewNewNotification.animate().cancel();
                    holder.viewNewNotification.setVisibility(View.GONE);
                    // Clearing the flag stops the onAnimationEnd loop below from restarting the
                    // dot's bounce.
                    list.get(position).setSetNewNotification(false);
                    // getMenuIcon is passed even for local entries, whose displayed icon came from
                    // getIcon.
                    menuClickInterFace.clickMenu(list.get(position).getMenuClick(), list.get(position).getMenuTitle()
                            , position, list.get(position).getMenuIcon(), list.get(position).getAppMenuId(), list.get(position));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        });

        // A new Animation is created on each bind. onAnimationEnd restarts it for as long as the
        // entry's flag stays set, so the dot keeps bouncing until a click clears the flag.
        if (list.get(position).isSetNewNotification()) {
            holder.viewNewNotification.setVisibility(View.VISIBLE);
            final Animation bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce_one);
            double dd = 0.20;
            bounceAnim.setInterpolator(new MyBounceInterpolator(dd, 20));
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
        // A recycled holder brings back an itemView that may still sit in an older slot, so that
        // slot is nulled and each view appears at most once. Example: a view recorded at 2 and now
        // bound at 9 nulls slot 2, views is padded with nulls to size 10, and slot 9 takes the
        // view.
        int oldPos = views.indexOf(holder.itemView);
        if (oldPos >= 0) {
            views.set(oldPos, null);
        }
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, holder.itemView);
        view=holder.itemView;
    }

    // MyMenuHolder
    @SuppressLint("NonConstantResourceId")
    public static class MyMenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.tv_menu_name)
        TextView tv_menu_name;
        @BindView(R.id.tvNew)
        TextView tvNew;
        @BindView(R.id.viewNewNotification)
        View viewNewNotification;

        public MyMenuHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the clicked entry's click type, title, position, menu icon and app menu id,
     * together with the entry itself.
     */
    public interface MenuClickInterFace {
        void clickMenu(String type, String title, int position, String Icon, String AppMenuId, HomeMenuResponse.Appmenu appmenu);
    }
}
