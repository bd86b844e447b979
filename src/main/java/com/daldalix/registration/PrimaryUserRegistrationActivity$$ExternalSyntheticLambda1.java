package com.daldalix.registration;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mukeshsolanki.OnOtpCompletionListener;
import com.daldalix.adapter.AgreementAdapter;

/**
 * One callback object serving three listener interfaces. switching_field picks the activity
 * handler each callback reaches, so one instance can be registered as an activity-result callback,
 * an agreement remover or an OTP listener.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda1 implements ActivityResultCallback, AgreementAdapter.AgreementInterface, OnOtpCompletionListener {
    public final int switching_field;
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda1(PrimaryUserRegistrationActivity primaryUserRegistrationActivity, int i) {
        this.switching_field = i;
        this.activity = primaryUserRegistrationActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Values 3 to 6, and anything above 13, have no case here and fall to
        // onEmailAccountPicked. The cast throws if a result other than an ActivityResult
        // is delivered.
        switch (this.switching_field) {
            case 0:
                this.activity.onAttachFilePicked((ActivityResult) obj);
                return;
            case 1:
                this.activity.onAttachFileImagePicked((ActivityResult) obj);
                return;
            case 2:
                this.activity.onProfilePhotoResult((ActivityResult) obj);
                return;
            case 7:
                this.activity.onAttachPdfResult((ActivityResult) obj);
                return;
            case 8:
                this.activity.onAgreementDocPicked((ActivityResult) obj);
                return;
            case 9:
                this.activity.onAgreementDocsPicked((ActivityResult) obj);
                return;
            case 10:
                this.activity.onBusinessAttachResult((ActivityResult) obj);
                return;
            case 11:
                this.activity.onBusinessDocPicked((ActivityResult) obj);
                return;
            case 12:
                this.activity.onBusinessDocsPicked((ActivityResult) obj);
                return;
            case 13:
                this.activity.onPhotoTakenForCrop((ActivityResult) obj);
                return;
            default:
                this.activity.onEmailAccountPicked((ActivityResult) obj);
                return;
        }
    }

    @Override // com.daldalix.adapter.AgreementAdapter.AgreementInterface
    public final void clickRemove(String str) {
        // Only 3 has its own handler. Every other value, including the activity-result codes, goes
        // to onBusinessDocRemoved.
        switch (this.switching_field) {
            case 3:
                this.activity.onAgreementRemoved(str);
                return;
            default:
                this.activity.onBusinessDocRemoved(str);
                return;
        }
    }

    @Override // com.mukeshsolanki.OnOtpCompletionListener
    public final void onOtpCompleted(String str) {
        // Only 5 reaches onOtpEntered. Every other value goes to
        // onEmailOtpEntered.
        switch (this.switching_field) {
            case 5:
                this.activity.onOtpEntered(str);
                return;
            default:
                this.activity.onEmailOtpEntered(str);
                return;
        }
    }
}
