/*
 * Screen for creating a reminder: the user types a title, picks a date and a time, and the
 * reminder is sent to the server. onCreate binds the views, builds the REST service from stored
 * preferences, fills labels from localized JSON strings and sets today as the default date. It
 * then attaches title autocomplete and wires the date picker, the time picker and the save button.
 * The time picker callback writes hour1 and minute1, and addReminder reads those together with
 * tvDate to build the Calendar handed to AddReminderSubscriber. Saving runs its checks in a fixed
 * order, and the first one that fails shows a message and stops.
 */
package com.daldalix.reminder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.autoCompleteEditText.Autocomplete;
import com.daldalix.autoCompleteEditText.ReminderPresenter;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.fragment.TimeSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddReminderActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.edtReminderTitle)
    FincasysEditText edtReminderTitle;
    @BindView(R.id.tvDate)
    FincasysTextView tvDate;
    @BindView(R.id.tvReminderDateTitle)
    FincasysTextView tvReminderDateTitle;
    @BindView(R.id.tvReminderTimeTitle)
    FincasysTextView tvReminderTimeTitle;
    @BindView(R.id.tvTime)
    FincasysTextView tvTime;
    @BindView(R.id.tvAMPM)
    FincasysTextView tvAMPM;
    @BindView(R.id.btnSaveReminder)
    FincasysButton btnSaveReminder;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llTime)
    LinearLayout llTime;

    /**
     * Created in onCreate and read later by the save handler and addReminder for ids, language and
     * localized messages.
     */
    PreferenceManager preferenceManager;
    RestCall call;
    Tools tools;

    /**
     * Captured once in onCreate; its date fields give both the default shown date and todaydate.
     */
    Calendar mcurrentTime;

    /**
     * hour1 and minute1 hold the selected time in 24-hour form, starting at the current time. year
     * and month are reused: month is 1-based after onCreate but 0-based after addReminder.
     */
    int hour1, minute1, Current_day, Current_month, Current_year, Current_hour, Current_minute, year, month, day;
    /**
     * Today's date in dd-MM-yyyy form, fixed when the screen is created and compared by string
     * equality with tvDate.
     */
    String todaydate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);
        // Binding has to come before setSupportActionBar and every later view access, because the
        // annotated fields are null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // requireNonNull makes onCreate throw if the theme supplies no action bar, instead of
        // failing later at setTitle.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mcurrentTime = Calendar.getInstance();

        preferenceManager = new PreferenceManager(this);
        // The service carries the base URL, API key, user id and a password from
        // Tools.getCurrentPassword, which is computed from the society id, user id and stored
        // mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);

        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("reminder"));

        edtReminderTitle.setHint(preferenceManager.getJSONKeyStringObject("reminder_title") + "*");
        tvReminderDateTitle.setText(preferenceManager.getJSONKeyStringObject("reminder_date"));
        tvReminderTimeTitle.setText(preferenceManager.getJSONKeyStringObject("reminder_time"));
        btnSaveReminder.setText(preferenceManager.getJSONKeyStringObject("save_reminder"));


        // Month is shifted to 1-based so the shown date reads naturally; for example, day 5 of
        // month index 2 is shown as "05-03-" followed by the year.
        year = mcurrentTime.get(Calendar.YEAR);
        month = mcurrentTime.get(Calendar.MONTH) + 1;
        day = mcurrentTime.get(Calendar.DATE);
        hour1 = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        minute1 = mcurrentTime.get(Calendar.MINUTE);

        // This placeholder text is what the save handler checks, case-insensitively, to tell that
        // no time has been picked yet.
        tvTime.setText("Select Time");
        tvAMPM.setText("");
        tvDate.setText(pad(day) + "-" + pad(month) + "-" + year);

        Current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Current_minute = Calendar.getInstance().get(Calendar.MINUTE);
        Current_year = mcurrentTime.get(Calendar.YEAR);
        Current_month = mcurrentTime.get(Calendar.MONTH) + 1;
        Current_day = mcurrentTime.get(Calendar.DATE);

        // Built the same way as tvDate's initial text, so the two strings are equal while the
        // default date is still shown.
        todaydate = pad(Current_day) + "-" + pad(Current_month) + "-" + Current_year;

        // Initialize the autocomplete
        ColorDrawable popupAttrs = new ColorDrawable(Color.WHITE);
        // Title suggestions come from ReminderPresenter and appear in a popup with a white
        // background. Picking one goes through PopupItemCallback, which replaces the whole title
        // text.
        Autocomplete.<String>on(edtReminderTitle)
                .with(6f)
                .with(popupAttrs)
                .with(new ReminderPresenter(this))
                .with(new PopupItemCallback())
                .build();

        llTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The dialog is given the date currently shown, as text.
                TimeSelectDialogFragment timeSelectDialogFragment = new TimeSelectDialogFragment(tvDate.getText().toString());
                timeSelectDialogFragment.setUp(new TimeSelectDialogFragment.SelectedTimeInterface() {
                    @Override
                    public void selected(int hour, int min, String formattedTime) {
                        try {
                            // Both fields are overwritten on every pick, so addReminder always
                            // uses the latest selection.
                            hour1 = hour;
                            minute1 = min;
                            tvTime.setText(formattedTime);
                            Tools.timeConversion12to24(formattedTime);
                            if (formattedTime != null && !formattedTime.isEmpty()) {

                                // hour1 is replaced by the integer before the first colon of the
                                // formatted text, so it ends up as whatever hour that text shows.
                                String timeData[] = formattedTime.split(":");
                                hour1 = Integer.parseInt(timeData[0]);
                            }
                        } catch (Exception e) {
                            // A non-numeric hour part makes parseInt throw, and that error is
                            // rethrown unchecked from the callback.
                            throw new RuntimeException(e);
                        }
                    }
                });
                timeSelectDialogFragment.show(getSupportFragmentManager(), "Dialog Time");
            }
        });

        llDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only the display date is kept and apiDate is ignored; addReminder later splits
                // tvDate on '-' as day, month and year.
                DateSelectDialogFragment dateSelectDialogFragment = new DateSelectDialogFragment("", false, true, new DateSelectDialogFragment.SelectedDateInterface() {
                    @Override
                    public void selected(String date, String apiDate) {
                        tvDate.setText(date);
                    }
                });
                dateSelectDialogFragment.show(getSupportFragmentManager(), "Select Date");
            }
        });

        btnSaveReminder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The current wall-clock time is formatted as HH:mm, so it can be compared by
                // string with the padded picked time further down.
                String timeFormat = "HH:mm";

                SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                String currentTime = sdf.format(calendar.getTime());
                String title = edtReminderTitle.getText().toString().trim();
                String date = tvDate.getText().toString().trim();
                String time = tvTime.getText().toString().trim();
                // Built before validation, from the raw tvTime text converted by
                // Tools.timeConversion12to24.
                String dateAndTime = date + " " + Tools.timeConversion12to24(time);
                if (title.isEmpty()) {
                    Tools.toast(AddReminderActivity.this, "Please add title", VariableBag.ERROR);
                    return;
                }
                if (date.isEmpty()) {
                    Tools.toast(AddReminderActivity.this, "Please select date", VariableBag.ERROR);
                    return;
                }
                // Catches both an empty field and the untouched placeholder set in onCreate.
                if (time.isEmpty() || time.equalsIgnoreCase("select time")) {
                    Toast.makeText(AddReminderActivity.this, preferenceManager.getJSONKeyStringObject("Please_select_time"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For today, the picked hour and minute are compared with the current time as HH:mm.
                // It matches only when both are the same 24-hour text, for example "14:05".
                if (date.equals(todaydate) && (pad(hour1) + ":" + pad(minute1)).equals(currentTime)) {
                    Tools.toast(AddReminderActivity.this, "Selected time cannot be the current time", VariableBag.ERROR);
                    return;
                }
                // A true result is taken to mean the date and time lie in the past, and the save
                // is refused.
                if (Tools.checkDateAndTime(dateAndTime, todaydate)) {
                    Tools.toast(AddReminderActivity.this, preferenceManager.getJSONKeyStringObject("not_select_past_time"), VariableBag.ERROR);
                    return;
                }
                addReminder();
            }
        });
    }

    /**
     * Left-pads to two digits: 7 gives "07" and 12 gives "12", matching the dd-MM and HH:mm forms
     * used for string comparisons.
     */
    public String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + c;
    }

    /**
     * Requires tvDate to hold day-month-year separated by '-'; with fewer than three parts the
     * index 2 lookup throws.
     */
    private void addReminder() {
        String dob = tvDate.getText().toString();
        String yearDob[] = dob.split("-");

        year = Integer.parseInt(yearDob[2]);
        // Calendar months are 0-based, so "03" becomes 2.
        month = Integer.parseInt(yearDob[1]) - 1;
        day = Integer.parseInt(yearDob[0]);

        // The Calendar starts at now, so any field not set below, such as milliseconds, keeps its
        // current value; seconds are cleared to 0.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.DATE, day);
        mCalendar.set(Calendar.HOUR_OF_DAY, hour1);
        mCalendar.set(Calendar.MINUTE, minute1);
        mCalendar.set(Calendar.SECOND, 0);

        tools.showLoading();
        // The title, date and time are sent as displayed text, not as the 24-hour value. The
        // request runs on the io scheduler and its result is delivered on the main thread to
        // AddReminderSubscriber, which also receives the built Calendar.
        call.addReminder("addReminder", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        edtReminderTitle.getText().toString().trim(), tvDate.getText().toString().trim(), tvTime.getText().toString().trim(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddReminderSubscriber(AddReminderActivity.this, mCalendar));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the keyboard and closes the screen; the superclass is still
        // called afterwards.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
