package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

/**
 * Server key "ID" fills reportID. Every field may be null, and dates stay as unparsed strings, so
 * callers must check for null and parse dates themselves.
 */
data class InfoApprovalMoPlan(
    @SerializedName("ID")
    val reportID: String? = null,
    @SerializedName("BranchName")
    val branchName: String? = null,
    @SerializedName("DepartmentName")
    val departmentName: String? = null,
    @SerializedName("Name")
    val reportName: String? = null,
    @SerializedName("FromDate")
    val fromDate: String? = null,
    @SerializedName("ToDate")
    val toDate: String? = null,
    @SerializedName("Status")
    val status: String? = null,
    @SerializedName("Remark")
    val remark: String? = null,
    @SerializedName("Date")
    val reportDate: String? = null
)
