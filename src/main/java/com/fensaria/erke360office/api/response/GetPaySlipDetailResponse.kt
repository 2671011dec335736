/*
 * Maps a reply whose "PayslipData" key holds a single payslip object; PayslipData is resolved from
 * this same package.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName

data class GetPaySlipDetailResponse(
        @SerializedName ("PayslipData") val payslipData: PayslipData? = null,
        @SerializedName ("Message") val message: String? = null,
        @SerializedName ("status") val status: Boolean? = null
)
