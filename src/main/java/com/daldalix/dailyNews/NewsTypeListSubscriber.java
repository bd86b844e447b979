package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 on the UI thread. */
class DailyNewsTypeFragment$3 extends Subscriber<String> {
    final DailyNewsTypeFragment fragment;

    DailyNewsTypeFragment$3(DailyNewsTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.requireActivity().runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, e, 0));
    }

    @Override
    public void onNext(String response) {
        fragment.requireActivity().runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 1));
    }
}
