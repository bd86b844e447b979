package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 on the UI thread. */
class DailyNewsTypeFragment$3 extends Subscriber<String> {
    final DailyNewsTypeFragment this$0;

    DailyNewsTypeFragment$3(DailyNewsTypeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.requireActivity().runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, e, 0));
    }

    @Override
    public void onNext(String response) {
        this$0.requireActivity().runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 1));
    }
}
