/*
 * Publishes the application context from onCreate, both in a static field and to BaseViewModel;
 * reading context before onCreate throws.
 */
package com.fensaria.erke360office.base

import android.app.Application
import android.content.Context

class ErkeRetailApp : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        BaseViewModel.setContext(applicationContext)
    }
}
