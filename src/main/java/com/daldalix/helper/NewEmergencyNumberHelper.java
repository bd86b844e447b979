package com.daldalix.helper;

/** An emergency number row; the adapter that holds these reads no field of them. */
public class NewEmergencyNumberHelper {
}
