/*
 * Sends the change-password request through an ApiPostInterface that init builds from the Retrofit
 * client, and hands the outcome to the caller's callbacks. Each call's subscription joins
 * compositeDisposable, and onCleared clears it so callbacks stop once this view model is
 * discarded.
 */
package com.fensaria.erke360office.ui.changepassword

import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.api.rest.ApiPostInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ChangePasswordViewModel : BaseViewModel() {
    private var apiPostInterface: ApiPostInterface

    private var compositeDisposable = CompositeDisposable()

    init {
        val retrofit = RetrofitApiClient.getClient(getContext())
        apiPostInterface = retrofit.create(ApiPostInterface::class.java)
    }

    fun changePassword(userID:String,currentPassword:String,newPassword:String,onSuccess: (ResultResponse) -> Unit,onFailed: (Throwable) -> Unit){
        // Network work runs on the io scheduler and results come back on the main thread, so the
        // callbacks may touch views directly.
        compositeDisposable.add(
            apiPostInterface.changePassword(userID,currentPassword,newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess(it)
                },{ e->
                    onFailed(e)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
