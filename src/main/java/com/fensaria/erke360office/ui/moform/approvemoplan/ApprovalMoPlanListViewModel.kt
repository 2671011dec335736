/*
 * Fetches the MO plan list and posts an approval decision through Retrofit interfaces, each as an
 * RxJava call whose result or error goes to callbacks that the caller supplies. Every subscription
 * is kept in one CompositeDisposable, and onCleared disposes them, so a request still running when
 * the view model is cleared never reaches its callbacks.
 */
package com.fensaria.erke360office.ui.moform.approvemoplan

import com.fensaria.erke360office.api.response.ApprovalMoPlanResponse
import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.ApiPostInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ApprovalMoPlanListViewModel:BaseViewModel() {

    private val apiGetInterface =
        RetrofitApiClient
            .getClient(getContext())
            .create(ApiGetInterface::class.java)

    private val apiPostInterface =
        RetrofitApiClient
            .getClient(getContext())
            .create(ApiPostInterface::class.java)
    private val compositeDisposable = CompositeDisposable()

    fun getMoPlanList(
        fromDate: String,
        toDate: String,
        userName: String,
        branchID: String,
        departmentID: String,
        onSuccess: (ApprovalMoPlanResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // subscribeOn runs the request on the IO scheduler wherever it sits in the chain, and
        // observeOn delivers onSuccess and onFailed on the main thread, so callers may touch views
        // directly.
        compositeDisposable.add(apiGetInterface.getMoPlanList(fromDate,toDate,userName,branchID,departmentID)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeOn(
                Schedulers.io()
            )
            .subscribe({
                onSuccess.invoke(it)
            }, {
                onFailed.invoke(it)
            })
        )
    }

    fun onUploadMoPlanApprove(
        reportID: String,
        approveName: String,
        status: Int,
        fromDate: String,
        toDate: String,
        branchID: String,
        departmentID: String,
        onSuccess: (ResultResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // Same threading as getMoPlanList: the post runs on IO, and its ResultResponse or error
        // arrives on the main thread.
        compositeDisposable.add(apiPostInterface.onUploadMoPlanApprove(reportID,approveName,status,fromDate,toDate,branchID,departmentID)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeOn(
                Schedulers.io()
            )
            .subscribe({
                onSuccess.invoke(it)
            }, {
                onFailed.invoke(it)
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear, unlike dispose, leaves the container able to accept later additions.
        compositeDisposable.clear()
    }

}
