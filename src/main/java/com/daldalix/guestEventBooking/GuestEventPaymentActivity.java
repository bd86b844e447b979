/*
 * Lets the user pick how many adult, child and guest passes to take for one event day, shows a
 * total for each kind and a grand total, and then either sends a paid booking to the payment
 * screen or books or cancels an unpaid attendance through the REST service. onCreate reads the
 * serialized event day from the intent extras, stores its charges and remaining-pass caps, hides
 * kinds whose maximum is zero, and sets labels from the flg extra and the event type. The add and
 * remove click handlers keep the counters adu, chi and gus in step with their count TextViews and
 * with the two-decimal string totals. Each handler then recomputes the grand total through
 * setGrandTotal, which stores the string that BtnSave reads. BtnSave reads the counts back from
 * the TextViews rather than from the counters. A static reference in Delegate is set in onCreate
 * and cleared in onDestroy only while it still points to this instance.
 */
package com.daldalix.guestEventBooking;

import android.annotation.SuppressLint;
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

/**
 * Suppresses the default-locale lint warning for the whole class; getNumberFormate passes
 * Locale.US explicitly, while currencyFormatter uses the device's default locale.
 */
@SuppressLint({"DefaultLocale"})
public class GuestEventPaymentActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.EventPaymentActivity_BtnSave)
    Button BtnSave;
    @BindView(R.id.EventPaymentActivity_Btndelete)
    Button Btndelete;
    @BindView(R.id.EventPaymentActivity_notespotion)
    FincasysTextView EventPaymentActivity_notespotion;
    @BindView(R.id.EventPaymentActivity_tv_adult)
    TextView EventPaymentActivity_tv_adult;
    @BindView(R.id.EventPaymentActivity_tvGuestTitle)
    TextView EventPaymentActivity_tvGuestTitle;
    @BindView(R.id.EventPaymentActivity_tvChildChargesTitle)
    TextView EventPaymentActivity_tvChildChargesTitle;
    @BindView(R.id.EventPaymentActivity_tvAdultChargeTitle)
    TextView EventPaymentActivity_tvAdultChargeTitle;
    @BindView(R.id.EventPaymentActivity_tv_child)
    TextView EventPaymentActivity_tv_child;
    // holds the guest count
    @BindView(R.id.EventPaymentActivity_tv_guest_count)
    TextView EventPaymentActivity_tv_adult_count;
    @BindView(R.id.EventPaymentActivity_tv_child_count)
    TextView EventPaymentActivity_tv_child_count;
    @BindView(R.id.EventPaymentActivity_linLayGuest)
    RelativeLayout linLayGuest;
    @BindView(R.id.EventPaymentActivity_linLayAdult)
    RelativeLayout linLayAdult;
    @BindView(R.id.EventPaymentActivity_linLayChild)
    RelativeLayout linLayChild;
    @BindView(R.id.EventPaymentActivity_tv_guest)
    TextView EventPaymentActivity_tv_guest;
    @BindView(R.id.EventPaymentActivity_tvAdultTotal)
    FincasysTextView tvAdultTotal;
    @BindView(R.id.EventPaymentActivity_tvGuestTotal)
    FincasysTextView tvGuestTotal;
    @BindView(R.id.EventPaymentActivity_tvCGST)
    TextView tvCGST;
    @BindView(R.id.EventPaymentActivity_tvSGST)
    TextView tvSGST;
    @BindView(R.id.EventPaymentActivity_tvIGST)
    TextView tvIGSTSlab;
    @BindView(R.id.EventPaymentActivity_tvTotalCharge)
    TextView tvTotalCharge;
    @BindView(R.id.EventPaymentActivity_tvCGSTAmount)
    TextView tvCGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvSGSTAmount)
    TextView tvSGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvIGSTAmount)
    TextView tvIGSTAmount;
    @BindView(R.id.EventPaymentActivity_tvChildTotal)
    FincasysTextView tvChildTotal;
    @BindView(R.id.EventPaymentActivity_etNotes)
    EditText etNotes;
    @BindView(R.id.EventPaymentActivity_lytCgstSgst)
    LinearLayout EventPaymentActivity_lytCgstSgst;
    @BindView(R.id.EventPaymentActivity_rltIGST)
    RelativeLayout EventPaymentActivity_rltIGST;
    @BindView(R.id.EventPaymentActivity_view1)
    View EventPaymentActivity_view1;
    @BindView(R.id.EventPaymentActivity_tvGrandTotal)
    FincasysTextView tvGrandTotal;
    @BindView(R.id.EventPaymentActivity_tvGrandTotalTitle)
    TextView tvGrandTotalTitle;
    @BindView(R.id.EventPaymentActivity_relLaychildTotal)
    RelativeLayout relLaychildTotal;
    @BindView(R.id.EventPaymentActivity_linLayGuestTotal)
    RelativeLayout linLayGuestTotal;
    @BindView(R.id.EventPaymentActivity_relLayAdultTotal)
    RelativeLayout relLayAdultTotal;

    // Each per-kind total is kept as a two-decimal string from getNumberFormate so the other
    // handlers can parse it back with Float.parseFloat; starting at "0" makes the first parse
    // yield zero. grandTotal holds the latest formatted sum and is the value BtnSave checks and
    // sends.
    String adultViewTotal = "0", childViewTotal = "0", guestViewTotal = "0", eventType, eventId, grandTotal = "0", getBalanceSheetId, eventTitle, guestCharges,
            eventDayId;
    // Per-pass prices parsed once in onCreate and multiplied by the counters in every add and
    // remove handler.
    float adultCharge, guestCharge, childCharge;
    // Caps come from the remaining-pass values, not the maximums; the add handlers stop at these,
    // and a cap of 0 selects the "sold out" message instead of the "maximum N" message.
    int maximum_pass_adult, maximum_pass_guests, maximum_pass_children;
    // Taken from the "flg" extra; when it is null, onCreate skips the whole block that sets button
    // text, price labels and the notes limiter.
    String flg;
    // Current counts; each change is also written into the matching count TextView, and BtnSave
    // parses those TextViews back.
    int adu = 0, chi = 0, gus = 0;
    @BindView(R.id.EventPaymentActivity_linLayTotal)
    LinearLayout EventPaymentActivity_linLayTotal;
    @BindView(R.id.EventPaymentActivity_tv_adult_count)
    TextView tv_adult_count;
    Tools tools;
    // The serialized event day from the intent; BtnSave reads its ids and name again when building
    // the payment payload.
    EventDetailsDataResponse.EventDay eventDay;
    // REST service built once in onCreate and used by both the booking call and the cancel call.
    RestCall call;
    PreferenceManager preferenceManager;


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_description);
        // Binding must follow setContentView so the annotated views exist; every later step in
        // onCreate writes to them.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        tools = new Tools(this);
        // Publishes this instance through a static field so other code can reach it, for example
        // to call backRefresh; onDestroy clears it.
        Delegate.guestEventPaymentActivity = this;
        preferenceManager = new PreferenceManager(this);

        // Builds the service with the stored base URL, API key and user id, plus a password
        // derived from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // API 33 and newer use the typed getSerializable overload; older versions use the
            // untyped one with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) eventDay = bundle.getSerializable("eventData", EventDetailsDataResponse.EventDay.class);
            else eventDay = (EventDetailsDataResponse.EventDay) bundle.getSerializable("eventData");
            if (eventDay != null) {
                eventType = eventDay.getEventType();
                flg = bundle.getString("flg");
                guestCharges = eventDay.getGuestCharge();
                // Float.parseFloat throws NumberFormatException on non-numeric text, so the guest,
                // adult and child charges must arrive as numeric strings.
                guestCharge = Float.parseFloat(eventDay.getGuestCharge());
                eventId = eventDay.getEventId();
                eventDayId = eventDay.getEventsDayId();
                eventTitle = eventDay.getEventDayName();
                getBalanceSheetId = eventDay.getBalancesheet_id();
                adultCharge = Float.parseFloat(eventDay.getAdultCharge());
                childCharge = Float.parseFloat(eventDay.getChildCharge());

                // Integer.parseInt needs whole-number strings here; these values become the caps
                // checked in the add handlers.
                maximum_pass_adult = Integer.parseInt(eventDay.getRemaining_pass_adult());
                maximum_pass_children = Integer.parseInt(eventDay.getRemaining_pass_children());
                maximum_pass_guests = Integer.parseInt(eventDay.getRemaining_pass_guests());


                // Visibility is based on the maximum pass value, not the remaining one, so a kind
                // with a positive maximum but 0 remaining stays visible and its add button shows
                // the sold-out message.
                if (Float.parseFloat(eventDay.getMaximumPassAdult()) > 0) {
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
            Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(eventDay.getEventDayName()));
            // Label shows the unit price, for example an adult charge of 250 becomes "adult (CUR
            // 250.00)" with the stored currency text and localized word.
            EventPaymentActivity_tv_adult.setText(preferenceManager.getJSONKeyStringObject("adult") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + getNumberFormate(adultCharge) + ")");
            EventPaymentActivity_tv_child.setText(preferenceManager.getJSONKeyStringObject("child") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + getNumberFormate(childCharge) + ")");
            // The counters are still 0 here, so each count view starts at "0"; BtnSave parses
            // these views with Integer.parseInt.
            tv_adult_count.setText("" + adu);
            EventPaymentActivity_tv_child_count.setText("" + chi);
            EventPaymentActivity_tv_adult_count.setText("" + gus);
            EventPaymentActivity_tvAdultChargeTitle.setText(preferenceManager.getJSONKeyStringObject("total_adult_charges") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + ")");
            EventPaymentActivity_tvChildChargesTitle.setText(preferenceManager.getJSONKeyStringObject("total_child_charges") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + ")");
            EventPaymentActivity_tvGuestTitle.setText(preferenceManager.getJSONKeyStringObject("total_guest_charges") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + ")");
            tvGrandTotalTitle.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + ")");

            // When flg is present and is not the edit value, the screen is set up as a new
            // booking. In edit mode none of these labels change and the delete button keeps its
            // layout visibility.
            if (flg != null) {
                if (!flg.equalsIgnoreCase(VariableBag.EVENT_EDIT)) {
                    // For paid events the tax rows are hidden, the guest label gets its price and
                    // the button reads "pay".
                    if (eventType.equals(VariableBag.EVENT_PAID)) {
                        SetGSTAmount();
                        EventPaymentActivity_tv_guest.setText(preferenceManager.getJSONKeyStringObject("guest") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + getNumberFormate(guestCharge) + ")");
                        BtnSave.setText(preferenceManager.getJSONKeyStringObject("pay"));
                    } else {
                        // For unpaid events the button asks for interest. Type "1" hides only the
                        // charge header and the totals block. Any other type also removes the
                        // prices from the labels and hides the guest total row.
                        BtnSave.setText(preferenceManager.getJSONKeyStringObject("yes_interested"));
                        if (!eventType.equals("1")) {
                            EventPaymentActivity_tv_adult.setText(preferenceManager.getJSONKeyStringObject("adult"));
                            EventPaymentActivity_tv_child.setText(preferenceManager.getJSONKeyStringObject("child"));
                            EventPaymentActivity_tv_guest.setText(preferenceManager.getJSONKeyStringObject("guest"));
                            EventPaymentActivity_linLayTotal.setVisibility(View.GONE);
                            tvTotalCharge.setVisibility(View.GONE);
                            linLayGuestTotal.setVisibility(View.GONE);
                        } else {
                            tvTotalCharge.setVisibility(View.GONE);
                            EventPaymentActivity_linLayTotal.setVisibility(View.GONE);
                        }
                    }
                    // The cancel button is offered only in edit mode.
                    Btndelete.setVisibility(View.GONE);
                }
                // The notes field gets an EditTextLinesLimiter built with a limit of 4.
                etNotes.addTextChangedListener(new EditTextLinesLimiter(etNotes, 4));
            }

        }
        // Runs whether or not extras were present; it sets the fixed labels and notes hint and
        // rewrites the grand-total title with the same text.
        setData();

    }

    // Closes the screen after a successful booking or cancel; it is public so code holding the
    // Delegate reference can call it too.
    public void backRefresh() {
        finish();
    }

    // Parses the amount as a double and formats it with the default-locale currency formatter
    // whose symbol is set to empty, leaving only grouping and decimals. For example, "1234.50"
    // under a US locale gives "1,234.50". The input must be readable by Double.parseDouble, which
    // getNumberFormate output always is.
    public String currencyFormatter(String amount) {
        double m = Double.parseDouble(amount);
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(m);
    }

    // Always gives two decimals with a dot separator because Locale.US is forced, for example 2.5f
    // becomes "2.50". This keeps the stored totals readable by Float.parseFloat whatever the
    // device locale.
    public String getNumberFormate(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    // The three counts are read from the count TextViews; only the guest count is guarded against
    // empty text, and it defaults to 0.
    @OnClick(R.id.EventPaymentActivity_BtnSave)
    public void BtnSave() {
        int totalAdult = Integer.parseInt(tv_adult_count.getText().toString());
        int totalChild = Integer.parseInt(EventPaymentActivity_tv_child_count.getText().toString());
        int totalGuest = 0;
        if (EventPaymentActivity_tv_adult_count.getText().toString().length() > 0)
            totalGuest = Integer.parseInt(EventPaymentActivity_tv_adult_count.getText().toString());
        Tools.log("**** totalAdult - ", totalAdult + "");
        Tools.log("**** totalChild - ", totalChild + "");
        Tools.log("**** totalGuest - ", totalGuest + "");
        // A paid event goes to the payment screen only when the grand total is above zero.
        // Otherwise at least one count must be positive and the unpaid booking is sent to the
        // server.
        if (eventType.equals(VariableBag.EVENT_PAID)) {
            // grandTotal is the string last stored by setGrandTotal; it stays "0" until a count
            // changes, and in that case the attend_member error is shown.
            if (Float.parseFloat(grandTotal) > 0) {
                Intent intent = new Intent(GuestEventPaymentActivity.this, PaymentFetchDataActivity.class);
                PaymentPayload paymentPayload = new PaymentPayload();
                paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_EVENT);
                // The payload carries the event day name, notes, amount, event and day ids,
                // balance sheet id and each count for the payment screen.
                paymentPayload.setPaymentForName("" + eventDay.getEventDayName());
                paymentPayload.setPaymentDesc(etNotes.getText().toString());
                paymentPayload.setPaymentAmount(grandTotal);
                paymentPayload.setPaymentFor("Event");
                paymentPayload.setEventId(eventDay.getEventId());
                paymentPayload.setEventDayId(eventDay.getEventsDayId());
                paymentPayload.setPaymentBalanceSheetId(eventDay.getBalancesheet_id());
                paymentPayload.setTotalAdult(totalAdult + "");
                paymentPayload.setTotalChild(totalChild + "");
                paymentPayload.setTotalGuest(totalGuest + "");
                // Counts joined with "~" in adult, child, guest order, for example 2 adults, 1
                // child and 0 guests give "2~1~0".
                paymentPayload.setPerson(totalAdult + "~" + totalChild + "~" + totalGuest);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentPayload", paymentPayload);
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen finishes once payment starts, so going back from the payment flow
                // does not return here.
                finish();
            } else {
                // Paid event with a zero grand total: nothing is sent and an error toast is shown.
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("attend_member"), VariableBag.ERROR);
            }
        } else if (Integer.parseInt(tv_adult_count.getText().toString()) > 0 || Integer.parseInt(EventPaymentActivity_tv_child_count.getText().toString()) > 0 ||
                Integer.parseInt(EventPaymentActivity_tv_adult_count.getText().toString()) > 0) {
            // Unpaid booking with at least one count above zero. Each response path below stops
            // the loading indicator.
            tools.showLoading();
            // Sends the bookEventUnpaid action with society, event, day, user and unit ids, the
            // counts, the notes, user name and language id. Results are observed on a new
            // background thread, so every callback moves to the UI thread before touching views.
            call.GuestsetAttendList("bookEventUnpaid", preferenceManager.getSocietyId(), eventId, eventDayId, preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), tv_adult_count.getText().toString(), tv_adult_count.getText().toString(), EventPaymentActivity_tv_child_count.getText().toString(), EventPaymentActivity_tv_adult_count.getText().toString(),
                    etNotes.getText().toString(), preferenceManager.getUserName(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Network failure: the thrown message is shown as an error.
                            GuestEventPaymentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tools.stopLoading();
                                    Tools.toast(GuestEventPaymentActivity.this, e.getMessage(), VariableBag.ERROR);
                                }
                            });
                        }

                        @Override
                        public void onNext(final Object o) {
                            // The response is a string that GzipUtils.decrypt decodes before Gson
                            // maps it to CommonResponse.
                            final String response = (String) o;
                            GuestEventPaymentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CommonResponse createShopOpenCloseResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                        // A status of "404" or "Fail" (case ignored) is a
                                        // rejection and shows the server message as a warning. Any
                                        // other status counts as success and closes the screen.
                                        if (createShopOpenCloseResponse.getStatus().equalsIgnoreCase("404") || createShopOpenCloseResponse.getStatus().equalsIgnoreCase("Fail")) {
                                            tools.stopLoading();
                                            Tools.toast(GuestEventPaymentActivity.this, createShopOpenCloseResponse.getMessage(), VariableBag.WARNING);
                                        } else {
                                            tools.stopLoading();
                                            backRefresh();
                                        }
                                    } catch (Exception e) {
                                        tools.stopLoading();
                                        Tools.toast(GuestEventPaymentActivity.this, e.getMessage(), VariableBag.ERROR);
                                    }
                                }
                            });
                        }
                    });
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("attend_person"), VariableBag.ERROR);
        }
    }

    // Sends cancelAttend for this event with society id, unit id, user name and language id.
    // Results are observed on the main thread, so the callbacks touch views directly.
    @OnClick(R.id.EventPaymentActivity_Btndelete)
    public void Btndelete() {
        tools.showLoading();
        Subscriber<Object> subscriberr = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                Tools.logNetwork("retrofitCall", "onError: " + e.getLocalizedMessage());
                Tools.toast(GuestEventPaymentActivity.this, e.getMessage(), VariableBag.SUCCESS);
            }

            @Override
            public void onNext(Object response) {
                // Unlike the booking call, only status "200" closes the screen; any other status
                // shows the server message as an error.
                CommonResponse createShopOpenCloseResponse = null;
                try {
                    createShopOpenCloseResponse = new Gson().fromJson(GzipUtils.decrypt((String) response), CommonResponse.class);
                    tools.stopLoading();
                    if (createShopOpenCloseResponse.getStatus().equalsIgnoreCase("200")) {
                        backRefresh();
                    } else
                        Tools.toast(GuestEventPaymentActivity.this, createShopOpenCloseResponse.getMessage(), VariableBag.ERROR);
                } catch (Exception e) {
                    // A decode or parse failure ends the loading state and shows the exception
                    // text.
                    tools.stopLoading();
                    Tools.toast(GuestEventPaymentActivity.this, e.getMessage(), VariableBag.ERROR);
                }
            }
        };
        call.GuestdelAttendList("cancelAttend", preferenceManager.getSocietyId(), eventId, preferenceManager.getUnitId(), preferenceManager.getUserName(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberr);
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // Fills the fixed, translated labels and the notes hint from stored localized strings.
        tvTotalCharge.setText(preferenceManager.getJSONKeyStringObject("total_charges"));
        tvGrandTotalTitle.setText(preferenceManager.getJSONKeyStringObject("total_amount") +
                " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + ")");
        EventPaymentActivity_notespotion.setText(preferenceManager.getJSONKeyStringObject("notes_optional"));
        etNotes.setHint(preferenceManager.getJSONKeyStringObject("write_your_notes_here"));
    }

    // Adds one adult up to the remaining cap and recomputes the adult total, then adds the stored
    // child and guest totals. For example, with an adult charge of 150, going from 1 to 2 adults
    // gives 300, stored as "300.00". With a child total of "100.00" and a guest total of "0",
    // setGrandTotal receives "400.00" and 400.
    @OnClick(R.id.EventPaymentActivity_iv_add_adult)
    @SuppressLint("SetTextI18n")
    public void iv_add_adult() {
        if (adu < maximum_pass_adult) {
            adu++;
            tv_adult_count.setText("" + adu);
            float amount1 = adu * adultCharge;
            adultViewTotal = getNumberFormate(amount1);
            tvAdultTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(childViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // At the cap, the message depends on whether the event is paid and on whether the cap
            // is 0 (sold out) or positive ("maximum N").
            if (eventType.equals(VariableBag.EVENT_PAID)) {
                if (maximum_pass_adult == 0)
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_adult_pass_sold"), VariableBag.ERROR);
                else
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + maximum_pass_adult + preferenceManager.getJSONKeyStringObject("adult_attend"), VariableBag.ERROR);
            } else {
                if (maximum_pass_adult == 0) {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_member_pass_sold") + " ", VariableBag.ERROR);
                } else {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + maximum_pass_adult + preferenceManager.getJSONKeyStringObject("member_can_attend_event"), VariableBag.ERROR);
                }
            }
        }
    }

    // Same pattern as adults for children: the cap is the remaining child passes and the other two
    // stored totals are added.
    @OnClick(R.id.EventPaymentActivity_iv_add_child)
    @SuppressLint("SetTextI18n")
    public void iv_add_child() {
        if (chi < maximum_pass_children) {
            chi++;
            EventPaymentActivity_tv_child_count.setText("" + chi);
            float amount1 = chi * childCharge;
            childViewTotal = getNumberFormate(amount1);
            tvChildTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // A cap of 0 means no child passes remain; otherwise the message names the maximum.
            if (maximum_pass_children == 0) {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_children_passed_out"), VariableBag.ERROR);
            } else
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_children + preferenceManager.getJSONKeyStringObject("child_attend"), VariableBag.ERROR);
        }
    }

    // Same pattern for guests: this writes the guest count view that the guest-count comment above
    // describes and adds the stored adult and child totals.
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.EventPaymentActivity_iv_add_guest)
    public void iv_add_guest() {
        if (gus < maximum_pass_guests) {
            gus++;
            EventPaymentActivity_tv_adult_count.setText("" + gus);
            float amount1 = gus * guestCharge;
            guestViewTotal = getNumberFormate(amount1);
            tvGuestTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(childViewTotal);
            float grandTotal = (amount2 + amount3) + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // A cap of 0 means no guest passes remain; otherwise the message names the maximum.
            if (maximum_pass_guests == 0) {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("all_guest_passed_out"), VariableBag.ERROR);
            } else
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("maximum") + " " + maximum_pass_guests + preferenceManager.getJSONKeyStringObject("guest_attend"), VariableBag.ERROR);
        }
    }


    // Removes one adult down to 0; the counter never goes negative. At 0 the else branch rewrites
    // zero values so the count, adult total and grand total stay consistent.
    @OnClick(R.id.EventPaymentActivity_iv_remove_adult)
    @SuppressLint("SetTextI18n")
    public void iv_remove_adult() {
        if (adu > 0) {
            adu--;
            tv_adult_count.setText("" + adu);
            float amount1 = adu * adultCharge;
            adultViewTotal = getNumberFormate(amount1);
            tvAdultTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(childViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // Already at zero: the count stays 0 and the totals are refreshed from the other
            // stored values.
            adu = 0;
            tv_adult_count.setText("" + adu);
            float amount1 = adu * adultCharge;
            adultViewTotal = getNumberFormate(amount1);
            tvAdultTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(childViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        }
    }

    // Child counterpart of the adult removal: it stops at 0 and always refreshes the child total
    // and the grand total.
    @OnClick(R.id.EventPaymentActivity_iv_remove_child)
    @SuppressLint("SetTextI18n")
    public void iv_remove_child() {
        if (chi > 0) {
            chi--;
            EventPaymentActivity_tv_child_count.setText("" + chi);
            float amount1 = chi * childCharge;
            childViewTotal = getNumberFormate(amount1);
            tvChildTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // Already at zero: the count stays 0 and the totals are refreshed.
            chi = 0;
            EventPaymentActivity_tv_child_count.setText("" + chi);
            float amount1 = chi * childCharge;
            childViewTotal = getNumberFormate(amount1);
            tvChildTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(guestViewTotal);
            float grandTotal = amount2 + amount3 + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        }
    }

    // Guest counterpart of the removal: it stops at 0 and always refreshes the guest total and the
    // grand total.
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.EventPaymentActivity_iv_remove_guest)
    public void iv_remove_guest() {
        if (gus > 0) {
            gus--;
            EventPaymentActivity_tv_adult_count.setText("" + gus);
            float amount1 = gus * guestCharge;
            guestViewTotal = getNumberFormate(amount1);
            tvGuestTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(childViewTotal);
            float grandTotal = (amount2 + amount3) + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        } else {
            // Already at zero: the count stays 0 and the totals are refreshed.
            gus = 0;
            EventPaymentActivity_tv_adult_count.setText("" + gus);
            float amount1 = gus * guestCharge;
            guestViewTotal = getNumberFormate(amount1);
            tvGuestTotal.setText("" + currencyFormatter(getNumberFormate(amount1)));
            float amount2 = Float.parseFloat(adultViewTotal);
            float amount3 = Float.parseFloat(childViewTotal);
            float grandTotal = (amount2 + amount3) + amount1;
            setGrandTotal(getNumberFormate(grandTotal), grandTotal);
        }
    }

    // Stores the formatted total for BtnSave and shows it through currencyFormatter. The float
    // copy decides button visibility.
    @SuppressLint("SetTextI18n")
    private void setGrandTotal(String setGrandTotal, float grandTotal) {
        this.grandTotal = setGrandTotal;
        tvGrandTotal.setText("" + currencyFormatter(setGrandTotal));
        // For paid events the save button is hidden while the total is 0, so it only shows once
        // something is chosen. For other events it is always visible.
        if (eventType.equals(VariableBag.EVENT_PAID)) {
            if (grandTotal > 0) {
                BtnSave.setVisibility(View.VISIBLE);
            } else
                BtnSave.setVisibility(View.GONE);
        } else BtnSave.setVisibility(View.VISIBLE);
    }

    // Hides the divider, the IGST row and the CGST/SGST block; onCreate calls it only for paid
    // events in non-edit mode.
    @SuppressLint("SetTextI18n")
    private void SetGSTAmount() {
        EventPaymentActivity_view1.setVisibility(View.GONE);
        EventPaymentActivity_rltIGST.setVisibility(View.GONE);
        EventPaymentActivity_lytCgstSgst.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the soft keyboard before closing; the item is still passed to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that has already registered itself is not wiped.
        if (Delegate.guestEventPaymentActivity == this) {
            Delegate.guestEventPaymentActivity = null;
        }
        super.onDestroy();
    }
}
