/*
 * Hosts three event lists (upcoming, my bookings, completed) in a three-page ViewPager2 and keeps
 * a row of three text tabs in step with it. Tapping a tab runs upcoming(), mybooking() or
 * completed(). Each of these restyles the tabs and plays a slide animation, and it moves the pager
 * only when that animation ends. Swiping the pager works the other way: onPageSelected calls back
 * into the same handlers so the tab styling follows the page. Tab labels come from
 * PreferenceManager by key. onResume jumps once to the booking page when the isEventPayment
 * preference flag is set.
 */
package com.daldalix.events;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

@SuppressLint({})
public class EventsFragment extends Fragment {

    // The three tabs map to pager positions: upcoming is 0, mybooking is 1 and completed is 2.
    // Each tab is also wired to the click handler method of the same name.
    @BindView(R.id.EventsFragment_completed)
    FincasysTextView completed;
    @BindView(R.id.EventsFragment_mybooking)
    FincasysTextView mybooking;
    @BindView(R.id.EventsFragment_upcoming)
    FincasysTextView upcoming;
    @BindView(R.id.EventsFragment_tabs_event)
    TabLayout tabLayout;
    @BindView(R.id.EventsFragment_viewPager_event)
    ViewPager2 viewPager;
    // Content container, kept hidden behind ps_bare until initCode shows it.
    @BindView(R.id.EventsFragment_lin_root)
    RelativeLayout linearLayout;
    @BindView(R.id.EventsFragment_ps_bare)
    ProgressBar ps_bare;

    // Slide-in animations shared by all handlers: left is used when moving to a lower page and
    // right when moving to a higher one. An Animation holds a single listener, so each handler
    // call replaces the listener set by the previous call, and only the latest tap's page switch
    // runs when the animation ends.
    Animation right, left;
    private PreferenceManager preferenceManager;
    // Kept so onDestroyView can release the view bindings. It is set to null afterwards so unbind
    // runs only once per view, because a second unbind throws.
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        // Binding has to come first because the label calls below use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);
        // Labels are read from PreferenceManager by key rather than from string resources.
        completed.setText(preferenceManager.getJSONKeyStringObject("completed"));
        upcoming.setText(preferenceManager.getJSONKeyStringObject("upcoming"));
        mybooking.setText(preferenceManager.getJSONKeyStringObject("my_booking"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is shown and the content hidden here. initCode, called right after,
        // reverses both before the method returns.
        ps_bare.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        initCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // Installs the adapter and the page callback on the pager. It touches bound views, so it must
    // run after binding, and it adds a new callback each time it runs; onViewCreated is its only
    // caller.
    private void initCode() {
        ps_bare.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        // The adapter is built on this fragment, so the page fragments belong to its child
        // FragmentManager and lifecycle.
        FragmentStateAdapter adapter = new ViewPagerAdapter(this);
        // With three pages and a limit of 3 on each side, every page stays in range. For example,
        // on page 0 both page 1 and page 2 are within reach, so all three page fragments are kept
        // alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint({})
            @Override
            public void onPageSelected(int position) {

                // Maps the selected page to its tab handler in the same order createFragment uses:
                // 0 goes to upcoming, 1 goes to my booking, and any other position goes to
                // completed.
                if (position == 0) {

                    if (upcoming.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) upcoming();
                } else if (position == 1) {
                    if (mybooking.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) mybooking();
                } else {
                    if (completed.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) completed();
                }

            }
        });
    }

    // Position 0 gives the upcoming page and 2 gives the completed page. Every other index, which
    // with a count of 3 can only be 1, gives the booked-events page.
    public static class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new UpcomingEventsFragment();
            } else if (position == 2) {
                return new CompletedEventsFragment();
            } else {
                return new MyBookedEventFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Must match the three tabs and the positions checked in onPageSelected and in the tab
            // handlers.
            return 3;
        }


    }

    // Selects page 0. From another page it hides the other two tabs, marks upcoming as selected,
    // slides it in from the left and changes the page only in onAnimationEnd. When the pager is
    // already on page 0, it just reapplies the selected style to upcoming and the plain style to
    // the other two tabs.
    @OnClick(R.id.EventsFragment_upcoming)
    @SuppressLint({})
    public void upcoming() {
        if (viewPager.getCurrentItem() != 0) {
            // The other tabs are made INVISIBLE rather than GONE so the tab row keeps its layout
            // while upcoming animates. onAnimationEnd makes them visible again.
            mybooking.setVisibility(View.INVISIBLE);
            completed.setVisibility(View.INVISIBLE);

            mybooking.setBackground(null);
            mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            upcoming.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            upcoming.startAnimation(left);

            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mybooking.setVisibility(View.VISIBLE);
                    completed.setVisibility(View.VISIBLE);
                    // Setting the page fires onPageSelected(0), which may call upcoming() again to
                    // restyle the tabs.
                    viewPager.setCurrentItem(0);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            upcoming.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            mybooking.setBackground(null);
            mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

        }

    }

    // Selects page 1, choosing the slide direction from the current page. From page 0 the tab
    // enters from the right. From page 2 it enters from the left, the other two tabs are hidden,
    // and the pager moves to 1 when the animation ends. Already on page 1, it only reapplies the
    // selected and plain styles.
    @OnClick(R.id.EventsFragment_mybooking)
    @SuppressLint({})
    public void mybooking() {
        if (viewPager.getCurrentItem() != 1) {
            if (viewPager.getCurrentItem() == 0) {
                mybooking.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
                mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                // Page 1 lies to the right of page 0, so the tab uses the right-hand slide.
                mybooking.startAnimation(right);

                upcoming.setVisibility(View.INVISIBLE);
                completed.setVisibility(View.INVISIBLE);

                upcoming.setBackground(null);
                upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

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
                mybooking.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
                mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                // Page 1 lies to the left of page 2, so the tab uses the left-hand slide and the
                // left animation's listener is replaced.
                mybooking.startAnimation(left);

                completed.setVisibility(View.INVISIBLE);
                upcoming.setVisibility(View.INVISIBLE);

                completed.setBackground(null);
                completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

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
            mybooking.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            upcoming.setBackground(null);
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }

    }

    // Selects page 2, the last page, so from either other page the tab always slides in from the
    // right and the page change waits for onAnimationEnd. When already on page 2, it only restyles
    // all three tabs.
    @OnClick(R.id.EventsFragment_completed)
    @SuppressLint({})
    public void completed() {
        if (viewPager.getCurrentItem() != 2) {
            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            completed.startAnimation(right);

            mybooking.setVisibility(View.INVISIBLE);
            upcoming.setVisibility(View.INVISIBLE);

            mybooking.setBackground(null);
            mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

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
            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            mybooking.setBackground(null);
            mybooking.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            upcoming.setBackground(null);
            upcoming.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }

    // If isEventPayment is set, moves to page 1, restyles the tabs and clears the flag so the jump
    // happens once. The page is set before mybooking() runs, so mybooking() sees current item 1
    // and takes its style-only branch with no animation. MyBookedEventFragment also clears this
    // flag when its view is created.
    @Override
    public void onResume() {
        super.onResume();
        if (preferenceManager.getKeyValueBoolean("isEventPayment")) {
            viewPager.setCurrentItem(1);
            mybooking();
            preferenceManager.setKeyValueBoolean("isEventPayment", false);
        }
    }
}
