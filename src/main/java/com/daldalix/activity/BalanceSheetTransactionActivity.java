/*
 * Shows a two-tab pager of income and expenses for the "bId" and "currentAmount" passed in the
 * intent extras, filtered by the month and year picked in two spinners. onViewReady fills the year
 * spinner and wires both spinners so that any selection calls initCode with the current month and
 * year. initCode builds a new CustomPagerAdapter carrying month, year, id and amount, and then
 * re-attaches the tab labels. The adapter creates one fragment per tab from those values. Without
 * extras the activity closes itself, and the window is marked secure.
 */
package com.daldalix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.fragment.ExpensesBalancesheetFragment;
import com.daldalix.fragment.IncomeBalanceSheetFragment;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

@SuppressLint({})
public class BalanceSheetTransactionActivity extends BaseActivityClass {

    @BindView(R.id.pager)
    ViewPager2 pager;
    @BindView(R.id.tabBills)
    TabLayout tabBills;
    @BindView(R.id.spinner_year)
    Spinner sip_year;
    @BindView(R.id.spinner_month)
    Spinner spi_month;
    // Read once from the extras and copied into every new pager adapter that initCode builds.
    String bId;
    String currentAmount;

    @Override
    public int getContentView() {
        return R.layout.activity_balance_sheet_transaction;
    }

    @Override
    public void onViewReady(Bundle bundle, Intent intent) {
        super.onViewReady(bundle, intent);
        // FLAG_SECURE keeps this screen out of screenshots, screen recording and the recent-apps
        // thumbnail.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no id to show, so the else branch calls finish(); the action bar
        // line after this if still runs in that case.
        if (extras != null) {
            bId = extras.getString("bId");
            currentAmount = extras.getString("currentAmount");

            // Current year first, then the four years before it
            ArrayList<String> spinnerArray = new ArrayList<String>();
            // With current year Y, endYear is Y-5 and the loop runs while the year is above Y-5,
            // so the list is Y, Y-1, Y-2, Y-3 and Y-4, five entries, newest first.
            int startYear = Calendar.getInstance().get(Calendar.YEAR);
            int endYear = startYear - 5;
            for (; startYear > endYear; startYear--) {
                spinnerArray.add(String.valueOf(startYear));
            }

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);


            sip_year.setAdapter(spinnerArrayAdapter);
            sip_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The month spinner may not have a selection yet when the year spinner reports
                    // its first one; this check avoids calling toString() on null.
                    if (spi_month.getSelectedItem() != null) {
                        initCode(spi_month.getSelectedItem().toString(), adapterView.getSelectedItem().toString(), currentAmount);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Month and year selections both rebuild the pager, each reading the other spinner at
            // that moment. A Spinner normally reports its initial selection once laid out, and that
            // builds the first pager.
            spi_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Tools.log("@@", "666" + adapterView.getSelectedItem().toString() + "  " + sip_year.getSelectedItem().toString());
                    // Reads the year spinner as it stands now, so the pager always reflects the
                    // latest pair of values whichever spinner changed.
                    initCode(adapterView.getSelectedItem().toString(), sip_year.getSelectedItem().toString(), currentAmount);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else {
            finish();
        }

        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }

    // s is the month and selectedItem is the year. Each call replaces the adapter, so the pager
    // drops its old pages and asks the new adapter for fresh fragments built with the new month
    // and year.
    private void initCode(String s, String selectedItem, String currentAmount) {
        pager.removeAllViews();
        CustomPagerAdapter adapter = new CustomPagerAdapter(this);

        // These fields must be set before setAdapter, because createFragment reads them when the
        // pager first asks for a page.
        adapter.currentAmount = currentAmount;
        adapter.month = s;
        adapter.year = selectedItem;
        adapter.bId = bId;
        pager.setAdapter(adapter);
        String[] tabName = {"Income", "Expenses"};
        // A new mediator is attached on every call so the tabs follow the new adapter; tabName has
        // two entries to match the adapter's two pages.
        new TabLayoutMediator(tabBills, pager, (tab, position) -> tab.setText(tabName[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Holds the filter values in public fields that initCode fills. Position 0 gives the income
    // fragment, and any other position gives the expenses fragment, which also receives
    // currentAmount.
    public static class CustomPagerAdapter extends FragmentStateAdapter {
        public String bId;
        public String currentAmount;
        public String month;
        public String year;

        public CustomPagerAdapter(FragmentActivity fm) {
            super(fm);
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, one per tab in tabName.
            return 2;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The values are read when the pager asks for the page, not when the adapter is built.
            String bid = bId;
            String cyear = year;

            String cmonth = month;

            if (position == 0) {
                Tools.log("@@", "22" + cmonth + "  " + cyear);
                return new IncomeBalanceSheetFragment(cyear, cmonth, bid);
            } else {
                Tools.log("@@", "33" + cmonth + "  " + cyear);
                return new ExpensesBalancesheetFragment(cyear, cmonth, bid, currentAmount);
            }
        }
    }


}
