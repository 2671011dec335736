/*
 * Holds one history row mapped by Gson, where every field is a nullable string defaulting to null,
 * and fromDate, toDate and reportDate bind the keys From, To and Date.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

data class InfoMoFormHistory(
    @SerializedName("Branch")
    val branch:String?=null,
    @SerializedName("From")
    val fromDate:String?=null,
    @SerializedName("To")
    val toDate:String?=null,
    @SerializedName("Status")
    val status:String?=null,
    @SerializedName("Remark")
    val remark:String?=null,
    @SerializedName("Date")
    val reportDate:String?=null
)
