/*
 * Adds one indeterminate spinner, hidden at first and centred, over the activity's content; show
 * and hide only switch its visibility.
 */
package com.fensaria.erke360office.util

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner laid over the activity's content; build it after setContentView.
 */
class ProgressBarHandler(activity: Activity) {

    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleLarge).apply {
        isIndeterminate = true
        visibility = View.GONE
    }

    init {
        // setContentView clears this container, so a spinner added before it would be removed.
        // Added last, the spinner draws above the content.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(
            progressBar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    fun show() {
        progressBar.visibility = View.VISIBLE
    }

    fun hide() {
        progressBar.visibility = View.GONE
    }
}
