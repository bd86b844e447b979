/*
 * Receives the like request's reply. onNext decrypts it and parses a CommonResponse, turning any
 * failure there into a RuntimeException. onError only reads the error's message. callLike has
 * already changed the post locally before this runs.
 */
package com.daldalix.timeline.fragment;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;

import rx.Subscriber;

class LikeFeedSubscriber extends Subscriber<Object>
{
    public void onCompleted()
    {
    }

    public void onError(Throwable e)
    {
        e.getLocalizedMessage();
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
