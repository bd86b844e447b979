/*
 * Runs the booking screen for one facility: the user picks a date, a number of persons and one or
 * more time slots, and the screen then hands a payment request to the payment screen. onViewReady
 * reads the facility details from the intent and shows its amounts. It also fills the person
 * spinner and wires the date field. A date pick or a person change calls CheckDate, which asks the
 * server for free slots and passes a successful result to setSpinner. The slot dialog's OK button
 * fills SelectedTimeSlot and payableAmount, and btnBook checks that state before it builds a
 * PaymentPayload and starts PaymentFetchDataActivity.
 */
package com.daldalix.facility;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.facility.customeSpinner.SpinnerAdapterMultiSelect;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.networkResponce.FacilityAvailabilityResponse;
import com.daldalix.networkResponce.FacilityFullDetailsResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookAllTypeFacilityActivity extends BaseActivityClass {

    @BindView(R.id.et_date)
    EditText et_date;

    @BindView(R.id.tv_facility_amount_without_gst)
    TextView tv_facility_amount_without_gst;

    @BindView(R.id.tv_select_time)
    TextView tv_select_time;

    @BindView(R.id.lytSpinnerNoPerson)
    LinearLayout lytSpinnerNoPerson;

    @BindView(R.id.spinnerPerson)
    Spinner spinnerPerson;

    @BindView(R.id.facilityBookActivityTvTimeSlot)
    FincasysTextView facilityBookActivityTvTimeSlot;

    @BindView(R.id.facilityBookActivityTvNoOfPerson)
    FincasysTextView facilityBookActivityTvNoOfPerson;

    @BindView(R.id.facilityBookActivityTvBookingStartFrom)
    FincasysTextView facilityBookActivityTvBookingStartFrom;

    @BindView(R.id.facilityBookActivityTvPayableAmount)
    FincasysTextView facilityBookActivityTvPayableAmount;

    @BindView(R.id.facilityBookActivityTvFacilityAmount)
    FincasysTextView facilityBookActivityTvFacilityAmount;

    @BindView(R.id.tv_calculation)
    TextView tv_calculation;

    @BindView(R.id.lin_facility_amount)
    LinearLayout lin_facility_amount;

    @BindView(R.id.btnbook)
    Button btnbook;

    private FacilityFullDetailsResponse facilityFullDetailsResponse;

    String facilityId, facility_name, BalacesheetId;

    int person_limit;

    /**
     * Schedule ids of the slots confirmed in the slot dialog; btnBook sends this list as the
     * booking ids, and every reset path clears it.
     */
    List<String> SelectedTimeSlot = new ArrayList<>();
    /**
     * Person count as the spinner's string, with "0" meaning nothing chosen yet; it is set only
     * after a date exists, so btnBook rejects the booking until a date has been picked.
     */
    String SelectedPersonCount = "0";
    SpinnerAdapterMultiSelect spinnerAdapterMultiSelect;
    /**
     * Tax-included facility amount from the details response; btnBook sends it as the facility
     * amount, separate from payableAmount.
     */
    float grandTotal;
    float Amount;
    /**
     * Facility type parsed from the details response; it is sent to the availability check and
     * decides whether slot prices are summed or replaced.
     */
    int Type = 0;
    /**
     * Amount to be charged, always kept as a two-decimal US-format string so that it can be parsed
     * again and shown through currencyFormatter.
     */
    String payableAmount = "0";
    private FincasysDialog fincasysDialog;

    @SuppressLint("all")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        ActionBar actionBar = getSupportActionBar();
        // Throws at once if the theme gives this activity no action bar, rather than failing later
        // on the title call.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(Tools.capitalize(facility_name));
        setData();
        Bundle bundle = getIntent().getExtras();

        fincasysDialog = new FincasysDialog(this, 1);
        if (bundle != null) {

            // From API 33 the typed getSerializable overload is used; older releases need the
            // untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                facilityFullDetailsResponse = bundle.getSerializable("facilityFullDetailsResponse", FacilityFullDetailsResponse.class);
            } else {
                facilityFullDetailsResponse = (FacilityFullDetailsResponse) bundle.getSerializable("facilityFullDetailsResponse");
            }
            facilityId = facilityFullDetailsResponse.getFacilityId();
            facility_name = facilityFullDetailsResponse.getFacilityName();
            getSupportActionBar().setTitle(Tools.capitalize(facility_name));

            // Integer.parseInt and Float.parseFloat below throw NumberFormatException if the
            // server sends a non-numeric string, so these fields must hold plain numbers.
            Type = Integer.parseInt(facilityFullDetailsResponse.getFacilityType());

            person_limit = Integer.parseInt(facilityFullDetailsResponse.getPersonLimit());

            grandTotal = Float.parseFloat(facilityFullDetailsResponse.getFacility_amount_included_tax());
            BalacesheetId = facilityFullDetailsResponse.getBalancesheetId();
            Amount = Float.parseFloat(facilityFullDetailsResponse.getFacilityAmount());
            tv_facility_amount_without_gst.setText(currencyFormatter(getNumberFormate(Amount)));
            tv_calculation.setText(currencyFormatter(getNumberFormate(grandTotal)));
            // Until a date and slots are chosen, the payable amount shows the tax-included total;
            // the first availability result resets it to 0.00.
            payableAmount = getNumberFormate(grandTotal);

            List<String> personData = new ArrayList<>();
            // Builds choices "1" to person_limit, so a limit of 3 gives "1", "2" and "3". A limit
            // of zero or less leaves the list empty, and the date field then gets no click
            // handler.
            for (int i = 1; i <= person_limit; i++) {
                personData.add("" + i);
            }

            if (personData.size() > 0) {

                ArrayAdapter<String> nationalityAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, personData);
                nationalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerPerson.setAdapter(nationalityAdapter);

                et_date.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        new DateSelectDialogFragment(Tools.getFormattedDateYMD(et_date.getText().toString()), false, true, new DateSelectDialogFragment.OnDateSelectListener() {
                            @SuppressLint("all")
                            @Override
                            public void onDateSelect(String date) {

                                et_date.setText(Tools.getFormattedDate(date));
                                et_date.setTag("1");

                                // The spinner's position indexes personData directly because the
                                // adapter was built from that same list.
                                if (personData.size() > 0 && spinnerPerson.getAdapter().getCount() > 0) {
                                    SelectedPersonCount = personData.get(spinnerPerson.getSelectedItemPosition());
                                    CheckDate(et_date.getText().toString(), spinnerPerson.getSelectedItem().toString());
                                }
                            }
                        }).show(getSupportFragmentManager(), "Select Booking Date");
                    }
                });

                spinnerPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Android fires onItemSelected once when the spinner is first laid out;
                        // this empty-date guard stops that first call from sending an availability
                        // request with no date.
                        if (et_date.getText().toString().trim().length() > 0) {
                            SelectedPersonCount = personData.get(position);
                            CheckDate(et_date.getText().toString(), spinnerPerson.getSelectedItem().toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }
    }

    /**
     * Fills labels, hint and button text from preference-stored language strings; the trailing
     * asterisk marks the required fields.
     */
    private void setData() {
        facilityBookActivityTvNoOfPerson.setText(preferenceManager.getJSONKeyStringObject("no_of_persons") + "*");
        facilityBookActivityTvBookingStartFrom.setText(preferenceManager.getJSONKeyStringObject("booking_start_from") + "*");
        et_date.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        facilityBookActivityTvTimeSlot.setText(preferenceManager.getJSONKeyStringObject("start_time") + "*");
        facilityBookActivityTvFacilityAmount.setText(preferenceManager.getJSONKeyStringObject("facility_amount"));
        facilityBookActivityTvPayableAmount.setText(preferenceManager.getJSONKeyStringObject("payable_amount"));
        btnbook.setText(preferenceManager.getJSONKeyStringObject("book"));

    }

    /**
     * Wraps the server's slot list in a multi-select adapter and enables the slot label, so a tap
     * on it opens a non-cancelable dialog over that adapter. The adapter lives in a field, so the
     * dialog reopens with the same selection, and ResetSpinner can empty it.
     */
    private void setSpinner(FacilityAvailabilityResponse response) {

        tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
        spinnerAdapterMultiSelect = new SpinnerAdapterMultiSelect(response.getTimeSlot(), this);
        tv_select_time.setEnabled(true);
        tv_select_time.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The dialog opens only when there is at least one slot; after ResetSpinner
                // empties the adapter a tap does nothing.
                if (spinnerAdapterMultiSelect != null && spinnerAdapterMultiSelect.getItemCount() > 0) {

                    Dialog dialog = new Dialog(BookAllTypeFacilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_select_time_slot);
                    RecyclerView recy_slot = dialog.findViewById(R.id.recy_slot);
                    recy_slot.setHasFixedSize(true);
                    recy_slot.setLayoutManager(new LinearLayoutManager(BookAllTypeFacilityActivity.this));
                    recy_slot.setAdapter(spinnerAdapterMultiSelect);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    FincasysButton btn_ok = dialog.findViewById(R.id.btn_ok);
                    FincasysButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
                    btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
                    btn_ok.setText(preferenceManager.getJSONKeyStringObject("ok"));
                    tv_title.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));

                    btn_cancel.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // Cancel leaves no booking possible: it clears the chosen ids,
                            // disables Book and zeroes the payable amount.
                            dialog.dismiss();
                            btnbook.setEnabled(false);
                            SelectedTimeSlot.clear();
                            tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
                            tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
                            payableAmount = getNumberFormate(0);
                        }
                    });

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            // The selection is rebuilt from the adapter each time, so repeated OK
                            // presses never stack up duplicate ids.
                            SelectedTimeSlot.clear();
                            String selTimeSlot = "";
                            String separator = "";
                            float bookpriceamt = 0;
                            for (FacilityAvailabilityResponse.TimeSlot item : spinnerAdapterMultiSelect.getSelectedItems()) {
                                SelectedTimeSlot.add(item.getFacilityScheduleId());
                                if (Type == 0) {
                                    // Each price is rounded to two decimals through
                                    // getNumberFormate before use. With Type 0 the amount is the
                                    // price of the last item in getSelectedItems; otherwise prices
                                    // add up. For prices 100 and 150, Type 0 gives 150.00 and any
                                    // other type gives 250.00.
                                    bookpriceamt = Float.parseFloat(getNumberFormate(Float.parseFloat(item.getBookPrice())));
                                } else {
                                    bookpriceamt = bookpriceamt + Float.parseFloat(getNumberFormate(Float.parseFloat(item.getBookPrice())));
                                }
                                // The separator is empty for the first slot and a comma
                                // afterwards, so start times "09:00" and "10:00" show as
                                // "09:00,10:00".
                                selTimeSlot = selTimeSlot.concat(separator + item.getFacilityStartTime());
                                separator = ",";

                            }
                            // Confirming with nothing ticked is treated like cancel: Book is
                            // disabled and the amount drops to 0.00.
                            if (SelectedTimeSlot.size() > 0) {
                                tv_select_time.setText(selTimeSlot);
                                btnbook.setEnabled(true);
                                tv_calculation.setText(currencyFormatter(getNumberFormate(bookpriceamt)));
                                payableAmount = getNumberFormate(bookpriceamt);
                            } else {
                                btnbook.setEnabled(false);
                                SelectedTimeSlot.clear();
                                tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
                                tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
                                payableAmount = getNumberFormate(0);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Sends an availability request for the date, facility type, user type and person count. It
     * runs on the io scheduler and delivers on the Android main thread, so the view changes in
     * onNext and onError run on the UI thread.
     */
    public void CheckDate(String booked_date, String person) {

        tools.showLoading();

        getCallSociety().CheckFacilityAvailiity("checkAvailiity", preferenceManager.getSocietyId(), facilityId, "" + Type, booked_date, preferenceManager.getKeyValueString("userType"),
                        person, "0", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loader and clears the previous slot state.
                        tools.stopLoading();
                        ResetSpinner();
                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            // The server body goes through GzipUtils.decrypt first and is then
                            // parsed by Gson; any exception in this block is rethrown unchecked.
                            FacilityAvailabilityResponse response = new Gson().fromJson(GzipUtils.decrypt(data), FacilityAvailabilityResponse.class);
                            tools.stopLoading();
                            // A null parse result only hides the loader and leaves the earlier
                            // slot state as it was.
                            if (response != null) {
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    if (response.getTimeSlot().size() > 0) {
                                        SelectedTimeSlot.clear();
                                        // Book is enabled here while no slot is selected yet;
                                        // btnBook's own check on SelectedTimeSlot still blocks
                                        // payment until slots are confirmed.
                                        btnbook.setEnabled(true);
                                        tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
                                        payableAmount = getNumberFormate(0);
                                        setSpinner(response);
                                    } else {
                                        btnbook.setEnabled(false);
                                        ResetSpinner();
                                    }
                                } else {
                                    btnbook.setEnabled(false);
                                    ResetSpinner();
                                    // On a non-success status the server's message is shown as an
                                    // error toast after the reset.
                                    Tools.toast(BookAllTypeFacilityActivity.this, response.getMessage(), VariableBag.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Returns the slot picker to its empty state: it shows the "no time slot" text, drops the
     * selection and amount, empties the adapter if one exists and disables the label so the dialog
     * cannot open.
     */
    @SuppressLint("all")
    public void ResetSpinner() {
        tv_select_time.setText(preferenceManager.getJSONKeyStringObject("no_time_slot"));
        SelectedTimeSlot.clear();
        btnbook.setEnabled(false);
        tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
        payableAmount = getNumberFormate(0);
        // the adapter only exists once a date with free slots has been loaded
        if (spinnerAdapterMultiSelect != null) {
            spinnerAdapterMultiSelect.upDate(new ArrayList<>());
        }
        tv_select_time.setEnabled(false);

    }

    /**
     * Checks the booking in order (date, then at least one slot, then a person count between 1 and
     * person_limit) and shows the first failing rule in the shared dialog.
     */
    @OnClick(R.id.btnbook)
    public void btnBook() {
        if (et_date.getText().toString().trim().isEmpty()) {

            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("select_booking_date"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();

        } else if (SelectedTimeSlot.size() < 1) {

            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("add_start_time_end_time"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();

        } else if (SelectedPersonCount != null && !SelectedPersonCount.equalsIgnoreCase("0") && Integer.parseInt(SelectedPersonCount) <= person_limit) {

            Intent intent = new Intent(this, PaymentFetchDataActivity.class);
            PaymentPayload payload = new PaymentPayload();
            payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_FACILITY);
            payload.setPaymentForName("" + facility_name);
            payload.setPaymentDesc(facility_name);
            payload.setPaymentAmount(payableAmount);
            payload.setPaymentFor(preferenceManager.getJSONKeyStringObject("facility"));
            payload.setFacilityId(facilityId);
            // payableAmount carries the slot-based amount to charge, while this field carries the
            // tax-included facility total from the details response.
            payload.setFacilityAmount("" + grandTotal);            //included tax
            payload.setPaymentBalanceSheetId(BalacesheetId);
            payload.setFacilityType("0");
            payload.setBookingStartTimeDays("");
            payload.setBookingEndTimeDays("");
            payload.setBookingSelectedIds(SelectedTimeSlot);
            payload.setBookedDate(et_date.getText().toString());
            payload.setMonth("");
            payload.setPerson(SelectedPersonCount); //Number of person

            Bundle bundle = new Bundle();
            bundle.putSerializable("paymentPayload", payload);
            intent.putExtras(bundle);

            // The connector's state is switched before the payment screen starts. The facility
            // details activity and this one are both finished, so the back button does not return
            // to either.
            FacilityConnector.getInstance().changeState(true);
            startActivity(intent);
            if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed())
                Delegate.facilityDetails.finish();

            finish();

        } else {

            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("add_number_of_person_less_then_or_equal_to") + person_limit);
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();
        }
    }

    /**
     * Home closes the screen after hiding the soft keyboard; any other item goes straight to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_book_all_type_facility;
    }

    /**
     * Locale.US keeps a dot as the decimal mark, so the result always parses with Float.parseFloat
     * and Double.parseDouble; for example 12.5f becomes "12.50" and 0 becomes "0.00".
     */
    public String getNumberFormate(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Parses a getNumberFormate string and formats it with the device locale's currency pattern,
     * with the symbol replaced by the stored currency value. Under an English (US) default locale
     * with symbol "₹", "1500.00" becomes "₹1,500.00".
     */
    public String currencyFormatter(String amount) {
        double m = Double.parseDouble(amount);

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();

        decimalFormatSymbols.setCurrencySymbol(preferenceManager.getKeyValueString(VariableBag.CURRENCY));
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        return numberFormat.format(m);
    }

}
