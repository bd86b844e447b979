/*
 * Sends a profile edit to the server over an Rx call and returns the result through one static
 * listener. The constructor builds a RestCall from the stored base URL, API key and user id, plus
 * a password that Tools derives from the society id, user id and stored mobile. It keeps that
 * client, the activity and the preferences in static fields shared by every caller, and onAPICall
 * registers the listener. callEditProfile therefore needs a prior construction and listener
 * registration. Its response or error is wrapped in an EditProfileCallsTask of kind 0 or 4 and run
 * on the activity's UI thread, which calls the listener.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileCalls {
    /**
     * These are static, so each new instance replaces the activity, preferences and client used by
     * every later call.
     */
    public static Activity activity;
    public static APICall apiCall;
    public static PreferenceManager preferenceManager;
    public static RestCall restCall;

    /**
     * The password is computed once here, so a later change to the stored society id or mobile
     * takes effect only with a new instance.
     */
    public EditProfileCalls(Activity activity) {
        EditProfileCalls.activity = activity;
        preferenceManager = new PreferenceManager(activity);
        restCall = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
    }

    /**
     * EditProfileCallsTask calls data with a parsed CommonResponse and ignores its return value;
     * onError receives network, decode or parse failures.
     */
    public interface APICall {
        <T extends Object> T data(Object object);

        void onError(Throwable e);
    }

    /**
     * This replaces any earlier listener, and the task reads the field when it runs, so a pending
     * request reports to whichever listener is registered at that moment.
     */
    public static void onAPICall(APICall apiCall) {
        EditProfileCalls.apiCall = apiCall;
    }

    /**
     * Society, user and unit ids and the language id come from preferences rather than the caller.
     */
    public static void callEditProfile(
            String userName,
            String dateOfBirth,
            String bloodGroupId,
            String Id,
            String firstName,
            String middleName,
            String lastName,
            String contact,
            String email,
            String telephoneNumber,
            String passportExpireDate,
            String employeeId,
            String employerName,
            String aadhaarCardNumber,
            String panNumber,
            String passportNumber,
            String facebookId,
            String linkedinId,
            String twitterId) {
        // Arguments are matched by position, whatever the names here: the callers pass the full, first,
        // middle and last name, birth date, gender, email, mobile, edited mobile, second mobile, blood
        // group, both country codes, the OTP flag, user type, owner's mobile and the three links.
        restCall.setPersonalData("setProsnalDetails",userName,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                dateOfBirth,
                bloodGroupId,
                Id,
                lastName,
                firstName,
                middleName,
                facebookId,
                linkedinId,
                twitterId,
                telephoneNumber,
                contact,
                email,
                employeeId,
                employerName,
                aadhaarCardNumber,
                "6",
                panNumber,
                passportNumber,
                passportExpireDate,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing is left to do after the single response.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Kind 4 makes the task hand the throwable to the listener's onError.
                        activity.runOnUiThread(new EditProfileCallsTask(e, 4));
                    }

                    @SuppressLint({})
                    @Override
                    public void onNext(String response) {
                        // Kind 0 makes the task decode the body; observeOn already delivers on the
                        // main thread, where runOnUiThread runs the task at once.
                        activity.runOnUiThread(new EditProfileCallsTask(response, 0));
                    }
                });
    }

}
