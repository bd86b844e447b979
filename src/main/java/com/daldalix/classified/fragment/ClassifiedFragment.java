/*
 * Hosts a two-page pager with a tab pair: page 0 is AllClassifiedFragment and page 1 is
 * MyClassifiedFragment, and the floating add button is shown only on page 1. Tab taps go to
 * allClassified or myClassified, which restyle both tabs, play a slide animation and move the
 * pager once it ends. Swipes reach the same methods through the page-change callback, so both
 * paths share one styling routine. onCreateView must bind views and load the animations before
 * onViewCreated runs initCode, and onDestroyView releases the bindings.
 */
package com.daldalix.classified.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;

import org.jetbrains.annotations.NotNull;

@SuppressLint("all")
public class ClassifiedFragment extends Fragment {
    @BindView(R.id.all_classified)
    @SuppressLint("all")
    TextView all_classified;
    @BindView(R.id.my_classified)
    @SuppressLint("all")
    TextView my_classified;
    @BindView(R.id.fab_add_classified)
    FloatingActionButton fab_add_classified;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.relativeMainVisitor)
    @SuppressLint("all")
    RelativeLayout relativeMainVisitor;

    /**
     * Supplies the tab labels from stored JSON keys.
     */
    PreferenceManager preferenceManager;
    /**
     * Slide animations from onCreateView; the tab methods start them and attach end listeners that
     * move the pager.
     */
    Animation right;
    Animation left;
    private MyClassifiedFragment myClassifiedFragment;
    private AllClassifiedFragment allClassifiedFragment;
    private Unbinder unbinder;


    /**
     * Builds both page fragments once per view, so the adapter hands out these same instances
     * rather than new ones.
     */
    private void initCode() {
        // MyClassifiedFragment gets the add button when it is bound; otherwise it is created
        // without it.
        if (fab_add_classified != null) {
            myClassifiedFragment = new MyClassifiedFragment(fab_add_classified);
        } else {
            myClassifiedFragment = new MyClassifiedFragment();
        }
        allClassifiedFragment = new AllClassifiedFragment();

        viewPager.setAdapter(new TabsAdapter(this));
        // With two pages, a limit of one keeps the neighbouring page alive, so both pages stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // When a swipe or setCurrentItem lands on position 0, the add button is hidden and
                // the tabs are restyled; if the current item already equals the position, the tab
                // method only restyles and skips the animation.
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
    @SuppressLint("all")
    public void allClassified() {
        if (viewPager.getCurrentItem() != 0) {
            // Hides the other tab while the slide plays; onAnimationEnd shows it again.
            my_classified.setVisibility(View.INVISIBLE);
            my_classified.setBackground(null);
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            all_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            all_classified.startAnimation(left);
            // The listener is set right after startAnimation, but the end is reported on a later
            // frame, so it still receives onAnimationEnd.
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
            my_classified.setBackground(null);
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            all_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
    }

    @OnClick(R.id.my_classified)
    @SuppressLint("all")
    public void myClassified() {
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
            my_classified.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            my_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            all_classified.setBackground(null);
            all_classified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classified, container, false);
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The animations are loaded here because initCode and the tab methods use them later.
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);

        // Binding must come before setText, because the view fields stay null until bind assigns
        // them.
        unbinder = ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        all_classified.setText(preferenceManager.getJSONKeyStringObject("all_classified"));
        my_classified.setText(preferenceManager.getJSONKeyStringObject("my_classified"));


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field makes a second call skip unbind, which would otherwise throw
        // "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public class TabsAdapter extends FragmentStateAdapter {
        public TabsAdapter(FragmentActivity fa) {
            super(fa);
        }

        private TabsAdapter(Fragment f) {
            super(f);
        }

        @NotNull
        @Override
        public Fragment createFragment(int pos) {
            // Positions 0 and 1 map to the two prebuilt fragments; any other position falls back
            // to the "all" page.
            switch (pos) {
                case 0:
                    return allClassifiedFragment;
                case 1:
                    return myClassifiedFragment;
            }
            return allClassifiedFragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
