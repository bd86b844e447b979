/*
 * Shows a dialog where the user picks one day between a start and an end date given as yyyy-MM-dd
 * strings, then passes the picked day to an OnDateSelectListener as a yyyy-MM-dd string. The
 * constructor stores both bounds and the listener, and onCreate reads the bounds back from the
 * arguments. onCreateView inflates and binds the layout and labels the buttons. onViewCreated
 * parses the bounds, fills the year spinner, wires both spinners and limits the calendar to the
 * range. Choosing a year rebuilds the month spinner, choosing a month moves the calendar's visible
 * month, and tapping a day updates strSelectedDate, which Select hands on.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

@SuppressLint({})
public class SingleDateSelectDialogFromtoToFragment extends DialogFragment {


    // Paging and the calendar's top bar are turned off in onViewCreated, so the two spinners are
    // the only way to move between months.
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;

    @BindView(R.id.spinnerMonths)
    Spinner spinnerMonths;
    @BindView(R.id.spinnerYears)
    Spinner spinnerYears;

    private OnDateSelectListener onDateSelectListener;
    // Starts as the end date string and is replaced by updateSelectedDate on each tap; Select
    // hands it to the listener as it stands.
    private String strSelectedDate;
    private PreferenceManager preferenceManager;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.llBtns)
    LinearLayout llBtns;

    @OnClick(R.id.btnCancel)
    public void btnCancel() {

        dismiss();

    }

    // With no listener set, the click does nothing and the dialog stays open. A date that is blank
    // after trimming shows a localized error toast and keeps the dialog open; otherwise the
    // listener gets the string and the dialog closes.
    @OnClick(R.id.btnSelect)
    public void btnSelect() {
        if (onDateSelectListener != null) {
            if (strSelectedDate != null && strSelectedDate.trim().length() <= 0) {
                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_select_date"), VariableBag.ERROR);
                return;
            }
            onDateSelectListener.onDateSelect(strSelectedDate);
            dismiss();
        }

    }

    // Today's day, month and year, filled in onViewCreated.
    int yearS, monthS, dayS;
    // Year last handled by the year spinner listener; it starts at 0, so the first selection event
    // for a real year always differs and builds the month list.
    int spinnerSelectedYear;
    boolean firstDOBSelection = false;

    private void setData() {

        btnCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btnSelect.setText(preferenceManager.getJSONKeyStringObject("select"));
    }

    private final List<String> yearList = new ArrayList<>();

    // Lets the first month spinner event leave spinnerSelectedMonth unchanged, so the end date's
    // month stays the preferred month when later year changes rebuild the list.
    boolean firstTimeMonthSelection = true;

    // Year, month (1..12) and day of each bound, parsed from the yyyy-MM-dd strings; they stay 0
    // when a string is null or shorter than two characters.
    private int setStartToDay = 0;
    private int setStartToMonth = 0;
    private int setStartToYear = 0;
    private int setEndToDay = 0;
    private int setEndToMonth = 0;
    private int setEndToYear = 0;


    // Parses a decimal integer and returns 0 after printing the stack trace when the text is not a
    // number, e.g. "08" gives 8 and "ab" gives 0.
    private int stringToInt(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    // Returns US English month names from zero-based index Month1 through December, e.g. 9 gives
    // October, November, December; getMonths has a thirteenth entry, which the length - 1 bound
    // leaves out.
    public List<String> GetLeftMonth(Integer Month1) {
        List<String> monthList = new ArrayList<>();
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.US);
        String[] months = dfs.getMonths();
        for (int i = Month1; i < months.length - 1; i++) {
            String month = months[i];
            monthList.add(month);
        }
        return monthList;
    }

    // Returns month names for zero-based indexes Month1 to Month2 inclusive, e.g. 2 and 4 give
    // March, April, May; the list is empty when Month1 is greater.
    public List<String> GetMonthStartEnd(Integer Month1, Integer Month2) {
        List<String> monthList = new ArrayList<>();
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.US);
        String[] months = dfs.getMonths();
        for (int i = Month1; i <= Month2; i++) {
            String month = months[i];
            monthList.add(month);
        }
        return monthList;
    }

    // Returns January through the month at zero-based index Month, e.g. 2 gives January, February,
    // March and 11 gives the whole year; an index that subList rejects leaves the list empty.
    public List<String> GetPastMonths(Integer Month) {
        List<String> pastMonthList = new ArrayList<>();
        try {
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.US);
            String[] months = dfs.getMonths();
            pastMonthList.addAll(Arrays.asList(months)
                    .subList(0, Month + 1));

        } catch (Exception ignored) {
        }
        return pastMonthList;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // requestFeature has to run before the dialog's content is set, which is why the title is
        // removed here in onCreateDialog.
        window.requestFeature(STYLE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_date_select_dialog, parentContainer, false);
        // Binding fills the @BindView fields and click handlers, so it must run before setData
        // touches the buttons; setData and btnSelect both read the PreferenceManager created next.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        setData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // Sizing is done in onStart, once the dialog window exists, so the dialog spans the
            // screen width; the transparent drawable replaces the default window background.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the window's enter and exit animation style.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
        // Until the user taps a day, Select returns the end date string unchanged.
        strSelectedDate = setEndDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Today's date is formatted as dd-MM-yyyy and split on '-' into dayS, monthS and yearS.
        String s = dateFormat.format(cal.getTime());
        StringTokenizer tokens = new StringTokenizer(s, "-");
        dayS = Integer.parseInt(tokens.nextToken());
        monthS = Integer.parseInt(tokens.nextToken());
        yearS = Integer.parseInt(tokens.nextToken());
        if (setStartDate != null && setStartDate.length() > 1) {
            // Splitting on '-' gives year, month and day in that order, so the string needs at
            // least three parts.
            String[] yearDateSplite = setStartDate.split("-");
            setStartToYear = stringToInt(yearDateSplite[0]);
            setStartToMonth = stringToInt(yearDateSplite[1]);
            setStartToDay = stringToInt(yearDateSplite[2]);
        }
        if (setEndDate != null && setEndDate.length() > 1) {
            String[] yearDateSplite1 = setEndDate.split("-");
            setEndToYear = stringToInt(yearDateSplite1[0]);
            setEndToMonth = stringToInt(yearDateSplite1[1]);
            setEndToDay = stringToInt(yearDateSplite1[2]);
            // Holds the end month's English name; each rebuilt month list is searched for it so
            // that month stays preselected.
            spinnerSelectedMonth = getMonthName(setEndToMonth);

        }
        // CalendarDay takes a zero-based month.
        widget.setSelectedDate(new CalendarDay(setEndToYear, setEndToMonth - 1, setEndToDay));

        // Years run from the start year through the end year inclusive, e.g. start year 2021 and
        // end year 2023 give 2021, 2022, 2023; the list stays empty unless both bounds are given.
        if (setStartDate != null && setStartDate.length() > 1 && setEndDate != null && setEndDate.length() > 1) {
            for (int i = setStartToYear; i <= setEndToYear; i++) {
                yearList.add(String.valueOf(i));
            }

        }

        for (int i = 0; i < yearList.size(); i++) {
            String currentSetMonth = getMonthName(setEndToYear);
            if (yearList.get(i).toLowerCase().equalsIgnoreCase(currentSetMonth)) {
                spinnerYears.setSelection(i);
            }
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYears.setAdapter(yearAdapter);
        // Preselects the last entry, the end year, which fires the year listener and builds the
        // first month list.
        spinnerYears.setSelection(yearList.size() - 1);

        spinnerYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs only when the year actually changes, so repeated events for the same year
                // keep the month spinner as it is.
                if (spinnerSelectedYear != stringToInt(yearList.get(position))) {
                    monthList.clear();
                    spinnerSelectedYear = stringToInt(yearList.get(position));
                    // first and last year of the range only offer the months inside the range
                    if (yearList.size() == 1) {
                        monthList = GetMonthStartEnd(setStartToMonth - 1, setEndToMonth - 1);
                    } else {
                        // With several years, the first year starts at the start month, the last
                        // ends at the end month and years between get all twelve; e.g. month 10 of
                        // one year to month 3 two years later gives October to December, then
                        // every month, then January to March.
                        if (position == 0) {
                            monthList = GetLeftMonth(setStartToMonth - 1);
                        } else if (position == yearList.size() - 1) {
                            monthList = GetPastMonths(setEndToMonth - 1);
                        } else {
                            monthList = GetPastMonths(11);
                        }
                    }
                    ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, monthList);
                    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerMonths.setAdapter(monthAdapter);

                    // Selects the remembered month if the new list holds it; otherwise the spinner
                    // keeps the first entry of the new adapter.
                    for (int i = 0; i < monthList.size(); i++) {
                        String currentSetMonth = monthList.get(i);
                        if (currentSetMonth.toLowerCase().equalsIgnoreCase(spinnerSelectedMonth)) {
                            spinnerMonths.setSelection(i);
                        }
                    }
                    // getMonthNumber returns 1..12, one more than CalendarDay's zero-based month,
                    // and day 1 just points the calendar at that month.
                    widget.setCurrentDate(new CalendarDay(spinnerSelectedYear, getMonthNumber(spinnerMonths.getSelectedItem().toString()) - 1, 1));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerMonths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firstTimeMonthSelection) {
                    firstTimeMonthSelection = false;
                } else {
                    spinnerSelectedMonth = spinnerMonths.getSelectedItem().toString();
                }
                // Each month event, including the first, points the calendar at day 1 of that
                // month in the year last chosen.
                widget.setCurrentDate(new CalendarDay(spinnerSelectedYear, getMonthNumber(spinnerMonths.getSelectedItem().toString()) - 1, 1));


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Hides the calendar's own month title and arrows, since the spinners take their place.
        widget.setTopbarVisible(false);
        widget.setSelectionColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // The minimum and maximum dates keep taps inside the given range. Week day names always
        // show in this calendar version.
        widget.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .setMinimumDate(new CalendarDay(setStartToYear, setStartToMonth - 1, setStartToDay))
                .setMaximumDate(new CalendarDay(setEndToYear, setEndToMonth - 1, setEndToDay))
                .commit();
        widget.setPagingEnabled(false);
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        // Days outside the minimum and maximum are still drawn; together with the next line, days
        // of neighbouring months can't be tapped.
        widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);

        widget.setAllowClickDaysOutsideCurrentMonth(false);
        // Each tap reaches updateSelectedDate, which rebuilds strSelectedDate.
        widget.setOnDateChangedListener(this::updateSelectedDate);

    }

    private void updateSelectedDate(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected) {
            // Only a new selection replaces the stored value; a deselect keeps the previous
            // string. It is kept as yyyy-MM-dd, as the dates given are.
            strSelectedDate = date.getYear() + "-" + pad(date.getMonth() + 1) + "-" + pad(date.getDay());
        }
    }

    // Left-pads with one zero below 10, e.g. 3 gives "03" and 12 gives "12", so months and days
    // from 1 to 31 always take two digits.
    public String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + c;
    }

    // Adds the dialog through its own transaction committed with state loss allowed, so it can
    // still be shown after the host saved its state; an IllegalStateException is swallowed and the
    // dialog is then not shown.
    @Override
    public void show(FragmentManager fm, String TAG) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, TAG);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    public SingleDateSelectDialogFromtoToFragment() {
    }

    // Dates are yyyy-MM-dd strings; null or one character leaves that bound at 0. They are kept in
    // the arguments too, so a dialog the system recreates through the no-arg constructor reads
    // them back in onCreate; the listener is not, so Select then does nothing.
    public SingleDateSelectDialogFromtoToFragment(String setStartDate, String setEndDate, OnDateSelectListener dateSelectListener) {
        this.setStartDate = setStartDate;
        this.setEndDate = setEndDate;
        onDateSelectListener = dateSelectListener;
        Bundle args = new Bundle();
        args.putString("setStartDate", setStartDate);
        args.putString("setEndDate", setEndDate);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setStartDate = getArguments().getString("setStartDate");
            setEndDate = getArguments().getString("setEndDate");
        }
    }

    // Receives the chosen day as yyyy-MM-dd, or the end date string when no day was tapped.
    public interface OnDateSelectListener {

        void onDateSelect(String date);

    }

    public interface OnMonthSelectListener {

        void onSelect(String fromMonth, String toMonth);

    }

    OnMonthSelectListener onMonthSelectListener;
    String setStartDate;
    String setEndDate;
    String spinnerSelectedMonth;
    // Backing list of the current month adapter; the year listener clears it and then replaces it
    // with a new list.
    private List<String> monthList = new ArrayList<>();

    // Maps 1..12 to the English month name; any other value returns null, which equalsIgnoreCase
    // never matches.
    public String getMonthName(int month) {
        String monthName = null;
        switch (month) {
            case 1:
                monthName = "January";
                break;
            case 2:
                monthName = "February";
                break;
            case 3:
                monthName = "March";
                break;
            case 4:
                monthName = "April";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "June";
                break;
            case 7:
                monthName = "July";
                break;
            case 8:
                monthName = "August";
                break;
            case 9:
                monthName = "September";
                break;
            case 10:
                monthName = "October";
                break;
            case 11:
                monthName = "November";
                break;
            case 12:
                monthName = "December";
                break;
            default:
                break;
        }
        return monthName;
    }

    // Inverse of getMonthName for exact, case-sensitive English names; any other string gives 0,
    // and a null name throws because switching on a String dereferences it.
    public int getMonthNumber(String monthName) {
        int monthNumber = 0;
        switch (monthName) {
            case "January":
                monthNumber = 1;
                break;
            case "February":
                monthNumber = 2;
                break;
            case "March":
                monthNumber = 3;
                break;
            case "April":
                monthNumber = 4;
                break;
            case "May":
                monthNumber = 5;
                break;
            case "June":
                monthNumber = 6;
                break;
            case "July":
                monthNumber = 7;
                break;
            case "August":
                monthNumber = 8;
                break;
            case "September":
                monthNumber = 9;
                break;
            case "October":
                monthNumber = 10;
                break;
            case "November":
                monthNumber = 11;
                break;
            case "December":
                monthNumber = 12;
                break;
            default:
        }
        return monthNumber;
    }

    // Walks month names from zero-based index start to the end of getMonths; when startYear equals
    // endYear only months numbered up to end (1..12) pass, otherwise every month from start on is
    // added. From start 3 with end 6 in one year, July to December are left out.
    public List<String> getMonthsFromStartEnd(Integer start, Integer end, int startYear, int endYear) {
        List<String> monthList = new ArrayList<>();
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.US);
        String[] months = dfs.getMonths();
        for (int i = start; i < months.length; i++) {
            String month = months[i];
            if (getMonthNumber(month) <= end && startYear == endYear) {
                monthList.add(month);

            } else {
                if (startYear != endYear) {
                    monthList.add(month);
                }
            }


        }
        return monthList;
    }

    // Parses both yyyyMMdd strings and returns true only when trDate is strictly later; equal
    // dates or a ParseException give false.
    public boolean checkDatesAfter(String trDate, String stdate) {
        boolean valid = false;
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            valid = Objects.requireNonNull(dateFormat.parse(trDate)).after(dateFormat.parse(stdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }


}
