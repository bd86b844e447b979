package com.payu.crashlogger.request

//Class for representation of the complete data to be sent to server
class CrashEvent {
    var user: UserInfo? = null
    var eventId: String? = ""
    var platform: String? = ""
    /**
     * Environment and release start null, unlike the other strings, which start empty.
     */
    var environment: String? = null
    var contexts: Contexts? = null
    var stacktrace: StacktraceInfo? = null
    var exception: ExceptionData? = null
    var tags: TagMap? = null
    var sdk: SdkInfo? = null
    var logger: String? = ""
    var level: String? = ""
    var transaction: String? = ""
    var release: String? = null
}
