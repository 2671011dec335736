/*
 * Carries one form record as Gson-mapped JSON, with each property bound to the key named in its
 * SerializedName annotation.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName

/**
 * The nullable fields default to null, which Gson leaves out when writing unless configured
 * otherwise; id, status and the approval and update fields default to an empty string or zero, so
 * they are always written. Note that toDate maps to the key Todate.
 */
data class InfoMoFormData(
    @SerializedName("EmpID")
    val empID:Int?=null,
    @SerializedName("BranchID")
    val branchID:String?=null,
    @SerializedName("FromDate")
    val fromDate:String?=null,
    @SerializedName("Todate")
    val toDate:String?=null,
    @SerializedName("Remark")
    val remark:String?=null,
    @SerializedName("UserName")
    val userName:String?=null,
    @SerializedName("UpdatedBy")
    val updatedBy:String?=null,
    @SerializedName("CreatedBy")
    val createdBy:String?=null,
    @SerializedName("ID")
    val id:String="",
    @SerializedName("Status")
    val status:Int=0,
    @SerializedName("ApprovedBy")
    val approvedBy:String="",
    @SerializedName("ApprovedDate")
    val approvedDate:String ="",
    @SerializedName("UpdatedDate")
    val updatedDate:String =""
)
