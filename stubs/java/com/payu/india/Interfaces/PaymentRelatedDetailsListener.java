// Stand-in for the PayU India SDK (in.payu:payu-sdk), whose only served version (5.4.0) lacks the classes
// the in-tree com/payu copy calls: told the outcome of a PayU task.
package com.payu.india.Interfaces;

import com.payu.india.Model.ApiResponse;

public interface PaymentRelatedDetailsListener {
    void onPaymentRelatedDetailsResponse(ApiResponse response);
}
