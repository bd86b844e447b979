/*
 * Shows app menu entries as a RecyclerView of icon-and-title rows and reports taps to a
 * MenuClickInterFace. upDate swaps in a new list and refreshes every row. Each bind loads the
 * entry's icon and title and attaches a click listener. That listener plays a bounce animation on
 * the row, then passes the entry's click key, title, position and icon to the listener.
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
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.MyMenuHolder> {


    Context ctx;
    List<HomeMenuResponse.Appmenu> list;
    /**
     * Loaded once and shared by every row, so each tap restarts the same bounce animation on
     * whichever row was tapped.
     */
    private final Animation myAnim;

    public interface MenuClickInterFace {
        void clickMenu(String click, String menuTitle, int position, String menuImage);
    }

    /**
     * Set through setUpListner; a tap before it is set reaches a null listener.
     */
    private MenuClickInterFace menuClickInterFace;

    public NavMenuAdapter(Context context, List<HomeMenuResponse.Appmenu> sign) {
        this.ctx = context;
        list = sign;
        //load animation
        myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_menu, parent, false);
        MyMenuHolder vhProducts = new MyMenuHolder(view);
        // MyMenuHolder's constructor does not bind its fields, so this call is what fills iv_menu
        // and tv_menu_name.
        ButterKnife.bind(vhProducts, view);
        return vhProducts;
    }

    public void setUpListner(MenuClickInterFace menuClickInterFace) {
        this.menuClickInterFace = menuClickInterFace;
    }

    public void upDate(List<HomeMenuResponse.Appmenu> nav_menu) {
        this.list = nav_menu;
        // Refreshes all rows, which also rebinds the click listeners so their captured positions
        // match the new list.
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final MyMenuHolder holder, final int position) {
        Tools.displayImageOriginal(ctx, holder.iv_menu, list.get(position).getMenuIcon());
        holder.tv_menu_name.setText(list.get(position).getMenuTitle());
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                holder.itemView.startAnimation(myAnim);
                menuClickInterFace.clickMenu(list.get(position).getMenuClick(), list.get(position).getMenuTitle(), position, list.get(position).getMenuIcon());
            }
        });
    }

    public class MyMenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.tv_menu_name)
        TextView tv_menu_name;

        public MyMenuHolder(View itemView) {
            super(itemView);

        }
    }
}
