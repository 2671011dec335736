/*
 * Holds one branch; a default instance has an empty ID and the name "All".
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoBranch(
    @SerializedName("ID")
    val branchID: String = "",
    @SerializedName("BranchCode")
    val branchCode: String? = null,
    @SerializedName("BranchName")
    val branchName: String = "All"
) {
    /**
     * Text built from toString shows only the branch name.
     */
    override fun toString(): String {
        return branchName
    }
}
