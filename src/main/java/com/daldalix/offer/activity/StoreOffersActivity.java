/*
 * Shows the offers of one store, passed in the launch intent's extras under "storeList", and
 * fetches them page by page from the offer service. onCreate binds the views, tints the header
 * with the store colour and requests page 0. The RxJava subscriber receives each response on a
 * background thread and posts it to OfferResultRunnable with kind 0, which fills offersLists and
 * the adapter. StoreOffersScrollListener then calls callStoreOffers with increasing page numbers
 * and uses isLoading to keep requests from overlapping. The search field filters the adapter's
 * items locally.
 */
package com.daldalix.offer.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.offer.RestClientOffer;
import com.daldalix.offer.adapter.StoreOfferAdapter;
import com.daldalix.offer.model.GetStoreOffer;
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.offer.responses.StoreOfferResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class StoreOffersActivity extends AppCompatActivity {

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.relLayData)
    RelativeLayout relLayData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.ivStoreImage)
    ImageView ivStoreImage;

    @BindView(R.id.progressStoreOffer)
    ProgressBar progressStoreOffer;

    @BindView(R.id.progressLoadMore)
    ProgressBar progressLoadMore;

    @BindView(R.id.rvStoreOffer)
    RecyclerView rvStoreOffer;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.imgTop)
    ImageView imgTop;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    private RestCall restCall;
    // Set from the extras. Its slug identifies the store in every request, so callStoreOffers
    // needs it to be non-null.
    StoreListResponse.StoreList storeList;
    Bundle bundle;
    // Grows across pages. OfferResultRunnable appends to it, and the scroll listener compares its
    // size with the last visible position.
    ArrayList<StoreOfferResponse.OffersList> offersLists;
    StoreOfferAdapter storeOfferAdapter;
    StoreOfferResponse offerResponse;

    PreferenceManager preferenceManager;

    // True while a load-more request is in flight; the scroll listener sets it, and the result
    // runnable or onError clears it.
    boolean isLoading;
    // The page requested last; 0 for the first load.
    int pageNo = 0;

    boolean isNewIntent = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_store_offers);
        ButterKnife.bind(this);
        Tools.setSystemBarColor(this);
        preferenceManager = new PreferenceManager(this);
        isLoading = false;
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());

        bundle = new Bundle();
        bundle = getIntent().getExtras();
        // Without extras or a store, no request is made and the list stays empty.
        if (bundle != null) {
            storeList = (StoreListResponse.StoreList) bundle.getSerializable("storeList");

            if (storeList != null) {
                Tools.displayImage(this, ivStoreImage, storeList.getStoreImageUrl());
                // Color.parseColor throws IllegalArgumentException if the store's colour string is
                // not in a form it accepts.
                relLayData.getBackground().setColorFilter(Color.parseColor(storeList.getColor1()), PorterDuff.Mode.SRC_ATOP);

                // Runs before offersLists is created below. This works because the result is
                // posted to the UI thread, so it runs only after onCreate returns.
                callStoreOffers(false, pageNo);
            }
        }

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_offer"));
        tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        offersLists = new ArrayList<>();
        rvStoreOffer.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvStoreOffer.setLayoutManager(layoutManager);

        Tools.hideSoftKeyboard(this, etSearch);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Filtering starts only once an adapter with items exists; text typed before
                    // then does not filter anything.
                    if (storeOfferAdapter != null && storeOfferAdapter.getItemCount() > 0) {
                        imgClose.setVisibility(View.VISIBLE);
                        // The adapter receives the no-data layout and the list view so it can
                        // switch between them for the filtered result.
                        storeOfferAdapter.search(s, linLayNoData, rvStoreOffer);
                    }
                    // The close icon hides only once the search text is empty.
                    if (s.length() < 1) {
                        imgClose.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // System back goes through ivBack, so the keyboard is hidden before the activity finishes.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ivBack();
            }
        });
    }


    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text fires onTextChanged with an empty string, which runs the search again
        // with empty text if the adapter has items.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(this);

    }

    @OnClick(R.id.imgTop)
    public void imgTop() {
        // Jumps without animation; the button appears again the next time the user drags the list.
        rvStoreOffer.scrollToPosition(0);
        imgTop.setVisibility(View.GONE);
    }


    // Sends one page request. isLoadMore is passed through to OfferResultRunnable, which uses it
    // to choose between creating and refreshing the adapter.
    public void callStoreOffers(boolean isLoadMore, int pageNumber) {

        String mobile = preferenceManager.getKeyValueString("mobile");

        // Fall back to a default number when the stored one is not 10 digits
        if (mobile.length() != 10) {
            mobile = "9000000000";
        }

        // subscribeOn(io) runs the call in the background and observeOn(newThread) delivers
        // callbacks on another background thread, which is why both onNext and onError switch to
        // the UI thread.
        restCall.getStoreOfferList("YOUR_OFFER_API_KEY", new GetStoreOffer(storeList.getStoreSlug(), getUdId(), mobile, "100", pageNumber + "")).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<StoreOfferResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows no-data even when a later page fails, hiding offers already loaded, and
                // clears isLoading so that scrolling can try again.
                runOnUiThread(() -> {
                    Tools.log("error_on: " + e.getLocalizedMessage());

                    progressStoreOffer.setVisibility(View.GONE);
                    progressLoadMore.setVisibility(View.GONE);
                    rvStoreOffer.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                    isLoading = false;
                });
            }

            @Override
            public void onNext(final StoreOfferResponse lookUpDataResponse) {
                // kind 0 selects the store-offer branch of OfferResultRunnable.
                runOnUiThread(new OfferResultRunnable(StoreOffersActivity.this, lookUpDataResponse, isLoadMore, 0));
            }
        });
    }


    // Reads the ANDROID_ID value through the content resolver; callStoreOffers sends it with each
    // request as the device id.
    public String getUdId() {
        return Settings.System.getString(super.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    @OnClick(R.id.ivBack)
    public void ivBack() {
        Tools.hideSoftKeyboard(this);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        isNewIntent = true;
    }
}
