/*
 * Shows three event lists in a ViewPager2 and keeps three text-view tabs in step with it: page 0
 * is upcoming, 1 is my bookings and 2 is completed. Tapping a tab highlights it, hides the other
 * two and plays a slide animation, and the pager moves only when that animation ends. Selecting a
 * page, by swipe or by that move, calls the same tab method, which then finds the pager already
 * there and only restyles the tabs. On resume a stored isEventPayment flag jumps straight to my
 * bookings.
 */
package com.daldalix.guestEventBooking;

import android.annotation.SuppressLint;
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

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

@SuppressLint({})
public class GuestEventsFragment extends Fragment {

    @BindView(R.id.EventsFragment_tabs_event)
    TabLayout tabLayout;
    @BindView(R.id.EventsFragment_viewPager_event)
    ViewPager2 viewPager;
    // Shown by onViewCreated and hidden again by initCode, always the opposite of linearLayout.
    @BindView(R.id.EventsFragment_ps_bare)
    ProgressBar ps_bare;
    @BindView(R.id.EventsFragment_lin_root)
    RelativeLayout linearLayout;
    @BindView(R.id.EventsFragment_completed)
    FincasysTextView completed;
    @BindView(R.id.EventsFragment_mybooking)
    FincasysTextView mybooking;
    @BindView(R.id.EventsFragment_upcoming)
    FincasysTextView upcoming;
    private PreferenceManager preferenceManager;
    // Loaded once in onCreateView and shared by every tab tap: left is used when moving to a lower
    // page, right for a higher one. Each setAnimationListener call replaces the previous listener,
    // so only the latest tap's end handler moves the pager.
    Animation left, right;

    public GuestEventsFragment() {
        // Required empty public constructor
    }

    // Runs from onViewCreated after binding; it swaps the progress bar for the content and links
    // pager selection back to the tab methods.
    private void initCode() {

        ps_bare.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        // With only three pages, a limit of 3 keeps all three page fragments in place rather than
        // rebuilding them on each switch.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(viewPagerAdapter);

        // Fires for swipes and for setCurrentItem. By the time it fires, getCurrentItem already
        // equals position, so a tab method called from here takes its restyle-only branch.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    if (upcoming.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        upcoming();
                    }

                } else if (position == 1) {
                    if (mybooking.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        mybooking();
                    }

                } else {
                    if (completed.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        completed();
                    }
                }
            }
        });
    }

    // Away from page 2, it hides the other tabs, slides this one in from the right and moves to
    // page 2 when the animation ends. On page 2 it only resets the other two tabs. Example: tap on
    // page 0; the slide ends, setCurrentItem(2) fires onPageSelected(2), and a call back into
    // completed() now restyles.
    @OnClick(R.id.EventsFragment_completed)
    public void completed() {
        if (viewPager.getCurrentItem() != 2) {
            completed.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(requireActivity().getResources().getColor(R.color.white));
            completed.startAnimation(right);
            mybooking.setVisibility(View.INVISIBLE);
            upcoming.setVisibility(View.INVISIBLE);
            mybooking.setBackground((null));
            mybooking.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
            // The listener is set after startAnimation is called on the shared right animation;
            // onAnimationEnd shows the hidden tabs again before moving the pager.
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mybooking.setVisibility(View.VISIBLE);
                    upcoming.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            completed.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(requireActivity().getResources().getColor(R.color.white));
            mybooking.setBackground((null));
            mybooking.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
            upcoming.setBackground((null));
            upcoming.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
        }

    }

    // The slide direction follows the pager's position. From page 0 the tab slides in from the
    // right; from page 2 it slides in from the left. Each branch clears the style of the tab being
    // left. On page 1 it restyles all three tabs.
    @OnClick(R.id.EventsFragment_mybooking)
    public void mybooking() {
        if (viewPager.getCurrentItem() != 1) {
            if (viewPager.getCurrentItem() == 0) {
                mybooking.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
                mybooking.setTextColor(requireActivity().getResources().getColor(R.color.white));
                mybooking.startAnimation(right);
                upcoming.setVisibility(View.INVISIBLE);
                completed.setVisibility(View.INVISIBLE);
                upcoming.setBackground((null));
                upcoming.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
                right.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        upcoming.setVisibility(View.VISIBLE);
                        completed.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            } else if (viewPager.getCurrentItem() == 2) {

                mybooking.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
                mybooking.setTextColor(requireActivity().getResources().getColor(R.color.white));

                mybooking.startAnimation(left);
                completed.setVisibility(View.INVISIBLE);
                upcoming.setVisibility(View.INVISIBLE);
                completed.setBackground((null));
                completed.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
                left.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        completed.setVisibility(View.VISIBLE);
                        upcoming.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

        } else {
            // Reached after a swipe, or after onResume has already moved the pager: styles change,
            // with no animation and no page move.
            mybooking.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            mybooking.setTextColor(requireActivity().getResources().getColor(R.color.white));
            upcoming.setBackground((null));
            upcoming.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
            completed.setBackground((null));
            completed.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));

        }

    }

    // Page 0 is the lowest, so from page 1 or 2 the tab always slides in from the left, and the
    // pager moves to 0 when the animation ends. On page 0 it only restyles.
    @OnClick(R.id.EventsFragment_upcoming)
    public void upcoming() {

        if (viewPager.getCurrentItem() != 0) {
            mybooking.setVisibility(View.INVISIBLE);
            completed.setVisibility(View.INVISIBLE);
            mybooking.setBackground((null));
            mybooking.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
            upcoming.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(requireActivity().getResources().getColor(R.color.white));
            upcoming.startAnimation(left);
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mybooking.setVisibility(View.VISIBLE);
                    completed.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            upcoming.setBackground(requireActivity().getResources().getDrawable(R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(requireActivity().getResources().getColor(R.color.white));
            mybooking.setBackground((null));
            mybooking.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));
            completed.setBackground((null));
            completed.setTextColor(requireActivity().getResources().getColor(R.color.colorPrimary));

        }

    }

    // ButterKnife.bind fills the @BindView fields and click handlers that every other method uses,
    // so this must run first. Tab labels come from preference strings looked up by key.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, view);
        preferenceManager=new PreferenceManager(requireActivity());

        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);

        completed.setText(preferenceManager.getJSONKeyStringObject("completed"));
        upcoming.setText(preferenceManager.getJSONKeyStringObject("upcoming"));
        mybooking.setText(preferenceManager.getJSONKeyStringObject("my_booking"));

        return view;
    }

    // The pager moves before mybooking() is called, so it sees item 1 and only restyles. Clearing
    // the flag keeps later resumes on the user's tab. GuestMyBookedEventFragment also clears the
    // same flag in its onViewCreated.
    @Override
    public void onResume() {
        super.onResume();
        if (preferenceManager.getKeyValueBoolean("isEventPayment")) {
            viewPager.setCurrentItem(1);
            mybooking();
            preferenceManager.setKeyValueBoolean("isEventPayment", false);
        }
    }

      // createFragment maps 0 to upcoming, 2 to completed and any other position, in practice 1,
      // to my bookings. This matches the order onPageSelected assumes.
      public static class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new GuestUpcomingEventsFragment();
            } else if (position == 2) {
                return new GuestCompletedEventsFragment();
            } else {
                return new GuestMyBookedEventFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    // Sets the loading state before initCode, which reverses it once the adapter and page callback
    // are attached.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ps_bare.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        initCode();
    }
}
