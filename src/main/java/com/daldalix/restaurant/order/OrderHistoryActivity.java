/*
 * Hosts three order pages in a ViewPager2 (positions 0, 1 and 2) behind three text tabs, and keeps
 * the highlighted tab and the shown page in step. A tab click goes to newOrder, currentOrder or
 * historyOrder. If the pager already shows that page, the tabs are only restyled. Otherwise the
 * clicked tab slides in, the other tabs hide, and the animation-end listener shows them again and
 * moves the pager. Swipes come back the same way, through the page-change callback that calls the
 * matching tab method. onViewReady must run first, since it loads the animations and binds every
 * view the tab methods use; it also registers the activity in Delegate and may preselect a page
 * from a notification title.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;

import java.util.Objects;

@SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
public class OrderHistoryActivity extends BaseActivityClass {
    // Notification title read from the "fcm_title" extra in onViewReady; it stays empty unless the
    // extra is non-empty, and only a non-empty value makes onViewReady preselect a page.
    String fcm_title = "";

    // Tab labels bound in onViewReady; newOrder stands for page 0, currentOrder for page 1 and
    // historyOrder for page 2.
    FincasysTextView newOrder,currentOrder, historyOrder;
  // Created once in onViewReady; ViewPagerAdapter.createFragment returns these same instances
  // rather than building new ones.
  NewOrderFragment newOrderFragment;
    CurrentOrderFragment currentOrderFragment;
    HistoryOrderFragment historyOrderFragment;
    ViewPager2 viewPager;
    // Slide animations shared by all tab methods. Each setAnimationListener call replaces the
    // previous listener, so the tab clicked last decides which page the end of the animation
    // selects.
    Animation left, right;


    @Override
    public int getContentView() {
        return R.layout.activity_order_history;
    }


    // Tab handler for page 1, with one case for each page the pager may be on when it is called.
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.EventsFragment_mybooking)
    public void currentOrder() {
        // Pager already on page 1, for example after a swipe reported through onPageSelected: only
        // colours and backgrounds change, with no animation and no page move.
        if (viewPager.getCurrentItem() == 1) {
            currentOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            newOrder.setBackground(null);
            newOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));
            historyOrder.setBackground(null);
            historyOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

        } else if (viewPager.getCurrentItem() == 0) {
            currentOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            currentOrder.setVisibility(View.VISIBLE);
            currentOrder.startAnimation(right);
            newOrder.setVisibility(View.INVISIBLE);
            historyOrder.setVisibility(View.INVISIBLE);
            newOrder.setBackground(null);
            newOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

            // The listener is set after startAnimation; the animation only runs on later frames,
            // so onAnimationEnd still reaches this listener.
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    newOrder.setVisibility(View.VISIBLE);
                    historyOrder.setVisibility(View.VISIBLE);
                    // Moving the pager fires onPageSelected, which calls currentOrder again; the
                    // pager then reports page 1, so that call takes the restyle-only branch.
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else if (viewPager.getCurrentItem() == 2) {
            currentOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            currentOrder.startAnimation(left);
            historyOrder.setVisibility(View.INVISIBLE);
            newOrder.setVisibility(View.INVISIBLE);
            historyOrder.setBackground(null);
            historyOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    historyOrder.setVisibility(View.VISIBLE);
                    newOrder.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }
    }

    // Tab handler for page 2. There are only two cases: already on page 2 (restyle only), or on
    // page 0 or 1, where the tab animates in from the right.
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.EventsFragment_completed)
    public void historyOrder() {
        if (viewPager.getCurrentItem() == 2) {
            historyOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            historyOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            currentOrder.setBackground(null);
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));
            newOrder.setBackground(null);
            newOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

        } else {
            historyOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            historyOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            // Example: from page 0, the two other labels hide now, and when the right animation
            // ends they reappear and the pager moves to page 2.
            historyOrder.startAnimation(right);
            currentOrder.setVisibility(View.INVISIBLE);
            newOrder.setVisibility(View.INVISIBLE);
            currentOrder.setBackground(null);
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    currentOrder.setVisibility(View.VISIBLE);
                    newOrder.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    // Tab handler for page 0. From page 1 or 2, the tab slides in with the left animation and the
    // pager moves to page 0 only when that animation ends.
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.EventsFragment_upcoming)
    public void newOrder() {
        if (viewPager.getCurrentItem() == 0) {
            newOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            newOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            currentOrder.setBackground(null);
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));
            historyOrder.setBackground(null);
            historyOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));

        } else {
            currentOrder.setVisibility(View.INVISIBLE);
            historyOrder.setVisibility(View.INVISIBLE);
            currentOrder.setBackground(null);
            currentOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.colorPrimary));
            newOrder.setBackground(ContextCompat.getDrawable(OrderHistoryActivity.this, R.drawable.building_resource_selected_tab_bg));
            newOrder.setTextColor(ContextCompat.getColor(OrderHistoryActivity.this, R.color.white));
            newOrder.startAnimation(left);
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    currentOrder.setVisibility(View.VISIBLE);
                    historyOrder.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    // The up arrow closes the screen. The item is still passed to the superclass, and its result
    // is returned.
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    // The shared reference is cleared only if it still points at this instance, so a newer
    // instance that has already registered itself is not unset when an older one is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Delegate.orderHistoryActivity == this) {
            Delegate.orderHistoryActivity = null;
        }
    }

    // Order matters: title, animations, views, fragments, adapter, page callback, then the initial
    // page. The callback and the tab methods use the views and animations set here.
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Throws if the layout provides no action bar, since the up arrow and title depend on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Delegate.orderHistoryActivity = this;

        if (getIntent() != null) {
            // The title comes from the "title" extra.
            getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
            // A null or empty "fcm_title" extra leaves fcm_title as its empty initial value, so no
            // page is preselected below.
            if(getIntent().getExtras().getString("fcm_title")!=null && !getIntent().getExtras().getString("fcm_title").equalsIgnoreCase(""))
            {
                fcm_title=getIntent().getExtras().getString("fcm_title");
            }
        } else {
            // Without an intent, the title falls back to the "restaurant" text from
            // preferenceManager.
            getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("restaurant"));
        }


        left = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);

        viewPager = findViewById(R.id.viewPager_poll);
        newOrder = findViewById(R.id.EventsFragment_upcoming);
        currentOrder = findViewById(R.id.EventsFragment_mybooking);
        historyOrder = findViewById(R.id.EventsFragment_completed);
        // Tab captions are looked up by key through preferenceManager rather than set as fixed
        // strings.
        newOrder.setText(preferenceManager.getJSONKeyStringObject("restaurant"));
        currentOrder.setText(preferenceManager.getJSONKeyStringObject("food_orders"));
        historyOrder.setText(preferenceManager.getJSONKeyStringObject("table_booking"));


        currentOrderFragment = new CurrentOrderFragment();

        historyOrderFragment = new HistoryOrderFragment();

        newOrderFragment = new NewOrderFragment();

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(OrderHistoryActivity.this);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages and a limit of 3, every page stays alive whichever one is shown.
        viewPager.setOffscreenPageLimit(3);

        // Swipes reach the tabs here: the selected position is routed to the tab method for that
        // page, which then restyles the tabs.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (newOrder.getBackground() != getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        newOrder();
                    }
                } else if (position == 1) {
                    if (currentOrder.getBackground() != getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        currentOrder();
                    }
                } else {
                    if (historyOrder.getBackground() != getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        historyOrder();
                    }
                }
            }
        });
        // Open the tab matching the notification that launched the screen
        if (fcm_title != null && !fcm_title.equalsIgnoreCase("")) {

            // Example: a title containing "#ORD_" opens page 1 and one containing "#TBL_" opens
            // page 2. Any other non-empty title opens page 0, and the check for "#ORD_" comes
            // first.
            if (fcm_title.contains("#ORD_")) {
                viewPager.setCurrentItem(1);
            } else if (fcm_title.contains("#TBL_")) {
                viewPager.setCurrentItem(2);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }


    // Supplies the three pages from the activity's fragment fields.
    public class ViewPagerAdapter extends FragmentStateAdapter {
        private static final int CARD_ITEM_SIZE = 3;

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);


        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 0 and 1 map to the new and current fragments; every other position returns
            // the history fragment.
            if (position == 0) {
                return OrderHistoryActivity.this.newOrderFragment;
            } else if (position == 1)
                return OrderHistoryActivity.this.currentOrderFragment;
            else
                return OrderHistoryActivity.this.historyOrderFragment;
        }

        @Override
        public int getItemCount() {
            // Fixed page count matching the three tabs.
            return CARD_ITEM_SIZE;
        }

    }
}
