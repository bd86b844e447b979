/*
 * Lets a member choose how many adult, child and guest passes to take for one event day, shows
 * running charge totals, and then either hands the booking to the payment flow or books it
 * directly. onCreate reads the serialized event day from the launching intent and caches its
 * charges and remaining-pass limits. It then decides which rows, labels and buttons are visible
 * from the pass maximums, the event type and the "flg" extra. The add and remove click handlers
 * change three counters, recompute one category total and call setGrandTotal, which stores the
 * grand total that BtnSave later reads. Paid events go to PaymentFetchDataActivity with a
 * PaymentPayload; other events and cancellations are sent through the RestCall service, and a
 * response with status "200" closes the screen.
 */
package com.daldalix.events;

import static com.daldalix.utils.Tools.logNetwork;
import static com.daldalix.utils.VariableBag.CURRENCY;
import static com.daldalix.utils.VariableBag.ERROR;
import static com.daldalix.utils.VariableBag.EVENT_EDIT;
import static com.daldalix.utils.VariableBag.EVENT_PAID;
import static com.daldalix.utils.VariableBag.USER_Mobile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.EditTextLinesLimiter;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventPaymentActivity extends AppCompatActivity {

    @BindView(R.id.EventPaymentActivity_linLayGuestTotal) RelativeLayout linLayGuestTotal;

    @BindView(R.id.EventPaymentActivity_tvGrandTotal)
    FincasysTextView tvGrandTotal;
    @BindView(R.id.EventPaymentActivity_Btndelete)
    Button Btndelete;
    @BindView(R.id.EventPaymentActivity_BtnSave)
    Button BtnSave;
    @BindView(R.id.EventPaymentActivity_linLayTotal)
    LinearLayout EventPaymentActivity_linLayTotal;
    @BindView(R.id.EventPaymentActivity_tvCGST)
    TextView tvCGST;
    @BindView(R.id.EventPaymentActivity_tvSGST)
    TextView tvSGST;
    @BindView(R.id.EventPaymentActivity_tvCGSTAmount)
    TextView tvCGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvSGSTAmount)
    TextView tvSGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvIGSTAmount)
    TextView tvIGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvIGST)
    TextView tvIGSTSlab;

    @BindView(R.id.EventPaymentActivity_tvAdultTotal)
    FincasysTextView tvAdultTotal;
    @BindView(R.id.EventPaymentActivity_tvChildTotal)
    FincasysTextView tvChildTotal;
    @BindView(R.id.EventPaymentActivity_tvGuestTotal)
    FincasysTextView tvGuestTotal;
    @BindView(R.id.EventPaymentActivity_tv_adult)
    TextView EventPaymentActivity_tv_adult;

    @BindView(R.id.EventPaymentActivity_tv_child)
    TextView EventPaymentActivity_tv_child;
    @BindView(R.id.EventPaymentActivity_tv_guest)
    TextView EventPaymentActivity_tv_guest;
    @BindView(R.id.EventPaymentActivity_view1)
    View EventPaymentActivity_view1;
    @BindView(R.id.EventPaymentActivity_tv_adult_count)
    TextView tv_adult_count;
    @BindView(R.id.EventPaymentActivity_tv_child_count)
    TextView EventPaymentActivity_tv_child_count;
    /**
     * This field is bound to the guest count view; iv_add_guest, iv_remove_guest and BtnSave read
     * or write it as the guest count.
     */
    @BindView(R.id.EventPaymentActivity_tv_guest_count)
    TextView EventPaymentActivity_tv_adult_count;
    @BindView(R.id.EventPaymentActivity_lytCgstSgst)
    LinearLayout EventPaymentActivity_lytCgstSgst;
    @BindView(R.id.EventPaymentActivity_rltIGST)
    RelativeLayout EventPaymentActivity_rltIGST;
    @BindView(R.id.EventPaymentActivity_relLaychildTotal)
    RelativeLayout relLaychildTotal;
    @BindView(R.id.EventPaymentActivity_relLayAdultTotal)
    RelativeLayout relLayAdultTotal;

    /**
     * Supplies the localized labels, looked up by key through getJSONKeyStringObject, and the
     * session values (society, unit, user, language) sent with each request.
     */
    PreferenceManager preferenceManager;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.EventPaymentActivity_linLayAdult)
    RelativeLayout linLayAdult;
    @BindView(R.id.EventPaymentActivity_linLayGuest)
    RelativeLayout linLayGuest;
    @BindView(R.id.EventPaymentActivity_linLayChild)
    RelativeLayout linLayChild;

    /**
     * Category and grand totals are kept as strings from getNumberFormate. They start at "0" so
     * that Float.parseFloat in the click handlers succeeds before any category has been touched.
     * grandTotal is what BtnSave compares against zero and sends as the payment amount.
     */
    String adultViewTotal = "0", grandTotal = "0";
    String childViewTotal = "0";
    String guestViewTotal = "0";
    Tools tools;
    @BindView(R.id.EventPaymentActivity_tvTotalCharge) TextView tvTotalCharge;
    @BindView(R.id.EventPaymentActivity_etNotes) EditText etNotes;
    @BindView(R.id.EventPaymentActivity_tvAdultChargeTitle) TextView EventPaymentActivity_tvAdultChargeTitle;
    @BindView(R.id.EventPaymentActivity_tvChildChargesTitle) TextView EventPaymentActivity_tvChildChargesTitle;
    @BindView(R.id.EventPaymentActivity_tvGuestTitle) TextView EventPaymentActivity_tvGuestTitle;
    @BindView(R.id.EventPaymentActivity_tvGrandTotalTitle) TextView tvGrandTotalTitle;
    @BindView(R.id.EventPaymentActivity_notespotion) FincasysTextView EventPaymentActivity_notespotion;

    //Data received from the intent
    String eventId;
    String eventTitle;
    String eventDayId;
    String eventType;
    String getBalanceSheetId;
    /**
     * Per-pass prices parsed from the event day; each category total is the count times the
     * matching charge.
     */
    float adultCharge, childCharge;
    float guestCharge;
    String guestCharges;
    /**
     * Remaining passes per category, used as the upper bound in the add handlers; a value of 0
     * makes the add handler show a sold-out message instead of incrementing.
     */
    int maximum_pass_adult, maximum_pass_children, maximum_pass_guests;
    /**
     * Extra from the launching intent. When it equals EVENT_EDIT (case-insensitive), the delete
     * button keeps its layout visibility; when it is absent, none of the type-dependent label and
     * button setup runs.
     */
    String flg;
    /**
     * Service built in onCreate from the stored base URL, API key, user id and the value of
     * Tools.getCurrentPassword; both the booking request and the cancel request go through it.
     */
    RestCall call;
    /**
     * Kept after onCreate because BtnSave reads the day name, the event and day ids and the
     * balance-sheet id from it when building the payment payload.
     */
    EventDetailsDataResponse.EventDay eventDay;


    /**
     * Hides the divider and both tax sections (IGST and CGST/SGST). It is called only for paid
     * events outside edit mode, so no tax breakdown is shown in that path.
     */
    private void SetGSTAmount() {
        EventPaymentActivity_view1.setVisibility(View.GONE);
        EventPaymentActivity_rltIGST.setVisibility(View.GONE);
        EventPaymentActivity_lytCgstSgst.setVisibility(View.GONE);
    }

    /**
     * Fills the localized labels that do not depend on the event. It runs at the end of onCreate
     * even when no extras arrived, so these texts are set in every case.
     */
    private void setData() {
        tvTotalCharge.setText(preferenceManager.getJSONKeyStringObject("total_charges"));
        tvGrandTotalTitle.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " (" + preferenceManager.getKeyValueString(CURRENCY) + ")");
        EventPaymentActivity_notespotion.setText(preferenceManager.getJSONKeyStringObject("notes_optional"));
        etNotes.setHint(preferenceManager.getJSONKeyStringObject("write_your_notes_here"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_description);

        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        // requireNonNull fails fast if the toolbar did not become the action bar, before the
        // home-as-up arrow is enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        tools = new Tools(EventPaymentActivity.this);
        // Publishes this instance through a static field of Delegate. onDestroy clears the field
        // only while it still points at this activity, so an older instance finishing does not
        // unset a newer one.
        Delegate.eventPaymentActivity = this;
        preferenceManager = new PreferenceManager(EventPaymentActivity.this);
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(USER_Mobile)));

        Intent p = getIntent();
        Bundle bundle = p.getExtras();

        if (bundle != null) {

            // The typed getSerializable overload exists only from Android 13 (TIRAMISU); older
            // versions use the untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                eventDay = bundle.getSerializable("eventData", EventDetailsDataResponse.EventDay.class);
            }else {
                eventDay = (EventDetailsDataResponse.EventDay) bundle.getSerializable("eventData");
            }

            if (eventDay != null) {
                eventType = eventDay.getEventType();
                flg = bundle.getString("flg");

                guestCharges = eventDay.getGuestCharge();
                // The event day supplies prices and counts as strings, so each must parse as a
                // number here, or Float.parseFloat or Integer.parseInt throws during onCreate.
                guestCharge = Float.parseFloat(eventDay.getGuestCharge());
                eventId = eventDay.getEventId();
                eventDayId = eventDay.getEventsDayId();
                eventTitle = eventDay.getEventDayName();
                getBalanceSheetId = eventDay.getBalancesheet_id();
                adultCharge = Float.parseFloat(eventDay.getAdultCharge());
                childCharge = Float.parseFloat(eventDay.getChildCharge());

                // The remaining passes, not the maximums, cap the counters, so a partly sold event
                // allows only what is left.
                maximum_pass_adult = Integer.parseInt(eventDay.getRemaining_pass_adult());
                maximum_pass_children = Integer.parseInt(eventDay.getRemaining_pass_children());
                maximum_pass_guests = Integer.parseInt(eventDay.getRemaining_pass_guests());

                // Each category's input row and total row follow its configured maximum: a maximum
                // of 0 hides both, e.g. a children maximum of "0" removes the child rows entirely.
                if (Float.parseFloat(eventDay.getMaximumPassAdult())> 0) {
                    linLayAdult.setVisibility(View.VISIBLE);
                    relLayAdultTotal.setVisibility(View.VISIBLE);
                } else {
                    linLayAdult.setVisibility(View.GONE);
                    relLayAdultTotal.setVisibility(View.GONE);
                }
                if (Float.parseFloat(eventDay.getMaximumPassChildren()) > 0) {
                    linLayChild.setVisibility(View.VISIBLE);
                    relLaychildTotal.setVisibility(View.VISIBLE);
                } else {
                    linLayChild.setVisibility(View.GONE);
                    relLaychildTotal.setVisibility(View.GONE);
                }
                if (Float.parseFloat(eventDay.getMaximumPassGuests()) > 0) {
                    linLayGuest.setVisibility(View.VISIBLE);
                    linLayGuestTotal.setVisibility(View.VISIBLE);
                } else {
                    linLayGuest.setVisibility(View.GONE);
                    linLayGuestTotal.setVisibility(View.GONE);
                }
            }

            // The action bar title is the event day name passed through Tools.toCamelCase.
            getSupportActionBar().setTitle(Tools.toCamelCase(eventDay.getEventDayName()));
            // The price is embedded in the label, e.g. an adult charge of 150 gives "<adult label>
            // (<currency> 150.00)".
            EventPaymentActivity_tv_adult.setText(preferenceManager.getJSONKeyStringObject("adult") + " (" + preferenceManager.getKeyValueString(CURRENCY) + " " + getNumberFormate(adultCharge) + ")");
            EventPaymentActivity_tv_child.setText(preferenceManager.getJSONKeyStringObject("child") + " (" + preferenceManager.getKeyValueString(CURRENCY) + " " + getNumberFormate(childCharge) + ")");
            // Counters start at 0. The count views must always hold an integer string, because
            // BtnSave parses them back with Integer.parseInt.
            tv_adult_count.setText(adu +"");
            EventPaymentActivity_tv_child_count.setText(chi +"");
            EventPaymentActivity_tv_adult_count.setText(gus +"");
            EventPaymentActivity_tvAdultChargeTitle.setText(preferenceManager.getJSONKeyStringObject("total_adult_charges") + " (" + preferenceManager.getKeyValueString(CURRENCY) + ")");
            EventPaymentActivity_tvChildChargesTitle.setText(preferenceManager.getJSONKeyStringObject("total_child_charges") + " (" + preferenceManager.getKeyValueString(CURRENCY) + ")");
            EventPaymentActivity_tvGuestTitle.setText(preferenceManager.getJSONKeyStringObject("total_guest_charges") + " (" + preferenceManager.getKeyValueString(CURRENCY) + ")");
            tvGrandTotalTitle.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " (" + preferenceManager.getKeyValueString(CURRENCY) + ")");

            // The setup below runs only when a flg extra was passed; without it, the buttons and
            // labels keep their layout defaults.
            if (flg != null) {
                if (!flg.equalsIgnoreCase(EVENT_EDIT)) {
                    // Paid events get the guest price label and a pay button. Any other type gets
                    // an interest button, and its charge totals are hidden.
                    if (eventType.equals(EVENT_PAID)) {
                        SetGSTAmount();
                        EventPaymentActivity_tv_guest.setText(preferenceManager.getJSONKeyStringObject("guest") + " (" + preferenceManager.getKeyValueString(CURRENCY) + " " + getNumberFormate(guestCharge) + ")");
                        BtnSave.setText(preferenceManager.getJSONKeyStringObject("pay"));
                    } else {
                        BtnSave.setText(preferenceManager.getJSONKeyStringObject("yes_interested"));

                        // For types other than "1", the labels drop their prices and the whole
                        // totals section, including the guest total row, is hidden. For "1", the
                        // prices stay on the labels but the totals section and the total-charge
                        // heading are hidden.
                        if(!eventType.equals("1")) {
                            EventPaymentActivity_tv_adult.setText(preferenceManager.getJSONKeyStringObject("adult"));
                            EventPaymentActivity_tv_child.setText(preferenceManager.getJSONKeyStringObject("child"));
                            EventPaymentActivity_tv_guest.setText(preferenceManager.getJSONKeyStringObject("guest"));

                            EventPaymentActivity_linLayTotal.setVisibility(View.GONE);
                            tvTotalCharge.setVisibility(View.GONE);
                            linLayGuestTotal.setVisibility(View.GONE);

                        }else {
                            tvTotalCharge.setVisibility(View.GONE);
                            EventPaymentActivity_linLayTotal.setVisibility(View.GONE);
                        }
                    }
                    // The delete (cancel) button stays available only in edit mode.
                    Btndelete.setVisibility(View.GONE);
                }
                // The watcher limits notes to 4 lines. It is attached in both edit and non-edit
                // mode, but only when flg is present.
                etNotes.addTextChangedListener(new EditTextLinesLimiter(etNotes, 4));
            }
        }
        setData();
    }

    @OnClick(R.id.EventPaymentActivity_BtnSave)
    public void BtnSave() {

        // Counts are read back from the count views rather than from the adu, chi and gus fields.
        // They agree because every handler writes the field value to its view right after changing
        // it.
        int totalAdult = Integer.parseInt(tv_adult_count.getText().toString());
        int totalChild = Integer.parseInt(EventPaymentActivity_tv_child_count.getText().toString());
        int totalGuest = 0;

        // The guest count defaults to 0 if its view is empty.
        if (EventPaymentActivity_tv_adult_count.getText().toString().length()>0){
            totalGuest = Integer.parseInt(EventPaymentActivity_tv_adult_count.getText().toString());
        }

        Tools.log("**** totalAdult - ", "" + totalAdult);
        Tools.log("**** totalChild - ", "" + totalChild);
        Tools.log("**** totalGuest - ", "" + totalGuest);

        // A paid event goes to payment only with a positive grandTotal. This matches
        // setGrandTotal, which hides the button while the total is 0 for paid events.
        if (eventType.equals(EVENT_PAID)) {
            if (Float.parseFloat(grandTotal) > 0) {
                Intent intent = new Intent(this, PaymentFetchDataActivity.class);
                PaymentPayload paymentPayload = new PaymentPayload();
                paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_EVENT);
                paymentPayload.setPaymentForName("" + eventDay.getEventDayName());
                paymentPayload.setPaymentDesc(etNotes.getText().toString());
                paymentPayload.setPaymentAmount(grandTotal);
                paymentPayload.setPaymentFor("Event");

                paymentPayload.setEventId(eventDay.getEventId());
                paymentPayload.setEventDayId(eventDay.getEventsDayId());
                paymentPayload.setPaymentBalanceSheetId(eventDay.getBalancesheet_id());

                paymentPayload.setTotalAdult(totalAdult+"");
                paymentPayload.setTotalChild(totalChild+"");
                paymentPayload.setTotalGuest(totalGuest+"");
                // Person is the three counts joined by "~" in adult, child, guest order, e.g. 2
                // adults, 1 child and no guests give "2~1~0".
                paymentPayload.setPerson(totalAdult + "~" + totalChild + "~" + totalGuest);

                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentPayload", paymentPayload);
                intent.putExtras(bundle);
                // Finishing after starting the payment screen takes this screen off the back
                // stack, so leaving the payment screen does not come back here.
                startActivity(intent);
                finish();
            } else {
                // The return leaves the handler without any request or navigation.
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("attend_member"), ERROR);
                return;
            }
        } else {
            // Events that are not paid need at least one person in any category before the booking
            // request is sent.
            if (Integer.parseInt(tv_adult_count.getText().toString()) > 0 || Integer.parseInt(EventPaymentActivity_tv_child_count.getText().toString()) > 0
                    || Integer.parseInt(EventPaymentActivity_tv_adult_count.getText().toString()) > 0) {

                tools.showLoading();

                // Results arrive on a new background thread (observeOn(Schedulers.newThread())),
                // so both onNext and onError switch to the UI thread before touching the loader or
                // showing toasts.
                call.setAttendList("bookEventUnpaid",
                        preferenceManager.getSocietyId(), eventId, eventDayId, preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), tv_adult_count.getText().toString(), tv_adult_count.getText().toString(),
                        EventPaymentActivity_tv_child_count.getText().toString(), EventPaymentActivity_tv_adult_count.getText().toString(),
                        etNotes.getText().toString(),
                        preferenceManager.getUserName(), preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    tools.stopLoading();
                                    logNetwork("retrofitCall","onError: " + e.getLocalizedMessage());
                                    Tools.toast(EventPaymentActivity.this, e.getMessage(), ERROR);
                                });
                            }

                            @Override
                            public void onNext(String response) {
                                EventPaymentActivity.this.runOnUiThread(() -> {
                                    Gson gson = new Gson();
                                    try {
                                        // The raw response goes through GzipUtils.decrypt before
                                        // Gson parses it into CommonResponse. A parse failure, or
                                        // a null result or status, ends in the catch block, which
                                        // still stops the loader.
                                        CommonResponse data = gson.fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                        tools.stopLoading();
                                        // Status "200" (compared case-insensitively as a string)
                                        // counts as success and closes the screen through
                                        // backRefresh; any other status shows the server message.
                                        if (data.getStatus().equalsIgnoreCase("200")) {
                                            backRefresh();
                                        } else {
                                            Tools.toast(EventPaymentActivity.this, data.getMessage(), VariableBag.ERROR);
                                        }
                                    } catch (Exception e) {
                                        tools.stopLoading();
                                        Tools.toast(EventPaymentActivity.this, e.getMessage(), ERROR);
                                    }
                                });
                            }
                        });
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("attend_person"), ERROR);
            }
        }
    }

    /**
     * Cancels attendance. Unlike the booking call, it observes on the main thread, so its
     * callbacks update the UI directly without runOnUiThread.
     */
    @OnClick(R.id.EventPaymentActivity_Btndelete)
    public void Btndelete() {
        tools.showLoading();
        // The request identifies the booking by event id and unit id; the event day id is not part
        // of it.
        call.delAttendList("cancelAttend",preferenceManager.getSocietyId(), eventId, preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        logNetwork("retrofitCall","onError: " + e.getLocalizedMessage());
                        Tools.toast(EventPaymentActivity.this, e.getMessage(), VariableBag.SUCCESS);
                    }

                    @Override
                    public void onNext(String response) {
                        Gson gson = new Gson();
                        try {
                            CommonResponse data = gson.fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            tools.stopLoading();
                            // On success the screen closes through backRefresh, the same exit as a
                            // successful booking.
                            if (data.getStatus().equalsIgnoreCase("200")) {
                                backRefresh();
                            } else {
                                Tools.toast(EventPaymentActivity.this, data.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            tools.stopLoading();
                            Tools.toast(EventPaymentActivity.this, e.getMessage(), ERROR);
                        }
                    }
                });
    }

    /**
     * Only finishes the activity; both network success paths end here.
     */
    public void backRefresh() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance registered in Delegate when an older one is
        // destroyed later.
        if (Delegate.eventPaymentActivity == this) {
            Delegate.eventPaymentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow hides the keyboard before finishing, and the item is still passed to super
        // for the returned result.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats a plain decimal string with the device locale's currency format but an empty
     * currency symbol, so only grouping and decimals show; e.g. "1250.00" becomes "1,250.00" in a
     * US locale. Double.parseDouble needs a "." decimal separator, which getNumberFormate
     * provides.
     */
    public String currencyFormatter(String amount) {
        double m = Double.parseDouble(amount);
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setCurrencySymbol ("");
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(m);
    }

    /**
     * Always uses Locale.US, so the result has a "." decimal separator that Float.parseFloat can
     * read back; e.g. 3 × 150.5f gives "451.50".
     */
    public String getNumberFormate(float number) {
        return String.format(Locale.US, "%.2f", number);
    }

    /**
     * Adds one adult while below the remaining limit, then recomputes the adult total from scratch
     * and adds the two cached totals. For example, with an adult charge of 100, a child total of
     * "50.00" and a guest total of "0.00", going from 2 to 3 adults gives 300 + 50 + 0 = "350.00".
     */
    @OnClick(R.id.EventPaymentActivity_iv_add_adult)
    public void iv_add_adult() {
        if (adu < maximum_pass_adult) {
            adu++;
            tv_adult_count.setText("" + adu);
            float totalValue = adu * adultCharge;
            adultViewTotal = getNumberFormate(totalValue);
            tvAdultTotal.setText("" + currencyFormatter(getNumberFormate(totalValue)));

            float children = Float.parseFloat(childViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = children + guest + totalValue;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        } else {
            // Limit messages depend on the event type: paid events speak of adult passes, other
            // types of members. A limit of 0 means no passes remain.
            if (eventType.equals(EVENT_PAID)) {
                if (maximum_pass_adult == 0) {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_adult_pass_sold"), VariableBag.ERROR);
                } else {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_adult + " " + preferenceManager.getJSONKeyStringObject("adult_attend"), VariableBag.ERROR);
                }
            } else {
                if (maximum_pass_adult == 0) {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_member_pass_sold") + " ", VariableBag.ERROR);
                } else {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_adult + " " + preferenceManager.getJSONKeyStringObject("member_can_attend_event"), VariableBag.ERROR);
                }
            }
        }
    }

    /**
     * Current pass counts for adults, children and guests. The add and remove handlers keep each
     * one between 0 and its remaining-pass limit.
     */
    int adu = 0, chi = 0, gus = 0;

    /**
     * Child version of iv_add_adult: with a child charge of 40 and a cached adult total of
     * "300.00", the first child makes the grand total 340.00. Its limit message does not depend on
     * the event type.
     */
    @OnClick(R.id.EventPaymentActivity_iv_add_child)
    public void iv_add_child() {
        if (chi < maximum_pass_children) {
            chi++;
            EventPaymentActivity_tv_child_count.setText("" + chi);
            float totalValue = chi * childCharge;
            childViewTotal = getNumberFormate(totalValue);
            tvChildTotal.setText(""+currencyFormatter(getNumberFormate(totalValue)));

            float adult = Float.parseFloat(adultViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = adult + guest + totalValue;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);

        } else {
            if (maximum_pass_children == 0) {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_children_passed_out"), VariableBag.ERROR);
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_children + " " + preferenceManager.getJSONKeyStringObject("child_attend"), VariableBag.ERROR);
            }
        }
    }

    /**
     * Guest version of the add handler. The count goes to the view bound as the guest count; e.g.
     * a guest charge of 75 and 2 guests give a guest total of "150.00".
     */
    @OnClick(R.id.EventPaymentActivity_iv_add_guest)
    public void iv_add_guest() {
        if (gus < maximum_pass_guests) {
            gus++;
            EventPaymentActivity_tv_adult_count.setText("" + gus);
            float totalValue = gus * guestCharge;
            guestViewTotal = getNumberFormate(totalValue);
            tvGuestTotal.setText(""+currencyFormatter(getNumberFormate(totalValue)));

            float adult = Float.parseFloat(adultViewTotal);
            float child = Float.parseFloat(childViewTotal);
            float grandTotalValue = adult + child + totalValue;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        } else {
            if (maximum_pass_guests == 0) {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_guest_passed_out"), VariableBag.ERROR);
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_guests + " " + preferenceManager.getJSONKeyStringObject("guest_attend"), VariableBag.ERROR);
            }
        }
    }

    /**
     * Removes one adult but never goes below 0. At 0, the else branch still rewrites the count,
     * the adult total and the grand total, so the displayed figures and the save button visibility
     * are refreshed in the same way.
     */
    @OnClick(R.id.EventPaymentActivity_iv_remove_adult)
    public void iv_remove_adult() {
        if (adu > 0) {
            adu--;
            tv_adult_count.setText("" + adu);

            float adults = adu * adultCharge;
            adultViewTotal = getNumberFormate(adults);
            tvAdultTotal.setText(""+currencyFormatter(getNumberFormate(adults)));

            float children = Float.parseFloat(childViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = children + guest + adults;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        } else {
            adu = 0;
            tv_adult_count.setText("" + adu);

            float adults = adu * adultCharge;
            adultViewTotal = getNumberFormate(adults);
            tvAdultTotal.setText(""+currencyFormatter(getNumberFormate(adults)));

            float children = Float.parseFloat(childViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = children + guest + adults;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        }
    }

    /**
     * Child removal works like the adult removal: e.g. going from 2 to 1 child at a charge of 40
     * drops the child total from "80.00" to "40.00", and the grand total falls by 40.
     */
    @OnClick(R.id.EventPaymentActivity_iv_remove_child)
    public void iv_remove_child() {
        if (chi > 0) {
            chi--;
            EventPaymentActivity_tv_child_count.setText("" + chi);

            float child = chi * childCharge;
            childViewTotal = getNumberFormate(child);
            tvChildTotal.setText(""+currencyFormatter(getNumberFormate(child)));

            float adult = Float.parseFloat(adultViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = adult + guest + child;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        } else {
            chi = 0;
            EventPaymentActivity_tv_child_count.setText("" + chi);

            float child = chi * childCharge;
            childViewTotal = getNumberFormate(child);
            tvChildTotal.setText(""+currencyFormatter(getNumberFormate(child)));

            float adult = Float.parseFloat(adultViewTotal);
            float guest = Float.parseFloat(guestViewTotal);
            float grandTotalValue = adult + guest + child;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        }
    }

    /**
     * Guest removal uses the same pattern, keeping gus at 0 or above and always recomputing the
     * grand total from the three category totals.
     */
    @OnClick(R.id.EventPaymentActivity_iv_remove_guest)
    public void iv_remove_guest() {
        if (gus > 0) {
            gus--;
            EventPaymentActivity_tv_adult_count.setText("" + gus);

            float guest = gus * guestCharge;
            guestViewTotal = getNumberFormate(guest);
            tvGuestTotal.setText(""+currencyFormatter(getNumberFormate(guest)));

            float adult = Float.parseFloat(adultViewTotal);
            float child = Float.parseFloat(childViewTotal);
            float grandTotalValue = adult + child + guest;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        } else {
            gus = 0;
            EventPaymentActivity_tv_adult_count.setText("" + gus);

            float guest = gus * guestCharge;
            guestViewTotal = getNumberFormate(guest);
            tvGuestTotal.setText(""+currencyFormatter(getNumberFormate(guest)));

            float adult = Float.parseFloat(adultViewTotal);
            float child = Float.parseFloat(childViewTotal);
            float grandTotalValue = adult + child + guest;

            setGrandTotal(getNumberFormate(grandTotalValue), grandTotalValue);
        }
    }

    //shows the grand total; for paid events the save button is shown only when it is above zero
    private void setGrandTotal(String valueGrandTotal, float value) {
        // grandTotal keeps the Locale.US string so that BtnSave can parse it and send it as the
        // payment amount, while the view shows the locale-formatted version.
        grandTotal = valueGrandTotal;
        tvGrandTotal.setText("" + currencyFormatter(valueGrandTotal));

        if (eventType.equals(EVENT_PAID)) {
            if (value > 0) {
                BtnSave.setVisibility(View.VISIBLE);
            } else {
                BtnSave.setVisibility(View.GONE);
            }
        } else {
            // For types that are not paid, the button stays visible even at 0; BtnSave then checks
            // the counts itself before booking.
            BtnSave.setVisibility(View.VISIBLE);
        }
    }

    /** The list subscriber of EventCallbackRunnable: reply (type 5) and error (type 4) run there on the UI thread. */
    static class PaymentSubscriber extends Subscriber<String> {
        /**
         * The activity whose runOnUiThread receives each forwarded callback.
         */
        final EventPaymentActivity owner;

        /**
         * The class is static, so it reaches the activity only through this explicit owner rather
         * than an implicit outer-instance reference.
         */
        PaymentSubscriber(EventPaymentActivity owner) {
            this.owner = owner;
        }

        /**
         * Completion needs no action; only items and errors are forwarded.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            owner.runOnUiThread(new EventCallbackRunnable(this, e, 4));
        }

        @Override
        public void onNext(String response) {
            owner.runOnUiThread(new EventCallbackRunnable(this, response, 5));
        }
    }
}
