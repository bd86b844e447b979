package com.daldalix.discussion;

import rx.Subscriber;

/**
 * The discussion list subscriber: the reply goes to InitCodeResponseRunnable, the error to
 * AddCommentFragment$6$$ExternalSyntheticLambda0, both on the UI thread while the fragment is shown.
 */
class DiscussionFragment$6 extends Subscriber<String> {
    final DiscussionFragment fragment;
    final boolean loaderEnable;

    DiscussionFragment$6(DiscussionFragment fragment, boolean loaderEnable) {
        this.fragment = fragment;
        this.loaderEnable = loaderEnable;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(new AddCommentFragment$6$$ExternalSyntheticLambda0(this, e, 0));
        }
    }

    @Override
    public void onNext(String response) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(new InitCodeResponseRunnable(fragment, response, loaderEnable));
        }
    }
}
