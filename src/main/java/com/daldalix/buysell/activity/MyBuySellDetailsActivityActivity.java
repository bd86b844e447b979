/*
 * Shows one buy/sell listing passed in as a serializable intent extra. onCreate reads the extra,
 * fillDetails fills the text and profile views from it and from labels kept in PreferenceManager,
 * and init builds an image pager with indicator dots and a timed auto-advance. ButterKnife.bind
 * must run before fillDetails because every @BindView field stays null until then. The
 * auto-advance timer runs on its own thread and only posts the Update runnable to a main-looper
 * Handler, and Update and the page-change listener share the static currentPage counter. onDestroy
 * cancels the timer and removes pending posts; the click handlers go back, dial the seller, or
 * open the seller's member profile.
 */
package com.daldalix.buysell.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.buysell.adapter.MyDetailItemsAdapter;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyBuySellDetailsActivityActivity extends AppCompatActivity {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvClassifiedTitle)
    TextView tvClassifiedTitle;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvUserMobile)
    TextView tvUserMobile;
    @BindView(R.id.tvdescription)
    TextView tvdescription;
    @BindView(R.id.tvbrandname)
    TextView tvbrandname;
    @BindView(R.id.tvfeatures)
    TextView tvfeatures;
    @BindView(R.id.tvpurchaseyear)
    TextView tvpurchaseyear;
    @BindView(R.id.pager_dots)
    LinearLayout pager_dots;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    /**
     * The listing shown on screen; it is set only from the "listedItem" extra, so it stays null
     * when the intent has no extras.
     */
    private BuySellListResponse.ListedItem listedItem;
    @BindView(R.id.tvForeSale)
    TextView tvForeSale;
    @BindView(R.id.tvFeature)
    TextView tvFeature;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvPurchaseYear)
    TextView tvPurchaseYear;
    @BindView(R.id.tvLocationTitle)
    TextView tvLocationTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvCundition)
    TextView tvCundition;
    @BindView(R.id.tvSpeci)
    TextView tvSpeci;
    @BindView(R.id.tvspecification)
    TextView tvspecification;
    @BindView(R.id.tvcundition)
    TextView tvcundition;
    @BindView(R.id.cardCundition)
    CardView cardCundition;
    @BindView(R.id.user_default)
    CircularImageView user_default;
    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;
    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    /**
     * One dot per image, created in setupPagerIndidcatorDots and indexed by pager position in
     * onPageSelected.
     */
    private ImageView[] ivArrayDotsPager;
    /**
     * currentPage and NUM_PAGES are static, so every instance of this activity shares them. The
     * auto-advance runnable and onPageSelected both write currentPage.
     */
    private static int currentPage = 0;
    /**
     * Set to the image count in init; Update compares currentPage against it to decide when to
     * wrap back to the first page.
     */
    private static int NUM_PAGES = 0;
    private ViewPager mPager;
    private Timer swipeTimer;

    /**
     * Collects the raw image names from the listing, while the pager itself uses the full URLs
     * built in init.
     */
    private final ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Update runs on the main-looper handler, so mPager is only touched on the UI thread even
     * though the timer fires on a background thread.
     */
    Runnable Update;
    Handler handler;
    PreferenceManager preferenceManager;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_sell_details_activity);
        preferenceManager = new PreferenceManager(this);
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, and in that case listedItem
        // stays null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Use the method that requires the class parameter
                listedItem = extras.getSerializable("listedItem", BuySellListResponse.ListedItem.class);
            } else {
                // Use the deprecated method for older versions
                listedItem = (BuySellListResponse.ListedItem) extras.getSerializable("listedItem");
            }
        }
        // fillDetails runs first and reads listedItem without a null check, so it expects the
        // extra to be present; init checks for null itself.
        fillDetails();
        init();
    }

    private void fillDetails() {
        // A profile picture path containing "user.png" counts as the default avatar, so the
        // initials layout is shown in place of the image.
        if (listedItem.getUser_profile_pic().contains("user.png")) {
            rlt_char.setVisibility(View.VISIBLE);
            user_default.setVisibility(View.GONE);
            txtChar.setText(listedItem.getShort_name());
        } else {
            rlt_char.setVisibility(View.GONE);
            user_default.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(this, user_default, listedItem.getUser_profile_pic());
        }
        // Section labels are looked up by key in PreferenceManager's JSON string table rather than
        // taken from string resources.
        tvForeSale.setText((preferenceManager.getJSONKeyStringObject("for_sale")));
        tvFeature.setText((preferenceManager.getJSONKeyStringObject("feature")));
        tvBrand.setText((preferenceManager.getJSONKeyStringObject("brands")));
        tvPurchaseYear.setText((preferenceManager.getJSONKeyStringObject("purchase_year_")));
        tvLocationTitle.setText((preferenceManager.getJSONKeyStringObject("location")));
        tvDesc.setText((preferenceManager.getJSONKeyStringObject("description_contact_finca_fragment")));
        tvCundition.setText((preferenceManager.getJSONKeyStringObject("condition")));
        tvSpeci.setText((preferenceManager.getJSONKeyStringObject("specification")));
        tvbrandname.setText(listedItem.getBuySellPostBrandName());
        tvfeatures.setText(listedItem.getBuySellPostFeatures());
        tvpurchaseyear.setText(listedItem.getBuySellPostManufacturingYear());
        tvClassifiedTitle.setText(listedItem.getBuySellPostTitle());
        // The price reads as the stored currency, a space, then the expected price; for example, a
        // currency of "$" and a price of "500" give "$ 500".
        tvPrice.setText("" + preferenceManager.getStringValue(VariableBag.CURRENCY) + " " + listedItem.getBuySellPostExpectedPrice());
        tvUsername.setText(listedItem.getUserName());
        tvUserMobile.setText(listedItem.getUser_mobile_view());
        tvLocation.setText(listedItem.getLocation());
        tvdescription.setText(listedItem.getBuySellPostDescription());

        tvspecification.setText(listedItem.getBuySellPostSpecification());
        Tools.displayImageProfile(this, user_default, listedItem.getUser_profile_pic());
        // A null product type hides the condition card. "0", in any letter case, shows the
        // old-items label, and any other value shows the new-items label.
        if (listedItem.getProductType() != null) {
            cardCundition.setVisibility(View.VISIBLE);
            if (listedItem.getProductType().equalsIgnoreCase("0")) {
                tvcundition.setText((preferenceManager.getJSONKeyStringObject("old_items")));
            } else {
                tvcundition.setText((preferenceManager.getJSONKeyStringObject("new_items")));
            }
        } else {
            cardCundition.setVisibility(View.GONE);
        }
    }

    private void init() {
        // Each FeedImg URL is the listing's base image URL with the image name appended; for
        // example, base ".../img/" and name "a.jpg" give ".../img/a.jpg".
        ArrayList<NewsFeedResponse.FeedImg> feedImages = new ArrayList<>();
        // Without a listing or an image list, none of the pager, dots, counter or timer is set up,
        // so swipeTimer and handler stay null for onDestroy.
        if (listedItem != null && listedItem.getImages() != null) {
            for (int i = 0; i < listedItem.getImages().size(); i++) {
                ImagesArray.add(listedItem.getImages().get(i));
                feedImages.add(new NewsFeedResponse.FeedImg(listedItem.getImageUrl() + listedItem.getImages().get(i)));
            }
            // The counter starts at 1 because the pager opens on page 0; onPageSelected later
            // writes position + 1.
            tvCount.setText("1");

            mPager = findViewById(R.id.image1);
            mPager.setAdapter(new MyDetailItemsAdapter(MyBuySellDetailsActivityActivity.this, listedItem, feedImages));

            setupPagerIndidcatorDots();

            // The first dot is selected only when the image list is non-empty.
            if (ivArrayDotsPager.length > 0) {
                ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
            }
            NUM_PAGES = listedItem.getImages().size();
            handler = new Handler(Looper.getMainLooper());
            // Update moves the pager to the counter's old value and advances the counter, and when
            // the counter equals NUM_PAGES it resets it to 0 without moving. With 3 images and the
            // counter at 1, a tick shows page 1 (counter 2), the next shows page 2 (counter 3),
            // the next only resets the counter to 0, and the one after shows page 0.
            Update = () -> {
                // This local copy shadows the static field, so setCurrentItem receives the value
                // read before the increment.
                int currentPage = MyBuySellDetailsActivityActivity.currentPage;
                if (currentPage == NUM_PAGES) {
                    MyBuySellDetailsActivityActivity.currentPage = 0;
                    return;
                }
                MyBuySellDetailsActivityActivity.currentPage = currentPage + 1;
                mPager.setCurrentItem(currentPage, true);
            };
            // The first tick comes after 2 seconds and later ticks every 4 seconds; the TimerTask
            // only posts Update to the main-thread handler.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2000, 4000);

            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The shown count is one-based, so position 0 displays "1".
                    tvCount.setText("" + (position + 1));
                    // Every dot is reset before the selected one is highlighted, so exactly one
                    // dot shows as selected.
                    for (int i = 0; i < listedItem.getImages().size(); i++) {
                        ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                    }
                    ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);

                    // Keeps auto-advance in step with manual swipes and with its own moves, so
                    // the next tick goes on to the page after the one shown.
                    MyBuySellDetailsActivityActivity.currentPage = position + 1;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void setupPagerIndidcatorDots() {
        // The array length equals the image count; with no images the array is empty and no dots
        // are added.
        ivArrayDotsPager = new ImageView[listedItem.getImages().size()];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(MyBuySellDetailsActivityActivity.this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // These margins are raw pixels, 5 on each side, not density-independent units.
            params.setMargins(5, 0, 5, 0);

            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            ivArrayDotsPager[i].setOnClickListener(v -> v.setAlpha(1));
            pager_dots.addView(ivArrayDotsPager[i]);
            pager_dots.bringToFront();
            // The total is set inside the loop, so the same value is written once per image and
            // never when there are no images.
            tvTotalCount.setText("" + listedItem.getImages().size());


        }
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.ivCall)
    public void ivCall() {
        // Dialling happens only when the raw mobile number is non-null and not blank after
        // trimming.
        if (listedItem.getUserMobile() != null && listedItem.getUserMobile().trim().length() > 0) {
            Tools.callDialer(this, listedItem.getUserMobile());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks are needed because init leaves the timer and handler unset when there
        // is no image list. Cancelling stops future ticks, and removeCallbacks drops an Update
        // that is already queued.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(Update);
        }
    }

    @OnClick(R.id.tvUsername)
    public void tvUsername() {
        // The member profile opens only for another user in the same society; tapping your own
        // name, or the name of a user from another society, does nothing.
        if (!listedItem.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) && listedItem.getSocietyId().equalsIgnoreCase(preferenceManager.getSocietyId())) {
            Intent intentUserDetails = new Intent(MyBuySellDetailsActivityActivity.this, NewMemberDetailsActivity.class);
            intentUserDetails.putExtra("recidentId", listedItem.getUserId());
            intentUserDetails.putExtra("recidentName", listedItem.getUserName());
            startActivity(intentUserDetails);
        }
    }
}
