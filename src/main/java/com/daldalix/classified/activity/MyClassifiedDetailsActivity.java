/*
 * Shows the details of one of the user's own classified listings, which arrives as the
 * serializable extra "listedItem". onCreate binds the views, reads the extra, then calls
 * fillDetails for labels and values and init for the image slider, in that order. Labels come from
 * JSON strings stored in PreferenceManager, and values come from the listing. When the listing has
 * images, a Timer fires every four seconds on a background thread and posts a runnable to the main
 * looper that moves the ViewPager forward. Page changes update the counter, the dots and the next
 * page index. onDestroy stops both the timer and any runnable still queued.
 */
package com.daldalix.classified.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.daldalix.classified.adapter.MyDetailItemsAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.MyClassifiedItemsResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"NewApi", "NonConstantResourceId"})
public class MyClassifiedDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvUserMobile)
    TextView tvUserMobile;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvdescription)
    TextView tvdescription;
    @BindView(R.id.tvspecification)
    TextView tvspecification;
    @BindView(R.id.tvcundition)
    TextView tvcundition;
    @BindView(R.id.cardCundition)
    CardView cardCundition;
    @BindView(R.id.tvClassifiedTitle)
    TextView tvClassifiedTitle;
    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    @BindView(R.id.pager_dots)
    LinearLayout pager_dots;
    @BindView(R.id.user_default)
    CircularImageView user_default;
    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;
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
    @BindView(R.id.tvbrandname)
    TextView tvbrandname;
    @BindView(R.id.tvfeatures)
    TextView tvfeatures;
    @BindView(R.id.tvpurchaseyear)
    TextView tvpurchaseyear;


    // Holds the raw image names from the listing; init fills it alongside the full-URL list.
    private final ArrayList<String> ImagesArray = new ArrayList<>();
    // NUM_PAGES and currentPage are static, so every instance of this activity shares them.
    private static int NUM_PAGES;
    private ViewPager mPager;
    private static int currentPage = 0;
    private MyClassifiedItemsResponse.ListedItem listedItem;
    // One dot per image, indexed the same as the pager positions.
    private ImageView[] ivArrayDotsPager;
    // handler, Update and timer are created only in init when images exist, so they can stay null.
    Handler handler;
    Runnable Update;
    private Timer timer;

    PreferenceManager preferenceManager;

    @SuppressLint({"NewApi", "NonConstantResourceId"})
    private void fillDetails() {
        // A picture path containing "user.png" counts as no photo, so an initials bubble with the
        // short name is shown instead. Only one of the two avatar views is visible at a time.
        if (listedItem.getUser_profile_pic().contains("user.png")) {
            rlt_char.setVisibility(View.VISIBLE);
            user_default.setVisibility(View.GONE);
            txtChar.setText(listedItem.getShort_name());
        } else {
            rlt_char.setVisibility(View.GONE);
            user_default.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(MyClassifiedDetailsActivity.this, user_default, listedItem.getUser_profile_pic());
        }
        tvForeSale.setText(preferenceManager.getJSONKeyStringObject("for_sale"));
        tvFeature.setText(preferenceManager.getJSONKeyStringObject("feature"));
        tvBrand.setText(preferenceManager.getJSONKeyStringObject("brands"));
        tvPurchaseYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year_"));
        tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location"));
        tvDesc.setText(preferenceManager.getJSONKeyStringObject("description_contact_finca_fragment"));
        tvCundition.setText(preferenceManager.getJSONKeyStringObject("condition"));
        // Set as a hint rather than as text, with " : " appended, so tvSpeci shows for example
        // "Specification : " until text is set.
        tvSpeci.setHint(preferenceManager.getJSONKeyStringObject("specification") + " : ");

        tvbrandname.setText(listedItem.getClassifiedBrandName());
        tvfeatures.setText(listedItem.getClassifiedFeatures());
        tvpurchaseyear.setText(listedItem.getClassifiedManufacturingYear());
        tvClassifiedTitle.setText(listedItem.getClassifiedAddTitle());
        // Currency, one space, then the price; a stored currency "$" and price "250" give "$ 250".
        tvPrice.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + listedItem.getClassifiedExpectedPrice());
        tvUsername.setText(listedItem.getUserName());
        // The country code is prepended with no separator; a missing number leaves the field empty.
        tvUserMobile.setText(listedItem.getUserMobile() == null || listedItem.getUserMobile().trim().isEmpty() ? ""
                : preferenceManager.getKeyValueString(VariableBag.Country_Code) + listedItem.getUserMobile());
        tvLocation.setText(listedItem.getLocation());
        tvdescription.setText(listedItem.getClassifiedDescribeSelling());
        tvspecification.setText(listedItem.getClassifieldSpecification());
        // A null product type hides the condition card. "0" in any case shows the old-item label,
        // and any other value shows the new-item label.
        if (listedItem.getProductType() != null) {
            cardCundition.setVisibility(View.VISIBLE);
            if (listedItem.getProductType().equalsIgnoreCase("0")) {
                tvcundition.setText(preferenceManager.getJSONKeyStringObject("old_items"));

            } else {
                tvcundition.setText(preferenceManager.getJSONKeyStringObject("new_items"));

            }
        } else {
            cardCundition.setVisibility(View.GONE);
        }

    }

    private void init() {
        // Each FeedImg gets the listing's image_url prefix joined to the image name with no
        // separator, so "base/" plus "a.jpg" gives "base/a.jpg".
        ArrayList<NewsFeedResponse.FeedImg> feedImgs = new ArrayList<>();
        if (listedItem != null && listedItem.getImages() != null) {
            for (int i = 0; i < listedItem.getImages().size(); i++) {
                ImagesArray.add(listedItem.getImages().get(i));
                feedImgs.add(new NewsFeedResponse.FeedImg(listedItem.getImage_url() + listedItem.getImages().get(i)));
            }
            // The first page is shown at start, so the counter begins at one-based "1".
            tvCount.setText("1");
            mPager = findViewById(R.id.image1);
            mPager.setAdapter(new MyDetailItemsAdapter(MyClassifiedDetailsActivity.this, listedItem, feedImgs));
            // The dots must exist before the first one is marked as selected on the next line.
            setupPagerIndidcatorDots();
            ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
            NUM_PAGES = listedItem.getImages().size();
            // The handler is bound to the main looper so the pager is only touched on the UI
            // thread, even though the Timer runs its own thread.
            handler = new Handler(Looper.getMainLooper());
            // Advances the slider one page per tick, wrapping back to the start
            Update = () -> {
                // Trace with 3 images: ticks show pages 0, 1 and 2 and leave currentPage at 3. The
                // next tick only resets it to 0 without moving, and the tick after that scrolls
                // back to page 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    return;
                }
                mPager.setCurrentItem(currentPage++, true);
            };

            timer = new Timer();
            // The first tick comes after 2000 ms and then one every 4000 ms until the timer is
            // cancelled.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2000, 4000);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so the counter adds one.
                    tvCount.setText("" + (position + 1));
                    // Clears every dot before marking the current one, so exactly one dot shows as
                    // selected.
                    for (int i = 0; i < listedItem.getImages().size(); i++) {
                        ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                    }
                    ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);
                    // After a manual swipe, the auto-advance goes on from the page after the one
                    // the user chose.
                    currentPage = position + 1;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    @SuppressLint("SetTextI18n")
    private void setupPagerIndidcatorDots() {
        // Sized to the image count; the total label is rewritten on each pass but always ends as
        // that same count.
        ivArrayDotsPager = new ImageView[listedItem.getImages().size()];
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 5 on the left and 5 on the right, not density-scaled.
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            // A tap only sets the dot's alpha to 1; it does not change the page.
            ivArrayDotsPager[i].setOnClickListener(view -> view.setAlpha(1));
            pager_dots.addView(ivArrayDotsPager[i]);
            // Raises the dots row in drawing order so it stays visible over the pager.
            pager_dots.bringToFront();
            tvTotalCount.setText("" + listedItem.getImages().size());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_details_new);
        ButterKnife.bind(this);
        // Must be created before fillDetails, which reads labels, currency and country code from
        // it.
        preferenceManager = new PreferenceManager(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, listedItem stays null.
            listedItem = (MyClassifiedItemsResponse.ListedItem) bundle.getSerializable("listedItem");

        }
        // fillDetails runs before init, so the text fields are filled before the slider and its
        // timer start.
        fillDetails();
        init();

    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.ivCall)
    public void ivCall() {
        // Dials the stored number without the country code that the displayed number has, and only
        // when it is not blank.
        if (listedItem.getUserMobile() != null && listedItem.getUserMobile().trim().length() > 0) {
            Tools.callDialer(MyClassifiedDetailsActivity.this, listedItem.getUserMobile());
        }
    }

    @OnClick(R.id.tvUsername)
    public void tvUsername() {
        // Does nothing for the user's own listing; it opens the member profile only when the
        // owner's society matches the current one. Both comparisons ignore case.
        if (!(listedItem.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId()))) {
            if (listedItem.getSocietyId().equalsIgnoreCase(preferenceManager.getSocietyId())) {
                Intent intent = new Intent(this, NewMemberDetailsActivity.class);
                intent.putExtra("recidentId", listedItem.getUserId());
                intent.putExtra("recidentName", listedItem.getUserName());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks, and removeCallbacks drops an Update already posted but
        // not yet run, so the pager is not touched after destruction.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(Update);
        }
    }

}
