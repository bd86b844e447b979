/*
 * Builds its layout in code: a vertical LinearLayout inside a ScrollView, then fills it in order
 * from an OffersList taken out of the intent. The label words on the validity line come from
 * PreferenceManager's JSON strings. When the extra is missing, the screen stays empty rather than
 * closing.
 */
package com.daldalix.offer.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.offer.responses.StoreOfferResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

/**
 * One store offer, from the "storeOffer" extra: the store's picture and name, the offer, how long it
 * runs, its description and, when it has one, its coupon code.
 */
public class StoreOfferDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels. At density 2.0 that is 32px, and ten times that, 320px,
        // becomes the image height.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);

        Bundle bundle = getIntent().getExtras();
        // Returns null when there are no extras at all or no "storeOffer" entry. The cast needs
        // the sender to have stored an OffersList; any other Serializable type throws
        // ClassCastException.
        StoreOfferResponse.OffersList offer = bundle == null ? null : (StoreOfferResponse.OffersList) bundle.getSerializable("storeOffer");
        if (offer == null) {
            return;
        }
        ImageView storeImage = new ImageView(this);
        storeImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 10));
        Tools.displayImage(this, storeImage, offer.getStoreImageUrl());
        layout.addView(storeImage);
        addText(layout, offer.getStoreName(), 18);
        addText(layout, offer.getOfferName(), 16);
        // The labels and dates are joined with no separators added here, so any spacing must
        // already be in the label texts.
        addText(layout, preferenceManager.getJSONKeyStringObject("offer_valid_till") + offer.getStartDate()
                + preferenceManager.getJSONKeyStringObject("to") + offer.getEndDate(), 14);
        if (offer.getDescription() != null) {
            // The description is rendered as HTML and skipped when null. Html.fromHtml with a mode
            // flag needs API 24 or later.
            addText(layout, Html.fromHtml(offer.getDescription(), Html.FROM_HTML_MODE_COMPACT), 14);
        }
        // A code is shown only when it has more than one character after trimming: "  A " is
        // hidden, "AB" is shown.
        if (offer.getCouponCode() != null && offer.getCouponCode().trim().length() > 1) {
            addText(layout, offer.getCouponCode().trim(), 16);
        }
    }

    /**
     * Appends one TextView, sized in sp (setTextSize's default unit), so views stack in the order
     * of the calls.
     */
    private void addText(LinearLayout layout, CharSequence text, float size) {
        TextView textView = new TextView(this);
        textView.setTextSize(size);
        textView.setText(text);
        layout.addView(textView);
    }
}
