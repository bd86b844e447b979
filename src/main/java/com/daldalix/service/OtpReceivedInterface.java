package com.daldalix.service;

/**
 * Told by SmsBroadcastReceiver what the SMS Retriever found: the code from the message, or that
 * the wait ran out.
 */
public interface OtpReceivedInterface {

    void onOtpReceived(String otp);

    void onOtpTimeout();
}
