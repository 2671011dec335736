/*
 * Maps a reply whose "PayslipData" key holds a list of items, unlike the detail reply, where that
 * key holds one object.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName

data class GetPaySlipResponse(
        @SerializedName ("PayslipData") val payslipData: List<PayslipDataItem>? = null,
        @SerializedName ("Message") val message: String? = null,
        @SerializedName ("status") val status: Boolean? = null
)
