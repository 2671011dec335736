/*
 * Fetches a user's job description list through the API interface and hands each result or error
 * to the caller's callbacks. Each request's subscription goes into one CompositeDisposable, which
 * is cleared when the ViewModel is cleared.
 */
package com.fensaria.erke360office.ui.job

import com.fensaria.erke360office.api.response.JobDescriptionListResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class JobDescriptionListViewModel : BaseViewModel() {

    /**
     * Built once per ViewModel from the client and the context held by BaseViewModel, so every
     * call reuses the same service.
     */
    private val apiGetInterface =
        RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)

    private val compositeDisposable = CompositeDisposable()

    fun getJobDescriptionList(
        userID: String,
        onSuccess: (JobDescriptionListResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // subscribeOn runs the request on the IO scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread, so callers can touch views.
        compositeDisposable.add(
            apiGetInterface.getJobDescriptionList(userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess(it)
                }, {
                    onFailed(it)
                })
        )
    }

    /**
     * Clearing disposes every pending request, so neither callback fires after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
