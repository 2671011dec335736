/*
 * Maps a reply with a message, a date and the list under JSON key products into InfoProduct items
 * through Gson.
 */
package com.fensaria.erke360office.api.response

import com.google.gson.annotations.SerializedName
import com.fensaria.erke360office.model.InfoProduct

data class ProductListResponse(
    @SerializedName("message")
    val message: String = "No Job Description List",
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("products")
    val infoProductList: List<InfoProduct>? = null
) {
}
