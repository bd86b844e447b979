/*
 * Lets a user book a month-type facility by picking a start date, a person count and a month
 * count, then asks the server which time slots are free and lets the user tick slots in a dialog.
 * onViewReady reads the facility details from the intent extras, fills the person and month
 * spinners and wires their listeners. Picking a date, or changing either spinner once a date
 * exists, calls CheckDate, whose response either rebuilds the slot adapter through setSpinner or
 * clears the selection through ResetSpinner. The shared fields SelectedTimeSlot,
 * SelectedPersonCount and payableAmount carry the choice to btnBook, which checks them before
 * opening the payment screen with a PaymentPayload.
 */
package com.daldalix.facility;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Screen for booking a month-type facility.
 */
public class BookMonthTypeFacilityActivity extends BaseActivityClass {
    @BindView(R.id.facilityBookActivityTvNoOfPerson)
    FincasysTextView facilityBookActivityTvNoOfPerson;

    @BindView(R.id.facilityBookActivityTvNoOfMonth)
    FincasysTextView facilityBookActivityTvNoOfMonth;

    @BindView(R.id.facilityBookActivityTvBookingStartFrom)
    FincasysTextView facilityBookActivityTvBookingStartFrom;

    @BindView(R.id.facilityBookActivityTvTimeSlot)
    FincasysTextView facilityBookActivityTvTimeSlot;

    @BindView(R.id.facilityBookActivityTvPayableAmount)
    FincasysTextView facilityBookActivityTvPayableAmount;

    @BindView(R.id.facilityBookActivityTvFacilityAmount)
    FincasysTextView facilityBookActivityTvFacilityAmount;

    @BindView(R.id.btnbook)
    Button btnbook;

    @BindView(R.id.lytSpinnerNoPerson)
    LinearLayout lytSpinnerNoPerson;

    @BindView(R.id.spinnerPerson)
    Spinner spinnerPerson;

    @BindView(R.id.et_date)
    EditText et_date;

    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;

    @BindView(R.id.tv_facility_amount_without_gst)
    TextView tv_facility_amount_without_gst;

    @BindView(R.id.tv_calculation)
    TextView tv_calculation;

    @BindView(R.id.lin_facility_amount)
    LinearLayout lin_facility_amount;

    @BindView(R.id.tv_select_time)
    TextView tv_select_time;

    /**
     * Start times of the slots confirmed with OK in the slot dialog. It is cleared on every
     * cancel, reset and new availability result, btnBook requires at least one entry, and the list
     * is sent as the booking selected ids.
     */
    List<String> SelectedTimeSlot=new ArrayList<>();

    /**
     * Created in onViewReady and reused by btnBook for each validation message, with only the OK
     * button shown.
     */
    private FincasysDialog fincasysDialog;
    private FacilityFullDetailsResponse facilityFullDetailsResponse;
    /**
     * Parsed from the facility details; it sets the person spinner range 1..person_limit and the
     * upper bound btnBook accepts.
     */
    int person_limit;
    String facilityId, facility_name;
    /**
     * Stays "0" until a date is picked, and btnBook rejects "0" or a count above person_limit.
     */
    String SelectedPersonCount="0";
    String BalacesheetId;
    /**
     * Facility type parsed from the details; it is sent to the availability call and the payload
     * as a string.
     */
    int Type=0;
    /**
     * Tax-included facility amount, shown as the first payable figure and sent as the payload's
     * facility amount.
     */
    float grandTotal;
    SpinnerAdapterMultiSelect spinnerAdapterMultiSelect;
    /**
     * Pre-tax facility amount, shown only in tv_facility_amount_without_gst.
     */
    float Amount;
    /**
     * Two-decimal string sent as the payment amount: the tax-included total at start, "0.00" once
     * slots arrive, then the sum of the confirmed slot prices.
     */
    String payableAmount="0";

    /**
     * Sets the localized labels.
     */
    private void setData() {
        // Labels come from the stored language JSON; the trailing "*" marks the person and
        // start-date fields as required.
        facilityBookActivityTvNoOfPerson.setText(preferenceManager.getJSONKeyStringObject("no_of_persons") + "*");
        facilityBookActivityTvNoOfMonth.setText(preferenceManager.getJSONKeyStringObject("no_of_months"));
        facilityBookActivityTvBookingStartFrom.setText(preferenceManager.getJSONKeyStringObject("booking_start_from") + "*");
        et_date.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        facilityBookActivityTvTimeSlot.setText(preferenceManager.getJSONKeyStringObject("select_month"));
        facilityBookActivityTvFacilityAmount.setText(preferenceManager.getJSONKeyStringObject("facility_amount"));
        facilityBookActivityTvPayableAmount.setText(preferenceManager.getJSONKeyStringObject("payable_amount"));
        btnbook.setText(preferenceManager.getJSONKeyStringObject("book"));
    }

    /**
     * Replaces the slot adapter with a new one built from the response, drops any earlier
     * confirmed slots and re-enables the slot picker that ResetSpinner may have disabled.
     */
    private void setSpinner(FacilityAvailabilityResponse response){
        SelectedTimeSlot.clear();
        tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));

        spinnerAdapterMultiSelect=new SpinnerAdapterMultiSelect(response.getTimeSlot(),this);

        tv_select_time.setEnabled(true);

        tv_select_time.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no adapter or an empty one, the click does nothing, so an emptied adapter
                // keeps the dialog closed.
                if(spinnerAdapterMultiSelect!=null && spinnerAdapterMultiSelect.getItemCount()>0){
                    Dialog dialog=new Dialog(BookMonthTypeFacilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog cannot be dismissed by back or outside touch, so it always ends
                    // through OK or Cancel, and each of them sets the booking state.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_select_time_slot);


                    RecyclerView recy_slot=dialog.findViewById(R.id.recy_slot);
                    recy_slot.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(BookMonthTypeFacilityActivity.this);
                    recy_slot.setLayoutManager(layoutManager);

                    // The same adapter instance is attached each time the dialog opens, so OK
                    // reads its selected items directly.
                    recy_slot.setAdapter(spinnerAdapterMultiSelect);
                    TextView tv_title=dialog.findViewById(R.id.tv_title);
                    FincasysButton btn_ok=dialog.findViewById(R.id.btn_ok);
                    FincasysButton btn_cancel=dialog.findViewById(R.id.btn_cancel);


                    btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
                    btn_ok.setText(preferenceManager.getJSONKeyStringObject("ok"));
                    tv_title.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));



                    btn_cancel.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            dialog.dismiss();

                            // Cancel throws away the confirmed slots, disables booking and sets
                            // the payable amount back to zero.
                            btnbook.setEnabled(false);
                            SelectedTimeSlot.clear();
                            tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
                            tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
                            payableAmount=getNumberFormats(0);

                        }
                    });
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The list is rebuilt from the adapter's current selection, so
                            // confirming twice never duplicates entries.
                            SelectedTimeSlot.clear();

                            String SelectedTime="";
                            float total=0;
                            for(FacilityAvailabilityResponse.TimeSlot i:spinnerAdapterMultiSelect.getSelectedItems()){
                                SelectedTimeSlot.add(i.getFacilityStartTime());
                                // Each price is rounded to two decimals before it is added; for
                                // example prices "99.5" and "50" give a total of 149.5 and
                                // payableAmount "149.50".
                                total+=Float.parseFloat(getNumberFormats(Float.parseFloat(i.getBookPrice())));
                                // The first start time is added bare and later ones after a comma,
                                // so start times A and B show as "A,B".
                                SelectedTime+=SelectedTime.equals("")?i.getFacilityStartTime():","+i.getFacilityStartTime();
                            }
                            // Confirming with nothing ticked is treated the same as Cancel.
                            if(SelectedTimeSlot.size()>0){
                                tv_select_time.setText(SelectedTime);
                                btnbook.setEnabled(true);
                                tv_calculation.setText(currencyFormatter(getNumberFormats(total)));
                                payableAmount=getNumberFormats(total);

                            }
                            else{

                                btnbook.setEnabled(false);
                                SelectedTimeSlot.clear();
                                tv_select_time.setText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
                                tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
                                payableAmount=getNumberFormats(0);

                            }

                        }
                    });

                    dialog.show();
                }




            }
        });



    }

    /**
     * Checks the availability of the facility for the given date,
     * person count and month count, and fills the time slots.
     */
    public void CheckDate(String mContent,String personCount,String month) {
        // The request sends the society id, facility id, type, the displayed date text, user type,
        // person count, month count and language id. It runs on the io scheduler and is observed
        // on the main thread so the callbacks can touch views.
        tools.showLoading();

        getCallSociety()
                .CheckFacilityAvailiity("checkAvailiity", preferenceManager.getSocietyId(), facilityId,
                        Type + "",mContent, preferenceManager.getKeyValueString("userType")
                        ,personCount,month, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the loader and clears the slots, leaving booking
                        // disabled.
                        tools.stopLoading();
                        ResetSpinner();
                    }

                    @Override
                    public void onNext(Object baseResponse) {
                        try {

                            // The raw response is a string that GzipUtils.decrypt turns into JSON,
                            // which Gson then maps onto FacilityAvailabilityResponse.
                            String encryptedResponse = (String) baseResponse;
                            String decryptedResponse = GzipUtils.decrypt(encryptedResponse);
                            final FacilityAvailabilityResponse jsonResponse = new Gson().fromJson(decryptedResponse, FacilityAvailabilityResponse.class);

                            tools.stopLoading();
                            // If the parse gives null, only the loader is stopped and the screen
                            // keeps its earlier state.
                            if (jsonResponse != null) {
                                if (jsonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                    // When slots exist, booking is enabled with a zero payable
                                    // amount until slots are confirmed, and btnBook still demands
                                    // at least one confirmed slot.
                                    if(jsonResponse.getTimeSlot().size()>0){
                                        btnbook.setEnabled(true);
                                        tv_calculation.setText(currencyFormatter(getNumberFormats(0)));
                                        payableAmount=getNumberFormats(0);

                                        setSpinner(jsonResponse);


                                    }
                                    else{
                                        btnbook.setEnabled(false);
                                        ResetSpinner();
                                    }

                                } else {
                                    btnbook.setEnabled(false);
                                    ResetSpinner();

                                    // On a non-success status the server's message is shown as an
                                    // error toast after the slots are cleared.
                                    Tools.toast(BookMonthTypeFacilityActivity.this, jsonResponse.getMessage(), VariableBag.ERROR);

                                }
                            }


                        } catch (Exception e) {
                            // Exceptions from decryption, parsing or the status check are wrapped
                            // and rethrown here rather than handled.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * Shows the no-time-slot text, clears the confirmed slots, zeroes the payable amount and
     * disables both booking and the slot picker.
     */
    public void ResetSpinner(){
        tv_select_time.setText(preferenceManager.getJSONKeyStringObject("no_time_slot"));
        SelectedTimeSlot.clear();
        btnbook.setEnabled(false);
        tv_calculation.setText(currencyFormatter(getNumberFormate(0)));
        payableAmount=getNumberFormats(0);
        // The adapter is null until the first successful availability result. Emptying it keeps
        // the instance the click listener uses while its item check stops the dialog from opening.
        if (spinnerAdapterMultiSelect != null) {
            spinnerAdapterMultiSelect.upDate(new ArrayList<>());
        }
        tv_select_time.setEnabled(false);
    }
    /**
     * method is called when user click
     * on book button.
     */
    @OnClick(R.id.btnbook)
    public void btnBook() {
        // Checks run in a fixed order: booking date, then at least one slot, then person count,
        // and only the first failing one is shown.
        if (Objects.requireNonNull(et_date.getText().toString()).isEmpty()) {
            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("select_booking_date"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();
        }
        else if(SelectedTimeSlot.size()<1){
            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("select_time_slot"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();
        }
        else if(SelectedPersonCount==null || SelectedPersonCount.equalsIgnoreCase("0") ||
                    Integer.parseInt(SelectedPersonCount)>person_limit){
            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("add_number_of_person_less_then_or_equal_to") + person_limit);
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.hideCancelButton(true);
            fincasysDialog.show();
        }else {
            // The payment amount is the summed slot price, while the facility amount is the
            // tax-included total. Start and end time days are left empty for this type, and the
            // month is taken from the month spinner's text.
            Intent resIntent = new Intent(BookMonthTypeFacilityActivity.this, PaymentFetchDataActivity.class);
            PaymentPayload paymentPayload=new PaymentPayload();
            paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_FACILITY);
            paymentPayload.setPaymentForName(""+facility_name);
            paymentPayload.setPaymentDesc(facility_name);
            paymentPayload.setPaymentAmount(payableAmount);
            paymentPayload.setPaymentFor(preferenceManager.getJSONKeyStringObject("facility"));
            paymentPayload.setFacilityId(facilityId);
            paymentPayload.setFacilityAmount(""+grandTotal);
            paymentPayload.setPaymentBalanceSheetId(BalacesheetId);
            paymentPayload.setFacilityType(String.valueOf(Type));
            paymentPayload.setBookingStartTimeDays("");
            paymentPayload.setBookingEndTimeDays("");
            paymentPayload.setBookingSelectedIds(SelectedTimeSlot);
            paymentPayload.setBookedDate(et_date.getText().toString());
            paymentPayload.setMonth(spinnerMonth.getSelectedItem().toString());
            paymentPayload.setPerson(SelectedPersonCount);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paymentPayload", paymentPayload);
            resIntent.putExtras(bundle);
            startActivity(resIntent);
            // The screen finishes so that going back from payment does not return to this form.
            finish();

        }
    }

    /**
     * Formats the amount as currency using the stored currency symbol.
     */
    public String currencyFormatter(String amount) {

        // The amount must be a number string such as "149.50". The default-locale currency format
        // is used with its symbol replaced by the stored currency, so separators follow the device
        // locale.
        double m = Double.parseDouble(amount);
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = ((DecimalFormat) formatter).getDecimalFormatSymbols();
        symbols.setCurrencySymbol(preferenceManager.getKeyValueString(VariableBag.CURRENCY));
        ((DecimalFormat) formatter).setDecimalFormatSymbols(symbols);

        return formatter.format(m);
    }
    /**
     * Method is overridden to provide layout resource.
     */

    @Override
    public int getContentView() {
        return R.layout.activity_book_month_type_facility;
    }


    /**
     * Locale.US always gives a "." decimal point, so the result can be read back by
     * Float.parseFloat and currencyFormatter on any device; for example 149.5f gives "149.50".
     */
    public String getNumberFormate(float amnt) {

        return String.format(Locale.US, "%.2f", (amnt));
    }
    /**
     * Same output as getNumberFormate; the two are used interchangeably in this class.
     */
    public String getNumberFormats(float amnt) {

        return String.format(Locale.US, "%.2f", (amnt));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The up arrow hides the keyboard and then closes the screen.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(BookMonthTypeFacilityActivity.this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Method is overridden to perform execution after
     * view has been rendered.
     *
     * @param savedInstanceState bundle for holding values.
     * @param data               intent for holding values.
     */

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent data) {
        // The title is set here and again once the facility name has been read from the extras.
        super.onViewReady(savedInstanceState, data);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Tools.capitalize(facility_name));


        setData();
        Bundle bd = getIntent().getExtras();
        // The dialog is created even when no extras are passed, so btnBook can still show
        // messages.
        fincasysDialog = new FincasysDialog(this, 1);
        if (bd != null) {
            facilityFullDetailsResponse = (FacilityFullDetailsResponse) bd.getSerializable("facilityFullDetailsResponse");
            facilityId = facilityFullDetailsResponse.getFacilityId();
            facility_name = facilityFullDetailsResponse.getFacilityName();
            getSupportActionBar().setTitle(Tools.capitalize(facility_name));
            // Type, person limit and both amounts are parsed from string fields, so a non-numeric
            // value throws NumberFormatException here.
            Type= Integer.parseInt(facilityFullDetailsResponse.getFacilityType());
            person_limit = Integer.parseInt(facilityFullDetailsResponse.getPersonLimit());
            grandTotal = Float.parseFloat(facilityFullDetailsResponse.getFacility_amount_included_tax());
            BalacesheetId = facilityFullDetailsResponse.getBalancesheetId();

            Amount = Float.parseFloat(facilityFullDetailsResponse.getFacilityAmount());
            tv_facility_amount_without_gst.setText(currencyFormatter(getNumberFormats(Amount)));

            // Until an availability result arrives, the payable figure shows the tax-included
            // total.
            tv_calculation.setText(currencyFormatter(getNumberFormats(grandTotal)));
            payableAmount=getNumberFormats(grandTotal);

            //person filling
            ArrayList<String> personData = new ArrayList<>();
            // Builds options "1".."person_limit"; a limit of 3 gives "1", "2", "3". A limit of
            // zero or less leaves the list empty, which skips all spinner and date setup below.
            for (int i = 1; i <= person_limit; i++) {
                personData.add(i+"");
            }
            if (personData.size() > 0) {
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(BookMonthTypeFacilityActivity.this, R.layout.spinner_item, personData);

                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                spinnerPerson.setAdapter(dataAdapter);


                // Month choices come from the monthNumber string array resource, and the selected
                // text is sent as the month count.
                ArrayAdapter dataAdapter2 = new ArrayAdapter<>(BookMonthTypeFacilityActivity.this, R.layout.spinner_item, getResources().getTextArray(R.array.monthNumber));
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spinnerMonth.setAdapter(dataAdapter2);


                et_date.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showDate();
                    }

                    private void showDate() {
                        // The field's displayed date is converted to year-month-day to preselect
                        // the picker, and the picked date is converted back to display format.
                        String mContent = Tools.getFormattedDateYMD(et_date.getText().toString());
                        DateSelectDialogFragment d = new DateSelectDialogFragment(mContent, false, true, new DateSelectDialogFragment.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(String date) {
                                et_date.setText(Tools.getFormattedDate(date));
                                et_date.setTag("1");
                                // The person count is read from the spinner position here because
                                // the spinner listener records it only while a date is present.
                                SelectedPersonCount=personData.get(spinnerPerson.getSelectedItemPosition());
                                CheckDate(et_date.getText().toString(),spinnerPerson.getSelectedItem().toString(),spinnerMonth.getSelectedItem().toString());
                            }
                        });
                        d.show(getSupportFragmentManager(), "Select Booking Date");
                    }
                });
                spinnerPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinners also report a selection when their adapter is first attached;
                        // with the date still empty that call makes no request.
                        if(et_date.getText().toString().length()>0){

                            SelectedPersonCount=personData.get(position);
                            CheckDate(et_date.getText().toString(),spinnerPerson.getSelectedItem().toString(),spinnerMonth.getSelectedItem().toString());

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // A month change only repeats the availability query and leaves
                        // SelectedPersonCount unchanged.
                        if(et_date.getText().toString().length()>0){
                            CheckDate(et_date.getText().toString(),spinnerPerson.getSelectedItem().toString(),spinnerMonth.getSelectedItem().toString());
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            }
        }
    }
}
