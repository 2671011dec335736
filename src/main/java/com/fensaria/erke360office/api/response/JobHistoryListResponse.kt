/*
 * Maps a JSON reply with result and status flags, a message, a date and the job description list
 * under key JDList onto properties through Gson.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoJobDescription

data class JobHistoryListResponse(
    @SerializedName("result")
    var result: Boolean = false,
    @SerializedName("message")
    val message: String = "No Job Description List",
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("JDList")
    val infoJobDescList: List<InfoJobDescription>? = null
) {
}
