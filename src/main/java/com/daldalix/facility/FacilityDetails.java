/*
 * Shows one facility's details and prepares its booking. On every resume, getFacilityDetails
 * fetches the full record, decodes it with GzipUtils.decrypt and Gson, and fills the title,
 * description, address, schedule list, photo slider and type-dependent sections. It also stores
 * the response in facilityFullDetailsResponse2, which the book button and the spinner listeners
 * read later. Availability is a chain of requests: CheckDate fills the start-time spinner,
 * choosing a start runs CheckStartTime to fill end times, and choosing an end time runs GetMonth
 * for month-type facilities. Each step stores its choice in the Selected* fields, which the next
 * request sends. While alive, the activity registers itself in Delegate.facilityDetails.
 */
package com.daldalix.facility;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FacilityEndTimeResponse;
import com.daldalix.networkResponce.FacilityFullDetailsResponse;
import com.daldalix.networkResponce.FacilityMonthResponse;
import com.daldalix.networkResponce.FacilitystartTimeResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as a DatePickerDialog listener so a picked date can be written into dateTv or dateTv2,
 * chosen by flg.
 */
public class FacilityDetails extends BaseActivityClass implements DatePickerDialog.OnDateSetListener {

    private List<FacilityFullDetailsResponse.FacilitybookDate> bookList;
    /**
     * Holds one entry built from the main facility photo, rebuilt on each successful details load.
     * It stays null before the first success, and openGallery does nothing in that case.
     */
    List<NewsFeedResponse.FeedImg> images;
    @BindView(R.id.loading)
    RelativeLayout Loading;
    @BindView(R.id.MainLayout)
    LinearLayout MainLayout;
    /**
     * Comes from the facility_id extra of the launching intent and is sent with every request in
     * this screen.
     */
    String facilityId;
    String UnitName;
    String facility_name;
    String facility_description;
    /**
     * Chooses the target of onDateSet: 1 writes dateTv, 2 writes dateTv2, and any other value
     * writes nothing.
     */
    int flg = 0;
    @BindView(R.id.img_facility)
    ImageView img_facility;

    @BindView(R.id.scheduleTimeList)
    RecyclerView scheduleTimeList;


    @BindView(R.id.tv_facility_title)
    TextView tv_facility_title;

    @BindView(R.id.tv_facility_description)
    SeeMoreTextView tv_facility_description;

    @BindView(R.id.tv_facility_address)
    SeeMoreTextView tv_facility_address;

    @BindView(R.id.lin_address)
    LinearLayout lin_address;

    @BindView(R.id.llBooked)
    LinearLayout llBooked;

    @BindView(R.id.persontype)
    LinearLayout linearLayout_personType;

    @BindView(R.id.btn_book)
    Button btn_book;

    @BindView(R.id.tv_person_count)
    TextView tv_person_count;

    @BindView(R.id.tv_person_limit)
    TextView tv_person_limit;

    @BindView(R.id.tvGrandTotalTitle)
    TextView tvGrandTotalTitle;

    @BindView(R.id.tvGrandTotal)
    TextView tvGrandTotal;

    @BindView(R.id.tvCGSTAmount)
    TextView tvCGSTAmount;

    @BindView(R.id.tvSGSTAmount)
    TextView tvSGSTAmount;

    @BindView(R.id.tvIGSTAmount)
    TextView tvIGSTAmount;

    @BindView(R.id.tvCGST)
    TextView tvCGST;

    @BindView(R.id.tvSGST)
    TextView tvSGST;

    @BindView(R.id.tvIGST)
    TextView tvIGSTSlab;

    @BindView(R.id.rltIGST)
    RelativeLayout rltIGST;

    @BindView(R.id.lytCgstSgst)
    LinearLayout lytCgstSgst;


    String Amount;

    @BindView(R.id.viewPager)
    LoopingViewPager viewPager;

    @BindView(R.id.indicator)
    CustomShapePagerIndicator indicator;

    @BindView(R.id.tvBooked)
    TextView tvBooked;

    @BindView(R.id.tvfacilityCharge)
    TextView tvfacilityCharge;

    /**
     * Holds the facility type parsed from the details response for types 0, 1, 3 and 4. For type 2
     * or an unknown type it keeps its previous value, initially 0. It is sent as a string with
     * each availability request, and the value 3 turns on the hourly price calculation.
     */
    int Type = 0;
    /**
     * Taken from the details response. bookFreeFacility sends it in its total_amount part.
     */
    String BalacesheetId;

    @BindView(R.id.facilityDetailsTvFacilityName)
    FincasysTextView facilityDetailsTvFacilityName;

    @BindView(R.id.facilityDetailsTvFacilityDescription)
    FincasysTextView facilityDetailsTvFacilityDescription;

    @BindView(R.id.facilityDetailsTvDayTimeSchedule)
    FincasysTextView facilityDetailsTvDayTimeSchedule;

    @BindView(R.id.facilityDetailsTvFacilityPersonCapacity)
    FincasysTextView facilityDetailsTvFacilityPersonCapacity;

    @BindView(R.id.facilityDetailsTvFacilityAmount)
    FincasysTextView facilityDetailsTvFacilityAmount;

    @BindView(R.id.facilityDetailsTvFacilityAddress)
    FincasysTextView facilityDetailsTvFacilityAddress;

    @BindView(R.id.facilityDetailsTvFacilityBooked)
    TextView facilityDetailsTvFacilityBooked;

    /**
     * Holds the latest successful details response. It is null until the first success, and
     * btn_book and the end-time listener dereference it without a check.
     */
    FacilityFullDetailsResponse facilityFullDetailsResponse2;

    private List<FacilityFullDetailsResponse.FacilityPhoto> facilityPhotos;

    private FincasysDialog fincasysDialog;

    /**
     * These start as empty strings and are only overwritten by spinner selections. ResetSpinner
     * never clears them, so old choices survive a reset.
     */
    String SelectedStartTime = "", SelectedEndTime = "", SelectedMonth = "", SelectedPerson = "", SelectedMonthAmount = "";

    int person_limit;

    ArrayAdapter startTimeAdapter, EndTimeAdapter, MonthAdapter;

    /**
     * Replaced by each GetMonth response. The month listener indexes it by spinner position, so it
     * must stay in step with the adapter's list of names.
     */
    List<FacilityMonthResponse.BookingMonth> bookingMonths;

    /**
     * These are not bound with BindView. onDateSet and the spinner listeners use them directly, so
     * they must be assigned before those callbacks fire.
     */
    TextView dateTv,dateTv2,tv_calculation;

    /**
     * Asks the server for end-time slots for booking_date after start time s, then fills
     * endTimerSpinner with them. Picking an end time records SelectedEndTime, recomputes the
     * hourly total for type 3, and reloads months when the facility type is "1".
     */
    final void CheckStartTime(String booking_date, String s, Spinner endTimerSpinner, Spinner MonthSpinner) {
        // The request runs on the io scheduler and results arrive on the main thread, which lets
        // the callbacks update views directly.
        getCallSociety().CheckFacilityStartTime("checkFacilityTime", preferenceManager.getSocietyId(), facilityId, Type + "", booking_date, preferenceManager.getKeyValueString("userType"), s, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure, whatever its cause, is reported with the same no-internet message.
                Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            }

            @Override
            public void onNext(Object o) {
                try {
                    String data = (String) o;
                    final FacilityEndTimeResponse response = new Gson().fromJson(GzipUtils.decrypt(data), FacilityEndTimeResponse.class);
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (response.getStartTime() != null && response.getStartTime().size() > 0) {
                            List<FacilitystartTimeResponse.FacilityTime> startTime = new ArrayList<>();
                            startTime = response.getStartTime();
                            final List<String> list = new ArrayList<String>();
                            // Every returned slot is listed here, unlike CheckDate, which drops
                            // slots marked as booked.
                            for (int i = 0; i < startTime.size(); i++) {
                                list.add(startTime.get(i).getTimeSlot());

                            }

                            // A fresh adapter per response replaces the previous end-time list
                            // entirely.
                            EndTimeAdapter = new ArrayAdapter(FacilityDetails.this, R.layout.spinner_item, list);
                            EndTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            endTimerSpinner.setAdapter(EndTimeAdapter);
                            endTimerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    SelectedEndTime = list.get(i);


                                    // For type 3 the difference from Tools.getTimeDiff is divided
                                    // by 60 in integer arithmetic, then by 60f. For example, 5400
                                    // becomes 90, then 1.5, and Math.round gives 2. The multiplier
                                    // is 2, so tvGrandTotal must hold plain numeric text or
                                    // parseFloat throws inside the listener.
                                    if (Type==3){

                                        long diff = Tools.getTimeDiff(SelectedStartTime, SelectedEndTime);
                                        float getHour = diff / 60 / 60f;
                                        int b=Math.round(getHour);
                                        Tools.log("##",b+"");
                                        float amount=b*Float.parseFloat(tvGrandTotal.getText().toString());
                                        tv_calculation.setText(""+amount);
                                    }

                                    // For month-type facilities the month spinner is emptied
                                    // first, so months from an earlier start and end pair are not
                                    // left visible while the new request runs.
                                    if(facilityFullDetailsResponse2.getFacilityType().equalsIgnoreCase("1")){
                                        ResetSpinner(MonthSpinner);
                                        GetMonth(booking_date, MonthSpinner, SelectedPerson);

                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        } else {
                            // An empty or missing slot list clears only the end-time spinner. The
                            // start time and months stay as they were.
                            ResetSpinner(endTimerSpinner);
                            Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_booking_date_available") + "", VariableBag.ERROR);
                        }
                    } else {
                        ResetSpinner(endTimerSpinner);
                        Tools.toast(FacilityDetails.this, response.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    // Decode or parse failures are wrapped and rethrown into the Rx pipeline
                    // instead of being handled here.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Fetches bookable months for booking date s and person count s1. It also sends
     * SelectedStartTime and SelectedEndTime, so it must run after both have been chosen, as the
     * end-time listener ensures.
     */
    final void GetMonth(String s, Spinner spinnerMonth, String s1) {

        Tools.log("## bookeddate", s);
        Tools.log("## no_of_person", s1);
        getCallSociety()
                .GetFacilityMonthList("checkFacilityMonth", preferenceManager.getSocietyId(),
                        facilityId, Type + "", s, s1, SelectedStartTime,
                        preferenceManager.getKeyValueString("userType"), SelectedEndTime, preferenceManager.getLanguageId()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("##", e.getLocalizedMessage());
                        Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            String data = (String) o;
                            final FacilityMonthResponse response = new Gson().fromJson(GzipUtils.decrypt(data), FacilityMonthResponse.class);
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                // The new ArrayList is immediately replaced by the response's own
                                // list, which is what the listener indexes.
                                bookingMonths = new ArrayList<>();
                                bookingMonths = response.getBookingMonth();
                                final List<String> list = new ArrayList<String>();
                                // Names are added in the same order as bookingMonths, so spinner
                                // position i refers to the same month in both lists.
                                for (int i = 0; i < bookingMonths.size(); i++) {
                                    list.add(bookingMonths.get(i).getMonthName());
                                }
                                MonthAdapter = new ArrayAdapter(FacilityDetails.this, R.layout.spinner_item, list);
                                MonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerMonth.setAdapter(MonthAdapter);
                                spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        SelectedMonth = list.get(i);
                                        // The amount comes from the same index as the name.
                                        // Float.parseFloat then normalises its text, so "1500" is
                                        // shown as "1500.0".
                                        SelectedMonthAmount = bookingMonths.get(i).getBookingAmount();
                                        Tools.log("###", "onItemSelected: " + Type);
                                            tv_calculation.setText(""+Float.parseFloat(SelectedMonthAmount));

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            } else {
                                // A non-success status only shows the server message. The month
                                // spinner keeps whatever adapter it had.
                                Tools.toast(FacilityDetails.this, response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Depends on getFacilityDetails having stored a response first. isPay decides between opening
     * a booking screen and showing a payment-off dialog.
     */
    @OnClick(R.id.btn_book)
    public void btn_book() {

        if (facilityFullDetailsResponse2.isPay()) {
            Intent intent;

            // Type "1" goes to the month booking screen. Every other type goes to the general
            // booking screen.
            if (facilityFullDetailsResponse2.getFacilityType().equalsIgnoreCase("1")){
                intent = new Intent(this, BookMonthTypeFacilityActivity.class);
            }
            else {
                 intent = new Intent(this, BookAllTypeFacilityActivity.class);
            }
            Bundle bundle = new Bundle();
            // The whole details response travels to the booking screen as a Serializable extra.
            bundle.putSerializable("facilityFullDetailsResponse", facilityFullDetailsResponse2);

            intent.putExtras(bundle);
            startActivity(intent);
            // parseInt runs after startActivity, so getPersonLimit must be integer text or this
            // throws before finish is reached.
            person_limit = Integer.parseInt(facilityFullDetailsResponse2.getPersonLimit());
            finish();

        } else {
            FincasysDialog fincasysDialog = new FincasysDialog(this, 3);
            fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideConfirmButton(false);
            // The confirm action is empty, so the dialog only informs the user, and the user stays
            // on this screen.
            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {

            });

            fincasysDialog.show();
        }

    }

    /**
     * Sends a booking for the facility as multipart text parts and closes the screen once any
     * reply arrives. onlinePayOff is sent through String.valueOf, so 0f becomes "0.0".
     */
    private void bookFreeFacility(float onlinePayOff) {


        // Each field is a separate text body labelled multipart/form-data.
        RequestBody action = RequestBody.create("bookFacility", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody registered_user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody sprt_id = RequestBody.create(facilityId, MediaType.get("multipart/form-data"));
        RequestBody sprt_name = RequestBody.create(tv_facility_title.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody soc_name = RequestBody.create(preferenceManager.getSocietyName(), MediaType.get("multipart/form-data"));
        RequestBody user_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("multipart/form-data"));
        RequestBody total_amount = RequestBody.create(BalacesheetId, MediaType.get("multipart/form-data"));
        RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("multipart/form-data"));
        RequestBody unit_name = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("multipart/form-data"));
        RequestBody payOnlineAmount = RequestBody.create(String.valueOf(onlinePayOff), MediaType.get("multipart/form-data"));
        RequestBody LanguageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));


        // Arguments are matched to the service method by position, so this order must follow its
        // parameter list.
        getCallSociety().bookFreeFacility(action, society_id, sprt_id, user_name, soc_name, sprt_name, unit_id, total_amount, payOnlineAmount, unit_name, unit_id, LanguageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Failures produce no message and leave the screen open.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    String data = (String) o;
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                    // The server message is shown in error style whatever the status, and the
                    // activity then finishes.
                    Tools.toast(FacilityDetails.this, response.getMessage(), VariableBag.ERROR);
                    finish();

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Starts the availability chain for booking_date. It fills StartTimerSpinner with free slots
     * and clears the end-time and month spinners. Choosing a start time calls CheckStartTime with
     * the same date and spinners.
     */
    public void CheckDate(String booking_date, Spinner StartTimerSpinner, Spinner EndTimerSpinner, Spinner MonthSpinner) {
        getCallSociety().CheckFacilityDate("checkFacilityDate", preferenceManager.getSocietyId(), facilityId, Type + "", preferenceManager.getKeyValueString("userType"), booking_date, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            }

            @Override
            public void onNext(Object o) {
                try {
                    String data = (String) o;
                    final FacilitystartTimeResponse response = new Gson().fromJson(GzipUtils.decrypt(data), FacilitystartTimeResponse.class);
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (response.getStartTime() != null && response.getStartTime().size() > 0) {
                            // Dependent spinners are emptied first, because their previous choices
                            // belonged to an earlier date or start time.
                            ResetSpinner(EndTimerSpinner);
                            ResetSpinner(MonthSpinner);
                            List<FacilitystartTimeResponse.FacilityTime> startTime = new ArrayList<>();
                            startTime = response.getStartTime();

                            final List<String> list = new ArrayList<String>();
                            for (int i = 0; i < startTime.size(); i++) {
                                // Booked slots are skipped. If every slot is booked, the spinner
                                // gets an empty list and no toast is shown.
                                if (!startTime.get(i).getIsBooked()) {
                                    list.add(startTime.get(i).getTimeSlot());

                                }
                            }
                            startTimeAdapter = new ArrayAdapter(FacilityDetails.this, R.layout.spinner_item, list);
                            startTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            StartTimerSpinner.setAdapter(startTimeAdapter);
                            StartTimerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Recorded before CheckStartTime runs, because GetMonth later
                                    // sends SelectedStartTime with its request.
                                    SelectedStartTime = list.get(i);

                                    CheckStartTime(booking_date, list.get(i), EndTimerSpinner, MonthSpinner);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            // With no slots, both time spinners are cleared. The month spinner is
                            // left as it was.
                            ResetSpinner(StartTimerSpinner);
                            ResetSpinner(EndTimerSpinner);
                            Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_booking_date_available") + "", VariableBag.ERROR);
                        }
                    } else {
                        ResetSpinner(StartTimerSpinner);
                        ResetSpinner(EndTimerSpinner);
                        Tools.toast(FacilityDetails.this, response.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Installs an empty adapter, which leaves the spinner with nothing to select. Any existing
     * selection listener stays attached.
     */
    public void ResetSpinner(Spinner spinner) {
        List<String> spinnerArray = new ArrayList<String>();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(FacilityDetails.this, R.layout.spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_facility_details;
    }

    /**
     * Whole values are printed without decimals and others with two, using Locale.US so the
     * separator is always a dot. For example, 12.0f gives "12" and 12.5f gives "12.50"; -2.5f has
     * a remainder of -0.5 and gives "-2.50".
     */
    public String getNumberFormate(float g) {
        float x = g;
        float y = x % 1;
        String output = "";
        if (y == 0) {
            output = String.format(Locale.US, "%.0f", x);
        } else {
            output = String.format(Locale.US, "%.2f", x);
        }
        return output;
    }

    /**
     * Prepares static labels, the schedule list and intent data, but makes no request itself.
     * onResume, which follows, loads the details.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Stored in a static field so other code can reach this instance. onDestroy clears it only
        // if it still points here.
        Delegate.facilityDetails = this;
        setData();
        scheduleTimeList.setHasFixedSize(true);
        scheduleTimeList.setLayoutManager(new LinearLayoutManager(this));
        UnitName = preferenceManager.getBlockUnitName();
        Tools.log("## Unit Name:", UnitName);
        fincasysDialog = new FincasysDialog(this, 1);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is assumed present, and a missing one throws here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            facilityId = b.getString("facility_id");
            facility_name = b.getString("facility_name");
            facility_description = b.getString("facility_description");
            img_facility.setOnClickListener(v -> {
                openGallery(v);
            });

        } else {
            // finish does not return from this method, so the title line below still runs.
            finish();
        }
        getSupportActionBar().setTitle(Tools.capitalize(facility_name));

    }

    /**
     * Opens the gallery on the single-photo list with isGallery set to false. It is ignored until
     * images has been built.
     */
    private void openGallery(View v) {
        if (images != null) {
            Bundle b = new Bundle();
            b.putBoolean("isGallery", false);
            b.putSerializable("images", (Serializable) images);
            Intent intent = new Intent(FacilityDetails.this, GalleryViewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Fills fixed labels with localized strings looked up by key. No server data is involved.
     */
    private void setData() {
        facilityDetailsTvFacilityName.setText(preferenceManager.getJSONKeyStringObject("facility_name"));
        facilityDetailsTvFacilityDescription.setText(preferenceManager.getJSONKeyStringObject("facility_description"));
        facilityDetailsTvDayTimeSchedule.setText(preferenceManager.getJSONKeyStringObject("day_amp_time_schedule"));
        facilityDetailsTvFacilityPersonCapacity.setText(preferenceManager.getJSONKeyStringObject("person_capacity"));
        facilityDetailsTvFacilityBooked.setText(preferenceManager.getJSONKeyStringObject("booked"));
        facilityDetailsTvFacilityAmount.setText(preferenceManager.getJSONKeyStringObject("facility_amount"));
        tvGrandTotalTitle.setText(preferenceManager.getJSONKeyStringObject("total_amount"));
        facilityDetailsTvFacilityAddress.setText(preferenceManager.getJSONKeyStringObject("facility_address"));
        btn_book.setText(preferenceManager.getJSONKeyStringObject("book_now"));

    }

    /**
     * Runs on every onResume and rebuilds all server-driven views each time. That includes a new
     * slider adapter, a new schedule adapter and a new images list.
     */
    public void getFacilityDetails() {
        getCallSociety().GetFacilityDetails("getFullFacilityDetailsNewTax", preferenceManager.getSocietyId(),
                facilityId, UnitName, preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString("userType"),
                preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Tools.log("@@", e.getLocalizedMessage());
                Tools.toast(FacilityDetails.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            }

            @Override
            public void onNext(Object o) {
                try {
                    String result = (String) o;
                    final FacilityFullDetailsResponse response = new Gson().fromJson(GzipUtils.decrypt(result), FacilityFullDetailsResponse.class);
                    // Unlike the availability calls, this status check is case-sensitive.
                    if (response.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                        // Stored before getSliderData, which reads the photo list from this field.
                        facilityFullDetailsResponse2 = response;

                        getSliderData();

                        bookList = response.getFacilitybookDate();
                        // The loading view is hidden only on success. A non-success status leaves
                        // it showing with no message.
                        Loading.setVisibility(View.GONE);
                        MainLayout.setVisibility(View.VISIBLE);

                        SchedualeAdapter customPaymentAdapter = new SchedualeAdapter(response.getScheduleNew(), FacilityDetails.this);
                        scheduleTimeList.setAdapter(customPaymentAdapter);


                        Tools.displayImageBanner(FacilityDetails.this, img_facility, response.getFacilityPhoto());
                        images = new ArrayList<>();
                        NewsFeedResponse.FeedImg image = new NewsFeedResponse.FeedImg();
                        image.setFeedImg(response.getFacilityPhoto());
                        images.add(image);

                        // These are kept for later use: BalacesheetId is sent by bookFreeFacility.
                        BalacesheetId = response.getBalancesheetId();
                        Amount = response.getFacilityAmount();
                        tv_facility_description.setContent(facility_description);
                        tv_facility_title.setText(response.getFacilityName());
                        tvfacilityCharge.setText("" + response.getFacilityAmountView());
                        if (response.getFacilityAddress() != null && response.getFacilityAddress().length() > 0) {
                            lin_address.setVisibility(View.VISIBLE);
                            tv_facility_address.setContent(response.getFacilityAddress());
                        } else {
                            lin_address.setVisibility(View.GONE);
                        }

                        String fType = response.getFacilityType();
                        // Types 0, 1, 3 and 4 set Type and show the person section. Type 2 hides
                        // the book button, and any other value changes nothing. A null type makes
                        // the switch throw, which the catch below only logs.
                        switch (fType) {
                            case "0":
                            case "3":
                            case "4":
                            case "1":
                                Type = Integer.parseInt(response.getFacilityType());
                                llBooked.setVisibility(View.GONE);
                                linearLayout_personType.setVisibility(View.VISIBLE);
                                tv_person_limit.setText(response.getPersonLimit());
                                break;
                            case "2":
                                btn_book.setVisibility(View.GONE);
                                break;

                        }

                        // An active status of "1" hides the book button, even for a bookable type.
                        if (response.getFacility_active_status() != null) {
                            if (response.getFacility_active_status().equalsIgnoreCase("1")) {
                                btn_book.setVisibility(View.GONE);

                            }
                        }

                    }

                } catch (Exception e) {
                    // Parse failures are only printed. The screen then stays in its current state,
                    // usually still loading on the first call.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (flg == 1) {
            dateTv.setText("Selected Date : " + dayOfMonth + "-" + (month + 1) + "-" + year);
        }
        if (flg == 2) {
            dateTv2.setText("Selected Date : " + dayOfMonth + "-" + (month + 1) + "-" + year);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home hides the keyboard and finishes, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(FacilityDetails.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Details are fetched again on each resume, for example after returning from the gallery
        // or a booking screen.
        super.onResume();
        initCode();
        if (viewPager != null)
            viewPager.resumeAutoScroll();
    }


    private void initCode() {
        getFacilityDetails();
    }

    @Override
    public void onDestroy() {
        // The field is cleared only if it still refers to this instance. A newer FacilityDetails
        // that has already registered keeps its reference.
        if (Delegate.facilityDetails == this) {
            Delegate.facilityDetails = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the looping photo slider from the facility_img list of facilityFullDetailsResponse2.
     * It wires dot views for the indicator, forwards pager scroll progress to it, then starts
     * auto-scroll. The empty ArrayList and clear are overwritten by the response's list on the
     * next step.
     */
    private void getSliderData() {
        facilityPhotos = new ArrayList<>();
        facilityPhotos.clear();
        facilityPhotos = facilityFullDetailsResponse2.getFacility_img();

        FacilitySliderInfiniteAdapter adapter = new FacilitySliderInfiniteAdapter(this, facilityPhotos, true);
        viewPager.setAdapter(adapter);

        indicator.setHighlighterViewDelegate(highlighterParent -> {
            View view = new View(FacilityDetails.this);
            // The two delegates create 15 by 15 pixel dots: one selected-style view for the
            // highlighter and one unselected view per other page.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(15, 15);

            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.circle_selected);
            return view;
        });

        indicator.setUnselectedViewDelegate(unselectedParent -> {
            View view = new View(FacilityDetails.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.circle_unselected);
            return view;
        });

        // This forwards the page index and offset to the indicator, the same as kind 0 of
        // DispatchFunction2.
        viewPager.setOnIndicatorProgress((selectingPosition, progress) -> {
            indicator.onPageScrolled(selectingPosition, progress);
            return null;
        });
        // This must follow setAdapter so the indicator count reflects the new photo list.
        indicator.updateIndicatorCounts(viewPager.getIndicatorCount());
        viewPager.resumeAutoScroll();
        adapter.setUpInterface((position, bannerSettings) -> onSliderPhoto(position, bannerSettings));
    }

    private static void onSliderPhoto(int position, FacilityFullDetailsResponse.FacilityPhoto bannerSettings) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
