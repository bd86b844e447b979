/*
 * Gson model for the error JSON in which only error.description is mapped. If the "error" object
 * is absent, Gson leaves the field null, so callers must check getError() before reading the
 * description.
 */
package com.daldalix.payment.razorPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The error reply Razorpay hands to onPaymentError: {"error": {"description": ...}}. */
public class RazorPayResponse {

    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
