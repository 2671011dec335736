/*
 * Holds one department; a default instance has an empty ID and the name "All".
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoDepartment(
    @SerializedName("ID")
    val departmentID: String = "",
    @SerializedName("DepartmentCode")
    val departmentCode: String? = null,
    @SerializedName("DepartmentName")
    val departmentName: String = "All"
) {
    /**
     * Text built from toString shows only the department name, never its ID or code.
     */
    override fun toString(): String {
        return departmentName
    }
}
