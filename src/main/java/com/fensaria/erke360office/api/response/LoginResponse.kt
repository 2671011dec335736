/*
 * Maps a login reply through Gson: a status flag, a message read from key Message, a date and the
 * user info under UserInfo.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoEmployee

data class LoginResponse(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("UserInfo")
    val infoEmployee: InfoEmployee? = null
) {
}
