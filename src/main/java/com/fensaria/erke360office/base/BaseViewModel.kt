/*
 * Gives every view model a Context stored once in a static companion; setContext must run first,
 * or reading context throws UninitializedPropertyAccessException.
 */
package com.fensaria.erke360office.base

import android.content.Context

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    protected val context: Context get() = getContext()

    companion object {
        private lateinit var context: Context

        fun setContext(context: Context) {
            this.context = context
        }

        fun getContext(): Context {
            return context
        }
    }

}
