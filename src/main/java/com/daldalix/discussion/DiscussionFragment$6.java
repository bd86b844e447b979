package com.daldalix.discussion;

import rx.Subscriber;

/**
 * The discussion list subscriber: the reply goes to InitCodeResponseRunnable, the error to
 * AddCommentFragment$6$$ExternalSyntheticLambda0, both on the UI thread while the fragment is shown.
 */
class DiscussionFragment$6 extends Subscriber<String> {
    final DiscussionFragment this$0;
    final boolean loaderEnable;

    DiscussionFragment$6(DiscussionFragment this$0, boolean loaderEnable) {
        this.this$0 = this$0;
        this.loaderEnable = loaderEnable;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (this$0.isVisible()) {
            this$0.requireActivity().runOnUiThread(new AddCommentFragment$6$$ExternalSyntheticLambda0(this, e, 0));
        }
    }

    @Override
    public void onNext(String response) {
        if (this$0.isVisible()) {
            this$0.requireActivity().runOnUiThread(new InitCodeResponseRunnable(this$0, response, loaderEnable));
        }
    }
}
