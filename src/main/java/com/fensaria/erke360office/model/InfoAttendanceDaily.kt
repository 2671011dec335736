package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoAttendanceDaily(
    @SerializedName("Day")
    val day: Int? = null,
    @SerializedName("IsAttendance")
    val isAttendance: Int? = null,
    val FirstTime: String? = null,
    val LastTime: String? = null,
    val dayEvent: String?= null
    )
