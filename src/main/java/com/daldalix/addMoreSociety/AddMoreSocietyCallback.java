/*
 * Serves as one callback for three add-more screens: society list clicks, activity results and OTP
 * completion. Each method casts target to the type its caller expects, and only onActivityResult
 * reads kind. A society click stores the chosen society's details and OTP channel flags and
 * enables Continue, or disables Continue when the item is deselected; in both cases the adapter is
 * refreshed.
 */
package com.daldalix.addMoreSociety;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.mukeshsolanki.OnOtpCompletionListener;
import com.daldalix.R;
import com.daldalix.adapter.SocietyAdapter;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public final class AddMoreSocietyCallback implements SocietyAdapter.SocietyInterface,
        OnOtpCompletionListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public AddMoreSocietyCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void click(String societyId, String sName, int position, String baseUrl, String apiKey,
            SocietyResponse.Society society, boolean selected) {
        // This ignores kind and always expects an AddMoreSelectSocietyActivity$2 target.
        AddMoreSelectSocietyActivity activity = ((AddMoreSelectSocietyActivity$2) this.target).activity;
        Tools.hideSoftKeyboard(activity, activity.selectSocietyActivitysv_society);
        // Selecting copies the society's id, name, country, society flag and Firebase flag into
        // the activity. It also copies the base URL and API key into preferences, so later screens
        // talk to that society's server.
        if (selected) {
            activity.societyId = societyId;
            activity.sName = sName;
            activity.countryId = society.getCountry_id();
            activity.isSociety = society.isIs_society();
            activity.preferenceManager.setSocietyId(activity.societyId);
            activity.preferenceManager.setBaseUrl(baseUrl);
            activity.preferenceManager.setApikey(apiKey);
            activity.preferenceManager.setSocietyName(society.getSocietyName());
            activity.selectSocietyActivityBtn_continue.setVisibility(View.VISIBLE);
            activity.selectSocietyActivityBtn_continue.setEnabled(true);
            // The three OTP channel flags are saved only when otp_on_text is present; otherwise
            // the earlier stored values stay. The OTP dialog reads these flags when its countdown
            // ends.
            if (society.getOtp_on_text() != null) {
                activity.preferenceManagerOrig.setKeyValueString(VariableBag.OTP_ON_TEXT, society.getOtp_on_text());
                activity.preferenceManagerOrig.setKeyValueString(VariableBag.OTP_ON_CALL, society.getOtp_on_call());
                activity.preferenceManagerOrig.setKeyValueString(VariableBag.OTP_ON_EMAIL, society.getOtp_on_email());
            }
            activity.isFirebase = society.isFirebase();
            activity.selectSocietyActivityBtn_continue.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.btn_rounded_primary));
            activity.adepter.update();
            return;
        }
        // Deselecting greys out and disables Continue, but leaves it visible and keeps the society
        // values stored earlier.
        activity.selectSocietyActivityBtn_continue.setBackground(ContextCompat.getDrawable(activity,
                R.drawable.btn_rounded_disable));
        activity.selectSocietyActivityBtn_continue.setEnabled(false);
        activity.adepter.update();
    }

    @Override
    public final void onActivityResult(Object result) {
        // kind 2 routes to profile setup; every other id routes to society selection.
        switch (this.kind) {
            case 2:
                AddMoreProfileSetupScreenActivity.onPlacePicked((AddMoreProfileSetupScreenActivity) this.target, (ActivityResult) result);
                return;
            default:
                AddMoreSelectSocietyActivity.onVoiceSearchResult((AddMoreSelectSocietyActivity) this.target, (ActivityResult) result);
                return;
        }
    }

    /**
     * Filling the OTP boxes clicks the dialog's Done button, so validation runs exactly as for a
     * manual tap. target must be the OTP dialog.
     */
    @Override
    public final void onOtpCompleted(String otp) {
        ((AddMoreOTPDialogFragment) this.target).OTPDialogFragDone_btn.performClick();
    }
}
