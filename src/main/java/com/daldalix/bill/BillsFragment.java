/*
 * Shows a two-page pager, with maintenance on page 0 and bills on page 1, filtered by the month
 * and year picked in two spinners, and keeps two tab labels in step with it. Any spinner selection
 * calls initCode, which builds a new CustomPagerAdapter carrying the chosen strings, reopens the
 * page held in pos and swaps in a single page callback. Tapping a tab runs Bills or Maintenance,
 * which animate the tab and then move the pager. Swiping calls the same methods from
 * onPageSelected, where they only restyle. onCreateView must bind the views and create
 * preferenceManager before onViewCreated uses them.
 */
package com.daldalix.bill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.Maintenance.MaintenanceFragment;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
public class BillsFragment extends Fragment {

    // These fields are filled by ButterKnife.bind in onCreateView and are null before it.
    @BindView(R.id.BillsFragmenttab_maintenance)
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    FincasysTextView tab_maintenance;
    @BindView(R.id.BillsFragmenttab_bills)
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    FincasysTextView tab_bills;
    @BindView(R.id.BillsFragmentspi_month)
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    Spinner spi_month;
    @BindView(R.id.BillsFragmentsip_year)
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    Spinner sip_year;


    private PreferenceManager preferenceManager;
    // Slide-in animations are loaded once in onViewCreated and reused on every tap; Bills plays
    // right and Maintenance plays left, each replacing the listener on every run.
    Animation left, right;
    ViewPager2 viewPager;
    // Page to show after each adapter rebuild; set by the constructor and updated on every page
    // selection, so a filter change keeps the user on the same tab.
    private int pos = 0;
    // Callback currently registered on viewPager, kept so initCode can remove it before
    // registering the next one.
    private ViewPager2.OnPageChangeCallback pageCallback;

    public BillsFragment() {
    }

    // Lets a caller open on the bills page by passing 1; 0 opens maintenance.
    public BillsFragment(int pos) {
        this.pos = pos;
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        // Views must be bound here, before onViewCreated sets their text and listeners.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        left = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_left);
        right = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_slide_in_right);
        viewPager = view.findViewById(R.id.BillsFragmentviewpager);
        tab_maintenance.setText(preferenceManager.getJSONKeyStringObject("maintenance").toUpperCase());
        tab_bills.setText(preferenceManager.getJSONKeyStringObject("bills").toUpperCase());
        ArrayList<String> years = new ArrayList<>();

        Calendar instance = Calendar.getInstance();
        // Years from three years ahead back over seven years

        instance.add(Calendar.YEAR, 3);
        // With a current year Y, instance holds Y+3 and current is Y-4, so the loop adds Y+3 down
        // to Y-3, which is seven entries.
        int current = instance.get(Calendar.YEAR) - 7;
        for (int i = instance.get(Calendar.YEAR); i > current; i--) {
            years.add(String.valueOf(i));
        }
        // "All" as the first year entry

        years.add(0, "All");

        // Month names come from the "month_arry" JSON array in preferences, and the selected
        // display string is what initCode passes on as month.
        String[] monthsArr = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("month_arry"));

        Tools.setSpinnerValue(requireActivity(), spi_month, monthsArr);


        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, years);
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sip_year.setAdapter(yearsAdapter);
        // Index 4 is the current year, because after "All" come Y+3, Y+2 and Y+1.
        sip_year.setSelection(4);


        // Both spinners call initCode with both current selections, so a change in either rebuilds
        // the pager for the new month and year pair.
        spi_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Tools.log("@@", spi_month.getSelectedItem().toString() + "  " + sip_year.getSelectedItem().toString());
                initCode(adapterView.getSelectedItem().toString(), sip_year.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sip_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Tools.log("@@", adapterView.getSelectedItem().toString() + "  " + spi_month.getSelectedItem().toString());

                initCode(spi_month.getSelectedItem().toString(), adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    // A new adapter is made for every filter, so both child fragments are recreated with the new
    // strings.
    private void initCode(String month, String year) {

        Tools.log("##", month + "=" + year);
        CustomPagerAdapter adapter = new CustomPagerAdapter(this, year, month);
        if (viewPager != null)
            viewPager.setAdapter(adapter);
        // Shows the page the user last had, taken from pos.
        viewPager.setCurrentItem(pos);

        // Only one page callback stays registered; without removing the old one, every filter
        // change would add another, and onPageSelected would run once per registered callback on
        // each page change.
        if (pageCallback != null)
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        viewPager.registerOnPageChangeCallback(pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void onPageSelected(int position) {
                // Recording the page before restyling lets the next initCode reopen it.
                pos = position;
                // A swipe reaches Bills or Maintenance here with the pager already on the target
                // page, so those methods take their restyle-only branch. A tab tap also ends up
                // here after its animation moves the pager.
                if (position == (0)) {

                    if (tab_maintenance.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        Maintenance();
                    }
                } else {

                    if (tab_bills.getBackground() != ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg)) {
                        Bills();

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // When the pager is not on page 1, the maintenance tab is hidden while the bills tab slides
    // in. When the animation ends, the maintenance tab reappears and the pager moves to page 1,
    // which fires onPageSelected and re-enters this method's restyle-only branch. When already on
    // page 1, it only restyles the two tabs.
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    @OnClick(R.id.BillsFragmenttab_bills)
    public void Bills() {
        if (viewPager.getCurrentItem() != 1) {
            tab_maintenance.setVisibility(View.INVISIBLE);
            tab_maintenance.setBackground(null);
            tab_maintenance.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            tab_bills.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            tab_bills.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            tab_bills.startAnimation(right);

            // The listener is replaced on each call so the end action always belongs to the
            // current switch.
            right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tab_maintenance.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            tab_maintenance.setBackground(null);
            tab_maintenance.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            tab_bills.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            tab_bills.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));


        }
    }


    // Mirror of Bills for page 0: the maintenance tab is highlighted and slides in from the left,
    // while the bills tab stays hidden until the animation ends and the pager moves to page 0.
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n"})
    @OnClick(R.id.BillsFragmenttab_maintenance)
    public void Maintenance() {
        if (viewPager.getCurrentItem() != 0) {
            tab_maintenance.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            tab_maintenance.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            tab_maintenance.startAnimation(left);


            tab_bills.setVisibility(View.INVISIBLE);
            tab_bills.setBackground(null);
            tab_bills.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

            left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tab_bills.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            tab_maintenance.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.building_resource_selected_tab_bg));
            tab_maintenance.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

            tab_bills.setBackground(null);
            tab_bills.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));


        }


    }


    // Pager contents for one month and year pair; the strings are fixed per instance, which is why
    // initCode builds a new adapter on each filter change. Being an inner class lets
    // createFragment call the fragment's requireActivity.
    public class CustomPagerAdapter extends FragmentStateAdapter {

        public final String year;
        public final String month;

        public CustomPagerAdapter(@NonNull BillsFragment context, String year, String month) {
            super(context);
            this.year = year;
            this.month = month;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Fallback for positions other than 0 and 1; with getItemCount returning 2, the pager
            // never requests one.
            Fragment fragment = new Fragment();

            if (position == 0) {
                Tools.log("@@", "22" + month + "  " + year);
                // Month and year are passed as the spinners' display text, for example "All" for
                // the year.
                return new MaintenanceFragment(year, month, requireActivity());

            } else if (position == 1) {
                Tools.log("@@", "33" + month + "  " + year);

                return new BillDetailFragment(year, month);


            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
