package com.daldalix.compaint

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One status a complaint can be set to: the name shown in the status spinner and the value the
 * server expects for it. Passed to EditComplainActivity as a list in the "complaintHelpers" extra.
 */
@Keep
data class ComplaintHelper(
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("value")
    val value: String,
) : Serializable
