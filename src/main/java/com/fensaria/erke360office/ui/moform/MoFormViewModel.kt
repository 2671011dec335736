/*
 * Loads the branch list and submits the MO form through Retrofit RxJava calls, running each
 * request on the IO scheduler and passing its result or error to caller callbacks on the Android
 * main thread. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.fensaria.erke360office.ui.moform

import com.fensaria.erke360office.api.response.BranchResponse
import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.ApiPostInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MoFormViewModel : BaseViewModel() {

    private val apiPostInterface: ApiPostInterface = RetrofitApiClient.getClient(context).create(
        ApiPostInterface::class.java
    )
    private val apiGetInterface: ApiGetInterface = RetrofitApiClient.getClient(context).create(
        ApiGetInterface::class.java
    )
    private val compositeDisposable = CompositeDisposable()

    fun getBranchList(onSuccess: (BranchResponse) -> Unit, onFailed: (Throwable) -> Unit) {
        // Although subscribeOn comes after observeOn, the request still runs on the IO scheduler,
        // because subscribeOn's place in the chain does not matter.
        compositeDisposable.add(
            apiGetInterface.getBranchList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess.invoke(it)
                }, {
                    onFailed.invoke(it)
                })
        )
    }

    /**
     * A null info makes the !! throw NullPointerException synchronously in the caller, so onFailed
     * is not called.
     */
    fun submitMOForm(info: String?, onSuccess: (ResultResponse) -> Unit, onFailed: (Throwable) -> Unit) {
        compositeDisposable.add(
            apiPostInterface.submitMOForm(info!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess.invoke(it)
                }, {
                    onFailed.invoke(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending request, so no callback fires after the ViewModel is
        // gone.
        compositeDisposable.clear()
    }
}
