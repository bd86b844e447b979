/*
 * Keeps only SMS Retriever broadcasts and reads the result status from their extras. On success it
 * searches the message text and passes the first match to the listener; on timeout it calls the
 * timeout method. A broadcast is dropped when its action differs, no listener is set, or it has no
 * extras or no status, and so are other status codes and messages with no match.
 */
package com.daldalix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the one-time code in the message (its first run
 * of 4 to 6 digits) to the listener, or tells it that the wait timed out.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * The lookarounds forbid a digit on either side. "Code 123456 valid for 10 min" yields 123456,
     * and "1234567" yields nothing, because every 4 to 6 digit run inside it touches another
     * digit.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    /**
     * Until this is set, every broadcast is ignored.
     */
    private OtpReceivedInterface otpReceiveInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || otpReceiveInterface == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Matcher matcher = OTP_PATTERN.matcher(message);
                    // Only the first match is reported; a message with no match calls no listener
                    // method.
                    if (matcher.find()) {
                        otpReceiveInterface.onOtpReceived(matcher.group());
                    }
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceiveInterface.onOtpTimeout();
                break;
            default:
                break;
        }
    }
}
