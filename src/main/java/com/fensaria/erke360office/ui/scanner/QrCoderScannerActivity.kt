/*
 * Full-screen QR scanner: a DecoratedBarcodeView is the whole content view, and decodeSingle arms
 * it for one result. barcodeResult then returns the text and closes the screen. The camera preview
 * follows the activity lifecycle, resumed in onResume and paused in onPause.
 */
package com.fensaria.erke360office.ui.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Scans one QR code with the camera and returns its text as the extra "barcode"; back returns
 * nothing.
 */
class QrCoderScannerActivity : AppCompatActivity(), BarcodeCallback {

    /**
     * Created on first access, in setContentView, with this activity as its context.
     */
    private val barcodeView by lazy { DecoratedBarcodeView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(barcodeView)
        supportActionBar?.title = "Scan QR Code"
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
        }
        barcodeView.decodeSingle(this)
    }

    override fun barcodeResult(result: BarcodeResult) {
        // The caller reads the scanned text from the "barcode" extra of this result intent.
        setResult(Activity.RESULT_OK, Intent().putExtra("barcode", result.text))
        finish()
    }

    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }
}
