/*
 * Holds one product mapped by Gson from snake_case JSON keys, with both prices kept as nullable
 * strings rather than numbers and images as a list of strings.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoProduct(
    @SerializedName("id")
    val id:String?=null,
    @SerializedName("name_en")
    val productNameEng:String?=null,
    @SerializedName("name_mm")
    val productNameMM:String?=null,
    @SerializedName("original_price")
    val originalPrice: String? = null,
    @SerializedName("sales_price")
    val salesPrice: String? = null,
    @SerializedName("images")
    val imageList:List<String>?=null,
)
