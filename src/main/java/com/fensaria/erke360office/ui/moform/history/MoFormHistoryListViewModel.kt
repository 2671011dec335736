/*
 * Requests a user's MO form history for one month and year from the REST API and passes the
 * response or the error to callbacks supplied by the caller. Each request's subscription is kept
 * in a CompositeDisposable, and onCleared clears it when the ViewModel is discarded.
 */
package com.fensaria.erke360office.ui.moform.history

import com.fensaria.erke360office.api.response.MoFormHistoryResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MoFormHistoryListViewModel: BaseViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val apiService = RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)

    fun getMoHistoryList(
        userID: String,
        month: String,
        year: String,
        onSuccess: (MoFormHistoryResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ){
        // The network call runs on the IO scheduler, and both callbacks run on the Android main
        // thread. subscribeOn applies to the whole chain wherever it is placed, so its position
        // after observeOn does not change this.
        compositeDisposable.add(apiService.getMoHistoryList(userID, month, year)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onSuccess, onFailed))
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request, so no callback fires after the owning screen is
        // gone. Unlike dispose, it leaves the container usable.
        compositeDisposable.clear()
    }
}
