/*
 * Maps a reply with a message, a date and the MOCalendar list of InfoMonth items onto properties
 * through Gson.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoMonth

data class MoListResponse(
    @SerializedName("message")
    val message: String = "No Job Description List",
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("MOCalendar")
    val infoMonthList: List<InfoMonth>? = null
) {
}
