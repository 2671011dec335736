/*
 * Uploads a job report made of a user id, a job id and a photo string through the REST interface
 * and passes the ResultResponse or error to the caller's callbacks. The call runs on the io
 * scheduler, and the callbacks run on the Android main thread. The subscription is kept in a
 * CompositeDisposable.
 */
package com.fensaria.erke360office.ui.jobreport

import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class JobReportViewModel : BaseViewModel() {

    private val apiGetInterface: ApiGetInterface =
        RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)
    private val compositeDisposable = CompositeDisposable()

    fun insertJobReport(userID: String, jobID: String,photo: String, onSuccess: (ResultResponse) -> Unit,
                        onFailed: (Throwable) -> Unit) {

        compositeDisposable.add(apiGetInterface.jobReport(userID,jobID,photo)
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
        // Disposes an upload still pending, so its callbacks do not reach a finished screen.
        compositeDisposable.clear()
    }
}
