/*
 * Mutable breadcrumb record; strings default empty, while payload and timestamp start null.
 */
package com.payu.crashlogger.request

//Breadcrumb related Information
class Breadcrumb {
    var category: String? = ""
    var payload: ValueList? = null
    var timestamp: Long? = null
    var type: String? = ""
    var breadcrumbLevel: String? = ""
}
