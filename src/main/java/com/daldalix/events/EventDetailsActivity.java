/*
 * Shows one event, identified by the eventId extra, and reloads it from the server on every
 * resume. getDataServer hands EventsUiRunnable type 0 to runOnUiThread, which calls
 * fetchEventDetails. That method subscribes on the io scheduler, observes on a new thread, and
 * posts EventCallbackRunnable type 0 for a body or type 3 for an error back to the UI thread. Case
 * 0 stores eventDataIntent and calls setUPDataFromResponce, which fills the views through
 * initCode. Only one request is kept in detailsSubscription; it is replaced on each fetch and
 * cancelled in onPause. The screen closes itself on resume once the payment flag has been set.
 */
package com.daldalix.events;

import android.annotation.SuppressLint;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.networkResponce.GalleryImageResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class EventDetailsActivity extends AppCompatActivity {

    @BindView(R.id.EventDetailsActivity_btn_gallery)
    FloatingActionButton EventDetailsActivity_btn_gallery;
    /**
     * Stays "" when the activity starts without extras. onResume still calls getDataServer in that
     * case, so the request is sent with an empty id.
     */
    String eventId = "";
    PreferenceManager preferenceManager;
    @BindView(R.id.EventDetailsActivity_imgEventImage)
    ImageView imgEventImage;
    @BindView(R.id.EventDetailsActivity_TvNameOfEvent)
    FincasysTextView TvNameOfEvent;
    @BindView(R.id.EventDetailsActivity_ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.card_event_address)
    CardView card_event_address;
    @BindView(R.id.EventDetailsActivity_TvEventAddress)
    TextView TvEventAddress;

    @BindView(R.id.EventDetailsActivity_TvEventDate)
    TextView TvEventDate;
    @BindView(R.id.EventDetailsActivity_TvEventDescription)
    SeeMoreTextView TvEventDescription;

    @BindView(R.id.EventDetailsActivity_llEntreeFee)
    LinearLayout llEntreeFee;
    @BindView(R.id.EventDetailsActivity_rvEventDate)
    RecyclerView rvEventDate;

    @BindView(R.id.EventDetailsActivity_linLayReceipt)
    LinearLayout linLayReceipt;

    @BindView(R.id.EventDetailsActivity_linLayBottom)
    LinearLayout linLayBottom;

    @BindView(R.id.EventDetailsActivity_BtnEVentEdit)
    Button BtnEVentEdit;
    @BindView(R.id.EventDetailsActivity_BtnEVentYes)
    Button BtnEVentYes;

    RestCall call;
    /**
     * Null until the first successful details response. The image, gallery and receipt click
     * handlers check it before acting.
     */
    EventDetailsDataResponse.EventData eventDataIntent;
    /**
     * Holds at most one in-flight details request. fetchEventDetails unsubscribes the old one
     * before storing the new one, and onPause cancels it and sets it to null.
     */
    private Subscription detailsSubscription;
    @BindView(R.id.card_event_description)
    CardView card_event_description;
    List<GalleryImageResponse.Image> images;
    @BindView(R.id.EventDetailsActivity_downloadEventRecept)
    TextView downloadEventRecept;
    @BindView(R.id.EventDetailsActivity_downloadPass)
    TextView downloadPass;

    /**
     * runOnUiThread runs the runnable at once when called on the UI thread, as it is from onCreate
     * and onResume. From any other thread it is queued instead.
     */
    public void getDataServer() {

        runOnUiThread(new EventsUiRunnable(this,0));

    }

    /**
     * The preferences and the RestCall are rebuilt on each fetch, so the request uses the base
     * URL, API key, user id and password values stored at that moment.
     */
    void fetchEventDetails(){
        preferenceManager = new PreferenceManager(this);
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Cancelling the previous request keeps a stale response from reaching the screen. On
        // first launch, onCreate starts request A, then onResume unsubscribes A and starts B, so
        // only B's result is shown.
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
        }
        detailsSubscription = call.getEventDetailSingle("getEventDetailsNew", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("userType"), eventId, preferenceManager.getCountryID(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Type 3 shows a no-internet toast and logs the error.
                        runOnUiThread(new EventCallbackRunnable(EventDetailsActivity.this, (Throwable) error,3));
                    }

                    @Override
                    public void onNext(String myResponse) {
                        // Type 0 parses the body and fills the screen.
                        runOnUiThread(new EventCallbackRunnable(EventDetailsActivity.this, (String) myResponse,0));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_event_details);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // Publishes this instance in a static field on Delegate. onDestroy clears it only while it
        // still points here.
        Delegate.eventDetailsActivity = this;
        // This RestCall is replaced by the one built in fetchEventDetails on the first fetch.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        rvEventDate.setHasFixedSize(true);
        rvEventDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no fetch here, but onResume still calls getDataServer.
        if (bundle != null) {
            eventId = bundle.getString("eventId");
            getDataServer();
        }
        imgEventImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps on the image do nothing until the details have loaded.
                if (eventDataIntent != null){
                    ImageViewFragment dialogFragment = new ImageViewFragment(eventDataIntent.getEventImage(), false);
                    dialogFragment.show(getSupportFragmentManager(), "dialogPop");
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(EventDetailsActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initCode(EventDetailsDataResponse.EventData data) {
        // Hides the progress bar once data arrives. It stays visible if a response never succeeds.
        ps_bar.setVisibility(View.GONE);
        Tools.displayImageBanner(this,imgEventImage , data.getEventImage());

        TvNameOfEvent.setTextWithMarquee(data.getEventTitle());
        // Checking equalsIgnoreCase("") is the same as an empty test, so a null or empty location
        // hides the address card.
        if (data.getEventLocation() != null && !data.getEventLocation().equalsIgnoreCase("")) {

            card_event_address.setVisibility(View.VISIBLE);
            TvEventAddress.setText("" + data.getEventLocation());
        }else {
            card_event_address.setVisibility(View.GONE);
        }
        if (data.getEventDescription() != null && !data.getEventDescription().equalsIgnoreCase("")) {
            card_event_description.setVisibility(View.VISIBLE);
            TvEventDescription.setText("" + data.getEventDescription());
        } else {
            card_event_description.setVisibility(View.GONE);
        }
        // Produces two lines, for example the start label, " - ", the start date view, a newline,
        // then the end label, " - " and the end date.
        TvEventDate.setText(preferenceManager.getJSONKeyStringObject("start_date") + " - " + data.getEventStartDateView() +
                "\n" + preferenceManager.getJSONKeyStringObject("end_date") + " - " + data.getEventEndDate());

        // The bottom bar is shown only while booking is open, but both of its buttons are hidden
        // here. A null booking-open value throws NullPointerException.
        if (data.getBookingOpen().equalsIgnoreCase(VariableBag.EVENT_BOOKING_OPEN)) {
            linLayBottom.setVisibility(View.VISIBLE);
            BtnEVentEdit.setVisibility(View.GONE);
            BtnEVentYes.setVisibility(View.GONE);
        } else {
            linLayBottom.setVisibility(View.GONE);
        }
        // Reads eventDataIntent rather than the data parameter. When called from
        // EventCallbackRunnable case 0, both are the same object.
        if (eventDataIntent.getEventDays() != null) {
            if (eventDataIntent.getEventDays().size() > 0) {
                // When COMPLETE_EVENT_DETAILS_SHOW is "1", the entry fee and day list appear only
                // if the first day's booking flag is "true". For any other setting they always
                // appear. With the setting at "1" and the first day at "false", both are hidden.
                if (preferenceManager.getKeyValueString(VariableBag.COMPLETE_EVENT_DETAILS_SHOW).equalsIgnoreCase("1")) {
                    if (eventDataIntent.getEventDays().get(0).getDay_booking_open().equalsIgnoreCase("true")) {
                        llEntreeFee.setVisibility(View.VISIBLE);
                        rvEventDate.setVisibility(View.VISIBLE);
                        EventDateAdapter adapter = new EventDateAdapter(this, eventDataIntent.getEventDays());
                        rvEventDate.setAdapter(adapter);
                    } else {
                        llEntreeFee.setVisibility(View.GONE);
                        rvEventDate.setVisibility(View.GONE);
                    }
                } else {
                    llEntreeFee.setVisibility(View.VISIBLE);
                    rvEventDate.setVisibility(View.VISIBLE);
                    EventDateAdapter adapter = new EventDateAdapter(this, eventDataIntent.getEventDays());
                    rvEventDate.setAdapter(adapter);
                }

            }
        }
        if (eventDataIntent!= null) {
            // The gallery button is shown only when the event has at least one image.
            if (eventDataIntent.getImages()!= null && eventDataIntent.getImages().size()>0) {
                EventDetailsActivity_btn_gallery.setVisibility(View.VISIBLE);
            }else {
                EventDetailsActivity_btn_gallery.setVisibility(View.GONE);
            }
        }

        BtnEVentEdit.setOnClickListener(v -> onEditClicked(v));
        BtnEVentYes.setOnClickListener(v -> onYesClicked(v));

    }

    private static void onYesClicked(View v) {
    }

    private static void onEditClicked(View v) {
    }

    @OnClick(R.id.EventDetailsActivity_TvEventAddress)
    public void TvEventAddress() {
        // Builds a maps query from the address shown on screen. Uri.encode escapes spaces and
        // other reserved characters, so "Main St 5" becomes "Main%20St%205".
        String url = "http://maps.google.co.in/maps?q=" + Uri.encode(TvEventAddress.getText().toString());
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }



    @OnClick(R.id.EventDetailsActivity_ivBack)
    public void ivBack() {
        finish();
    }


    final void setUPDataFromResponce(EventDetailsDataResponse.EventData data) {
        initCode(data);
    }

    /**
     * The isEventPayment flag is set by the payment success branch of EventCallbackRunnable.
     * finish does not return from this method, so getDataServer still runs afterwards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (preferenceManager.getKeyValueBoolean("isEventPayment")) {
            finish();
        }
        // Runs on every resume, so returning from the gallery or the payment screen reloads the
        // details.
        getDataServer();
    }

    @Override
    public void onPause() {
        // Cancelling here stops a response from updating the screen while it is paused. Setting
        // the field to null lets the next fetch start without a cancel.
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
            detailsSubscription = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only clears the static reference if it still points to this instance, so a newer details
        // screen that registered itself stays registered.
        if (Delegate.eventDetailsActivity == this) {
            Delegate.eventDetailsActivity = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.EventDetailsActivity_btn_gallery)
    public void Gallerry() {
        // Opens the gallery only when images exist, passing them under the galleries key with
        // isGallery set to true. Otherwise it shows the no-images toast.
        if (eventDataIntent != null && eventDataIntent.getImages() != null && eventDataIntent.getImages().size() > 0) {
            images = eventDataIntent.getImages();
            Bundle bundle = new Bundle();
            bundle.putSerializable("galleries", (Serializable) images);
            bundle.putBoolean("isGallery", true);
            Intent newIntent = new Intent(this, GalleryViewActivity.class);
            newIntent.putExtras(bundle);
            startActivity(newIntent);
        }else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("no_images_for_this_event"), VariableBag.ERROR);

        }

    }

    @OnClick(R.id.EventDetailsActivity_downloadEventRecept)
    public void downloadEventRecept() {
        // Nothing happens until the details have loaded.
        if (eventDataIntent == null) {
            return;
        }

        // Logs a receipt URL built from stored preferences, while the dialog below shows the
        // invoice URL taken from the response.
        Tools.log("@@", "btn_download_bill: " + preferenceManager.getKeyValueString("baseUrl") + "apAdmin/paymentReceiptAndroid.php?user_id=" + preferenceManager.getRegisteredUserId() + "&unit_id=" + preferenceManager.getUnitId() + "&type=E&societyid=" + preferenceManager.getSocietyId() + "&id=" + eventDataIntent.getEventId());
        InvoiceFragment PopUp = new InvoiceFragment(eventDataIntent.getInvoiceUrl());
        PopUp.show(getSupportFragmentManager(), "invoiceDialog");


    }
    @OnClick(R.id.EventDetailsActivity_downloadPass)
    public void downloadPass() {



    }

}
