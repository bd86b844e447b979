/*
 * Receives the document-list request's outcome off the main thread and hands it to the activity's
 * UI thread as a DdmDocumentReplyRunnable: the reply text with code 3, an error with code 2;
 * completion does nothing.
 */
package com.daldalix.ddm_menu;

import rx.Subscriber;

class DdmDocumentListSubscriber extends Subscriber<String>{

	public final ViewDdmDocumentActivity activity;

	public DdmDocumentListSubscriber(final ViewDdmDocumentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCompleted() {}

	@Override
	public final void onError(final Throwable e) {
		final DdmDocumentReplyRunnable lambda = new DdmDocumentReplyRunnable(this, e, 2);
		activity.runOnUiThread(lambda);
	}

	@Override
	public final void onNext(final String responseMessage1) {
		final DdmDocumentReplyRunnable lambda = new DdmDocumentReplyRunnable(this, responseMessage1, 3);
		activity.runOnUiThread(lambda);
	}
}
