/*
 * Shows a plans screen with two tabs in a ViewPager2: the first lists all plans and the second the
 * user's own plans, both filled from one "getPlanList" request. onCreate sets the header and
 * requests with tab 0. onResume requests again with the currently selected tab. Each successful
 * reply replaces the two lists and builds new fragments from them, then calls init, which installs
 * a new adapter, tab mediator and listeners and moves to the requested tab. On first start both
 * onCreate and onResume run, so two requests are sent.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.fragment.PropertyAllPlansFragment;
import com.daldalix.property.fragment.PropertyMyPlanFragment;
import com.daldalix.property.response.GetPlanDetailsResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyPlansActivity extends BaseActivityClass {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_plans_back)
    ImageView iv_plans_back;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ln_shimmer_plan)
    LinearLayout ln_shimmer_plan;
    @BindView(R.id.viewpagerPlans)
    @SuppressLint("NonConstantResourceId")
    ViewPager2 viewPager2;
    @BindView(R.id.tlPlans)
    @SuppressLint("NonConstantResourceId")
    TabLayout tabLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.txtPlansHeader)
    TextView txtPlansHeader;
    /**
     * Start as empty lists in onCreate and are replaced by the lists from each successful reply.
     */
    List<GetPlanDetailsResponse.Plan> planList;
    List<GetPlanDetailsResponse.MyPlan> myPlanList;
    /**
     * Null until the first successful reply; the adapter returns these fields directly, so init
     * must run only after both are assigned.
     */
    PropertyMyPlanFragment propertyMyPlanFragment;
    PropertyAllPlansFragment propertyAllPlansFragment;
    int tabPosition;

    @Override
    public int getContentView() {
        return R.layout.activity_property_plans;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the header text below is read through it.
        preferenceManager = new PreferenceManager(AppLevel.getInstance());

        planList = new ArrayList<>();
        myPlanList = new ArrayList<>();
        txtPlansHeader.setText(preferenceManager.getJSONKeyStringObject("plans"));
        getPlanDetails(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSelectedTabPosition returns -1 while no tab is selected, which is the case before the
        // first successful reply has created the tabs.
        tabPosition = tabLayout.getSelectedTabPosition();
        getPlanDetails(tabPosition);
    }

    /**
     * Serves exactly two pages from the fragment fields held by the activity.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the all-plans page and any other position is the my-plans page,
            // matching the tab labels set in init.
            if (position == 0) {
                return propertyAllPlansFragment;
            } else {
                return propertyMyPlanFragment;
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    private void getPlanDetails(int tabIndex) {
        residentApiNew.GetPlanDetails("getPlanList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request nothing changes: the shimmer stays visible and no
                        // message is shown.
                        runOnUiThread(() -> {
                        });
                    }

                    @Override
                    public void onNext(String responseBody) {
                        runOnUiThread(() -> {
                            try {
                                // The body is passed through GzipUtils.decrypt before Gson parses
                                // it; a failure here or a missing status ends in the catch block
                                // below.
                                GetPlanDetailsResponse response = new Gson().fromJson(GzipUtils.decrypt(responseBody), GetPlanDetailsResponse.class);
                                // The status is compared to the success code ignoring case; any
                                // other value takes the toast branch.
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    // The shimmer placeholder is hidden only on success.
                                    ln_shimmer_plan.setVisibility(View.GONE);
                                    myPlanList = response.getMyPlans();
                                    // Both fragments are built before init because the adapter
                                    // that init installs hands out these instances.
                                    propertyMyPlanFragment = new PropertyMyPlanFragment(myPlanList);
                                    planList = response.getPlan();
                                    propertyAllPlansFragment = new PropertyAllPlansFragment(planList);

                                    // init called within calling the api only
                                    init(tabIndex);
                                } else {
                                    // Shows the server's message; the existing fragments and pager
                                    // stay as they were.
                                    Tools.toast(PropertyPlansActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } catch (Exception e) {
                                // An unreadable reply is treated as a failed request: the shimmer
                                // stays and no message is shown.
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }


    public void init(int tabIndex) {
        // Each call installs a new adapter, so every successful reply rebuilds both pages from the
        // latest lists.
        viewPager2.setAdapter(new ViewPagerAdapter(PropertyPlansActivity.this));
        // Once attached, the mediator creates one tab per adapter page and labels each one from
        // preferenceManager.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(preferenceManager.getJSONKeyStringObject("all_plans"));
                } else {
                    tab.setText(preferenceManager.getJSONKeyStringObject("my_plans"));
                }
            }
        }).attach();

        iv_plans_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon simply finishes the activity.
                closeActivity(view);
            }
        });

        tabPosition = tabLayout.getSelectedTabPosition();
        // A listener is added on every init call; each one moves the pager to the selected tab, so
        // all of them do the same thing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Returns to the tab chosen by the caller: 0 after onCreate, or the tab selected when
        // onResume ran.
        viewPager2.setCurrentItem(tabIndex);
    }

    void closeActivity(View view) {
        finish();
    }
}
