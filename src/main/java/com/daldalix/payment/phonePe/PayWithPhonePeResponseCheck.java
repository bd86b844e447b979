/*
 * One callback object that PayWithPhonePeActivity can register both for an activity result and for
 * the transaction, penalty, renew, registration and buy-sell response checks, all of which share a
 * single response(CommonResponse, boolean) method. The activity result always goes to
 * onPhonePeResult, while response() picks a post-result handler by $r8$classId.
 */
package com.daldalix.payment.phonePe;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.InitiateBuySellTransaction;
import com.daldalix.payment.InitiatePenaltyTransaction;
import com.daldalix.payment.InitiateTransaction;
import com.daldalix.payment.IntiateRegitration;
import com.daldalix.payment.IntiateRenewPacakage;

public final /* synthetic */ class PayWithPhonePeResponseCheck implements InitiatePenaltyTransaction.ResponseCheck, InitiateTransaction.ResponseCheck, ActivityResultCallback, IntiateRenewPacakage.RenewPacakageResponseCheck, IntiateRegitration.RegistrationResponseCheck, InitiateBuySellTransaction.ResponseCheck {
    /**
     * Has no effect on onActivityResult; only response() reads it.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;

    public /* synthetic */ PayWithPhonePeResponseCheck(PayWithPhonePeActivity payWithPhonePeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Casts the untyped result to ActivityResult; any other type throws ClassCastException.
        this.f$0.onPhonePeResult((ActivityResult) obj);
    }

    @Override // com.daldalix.payment.InitiateBuySellTransaction.ResponseCheck
    public void response(CommonResponse commonResponse, boolean z) {
        // Ids 1 to 5 select renew, registration, buy-sell, with-id and penalty; 0 and any other
        // value fall to onResponseInitiatedPostResult, and the response and flag are passed on
        // unchanged.
        switch (this.$r8$classId) {
            case 1:
                this.f$0.onRenewResponsePostResult(commonResponse, z);
                return;
            case 2:
                this.f$0.onRegistrationResponsePostResult(commonResponse, z);
                return;
            case 3:
                this.f$0.onResponsePostResultBuySell(commonResponse, z);
                return;
            case 4:
                this.f$0.onResponseInitiatedWithIdPostResult(commonResponse, z);
                return;
            case 5:
                this.f$0.onPenaltyResponsePostResult(commonResponse, z);
                return;
            default:
                this.f$0.onResponseInitiatedPostResult(commonResponse, z);
                return;
        }
    }
}
