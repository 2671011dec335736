/*
 * Maps a JSON reply of daily attendance calendar entries; status is nullable, so a missing key
 * leaves it null rather than false.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoAttendanceDaily

data class AttendanceDailyResponse(
        @SerializedName ("Message") val message: String? = null,
        @SerializedName ("AttendanceDailyCalendar") val attendanceDailyCalendar: List<InfoAttendanceDaily>? = null,
        @SerializedName ("status") val status: Boolean? = null
)
