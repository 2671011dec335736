/*
 * Fetches a user's job history for a chosen date over the REST interface and passes the response
 * or error to the caller's callbacks. The request runs on the io scheduler, and the callbacks run
 * on the Android main thread; each subscription is kept in one CompositeDisposable.
 */
package com.fensaria.erke360office.ui.jobhistory

import com.fensaria.erke360office.api.response.JobHistoryListResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class JobReportHistoryListViewModel(): BaseViewModel() {

    private val apiGetInterface: ApiGetInterface =
        RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)
    private val compositeDisposable = CompositeDisposable()

    fun getHistoryList(userID: String, chooseDate: String, onSuccess: (JobHistoryListResponse) -> Unit,
                       onFailed: (Throwable) -> Unit) {

        compositeDisposable.add(apiGetInterface.getJobHistoryList(userID,chooseDate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
            }, {
                onFailed.invoke(it)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any request still pending, so neither callback runs after this
        // ViewModel is cleared.
        compositeDisposable.clear()
    }
}
