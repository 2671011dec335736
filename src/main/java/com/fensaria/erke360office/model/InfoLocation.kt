/*
 * Maps one branch entry from JSON through Gson. Distance is a nullable Int, so a missing key stays
 * null rather than zero.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoLocation(
    @SerializedName("BranchCode") val branchCode: String? = null,
    @SerializedName("BranchName") val branchName: String? = null,
    @SerializedName("Location") val location: String? = null,
    @SerializedName("Distance") val distance: Int? = null

)
