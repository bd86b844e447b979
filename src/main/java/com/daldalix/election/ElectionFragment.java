/*
 * Hosts two pages, upcoming and completed elections, in a ViewPager2, with two text tabs above it
 * that both follow and drive the current page. A tab click restyles both tabs and plays a slide-in
 * animation on the chosen tab, and the pager moves only when that animation ends. A swipe instead
 * reaches onPageSelected, which calls the same tab method. That method runs again once the page
 * has changed, and this time it takes its branch for the page already shown and only restyles. Tab
 * labels are read from PreferenceManager, which onCreateView sets up before initCode runs.
 */
package com.daldalix.election;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldalix.utils.PreferenceManager;

@SuppressLint("NonConstantResourceId")
public class ElectionFragment extends Fragment {

    @BindView(R.id.upcoming)
    TextView upcoming;
    @BindView(R.id.completed)
    TextView completed;
    @BindView(R.id.viewPager_election)
    ViewPager2 viewPager;
    @BindView(R.id.ps_bare)
    ProgressBar ps_bare;
    @BindView(R.id.lin_root)
    RelativeLayout linearLayout;
    PreferenceManager preferenceManager;
    Animation left, right;

    public static class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(Fragment fm) {
            // The pages are managed through this fragment's child FragmentManager and lifecycle.
            super(fm);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the upcoming page and any other position the completed one;
            // getItemCount returns 2, so only 0 and 1 occur.
            if (position == 0) {
                return new UpcomingElectionFragment();
            } else {
                return new CompletedElectionFragment();
            }
        }


        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_election, container, false);
        ButterKnife.bind(ElectionFragment.this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // Each animation is loaded once and reused, and every tab click replaces the listener on
        // that same object.
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is shown and the content hidden, and initCode then reverses both
        // straight away because it loads nothing asynchronously.
        ps_bare.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        initCode();
    }

    private void initCode() {
        upcoming.setText(preferenceManager.getJSONKeyStringObject("upcoming"));
        completed.setText(preferenceManager.getJSONKeyStringObject("completed"));
        ps_bare.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        // With only two pages, a limit of 2 keeps the other page alive while one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reached after a swipe or after a tab animation moves the pager; the tab method
                // it calls sees the current item already set and only restyles, with no animation.
                if (position == 0) {
                    if (upcoming.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        upcoming();
                    }
                } else {
                    if (completed.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        completed();
                    }
                }
            }
        });

    }

    @OnClick(R.id.upcoming)
    public void upcoming() {

        if (viewPager.getCurrentItem() != 0) {

            // The other tab is made invisible during the slide so it is not seen under the
            // animating one, and it is shown again when the animation ends.
            completed.setVisibility(View.INVISIBLE);
            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            upcoming.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));


            upcoming.startAnimation(left);
            // The listener is attached after startAnimation, but the animation only begins on a
            // later draw, so the end event still reaches it.
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    completed.setVisibility(View.VISIBLE);
                    // Changing the page fires onPageSelected, which calls upcoming() again; that
                    // call now takes the else branch.
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            // Already on page 0, so only the tab styles are set.
            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            upcoming.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
    }

    @OnClick(R.id.completed)
    public void completed() {

        // Works like upcoming() but for page 1: the upcoming tab is hidden during the slide, and
        // the pager moves to page 1 when the animation ends.
        if (viewPager.getCurrentItem() != 1) {
            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            completed.startAnimation(right);
            upcoming.setVisibility(View.INVISIBLE);
            upcoming.setBackground(null);
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));


            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upcoming.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            upcoming.setBackground(null);
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }
}
