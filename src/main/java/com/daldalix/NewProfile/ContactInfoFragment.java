/*
 * Shows a full-screen, titleless dialog for editing the user's email, mobile number and alternate
 * mobile number with their country codes, prefilled from values stored in PreferenceManager.
 * onViewCreated binds the views and builds the RestCall service. It then loads labels and the push
 * token through setData, and fills the fields and wires the update button through initData. A
 * submit that passes the checks goes to EditProfileCalls.callEditProfile, with the result
 * delivered through onAPICall. On success the code either opens an OTPDialogFragment or saves the
 * new values, notifies the onUpdateClick listener and dismisses. callNetwork is a separate
 * verify-new-mobile request that shows the server's message and resets the OTP dialog's
 * isVerifyClick flag.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Callers must register a listener through setOnUpdateListeners before an update that needs no OTP
 * can succeed, because that branch calls onUpdateClick.onUpdate without checking it for null.
 */
public class ContactInfoFragment extends DialogFragment {

    // region Global Variables

    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentEtEmailId)
    EditText contactInfoFragmentEtEmailId;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentEtMobileNo)
    EditText contactInfoFragmentEtMobileNo;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentEtAltMobile)
    EditText contactInfoFragmentEtAltMobile;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentTvEmailId)
    TextView contactInfoFragmentTvEmailId;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentTvMobileNo)
    TextView contactInfoFragmentTvMobileNo;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmenTvAltMobileNo)
    TextView contactInfoFragmenTvAltMobileNo;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentTvCancel)
    TextView contactInfoFragmentTvCancel;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentTvUpdate)
    TextView contactInfoFragmentTvUpdate;
    @SuppressLint({})
    @BindView(R.id.EditActivityCcp)
    CountryCodePicker EditActivityCcp;
    @SuppressLint({})
    @BindView(R.id.EditActivityAlertCcp)
    CountryCodePicker EditActivityAlertCcp;
    @SuppressLint({})
    @BindView(R.id.contactInfoFragmentLlBtnUpdate)
    LinearLayout contactInfoFragmentLlBtnUpdate;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Holds the OTP dialog opened when the server asks for a code; callNetwork clears its
     * isVerifyClick flag once a reply or an error arrives.
     */
    OTPDialogFragment payBillDialogFragment;
    /**
     * Retrofit service used only by callNetwork, built in onViewCreated from the stored base URL,
     * API key and user id, plus a password that Tools derives from the society id, user id and
     * mobile.
     */
    RestCall call;

    /**
     * Push token sent by callNetwork; it is set either at once from the stored "token" value or
     * later by the Firebase task, so it can still be null if callNetwork runs before that task
     * finishes.
     */
    String tokenStr;
    onUpdateClick onUpdateClick;
    boolean isVerifyClick = false;
    // endregion

    // region Constructor

    public ContactInfoFragment() {
    }

    // endregion

    //region Life cycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must be called before the window's content is set, which is why the title
        // is removed here rather than in onStart.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Requires the fragment to be shown as a dialog: getDialog() returns null when it is
        // embedded as a plain fragment, and requireNonNull then throws.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        preferenceManager = new PreferenceManager(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // setData runs before tools exists; it only touches preferences, Firebase and the bound
        // views.
        setData();
        // The instance is not kept; onUpdateCall later uses only the static methods of
        // EditProfileCalls.
        new EditProfileCalls(requireActivity());

        tools = new Tools(requireActivity());
        // initData must come after tools is assigned, because the update click path calls
        // tools.showLoading.
        initData();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Resizing to MATCH_PARENT in onStart, once the dialog window exists, together with a
            // transparent background, shows the layout's own background across the whole screen
            // instead of the default dialog frame.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    //endregion

    // region Clicks

    @OnClick(R.id.contactInfoFragmentLlBtnCancel)
    @SuppressLint({})
    public void contactInfoFragmentLlBtnCancel() {
        // Closes the dialog without writing anything to preferences.
        dismiss();
    }
    // endregion

    // region Custom Methods

    @SuppressLint({"CheckResult"})
    private void setData() {
        // A stored token shorter than 10 characters after trimming counts as missing, so a value
        // of 5 characters triggers a fresh Firebase fetch, while a full token is reused.
        if (preferenceManager.getKeyValueString("token").trim().length() < 10) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(s -> {
                        if (!TextUtils.isEmpty(s)) {
                            tokenStr = s;
                            preferenceManager.setKeyValueString("token", s);
                        }
                    })
                    .addOnFailureListener(ContactInfoFragment::handleFailure).addOnCanceledListener(ContactInfoFragment::handleCanceled)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            tokenStr = task.getResult();
                            preferenceManager.setKeyValueString("token", task.getResult());
                            String msg = task.getResult();
                        }
                    });
        } else {
            tokenStr = preferenceManager.getKeyValueString("token");
        }

        // Labels and hints are localized strings looked up by key through getJSONKeyStringObject.
        contactInfoFragmentTvEmailId.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        contactInfoFragmentEtEmailId.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        contactInfoFragmentTvMobileNo.setText(preferenceManager.getJSONKeyStringObject("mobile_number_member_detail"));
        contactInfoFragmentEtMobileNo.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        contactInfoFragmenTvAltMobileNo.setText(preferenceManager.getJSONKeyStringObject("alternate_mobile_number"));
        contactInfoFragmentEtAltMobile.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        contactInfoFragmentTvCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        contactInfoFragmentTvUpdate.setText(preferenceManager.getJSONKeyStringObject("update"));

    }

    /**
     * Passed as a method reference to the Firebase failure listener and forwards the exception to
     * handleSetDataFailure.
     */
    public static void handleFailure(@NonNull Exception e) {
        handleSetDataFailure(e);
    }

    private static void handleSetDataFailure(@NonNull Exception e) {
    }

    /**
     * Passed as a method reference to the Firebase cancel listener.
     */
    public static void handleCanceled() {
        handleSetDataCanceled();
    }

    private static void handleSetDataCanceled() {
    }

    /**
     * Registers the callback that is invoked with (true, false) after an update that succeeds
     * without OTP.
     */
    public void setOnUpdateListeners(onUpdateClick onUpdateListeners) {
        this.onUpdateClick = onUpdateListeners;
    }

    @SuppressLint({})
    private void initData() {
        // The pickers are set only when a primary code is stored. Characters such as '+' and '-'
        // are stripped before parsing, so "+44" becomes 44. Any other non-digit left over makes
        // Integer.parseInt throw NumberFormatException.
        if (preferenceManager.getKeyValueString(VariableBag.Country_Code) != null && preferenceManager.getKeyValueString(VariableBag.Country_Code).trim().length() > 0) {
            EditActivityCcp.setCountryForPhoneCode(Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code).replaceAll("[-+.^:,]", "")));
            // The alternate picker falls back to the primary country code when no alternate code
            // is stored.
            if (preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt) != null && preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt).trim().length() > 0) {
                Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt).replaceAll("[-+.^:,]", ""));
                EditActivityAlertCcp.setCountryForPhoneCode(Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt).replaceAll("[-+.^:,]", "")));
            } else {
                EditActivityAlertCcp.setCountryForPhoneCode(Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code).replaceAll("[-+.^:,]", "")));
            }
        }

        contactInfoFragmentEtEmailId.setText(preferenceManager.getKeyValueString("email"));
        contactInfoFragmentEtMobileNo.setText(preferenceManager.getKeyValueString("mobile"));
        // A stored alternate number of "0" means none and is shown as an empty field.
        if (!preferenceManager.getKeyValueString("altMobile").equalsIgnoreCase("0")) {
            contactInfoFragmentEtAltMobile.setText(preferenceManager.getKeyValueString("altMobile"));
        } else {
            contactInfoFragmentEtAltMobile.setText("");
        }

        // The checks run in order and stop at the first field that fails, which gets focus and an
        // error message; only when all of them pass is the request sent.
        contactInfoFragmentLlBtnUpdate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Email is optional: an empty field passes, and a non-empty one must satisfy
                // Tools.isValidEmail.
                if (contactInfoFragmentEtEmailId.getText().toString().length() > 0 && !Tools.isValidEmail(contactInfoFragmentEtEmailId.getText().toString())) {
                    contactInfoFragmentEtEmailId.requestFocus();
                    contactInfoFragmentEtEmailId.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                } else if (contactInfoFragmentEtMobileNo.getText().toString().length() < 8 || contactInfoFragmentEtMobileNo.getText().toString().length() > 15) {
                    // Reached when the main mobile number has fewer than 8 or more than 15
                    // characters, so 7 digits fail and 10 pass.
                    contactInfoFragmentEtMobileNo.requestFocus();
                    contactInfoFragmentEtMobileNo.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                } else if (contactInfoFragmentEtAltMobile.getText().toString().length() > 0 && contactInfoFragmentEtAltMobile.getText().toString().length() < 8 || contactInfoFragmentEtAltMobile.getText().toString().length() > 0 && contactInfoFragmentEtAltMobile.getText().toString().length() > 15) {
                    // Reached when the alternate number is non-empty and shorter than 8 or longer
                    // than 15 characters; an empty alternate passes, because && binds tighter than
                    // ||.
                    contactInfoFragmentEtAltMobile.requestFocus();
                    contactInfoFragmentEtAltMobile.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                } else {
                    // The first submit always sends "0" as needOtp.
                    onUpdateCall("0");
                }
            }
        });
    }

    /**
     * Sends the whole profile. Name, birth date, gender, blood group, user type and social links
     * come from preferences. Email, mobile, alternate mobile and both country codes come from the
     * form, and the stored mobile is passed just before the typed one.
     */
    public void onUpdateCall(String needOtp) {
        tools.showLoading();
        EditProfileCalls.callEditProfile(preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("firstName"), preferenceManager.getKeyValueString(VariableBag.MIDDLE_NAME), preferenceManager.getKeyValueString("lastName"), preferenceManager.getKeyValueString("dob"), preferenceManager.getUserGender(), contactInfoFragmentEtEmailId.getText().toString(), preferenceManager.getKeyValueString("mobile"), contactInfoFragmentEtMobileNo.getText().toString(), contactInfoFragmentEtAltMobile.getText().toString(), preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP), EditActivityCcp.getSelectedCountryCodeWithPlus(), EditActivityAlertCcp.getSelectedCountryCodeWithPlus(), needOtp, preferenceManager.getKeyValueString("userType"), preferenceManager.getKeyValueString("owner_mobile"), preferenceManager.getKeyValueString("fbLink"), preferenceManager.getKeyValueString("instaLink"), preferenceManager.getKeyValueString("linkdin"));
        EditProfileCalls.onAPICall(new EditProfileCalls.APICall() {
            @Override
            public <GenericClass> GenericClass data(Object data) {
                // The response is cast to CommonResponse, so a different type here throws
                // ClassCastException.
                CommonResponse commonResponse = (CommonResponse) data;
                tools.stopLoading();
                if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    // When an OTP is required, the OTP dialog takes over with the typed mobile and
                    // primary code. Only the alternate number and its code are saved at this
                    // point; email, mobile and the primary code are not written here.
                    if (commonResponse.isOtpPopUp()) {
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        payBillDialogFragment = new OTPDialogFragment(ContactInfoFragment.this, contactInfoFragmentEtMobileNo.getText().toString(), EditActivityCcp.getSelectedCountryCodeWithPlus(), true, true, commonResponse, commonResponse.isEmailOtp(), commonResponse.isVoiceOtp());
                        // Not cancelable, so back press or a tap outside cannot close the OTP
                        // dialog.
                        payBillDialogFragment.setCancelable(false);
                        payBillDialogFragment.show(ft, "PayBillDialogFragment");
                        preferenceManager.setKeyValueString(VariableBag.Country_Code_Alt, EditActivityAlertCcp.getSelectedCountryCodeWithPlus());
                        preferenceManager.setKeyValueString("altMobile", "" + contactInfoFragmentEtAltMobile.getText().toString());

                    } else {
                        // Without OTP, the email, the alternate number and both country codes are
                        // saved, the listener is told and the dialog closes; the mobile number
                        // itself is not written to preferences on this path.
                        Tools.toast(getContext(), "" + commonResponse.getMessage(), VariableBag.SUCCESS);
                        preferenceManager.setKeyValueString("email", "" + contactInfoFragmentEtEmailId.getText().toString());
                        preferenceManager.setKeyValueString("altMobile", "" + contactInfoFragmentEtAltMobile.getText().toString());
                        preferenceManager.setKeyValueString(VariableBag.Country_Code, EditActivityCcp.getSelectedCountryCodeWithPlus());
                        preferenceManager.setKeyValueString(VariableBag.Country_Code_Alt, EditActivityAlertCcp.getSelectedCountryCodeWithPlus());
                        onUpdateClick.onUpdate(true, false);
                        dismiss();
                    }
                } else {
                    // A non-success status keeps this dialog open so the user can correct the
                    // fields.
                    Tools.toast(getContext(), "" + commonResponse.getMessage(), VariableBag.ERROR);
                }
                return null;
            }

            @Override
            public void onError(Throwable throwable) {
                // Any transport failure clears the loader and shows one generic localized message.
                tools.stopLoading();
                Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
            }
        });
    }

    /**
     * Sends the stored and typed mobile numbers, both country codes, the token, email and
     * alternate number to user_verify_new_mobile. Work runs on the io scheduler and results arrive
     * on a new thread, so every UI step is moved onto the activity's UI thread.
     */
    public void callNetwork(String needOtp) {
        tools.showLoading();
        call.user_verify_new_mobile(preferenceManager.getSocietyId(), "user_verify_new_mobile", preferenceManager.getKeyValueString("mobile"), contactInfoFragmentEtMobileNo.getText().toString(), preferenceManager.getKeyValueString(VariableBag.Country_Code), EditActivityCcp.getSelectedCountryCodeWithPlus(), tokenStr, "android", needOtp, contactInfoFragmentEtEmailId.getText().toString(), contactInfoFragmentEtAltMobile.getText().toString(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                tools.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                // requireActivity throws IllegalStateException if the fragment has been detached
                // by the time the error arrives.
                requireActivity().runOnUiThread(() -> {
                    tools.stopLoading();
                    if (payBillDialogFragment != null) {
                        // The flag is reset on both the error and the reply path, so it never
                        // stays set after a request finishes.
                        payBillDialogFragment.isVerifyClick = false;
                    }
                    try {
                        // The message is read from the HTTP error body's JSON; a non-HTTP error
                        // fails the cast and falls through to the generic text.
                        JSONObject jsonObject = new JSONObject(((HttpException) e).response().errorBody().string());
                        String message = jsonObject.getString("message");
                        Tools.toast(getContext(), message, VariableBag.ERROR);
                    } catch (Exception es) {
                        Tools.toast(getContext(), getResources().getString(R.string.something_went_wrong_please_try_again), VariableBag.ERROR);
                        es.printStackTrace();
                    }
                });
            }

            @Override
            public void onNext(Object o) {
                // The reply is expected as a raw JSON string with "status", "key" and "message";
                // if any of them is missing, a JSONException is thrown and the generic text is
                // shown instead.
                String response = (String) o;
                requireActivity().runOnUiThread(() -> {
                    tools.stopLoading();
                    if (payBillDialogFragment != null) {
                        payBillDialogFragment.isVerifyClick = false;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String keyres = jsonObject.getString("key");
                        String message = jsonObject.getString("message");
                        Tools.toast(getContext(), message, VariableBag.ERROR);
                    } catch (Exception es) {
                        Tools.toast(getContext(), getResources().getString(R.string.something_went_wrong_please_try_again), VariableBag.ERROR);
                        es.printStackTrace();
                    }
                });
            }
        });
    }
    // endregion

    public interface onUpdateClick {
        /**
         * Called after a successful update that needed no OTP; the flags are passed through to the
         * implementer as given.
         */
        void onUpdate(boolean isTypeACCManager, boolean isRefresh);
    }
}
