package com.fensaria.erke360office.util

/**
 * The latest GPS fix that LocationService received, as text; both stay "0" until the first fix.
 */
object Global {
    var _LATITUDE = "0"
    var _LONGITUDE = "0"
}
