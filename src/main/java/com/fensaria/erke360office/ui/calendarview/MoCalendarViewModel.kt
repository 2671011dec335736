/*
 * Runs the two monthly lookups against the REST API for the calendar screen. Each call builds an
 * observable from ApiGetInterface, subscribes on the io scheduler and delivers onSuccess or
 * onFailed on the main thread. It then adds the subscription to compositeDisposable, which
 * onCleared empties.
 */
package com.fensaria.erke360office.ui.calendarview

import com.fensaria.erke360office.api.response.AttendanceDailyResponse
import com.fensaria.erke360office.api.response.MoListResponse
import com.fensaria.erke360office.api.rest.ApiGetInterface
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MoCalendarViewModel : BaseViewModel(){

    private var apiGetInterface: ApiGetInterface = RetrofitApiClient.getClient(context).create(ApiGetInterface::class.java)
    private var compositeDisposable = CompositeDisposable()

    /**
     * Year and month go to the server exactly as given, so the caller decides their format; no
     * result is cached here.
     */
    fun getMoList(userID:String, chooseYear:String, chooseMonth:String, onSuccess: (MoListResponse) -> Unit, onFailed: (Throwable) -> Unit){
        val apiObservable = apiGetInterface.getMoList(userID, chooseYear, chooseMonth)
        compositeDisposable.add(apiObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onSuccess, onFailed))
    }

    fun getAttendanceList(userID:String, chooseYear:String, chooseMonth:String, onSuccess: (AttendanceDailyResponse) -> Unit, onFailed: (Throwable) -> Unit){
        val apiObservable = apiGetInterface.getAttendancePerMonth(userID, chooseYear, chooseMonth)
        compositeDisposable.add(apiObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onSuccess, onFailed))
    }

    /**
     * Clearing disposes every pending request, so no callback runs after the view model ends, and
     * the container stays usable afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
