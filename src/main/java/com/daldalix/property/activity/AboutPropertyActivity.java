/*
 * Shows a two-page screen, project details and specifications, where a TabLayout drives a
 * ViewPager2 whose swiping is turned off. Selecting a tab sets the pager's current item, and a
 * page change selects the matching tab, so the two stay in step. Tab positions map onto the
 * adapter's positions 0 and 1, and the adapter creates a new fragment for a page on demand.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.fragment.AboutProjectFragment;
import com.daldalix.property.fragment.PropertySpecificationFragment;
import com.daldalix.property.response.PropertyDetailsResponse;

@SuppressLint({})
public class AboutPropertyActivity extends BaseActivityClass {

    @BindView(R.id.tl_about_property)
    TabLayout tl_about_property;

    @BindView(R.id.viewPager_about_property)
    ViewPager2 viewPager_about_property;

    @BindView(R.id.iv_about_property_back)
    ImageView back;

    AboutProjectFragment aboutProjectFragment;

    PropertyDetailsResponse propertyDetailsResponse;

    @Override
    public int getContentView() {
        return R.layout.activity_about_property;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        back.setOnClickListener(v -> finish());

        TabLayout tabLayout = tl_about_property;
        TabLayout.Tab firstTab = tabLayout.newTab().setText("About Project");
        // getTabCount() is 0 only for the first tab added, so that tab starts selected; the second
        // is added when the count is 1 and does not.
        tabLayout.addTab(firstTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab secondTab = tabLayout.newTab().setText("Specifications");
        tabLayout.addTab(secondTab, tabLayout.getTabCount() == 0);

        viewPager_about_property.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int i) {
                // Calling selectTab on the tab that is already selected fires onTabReselected,
                // which does nothing, so this does not loop back into setCurrentItem.
                tl_about_property.selectTab(tl_about_property.getTabAt(i), true);
            }
        });

        // With swiping disabled, pages change only through tab taps, which reach the pager through
        // the listener registered below.
        viewPager_about_property.setUserInputEnabled(false);
        viewPager_about_property.setAdapter(new ViewPagerAdapter(this));

        tl_about_property.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager_about_property.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull AboutPropertyActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Every position other than 0 yields the specifications page; getItemCount limits
            // positions to 0 and 1.
            if (position==0) {

                return new AboutProjectFragment();
            }else {

                return new PropertySpecificationFragment();
            }
        }

        @Override
        public int getItemCount() {

            return 2;
        }
    }

}
