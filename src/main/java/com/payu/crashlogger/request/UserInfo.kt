package com.payu.crashlogger.request

// Class for representation of id and email of user
class UserInfo {
    /**
     * Both fields start as empty strings rather than null.
     */
    var id: String? = ""
    var email: String? = ""
}
