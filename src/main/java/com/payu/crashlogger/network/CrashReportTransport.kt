/*
 * Sends a JSON crash report as an HTTPS POST and turns the server's reply into a JSON object.
 * postReport works in two phases. The first opens an instrumented connection, sets the headers and
 * writes the body; if anything throws, it drops the connection to null. The second phase reads the
 * status only when the connection survived, and parses the body through readBody on a 200. The
 * output stream is closed before the reply is read, and the connection is disconnected at the end.
 */
package com.payu.crashlogger.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.payu.crashlogger.Logger
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

object CrashReportTransport {
    // Returns the server reply, the report itself on a non-200 status, or null when reading the reply fails
    @JvmStatic
    fun postReport(url: String?, authKey: String?, body: JSONObject?): JSONObject? {
        var topeConnection: HttpsURLConnection? = null
        var outputStream: OutputStream? = null
        var inputStream: BufferedInputStream? = null
        // Stays an empty object when sending fails, because the second phase then skips reading.
        var response: JSONObject? = JSONObject()
        val data = body?.toString()
        try {
            // A null url makes URL throw, and a non-HTTPS URL makes the cast throw; either way the
            // connection stays null.
            topeConnection = FirebasePerfUrlConnection.instrument(
                    URL(url).openConnection()
            ) as HttpsURLConnection
            topeConnection?.doOutput = true
            topeConnection?.requestMethod = "POST"
            topeConnection?.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
            )
            topeConnection?.setRequestProperty(
                    "X-Sentry-Auth",
                    "${authKey}Sentry sentry_version=7,sentry_client=com.payu.crashlogger/1.1.12,sentry_key="
            )
            // The length is the byte count in UTF-8, so "é" counts as 2, not 1.
            data?.let {
                topeConnection?.setRequestProperty(
                        "Content-Length",
                        it.toByteArray().size.toString()
                )
            }
            // With a null body nothing is written and no output stream is opened.
            data?.toByteArray()?.let {
                outputStream = topeConnection?.outputStream
                outputStream?.write(it)
            }
        } catch (ex: Exception) {
            // a connection that failed while sending is not read from
            topeConnection?.disconnect()
            topeConnection = null
            Logger.log("${ex.message}Ex ")
        } finally {
            try {
                outputStream?.close()
            } catch (ex: IOException) {
                Logger.log("${ex.message}Ex ")
            }
        }
        try {
            if (topeConnection != null) {
                Logger.log("Http Call to Server")
                // Reading the status sends the request if no body was written; any other status,
                // even 201, takes the error branch.
                if (topeConnection?.responseCode == 200) {
                    inputStream = BufferedInputStream(topeConnection?.inputStream)
                    val sb = readBody(inputStream)
                    // A reply that is not a JSON object throws here, and the catch below then
                    // returns null.
                    response = JSONObject(sb)
                    Logger.log("${sb}Data ")
                    Logger.log("$response${"response "}")
                    Logger.log("${topeConnection?.responseCode}Http Response ")
                } else {
                    Logger.log("Error ")
                    // The caller gets back the same body it passed in.
                    response = body
                }
            } else {
                Logger.log("Http null")
            }
        } catch (e: java.lang.Exception) {
            response = null
            Logger.log("${e.message}Ex ")
        } finally {
            try {
                inputStream?.close()
                topeConnection?.errorStream?.close()
            } catch (ex: IOException) {
                Logger.log("${ex.message}Ex ")
            }
            topeConnection?.disconnect()
        }
        return response
    }

    @JvmStatic
    fun readBody(bufferedInputStream: BufferedInputStream): String {
        val br = BufferedReader(InputStreamReader(bufferedInputStream))
        val sb = StringBuilder()
        // Lines are joined with no separator, so "a\nb" becomes "ab"; forEachLine also closes the
        // reader and the stream.
        br.forEachLine {
            sb.append(it)
        }
        return sb.toString()
    }
}
