/*
 * Wraps the login screen's two REST calls in RxJava. Each method runs its request on the io
 * scheduler, hands the result or error to the caller's callbacks on the Android main thread, and
 * adds the subscription to compositeDisposable. onCleared clears that container, so callbacks for
 * requests still in flight are dropped once the ViewModel is cleared.
 */
package com.fensaria.erke360office.ui.login

import com.fensaria.erke360office.api.response.LoginResponse
import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.ApiPostInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginViewModel : BaseViewModel() {
    /**
     * Both interfaces come from RetrofitApiClient.getClient with the context field inherited from
     * BaseViewModel.
     */
    private val apiPostInterface = RetrofitApiClient.getClient(context)
        .create(ApiPostInterface::class.java)
    private val apiGetInterface = RetrofitApiClient.getClient(context)
        .create(ApiGetInterface::class.java)
    private val compositeDisposable = CompositeDisposable()
    fun getLogin(
        userID: String,
        password: String,
        onSuccess: (LoginResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // The order of observeOn and subscribeOn does not change the threads here: the request
        // runs on io and the callbacks on the main thread.
        compositeDisposable.add(
            apiGetInterface.getLogin(userID, password)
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
     * The activity passes its stored deviceID as sIMEI.
     */
    fun onUploadIMEI(
        userID: String,
        sIMEI: String,
        onSuccess: (ResultResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        compositeDisposable.add(
            apiPostInterface.onUploadIMEI(userID, sIMEI)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess(it)
                },{
                        onFailed(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription but leaves the container usable.
        compositeDisposable.clear()
    }
}
