/*
 * Shows a dialog with a time picker and reports the chosen hour, minute and a formatted label
 * through a callback registered with setUp. A caller passes either a date string alone, or a date
 * plus an initial hour and minute; the second form turns on edit mode, so onViewCreated preloads
 * the picker. When the select button is pressed, the picked time is checked against the device
 * clock only if the date string equals today's date in dd-MM-yyyy form. Otherwise the time is
 * passed on unchecked. The dialog closes only after a successful report or on cancel.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog that lets the user pick a time and reports it through SelectedTimeInterface. For today's
 * date a pick is accepted only if it is later than the device's current hour and minute.
 */
public class TimeSelectDialogFragment extends DialogFragment {

    @BindView(R.id.timePickerView)
    @SuppressLint({"NonConstantResourceId"})
    TimePicker addExpectedVisitorDialogTimePicker;

    @BindView(R.id.addExpectedVisitorDialogBtnCancel)
    @SuppressLint({"NonConstantResourceId"})
    Button addExpectedVisitorDialogBtnCancel;

    @BindView(R.id.addExpectedVisitorDialogBtnSelectTime)
    @SuppressLint({"NonConstantResourceId"})
    Button addExpectedVisitorDialogBtnSelectTime;


    /**
     * Receives the accepted time. It stays null until setUp is called, and while it is null a
     * valid pick is neither reported nor dismissed.
     */
    private SelectedTimeInterface selectedTimeInterface;
    /**
     * fieldDate must use the same dd-MM-yyyy pattern as currentDate for the today check to apply,
     * because the two are compared as plain strings.
     */
    private String fieldDate, currentDate;

    PreferenceManager preferenceManager;
    /**
     * In edit mode these hold the initial picker time; every select press overwrites them with the
     * picker's values.
     */
    int hour = 0;
    int minute = 0;
    boolean isEdit = false;

    /**
     * Leaves fieldDate null, so the today check is skipped and any time is accepted.
     */
    public TimeSelectDialogFragment() {
    }

    public TimeSelectDialogFragment(String currentDate, int hour, int minute, String fragName) {
        this.fieldDate = currentDate;
        this.hour = hour;
        this.minute = minute;
        // Makes onViewCreated load hour and minute into the picker.
        this.isEdit = true;
    }

    /**
     * Sets only the date, so the picker starts at its own default time.
     */
    public TimeSelectDialogFragment(String fieldDate) {
        this.fieldDate = fieldDate;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists, so getDialog returns the window whose animation style is
        // replaced.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title removal must be requested before the dialog's content is set, which is why it
        // happens here and not in onStart.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_select_dialog, container, false);
        ButterKnife.bind(this, view);
        // The preference manager supplies the localized past-time message used by the select
        // handler.
        preferenceManager = new PreferenceManager(Objects.requireNonNull(getActivity()));
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            // The width fills the screen and the height wraps the content, applied to the window
            // of the dialog being shown.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setGravity(Gravity.CENTER);
            // Replaces the window's default background with a transparent one.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only edit mode switches the picker to 12-hour display and seeds it; otherwise the picker
        // keeps its defaults.
        if(addExpectedVisitorDialogTimePicker != null && isEdit){
            addExpectedVisitorDialogTimePicker.setIs24HourView(Boolean.FALSE);
            addExpectedVisitorDialogTimePicker.setHour(hour);
            addExpectedVisitorDialogTimePicker.setMinute(minute);
        }
        String formattedTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());

        // Today's date, compared against the date the time is chosen for
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

        addExpectedVisitorDialogBtnCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        addExpectedVisitorDialogBtnSelectTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY runs 0 to 23, as does TimePicker.getHour whatever the display mode,
                // so the two compare directly.
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                hour = addExpectedVisitorDialogTimePicker.getHour();
                minute = addExpectedVisitorDialogTimePicker.getMinute();


                    // For today, reject the current minute, an earlier hour, or the same hour with
                    // an earlier minute. Example: at 10:30, 10:30 and 10:15 are rejected, while
                    // 10:45 and 11:15 are accepted. For any other date the time is taken as picked.
                    if (fieldDate != null && fieldDate.equals(currentDate)) {
                        if (hour == hours && minute == minutes) {
                            // The exact-match case shows a fixed English message, while the
                            // past-time cases look up localized text by key.
                            Tools.toast(getActivity(), "You cannot select the current time", Toast.LENGTH_SHORT);
                        } else if (hour < hours) {
                            Tools.toast(getActivity(),
                                    preferenceManager.getJSONKeyStringObject("you_can_not_select_past_time"),
                                    Toast.LENGTH_SHORT);
                        } else {
                            // Here hour is at least hours, so this only catches the same hour with
                            // an earlier minute. At 10:30, a pick of 11:10 has its minute below 30
                            // but passes because hour exceeds 10.
                            if (minute < minutes && hour <= hours){
                                Tools.toast(getActivity(),
                                        preferenceManager.getJSONKeyStringObject("you_can_not_select_past_time"),
                                        Toast.LENGTH_SHORT);
                            }else{
                                String timeSet = formatAMPM(hour);
                                if (selectedTimeInterface != null) {
                                    // The label keeps the 24-hour number: hour 14, minute 5 gives
                                    // "14:05 PM", and hour 9, minute 7 gives "09:07 AM".
                                    selectedTimeInterface.selected(hour, minute, pad(hour) + ":" + pad(minute) + " " + timeSet);
                                    dismiss();
                                }
                            }
                        }
                    } else {
                        String timeSet = formatAMPM(hour);

                        if (selectedTimeInterface != null) {
                            selectedTimeInterface.selected(hour, minute, pad(hour) + ":" + pad(minute) + " " + timeSet);
                            dismiss();
                        }
                    }


            }
        });
    }


    /**
     * Hours 12 through 23 give PM and 0 through 11 give AM; the greater-than and equal branches
     * both yield PM.
     */
    private String formatAMPM(int d) {
        return d > 12 ? "PM" : (d == 12 ? "PM" : "AM");
    }

    /**
     * Adds a leading zero below ten, so 7 becomes "07" and 12 stays "12".
     */
    private String pad(int c) {
        return c >= 10 ? String.valueOf(c) : "0" + c;
    }


    /**
     * Must be called before the user presses select, since the handler reads the field at press
     * time.
     */
    public void setUp(SelectedTimeInterface selectedTimeInterface) {
        this.selectedTimeInterface = selectedTimeInterface;
    }

    public interface SelectedTimeInterface {
        /**
         * hours runs 0 to 23, and timeSet is the padded label built in the select handler.
         */
        void selected(int hours, int minutes, String timeSet);
    }
}
