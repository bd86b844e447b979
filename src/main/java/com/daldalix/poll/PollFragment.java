/*
 * Hosts a two-page ViewPager2 of CurrentPollFragment and CompletedPollFragment under a pair of
 * text tabs. onCreateView binds the views and loads the slide animations and preferences.
 * onViewCreated then shows the progress bar, and initCode at once swaps it for the content, labels
 * the tabs and attaches the adapter. Tab clicks and page swipes meet in Current() and Completed():
 * clicking the other tab restyles it and plays a slide animation, and the page turns only when
 * that animation ends. A swipe lands on a page the method already sees as current, so it only
 * restyles.
 */
package com.daldalix.poll;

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

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

public class PollFragment extends Fragment {
    /**
     * The slide-in animations are shared; each switch re-assigns the listener on the one it plays,
     * so only the latest switch turns the page.
     */
    Animation left;
    @BindView(R.id.completed)
    FincasysTextView completed;
    @BindView(R.id.current)
    FincasysTextView current;
    @BindView(R.id.lin_root)
    RelativeLayout linearLayout;
    PreferenceManager preferenceManager;
    Animation right;
    Unbinder unbinder;
    @BindView(R.id.ps_bare)
    ProgressBar ps_bare;
    @BindView(R.id.viewPager_poll)
    ViewPager2 viewPager;

    private void initCode() {
        this.ps_bare.setVisibility(View.GONE);
        this.linearLayout.setVisibility(View.VISIBLE);
        this.current.setText(this.preferenceManager.getJSONKeyStringObject("current"));
        this.completed.setText(this.preferenceManager.getJSONKeyStringObject("completed"));
        // With two pages, a limit of 2 keeps both poll lists alive while the other one is shown.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(new ViewPagerAdapter(this));
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Page 0 styles the Current tab and every other position the Completed tab; the
                // pager already sits on that page, so the called method takes its restyle-only
                // branch.
                if (position == 0) {
                    if (PollFragment.this.current.getBackground() != PollFragment.this.requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        PollFragment.this.Current();
                    }
                } else if (PollFragment.this.completed.getBackground() != PollFragment.this.requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                    PollFragment.this.Completed();
                }
            }
        });
    }

    @OnClick({R.id.completed})
    public void Completed() {
        // Turning from page 0: the Current tab hides during the slide, then the listener shows it
        // again and turns to page 1. That page change can call back in here through
        // onPageSelected(1), but the pager is then on page 1, so only the restyle below runs.
        if (this.viewPager.getCurrentItem() != 1) {
            this.current.setVisibility(View.INVISIBLE);
            this.current.setBackground(null);
            this.current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            this.completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            this.completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            this.completed.startAnimation(this.right);
            this.right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    PollFragment.this.current.setVisibility(View.VISIBLE);
                    PollFragment.this.viewPager.setCurrentItem(1);
                }
            });
            return;
        }
        // Already on page 1, as after a swipe: style the tabs without animation or paging.
        this.current.setBackground(null);
        this.current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        this.completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
        this.completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
    }

    @OnClick({R.id.current})
    public void Current() {
        // Mirror of Completed(): the Completed tab hides during the slide, and page 0 is selected
        // only when the animation ends.
        if (this.viewPager.getCurrentItem() != 0) {
            this.current.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            this.current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            this.current.startAnimation(this.left);
            this.completed.setVisibility(View.INVISIBLE);
            this.completed.setBackground(null);
            this.completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            this.left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    PollFragment.this.completed.setVisibility(View.VISIBLE);
                    PollFragment.this.viewPager.setCurrentItem(0);
                }
            });
            return;
        }
        // Already on page 0: styles only.
        this.current.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
        this.current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        this.completed.setBackground(null);
        this.completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poll, container, false);

        this.unbinder = ButterKnife.bind(this, view);
        // Loaded once per view and reused by every tab switch.
        this.left = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_in_left);
        this.right = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_in_right);
        this.preferenceManager = new PreferenceManager(requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar shows only until initCode, which runs straight away and hides it.
        this.ps_bare.setVisibility(View.VISIBLE);
        this.linearLayout.setVisibility(View.GONE);
        initCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbinding keeps a repeated onDestroyView from unbinding twice, which would
        // throw.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    /**
     * Supplies the two pages; any position other than 0 gets the completed list.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        @NonNull
        public final Fragment createFragment(int i) {
            // Returns a new fragment on each call, as FragmentStateAdapter expects, since it keeps
            // and restores the pages itself.
            return i == 0 ? new CurrentPollFragment() : new CompletedPollFragment();
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }
}
