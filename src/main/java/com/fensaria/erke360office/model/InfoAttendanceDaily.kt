/*
 * Holds one day's attendance record; every field may be null, and times stay as unparsed strings.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

/**
 * dayEvent has no SerializedName, so Gson matches the key "dayEvent" by its own name.
 */
data class InfoAttendanceDaily(
    @SerializedName("Day")
    val day: Int? = null,
    @SerializedName("IsAttendance")
    val isAttendance: Int? = null,
    @SerializedName("FirstTime")
    val firstTime: String? = null,
    @SerializedName("LastTime")
    val lastTime: String? = null,
    val dayEvent: String?= null
    )
