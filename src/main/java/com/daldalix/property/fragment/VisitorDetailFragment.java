/*
 * Full-screen dialog that collects a visitor's title, name, mobile number with country code and
 * optional email, then submits either a property inquiry or an expo-interest registration, chosen
 * by isProperty. If the number and country code equal the ones saved in preferences, the submit
 * button shows at once. Otherwise the user must first make a request flagged "0", then type six
 * OTP digits, which starts a verify call. A successful verify saves the visitor's details, so the
 * same number skips the OTP step next time. Every network call subscribes on the io scheduler,
 * observes on a new thread and posts its result to the UI thread only while the dialog is visible.
 * Each reply is decrypted with GzipUtils and parsed into a CommonResponse, where status "200"
 * means success.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VisitorDetailFragment extends DialogFragment {

    /**
     * Callback registered through setUpInterface. Only addExpoInterest calls it, on success, and
     * it does so without a null check, so it must be set before any expo submission can succeed.
     */
    InterfaceInterest interfaceInterest;
    /**
     * Service created in onCreateView, so no network method may run before the view exists.
     */
    RestCall call;
    Tools tools;
    PreferenceManager preferenceManager;
    /**
     * Sent to every endpoint. The submit and verify-number buttons do nothing while it is null.
     */
    String property_id;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtp_view;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.txtOTPHere)
    TextView txtOTPHere;
    @BindView(R.id.contactInfoFragmentEtName)
    EditText contactInfoFragmentEtName;
    @BindView(R.id.contactInfoFragmentEtMobileNo)
    EditText contactInfoFragmentEtMobileNo;
    @BindView(R.id.txtVerifyOTP)
    TextView txtVerifyOTP;
    @BindView(R.id.tvVerifyNumber)
    TextView tvVerifyNumber;
    @BindView(R.id.llOtpMain)
    LinearLayout llOtpMain;
    @BindView(R.id.contactInfoFragmentTvAdd)
    TextView contactInfoFragmentTvAdd;
    @BindView(R.id.spinnerMR)
    AppCompatSpinner spinnerMR;
    @BindView(R.id.contactInfoFragmentTvCancel)
    ImageView contactInfoFragmentTvCancel;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.EditActivityCcp)
    CountryCodePicker EditActivityCcp;
    /**
     * When true, a successful verifyOtp opens url with ACTION_VIEW instead of starting
     * PropertyDetailsActivity.
     */
    boolean isBrochure = false;
    /**
     * Title text taken from the spinner's current item. It is sent with every request and saved
     * after success.
     */
    String isMROrMRS = "";

    /**
     * Holds the last parsed reply of the expo calls. The property calls parse into a local
     * variable instead.
     */
    CommonResponse commonResponse = null;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.etvEmail)
    EditText etvEmail;

    String url;
    /**
     * Chooses the property endpoints (true) or the expo endpoints (false) for OTP verification and
     * for the tvCount resend.
     */
    boolean isProperty;

    public VisitorDetailFragment(String property_id, boolean Property) {
        this.property_id = property_id;
        isProperty = Property;
    }

    public VisitorDetailFragment(String property_id, boolean isBrochure, String url, boolean Property) {
        this.property_id = property_id;
        this.isBrochure = isBrochure;
        this.url = url;
        isProperty = Property;

    }

    /**
     * Resend countdown. getCountDown cancels any existing timer before it creates a new one, so at
     * most one runs at a time.
     */
    CountDownTimer count;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visitor_detail, container, false);

        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireContext());
        tools = new Tools(requireContext());

        // The order of these entries sets the spinner positions. A saved title is restored with
        // indexOf, so it must match one of these strings exactly.
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("Mr.");
        nameList.add("Mrs.");
        nameList.add("Miss.");

        txtOTPHere.setText(preferenceManager.getJSONKeyStringObject("relax_we_will_automatically_validate_otp"));
        txtInfo.setText(preferenceManager.getJSONKeyStringObject("verify_your_details"));
        contactInfoFragmentEtName.setHint(preferenceManager.getJSONKeyStringObject("full_name") + "*");
        contactInfoFragmentEtMobileNo.setHint(preferenceManager.getJSONKeyStringObject("enter_your_mobile_number") + "*");
        etvEmail.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        txtEmail.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        txtVerifyOTP.setText(preferenceManager.getJSONKeyStringObject("verify"));
        tvVerifyNumber.setText(preferenceManager.getJSONKeyStringObject("verify"));
        contactInfoFragmentTvAdd.setText(preferenceManager.getJSONKeyStringObject("submit"));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, nameList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMR.setAdapter(arrayAdapter);
        // Keeps isMROrMRS in step with the spinner whenever the selection changes.
        spinnerMR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isMROrMRS = spinnerMR.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // tvCount doubles as the resend button. getOtp makes it unclickable and the countdown's
        // onFinish makes it clickable again. Unlike tvVerifyNumber, it skips validation(), and any
        // case other than a non-null property_id with isProperty goes to the expo OTP request.
        tvCount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (property_id != null && isProperty) {
                    getOtp();
                } else {
//                    EXPO INTEREST
                    getOtpExpoInterest();
                }
            }
        });
        // Built from the base URL stored in preferences.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), VariableBag.MAIN_KEY);

        // Prefill from the values that a successful verify writes. The later sendOTPAndNot call
        // compares these same values.
        if (preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME) != null && !preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME).trim().isEmpty()) {
            contactInfoFragmentEtName.setText(preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME));

        }

        if (preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER) != null && !preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER).trim().isEmpty()) {
            contactInfoFragmentEtMobileNo.setText(preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER));
        }

        // Restores the saved title by position in nameList.
        if (preferenceManager.getKeyValueString(VariableBag.VISITOR_IS_MR_MRS) != null && !preferenceManager.getKeyValueString(VariableBag.VISITOR_IS_MR_MRS).trim().isEmpty()) {
            spinnerMR.setSelection(nameList.indexOf(preferenceManager.getKeyValueString(VariableBag.VISITOR_IS_MR_MRS)));
        }
        etvEmail.setText(preferenceManager.getKeyValueString(VariableBag.VISITOR_EMAIL).trim());

        contactInfoFragmentTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every edit to the number calls sendOTPAndNot, which hides the OTP panel and clears any
        // typed OTP. Changing the number after an OTP request therefore restarts the flow.
        contactInfoFragmentEtMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                sendOTPAndNot();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Verification starts automatically when the OTP field holds exactly six characters. For
        // example, typing the sixth digit sends the verify request. The setText("") in
        // sendOTPAndNot gives a length of 0 and sends nothing.
        OTPDialogFragOtp_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.toString().length() == 6) {
                    if (isProperty) {
                        verifyOtp();
                    } else {
//                        EXPO INTEREST
                        verifyExpoInterest();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Submit is visible only when the entered number matches the saved verified one (see
        // sendOTPAndNot). With a valid form and a non-null property_id, isProperty chooses
        // addInquiry or addExpoInterest.
        contactInfoFragmentTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation() && property_id != null && isProperty) {
                    addInquiry();
                } else if (validation() && property_id != null) {
                    addExpoInterest();
//                    EXPO INTEREST
                }
            }
        });
        // Shown while the number is unverified. After validation it makes the "0"-flagged OTP
        // request for the current flow.
        tvVerifyNumber.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validation() && property_id != null && isProperty) {
                    getOtp();
                } else if (validation() && property_id != null) {
//                    EXPO INTEREST
                    getOtpExpoInterest();
                }
            }
        });

        // Sets the initial button state for the prefilled number before the dialog appears.
        sendOTPAndNot();

        return view;
    }

    /**
     * Stretches the dialog window to the full screen and gives it a transparent background, so
     * only the inflated layout is drawn.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Resets the OTP panel, then picks the visible button. Submit is shown only if the saved
     * number and country code are non-blank and equal, ignoring case, to the trimmed field and the
     * picker's code with plus. Otherwise verify-number is shown. For example, with "+1" and
     * "5550001111" saved, the field "5550001111" and picker "+1" show submit, while "5550001112"
     * shows verify-number.
     */
    @SuppressLint("SetTextI18n")
    public void sendOTPAndNot() {

        llOtpMain.setVisibility(View.GONE);
        OTPDialogFragOtp_view.setText("");

        if (preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER) != null && !preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER).trim().isEmpty() && contactInfoFragmentEtMobileNo.getText().toString().trim().equalsIgnoreCase(preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER))
                && preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE) != null && !preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE).trim().isEmpty() && EditActivityCcp.getSelectedCountryCodeWithPlus().equalsIgnoreCase(preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE))) {
            tvVerifyNumber.setVisibility(View.GONE);
            contactInfoFragmentTvAdd.setVisibility(View.VISIBLE);
            txtVerifyOTP.setVisibility(View.GONE);
        } else {
            tvVerifyNumber.setVisibility(View.VISIBLE);
            contactInfoFragmentTvAdd.setVisibility(View.GONE);
            txtVerifyOTP.setVisibility(View.GONE);
        }

    }


    /**
     * Checks the fields in order and stops at the first failure, which gets an error and focus.
     * The name must be non-blank. The trimmed mobile number must be 8 to 16 characters, so
     * "1234567" fails and a 16-digit number passes. The email may be empty, but if it is filled in
     * it must pass Tools.isValidEmail. Each call also installs the txtVerifyOTP click listener, so
     * that button only responds after validation has run once.
     */
    @SuppressLint("SetTextI18n")
    private boolean validation() {

        txtVerifyOTP.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The manual verify button needs at least six characters. The text watcher covers
                // the exactly-six case on its own.
                if (OTPDialogFragOtp_view.getText().toString().trim().length() < 6) {
                    Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("enter_valid_OTP"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isProperty) {
                    verifyOtp();
                } else {
//                    EXPO INTEREST
                    verifyExpoInterest();
                }
            }
        });
        if (contactInfoFragmentEtName.getText().toString().trim().isEmpty()) {
            contactInfoFragmentEtName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_name"));
            contactInfoFragmentEtName.requestFocus();
            return false;
        } else if (contactInfoFragmentEtMobileNo.getText().toString().trim().isEmpty()) {
            contactInfoFragmentEtMobileNo.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
            contactInfoFragmentEtMobileNo.requestFocus();
            return false;
        } else if (contactInfoFragmentEtMobileNo.getText().toString().trim().length() < 8 || contactInfoFragmentEtMobileNo.getText().toString().trim().length() > 16) {
            contactInfoFragmentEtMobileNo.setError(preferenceManager.getJSONKeyStringObject("invalid_mobile_number"));
            contactInfoFragmentEtMobileNo.requestFocus();
            return false;
        } else if (!etvEmail.getText().toString().isEmpty() && !Tools.isValidEmail(etvEmail.getText().toString())) {
            etvEmail.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"));
            etvEmail.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts down 30 seconds in one-second ticks on tvCount. The text is "00:" plus whole seconds
     * left, with no zero padding: 29500 ms shows "00:29 " and 9000 ms shows "00:9 ".
     */
    @SuppressLint("SetTextI18n")
    public void getCountDown() {
        if (count != null) {
            count.cancel();
        }
        count = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after the dialog stops being visible leave the views alone.
                if (isVisible()) {
                    tvCount.setText("00:" + millisUntilFinished / 1000 + " ");
                }
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // Makes tvCount clickable again so the user can request a new OTP, but only while
                // the dialog is visible.
                if (isVisible()) {
                    tvCount.setClickable(true);
                    tvCount.setText(getString(R.string.resend_otp));
                    count.cancel();
                }

            }
        }.start();
    }

    /**
     * Must be called before an expo submission completes, because addExpoInterest invokes the
     * callback directly.
     */
    public void setUpInterface(InterfaceInterest interfaceInterest) {
        this.interfaceInterest = interfaceInterest;
    }


    /**
     * Sends the typed OTP with the number, code, name, title and email for the property. On status
     * "200" it saves today's date and all visitor details, including the number and country code,
     * which lets sendOTPAndNot skip OTP next time. It then opens either the brochure url or
     * PropertyDetailsActivity and dismisses.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void verifyOtp() {
        tools.showLoading();
        // The reply is observed on a new thread, so each handler below posts to the UI thread
        // before it touches views.
        call.verifyInquiryOTP("VerifyInquiryOTP", property_id, EditActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString(), contactInfoFragmentEtMobileNo.getText().toString().trim(), preferenceManager.getSocietyId(), etvEmail.getText().toString(), isMROrMRS, contactInfoFragmentEtName.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // If the dialog is no longer visible, the failure is dropped without any UI
                // update.
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                        }
                    });
                }
            }

            @Override
            public void onNext(String encData) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A decrypt or parse failure skips the status check and lands in
                                // the catch below.
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase("200")) {

                                    // Saved as day/month/year. For example, the 5th of March of a
                                    // year is stored as 05/03 followed by that year.
                                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    String strDate = dateFormat.format(new Date());

                                    preferenceManager.setPropertyDate(strDate);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_NAME, contactInfoFragmentEtName.getText().toString().trim());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_COUNTRY_CODE, EditActivityCcp.getSelectedCountryCodeWithPlus());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER, contactInfoFragmentEtMobileNo.getText().toString().trim());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_IS_MR_MRS, isMROrMRS);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_EMAIL, etvEmail.getText().toString().trim());
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                                    // Any Throwable while building or starting the viewer intent
                                    // shows a toast, and the dialog is dismissed in both outcomes.
                                    if (isBrochure) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            requireActivity().startActivity(intent);
                                            dismiss();
                                        } catch (Throwable t) {

                                            Tools.toast(getActivity(), "BROCHURE NOT ADDED", VariableBag.ERROR);
                                            dismiss();
                                        }
                                    } else {
                                        Intent in = new Intent(getActivity(), PropertyDetailsActivity.class);
                                        in.putExtra("propertyId", property_id);
                                        startActivity(in);
                                        dismiss();
                                    }
                                } else {
                                    // A non-"200" status keeps the dialog open with the server
                                    // message, so the user can retry.
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.ERROR);
                                }

                            } catch (Exception e) {
                                // Decrypt or parse failures stop the loading indicator and are logged.
                                tools.stopLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Final property submission with flag "1". It is reachable only through the submit button,
     * which appears after the number is already verified. On success it saves the name, title and
     * email but not the number or code, since those already match the saved values, then opens
     * PropertyDetailsActivity and dismisses.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addInquiry() {
        tools.showLoading();
        call.addInquiry("addInquiry", property_id, isMROrMRS, contactInfoFragmentEtName.getText().toString().trim(), EditActivityCcp.getSelectedCountryCodeWithPlus(), "1", contactInfoFragmentEtMobileNo.getText().toString().trim(), preferenceManager.getSocietyId(), etvEmail.getText().toString()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        }
                    });

                }
            }

            @Override
            public void onNext(String encData) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase("200")) {

                                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    String strDate = dateFormat.format(new Date());

                                    preferenceManager.setPropertyDate(strDate);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_NAME, contactInfoFragmentEtName.getText().toString().trim());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_IS_MR_MRS, isMROrMRS);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_EMAIL, etvEmail.getText().toString().trim());
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                                    Intent in = new Intent(getActivity(), PropertyDetailsActivity.class);
                                    in.putExtra("propertyId", property_id);
                                    startActivity(in);
                                    dismiss();
                                } else {
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                tools.stopLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Same addInquiry endpoint as the final submit, but flagged "0". A "200" reply reveals the OTP
     * panel and the manual verify button, hides both submit paths, locks tvCount and starts the
     * 30-second countdown.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getOtp() {
        tools.showLoading();
        call.addInquiry("addInquiry", property_id, isMROrMRS, contactInfoFragmentEtName.getText().toString().trim(), EditActivityCcp.getSelectedCountryCodeWithPlus(), "0", contactInfoFragmentEtMobileNo.getText().toString().trim(), preferenceManager.getSocietyId(), etvEmail.getText().toString()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                        }
                    });
                }
            }

            @Override
            public void onNext(String encData) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    llOtpMain.setVisibility(View.VISIBLE);
                                    txtVerifyOTP.setVisibility(View.VISIBLE);
                                    tvVerifyNumber.setVisibility(View.GONE);
                                    contactInfoFragmentTvAdd.setVisibility(View.GONE);
                                    tvCount.setClickable(false);
                                    getCountDown();
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                                } else {
                                    Tools.toast(getContext(), response.getMessage(), VariableBag.ERROR);
                                }


                            } catch (Exception e) {
                                tools.stopLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Host callback, used only with true after a successful expo submission.
     */
    public interface InterfaceInterest {
        void btnHide(boolean isVisible);
    }

//    EXPOINTEREST
public void addExpoInterest() {
    // Expo submission flagged "1", reached from submit or chained after verifyExpoInterest
    // succeeds. It shows no loading indicator of its own. Failures in decrypting or parsing the
    // reply are rethrown unchecked from the UI-thread runnable instead of being logged.
    call.AddExpoInterest("addInterestInExpo", preferenceManager.getSocietyId(), preferenceManager.getLanguageId(), EditActivityCcp.getSelectedCountryCodeWithPlus(), contactInfoFragmentEtMobileNo.getText().toString(), property_id, isMROrMRS, contactInfoFragmentEtName.getText().toString().trim(), etvEmail.getText().toString(), "1").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (isVisible()) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }
                });

            }
        }

        @Override
        public void onNext(String encData) {
            if (isVisible()) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            commonResponse = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                            if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                                preferenceManager.setKeyValueString(VariableBag.VISITOR_NAME, contactInfoFragmentEtName.getText().toString().trim());
                                preferenceManager.setKeyValueString(VariableBag.VISITOR_IS_MR_MRS, isMROrMRS);
                                preferenceManager.setKeyValueString(VariableBag.VISITOR_EMAIL, etvEmail.getText().toString().trim());
                                Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                // Tells the host the interest was recorded before the dialog
                                // closes.
                                interfaceInterest.btnHide(true);

                                dismiss();
                            } else {
                                Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    });

}

public void getOtpExpoInterest() {
    tools.showLoading();
    // Expo counterpart of getOtp. The same AddExpoInterest call flagged "0" reveals the OTP panel
    // and starts the resend countdown on status "200".
    call.AddExpoInterest("addInterestInExpo", preferenceManager.getSocietyId(), preferenceManager.getLanguageId(), EditActivityCcp.getSelectedCountryCodeWithPlus(), contactInfoFragmentEtMobileNo.getText().toString(), property_id, isMROrMRS, contactInfoFragmentEtName.getText().toString().trim(), etvEmail.getText().toString(), "0").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (isVisible()) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.stopLoading();
                        Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                    }
                });
            }
        }

        @Override
        public void onNext(String encData) {
            if (isVisible()) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            commonResponse = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                                llOtpMain.setVisibility(View.VISIBLE);
                                txtVerifyOTP.setVisibility(View.VISIBLE);
                                tvVerifyNumber.setVisibility(View.GONE);
                                contactInfoFragmentTvAdd.setVisibility(View.GONE);
                                tvCount.setClickable(false);
                                getCountDown();
                                Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                            } else {
                                Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.ERROR);
                            }


                        } catch (Exception e) {
                            // A decrypt or parse failure is rethrown unchecked on the UI thread,
                            // not logged.
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    });


}

    /**
     * Verifies the expo OTP. Its argument order differs from verifyOtp, with the mobile number
     * placed before the OTP. On "200" it saves the date and all visitor details, then makes a
     * second network call, addExpoInterest, which records the interest and dismisses.
     */
    public void verifyExpoInterest() {
        tools.showLoading();
        call.VerifyExpoInterest("VerifyInterestInExpoOTP", property_id, EditActivityCcp.getSelectedCountryCodeWithPlus(), contactInfoFragmentEtMobileNo.getText().toString().trim(), Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString(), isMROrMRS, contactInfoFragmentEtName.getText().toString().trim(), etvEmail.getText().toString(), preferenceManager.getSocietyId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                        }
                    });
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onNext(String encData) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                commonResponse = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                tools.stopLoading();
                                if (commonResponse.getStatus().equalsIgnoreCase("200")) {

                                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    String strDate = dateFormat.format(new Date());

                                    preferenceManager.setPropertyDate(strDate);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_NAME, contactInfoFragmentEtName.getText().toString().trim());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_COUNTRY_CODE, EditActivityCcp.getSelectedCountryCodeWithPlus());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER, contactInfoFragmentEtMobileNo.getText().toString().trim());
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_IS_MR_MRS, isMROrMRS);
                                    preferenceManager.setKeyValueString(VariableBag.VISITOR_EMAIL, etvEmail.getText().toString().trim());
                                    Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                    // The dialog stays open until this chained "1" submission
                                    // replies. If that call fails, the saved details remain, so
                                    // the number counts as verified next time.
                                    addExpoInterest();
                                } else {
                                    Tools.toast(requireActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        });
    }


}
