/*
 * Shows one offer passed in through the launching intent. onCreate reads the serialized offer
 * under the "categoryOffer" extra, fills the image, name, validity range, HTML description and
 * optional coupon row, and keeps the offer in storeOffer. The click handlers wired by the view
 * binding then read that same storeOffer to open the offer URL in an external app or to copy the
 * coupon code to the clipboard. Labels and toast texts come from PreferenceManager lookups by key
 * rather than from string resources, and both the toolbar back icon and the system back press end
 * in finish().
 */
package com.daldalix.offer.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.offer.RestClientOffer;
import com.daldalix.offer.responses.CategoryOfferListResponse;
import com.daldalix.utils.DateFormatUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.ParseException;
import java.util.Date;

@SuppressLint({})
public class CategoryOfferDetailsActivity extends AppCompatActivity {
    
    @BindView(R.id.cardViewOffer)
    CardView cardViewOffer;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llToolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivStoreImage)
    ImageView ivStoreImage;
    @BindView(R.id.tvViewOffer)
    TextView tvViewOffer;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvOfferValidity)
    TextView tvOfferValidity;
    @BindView(R.id.tvOfferName)
    TextView tvOfferName;
    @BindView(R.id.tvOfferCategory)
    TextView tvOfferCategory;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.relLayTop)
    RelativeLayout relLayTop;
    @BindView(R.id.llBottomShadow)
    LinearLayout llBottomShadow;
    @BindView(R.id.relLayData)
    RelativeLayout relLayData;
    @BindView(R.id.tvCouponCode)
    TextView tvCouponCode;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;
    private RestCall restCall;
    private Tools tools;
    private PreferenceManager preferenceManager;
    CategoryOfferListResponse.OffersList storeOffer;
    private boolean isNewIntent = true;
    Bundle bundle;

    // Parses the string with the input format from DateFormatUtils and rewrites it with the output
    // format. Below API 24, or when parsing fails, it returns an empty string, so the validity
    // line then shows only its two labels.
    public static String getFormattedDate(String date) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Date parsedDate = DateFormatUtils.getInputDateFormat().parse(date);
                return DateFormatUtils.getOutputDateFormat().format(parsedDate);
            }
            // Date formatting requires API 24
            return "";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @OnClick(R.id.cardViewOffer)
    public void cardViewOffer() {
        try {
            // A URL must be non-null and longer than one character to be opened. An empty or
            // one-character value falls through to the "link not available" toast.
            if (storeOffer.getOfferUrl() != null && storeOffer.getOfferUrl().length() > 1) {
                // This is the standard VIEW action, so the system picks the app that opens the
                // parsed URI. If no app can handle it, the exception is caught below and only
                // printed.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(storeOffer.getOfferUrl()));
                startActivity(intent);
                return;
            }
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("offer_link_not_available"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.ivCopy)
    public void ivCopy() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label and carries the raw coupon code, not the trimmed text shown in
            // tvCouponCode.
            ClipData clip = ClipData.newPlainText(null, storeOffer.getCouponCode());
            // getSystemService can return null; in that case the user sees the "failed" toast
            // instead of the copied confirmation.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, preferenceManager.getJSONKeyStringObject("coupon_code_copied"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("failed"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_offer_details);
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view. The setText calls below rely on the fields it fills.
        ButterKnife.bind(this);
        tools = new Tools(this);
        Tools.setSystemBarColor(this);

        preferenceManager = new PreferenceManager(this);
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);

        tvViewOffer.setText(preferenceManager.getJSONKeyStringObject("view_offer"));
        tvDescription.setText(preferenceManager.getJSONKeyStringObject("description"));
        // The empty Bundle is replaced at once by the intent extras, which are null when none were
        // passed; then no offer fields are filled and storeOffer stays null.
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            storeOffer = (CategoryOfferListResponse.OffersList) bundle.getSerializable("categoryOffer");
            if (storeOffer != null) {
                Tools.displayImage(this, ivStoreImage, storeOffer.getStoreImageUrl());
                tvOfferCategory.setText(storeOffer.getStoreName());
                tvOfferCategory.setVisibility(View.GONE);
                tvOfferName.setText(storeOffer.getOfferName());
                // Joins four parts in order: the "offer_valid_till" label, the formatted start
                // date, the "to" label, and the formatted end date. No spaces are added, so any
                // spacing must come from the label texts.
                tvOfferValidity.setText(preferenceManager.getJSONKeyStringObject("offer_valid_till") + getFormattedDate(storeOffer.getStartDate()) + preferenceManager.getJSONKeyStringObject("to") + getFormattedDate(storeOffer.getEndDate()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    webViewDescription.loadData(storeOffer.getDescription(), "text/html; charset=UTF-8", null);
                } else {
                    webViewDescription.loadData(storeOffer.getDescription(), "text/html; charset=UTF-8", null);
                }
                // The coupon row is shown only for a code that is non-null, not blank, and longer
                // than one character before trimming. For example, " A" has length 2 and shows as
                // "A". Otherwise its visibility is left as the layout sets it.
                if (storeOffer.getCouponCode() != null && !storeOffer.getCouponCode().trim().isEmpty() && storeOffer.getCouponCode().length() > 1) {
                    llCoupon.setVisibility(View.VISIBLE);
                    tvCouponCode.setText(storeOffer.getCouponCode().trim());
                }
            }
        }

        // Sends the system back press through ivBack, so both exits share the same finish() path.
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
        isNewIntent = true;
    }
}
