package com.daldalix.compaint

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The complaint-category reply in its coded form: a response code, a message and the categories.
 */
@Keep
data class ComplainCategory(
    @Expose
    @SerializedName("RESPONSE_CODE")
    val rESPONSECODE: Int,
    @Expose
    @SerializedName("RES_MESSAGE")
    val rESMESSAGE: String?,
    @Expose
    @SerializedName("RESPONSE")
    val rESPONSE: List<Category>?,
) : Serializable {
    @Keep
    data class Category(
        @Expose
        @SerializedName("COMPLAIN_CAT_ID")
        val cOMPLAINCATID: String,
        @Expose
        @SerializedName("COMPLAIN_CAT_NAME")
        val cOMPLAINCATNAME: String,
    ) : Serializable
}
