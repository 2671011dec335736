/*
 * Declares Retrofit endpoints that read data from the server, each returning an RxJava Observable,
 * so the Retrofit instance that builds it needs an RxJava 2 call adapter. Most calls are
 * form-encoded POSTs whose @Field names are the exact keys the server reads. The three plain GETs
 * send no body, and getProductList sends its arguments as URL query parameters. Paths are relative
 * to the base URL set on that Retrofit instance.
 */
package com.fensaria.erke360office.api.rest

import com.fensaria.erke360office.api.response.ApprovalMoPlanResponse
import com.fensaria.erke360office.api.response.AttendanceDailyResponse
import com.fensaria.erke360office.api.response.BranchResponse
import com.fensaria.erke360office.api.response.GetPaySlipDetailResponse
import com.fensaria.erke360office.api.response.GetPaySlipResponse
import com.fensaria.erke360office.api.response.JobDescriptionListResponse
import com.fensaria.erke360office.api.response.JobHistoryListResponse
import com.fensaria.erke360office.api.response.LoginResponse
import com.fensaria.erke360office.api.response.MoFormHistoryResponse
import com.fensaria.erke360office.api.response.MoListResponse
import com.fensaria.erke360office.api.response.ProductListResponse
import com.fensaria.erke360office.api.response.ResultResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiGetInterface {

    @FormUrlEncoded
    @POST("GetLogin")
    fun getLogin(
        @Field("UserName") userName: String,
        @Field("Password") password: String
    ): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("GetJDList")
    fun getJobDescriptionList(
        @Field("UserID") userID: String
    ): Observable<JobDescriptionListResponse>

    /**
     * This is the only call here with query parameters: id and page are appended to the URL as
     * numbers, for example ?id=3&page=1.
     */
    @GET("get-first-category-bymain")
    fun getProductList(
        @Query("id") id: Int,
        @Query("page") page: Int
    ): Observable<ProductListResponse>

    @FormUrlEncoded
    @POST("GetEmployeeAttendancePerMonth")
    fun getAttendancePerMonth(
        @Field("UserID") userID: String,
        @Field("iYear") year: String,
        @Field("iMonth") month: String
    ): Observable<AttendanceDailyResponse>

    @FormUrlEncoded
    @POST("GetDataByBranchCode")
    fun getBranchData(
        @Field("sBranchCode") branchCode: String
    ): Observable<BranchResponse>

    /**
     * The pending count and the version name both arrive in the shared ResultResponse, read from
     * pendingCount and version, while the other fields keep their defaults.
     */
    @GET("GetPendingCount")
    fun getPendingCount(): Observable<ResultResponse>

    @GET("GetVersionName")
    fun getAppVersion(): Observable<ResultResponse>

    @GET("GetBranchList")
    fun getBranchList(): Observable<BranchResponse>

    /**
     * The photo is sent as a plain string form field, so the caller has to turn the image into
     * text before calling.
     */
    @FormUrlEncoded
    @POST("SaveJDWithPhoto")
    fun jobReport(
        @Field("UserID") userID: String,
        @Field("JDID") jobID: String,
        @Field("Photo") photo: String
    ): Observable<ResultResponse>

    @FormUrlEncoded
    @POST("GetJDHistoryList")
    fun getJobHistoryList(
        @Field("UserID") userID: String,
        @Field("Date") date: String
    ): Observable<JobHistoryListResponse>

    /**
     * The user ID is sent under the key EmpID rather than UserID, unlike the other user-scoped
     * calls.
     */
    @FormUrlEncoded
    @POST("Get_Payslip")
    fun getPaySlip(
        @Field("EmpID") userID: String,
        @Field("iYear") year: String
    ): Observable<GetPaySlipResponse>

    @FormUrlEncoded
    @POST("Get_Payslip_Detail")
    fun getPaySlipDetail(
        @Field("EmpID") userID: String,
        @Field("iYear") year: String,
        @Field("iMonth") month: String
    ): Observable<GetPaySlipDetailResponse>

    @FormUrlEncoded
    @POST("GetMOPendingList")
    fun getMoPlanList(
        @Field("sFrom") fromDate: String,
        @Field("sTo") toDate: String,
        @Field("sUserName") userName: String,
        @Field("sBranchID") branchID: String,
        @Field("sDepartmentID") departmentID: String
    ): Observable<ApprovalMoPlanResponse>

    @FormUrlEncoded
    @POST("GetMOPlanCalendar")
    fun getMoList(
        @Field("UserID") userID: String,
        @Field("iYear") year: String,
        @Field("iMonth") month: String
    ): Observable<MoListResponse>

    /**
     * The parameters here are month then year, the reverse of getMoList and getAttendancePerMonth,
     * so positional callers must pass them in this order.
     */
    @FormUrlEncoded
    @POST("GetAllMOPlanList")
    fun getMoHistoryList(
        @Field("UserID") userID: String,
        @Field("iMonth") month: String,
        @Field("iYear") year: String
    ): Observable<MoFormHistoryResponse>

}
