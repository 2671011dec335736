/*
 * Loads one pay slip detail and hands the result to callbacks. The request runs on the IO
 * scheduler and delivers its result on the main thread. Each subscription is kept in
 * compositeDisposable, which onCleared clears, so a response that arrives after the view model is
 * cleared does not reach the callbacks.
 */
package com.fensaria.erke360office.ui.paySlipDetail

import com.fensaria.erke360office.api.response.GetPaySlipDetailResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PaySlipDetailViewModel : BaseViewModel()  {

    /**
     * The Retrofit service is created once, when the view model is constructed.
     */
    private var apiGetInterface = RetrofitApiClient.getClient(getContext()).create(ApiGetInterface::class.java)
    private var compositeDisposable = CompositeDisposable()

    fun getPaySlipDetail(userID : String, chooseYear : Int, chooseMonth : Int,
                         onSuccess : (GetPaySlipDetailResponse) -> Unit,
                         onFailed : (Throwable) -> Unit) {
        // Year and month are sent as strings, so a missing value that the activity replaced with 0
        // goes out as "0".
        compositeDisposable.add(apiGetInterface.getPaySlipDetail(userID, chooseYear.toString(), chooseMonth.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ onSuccess(it) }, { onFailed(it) }))
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
