/*
 * Maps a reply with a status flag, a message and the list under JSON key MOCalendar into
 * InfoMoFormHistory items through Gson.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoMoFormHistory

data class MoFormHistoryResponse(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("MOCalendar")
    val infoFormHistoryList: List<InfoMoFormHistory>? = null
) {
}
