/*
 * Receives the notification list response or error for NotificationActivity and forwards each to
 * the activity's UI thread through MyActivity$1$$ExternalSyntheticLambda0, since it is called on a
 * background thread.
 */
package com.daldalix.activity;

import rx.Subscriber;

class NotificationListSubscriber extends Subscriber {
    public final NotificationActivity activity;

    public NotificationListSubscriber(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        MyActivity$1$$ExternalSyntheticLambda0 lambda = new MyActivity$1$$ExternalSyntheticLambda0(9, this, e);
        activity.runOnUiThread(lambda);
    }

    @Override
    public final void onNext(Object o) {
        // The response is expected as a String; another type would fail this cast.
        String s = (String) o;
        MyActivity$1$$ExternalSyntheticLambda0 lambda = new MyActivity$1$$ExternalSyntheticLambda0(8, this, s);
        activity.runOnUiThread(lambda);
    }
}
