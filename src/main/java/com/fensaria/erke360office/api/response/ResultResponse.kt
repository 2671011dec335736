/*
 * Holds the generic reply that several endpoints decode with Gson; each call fills only the fields
 * it uses, and the rest keep their defaults of false or null.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoApprovalMoPlan

data class ResultResponse(
    @SerializedName("status")
    val status: Boolean = false,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("VersionName")
    val version: String? = null,

    @SerializedName("PendingCount")
    val pendingCount: String? = null,

    @SerializedName("MOPendingList")
    val infoMoPlanList : List<InfoApprovalMoPlan>? = null
)
