/*
 * Handles an encrypted edit-referral reply by decrypting and parsing it into the subscriber's
 * activity, stopping the spinner, showing the message, and closing the activity on a SUCCESS_CODE
 * status, matched case-insensitively.
 */
package com.daldalix.referVendor;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

class EditReferralReplyRunnable implements Runnable {
    public final String encData;
    public final EditReferralSubscriber subscriber;
    
    public EditReferralReplyRunnable(final EditReferralSubscriber subscriber, final String encData) {
        this.subscriber = subscriber;
        this.encData = encData;
    }
    
    @Override
    public void run() {
        try {
            this.subscriber.activity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(this.encData), CommonResponse.class);
            this.subscriber.activity.tools.stopLoading();
            Tools.toast(this.subscriber.activity, this.subscriber.activity.commonResponse.getMessage(), VariableBag.ERROR);
            if (this.subscriber.activity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                this.subscriber.activity.finish();
            }
        }
        catch (Exception ex) {
            // A failure leaves the spinner running and propagates as an unchecked exception.
            throw new RuntimeException(ex);
        }
    }
}
