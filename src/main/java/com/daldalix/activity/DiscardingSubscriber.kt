/*
 * Decrypts a gzip-encoded response, parses it into CommonResponse and then drops the parsed
 * object. Completion and errors are ignored.
 */
package com.daldalix.activity

import com.google.gson.Gson
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.utils.GzipUtils

import rx.Subscriber

class DiscardingSubscriber : Subscriber<Any>() {
    override fun onCompleted() {
    }

    override fun onError(p0: Throwable?) {
    }

    override fun onNext(p0: Any?) {
        val response: String = p0 as String
        try {
            val commonResponse: CommonResponse =
                Gson().fromJson(GzipUtils.decrypt(response), CommonResponse::class.java)
        } catch (e: Exception) {
            // A decryption or parse failure is rethrown unchecked from onNext.
            throw RuntimeException(e)
        }
    }
}
