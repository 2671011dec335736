/*
 * Declares Retrofit endpoints that send changes to the server as form-encoded POSTs, each reply
 * decoded into the shared ResultResponse. The field keys use an s or i prefix on most calls, and
 * they must match what the server reads.
 */
package com.fensaria.erke360office.api.rest

import com.fensaria.erke360office.api.response.ResultResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiPostInterface {

    @FormUrlEncoded
    @POST("ChangePassword")
    fun changePassword(
        @Field("UserName") userName: String,
        @Field("CurrentPassword") currentPassword: String,
        @Field("NewPassword") newPassword: String
    ): Observable<ResultResponse>

    @FormUrlEncoded
    @POST("UpdateIMEI")
    fun onUploadIMEI(
        @Field("sUserID") userID: String,
        @Field("sIMEI") sIMEI: String
    ): Observable<ResultResponse>

    @FormUrlEncoded
    @POST("SaveAttendanceData")
    fun onUploadAttendance(
        @Field("sUserID") userID: String,
        @Field("sBranchCode") branchCode: String
    ): Observable<ResultResponse>

    @FormUrlEncoded
    @POST("UpdateBranchLocationData")
    fun onUploadData(
        @Field("sBranchCode") branchCode: String,
        @Field("sLocation") location: String
    ): Observable<ResultResponse>

    /**
     * The whole plan is sent as one string in DataList, so the caller builds that string before
     * calling.
     */
    @FormUrlEncoded
    @POST("SaveMOPlanData")
    fun submitMOForm(
        @Field("DataList") dataList: String
    ): Observable<ResultResponse>

    /**
     * Besides the record ID and an integer status, this sends the same sFrom, sTo, sBranchID and
     * sDepartmentID fields that getMoPlanList sends.
     */
    @FormUrlEncoded
    @POST("UpdateMOPendingData")
    fun onUploadMoPlanApprove(
        @Field("sID") reportID: String,
        @Field("sUserName") approveName: String,
        @Field("iStatus") status: Int,
        @Field("sFrom") fromDate: String,
        @Field("sTo") toDate: String,
        @Field("sBranchID") branchID: String,
        @Field("sDepartmentID") departmentID: String
    ): Observable<ResultResponse>

}
