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
        // handleRemainingActivityResult. The cast throws if a result other than an ActivityResult
        // is delivered.
        switch (this.switching_field) {
            case 0:
                this.activity.handleActivityResult0((ActivityResult) obj);
                return;
            case 1:
                this.activity.handleActivityResult1((ActivityResult) obj);
                return;
            case 2:
                this.activity.handleActivityResult2((ActivityResult) obj);
                return;
            case 7:
                this.activity.handleActivityResult7((ActivityResult) obj);
                return;
            case 8:
                this.activity.handleActivityResult8((ActivityResult) obj);
                return;
            case 9:
                this.activity.handleActivityResult9((ActivityResult) obj);
                return;
            case 10:
                this.activity.handleActivityResult10((ActivityResult) obj);
                return;
            case 11:
                this.activity.handleActivityResult11((ActivityResult) obj);
                return;
            case 12:
                this.activity.handleActivityResult12((ActivityResult) obj);
                return;
            case 13:
                this.activity.handleActivityResult13((ActivityResult) obj);
                return;
            default:
                this.activity.handleRemainingActivityResult((ActivityResult) obj);
                return;
        }
    }

    @Override // com.daldalix.adapter.AgreementAdapter.AgreementInterface
    public final void clickRemove(String str) {
        // Only 3 has its own handler. Every other value, including the activity-result codes, goes
        // to handleRemainingRemoveClick.
        switch (this.switching_field) {
            case 3:
                this.activity.handleRemoveClick3(str);
                return;
            default:
                this.activity.handleRemainingRemoveClick(str);
                return;
        }
    }

    @Override // com.mukeshsolanki.OnOtpCompletionListener
    public final void onOtpCompleted(String str) {
        // Only 5 reaches handleOtpCompleted5. Every other value goes to
        // handleRemainingOtpCompleted.
        switch (this.switching_field) {
            case 5:
                this.activity.handleOtpCompleted5(str);
                return;
            default:
                this.activity.handleRemainingOtpCompleted(str);
                return;
        }
    }
}
