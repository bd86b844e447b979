package com.daldalix.discussion;

import rx.Subscriber;

/**
 * The discussion list subscriber: the reply goes to InitCodeResponseRunnable, the error to
 * DiscussionLoadErrorRunnable, both on the UI thread while the fragment is shown.
 */
class DiscussionListSubscriber extends Subscriber<String> {
    final DiscussionFragment fragment;
    final boolean loaderEnable;

    DiscussionListSubscriber(DiscussionFragment fragment, boolean loaderEnable) {
        this.fragment = fragment;
        this.loaderEnable = loaderEnable;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(new DiscussionLoadErrorRunnable(this, e, 0));
        }
    }

    @Override
    public void onNext(String response) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(new InitCodeResponseRunnable(fragment, response, loaderEnable));
        }
    }
}
