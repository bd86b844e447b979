/*
 * Shows one guest event fetched from the server by the id in the launching intent's extras, and
 * lets the user open its image, gallery, receipt and location. getDataServer posts a
 * GuestEventDispatchRunnable of kind 0 to the UI thread, which calls back into loadEventDetails;
 * that builds a RestCall client, requests the event on an io thread and forwards the result or
 * error to GuestEventDetailsCallbackRunnable on the UI thread. On success that runnable stores the
 * first event in eventDataIntent and then calls setUPDataFromResponce. Until then the image and
 * receipt handlers do nothing and the gallery handler shows an error toast. The request starts
 * from onCreate and again from every onResume, and onPause cancels it.
 */
package com.daldalix.guestEventBooking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GuestEventDetailsActivity extends AppCompatActivity {

    @BindView(R.id.EventDetailsActivity_imgEventImage)
    ImageView imgEventImage;
    @BindView(R.id.EventDetailsActivity_TvEventAddress)
    TextView TvEventAddress;

    @BindView(R.id.card_event_address)
    CardView card_event_address;

    @BindView(R.id.card_event_description)
    CardView card_event_description;

    @BindView(R.id.EventDetailsActivity_TvEventDescription)
    SeeMoreTextView TvEventDescription;

    @BindView(R.id.EventDetailsActivity_TvNameOfEvent)
    FincasysTextView TvNameOfEvent;
    @BindView(R.id.EventDetailsActivity_TvEventDate)
    TextView TvEventDate;

    @BindView(R.id.EventDetailsActivity_BtnEVentEdit)
    Button BtnEVentEdit;
    @BindView(R.id.EventDetailsActivity_BtnEVentYes)
    Button BtnEVentYes;
    @BindView(R.id.EventDetailsActivity_downloadEventRecept)
    TextView downloadEventRecept;

    @BindView(R.id.EventDetailsActivity_linLayBottom)
    LinearLayout linLayBottom;
    @BindView(R.id.EventDetailsActivity_llEntreeFee)
    LinearLayout llEntreeFee;

    @BindView(R.id.EventDetailsActivity_ps_bar)
    LinearLayout ps_bar;

    @BindView(R.id.EventDetailsActivity_linLayReceipt)
    LinearLayout linLayReceipt;

    @BindView(R.id.EventDetailsActivity_rvEventDate)
    RecyclerView rvEventDate;

    @BindView(R.id.EventDetailsActivity_downloadPass)
    TextView downloadPass;


    /**
     * Created in onCreate and recreated on each loadEventDetails; onResume reads it, which works
     * because onCreate always runs first.
     */
    PreferenceManager preferenceManager;

    /**
     * Filled from eventDataIntent only when the gallery button is pressed while the list is
     * non-empty.
     */
    List<EventDetailsDataResponse.Gallery> gallery;

    /**
     * Null until GuestEventDetailsCallbackRunnable kind 3 gets a success response with at least
     * one event; it then holds the first event, replaced on every later successful reload.
     */
    EventDetailsDataResponse.EventData eventDataIntent;
    /**
     * The in-flight details request; loadEventDetails unsubscribes any earlier one before storing
     * the new one, and onPause cancels and clears it, so at most one request can deliver a result.
     */
    private Subscription detailsSubscription;

    /**
     * Service built by RestClient.createService from the stored base URL, API key, user id and a
     * value Tools.getCurrentPassword derives from society id, user id and mobile number;
     * loadEventDetails rebuilds it before each request.
     */
    RestCall call;
    /**
     * Set from the "eventId" extra; it stays "" only when the activity starts with no extras, and
     * getString gives null when extras exist without that key.
     */
    String eventId = "";

    private static void onEditClick(View v) {
    }

    private static void onYesClick(View v) {
    }

    @OnClick(R.id.EventDetailsActivity_downloadPass)
    public void downloadPass() {
    }

    @OnClick(R.id.EventDetailsActivity_TvEventAddress)
    public void TvEventAddress() {
        // Sends the displayed location text, encoded, as a maps search query to any app that
        // handles ACTION_VIEW.
        String addressString = "http://maps.google.co.in/maps?q=" + Uri.encode(TvEventAddress.getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addressString));
        startActivity(intent);
    }

    /**
     * Ignored before the first successful load, since the image URL comes from eventDataIntent.
     */
    @OnClick(R.id.EventDetailsActivity_imgEventImage)
    public void imgEventImage() {
        if (eventDataIntent != null) {
            ImageViewFragment imageViewFragment = new ImageViewFragment(eventDataIntent.getEventImage(), false);
            imageViewFragment.show(getSupportFragmentManager(), "dialogPop");
        }
    }

    @OnClick(R.id.EventDetailsActivity_downloadEventRecept)
    public void downloadEventRecept() {
        // The logged URL is diagnostic only; the dialog loads getInvoiceUrl(). Nothing happens
        // until eventDataIntent is loaded.
        if (eventDataIntent == null) {
            return;
        }
        Tools.log("@@", "btn_download_bill: " + preferenceManager.getKeyValueString("baseUrl") + "apAdmin/paymentReceiptAndroid.php?user_id=" + preferenceManager.getRegisteredUserId() + "&unit_id=" + preferenceManager.getUnitId() + "&type=E&societyid=" + preferenceManager.getSocietyId() + "&id=" + eventDataIntent.getEventId());
        InvoiceFragment bottomSheetDialog = new InvoiceFragment(eventDataIntent.getInvoiceUrl());
        bottomSheetDialog.show(getSupportFragmentManager(), "invoiceDialog");
    }

    @OnClick(R.id.activity_new_event_details_iv_back)
    public void ivBack() {
        finish();
    }

    /**
     * The list is put under "galleries" with isGallery true, and the cast requires the list object
     * itself to be Serializable. A missing event, or a null or empty gallery, shows the localized
     * no-images toast instead.
     */
    @OnClick(R.id.activity_new_event_details_iv_gallery)
    public void Gallerry() {
        if (eventDataIntent != null && eventDataIntent.getGallery() != null && eventDataIntent.getGallery().size() > 0) {
            gallery = eventDataIntent.getGallery();
            Bundle bundle = new Bundle();
            bundle.putSerializable("galleries", (Serializable) gallery);
            bundle.putBoolean("isGallery", true);
            Intent intent = new Intent(this, GalleryViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("no_images_for_this_event"), VariableBag.ERROR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_event_details);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // Publishes this instance in a static field of Delegate; onDestroy clears it only if no
        // newer instance has replaced it.
        Delegate.guestEventDetailsActivity = GuestEventDetailsActivity.this;

        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        rvEventDate.setHasFixedSize(true);
        rvEventDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Bundle bundleGet = getIntent().getExtras();
        // Without extras no request starts here, though onResume still calls getDataServer. With
        // extras the first launch requests twice, here and from onResume, and the second call
        // unsubscribes the first.
        if (bundleGet != null) {
            eventId = bundleGet.getString("eventId");
            getDataServer();
        }
    }

    /**
     * From the main thread runOnUiThread runs the kind 0 dispatch at once; from another thread it
     * is queued.
     */
    public void getDataServer() {
        runOnUiThread(new GuestEventDispatchRunnable(this, 0));
    }

    /**
     * Static entry point for GuestEventDispatchRunnable, since loadEventDetails is private.
     */
    static void loadEventDetailsLambda(GuestEventDetailsActivity activity) {
        activity.loadEventDetails();
    }

    /**
     * Rebuilds the preference manager and client so the current stored base URL and credentials
     * are used, then asks for the event by action name, society, unit, user, user type, eventId,
     * country and language.
     */
    private void loadEventDetails() {
        preferenceManager = new PreferenceManager(this);
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Observable<String> eventDetailSingle = call.GuestgetEventDetailSingle("getEventDetailsNew", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("userType"), eventId, preferenceManager.getCountryID(), preferenceManager.getLanguageId());
        // Cancel the earlier request so its late result cannot overwrite this one.
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
        }
        // Work runs on an io thread and results arrive on a new thread, so each callback hops to
        // the UI thread through GuestEventDetailsCallbackRunnable before views are touched: kind 0
        // for errors, kind 3 for the raw response, which is decrypted and parsed there.
        detailsSubscription = eventDetailSingle.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new GuestEventDetailsCallbackRunnable(0, GuestEventDetailsActivity.this, e));
            }

            @Override
            public void onNext(Object s) {
                String response = (String) s;
                runOnUiThread(new GuestEventDetailsCallbackRunnable(3, GuestEventDetailsActivity.this, response));
            }
        });
    }

    /**
     * The home button hides the keyboard and finishes, and the superclass still supplies the
     * returned result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // GuestEventDetailsCallbackRunnable kind 5 sets this flag after a successful payment;
        // finish() only schedules closing, so the reload below is still issued.
        if (preferenceManager.getKeyValueBoolean("isEventPayment")) {
            finish();
        }
        getDataServer();
    }

    /**
     * Cancelling here drops results that would arrive while paused; onResume starts a fresh
     * request.
     */
    @Override
    public void onPause() {
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
            detailsSubscription = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clear the static reference only if it still points here, so an instance created later
        // keeps its registration.
        if (Delegate.guestEventDetailsActivity == this) {
            Delegate.guestEventDetailsActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Called by GuestEventDetailsCallbackRunnable kind 3 after it assigns eventDataIntent;
     * initCode reads the event days from that field, not from the argument, so the assignment must
     * come first.
     */
    final void setUPDataFromResponce(EventDetailsDataResponse.EventData event) {
        initCode(event);
    }

    private void initCode(EventDetailsDataResponse.EventData event) {
        // Hides the loading bar; on a non-success status or an empty event list this method is not
        // reached and the bar stays visible.
        ps_bar.setVisibility(View.GONE);
        Tools.displayImageBanner(this, imgEventImage, event.getEventImage());
        TvNameOfEvent.setTextWithMarquee(event.getEventTitle());
        // The card shows only for a non-null, non-empty location; when hidden, text from an
        // earlier load stays in the view but is not displayed.
        if (event.getEventLocation() != null && !event.getEventLocation().equalsIgnoreCase("")) {
            card_event_address.setVisibility(View.VISIBLE);
            TvEventAddress.setText(event.getEventLocation() + "");
        } else {
            card_event_address.setVisibility(View.GONE);
        }
        if (event.getEventDescription() != null && !event.getEventDescription().equalsIgnoreCase("")) {
            card_event_description.setVisibility(View.VISIBLE);
            TvEventDescription.setText(event.getEventDescription() + "");
        } else {
            card_event_description.setVisibility(View.GONE);
        }

        // With localized labels "Start" and "End" and date fields "A" and "B" this yields the
        // two-line string "Start - A\n End- B".
        String StartDateString = preferenceManager.getJSONKeyStringObject("start_date") + " - " + event.getEventStartDateView() + "\n " + preferenceManager.getJSONKeyStringObject("end_date") + "- " + event.getEventEndDate();
        TvEventDate.setText(StartDateString);

        // The booking flag must be non-null; it is compared case-insensitively with
        // VariableBag.EVENT_BOOKING_OPEN, and when open the bar is shown with both buttons hidden.
        if (event.getBookingOpen().equalsIgnoreCase(VariableBag.EVENT_BOOKING_OPEN)) {
            linLayBottom.setVisibility(View.VISIBLE);
            BtnEVentEdit.setVisibility(View.GONE);
            BtnEVentYes.setVisibility(View.GONE);
        } else {
            linLayBottom.setVisibility(View.GONE);
        }

        // The fee section is made visible only here; with no event days it and the list keep their
        // earlier state, so a previous load's adapter remains.
        if (eventDataIntent.getEventDays() != null && eventDataIntent.getEventDays().size() > 0) {
            llEntreeFee.setVisibility(View.VISIBLE);
            GuestEventDateAdapter guestEventDateAdapter = new GuestEventDateAdapter(this, eventDataIntent.getEventDays());
            rvEventDate.setAdapter(guestEventDateAdapter);
        }

        // Listeners are reassigned on every load, replacing the previous ones.
        BtnEVentEdit.setOnClickListener(GuestEventDetailsActivity::editClickLambda);
        BtnEVentYes.setOnClickListener(GuestEventDetailsActivity::yesClickLambda);
    }

    private static void editClickLambda(View v) {
        onEditClick(v);
    }

    private static void yesClickLambda(View v) {
        onYesClick(v);
    }

}
