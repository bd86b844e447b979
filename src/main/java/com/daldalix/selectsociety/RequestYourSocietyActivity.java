/*
 * Collects a contact's details for a society request, checks them in a fixed order, and posts them
 * as text parts to a request endpoint. onViewReady sets up the toolbar and reads an optional name
 * from the launching intent. It fills hints and labels with text looked up by key and attaches the
 * radio and save listeners. The radio group keeps feedback_type current, and the save handler
 * calls callApi only after every check passes. callApi runs the request on an I/O thread, then
 * switches back to the UI thread to dismiss the loader, clear the form on success and show the
 * server's message.
 */
package com.daldalix.selectsociety;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.NoGifEditText;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RequestYourSocietyActivity extends BaseActivityClass {
    @BindView(R.id.addRequestActivityCcp)
    CountryCodePicker addRequestActivityCcp;
    @BindView(R.id.contactsFincasysEtName)
    FincasysEditText contactsFincasysEtName;
    @BindView(R.id.contactsFincasysEtMobile)
    FincasysEditText contactsFincasysEtMobile;
    @BindView(R.id.contactsFincasysEtEmail)
    FincasysEditText contactsFincasysEtEmail;
    @BindView(R.id.contactsFincasysEtLocationName)
    FincasysEditText contactsFincasysEtLocationName;
    @BindView(R.id.contactsFincasysEtBusinessName)
    FincasysEditText contactsFincasysEtBusinessName;
    @BindView(R.id.contactsFincasysEtFeedbackMassage)
    NoGifEditText contactsFincasysEtFeedbackMassage;
    @BindView(R.id.contactsFincasysBtnFeedBackSave)
    FincasysButton contactsFincasysBtnFeedBackSave;
    @BindView(R.id.contactsFincasysEtAssocoationName)
    FincasysEditText contactsFincasysEtAssocoationName;
    @BindView(R.id.rg_feedback_type)
    RadioGroup rg_feedback_type;
    @BindView(R.id.rb_sales_inquiry)
    RadioButton rb_sales_inquiry;
    @BindView(R.id.rb_app_support)
    RadioButton rb_app_support;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Sent as its own part in every request; stays empty unless the launching intent carries
     * extras, in which case it takes the "asn_name" extra.
     */
    String asn_name = "";
    /**
     * Starts as "3", the value the sales inquiry choice sets, and is rewritten by the radio
     * listener; "0" is sent when app support is checked.
     */
    String feedback_type = "3";

    @Override
    public int getContentView() {
        return R.layout.activity_request_your_society;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // requireNonNull fails fast if setSupportActionBar did not yield an action bar, and the
        // next two calls rely on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("request_your_society"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asn_name = extras.getString("asn_name");
        }

        // A trailing "*" marks the fields the save handler requires; email and the message get no
        // star because they may be left empty.
        contactsFincasysEtName.setHint(preferenceManager.getJSONKeyStringObject("contact_person_name") + "*");
        contactsFincasysEtMobile.setHint(preferenceManager.getJSONKeyStringObject("contact_person_mobile") + "*");
        contactsFincasysEtEmail.setHint(preferenceManager.getJSONKeyStringObject("contact_person_email"));
        contactsFincasysEtAssocoationName.setHint(preferenceManager.getJSONKeyStringObject("society_name") + "*");
        contactsFincasysEtFeedbackMassage.setHint(preferenceManager.getJSONKeyStringObject("address_remark_message"));
        contactsFincasysEtBusinessName.setHint(preferenceManager.getJSONKeyStringObject("your_business_name") + "*");
        contactsFincasysEtLocationName.setHint(preferenceManager.getJSONKeyStringObject("location") + "*");

        rb_sales_inquiry.setText(preferenceManager.getJSONKeyStringObject("sales_inquiry"));
        rb_app_support.setText(preferenceManager.getJSONKeyStringObject("app_support"));

        // Any id other than the two buttons, including -1 when the check is cleared, falls back to
        // "3".
        rg_feedback_type.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_sales_inquiry)
                feedback_type = "3";
            else if (i == R.id.rb_app_support)
                feedback_type = "0";
            else
                feedback_type = "3";
        });

        contactsFincasysBtnFeedBackSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run top to bottom and stop at the first failure, which gets an error
                // message and focus; each field that passes has its old error cleared.
                if (Objects.requireNonNull(contactsFincasysEtName.getText()).length() > 0) {
                    contactsFincasysEtName.setError(null);
                    // Mobile must be at least 8 characters: "12345678" passes and "1234567" fails.
                    // Nothing beyond length is checked.
                    if (contactsFincasysEtMobile.getText().length() > 7) {
                        contactsFincasysEtMobile.setError(null);
                        // The association, business and location names each need at least 3
                        // characters, so "Abc" passes and "Ab" fails.
                        if (Objects.requireNonNull(contactsFincasysEtAssocoationName.getText()).length() > 2) {
                            contactsFincasysEtAssocoationName.setError(null);
                            if (contactsFincasysEtBusinessName.getText().length() > 2) {
                                contactsFincasysEtBusinessName.setError(null);
                                if (contactsFincasysEtLocationName.getText().length() > 2) {
                                    contactsFincasysEtLocationName.setError(null);
                                    // Email is optional: an empty field goes straight to callApi,
                                    // while any text must pass Tools.isValidEmail after trimming.
                                    if (contactsFincasysEtEmail.getText().toString().equals("")) {
                                        callApi();
                                    } else if (Tools.isValidEmail(contactsFincasysEtEmail.getText().toString().trim())) {
                                        callApi();
                                    } else {
                                        contactsFincasysEtEmail.requestFocus();
                                        contactsFincasysEtEmail.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                                    }
                                } else {
                                    contactsFincasysEtLocationName.setError(preferenceManager.getJSONKeyStringObject("please_enter_location_name"));
                                    contactsFincasysEtLocationName.requestFocus();
                                }
                            } else {
                                contactsFincasysEtBusinessName.setError(preferenceManager.getJSONKeyStringObject("please_enter_business_name"));
                                contactsFincasysEtBusinessName.requestFocus();
                            }
                        } else {
                            contactsFincasysEtAssocoationName.setError(preferenceManager.getJSONKeyStringObject("please_enter_your_association_name"));
                            contactsFincasysEtAssocoationName.requestFocus();
                        }
                    } else {
                        contactsFincasysEtMobile.setError(preferenceManager.getJSONKeyStringObject("please_enter_your_contact_mobile_number"));
                        contactsFincasysEtMobile.requestFocus();
                    }
                } else {
                    contactsFincasysEtName.setError(preferenceManager.getJSONKeyStringObject("please_enter_your_contact_name"));
                    contactsFincasysEtName.requestFocus();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard before closing, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends fourteen text/plain parts, matched to the request method by position, so reordering
     * these arguments changes which value lands in which field.
     */
    private void callApi() {
        // The loader shown here is dismissed in onNext once a response arrives.
        tools.showLoading();
        // The mobile number and the picker's country code go as separate parts. The device part is
        // built from Build fields, e.g. brand "google" and manufacturer "Google" give "Android
        // (google-Google)".
        callCommonUrl.request_society(
                RequestBody.create("request_society", MediaType.get("text/plain")),
                RequestBody.create(asn_name, MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtAssocoationName.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtName.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtEmail.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtBusinessName.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtLocationName.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtMobile.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(addRequestActivityCcp.getSelectedCountryCodeWithPlus(), MediaType.get("text/plain")),
                RequestBody.create(contactsFincasysEtFeedbackMassage.getText().toString(), MediaType.get("text/plain")),
                RequestBody.create(feedback_type, MediaType.get("text/plain")),
                RequestBody.create("Android (" + Build.BRAND + "-" + Build.MANUFACTURER + ")", MediaType.get("text/plain")),
                RequestBody.create("8", MediaType.get("text/plain")),
                RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain")))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    // Nothing to do on completion, because onNext already handled the response.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // observeOn moves callbacks to a new thread, so UI work is posted back
                        // with runOnUiThread; the error path hands the throwable to
                        // tools.somethingWentWrong.
                        runOnUiThread(() -> tools.somethingWentWrong(e));
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        runOnUiThread(() -> {
                            tools.dismissLoading();
                            // Fields are cleared only on a success status. The radio choice,
                            // country code and asn_name keep their values for another request.
                            if (response.isResponseStatus()) {
                                contactsFincasysEtName.setText("");
                                contactsFincasysEtMobile.setText("");
                                contactsFincasysEtEmail.setText("");
                                contactsFincasysEtBusinessName.setText("");
                                contactsFincasysEtLocationName.setText("");
                                contactsFincasysEtFeedbackMassage.setText("");
                                contactsFincasysEtAssocoationName.setText("");
                            }
                            // Shown for both outcomes, so the server's text also explains a failed
                            // request.
                            tools.showToastLong(response.getResponseMsg());
                        });
                    }
                });

    }
}
