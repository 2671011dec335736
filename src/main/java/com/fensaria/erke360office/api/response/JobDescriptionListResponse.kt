/*
 * Maps a JSON reply listing job descriptions under the "JDList" key, carrying both a result flag
 * and a status flag.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoJobDescription

data class JobDescriptionListResponse (
        @SerializedName ("result") var result: Boolean = false,
        @SerializedName ("message") val message: String = "No Job Description List",
        @SerializedName ("date") val date: String? = null,
        @SerializedName ("status") val status: Boolean = false,
        @SerializedName ("JDList") val infoJobDescList: List<InfoJobDescription>? = null
)
