/*
 * Hosts two vehicle pages in a ViewPager2, with all vehicles at index 0 and the user's own
 * vehicles at index 1, and two text tabs above it acting as a switch. Tapping a tab restyles both
 * tabs and plays a slide animation on the chosen one. The pager moves only when that animation
 * ends. Swiping the pager calls the same tab methods from onPageSelected, which then only restyle.
 * initCode must run after binding, because it uses the bound views.
 */
package com.daldalix.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

public class ViewVehicleFragment extends Fragment {
    @BindView(R.id.ps_bare)
    ProgressBar ps_bare;
    @BindView(R.id.lin_root)
    RelativeLayout lin_root;
    @BindView(R.id.all_vehicle)
    FincasysTextView all_vehicle;
    @BindView(R.id.my_vehicle)
    FincasysTextView my_vehicle;
    @BindView(R.id.viewPager_vehicle)
    ViewPager2 viewPager_vehicle;

    PreferenceManager preferenceManager;

    Animation left;
    Animation right;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_vehicle, container, false);
        ButterKnife.bind(this, root);

        // Created here so that it exists before onViewCreated calls initCode.
        preferenceManager = new PreferenceManager(requireActivity());

        // Loaded once and reused on every tab switch: left for the all-vehicles tab, right for the
        // own-vehicles tab.
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);

        return root;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is shown and the content hidden, but initCode reverses both straight
        // away in the same call.
        ps_bare.setVisibility(View.VISIBLE);
        lin_root.setVisibility(View.GONE);
        initCode();

    }

    private void initCode() {

        all_vehicle.setText(preferenceManager.getJSONKeyStringObject("all_vehicle"));
        my_vehicle.setText(preferenceManager.getJSONKeyStringObject("my_vehicle"));

        ps_bare.setVisibility(View.GONE);
        lin_root.setVisibility(View.VISIBLE);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        // A limit of 2 covers both pages, so neither page fragment is released while the other is
        // shown.
        viewPager_vehicle.setOffscreenPageLimit(2);
        viewPager_vehicle.setAdapter(viewPagerAdapter);
        // After a swipe, the pager's current item already equals position, so the tab method takes
        // its else branch and only restyles. After a tap, setCurrentItem in the animation end
        // fires this again, with the same result.
        viewPager_vehicle.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (all_vehicle.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        AllVehicle();
                    }
                } else {
                    if (my_vehicle.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        myVehicle();
                    }
                }
            }
        });


    }

    /**
     * Trace: on page 1, a tap hides my_vehicle, highlights and animates all_vehicle, and when the
     * animation ends it shows my_vehicle again and moves to page 0. On page 0 it only reapplies
     * the highlight.
     */
    @OnClick(R.id.all_vehicle)
    public void AllVehicle() {
        if (viewPager_vehicle.getCurrentItem() != 0) {
            my_vehicle.setVisibility(View.INVISIBLE);
            my_vehicle.setBackground(null);
            my_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            all_vehicle.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            all_vehicle.startAnimation(left);
            // setAnimationListener replaces any earlier listener on the shared animation, so only
            // the latest handler runs at its end.
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    my_vehicle.setVisibility(View.VISIBLE);
                    viewPager_vehicle.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            my_vehicle.setBackground(null);
            my_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            all_vehicle.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
    }

    /**
     * Mirror of AllVehicle for page 1. It highlights my_vehicle and slides it in with the right
     * animation, and keeps all_vehicle invisible until the animation ends, when the pager moves to
     * page 1.
     */
    @OnClick(R.id.my_vehicle)
    public void myVehicle() {
        if (viewPager_vehicle.getCurrentItem() != 1) {
            my_vehicle.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            my_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            my_vehicle.startAnimation(right);
            all_vehicle.setVisibility(View.INVISIBLE);
            all_vehicle.setBackground(null);
            all_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    all_vehicle.setVisibility(View.VISIBLE);
                    viewPager_vehicle.setCurrentItem(1);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            my_vehicle.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            my_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            all_vehicle.setBackground(null);
            all_vehicle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }

    /**
     * Supplies the two pages by index: index 0 gives the all-vehicles fragment, and any other
     * index gives the own-vehicles fragment. createFragment builds a new fragment each time the
     * pager asks for a page.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(Fragment fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new AllVehicleFragment();
            } else {
                return new MyVehicleFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Two pages, matching the two tabs, so createFragment is asked only for indexes 0 and
            // 1.
            return 2;
        }

    }
}
