/*
 * Lists the offers of the category passed in through the intent and loads them page by page from
 * the offer service. onCreate reads the "categoryList" extra, shows its image and short name, and
 * requests offset 0. Each response is decoded, parsed with Gson and appended to offersLists; the
 * first page builds the adapter and later pages refresh it. CategoryOffersScrollListener drives
 * paging through the shared fields pageNo, isLoading and offersLists. The response handler clears
 * isLoading on success and sets it on failure, which stops further paging. Typing in the search
 * box filters the adapter, and imgTop scrolls back to the first row.
 */
package com.daldalix.offer.activity;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.offer.RestClientOffer;
import com.daldalix.offer.adapter.CategoryOfferAdapter;
import com.daldalix.offer.model.GetOfferList;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.offer.responses.CategoryOfferListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NonConstantResourceId"})
public class CategoryOffersActivity extends AppCompatActivity {

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.ivOffer)
    ImageView ivOffer;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.rvCategoryOffer)
    RecyclerView rvCategoryOffer;
    @BindView(R.id.progressLoadMore)
    ProgressBar progressLoadMore;
    @BindView(R.id.progressCategoryOffer)
    ProgressBar progressCategoryOffer;
    @BindView(R.id.imgTop)
    ImageView imgTop;
    PreferenceManager preferenceManager;
    private Tools tools;
    // Sent unchanged as the offset argument. The scroll listener adds one per load-more, so the
    // second request sends "1", not "100".
    int pageNo = 0;
    // Gates the scroll listener. It is true while a request is in flight, and it stays true after
    // a failed or unsuccessful response, so no more pages are requested.
    boolean isLoading = false;
    private RestCall restCall;
    ArrayList<CategoryOfferListResponse.OffersList> offersLists;
    CategoryOfferAdapter offerCategoryAdapter;
    boolean isNewIntent = true;
    CategoryOfferListResponse offerListResponse;
    Bundle bundle;
    CategoryListResponse.CategoryList categoryList;

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text fires onTextChanged with an empty query, which filters again and hides
        // the close icon.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(this);
    }

    @OnClick(R.id.imgTop)
    public void imgTop() {
        rvCategoryOffer.scrollToPosition(0);
        imgTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        Tools.hideSoftKeyboard(this);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_offers);
        ButterKnife.bind(this);
        tools = new Tools(this);
        Tools.setSystemBarColor(this);
        preferenceManager = new PreferenceManager(this);
        tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_offer"));
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryList = (CategoryListResponse.CategoryList) bundle.getSerializable("categoryList");
            if (categoryList != null) {
                Tools.displayImage(this, ivOffer, categoryList.getImageUrl());
                tvCategoryName.setText(categoryList.getShortName());
                // Without the extra, no request is made and the list stays empty.
                callCategoryOffers(false, pageNo);
            }
        }
        // The list is created after the first request is sent. This works only because onNext
        // posts its work with runOnUiThread, which runs after onCreate returns.
        offersLists = new ArrayList<>();
        rvCategoryOffer.setHasFixedSize(true);
        rvCategoryOffer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Tools.hideSoftKeyboard(CategoryOffersActivity.this, etSearch);

        // Implementation of etsearch text change listener
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Filtering runs only after the adapter exists and has rows. The no-data
                    // layout and the list view are passed along with the query.
                    if (offerCategoryAdapter != null && offerCategoryAdapter.getItemCount() > 0) {
                        imgClose.setVisibility(View.VISIBLE);
                        offerCategoryAdapter.search(s, linLayNoData, rvCategoryOffer);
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


        /**
         * Get call back on BackPressed button on Navigation
         */
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ivBack();
            }
        });

    }



    /**
     * Call getCategoryOffer api
     */

    public void callCategoryOffers(boolean isLoadMore, int offsetValue2) {
        String number = preferenceManager.getKeyValueString("mobile");
        // A stored mobile number of any length other than 10 is replaced by a fixed ten-digit
        // value before it is sent.
        if (number.length() != 10) {
            number = "9999999999";
        }
        // The request carries the category slug, the android_id from getUdId, the number, a fixed
        // page size of "100", and the offset as a string; for example, pageNo 2 gives "2".
        GetOfferList getOfferList = new GetOfferList(categoryList.getCategorySlug(), getUdId(), number, "100", String.valueOf(offsetValue2));

        // The call runs on an io thread and its results arrive on a new background thread, so
        // every callback posts its view changes through runOnUiThread.
        restCall.getCategoryOffer("YOUR_OFFER_API_KEY", getOfferList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // pageNo, not isLoadMore, picks the error path. A first-page
                                // failure shows the error and the no-data view, while a failed
                                // load-more only hides the footer spinner. isLoading is left true,
                                // so paging stops after a failed load-more.
                                if (pageNo == 0) {
                                    Tools.showErrorMsg(CategoryOffersActivity.this, e);
                                    progressCategoryOffer.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                } else {
                                    progressLoadMore.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNext(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String json = response;
                                try {
                                    progressCategoryOffer.setVisibility(View.GONE);
                                    progressLoadMore.setVisibility(View.GONE);
                                    // Clearing isLoading first lets a successful page re-enable
                                    // the scroll listener; the failure branches below set it back
                                    // to true.
                                    isLoading = false;
                                    Gson gson = new Gson();
                                    // The body passes through GzipUtils.decrypt before Gson maps
                                    // it onto CategoryOfferListResponse. A decode or parse failure
                                    // lands in the catch below.
                                    offerListResponse = gson.fromJson(GzipUtils.decrypt(json), CategoryOfferListResponse.class);
                                    // Rows are appended only when data is present, success is
                                    // true, and the list is non-null. An empty list still counts
                                    // as success.
                                    if (offerListResponse != null && offerListResponse.getData() != null && offerListResponse.getData().getSuccess() && offerListResponse.getData().getOffersList() != null) {
                                        offersLists.addAll(offerListResponse.getData().getOffersList());
                                        // The first page creates the adapter; later pages only
                                        // notify it that the data changed.
                                        if (!isLoadMore) {
                                            setCategoryOffersAdapter();
                                            linLayNoData.setVisibility(View.GONE);
                                        } else {
                                            offerCategoryAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        Tools.showErrorMsgs(CategoryOffersActivity.this, offerListResponse.getMessage());
                                        if (!isLoadMore) {
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                        // Once the service reports no success, this stops the
                                        // scroll listener from asking for more pages.
                                        isLoading = true;
                                    }

                                } catch (Exception e) {
                                    // Any exception also stops paging. The error message and the
                                    // no-data view appear only when the failing request was the
                                    // first page.
                                    progressLoadMore.setVisibility(View.GONE);
                                    isLoading = true;
                                    if (!isLoadMore) {
                                        Tools.showErrorMsgs(CategoryOffersActivity.this, getString(R.string.internet_not_working));
                                        if (!isLoadMore) {
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Set category offers adapter
     */
    private void setCategoryOffersAdapter() {
        // An empty first page shows the no-data message instead. offerCategoryAdapter then stays
        // null, so the search box filters nothing and no scroll listener is attached.
        if (offersLists.size() > 0) {
            offerCategoryAdapter = new CategoryOfferAdapter(this, offersLists);
            rvCategoryOffer.setAdapter(offerCategoryAdapter);
            offerCategoryAdapter.setOnClickListener(new OfferClickListener(this, 1));
            // Attached only here, with the first non-empty page, because setCategoryOffersAdapter
            // runs only when isLoadMore is false. Paging therefore cannot start before rows exist.
            rvCategoryOffer.addOnScrollListener(new CategoryOffersScrollListener(CategoryOffersActivity.this));
        } else {
            Tools.showErrorMsgs(CategoryOffersActivity.this, preferenceManager.getJSONKeyStringObject("no_data_to_display"));
            linLayNoData.setVisibility(View.VISIBLE);
        }
    }

    public String getUdId() {
        // Reads the "android_id" key through Settings.System using the activity's content
        // resolver; the value is sent as the device id in every request.
        return Settings.System.getString(super.getContentResolver(), "android_id");
    }



    @Override
    public void onResume() {
        super.onResume();
        isNewIntent = true;
    }
}
