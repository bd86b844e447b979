/*
 * Hosts a two-page ViewPager2 under two text tabs and keeps the highlighted tab and the shown page
 * in step. onCreateView inflates and binds the views, loads the two slide animations and sets the
 * tab labels from PreferenceManager. onViewCreated then registers with FacilityConnector and calls
 * initCode, which attaches the adapter and a page-change callback. Tapping a tab restyles both
 * tabs, plays a slide animation on the chosen one, and moves the pager when that animation ends.
 * Swiping reaches the same tab methods through the callback, and a stateChanged call from
 * FacilityConnector jumps to the second page.
 */
package com.daldalix.facility;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

public class FacilityFragment extends Fragment implements FacilityConnector.OnCustomStateListener {

    @BindView(R.id.viewPager_facility)
    ViewPager2 viewPager;
    @BindView(R.id.ps_bare)
    ProgressBar ps_bare;
    @BindView(R.id.lin_root)
    RelativeLayout linearLayout;
    @BindView(R.id.all_facility)
    FincasysTextView all_facility;
    @BindView(R.id.my_facility)
    FincasysTextView my_facility;

    /**
     * Built in onCreateView from getContext() and used there to read both tab labels by key.
     */
    com.daldalix.utils.PreferenceManager preferenceManager;

    /**
     * Loaded once per onCreateView and shared by every later click; setAnimationListener keeps a
     * single listener, so each click replaces the end action set by the click before it.
     */
    Animation left, right;

    public FacilityFragment() {
    }

    /**
     * Hides the progress bar and shows the content at once, undoing the state onViewCreated set
     * just before calling this.
     */
    private void initCode() {
        ps_bare.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        // Built with this fragment, so the pages live in this fragment's child fragment manager
        // and follow its lifecycle rather than the activity's.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages and a limit of 2, both pages are kept alive once created, so switching
        // tabs does not rebuild either page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 restyles the first tab; any other position, which with two pages can
                // only be 1, restyles the second.
                if (position == 0) {
                    if (all_facility.getBackground() != getActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        allFacility();
                    }
                } else {
                    if (my_facility.getBackground() != getActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        myFacility();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.all_facility)
    public void allFacility() {
        // Already on page 0 means only the styling is reapplied in the else branch; otherwise the
        // other tab is hidden while the slide plays, and the page change waits for the animation's
        // end.
        if (viewPager.getCurrentItem() != 0) {
            my_facility.setVisibility(View.INVISIBLE);
            my_facility.setBackground(null);
            my_facility.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            all_facility.setBackground(getActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            all_facility.setTextColor(getActivity().getResources().getColor(R.color.white));
            all_facility.startAnimation(left);
            // startAnimation only schedules the animation for the next frame, so this listener is
            // in place before its end callback can fire.
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Brings back the tab hidden at click time, then moves to page 0; if
                    // onPageSelected then calls allFacility again, the current item is already 0,
                    // so only the restyling branch runs.
                    my_facility.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            my_facility.setBackground(null);
            my_facility.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            all_facility.setBackground(getActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            all_facility.setTextColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.my_facility)
    public void myFacility() {
        // Mirror of allFacility for page 1: already on page 1 means only restyling, otherwise the
        // first tab is hidden during the slide and the page change waits for the animation's end.
        if (viewPager.getCurrentItem() != 1) {
            my_facility.setBackground(getActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            my_facility.setTextColor(getActivity().getResources().getColor(R.color.white));
            my_facility.startAnimation(right);
            all_facility.setVisibility(View.INVISIBLE);
            all_facility.setBackground(null);
            all_facility.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            // Replaces any listener left on the shared right animation by an earlier click, so
            // only this click's page change runs when it ends.
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restores the first tab, then moves to page 1; a follow-up myFacility call
                    // from onPageSelected finds the current item is 1 and only restyles.
                    all_facility.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            my_facility.setBackground(getActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            my_facility.setTextColor(getActivity().getResources().getColor(R.color.white));
            all_facility.setBackground(null);
            all_facility.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading state first; initCode reverses it in this same call, so the content is visible
        // once this method returns.
        ps_bare.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        // Lets the shared FacilityConnector instance call stateChanged on this fragment; the views
        // are already bound by now, so the pager exists when it does.
        FacilityConnector.getInstance().setListener(this);
        initCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facility, container, false);
        // Must run before the label lines below, which dereference my_facility and all_facility.
        ButterKnife.bind(this, view);
        preferenceManager = new com.daldalix.utils.PreferenceManager(getContext());
        // A fresh pair of animation objects for each created view; the tab methods start these and
        // attach their end listeners to them.
        left = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_in_right);

        // Tab labels are read from the preference manager by key rather than from string
        // resources.
        my_facility.setText(preferenceManager.getJSONKeyStringObject("my_facility"));
        all_facility.setText(preferenceManager.getJSONKeyStringObject("all_facility"));
        return view;
    }

    @Override
    public void stateChanged() {
        // The null check covers a call that arrives before onCreateView has bound the views;
        // otherwise the pager moves to page 1, and onPageSelected restyles the second tab.
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }

    }


    /**
     * Always exactly two pages: position 0 gets AllFacilityFragment and position 1 gets
     * MyFacilityFragment, each created new whenever the pager asks for that position.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {
        /**
         * Constructor for FragmentStateAdapter
         *
         * @param fragment the fragment whose child manager and lifecycle host the pages
         */
        public ViewPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new AllFacilityFragment();
            } else if (position == 1) {
                return new MyFacilityFragment();
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 2, so the pager only asks createFragment for positions 0 and 1.
            return 2;

        }
    }
}
