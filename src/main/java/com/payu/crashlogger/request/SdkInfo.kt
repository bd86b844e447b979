package com.payu.crashlogger.request

//SDK Information
class SdkInfo {
    /**
     * Name starts as an empty string rather than null.
     */
    var name: String? = ""
}
