/*
 * Shows two marketplace pages, all listings at position 0 and the user's own at position 1, in a
 * ViewPager2 that the two tab labels or a swipe can switch. onCreateView binds the views and
 * builds the REST client from stored preferences. onViewCreated creates both pages and the page
 * callback, and every onResume fetches the user's plan again. The fetched plan goes into
 * MainbuySellPlanResponse, which the add button reads: a success status opens the add-post screen,
 * any other status shows the payment plan dialog, and a tap before any plan arrives does nothing.
 * Tab taps restyle the labels, play a slide, then move the pager.
 */
package com.daldalix.buysell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.buysell.activity.AddBuySellPostActivity;
import com.daldalix.buysell.activity.BuySellInvoiceActivity;
import com.daldalix.buysell.response.BuySellPlanResponse;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BuySellFragment extends Fragment {

    @BindView(R.id.fab_add_classified)
    FloatingActionButton fab_add_classified;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.relativeMainVisitor)
    @SuppressLint({})
    RelativeLayout relativeMainVisitor;
    @BindView(R.id.all_classified)
    @SuppressLint({})
    TextView all_classified;
    @BindView(R.id.my_classified)
    @SuppressLint({})
    TextView my_classified;
    @BindView(R.id.lyt_history)
    LinearLayout lyt_history;
    /**
     * Slide-in animations for the two labels, loaded once in onCreateView and reused by every tab
     * switch; each switch replaces the animation's listener.
     */
    Animation left, right;
    private AllBuySellFragment allBuySellFragment;
    private MyBuySellFragment myBuySellFragment;
    PreferenceManager preferenceManager;
    /**
     * Last plan fetched by getMyPlanDetails; stays null until the first response arrives, and the
     * add button ignores taps while it is null.
     */
    BuySellPlanResponse MainbuySellPlanResponse;

    /**
     * One dialog instance per created view, reused for every show so the fetch callback can
     * dismiss the same object when a new plan arrives.
     */
    BuySellPaymentPlanFragment buySellPaymentPlanFragment;
    private RestCall restCall;

    public BuySellFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_buy_sell, container, false);
        // Binding must run before any use of the annotated fields, which stay null until then.
        ButterKnife.bind(this, rootview);
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);
        buySellPaymentPlanFragment = new BuySellPaymentPlanFragment();
        preferenceManager = new PreferenceManager(requireActivity());
        // Client carries the base URL, API key, user id and a password computed by
        // Tools.getCurrentPassword from society id, user id and stored mobile number, all read
        // from preferences when the view is created.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Label texts come from stored JSON strings looked up by these keys, not from string
        // resources.
        all_classified.setText(preferenceManager.getJSONKeyStringObject("all_classified"));
        my_classified.setText(preferenceManager.getJSONKeyStringObject("my_classified"));
        fab_add_classified.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (MainbuySellPlanResponse != null) {
                    // Status is compared case-insensitively against VariableBag.SUCCESS_CODE; any
                    // other status routes to the plan dialog instead of the add screen.
                    if (MainbuySellPlanResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Intent intent = new Intent(getContext(), AddBuySellPostActivity.class);
                        // false tells the add screen this is a new post rather than an edit.
                        intent.putExtra("isEdit", false);
                        startActivity(intent);
                    } else {
                        if (buySellPaymentPlanFragment != null) {
                            buySellPaymentPlanFragment.setCancelable(true);
                            // The same instance is reused, so a visible copy is dismissed before
                            // show attaches it under this fragment's child manager with the tag
                            // "Buy sell Plan".
                            if (buySellPaymentPlanFragment.isVisible())
                                buySellPaymentPlanFragment.dismiss();
                            buySellPaymentPlanFragment.show(getChildFragmentManager(), "Buy sell Plan");
                        }
                    }
                }
            }
        });
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages are built only once the view exists, because MyBuySellFragment and the page
        // callback use the bound views.
        initCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the plan status is reloaded each time this screen comes back to
        // the foreground.
        getMyPlanDetails();
    }

    private void initCode() {
        // MyBuySellFragment receives the add button itself; the adapter hands out these exact
        // instances rather than creating new ones.
        myBuySellFragment = new MyBuySellFragment(fab_add_classified);
        allBuySellFragment = new AllBuySellFragment();
        viewPager.setAdapter(new TabsAdapter(this));
        // With only two pages, a limit of 1 keeps the unselected page created alongside the
        // selected one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the add button and page 1 shows it, and a swipe then applies the
                // same label styling as a tap through allClassified or myClassified.
                if (position == 0) {
                    if (all_classified.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        fab_add_classified.setVisibility(View.GONE);
                        allClassified();
                    }
                } else {
                    if (my_classified.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        fab_add_classified.setVisibility(View.VISIBLE);
                        myClassified();
                    }
                }
            }
        });
    }


    @OnClick(R.id.all_classified)
    @SuppressLint({})
    public void allClassified() {
        // Switching away from page 1: the other label is hidden during the slide, and the pager
        // moves only when the slide ends, at which point that label reappears.
        if (viewPager.getCurrentItem() != 0) {
            my_classified.setVisibility(View.INVISIBLE);
            my_classified.setBackground(null);
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            all_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            all_classified.startAnimation(left);
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    my_classified.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // Pager already on page 0, as when reached from a swipe: labels are restyled only,
            // with no animation and no page move.
            my_classified.setBackground(null);
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            all_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
    }

    @OnClick(R.id.my_classified)
    @SuppressLint({})
    public void myClassified() {
        // Mirror of allClassified for page 1; here all_classified is hidden during the slide and
        // restored at its end together with the page move.
        if (viewPager.getCurrentItem() != 1) {
            my_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            my_classified.startAnimation(right);
            all_classified.setVisibility(View.INVISIBLE);
            all_classified.setBackground(null);
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    all_classified.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // Pager already on page 1: restyle only.
            my_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            all_classified.setBackground(null);
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }

    /**
     * Asks the server for the user's plan, scoped by society, block, floor, unit, user and
     * language ids; the reply is an encoded string that GzipUtils.decrypt turns into JSON for
     * Gson.
     */
    public void getMyPlanDetails() {
        restCall.getMyBuySellPlanDetails(
                        "getMyBuySellPlanDetails",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getBlockId(),
                        preferenceManager.getFloorId(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String encryptedData) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    BuySellPlanResponse buySellPlanResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedData), BuySellPlanResponse.class);
                                    // The plan is cached in preferences under
                                    // "MyBuySellPlanDetails" as well as kept in the field.
                                    preferenceManager.setObject("MyBuySellPlanDetails", buySellPlanResponse);
                                    MainbuySellPlanResponse = buySellPlanResponse;
                                    // A new plan closes any open plan dialog, so the next add tap
                                    // is checked against the new status.
                                    if (buySellPaymentPlanFragment != null && buySellPaymentPlanFragment.isVisible())
                                        buySellPaymentPlanFragment.dismiss();
                                    // The history row gets its click listener only here, after a
                                    // plan response has arrived.
                                    lyt_history.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            startActivity(new Intent(getContext(), BuySellInvoiceActivity.class));
                                        }
                                    });
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * true hides the add button and false shows it.
     */
    public void hide_show_fab(boolean flag) {
        if (flag) {
            fab_add_classified.setVisibility(View.GONE);
        } else {
            fab_add_classified.setVisibility(View.VISIBLE);
        }
    }

    public class TabsAdapter extends FragmentStateAdapter {

        /**
         * Pages are hosted by this fragment's child fragment manager and lifecycle.
         */
        public TabsAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // Position 1 gives the user's own listings; 0 and any other position give all
            // listings.
            switch (position) {
                case 1:
                    return myBuySellFragment;
                case 0:
                    return allBuySellFragment;
                default:
                    return allBuySellFragment;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, one for each tab label.
            return 2;
        }

    }

}
