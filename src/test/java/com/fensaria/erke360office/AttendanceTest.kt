/*
 * Drives the attendance features of the main screen against the test server from AppTestBase.
 * openMain grants location permission, starts the main screen, runs the LocationService it asked
 * for and feeds it a GPS fix. scan then taps a grid item and answers the scanner request with a
 * branch code, as if one had been read. Each test reads the resulting alert text through
 * dialogText and checks the server's record with post, so it verifies both what the user sees and
 * what was saved. The last tests cover the permission request path and the scanner's own result.
 */
package com.fensaria.erke360office

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.ui.main.MainActivity
import com.fensaria.erke360office.ui.scanner.QrCoderScannerActivity
import com.fensaria.erke360office.util.Global
import com.fensaria.erke360office.util.LocationService
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AttendanceTest : AppTestBase() {

    /** The main screen of a user, with the location service it starts receiving the fix "lat,long". */
    private fun openMain(userID: String, permission: Boolean, fix: String?): MainActivity {
        // The permission is granted before the activity is built, so MainActivity starts
        // LocationService at once instead of asking for it. The asking path is covered by
        // locationServiceStartsOnceThePermissionIsGranted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java,
            MainActivity.getLauncherIntent(app, "User $userID", userID, "Head Office", "Staff", permission, false)
        ).setup().get()
        // Robolectric only records started services. The recorded intent is taken here and the
        // service is created by hand below, so that it actually listens for locations.
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        Robolectric.buildService(LocationService::class.java, started).create()
        if (fix != null) {
            // Splits "lat,long" into two doubles; for example, "16.8410,96.1736" gives 16.841 and
            // 96.1736.
            val (lat, long) = fix.split(",").map { it.toDouble() }
            val location = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = long
                time = System.currentTimeMillis()
            }
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
            // The service writes the fix into Global as Double.toString text, so 19.7450 arrives
            // as "19.745", and the wait compares that same form. Without the wait, the scan could
            // run while Global still holds the "0" set in AppTestBase.
            waitUntil { Global._LATITUDE == lat.toString() && Global._LONGITUDE == long.toString() }
        }
        return activity
    }

    /** Taps the grid item and plays the scanner's part: it hands back the branch code. */
    private fun scan(activity: MainActivity, item: String, code: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rec_view)
        // rows lays out the grid and gives each item's texts in child order, so the index of the
        // item's title is also the index of its view.
        list.getChildAt(rows(activity, list).indexOfFirst { it.first() == item }).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrCoderScannerActivity::class.java.name, request.intent.component!!.className)
        // Answers the scanner request with the code under the "barcode" extra.
        // QrCoderScannerActivity puts its result under the same key, as
        // scannerHandsBackTheTextOfItsResult checks.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("barcode", code))
    }

    private fun dialogText(): String {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Runs of whitespace, including line breaks, collapse to single spaces, so multi-line
        // messages compare as one line.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().replace(Regex("\\s+"), " ").trim()
    }

    private fun attendedToday(userID: String): Boolean {
        val today = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so one is added to get the server's month number.
        val days = post("GetEmployeeAttendancePerMonth", "UserID" to userID,
            "iYear" to today.get(Calendar.YEAR).toString(), "iMonth" to (today.get(Calendar.MONTH) + 1).toString())
            .getAsJsonArray("AttendanceDailyCalendar")
        // The calendar array is indexed from the first of the month, so day 15 is element 14. An
        // IsAttendance of 1 marks a saved attendance.
        return days[today.get(Calendar.DAY_OF_MONTH) - 1].asJsonObject.get("IsAttendance").asInt == 1
    }

    @Test
    fun attendanceWithinTheBranchDistanceIsSaved() {
        val activity = openMain("1001", false, "16.8410,96.1736")
        scan(activity, "Attendance", "HO001")
        assertTrue(dialogText().startsWith("Attendance Success"))
        assertTrue(attendedToday("1001"))
    }

    @Test
    fun attendanceOutsideTheDistanceFailsWithTheMetres() {
        val activity = openMain("1001", false, "16.8509,96.1735")
        scan(activity, "Attendance", "HO001")
        // The message quotes the fix and the distance in metres, and the next line confirms
        // nothing was saved for the day.
        assertEquals("Attendance Fail! Your location is (16.8509,96.1735) (1111.9) Meter", dialogText())
        assertTrue(!attendedToday("1001"))
    }

    @Test
    fun branchWithoutLocationOrUnknownCodeIsRefused() {
        val activity = openMain("1001", false, "16.8410,96.1736")
        scan(activity, "Attendance", "NPT004")
        // NPT004 is a known branch with no uploaded location yet, so the app refuses it with this
        // alert.
        assertEquals("Alert! Upload Location First Nay Pyi Taw !", dialogText())
        // Clears the first dialog so that the next dialogText waits for the new one instead of
        // returning the old one.
        ShadowAlertDialog.reset()
        scan(activity, "Attendance", "NOPE")
        // The expected text is asked from the server for the same unknown code, so the test does
        // not hard-code the server's wording.
        val message = post("GetDataByBranchCode", "sBranchCode" to "NOPE").get("Message").asString
        assertEquals("Attendance! $message", dialogText())
    }

    @Test
    fun uploadedLocationLetsAttendanceThereSucceed() {
        // User 1002 has the upload permission. The fix becomes the branch location, stored as
        // "19.745,96.1297" after Double formatting.
        val activity = openMain("1002", true, "19.7450,96.1297")
        scan(activity, "Upload Location", "NPT004")
        // The upload finishes asynchronously. Waiting until the server holds the new location
        // keeps the following attendance scan from racing it.
        waitUntil { post("GetDataByBranchCode", "sBranchCode" to "NPT004").getAsJsonObject("UserInfo").get("Location").asString == "19.745,96.1297" }
        scan(activity, "Attendance", "NPT004")
        assertTrue(dialogText().startsWith("Attendance Success"))
        assertTrue(attendedToday("1002"))
    }

    @Test
    fun uploadNeedsThePermissionAndScansNeedAFix() {
        // With the permission flag false and no fix, Global keeps the "0" values set in
        // AppTestBase.
        val activity = openMain("1001", false, null)
        val list = activity.findViewById<RecyclerView>(R.id.rec_view)
        val items = rows(activity, list).map { it.first() }
        list.getChildAt(items.indexOf("Upload Location")).performClick()
        waitForToast("Not Permission!")
        list.getChildAt(items.indexOf("Attendance")).performClick()
        // Without a real fix the app shows the zeros and does not open the scanner, which the next
        // line checks.
        waitForToast("Please wait your location is : 0,0")
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun locationServiceStartsOnceThePermissionIsGranted() {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, MainActivity.getLauncherIntent(app, "Mg Mg", "1001", "Head Office", "Staff", false, false)
        ).setup().get()
        // No permission was granted, so setup ends with a permission request and no started
        // service.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertEquals(null, shadowOf(app).nextStartedService)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Delivers the grant to the activity's callback, which then starts LocationService.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun scannerHandsBackTheTextOfItsResult() {
        val scanner = Robolectric.buildActivity(QrCoderScannerActivity::class.java).setup().get()
        // Feeds a decoded QR result straight to the scanner's callback, with no camera involved.
        scanner.barcodeResult(BarcodeResult(Result("HO001", null, null, BarcodeFormat.QR_CODE), null))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("HO001", shadowOf(scanner).resultIntent.getStringExtra("barcode"))
    }
}
