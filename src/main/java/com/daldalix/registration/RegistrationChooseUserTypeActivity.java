/*
 * Screen where a new user picks owner or tenant before choosing a block. It reads society and
 * connection settings from the launching intent and keeps the chosen kind in type, "0" for owner
 * and "1" for tenant, as the two cards are tapped. On Next it forwards all of it to
 * SelectBlockRegistrationActivity. Labels come from preferenceManager text keys, and the activity
 * stores itself in Delegate so other code can reach it.
 */
package com.daldalix.registration;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

public class RegistrationChooseUserTypeActivity extends BaseActivityClass {
    /**
     * Connection settings taken from the launching intent and passed on unchanged to the next
     * screen.
     */
    String apiKey;
    String baseUrl;
    @BindView(com.daldalix.R.id.chooseUserActivityBtnNext)
    Button chooseUserActivityBtnNext;
    @BindView(com.daldalix.R.id.chooseUserActivityImgOwner)
    ImageView chooseUserActivityImgOwner;
    @BindView(com.daldalix.R.id.chooseUserActivityImgSelectOwner)
    ImageView chooseUserActivityImgSelectOwner;
    @BindView(com.daldalix.R.id.chooseUserActivityImgSelectTenant)
    ImageView chooseUserActivityImgSelectTenant;
    @BindView(com.daldalix.R.id.chooseUserActivityImgTenant)
    ImageView chooseUserActivityImgTenant;
    @BindView(com.daldalix.R.id.chooseUserActivityOwner)
    RelativeLayout chooseUserActivityOwner;
    @BindView(com.daldalix.R.id.chooseUserActivityRented)
    RelativeLayout chooseUserActivityRented;
    @BindView(com.daldalix.R.id.chooseUserActivityTvOwner)
    TextView chooseUserActivityTvOwner;
    @BindView(com.daldalix.R.id.chooseUserActivityTvSelectType)
    TextView chooseUserActivityTvSelectType;
    @BindView(com.daldalix.R.id.chooseUserActivityTvTenant)
    TextView chooseUserActivityTvTenant;
    /**
     * Filled from extras and forwarded; both stay null until onViewReady reads the intent.
     */
    String societyAddress;
    String societyId;
    boolean isAddMore = false;
    boolean isAddMoreUnit = false;
    /**
     * These defaults hold only when the intent has no extras; with extras, a missing isSociety key
     * becomes false, not true.
     */
    boolean isSociety = true;
    /**
     * type starts as owner ("0"), so Next sends owner even if no card was tapped, and from "1"
     * makes Next finish this screen.
     */
    String type = "0";
    String from = "0";


    /**
     * Sets the four visible labels from text stored in preferenceManager under fixed keys.
     */
    private void setData() {
        chooseUserActivityTvSelectType.setText(preferenceManager.getJSONKeyStringObject("select_type"));
        chooseUserActivityTvOwner.setText(preferenceManager.getJSONKeyStringObject("owner"));
        chooseUserActivityTvTenant.setText(preferenceManager.getJSONKeyStringObject("tenant"));
        chooseUserActivityBtnNext.setText(preferenceManager.getJSONKeyStringObject("next"));
    }


    @Override
    public int getContentView() { return com.daldalix.R.layout.activity_choose_user_type;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Static reference to the live instance, set each time the view is ready.
        Delegate.chooseUserTypeActivity = this;
        Tools.setSystemBarColor(this, com.daldalix.R.color.colorPrimary);

        android.os.Bundle extras = getIntent().getExtras();
        if (extras != null) {
            societyId = extras.getString("societyId");
            baseUrl = extras.getString("baseUrl");
            apiKey = extras.getString("apiKey");
            isAddMore = extras.getBoolean("isAddMore", false);
            isAddMoreUnit = extras.getBoolean("isAddMoreUnit", false);
            isSociety = extras.getBoolean("isSociety", false);
            societyAddress = extras.getString("societyAddress", "");
            // from defaults to "0", so a missing key never leaves it null for the equalsIgnoreCase
            // check on Next.
            from = extras.getString("from", "0");
        } else {
            // Finishing does not stop this method: setData and the Next listener below still run,
            // with fields at their defaults.
            finish();
        }
        setData();

      chooseUserActivityBtnNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // All settings travel as extras, and type carries the card tapped last.
                Intent intent = new Intent(RegistrationChooseUserTypeActivity.this, SelectBlockRegistrationActivity.class);
                intent.putExtra("societyId", societyId);
                intent.putExtra("type", type);
                intent.putExtra("from", from);
                intent.putExtra("baseUrl", baseUrl);
                intent.putExtra("apiKey", apiKey);
                intent.putExtra("isAddMore", isAddMore);
                intent.putExtra("isSociety", isSociety);
                intent.putExtra("isAddMoreUnit", isAddMoreUnit);
                intent.putExtra("societyAddress", societyAddress);
                startActivity(intent);
                // Only an add-more flow or from "1" closes this screen; with from "0" and
                // isAddMore false it stays under the block screen, so Back returns here.
                if (isAddMore || from.equalsIgnoreCase("1")) {
                    finish();
                }
            }
        });
    }

    /**
     * Owner card tap, bound by ButterKnife to a view id: sets type "0", highlights the owner card
     * with the primary color and a check mark, and greys out the tenant card.
     */
    @OnClick({2131363020})
    public void chooseUserActivityOwner() {
        type = "0";
        this.chooseUserActivityOwner.setBackgroundResource(com.daldalix.R.drawable.bg_border_select_user_type_login);
        this.chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, com.daldalix.R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, com.daldalix.R.color.colorPrimary));
        this.chooseUserActivityImgSelectOwner.setImageResource(com.daldalix.R.drawable.ic_checked_primary);
        this.chooseUserActivityRented.setBackgroundColor(ContextCompat.getColor(this, com.daldalix.R.color.white));
        this.chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, com.daldalix.R.color.grey_40), PorterDuff.Mode.SRC_IN);
        this.chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, com.daldalix.R.color.grey_40));
        this.chooseUserActivityImgSelectTenant.setImageResource(com.daldalix.R.drawable.circle_grey_40);
    }

    /**
     * Mirror of the owner handler: sets type "1", highlights the tenant card and greys out the
     * owner card.
     */
    @OnClick({2131363021})
    public void chooseUserActivityRented() {
        type = "1";
        this.chooseUserActivityOwner.setBackgroundColor(ContextCompat.getColor(this, com.daldalix.R.color.white));
        this.chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, com.daldalix.R.color.grey_40), PorterDuff.Mode.SRC_IN);
        this.chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, com.daldalix.R.color.grey_40));
        this.chooseUserActivityImgSelectOwner.setImageResource(com.daldalix.R.drawable.circle_grey_40);
        this.chooseUserActivityRented.setBackgroundResource(com.daldalix.R.drawable.bg_border_select_user_type_login);
        this.chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, com.daldalix.R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, com.daldalix.R.color.colorPrimary));
        this.chooseUserActivityImgSelectTenant.setImageResource(com.daldalix.R.drawable.ic_checked_primary);
    }
}
