/*
 * A day picker in a dialog, with month and year spinners that move the calendar's visible month.
 * Construction fixes the preselected text date, the past or future limits and which listener gets
 * the result. onViewCreated turns those into the year list, the calendar bounds and the shown
 * month. btnSelect reads selectedDay, which only the calendar's selection callback updates, and
 * passes it to whichever listeners are set. In month mode the calendar is hidden and only the two
 * spinners are read.
 */
package com.daldalix.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks one day on a calendar, with month and year spinners to move the calendar. The date given
 * (yyyy-MM-dd, may be empty) is preselected. A birth date or a past-only pick can't be after
 * today, a future-only pick can't be before today. The listener gets the day as yyyy-MM-dd (or in
 * the form its interface names). Built with an OnMonthSelectListener it picks a month instead.
 */
public class DateSelectDialogFragment extends DialogFragment {

    /**
     * Lower end of the year spinner when no minimum applies. Without limits, and with today's year
     * as Y, the list runs from 1900 to Y + 10.
     */
    private static final int FIRST_YEAR = 1900;
    /**
     * Years after today's year that the spinner offers when no maximum applies.
     */
    private static final int YEARS_AHEAD = 10;

    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.spinnerMonths)
    Spinner spinnerMonths;
    @BindView(R.id.spinnerYears)
    Spinner spinnerYears;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.llBtns)
    LinearLayout llBtns;

    /**
     * Kept as "" rather than null, so parse sees an empty string and nothing is preselected.
     */
    private String date = "";
    private boolean isBirthDate;
    private boolean isFutureOnly;
    private boolean isPastOnly;
    private boolean hideCancel;
    private OnDateSelectListener onDateSelectListener;
    private OnDaySelectListener onDaySelectListener;
    private OnFullDateSelectListener onFullDateSelectListener;
    private SelectedDateInterface selectedDateInterface;
    private OnMonthSelectListener onMonthSelectListener;

    private PreferenceManager preferenceManager;
    private CalendarDay selectedDay;
    /**
     * Built in onViewCreated; the year spinner's adapter reads it directly.
     */
    private final List<String> yearList = new ArrayList<>();

    public DateSelectDialogFragment() {
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, OnDateSelectListener listener) {
        this(date, isBirthDate, isFutureOnly, false, listener);
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, SelectedDateInterface listener) {
        // The cast picks the five-argument OnDateSelectListener constructor, since a bare null
        // would match several overloads.
        this(date, isBirthDate, isFutureOnly, false, (OnDateSelectListener) null);
        this.selectedDateInterface = listener;
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, boolean isPastOnly, OnDateSelectListener listener) {
        // A null date becomes "", so nothing is preselected.
        this.date = date == null ? "" : date;
        this.isBirthDate = isBirthDate;
        this.isFutureOnly = isFutureOnly;
        this.isPastOnly = isPastOnly;
        this.onDateSelectListener = listener;
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, boolean isPastOnly, OnDaySelectListener listener) {
        this(date, isBirthDate, isFutureOnly, isPastOnly, (OnDateSelectListener) null);
        this.onDaySelectListener = listener;
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, boolean isPastOnly, OnFullDateSelectListener listener) {
        this(date, isBirthDate, isFutureOnly, isPastOnly, (OnDateSelectListener) null);
        this.onFullDateSelectListener = listener;
    }

    public DateSelectDialogFragment(String date, boolean isBirthDate, boolean isFutureOnly, boolean isPastOnly, boolean hideCancel, OnDateSelectListener listener) {
        this(date, isBirthDate, isFutureOnly, isPastOnly, listener);
        this.hideCancel = hideCancel;
    }

    /**
     * Month mode: the other flags stay false and date stays "", so the year spinner is unbounded
     * and the calendar is hidden.
     */
    public DateSelectDialogFragment(OnMonthSelectListener listener) {
        this.onMonthSelectListener = listener;
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        dismiss();
    }

    @OnClick(R.id.btnSelect)
    public void btnSelect() {
        if (onMonthSelectListener != null) {
            // Positions count from 0, so position 0 gives "01". The year is the spinner's text.
            onMonthSelectListener.onSelect(pad(spinnerMonths.getSelectedItemPosition() + 1), spinnerYears.getSelectedItem().toString());
            dismiss();
            return;
        }
        if (selectedDay == null) {
            // The dialog stays open so the user can still pick a day.
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_select_date"), VariableBag.ERROR);
            return;
        }
        String day = pad(selectedDay.getDay());
        // The calendar counts months from 0, as the +1 here and the spinner positions show. Day 5
        // of the third month gives "05" and "03", so apiDate ends in "-03-05".
        String month = pad(selectedDay.getMonth() + 1);
        String year = String.valueOf(selectedDay.getYear());
        String apiDate = year + "-" + month + "-" + day;
        // Every listener that is not null gets called; each constructor sets at most one of them.
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelect(apiDate);
        }
        if (onDaySelectListener != null) {
            onDaySelectListener.onDateSelect(day, month, year);
        }
        if (onFullDateSelectListener != null) {
            onFullDateSelectListener.onDateSelect(day, month, year, apiDate);
        }
        if (selectedDateInterface != null) {
            selectedDateInterface.selected(day + "-" + month + "-" + year, apiDate);
        }
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before the dialog is shown, so the inflated layout fills the
        // whole window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_date_select_dialog, parentContainer, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        btnCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btnSelect.setText(preferenceManager.getJSONKeyStringObject("select"));
        if (hideCancel) {
            btnCancel.setVisibility(View.GONE);
            // With Cancel hidden, back and outside taps don't close the dialog either. Select is
            // then the only way out, and outside month mode it needs a picked day.
            setCancelable(false);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and wrapped height; the transparent background lets the layout's own
            // background show at its edges.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CalendarDay today = CalendarDay.today();
        CalendarDay min = null;
        CalendarDay max = null;
        // A birth date is treated like a past-only pick. With both flags set, min and max are both
        // today and the year list holds one year.
        if (isBirthDate || isPastOnly) {
            max = today;
        }
        if (isFutureOnly) {
            min = today;
        }
        selectedDay = parse(date);
        // The calendar and spinners open on the preselected day, or on today when there is none.
        CalendarDay shown = selectedDay != null ? selectedDay : today;

        // The year range follows the bounds. A future-only pick lists today's year to today's year
        // + 10, eleven entries. A past-only pick lists 1900 to today's year.
        int lastYear = max != null ? max.getYear() : today.getYear() + YEARS_AHEAD;
        int firstYear = min != null ? min.getYear() : FIRST_YEAR;
        for (int y = firstYear; y <= lastYear; y++) {
            yearList.add(String.valueOf(y));
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYears.setAdapter(yearAdapter);
        // indexOf gives -1 when the shown year lies outside the list, for example a preselected
        // date before a future-only minimum. Math.max then selects the first entry.
        spinnerYears.setSelection(Math.max(0, yearList.indexOf(String.valueOf(shown.getYear()))));

        // getMonths can return a thirteenth, empty entry for calendars with thirteen months, so
        // only the first twelve are kept. Their positions match the calendar's 0-based months.
        List<String> months = Arrays.asList(new DateFormatSymbols(Locale.getDefault()).getMonths()).subList(0, 12);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonths.setAdapter(monthAdapter);
        spinnerMonths.setSelection(shown.getMonth());

        // A change in either spinner moves the visible calendar page to day 1 of that month and
        // year. It leaves selectedDay unchanged.
        AdapterView.OnItemSelectedListener moveCalendar = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int year = Integer.parseInt(spinnerYears.getSelectedItem().toString());
                widget.setCurrentDate(CalendarDay.from(year, spinnerMonths.getSelectedItemPosition(), 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinnerYears.setOnItemSelectedListener(moveCalendar);
        spinnerMonths.setOnItemSelectedListener(moveCalendar);

        if (onMonthSelectListener != null) {
            // Only the month and year are asked for.
            widget.setVisibility(View.GONE);
            // Returns before the bounds and the selection callback are set, because month mode
            // never reads the calendar.
            return;
        }
        widget.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        // A null bound leaves that side open.
        widget.state().edit().setMinimumDate(min).setMaximumDate(max).commit();
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        if (selectedDay != null) {
            widget.setSelectedDate(selectedDay);
        }
        widget.setCurrentDate(shown);
        widget.setOnDateChangedListener((calendarView, day, selected) -> {
            // A deselection event leaves selectedDay at its last value.
            if (selected) {
                selectedDay = day;
            }
        });
    }

    /** Reads yyyy-MM-dd; anything else gives no date. */
    private CalendarDay parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects impossible values such as a thirteenth month or a thirty-first
        // day in a thirty-day month, instead of rolling them over. Surrounding spaces are trimmed
        // first.
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text.trim()));
            return CalendarDay.from(calendar);
        } catch (ParseException e) {
            return null;
        }
    }

    private String pad(int value) {
        // Two digits for values below 10, so 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Receives the picked day as yyyy-MM-dd.
     */
    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    /** Day, month and year of the picked date, each as two or four digits. */
    public interface OnDaySelectListener {
        void onDateSelect(String day, String month, String year);
    }

    /** Day, month and year, then the whole date as yyyy-MM-dd. */
    public interface OnFullDateSelectListener {
        void onDateSelect(String day, String month, String year, String date);
    }

    /** The date as dd-MM-yyyy for display, and as yyyy-MM-dd for the server. */
    public interface SelectedDateInterface {
        void selected(String date, String apiDate);
    }

    /** A month as two digits and its year. */
    public interface OnMonthSelectListener {
        void onSelect(String month, String year);
    }
}
