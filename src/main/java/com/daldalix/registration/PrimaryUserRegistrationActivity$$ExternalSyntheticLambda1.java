package com.daldalix.registration;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mukeshsolanki.OnOtpCompletionListener;
import com.daldalix.adapter.AgreementAdapter;

/**
 * One callback object serving three listener interfaces. kind picks the activity
 * handler each callback reaches, so one instance can be registered as an activity-result callback,
 * an agreement remover or an OTP listener.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda1 implements ActivityResultCallback, AgreementAdapter.AgreementInterface, OnOtpCompletionListener {
    public final int kind;
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda1(PrimaryUserRegistrationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Values 3 to 6, and anything above 13, have no case here and fall to
        // onEmailAccountPicked. The cast throws if a result other than an ActivityResult
        // is delivered.
        switch (this.kind) {
            case 0:
                this.activity.onAttachFilePicked((ActivityResult) result);
                return;
            case 1:
                this.activity.onAttachFileImagePicked((ActivityResult) result);
                return;
            case 2:
                this.activity.onProfilePhotoResult((ActivityResult) result);
                return;
            case 7:
                this.activity.onAttachPdfResult((ActivityResult) result);
                return;
            case 8:
                this.activity.onAgreementDocPicked((ActivityResult) result);
                return;
            case 9:
                this.activity.onAgreementDocsPicked((ActivityResult) result);
                return;
            case 10:
                this.activity.onBusinessAttachResult((ActivityResult) result);
                return;
            case 11:
                this.activity.onBusinessDocPicked((ActivityResult) result);
                return;
            case 12:
                this.activity.onBusinessDocsPicked((ActivityResult) result);
                return;
            case 13:
                this.activity.onPhotoTakenForCrop((ActivityResult) result);
                return;
            default:
                this.activity.onEmailAccountPicked((ActivityResult) result);
                return;
        }
    }

    @Override // com.daldalix.adapter.AgreementAdapter.AgreementInterface
    public final void clickRemove(String doc) {
        // Only 3 has its own handler. Every other value, including the activity-result codes, goes
        // to onBusinessDocRemoved.
        switch (this.kind) {
            case 3:
                this.activity.onAgreementRemoved(doc);
                return;
            default:
                this.activity.onBusinessDocRemoved(doc);
                return;
        }
    }

    @Override // com.mukeshsolanki.OnOtpCompletionListener
    public final void onOtpCompleted(String otp) {
        // Only 5 reaches onOtpEntered. Every other value goes to
        // onEmailOtpEntered.
        switch (this.kind) {
            case 5:
                this.activity.onOtpEntered(otp);
                return;
            default:
                this.activity.onEmailOtpEntered(otp);
                return;
        }
    }
}
