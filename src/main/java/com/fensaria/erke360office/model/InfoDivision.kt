/*
 * Holds one division with mutable, empty-by-default ID and name; toString returns just the name.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoDivision(
    @SerializedName("ID")
    var divisionID: String = "",
    @SerializedName("DivisionName")
    var divisionName: String = ""
) {
    override fun toString(): String {
        return divisionName
    }
}
