/*
 * Shows the restaurant dashboard screen with a title, a back button and a day-range filter. The
 * filter is a popup menu that is built once in onViewReady and anchored to the filter row. Tapping
 * that row calls showMenu. Choosing an item passes a filter code to callGetData and sets the day
 * label from preference-manager text. Because popupMenu is created in onViewReady, showMenu
 * depends on onViewReady having run first.
 */
package com.daldalix.restaurant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.OnSingleClickListener;

@SuppressLint("NonConstantResourceId")
public class RestaurantDashboardActivity extends BaseActivityClass {

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.layoutData)
    NestedScrollView layoutData;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvViewDay)
    TextView tvViewDay;

    @BindView(R.id.linDayFilter)
    LinearLayout linDayFilter;

    /**
     * Stays null until onViewReady builds it; every showMenu call reuses this one instance.
     */
    PopupMenu popupMenu;

    /**
     * Receives "0" for today, "1" for yesterday, "2" for this week or "3" for this month, as
     * chosen in showMenu.
     */
    private void callGetData(String filterType) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_dashboard;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        tv_title.setText("Restaurant");

        back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The back arrow just closes this activity.
                finish();
            }
        });
        // Anchoring the popup to linDayFilter makes the menu open beside the filter row.
        popupMenu = new PopupMenu(RestaurantDashboardActivity.this, linDayFilter);
        popupMenu.getMenuInflater().inflate(R.menu.fillter_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.action_today);
        popupMenu.getMenu().findItem(R.id.action_yesterday);
        popupMenu.getMenu().findItem(R.id.action_week);
        popupMenu.getMenu().findItem(R.id.action_month);


    }

    /**
     * The generated binding calls this when the filter row is clicked.
     */
    @OnClick({R.id.linDayFilter})
    public void linDayFilter() {
        showMenu();
    }

    @SuppressLint("SetTextI18n")
    public void showMenu() {
        // The listener is set again on each show, replacing the previous one. For example, picking
        // yesterday calls callGetData("1") and labels the row with the "yesterday" string.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_today) {
                callGetData("0");
                tvViewDay.setText(preferenceManager.getJSONKeyStringObject("today"));
                return true;
            } else if (menuItem.getItemId() == R.id.action_yesterday) {
                callGetData("1");
                tvViewDay.setText(preferenceManager.getJSONKeyStringObject("yesterday"));
                return true;
            } else if (menuItem.getItemId() == R.id.action_week) {
                callGetData("2");
                tvViewDay.setText(preferenceManager.getJSONKeyStringObject("this_week"));
                return true;
            } else if (menuItem.getItemId() == R.id.action_month) {
                callGetData("3");
                tvViewDay.setText(preferenceManager.getJSONKeyStringObject("this_month"));
                return true;
            }

            // Returning false reports that an unknown item id was not handled here.
            return false;
        });
        popupMenu.show();
    }
}
