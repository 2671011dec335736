/*
 * Fetches product pages through a Retrofit interface with RxJava. Each request runs on the io
 * scheduler and delivers its result or error to the caller's callbacks on the main thread. Every
 * subscription is kept in compositeDisposable, which onCleared clears, so callbacks stop once the
 * view model is discarded.
 */
package com.fensaria.erke360office.ui.product

import com.fensaria.erke360office.api.response.ProductListResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProductViewModel : BaseViewModel(){
    private var apiGetInterface: ApiGetInterface =
        RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)
    private val compositeDisposable = CompositeDisposable()

    fun getProductList(page:Int,id:Int,
        onSuccess: (ProductListResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        compositeDisposable.add(
            apiGetInterface.getProductList(id,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: ProductListResponse ->
                    onSuccess.invoke(response)


                }, { throwable ->
                    onFailed(throwable)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending requests, so their callbacks are no longer invoked after this
        // point.
        compositeDisposable.clear()
    }
}
