package com.payu.crashlogger.request

//Stack trace information
class StacktraceInfo {
    /**
     * Frames stays null until assigned, and its elements are untyped.
     */
    var frames: ArrayList<Any?>? = null
}
