// Stand-in for the PayU India SDK (in.payu:payu-sdk), whose only served version (5.4.0) lacks the classes
// the in-tree com/payu copy calls: the base of the PayU tasks: an AsyncTask run with a PayuConfig, whose
// result goes to the listener.
package com.payu.india.Tasks.base;

import android.os.AsyncTask;

import com.payu.india.Interfaces.PaymentRelatedDetailsListener;

public abstract class PayUAsyncTask extends AsyncTask<Object, Void, Object> {
    protected PaymentRelatedDetailsListener mPaymentRelatedDetailsListener;
}
