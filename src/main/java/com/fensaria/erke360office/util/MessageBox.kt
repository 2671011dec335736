/*
 * Two AlertDialog helpers: an information box whose message is read as HTML and that closes only
 * through OK, and a Yes/No question shown as plain text.
 */
package com.fensaria.erke360office.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.text.HtmlCompat

object MessageBox {

    /**
     * Shows an HTML message with one OK button.
     */
    fun showInfoDialog(context: Context, message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
            .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(false)
            .setPositiveButton("OK", listener)
            .show()
    }

    fun showConfirmDialog(
        context: Context,
        message: String,
        yesListener: DialogInterface.OnClickListener?,
        noListener: DialogInterface.OnClickListener?
    ) {
        // Still cancelable, so back can close it without calling either listener. A null listener
        // just closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("Yes", yesListener)
            .setNegativeButton("No", noListener)
            .show()
    }
}
