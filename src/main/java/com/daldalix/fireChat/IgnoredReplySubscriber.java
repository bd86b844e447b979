/*
 * RxJava subscriber for a call whose reply is only decrypted and parsed. Errors are logged under
 * the retrofitCall tag, and the parsed message is read but not used.
 */
package com.daldalix.fireChat;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;

import rx.Subscriber;

class IgnoredReplySubscriber extends Subscriber<String> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
    }

    @Override
    public void onNext(String encData) {
        try {
            CommonResponse responseObj =
                    new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
            // A null parse result throws here, and the catch wraps it in a RuntimeException, just
            // as it does decrypt failures.
            responseObj.getMessage();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
