/*
 * Posts each news type reply as id 1 and each error as id 0 to DailyNewsReplyRunnable, through the
 * fragment's activity, to refresh the type grid.
 */
package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsReplyRunnable on the UI thread. */
class NewsTypeListSubscriber extends Subscriber<String> {
    final DailyNewsTypeFragment fragment;

    NewsTypeListSubscriber(DailyNewsTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the reply or error arrives.
        fragment.requireActivity().runOnUiThread(new DailyNewsReplyRunnable(this, e, 0));
    }

    @Override
    public void onNext(String response) {
        fragment.requireActivity().runOnUiThread(new DailyNewsReplyRunnable(this, response, 1));
    }
}
