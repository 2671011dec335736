/*
 * Maps a JSON reply with a branch list and a location object; the location is read from the
 * "UserInfo" key, not from a key named after location.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoBranch
import com.fensaria.erke360office.model.InfoLocation

data class BranchResponse(
        @SerializedName ("status") val status: Boolean = false,
        @SerializedName ("Message") val message: String? = null,
        @SerializedName ("UserInfo") val infoLocation: InfoLocation? = null,
        @SerializedName ("BranchList") val infoBranchList: List<InfoBranch>? = null
)
