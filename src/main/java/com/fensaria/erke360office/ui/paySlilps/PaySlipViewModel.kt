/*
 * Fetches a user's payslips for one year from the REST API and sends the response or the error to
 * callbacks supplied by the caller. Subscriptions are held in a CompositeDisposable until the
 * ViewModel is cleared.
 */
package com.fensaria.erke360office.ui.paySlilps

import com.fensaria.erke360office.api.response.GetPaySlipResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PaySlipViewModel: BaseViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val apiService = RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)


    fun getPaySlip(
        userID: String,
        chooseYear: String,
        onSuccess: (GetPaySlipResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ){
        // The request runs on the IO scheduler, and both callbacks run on the main thread, so they
        // can touch views directly.
        compositeDisposable.add(apiService.getPaySlip(userID, chooseYear)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onSuccess, onFailed))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing cancels pending requests, so callbacks do not reach an activity that is
        // finishing.
        compositeDisposable.clear()
    }
}
