/*
 * Builds the offers home screen: an auto-advancing image slider, a three-column grid of up to six
 * offer categories, and a grid of popular stores, each grid with a view-all link. onCreate binds
 * the views, fills the labels and prepares the lists, then starts three asynchronous loads. Their
 * results reach the UI thread as OfferResponseRunnable, which writes straight into this activity's
 * fields and adapters. The slider is built from a cached response, and from the network reply only
 * when the cache gave nothing, as signalled by sliderCheck. A Timer posts OfferTaskRunnable to
 * step the pager, sharing the flg position with the page listener, and item taps go through
 * OfferClickListener, which uses isNewIntent so that one tap starts one screen until onResume.
 */
package com.daldalix.offer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.adapter.ViewPagerAdapter;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.offer.RestClientOffer;
import com.daldalix.offer.SimpleDividerItemDecoration;
import com.daldalix.offer.adapter.OfferCategoryAdapter;
import com.daldalix.offer.adapter.StoreAdapter;
import com.daldalix.offer.model.GetOfferCategory;
import com.daldalix.offer.model.GetStoreList;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class OfferActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rvOfferCategory)
    RecyclerView rvOfferCategory;
    @BindView(R.id.rvStores)
    RecyclerView rvStores;
    @BindView(R.id.tvCategories)
    TextView tvCategories;
    @BindView(R.id.tvPopularStores)
    TextView tvPopularStores;
    @BindView(R.id.tvViewAllStores)
    TextView tvViewAllStores;
    @BindView(R.id.tvViewAllCategory)
    TextView tvViewAllCategory;
    @BindView(R.id.progressBarCategory)
    ProgressBar progressBarCategory;
    @BindView(R.id.progressBarStore)
    ProgressBar progressBarStore;
    OfferCategoryAdapter offerCategoryAdapter;
    StoreAdapter storeAdapter;
    // Holds the first six categories, filled by OfferResponseRunnable only when the reply has more
    // than six; otherwise the adapter gets the reply's own list and this stays empty.
    ArrayList<CategoryListResponse.CategoryList> categoryLists;
    // Receives only stores whose popular flag is 1; the full reply stays in storeResponse for the
    // view-all screen.
    ArrayList<StoreListResponse.StoreList> storeLists;
    // Whole category reply, stored even when its status is not 200, and passed as is to
    // AllOfferCategoryActivity.
    CategoryListResponse listResponse;
    StoreListResponse storeResponse;
    PreferenceManager preferenceManager;
    ArrayList<SliderResponse.Slider> sliderImgs;
    // Pager position shared by the page listener, which sets it to the selected page, and
    // MyTimerTask.updateSlider, which moves to it and then increments it.
    int flg;
    // Size of sliderImgs as last recorded, compared with flg to detect the last page and to wrap
    // the timer back to page 0.
    int sliderResponceSize;
    private RestCall restCall;
    Timer timer;
    // Set when the cached slider was missing, empty or unreadable; OfferResponseRunnable kind 0
    // builds the slider from the network only when this is true, so a cached slider is not
    // rebuilt.
    boolean sliderCheck = false;
    ViewPagerAdapter viewPagerAdapter;
    // Cleared by OfferClickListener when a category or store tap starts a screen, so later taps do
    // nothing until onResume sets it back.
    boolean isNewIntent = true;

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);
        Tools.setSystemBarColor(this);
        preferenceManager = new PreferenceManager(this);
        // Client for the offer services; the slider request builds its own client against the
        // common URL.
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);
        setData();
        // Both lists must exist before the calls below, because their results are appended to
        // these lists on the UI thread.
        categoryLists = new ArrayList<>();
        rvOfferCategory.setHasFixedSize(true);
        rvOfferCategory.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvStores.setHasFixedSize(true);
        rvStores.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvStores.addItemDecoration(new SimpleDividerItemDecoration(this));
        storeLists = new ArrayList<>();
        // Hidden until a successful, non-empty reply makes OfferResponseRunnable show them.
        tvViewAllStores.setVisibility(View.GONE);
        tvViewAllCategory.setVisibility(View.GONE);
        // Three independent requests; their replies may arrive in any order and each updates only
        // its own views.
        getSliderData();
        callOfferCategories();
        callOfferStores();
        tvViewAllCategory.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // listResponse is still null if the category reply has not arrived or could not be
                // parsed.
                bundle.putSerializable("categoryListResponse", listResponse);
                Intent intent = new Intent(OfferActivity.this, AllOfferCategoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tvViewAllStores.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeListResponse", storeResponse);
                Intent intent = new Intent(OfferActivity.this, AllStoreActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Routes system back through ivBack, so both back paths just finish the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ivBack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables item taps after returning from a screen they started.
        isNewIntent = true;
        // A cancelled Timer cannot take new tasks, so a fresh one is built; the null check keeps
        // the timer off when no slider was ever set up.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new MyTimerTask(), 2000, 4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slider timer while hidden; onResume makes and schedules a new one.
        if (timer != null)
            timer.cancel();
    }

    // Opens the slide's dialog only when it has a page URL longer than 4 trimmed characters, a
    // mobile longer than 6, or a YouTube URL longer than 3; a slide whose only link is a
    // 3-character page URL opens nothing.
    void showSliderAdvertisement(int position, SliderResponse.Slider slider) {
        if ((slider.getPage_url() != null && slider.getPage_url().trim().length() > 4) || (slider.getPage_mobile() != null && slider.getPage_mobile().trim().length() > 6) || (slider.getYoutubeUrl() != null && slider.getYoutubeUrl().trim().length() > 3)) {
            AdvertismentDialogFragment advertismentDialogFragment = new AdvertismentDialogFragment(slider);
            advertismentDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    // Builds the slider from the cached home response if it has slides, then always requests fresh
    // slides; the reply is applied only when sliderCheck shows the cache gave none.
    private void getSliderData() {
        sliderImgs = new ArrayList<>();
        // Stops any earlier timer before a new one may be created below.
        if (timer != null)
            timer.cancel();
        // Any exception while reading the cache or building the pager falls to the catch, which
        // treats it like an empty cache.
        try {
            HomeMenuResponse response = preferenceManager.getObject("sliderResponse", HomeMenuResponse.class);
            if (response != null && response.getSlider() != null && response.getSlider().size() > 0) {
                sliderImgs.addAll(response.getSlider());
                sliderResponceSize = sliderImgs.size();
                viewPagerAdapter = new ViewPagerAdapter(OfferActivity.this, sliderImgs);
                viewPager.setAdapter(viewPagerAdapter);
                // First advance after 2 seconds, then one every 4 seconds.
                timer = new Timer();
                timer.scheduleAtFixedRate(new MyTimerTask(), 2000, 4000);
                // Kind 0 routes slide taps to showSliderAdvertisement.
                viewPagerAdapter.setUpInterface(new OfferClickListener(this, 0));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        Tools.log("@@", "my position is : " + position);
                        // Keeping flg in step with swipes lets the timer continue from the page
                        // the user chose.
                        flg = position;

                        // Reaching the last page appends the slides again so the pager keeps scrolling
                        if (sliderResponceSize - flg == 1) {
                            // ArrayList.addAll copies the argument before appending, so the list
                            // doubles: with 3 slides, selecting page 2 gives 3 - 2 == 1 and the
                            // list grows to 6, so page 3 exists before the user reaches it.
                            sliderImgs.addAll(sliderImgs);
                            viewPagerAdapter.notifyDataSetChanged();
                            sliderResponceSize = sliderImgs.size();
                            Tools.log("@@", "run: size  " + sliderResponceSize);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                sliderCheck = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sliderCheck = true;
        }
        // Slides come from the common service through its own JSON client, not the offer client
        // held in the field.
        RestCall restCall = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        Observable<String> observable = restCall.getSliderData("getSlider", preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getLanguageId(), preferenceManager.getRegisteredUserId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed slider request only logs; the cached slider, if any, stays as
                        // it is.
                        Tools.log("retrofitCall", "onError: " + e);
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(new OfferResponseRunnable(OfferActivity.this, response, 0));
                    }
                });
    }

    // Runs on the Timer's own thread, so it only posts OfferTaskRunnable kind 1, which calls
    // updateSlider on the UI thread.
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                runOnUiThread(new OfferTaskRunnable(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves to page flg and then increments it; once flg has reached sliderResponceSize it
         * resets to 0 and shows the first page again. The page listener may overwrite flg between
         * ticks.
         */
        void updateSlider() {
            if (flg < sliderResponceSize) {
                viewPager.setCurrentItem(flg, true);
                flg++;
            } else {
                flg = 0;
                viewPager.setCurrentItem(flg, true);
            }
        }
    }

    private void setData() {
        // Labels come from localized strings kept in preferences under these keys; both view-all
        // links share "view_all".
        tvCategories.setText(preferenceManager.getJSONKeyStringObject("categories"));
        tvPopularStores.setText(preferenceManager.getJSONKeyStringObject("popular_stores"));
        tvViewAllCategory.setText(preferenceManager.getJSONKeyStringObject("view_all"));
        tvViewAllStores.setText(preferenceManager.getJSONKeyStringObject("view_all"));
    }

    // Requests the category list; the raw string reply goes through GzipUtils.decrypt and Gson in
    // OfferResponseRunnable kind 2, and a failure shows the no-internet toast through kind 3.
    public void callOfferCategories() {
        String mobileNumber = preferenceManager.getKeyValueString("mobile");
        // A stored mobile that is not exactly 10 characters is replaced by a fixed 10-digit value
        // before sending.
        if (mobileNumber.length() != 10) {
            mobileNumber = "5550100123";
        }
        String accessToken = "YOUR_OFFER_ACCESS_TOKEN";
        Observable<String> observable = restCall.getOfferCategoryList(accessToken, new GetOfferCategory(getUdId(), mobileNumber, "100", "0"));
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new OfferResponseRunnable(OfferActivity.this, e, 3));
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(new OfferResponseRunnable(OfferActivity.this, response, 2));
                    }
                });
    }

    // Device identifier sent with both offer requests, read from system settings under the
    // ANDROID_ID key.
    public String getUdId() {
        return Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Unlike the category call, the reply arrives as a StoreListResponse, so kind 4 needs no
    // decoding, and an error is only logged through OfferTaskRunnable kind 0, with no toast.
    public void callOfferStores() {
        String mobileNumber = preferenceManager.getKeyValueString("mobile");
        if (mobileNumber.length() != 10) {
            mobileNumber = "5550100123";
        }
        String accessToken = "YOUR_OFFER_ACCESS_TOKEN";
        Observable<StoreListResponse> observable = restCall.getOfferStoreList(accessToken, new GetStoreList(getUdId(), mobileNumber, "100", "0"));
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<StoreListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new OfferTaskRunnable(e, 0));
                    }

                    @Override
                    public void onNext(StoreListResponse response) {
                        runOnUiThread(new OfferResponseRunnable(OfferActivity.this, response, 4));
                    }
                });
    }
}
