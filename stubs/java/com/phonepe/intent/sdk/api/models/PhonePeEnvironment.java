// Stand-in for the PhonePe intent SDK (com.phonepe:intentsdk-android), which no registry serves:
// which PhonePe environment the merchant uses.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE
}
