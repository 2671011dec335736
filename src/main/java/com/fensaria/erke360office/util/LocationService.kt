/*
 * Registers for GPS updates in onCreate and removes them in onDestroy, and each fix in between
 * overwrites Global's coordinate strings. onBind returns null, so the service can only be started,
 * not bound.
 */
package com.fensaria.erke360office.util

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder

/**
 * Keeps the latest GPS fix in Global while it runs. It is started only once the location
 * permission is granted.
 */
class LocationService : Service(), LocationListener {

    private val locationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        // At most one update per 5000 ms, with no minimum distance. Without the permission this
        // call throws SecurityException.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0f, this)
    }

    override fun onLocationChanged(location: Location) {
        // Uses the Double.toString form, so 0.0005 becomes "5.0E-4".
        Global._LATITUDE = location.latitude.toString()
        Global._LONGITUDE = location.longitude.toString()
    }

    override fun onDestroy() {
        locationManager.removeUpdates(this)
        super.onDestroy()
    }
}
