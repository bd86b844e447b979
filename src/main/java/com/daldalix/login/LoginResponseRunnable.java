/*
 * Turns the result of a login-related network call into effects on the LoginActivity held by the
 * subscriber: UI resets, stored preferences and navigation. Each instance pairs a subscriber with
 * its payload and a kind, and run() dispatches on that kind. Error kinds stop the loader, show a
 * no-connection toast, log the throwable and re-enable the OTP dialogs' done buttons. Reply kinds
 * decrypt and parse the payload. On a success status they write the session into
 * preferenceManager, finish the activities tracked in Delegate and start the next screen in a
 * fresh task; otherwise they re-enable the dialogs and toast the server message. State is shared
 * only through the activity, its two OTP dialog fragments and Delegate's static fields.
 */
package com.daldalix.login;

import android.content.Intent;

import com.google.gson.Gson;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.ProfileSetupScreenActivity;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.networkResponce.GuestLoginResponse;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.SecurityAlertAppResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;

/**
 * Runs one step of the login flow. kind fixes what subscriber and payload must be. 0 and 1 take
 * a LoginSubscriber, 2 and 3 a GuestLoginSubscriber, and any other id a SecurityAlertSubscriber.
 * The payload is a Throwable for 0 and 2, the encoded reply string for 1 and 3, and a
 * SecurityAlertAppResponse otherwise. A mismatch fails with ClassCastException in run().
 */
public final class LoginResponseRunnable implements Runnable {
    /**
     * Selects the branch in run(); it also fixes the runtime types that subscriber and payload
     * must have.
     */
    public final int kind;

    /**
     * Raw Subscriber type, so each branch must downcast it to the concrete subscriber that owns
     * the LoginActivity reference.
     */
    public final Subscriber subscriber;
    /**
     * Holds a Throwable, an encoded reply string or a SecurityAlertAppResponse, depending on kind.
     * It is cast without checks.
     */
    public final Serializable payload;

    /**
     * Argument order is subscriber, payload, then kind. Nothing is validated here, so a wrong
     * pairing only surfaces when run() casts.
     */
    public LoginResponseRunnable(Subscriber subscriber, Serializable serializable, int id) {
        this.kind = id;

        this.subscriber = subscriber;
        this.payload = serializable;
    }

    /**
     * Handles a guest-login reply (kind 3). The payload is passed through GzipUtils.decrypt
     * before Gson parses it as JSON.
     */
    private final void handleGuestLoginResponse() {
        GuestLoginSubscriber guestLoginSubscriber = (GuestLoginSubscriber) subscriber;
        String result = (String) payload;

        LoginActivity loginActivity = guestLoginSubscriber.loginActivity;
        try {
            // Decryption comes first, then Gson maps the JSON. If either step throws, control
            // jumps to the catch before stopLoading runs.
            GuestLoginResponse model = new Gson().fromJson(GzipUtils.decrypt(result), GuestLoginResponse.class);

            // Stops the loader only after a parse that did not throw, whatever the status turns
            // out to be.
            loginActivity.tools.stopLoading();


            // Success requires a parsed model with a non-null status equal to SUCCESS_CODE. A null
            // status or a null model both fall into the failure branch.
            if (model != null && model.getStatus() != null && model.getStatus().equals(VariableBag.SUCCESS_CODE)) {

                // The whole parsed reply is stored under its own society id as the key, next to
                // the individual fields written below.
                loginActivity.preferenceManager.setObject(model.getSocietyId(), model);
                if (model.getCurrency() != null) {
                    // Concatenating with an empty string turns the currency into text. The null
                    // check above keeps it from storing the word "null".
                    loginActivity.preferenceManager.setKeyValueString(VariableBag.CURRENCY, "" + model.getCurrency());
                }
                // Role "1" marks a guest session; the member branch in run() writes "0" instead.
                loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_ROLE, "1");
                loginActivity.preferenceManager.setUserGender(model.getUnknownGuestGender());
                loginActivity.preferenceManager.setRegisteredUserId(model.getUnknownGuestId());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.FIRST_NAME, model.getUnknownGuestFirstName());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.LAST_NAME, model.getUnknownGuestLastName());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.FULL_NAME, model.getUnknownGuestFullName());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_EMAIL, model.getUnknownGuestEmail());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_Mobile, model.getUnknownGuestMobile());
                loginActivity.preferenceManager.setKeyValueString(VariableBag.Country_Code, model.getUnknownGuestCountryCode());

                loginActivity.preferenceManager.setSocietyId(model.getSocietyId());
                loginActivity.preferenceManager.setSocietyName(model.getSocietyName());
                loginActivity.preferenceManager.setBaseUrl(model.getBaseUrl());
                Tools.toast(loginActivity, model.getMessage(), VariableBag.SUCCESS);
                // First-session is set to false for guests, while the member path sets it to true.
                loginActivity.preferenceManager.setFirstSession(false);

                loginActivity.preferenceManager.setLoginSession();
                // Guests are marked as having a complete profile unconditionally, so they never
                // take the profile-setup route that members can take.
                loginActivity.preferenceManager.setCompleteProfile(true);
                //finishing SelectSocietyActivity
                if (Delegate.selectSocietyActivity != null && !Delegate.selectSocietyActivity.isDestroyed()) {
                    // Each tracked activity is finished only if it is still alive, so that calling
                    // finish on one that is already destroyed is avoided.
                    Delegate.selectSocietyActivity.finish();
                }

                //finishing ChooseLanguageActivity
                if (Delegate.chooseLanguageActivity != null && !Delegate.chooseLanguageActivity.isDestroyed()) {
                    Delegate.chooseLanguageActivity.finish();
                }

                //finishing ChooseUserTypeActivity
                if (Delegate.chooseUserTypeActivity != null && !Delegate.chooseUserTypeActivity.isDestroyed()) {
                    Delegate.chooseUserTypeActivity.finish();
                }

                //finishing FilterActivity
                if (Delegate.filterActivity != null && !Delegate.filterActivity.isDestroyed()) {
                    Delegate.filterActivity.finish();
                }

                Intent in = new Intent(loginActivity, GuestUserHomepageActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current task, so the guest home
                // screen becomes its root and Back cannot return to login.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginActivity.startActivity(in);
                // Finishing the login screen as well ensures it is gone even if the flags above
                // did not remove it.
                loginActivity.finish();
            } else {
                // A failing status or an unparsed reply resets the verify guard and re-enables
                // the OTP buttons. Only a parsed reply also shows the server message.
                loginActivity.isVerifyClick = false;
                // Unlike the member reply, the guest reply resets a fragment's guard and buttons
                // only here on failure, never on success.
                if (loginActivity.payBillDialogFragment != null) {
                    loginActivity.payBillDialogFragment.isVerifyClick = false;
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setClickable(true);
                }
                if (loginActivity.otpDialogFirebaseFragment != null) {
                    loginActivity.otpDialogFirebaseFragment.isVerifyClick = false;
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setClickable(true);
                }

                // A null model means nothing usable was parsed, so there is no server message to
                // show.
                if (model != null) {
                    Tools.toast(loginActivity, model.getMessage(), VariableBag.ERROR);
                }
            }


        } catch (Exception e) {
            // Any exception from decryption, parsing or the preference writes is wrapped and
            // rethrown on the thread running run(). The OTP buttons are then not re-enabled.
            throw new RuntimeException(e);
        }
    }

    /**
     * Every case ends with return, so no branch falls through into the next one.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LoginSubscriber loginSubscriber = (LoginSubscriber) subscriber;
                Throwable t = (Throwable) payload;

                LoginActivity loginActivity = loginSubscriber.loginActivity;
                // Kind 0 is a failed member login. The loader stops first so the error toast is
                // not hidden behind it.
                loginActivity.tools.stopLoading();
                // The toast text is a localized string read from preferences and is the same
                // whatever the throwable actually was.
                Tools.toast(loginActivity, loginActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                String tag;
                // getMessage() can be null for an exception created without a message. toString()
                // then supplies at least the class name, so the log always receives text.
                String msg = t.getMessage() != null ? t.getMessage() : t.toString();
                Objects.requireNonNull(msg);

                tag = "##";
                Tools.log(tag, msg);

                // Each OTP dialog may not exist, so each is null-checked before its guard is
                // cleared and its done button is made tappable again.
                if (loginActivity.payBillDialogFragment != null) {
                    loginActivity.payBillDialogFragment.isVerifyClick = false;
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setClickable(true);
                }
                if (loginActivity.otpDialogFirebaseFragment != null) {
                    loginActivity.otpDialogFirebaseFragment.isVerifyClick = false;
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setClickable(true);
                }

                // The activity-level guard is cleared last, which lets a new verify attempt start.
                loginActivity.isVerifyClick = false;
                return;
            }

            case 1: {
                LoginSubscriber loginSubscriber = (LoginSubscriber) subscriber;
                String result = (String) payload;

                LoginActivity loginActivity = loginSubscriber.loginActivity;
                try {
                    // Kind 1 is a member reply and is decoded the same way as the guest reply
                    // before Gson maps it to LoginResponse.
                    LoginResponse model = new Gson().fromJson(GzipUtils.decrypt(result), LoginResponse.class);

                    loginActivity.tools.stopLoading();

                    // Here both dialogs are re-enabled before the status check, so this happens on
                    // success and on failure alike.
                    if (loginActivity.payBillDialogFragment != null) {
                        loginActivity.payBillDialogFragment.isVerifyClick = false;
                        loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setEnabled(true);
                        loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setClickable(true);
                    }
                    if (loginActivity.otpDialogFirebaseFragment != null) {
                        loginActivity.otpDialogFirebaseFragment.isVerifyClick = false;
                        loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setEnabled(true);
                        loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setClickable(true);
                    }

                    if (model != null && model.getStatus() != null && model.getStatus().equals(VariableBag.SUCCESS_CODE)) {

                        loginActivity.preferenceManager.setObject(model.getSocietyId(), model);
                        // Role "0" marks a member session, in contrast to the guest role "1".
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_ROLE, "0");


                        // The society lists are rebuilt with exactly one entry each, the society
                        // from this reply, which replaces any stored lists.
                        ArrayList<String> societyids = new ArrayList<>();
                        ArrayList<String> societynames = new ArrayList<>();

                        societyids.add(model.getSocietyId());
                        societynames.add(model.getSocietyName());

                        loginActivity.preferenceManager.setArrayList("societyIds", societyids);
                        loginActivity.preferenceManager.setArrayList("societyNames", societynames);

                        loginActivity.preferenceManager.setLoginSession();

                        loginActivity.preferenceManager.setDesignationName(model.getDesignation());

                        loginActivity.preferenceManager.setKeyValueString(VariableBag.LABEL_MEMBER_TYPE, model.getLabelMemberType());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.LABEL_SETTING_APARTMENT, model.getLabelSettingApartment());

                        loginActivity.preferenceManager.setKeyValueString(VariableBag.LABEL_SETTING_RESIDENT, model.getLabelSettingResident());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_MEMBER_STATUS, model.getMemberStatus());


                        loginActivity.preferenceManager.setUserGender(model.getGender());
                        loginActivity.preferenceManager.setRegisteredUserId(model.getUserId());
                        // The chat user id is the society id followed directly by the mobile
                        // number, for example "12" and "9876543210" give "129876543210".
                        loginActivity.preferenceManager.setChatUserId(model.getSocietyId() + model.getUserMobile());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_TYPE, model.getUserType());
                        // The date of birth is written only when it is present, so a missing value
                        // leaves any stored one in place.
                        if (model.getMemberDateOfBirth() != null)
                            loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_DOB, model.getMemberDateOfBirth());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_PROFILE, model.getUserProfilePic());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.FIRST_NAME, model.getUserFirstName());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.LAST_NAME, model.getUserLastName());
                        // The full name joins first and last with one space, for example "Ana" and
                        // "Ruiz" become "Ana Ruiz". A null part appears as the text "null".
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.FULL_NAME, model.getUserFirstName() + " " + model.getUserLastName());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_EMAIL, model.getUserEmail());
                        // The empty-string concatenation stores a null blood group as the text
                        // "null".
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.BLOOD_GROUP, "" + model.getBloodGroup());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_Mobile, model.getUserMobile());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_ALTER_MOBILE, model.getAltMobile());

                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Country_Code, model.getCountryCode());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Country_Code_Alt, model.getCountryCodeAlt());

                        loginActivity.preferenceManager.setKeyValueString(VariableBag.USER_PUBLIC_MOBILE, model.getPublicMobile());
                        loginActivity.preferenceManager.setUserFullName(VariableBag.FULL_NAME, model.getUserFullName());
                        // Privacy is on unless the public-mobile flag is "1" in any case. A null
                        // flag throws here, which the catch rethrows as RuntimeException.
                        loginActivity.preferenceManager.setKeyValueBoolean(VariableBag.USER_Mobile_Privacy, !model.getPublicMobile().equalsIgnoreCase("1"));
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Designation, model.getDesignation());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Company_Address, model.getCompanyAddress());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Company_lat, model.getPlotLattitude());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.Company_lang, model.getPlotLongitude());
                        loginActivity.preferenceManager.setCompanyName(model.getCompanyName());
                        loginActivity.preferenceManager.setDesignationName(model.getDesignation());

                        // Visitor approval is true only for "1". A null value fails the same way
                        // as the public-mobile flag.
                        loginActivity.preferenceManager.setKeyValueBoolean("visitor_approved", model.getVisitorApproved().equalsIgnoreCase("1"));

                        loginActivity.preferenceManager.setKeyValueString("society_address", model.getSocietyAddress());
                        loginActivity.preferenceManager.setKeyValueString("society_latitude", model.getSocietyLatitude());
                        loginActivity.preferenceManager.setKeyValueString("society_longitude", model.getSocietyLongitude());
                        loginActivity.preferenceManager.setSocietyId(model.getSocietyId());
                        // The society id is stored both as the society id and under the
                        // "currentSociety" key.
                        loginActivity.preferenceManager.setCurrentSociety("currentSociety", model.getSocietyId());
                        loginActivity.preferenceManager.setSocietyName(model.getSocietyName());
                        loginActivity.preferenceManager.setSocietyCity(model.getCityName());
                        loginActivity.preferenceManager.setBlockId(model.getBlockId());
                        loginActivity.preferenceManager.setFloorId(model.getFloorId());
                        loginActivity.preferenceManager.setUnitId(model.getUnitId());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.UNIT_STATUS, model.getUnitStatus());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.BLOCK_NAME, model.getBlockName());
                        loginActivity.preferenceManager.setKeyValueString(VariableBag.UNIT_NAME, model.getUnitName());

                        loginActivity.preferenceManager.setKeyValueString(VariableBag.FLOOR_NAME, model.getFloorName());

                        // The combined label uses block and floor names, not the unit name, for
                        // example "A" and "3" give "A-3".
                        String blockUnitName = model.getBlockName() + "-" + model.getFloorName();
                        loginActivity.preferenceManager.setBlockUnitName(blockUnitName);

                        loginActivity.preferenceManager.setBaseUrl(model.getBaseUrl());

                        // Family members and emergency numbers are stored as whole objects under
                        // fixed keys.
                        loginActivity.preferenceManager.setObject("familyMembar", model.getMember());
                        loginActivity.preferenceManager.setObject("emergencyNum", model.getEmergency());

                        Tools.toast(loginActivity, model.getMessage(), VariableBag.SUCCESS);

                        // The social links are stored only when all three are present; if any one
                        // is null, none of them is written.
                        if (model.getFacebook() != null && model.getInstagram() != null && model.getLinkedin() != null) {
                            loginActivity.preferenceManager.setKeyValueString("fbLink", model.getFacebook());
                            loginActivity.preferenceManager.setKeyValueString("instaLink", model.getInstagram());
                            loginActivity.preferenceManager.setKeyValueString("linkdin", model.getLinkedin());
                        }


                        // Unlike the guest path, a member login is flagged as a first session.
                        loginActivity.preferenceManager.setFirstSession(true);

                        //finishing SelectSocietyActivity
                        if (Delegate.selectSocietyActivity != null && !Delegate.selectSocietyActivity.isDestroyed()) {
                            Delegate.selectSocietyActivity.finish();
                        }

                        //finishing ChooseLanguageActivity
                        if (Delegate.chooseLanguageActivity != null && !Delegate.chooseLanguageActivity.isDestroyed()) {
                            Delegate.chooseLanguageActivity.finish();
                        }

                        //finishing ChooseUserTypeActivity
                        if (Delegate.chooseUserTypeActivity != null && !Delegate.chooseUserTypeActivity.isDestroyed()) {
                            Delegate.chooseUserTypeActivity.finish();
                        }

                        //finishing FilterActivity
                        if (Delegate.filterActivity != null && !Delegate.filterActivity.isDestroyed()) {
                            Delegate.filterActivity.finish();
                        }

                        // This flag is written only when the reply carries it; otherwise the
                        // stored value is left as it was.
                        if (model.getPlot_lat_long_required() != null) {
                            loginActivity.preferenceManager.setPlotlatLongRequired(model.getPlot_lat_long_required());
                        }

                        Intent in;
                        // The null check comes before the Boolean is unboxed. Profile setup is
                        // chosen only when business data is true and member status is "0". For
                        // example, true with "0" opens ProfileSetupScreenActivity, while true with
                        // "1" opens the dashboard.
                        if ((model.getGetBusinessData() != null) && (model.getGetBusinessData()) && model.getMemberStatus().equalsIgnoreCase("0")) {
                            loginActivity.preferenceManager.setCompleteProfile(false);
                            // The full reply is kept under "loginResponse" only on the
                            // profile-setup route, where completeProfile is false.
                            loginActivity.preferenceManager.setObject("loginResponse", model);
                            in = new Intent(loginActivity, ProfileSetupScreenActivity.class);
                        } else {
                            loginActivity.preferenceManager.setCompleteProfile(true);
                            in = new Intent(loginActivity, DashBoardActivity.class);
                        }
                        // The same flags as the guest path replace the task, so the chosen screen
                        // becomes its root.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginActivity.startActivity(in);
                        loginActivity.finish();
                    } else {
                        // Gson yields null for empty input. In that case no toast is shown and the
                        // activity's isVerifyClick keeps its value, although the fragments were
                        // already reset above.
                        if (model != null) {
                            // This branch clears only the activity guard, because the fragment
                            // guards were already cleared before the status check.
                            loginActivity.isVerifyClick = false;
                            if (loginActivity.payBillDialogFragment != null) {
                                loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setEnabled(true);
                                loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setClickable(true);
                            }
                            if (loginActivity.otpDialogFirebaseFragment != null) {
                                loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setEnabled(true);
                                loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setClickable(true);
                            }

                            Tools.toast(loginActivity, model.getMessage(), VariableBag.ERROR);
                        }
                    }


                } catch (Exception e) {
                    // A failure in decryption, parsing or any of the getters above is rethrown
                    // wrapped. If it happens before stopLoading, the loader keeps running.
                    throw new RuntimeException(e);
                }

                return;
            }

            // Kind 2 is a failed guest login and runs the same steps as kind 0, but reaches the
            // activity through a GuestLoginSubscriber.
            case 2: {
                GuestLoginSubscriber guestLoginSubscriber = (GuestLoginSubscriber) subscriber;
                Throwable t = (Throwable) payload;

                LoginActivity loginActivity = guestLoginSubscriber.loginActivity;
                loginActivity.tools.stopLoading();
                Tools.toast(loginActivity, loginActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                String tag;
                String msg = t.getMessage() != null ? t.getMessage() : t.toString();
                Objects.requireNonNull(msg);

                tag = "##";
                Tools.log(tag, msg);

                if (loginActivity.payBillDialogFragment != null) {
                    loginActivity.payBillDialogFragment.isVerifyClick = false;
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.payBillDialogFragment.OTPDialogFragDone_btn.setClickable(true);
                }
                if (loginActivity.otpDialogFirebaseFragment != null) {
                    loginActivity.otpDialogFirebaseFragment.isVerifyClick = false;
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setEnabled(true);
                    loginActivity.otpDialogFirebaseFragment.OTPDialogFragDone_btn.setClickable(true);
                }

                loginActivity.isVerifyClick = false;
                return;
            }

            case 3: {
                // Kind 3 is the guest reply, handled in its own method.
                handleGuestLoginResponse();
                return;
            }

            // Any other kind carries a security-alert response. It is stored unchanged under
            // "securityAlertAppResponse".
            default: {
                // The local variable hides the field of the same name, so the lines below read the
                // cast copy.
                SecurityAlertSubscriber subscriber = (SecurityAlertSubscriber) this.subscriber;
                // The response object is saved as it is, through the subscriber's activity viewed
                // as a BaseActivityClass.
                SecurityAlertAppResponse response = (SecurityAlertAppResponse) this.payload;
                subscriber.getClass();
                new Gson().toJson(response);
                ((BaseActivityClass) subscriber.loginActivity).preferenceManager.setObject("securityAlertAppResponse", response);
            }
        }
    }
}
