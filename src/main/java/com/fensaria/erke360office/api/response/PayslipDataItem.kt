/*
 * Holds one payslip entry decoded by Gson: employee id and name, pay period dates, month, year and
 * net amount.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each key on the backing field; every property is nullable and defaults to
 * null, so an absent key reads as null.
 */
data class PayslipDataItem(

	@field:SerializedName("PayEndDate")
	val payEndDate: String? = null,

	@field:SerializedName("NetAmount")
	val netAmount: Double? = null,

	@field:SerializedName("PayStartDate")
	val payStartDate: String? = null,

	@field:SerializedName("EmpID")
	val empID: String? = null,

	@field:SerializedName("PayMonth")
	val payMonth: Int? = null,

	@field:SerializedName("PayYear")
	val payYear: Int? = null,

	@field:SerializedName("Name")
	val name: String? = null
)
