package com.daldalix.payment.phonePe;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.InitiateBuySellTransaction;
import com.daldalix.payment.InitiatePenaltyTransaction;
import com.daldalix.payment.InitiateTransaction;
import com.daldalix.payment.IntiateRegitration;
import com.daldalix.payment.IntiateRenewPacakage;

/**
 * One object implements all six response callbacks plus ActivityResultCallback, so a single
 * instance can be registered with any of them. $r8$classId picks the target inside response().
 */
public final /* synthetic */ class PayWithPhonePeResponseCheck implements InitiatePenaltyTransaction.ResponseCheck, InitiateTransaction.ResponseCheck, ActivityResultCallback, IntiateRenewPacakage.RenewPacakageResponseCheck, IntiateRegitration.RegistrationResponseCheck, InitiateBuySellTransaction.ResponseCheck {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;

    public /* synthetic */ PayWithPhonePeResponseCheck(PayWithPhonePeActivity payWithPhonePeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // $r8$classId is ignored here: every instance sends activity results to the same method.
        PayWithPhonePeActivity.$r8$lambda$FD5VGWeMYQRZLFn1WVrRsQ9o2y0(this.f$0, (ActivityResult) obj);
    }

    @Override // com.daldalix.payment.InitiateBuySellTransaction.ResponseCheck
    public void response(CommonResponse commonResponse, boolean z) {
        // Ids 1 to 5 pick specific handlers. Any other id, including 0, lands in the default
        // branch.
        switch (this.$r8$classId) {
            case 1:
                PayWithPhonePeActivity.$r8$lambda$ayDehwxBvrNmgWc8gRulCqafXCY(this.f$0, commonResponse, z);
                return;
            case 2:
                PayWithPhonePeActivity.$r8$lambda$Uhv8gKVhpuFhLdTgQWsCt6IY9sc(this.f$0, commonResponse, z);
                return;
            case 3:
                PayWithPhonePeActivity.$r8$lambda$vlrWH6IHnJJ6WmSaRtI8oAIlpaM(this.f$0, commonResponse, z);
                return;
            case 4:
                PayWithPhonePeActivity.$r8$lambda$P67_bDF_29n7QQB_rJ2W7mqhmI8(this.f$0, commonResponse, z);
                return;
            case 5:
                PayWithPhonePeActivity.$r8$lambda$JLFFT1nOjwVSanRA3NzoM4p61as(this.f$0, commonResponse, z);
                return;
            default:
                PayWithPhonePeActivity.$r8$lambda$nBPiEqcJf9peUZe6l3zIpuMzsq8(this.f$0, commonResponse, z);
                return;
        }
    }
}
