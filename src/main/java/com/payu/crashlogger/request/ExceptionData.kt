package com.payu.crashlogger.request

//Exception information such as Exception type and Exception description
data class ExceptionData
(val values: ArrayList<Any?>) {
    // Values are untyped, so any element kind is printed as is.
    override fun toString(): String = "Exception(values=$values)"
}
