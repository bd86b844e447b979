/*
 * Models a JSON reply from Gson: a message, a status and a list of units. Each unit holds block,
 * floor, society, occupant, contact and plot location fields. Gson matches each property to its
 * JSON key through SerializedName, so Kotlin property names can change without affecting parsing.
 */
package com.daldalix.networkResponce

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops R8/ProGuard from removing or renaming this class, which Gson fills by reflection.
 * Every top-level property is nullable, so a missing key leaves null rather than failing.
 */
@Keep
data class UnitMemberResponse(
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("units")
    val units: List<Unit>?,
) : Serializable {
    /**
     * Inside this class, the name Unit refers to this nested type, not kotlin.Unit. Every value is
     * a String, coordinates and distances included, so callers must parse numbers themselves.
     */
    @Keep
    data class Unit(
        @Expose
        @SerializedName("block_id")
        val blockId: String?,
        @Expose
        @SerializedName("block_name")
        val blockName: String?,
        @Expose
        @SerializedName("floor_id")
        val floorId: String?,
        @Expose
        @SerializedName("society_id")
        val societyId: String?,
        @Expose
        @SerializedName("unit_id")
        val unitId: String?,
        @Expose
        @SerializedName("unit_name")
        val unitName: String?,
		@Expose
        @SerializedName("company_name")
        val companyName: String?,
        @Expose
        @SerializedName("unit_status")
        val unitStatus: String?,
        @Expose
        @SerializedName("user_full_name")
        val userFullName: String?,
        @Expose
        @SerializedName("user_id")
        val userId: String?,
        @Expose
        @SerializedName("user_profile_pic")
        val userProfilePic: String?,
        @Expose
        @SerializedName("user_status")
        val userStatus: String?,
        @Expose
        @SerializedName("user_type")
        val userType: String?,
        @Expose
        @SerializedName("user_mobile")
        val userMoobile: String?,
		@Expose
        @SerializedName("user_email")
        val userEmail: String?,
		@Expose
        @SerializedName("public_mobile")
        val publicMobile: String?,

        @Expose
        @SerializedName("plot_lattitude")
        val plotLattitude: String,

        @Expose
        @SerializedName("plot_longitude")
        val plotLongitude: String,
        
        @Expose
        @SerializedName("plot_address")
        val plotAddress: String,

        @Expose
        @SerializedName("distance")
        val distance: String,

        @Expose
        @SerializedName("radius_distance")
        val radiusDistance: String,

    ) : Serializable
}
