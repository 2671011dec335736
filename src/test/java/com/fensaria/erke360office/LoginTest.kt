/*
 * Drives the login screen with real text input and button taps against the test server. Before
 * each test, the device's ANDROID_ID is set to "device-a". The app sends this ID on login, the
 * server keeps it as the user's IMEI, and deviceOf reads it back. The tests cover a first login
 * that registers the device and opens the main screen, blank fields, a wrong password, a user
 * bound to another device against a developer, and GPS switched off.
 */
package com.fensaria.erke360office

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.widget.Button
import com.fensaria.erke360office.ui.login.LoginActivity
import com.fensaria.erke360office.ui.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    @Before
    fun setDevice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
    }

    private fun login(name: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextInputLayout>(R.id.edtUserName).editText!!.setText(name)
        activity.findViewById<TextInputLayout>(R.id.edtPassword).editText!!.setText(password)
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        return activity
    }

    /**
     * peekNextStartedActivity leaves the intent in place for later checks. The wait ends as soon
     * as the next started activity is MainActivity.
     */
    private fun waitForMain(activity: LoginActivity) = waitUntil {
        shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
    }

    private fun deviceOf(login: String, password: String) =
        post("GetLogin", "UserName" to login, "Password" to password).getAsJsonObject("UserInfo").get("IMEI").asString

    @Test
    fun firstLoginRegistersTheDeviceAndOpensTheMainScreen() {
        val activity = login("staff", "staff123")
        waitForMain(activity)
        assertTrue(activity.isFinishing)
        // The first login stored this device's ID for user staff on the server.
        assertEquals("device-a", deviceOf("staff", "staff123"))
    }

    @Test
    fun blankFieldsShowTheirErrorsAndSendNothing() {
        val activity = login(" ", "")
        assertEquals("User Name is required!", activity.findViewById<TextInputLayout>(R.id.edtUserName).error)
        assertEquals("Password is required!", activity.findViewById<TextInputLayout>(R.id.edtPassword).error)
        // Idles the main looper once, so any pending work runs before the checks that nothing was
        // started or toasted.
        waitUntil { true }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = login("staff", "wrong")
        // Asks the server for its message for the same bad credentials, so the expected toast
        // follows the server's wording.
        val message = post("GetLogin", "UserName" to "staff", "Password" to "wrong").get("Message").asString
        waitForToast(message)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun anotherDeviceIsRefusedButADeveloperPasses() {
        // Binds users 1001 and 1003 to another device before either of them logs in from this one.
        post("UpdateIMEI", "sUserID" to "1001", "sIMEI" to "device-b")
        post("UpdateIMEI", "sUserID" to "1003", "sIMEI" to "device-b")
        val staff = login("staff", "staff123")
        // The refusal names this device first and the registered one second, on its own line.
        waitForToast("Already User! : DeviceID:(device-a)\n(device-b)")
        assertNull(shadowOf(staff).peekNextStartedActivity())

        // The developer logs in despite the mismatch, and the stored device stays "device-b"
        // instead of being replaced.
        waitForMain(login("developer", "dev123"))
        assertEquals("device-b", deviceOf("developer", "dev123"))
    }

    @Test
    fun gpsOffAsksToOpenTheSettings() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is switched off before the screen is built, so the alert must come up during setup.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(dialog).message)
    }
}
