// Stand-in for the PhonePe intent SDK (com.phonepe:intentsdk-android), which no registry serves:
// PhonePe cannot be used.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
