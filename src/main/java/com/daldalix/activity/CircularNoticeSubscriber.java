/*
 * Receives the reply to the single-notice request from CircularViewActivity. Each value is cast to
 * String, passed through GzipUtils.decrypt and parsed by Gson into a CommonResponse. Completion
 * does nothing, and a decode or parse failure is rethrown as a RuntimeException.
 */
package com.daldalix.activity;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;

import rx.Subscriber;

class CircularNoticeSubscriber extends Subscriber {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.getLocalizedMessage();
    }

    @Override
    public void onNext(Object o) {
        String responses = (String) o;
        try {
            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responses), CommonResponse.class);
            commonResponse.getMessage();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
