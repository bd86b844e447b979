/*
 * Holds one stack frame's details; the line number stays null until set, and both flags default
 * false.
 */
package com.payu.crashlogger.request

// Contains stack frame information
class StackFrameInfo {
    var lineNumber: Int? = null
    var functionName: String? = ""
    var module: String? = ""
    var fileName: String? = ""
    var inApp: Boolean = false
    var nativeFrame: Boolean = false
    var absolutePath: String? = ""
}
