/*
 * Shows the member's own access cards and requested cards in a two-page ViewPager2, with the two
 * text labels current and completed acting as its tab bar. Tapping a label restyles both labels
 * and slides the chosen one in, and only switches the page once that animation ends. Swiping the
 * pager comes back through onPageSelected, which calls the same tab methods so the labels follow
 * the page. When MEMBER_STATUS is "1", the header is hidden and the adapter reports a single page.
 */
package com.daldalix.accesscard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

@SuppressLint({"NotifyDataSetChanged", "InflateParams"})
public class AccessCardFragment extends Fragment {

    TextView completed;
    TextView current;
    // Loaded once in onViewCreated and reused on every tap; each tap replaces the animation's
    // listener, so only the latest one runs when the slide ends.
    Animation left, right;
    PreferenceManager preferenceManager;

    // Created once in onViewCreated and handed out by ViewPagerAdapter.createFragment, so these
    // fields are the same objects the pager shows, which lets MyData reach them.
    MyCardFragment myCardFragment;
    RequestedCardFragment requestedCardFragment;
    ViewPager2 viewPager;
    RelativeLayout header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_card, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @OnClick(R.id.current)
    @SuppressLint("NotifyDataSetChanged")
    public void Current() {
        // Taken only when the pager is not on page 0, as after a tap on this label while on page
        // 1; the page then changes in onAnimationEnd, not here.
        if (viewPager.getCurrentItem() != 0) {

            current.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            current.startAnimation(left);

            // The other label stays invisible for the length of the slide and reappears in
            // onAnimationEnd.
            completed.setVisibility(View.INVISIBLE);
            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            // Attaching the listener right after startAnimation still works, because the end
            // callback fires on a later frame of this same UI thread.
            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    completed.setVisibility(View.VISIBLE);
                    // This fires onPageSelected(0), which calls Current again; the pager is now on
                    // item 0, so that call takes the else branch and only restyles.
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Already on page 0, for example after a swipe: the labels are restyled with no
            // animation and no page change.
            current.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            completed.setBackground(null);
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        }
    }

    @OnClick(R.id.completed)
    @SuppressLint("NotifyDataSetChanged")
    public void Completed() {
        // Mirrors Current for page 1: it hides current during the right slide, then shows it again
        // and moves the pager to item 1 when the slide ends.
        if (viewPager.getCurrentItem() != 1) {

            current.setVisibility(View.INVISIBLE);
            current.setBackground(null);
            current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            completed.startAnimation(right);
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    current.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Already on page 1: the labels are restyled only.
            current.setBackground(null);
            current.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            completed.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            completed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity());
        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);
        viewPager = view.findViewById(R.id.viewPager_poll);
        header = view.findViewById(R.id.header);
        current = view.findViewById(R.id.current);
        completed = view.findViewById(R.id.completed);

        // Label texts come from the localized JSON strings kept in PreferenceManager.
        current.setText(preferenceManager.getJSONKeyStringObject("my_access_card"));
        completed.setText(preferenceManager.getJSONKeyStringObject("requested_access_card"));

        myCardFragment = new MyCardFragment();
        requestedCardFragment = new RequestedCardFragment();

        viewPager.setAdapter(new ViewPagerAdapter(this));
        // Both pages stay alive offscreen, so switching tabs does not recreate the child
        // fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                // Example: a swipe from page 0 to page 1 gives position 1, so Completed runs;
                // getCurrentItem is already 1, so it only restyles the labels.
                if (position == 0) {
                    // The != test compares Drawable object references, not their contents.
                    if (current.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        Current();
                    }
                } else {
                    if (completed.getBackground() != requireActivity().getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        Completed();
                    }
                }
            }
        });
        // Together with getItemCount returning 1 for the same status, this user sees only the
        // my-card page and no tab header.
        if (preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS).equalsIgnoreCase("1")) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    // Reloads the list of whichever child fragment is currently visible. The null checks cover
    // calls made before onViewCreated has created the children.
    public void MyData() {
        if (myCardFragment != null && myCardFragment.isVisible()) {
            myCardFragment.GetAccessCardList();
        }
        if (requestedCardFragment != null && requestedCardFragment.isVisible()) {
            requestedCardFragment.GetAccessCardList();
        }


    }

    public class ViewPagerAdapter extends FragmentStateAdapter {

        private static final int CARD_ITEM_SIZE = 2;

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Any position other than 0 gets the requested-card fragment. Both branches return the
            // instances held by the enclosing fragment rather than new ones.
            if (position == 0) {
                return myCardFragment;
            } else {
                return requestedCardFragment;
            }
        }

        @Override
        public int getItemCount() {
            // The preference is read on every call, so the page count follows MEMBER_STATUS as
            // currently stored.
            if (preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS).equalsIgnoreCase("1")) {
                return 1;
            } else {
                return CARD_ITEM_SIZE;
            }

        }
    }
}
