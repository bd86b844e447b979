package com.payu.crashlogger.request

// AppState Class for storing various properties related to app
class AppState {
    var inForeground: Boolean = false;
    var crashed: Boolean = false;
    var handled: Boolean = false;
    var startTime: Long = 0;
    var sessionId: String? = ""
    /**
     * A level of -1 is the default until a value is set.
     */
    var batteryLevel: Int = -1;
    var orientation: String? = "";
}
