/*
 * Logs the outcome of a request. A response is passed through GzipUtils.decrypt, parsed by Gson
 * into a CommonResponse, and its message is logged, while errors go to CommonSteps.logWithError.
 */
package com.daldalix.chat;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

import rx.Subscriber;

class ChatViewActivityLogSubscriber extends Subscriber<String> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
    }

    @Override
    public void onNext(String response) {
        try {
            Tools.log("##", "onNext: " + new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class).getMessage());
        } catch (Exception e) {
            // Any decode or parse failure leaves onNext as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public ChatViewActivityLogSubscriber() {
    }
}
