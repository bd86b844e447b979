/*
 * Shows one classified listing from the "listedItem" extra: the seller's picture or initials,
 * labels read from stored language strings, the listing's fields, and a swipeable picture pager
 * with page dots. Without the extra the screen closes at once. Tapping the phone icon opens the
 * dialer, tapping the seller's name may open their profile, and a long press on the title opens a
 * one-item report menu. The menu is kept in a field so onDestroy can close it.
 */
package com.daldalix.classified.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.daldalix.R;
import com.daldalix.classified.adapter.AllItemsDetailsAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.networkResponce.OtherClassifiedItemsResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;

/**
 * Another member's classified listing ("listedItem"): its pictures, price, details and seller. The
 * seller can be called or their profile opened; a long press on the title offers to report it.
 */
public class AllClassifiedItemDetailsActivity extends AppCompatActivity {

    OtherClassifiedItemsResponse.ListedItem listedItem;
    private PreferenceManager preferenceManager;
    private PowerMenu powerMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_details_new);
        preferenceManager = new PreferenceManager(this);
        Bundle bundle = getIntent().getExtras();
        // The listing comes as a serializable extra; a missing bundle or key leaves it null.
        listedItem = bundle == null ? null : (OtherClassifiedItemsResponse.ListedItem) bundle.getSerializable("listedItem");
        if (listedItem == null) {
            finish();
            // Returns before any view is filled, because every step after this one reads the
            // listing.
            return;
        }
        fillDetails();
        showImages();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.ivCall).setOnClickListener(v -> {
            // A missing or blank number does nothing on tap.
            if (listedItem.getUserMobile() != null && !listedItem.getUserMobile().trim().isEmpty()) {
                Tools.callDialer(this, listedItem.getUserMobile());
            }
        });
        findViewById(R.id.tvUsername).setOnClickListener(v -> openSeller());
        findViewById(R.id.tvClassifiedTitle).setOnLongClickListener(v -> {
            // A new menu is built on each long press and kept in the field, so the latest one is
            // closed in onDestroy.
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report"), false))
                    .setOnMenuItemClickListener(new ClassifiedResultListener(this))
                    .build();
            powerMenu.showAsDropDown(v);
            return true;
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void fillDetails() {
        // A missing picture, or a path holding "user.png", counts as the default picture; the
        // initials circle is shown in its place.
        boolean defaultPicture = listedItem.getUser_profile_pic() == null || listedItem.getUser_profile_pic().contains("user.png");
        findViewById(R.id.rlt_char).setVisibility(defaultPicture ? View.VISIBLE : View.GONE);
        findViewById(R.id.user_default).setVisibility(defaultPicture ? View.GONE : View.VISIBLE);
        if (defaultPicture) {
            setText(R.id.txtChar, listedItem.getShort_name());
        } else {
            Tools.displayImageProfile(this, findViewById(R.id.user_default), listedItem.getUser_profile_pic());
        }
        setText(R.id.tvForeSale, preferenceManager.getJSONKeyStringObject("for_sale"));
        setText(R.id.tvFeature, preferenceManager.getJSONKeyStringObject("feature"));
        setText(R.id.tvBrand, preferenceManager.getJSONKeyStringObject("brands"));
        setText(R.id.tvPurchaseYear, preferenceManager.getJSONKeyStringObject("purchase_year_"));
        setText(R.id.tvLocationTitle, preferenceManager.getJSONKeyStringObject("location"));
        setText(R.id.tvDesc, preferenceManager.getJSONKeyStringObject("description_contact_finca_fragment"));
        setText(R.id.tvCundition, preferenceManager.getJSONKeyStringObject("condition"));
        ((TextView) findViewById(R.id.tvSpeci)).setHint(preferenceManager.getJSONKeyStringObject("specification") + " : ");
        setText(R.id.tvbrandname, listedItem.getClassifiedBrandName());
        setText(R.id.tvfeatures, listedItem.getClassifiedFeatures());
        setText(R.id.tvpurchaseyear, listedItem.getClassifiedManufacturingYear());
        setText(R.id.tvClassifiedTitle, listedItem.getClassifiedAddTitle());
        // Currency, a space, then the price as sent by the server.
        setText(R.id.tvPrice, preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + listedItem.getClassifiedExpectedPrice());
        setText(R.id.tvUsername, listedItem.getUserName());
        // The country code goes straight before the number with no separator; with no number the
        // field is left blank.
        setText(R.id.tvUserMobile, listedItem.getUserMobile() == null || listedItem.getUserMobile().trim().isEmpty() ? ""
                : preferenceManager.getKeyValueString(VariableBag.Country_Code) + listedItem.getUserMobile());
        setText(R.id.tvLocation, listedItem.getLocation());
        setText(R.id.tvdescription, listedItem.getClassifiedDescribeSelling());
        setText(R.id.tvspecification, listedItem.getClassifieldSpecification());
        // "0" is a used item, anything else a new one; without a type the condition is not shown.
        findViewById(R.id.cardCundition).setVisibility(listedItem.getProductType() == null ? View.GONE : View.VISIBLE);
        if (listedItem.getProductType() != null) {
            setText(R.id.tvcundition, preferenceManager.getJSONKeyStringObject(
                    listedItem.getProductType().equalsIgnoreCase("0") ? "old_items" : "new_items"));
        }
    }

    /** The pictures in a pager with one dot each; the dot of the page shown is highlighted. */
    private void showImages() {
        // Without pictures the pager, dots and counters keep their layout defaults.
        if (listedItem.getImages() == null || listedItem.getImages().isEmpty()) {
            return;
        }
        ArrayList<NewsFeedResponse.FeedImg> feedImgs = new ArrayList<>();
        for (String image : listedItem.getImages()) {
            // Each picture name is joined to the listing's image URL to make a full address.
            feedImgs.add(new NewsFeedResponse.FeedImg(listedItem.getImageUrl() + image));
        }
        // The counter reads "1 / n", where n is the number of pictures, because the pager opens on
        // its first page.
        setText(R.id.tvCount, "1");
        setText(R.id.tvTotalCount, String.valueOf(feedImgs.size()));
        LinearLayout dots = findViewById(R.id.pager_dots);
        ImageView[] dotViews = new ImageView[feedImgs.size()];
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(5, 0, 5, 0);
            dots.addView(dotViews[i], params);
            // The first dot starts highlighted to match the first page.
            dotViews[i].setImageResource(i == 0 ? R.drawable.page_indicator_selected : R.drawable.page_indicator_unselected);
        }
        ViewPager pager = findViewById(R.id.image1);
        pager.setAdapter(new AllItemsDetailsAdapter(this, listedItem, feedImgs));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0, so page 2 shows "3".
                setText(R.id.tvCount, String.valueOf(position + 1));
                for (int i = 0; i < dotViews.length; i++) {
                    dotViews[i].setImageResource(i == position ? R.drawable.page_indicator_selected : R.drawable.page_indicator_unselected);
                }
            }
        });
    }

    /** The seller's profile opens for another member of this society. */
    private void openSeller() {
        // Both conditions must hold: the seller is not the user and belongs to the user's society.
        // Otherwise a tap on the name does nothing.
        if (!listedItem.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())
                && listedItem.getSocietyId().equalsIgnoreCase(preferenceManager.getSocietyId())) {
            Intent intent = new Intent(this, NewMemberDetailsActivity.class);
            intent.putExtra("recidentId", listedItem.getUserId());
            intent.putExtra("recidentName", listedItem.getUserName());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a report menu still open, so its popup does not outlive the screen.
        if (powerMenu != null) {
            powerMenu.dismiss();
        }
        super.onDestroy();
    }
}
