package com.payu.crashlogger.request

//class for representation of items with breadcrumb
class ValueList {
    /**
     * Items starts as an empty list, not null.
     */
    var items: ArrayList<Any?>? = arrayListOf()
}
