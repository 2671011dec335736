/*
 * One mutable day entry: dayLbl and dayEvent bind the JSON keys Day and Branch, while the other
 * three properties use their own names as keys.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoMonth(
    @SerializedName("Day")
    var dayLbl:Int?=null,
    @SerializedName("Branch")
    var dayEvent:String?=null,
    var attend:Boolean?=false,
    var FirstTime:String?=null,
    var LastTime:String?=null
)
