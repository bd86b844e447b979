package com.daldalix.ddm_menu;

import rx.Subscriber;

/**
 * The result subscriber for initCode(). Callbacks arrive off the main thread, so both results are
 * handed to runOnUiThread.
 */
class ViewDdmDocumentActivity$5 extends Subscriber<String>{

	public final ViewDdmDocumentActivity activity;

	public ViewDdmDocumentActivity$5(final ViewDdmDocumentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCompleted() {}

	@Override
	public final void onError(final Throwable e) {
		final DdmTypeFragment$3$$ExternalSyntheticLambda0 lambda = new DdmTypeFragment$3$$ExternalSyntheticLambda0(this, e, 2);
		activity.runOnUiThread(lambda);
	}

	@Override
	public final void onNext(final String responseMessage1) {
		final DdmTypeFragment$3$$ExternalSyntheticLambda0 lambda = new DdmTypeFragment$3$$ExternalSyntheticLambda0(this, responseMessage1, 3);
		activity.runOnUiThread(lambda);
	}
}
