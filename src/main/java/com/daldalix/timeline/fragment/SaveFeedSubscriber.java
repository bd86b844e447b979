/*
 * Receives the save request's reply on a new thread. onNext decrypts it and parses a
 * CommonResponse, rethrowing any failure as a RuntimeException. onError does nothing, so
 * callSave's local flag change stays in place.
 */
package com.daldalix.timeline.fragment;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;

import rx.Subscriber;

class SaveFeedSubscriber extends Subscriber<Object>
{
    public void onCompleted()
    {
    }

    public void onError(Throwable e)
    {
    }

    public void onNext(Object o)
    {
        try
        {
            CommonResponse response = (CommonResponse)(new Gson()).fromJson(GzipUtils.decrypt((String)o), CommonResponse.class);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
