/*
 * Holds the decoded JSON reply with pending MO plan entries plus the branch and department lists,
 * each field filled from the exact key named in its annotation.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoApprovalMoPlan
import com.fensaria.erke360office.model.InfoBranch
import com.fensaria.erke360office.model.InfoDepartment

/**
 * The key case is mixed, so "Message" and "status" must match the server's spelling exactly.
 */
data class ApprovalMoPlanResponse(
        @SerializedName ("status") val status: Boolean = false,
        @SerializedName ("Message") val message: String? = null,
        @SerializedName ("MOPendingList") val infoMoPlanList: List<InfoApprovalMoPlan>? = null,
        @SerializedName ("BranchList") val infoBranchList: List<InfoBranch>? = null,
        @SerializedName ("DepartmentList") val infoDepartmentList: List<InfoDepartment>? = null
)
