/*
 * Shows one buy/sell listing that arrives as a serialized item in the launching intent. onCreate
 * reads the item, fillDetails copies its fields and the localized labels from PreferenceManager
 * into the bound views, and init builds an image pager with indicator dots. When the item has an
 * image list, a Timer posts a tick to a main-thread handler every 4000 ms, and autoScrollPage then
 * advances the pager. That tick and the page-change listener both write currentPage, and onDestroy
 * stops the timer and its pending ticks. Taps on the avatar, the name or the call icon open the
 * member profile, start the dialer or show a private-number dialog.
 */
package com.daldalix.buysell.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * When the extras hold no listing, none of the views are filled and no pager or timer is set up,
 * so the screen keeps its layout defaults.
 */
public class AllBuySellDetailsActivity extends AppCompatActivity {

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

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.pager_dots)
    LinearLayout pager_dots;

    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;

    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * The pager state belongs to this instance of the screen. It is written
     * by the auto-scroll tick and by onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Holds the image count, set in init; autoScrollPage compares currentPage against it to know
     * when to wrap back to the first page.
     */
    private int NUM_PAGES = 0;
    private ViewPager mPager;
    /**
     * Holds one dot per image, created in setupPagerIndidcatorDots; a dot's index matches its
     * pager position.
     */
    private ImageView[] ivArrayDotsPager;

    private final ArrayList<String> ImagesArray = new ArrayList<String>();

    /**
     * Set once in onCreate; fillDetails, init and the click handlers all read the listing from
     * here.
     */
    private BuySellListResponse.ListedItem listedItem;

    //foresale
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

    @BindView(R.id.tvcundition)
    TextView tvcundition;

    @BindView(R.id.cardCundition)
    CardView cardCundition;

    @BindView(R.id.tvSpeci)
    TextView tvSpeci;

    @BindView(R.id.tvspecification)
    TextView tvspecification;

    @BindView(R.id.user_default)
    CircularImageView user_default;

    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;

    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    /**
     * Supplies the localized label strings through getJSONKeyStringObject, the currency prefix,
     * and the logged-in user and society ids.
     */
    PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_buy_sell_details);
        // Binding has to come before fillDetails, because fillDetails writes into the bound views.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // On API 33 and later the typed getSerializable overload is used; older versions use
            // the untyped call with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listedItem = bundle.getSerializable("listedItem", BuySellListResponse.ListedItem.class);
            } else {
                listedItem = (BuySellListResponse.ListedItem) bundle.getSerializable("listedItem");
            }

            // Details and pager are set up only for a non-null listing, so a missing extra leaves
            // the handler and timer null.
            if (listedItem != null) {
                fillDetails();
                init();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillDetails() {

        // A profile picture path that contains "user.png" counts as having no photo, so the
        // initials view is shown in place of the image.
        if (listedItem.getUser_profile_pic().contains("user.png")) {
            rlt_char.setVisibility(View.VISIBLE);
            user_default.setVisibility(View.GONE);
            txtChar.setText(listedItem.getShort_name());
        } else {
            rlt_char.setVisibility(View.GONE);
            user_default.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(this, user_default, listedItem.getUser_profile_pic());
        }


        // Section headings come from localized strings looked up by key, not from the listing.
        tvForeSale.setText(preferenceManager.getJSONKeyStringObject("for_sale"));
        tvFeature.setText(preferenceManager.getJSONKeyStringObject("feature"));
        tvBrand.setText(preferenceManager.getJSONKeyStringObject("brands"));
        tvPurchaseYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year_"));
        tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location"));
        tvDesc.setText(preferenceManager.getJSONKeyStringObject("description_contact_finca_fragment"));
        tvCundition.setText(preferenceManager.getJSONKeyStringObject("condition"));
        tvSpeci.setText(preferenceManager.getJSONKeyStringObject("specification"));

        tvbrandname.setText(listedItem.getBuySellPostBrandName());
        tvfeatures.setText(listedItem.getBuySellPostFeatures());

        Tools.displayImageProfile(this, user_default, listedItem.getUser_profile_pic());
        tvfeatures.setText(listedItem.getBuySellPostFeatures());
        tvpurchaseyear.setText(listedItem.getBuySellPostManufacturingYear());
        tvClassifiedTitle.setText(listedItem.getBuySellPostTitle());
        // The price text is the stored currency string, one space, then the expected price; for
        // example "Rs" and "500" give "Rs 500".
        tvPrice.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + " " +
                listedItem.getBuySellPostExpectedPrice());
        tvUsername.setText(listedItem.getUserName());
        tvUserMobile.setText(listedItem.getUser_mobile_view());
        tvLocation.setText(listedItem.getLocation());
        tvdescription.setText(listedItem.getBuySellPostDescription());
        tvspecification.setText(listedItem.getBuySellPostSpecification());

        // Tapping the avatar opens the member profile by user id without the same-user or
        // same-society checks that tvUsername applies.
        user_default.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent=new Intent(AllBuySellDetailsActivity.this, NewMemberDetailsActivity.class);
                intent.putExtra("recidentId",listedItem.getUserId());
                startActivity(intent);
            }
        });

        // A null product type hides the condition card. The value "0" (case-insensitive) shows the
        // old-items label, and any other value shows the new-items label.
        if (listedItem.getProductType() != null) {
            cardCundition.setVisibility(View.VISIBLE);
            if (listedItem.getProductType().equalsIgnoreCase("0")) {
                tvcundition.setText(preferenceManager.getJSONKeyStringObject("old_items"));
            } else {
                tvcundition.setText(preferenceManager.getJSONKeyStringObject("new_items"));
            }
        }else {
            cardCundition.setVisibility(View.GONE);
        }

    }

    private void init() {

        // Full image URLs are built by prefixing getImageUrl() to each image name; for example
        // base B and name a.jpg give Ba.jpg.
        ArrayList<NewsFeedResponse.FeedImg> feedImagesArray = new ArrayList<NewsFeedResponse.FeedImg>();

        if (listedItem != null) {
            // Without an image list, no pager, dots, timer or listener is created, and handler and
            // swipeTimer stay null.
            if (listedItem.getImages() != null) {
                for (int i = 0; i < listedItem.getImages().size(); i++) {
                    ImagesArray.add(listedItem.getImages().get(i));
                    feedImagesArray.add(new NewsFeedResponse.FeedImg(listedItem.getImageUrl() + listedItem.getImages().get(i)));

                }

                mPager = findViewById(R.id.image1);
                // The counter starts at 1 because the pager opens on position 0.
                tvCount.setText("1");
                mPager.setAdapter(new MyDetailItemsAdapter(this, listedItem, feedImagesArray));
                setupPagerIndidcatorDots();
                // Index 0 exists only when there is at least one image. With an empty list, the dots array has
                // length 0.
                if (ivArrayDotsPager.length > 0) {
                    ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
                }
                NUM_PAGES = listedItem.getImages().size();
                // The handler uses the main looper because Timer runs its tasks on a background
                // thread, while the pager may only be changed on the UI thread.
                handler = new Handler(Looper.getMainLooper());
                Update = () -> autoScrollPage();

                // The first tick comes after 2000 ms and later ticks follow every 4000 ms; each
                // tick only posts Update to the handler.
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 2000, 4000);

                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onPageSelected(int position) {
                        // The counter is 1-based; for example, position 2 shows "3".
                        tvCount.setText("" + (position + 1));
                        // Every dot is reset before the selected one is marked, so only one dot
                        // shows as selected.
                        for (int i = 0; i < listedItem.getImages().size(); i++) {
                            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                        }
                        ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);
                        // Storing the next position makes the following auto-scroll tick continue
                        // from the page the user swiped to.
                        currentPage = position + 1;

                    }

                    @Override
                    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
            }
        }
    }

    // One auto-scroll tick: after the last page the counter is reset and this tick is skipped
    private void autoScrollPage() {
        // With 3 images, ticks show pages 0, 1 and 2 while currentPage goes to 1, 2 and 3. The
        // fourth tick sees 3 == NUM_PAGES, resets to 0 and scrolls nothing, and the fifth tick
        // shows page 0 again. With an empty image list, every tick takes this branch.
        if (currentPage == NUM_PAGES) {
            currentPage = 0;
            return;
        }
        mPager.setCurrentItem(currentPage++, true);
    }

    /**
     * A dot tap only restores that dot's full opacity; it does not change the pager page.
     */
    public static void onDotClick(View v) {
        resetDotAlpha(v);
    }

    private static void resetDotAlpha(View v) {
        v.setAlpha(1.0f);
    }

    @SuppressLint("SetTextI18n")
    private void setupPagerIndidcatorDots() {
        // The array length equals the image count, so with zero images no dots are added and
        // tvTotalCount keeps its layout text.
        ivArrayDotsPager = new ImageView[listedItem.getImages().size()];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            ivArrayDotsPager[i].setOnClickListener(v -> onDotClick(v));
            pager_dots.addView(ivArrayDotsPager[i]);
            pager_dots.bringToFront();
            tvTotalCount.setText("" + listedItem.getImages().size());
        }
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.ivCall)
    public void ivCall() {

        // The number is dialed only when public_mobile equals "0" (case-insensitive) and the
        // mobile is non-blank. Any other value, including null, shows the private-number dialog. A
        // "0" with a blank mobile does nothing.
        if (listedItem.getPublic_mobile() != null && listedItem.getPublic_mobile().equalsIgnoreCase("0")) {
            if (listedItem.getUserMobile() != null && listedItem.getUserMobile().trim().length() > 0) {
                Tools.callDialer(this, listedItem.getUserMobile());
            }
        } else {

            FincasysDialog dialog1 = new FincasysDialog(this, 3);
            dialog1.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
            dialog1.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog1.setCancelable(false);
            // The confirm button dismisses the dialog.
            dialog1.setConfirmClickListener(FincasysDialog::dismiss);
            dialog1.show();
        }
    }

    @OnClick(R.id.tvUsername)
    public void tvUsername() {
        // The profile opens only for a different user in the same society as the logged-in user;
        // tapping your own name, or a member of another society, does nothing.
        if (!listedItem.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
            if (listedItem.getSocietyId().equalsIgnoreCase(preferenceManager.getSocietyId())) {
                Intent intent=new Intent(AllBuySellDetailsActivity.this, NewMemberDetailsActivity.class);
                intent.putExtra("recidentId",listedItem.getUserId());
                intent.putExtra("recidentName",listedItem.getUserName());
                startActivity(intent);
            }
        }
    }

    /**
     * These three are assigned in init only when the listing has an image list, which is why
     * onDestroy checks them for null.
     */
    Handler handler;
    Runnable Update;
    Timer swipeTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handler and timer stay null when the listing had no image list. The timer is cancelled and
        // ticks already posted but not yet run are dropped here.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(Update);

        }
    }
}
