/*
 * Turns an encrypted add-referral reply into a CommonResponse stored on the subscriber's activity,
 * stops that activity's spinner, shows the server message, and finishes the activity when the
 * status matches VariableBag.SUCCESS_CODE (case ignored).
 */
package com.daldalix.referVendor;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

class AddReferralReplyRunnable implements Runnable {
    public final String encData;
    public final AddReferralSubscriber subscriber;
    
    public AddReferralReplyRunnable(final AddReferralSubscriber subscriber, final String encData) {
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
            // A decrypt or parse failure is rethrown unchecked, and the spinner is then left
            // running.
            throw new RuntimeException(ex);
        }
    }
}
