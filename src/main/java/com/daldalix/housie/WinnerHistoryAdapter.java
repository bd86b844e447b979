/*
 * Supplies game history pages to a ViewPager. instantiateItem inflates one page per GameList
 * entry, fills in its date, name and optional sponsor details, and gives its button a click
 * listener. onHistoryClick opens HousieWinnerActivity for that entry's room. The inflated
 * LinearLayout serves as both the page view and its key, which is what isViewFromObject and
 * destroyItem rely on.
 */
package com.daldalix.housie;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.daldalix.R;
import com.daldalix.events.WinnerHistoryClickListener;
import com.daldalix.networkResponce.HousieHistoryResultResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class WinnerHistoryAdapter extends PagerAdapter {
    Context context;

    /**
     * Kept by reference, so getCount and the pages read the caller's list as it stands.
     */
    List<HousieHistoryResultResponse.GameList> gameList;

    // Called by the shared click listener bound in instantiateItem
    public static void onHistoryItemClick(WinnerHistoryAdapter adapter, int position, View view) {
        adapter.onHistoryClick(position, view);
    }

    public WinnerHistoryAdapter(Context context, List<HousieHistoryResultResponse.GameList> list) {
        this.gameList = list;
        this.context = context;
    }

    public void onHistoryClick(int i, View view) {
        // The room id is sent as a String extra, with concatenation turning any value, including
        // null, into text; the boolean extra sound is set to false.
        Intent intent = new Intent(this.context, HousieWinnerActivity.class);
        intent.putExtra("room_id", "" + this.gameList.get(i).getRoomId());
        intent.putExtra("sound", false);
        this.context.startActivity(intent);
    }

    @Override 
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The object is the LinearLayout returned by instantiateItem, so it can be cast back and
        // removed.
        viewGroup.removeView((LinearLayout) object);
    }

    @Override 
    public int getCount() {
        return this.gameList.size();
    }

    @Override 
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item root's layout params are not applied; the page is
        // added to the container further down.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_housie_winner_history_list, (ViewGroup) null);
        TextView textView = linearLayout.findViewById(R.id.TextViewDate);
        TextView textView2 = linearLayout.findViewById(R.id.TextviewTopic);
        ImageView imageView = linearLayout.findViewById(R.id.Img_sponser);
        TextView textView3 = linearLayout.findViewById(R.id.txt_sponserName);
        TextView textView4 = linearLayout.findViewById(R.id.txt_url);
        LinearLayout linearLayout2 = linearLayout.findViewById(R.id.lyt_sponser);
        Button button = linearLayout.findViewById(R.id.Buttonhistory);
        // An empty sponsor name hides the whole sponsor block; a null name would throw here.
        if (this.gameList.get(i).getSponserName().equalsIgnoreCase("")) {
            linearLayout2.setVisibility(View.GONE);
        } else {
            linearLayout2.setVisibility(View.VISIBLE);
            Tools.displayImage(this.context, imageView, this.gameList.get(i).getSponserPhoto());
            textView3.setText("" + this.gameList.get(i).getSponserName());
            textView4.setText("" + this.gameList.get(i).getSponserUrl());
        }
        // Each button's listener gets this adapter and its own page index i, so a click acts on
        // the entry its page was built for.
        button.setOnClickListener(new WinnerHistoryClickListener(this, i, 19));
        textView.setText(this.gameList.get(i).getGameDate());
        textView2.setText(this.gameList.get(i).getGameName());
        viewGroup.addView(linearLayout);
        return linearLayout;
    }

    @Override 
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when they are the same object, since instantiateItem returns
        // the page view itself.
        return view == object;
    }
}
