/*
 * Runs the main screen's network calls through RxJava: two posts (branch location and attendance)
 * and two reads (branch data and pending count). Each method starts its Retrofit call, adds the
 * subscription to one shared CompositeDisposable, and passes the response or error to the caller's
 * callbacks on the main thread. onCleared clears that container, so requests still running when
 * the ViewModel goes away no longer reach the callbacks.
 */
package com.fensaria.erke360office.ui.main

import com.fensaria.erke360office.api.response.BranchResponse
import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.ApiPostInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MainViewModel : BaseViewModel() {
    /**
     * Both service interfaces are built when the ViewModel is created, since they are property
     * initializers that use the base class's context.
     */
    private val apiPostInterface = RetrofitApiClient.getClient(
        context
    ).create(ApiPostInterface::class.java)

    private val apiGetInterface = RetrofitApiClient.getClient(
        context
    ).create(ApiGetInterface::class.java)

    private val compositeDisposable = CompositeDisposable()

    fun onUploadBranchLocation(
        branchCode: String,
        location: String,
        onSuccess: (ResultResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // the io scheduler while observeOn moves both callbacks to the main thread. The other
        // three methods follow the same pattern.
        compositeDisposable.add(apiPostInterface.onUploadData(branchCode, location)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
            }, {
                onFailed(it)
            })
        )
    }

    fun onUploadAttendance(
        userID: String,
        branchCode: String,
        onSuccess: (ResultResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        compositeDisposable.add(apiPostInterface.onUploadAttendance(userID, branchCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
            }, {
                onFailed(it)
            })
        )
    }

    fun getBranch(
        branchCode: String,
        onSuccess: (BranchResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        compositeDisposable.add(apiGetInterface.getBranchData(branchCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
            }, {
                onFailed(it)
            })
        )
    }

    fun getPendingCount(
        onSuccess: (ResultResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        compositeDisposable.add(apiGetInterface.getPendingCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
            }, {
                onFailed(it)
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked call but leaves the container usable, unlike dispose.
        compositeDisposable.clear()
    }
}
