/*
 * Holds one employee record that Gson reads from JSON. Each property is bound to the capitalised
 * key in its SerializedName annotation, not to its Kotlin name; for example, the IMEI key fills
 * imeiName.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Keys missing from the JSON then stay null for strings and false for flags. PendingCount arrives
 * as a string, not a number.
 */
data class InfoEmployee(
        @SerializedName("UserID")
        val userID: String? = null,
        @SerializedName("LoginName")
        val loginName: String? = null,
        @SerializedName("Password")
        val password: String? = null,
        @SerializedName("IMEI")
        val imeiName: String? = null,
        @SerializedName("IsActive")
        val isActive: Boolean = false,
        @SerializedName("IsPermission")
        val isPermission: Boolean = false,
        @SerializedName("UserName")
        val userName: String? = null,
        @SerializedName("BranchName")
        val branchName: String? = null,
        @SerializedName("DepartmentName")
        val departmentName: String? = null,
        @SerializedName("DesignationName")
        val designationName: String? = null,
        @SerializedName("ServerDate")
        val serverDate: String? = null,
        @SerializedName("IsMOApproved")
        val isMOApproved: Boolean = false,
        @SerializedName("PendingCount")
        val pendingCount: String? = null
)
