/*
 * Launches the login screen through its full lifecycle and checks that the app's static context
 * holds the running application and that the version label reads as expected.
 */
package com.fensaria.erke360office

import android.widget.TextView
import com.fensaria.erke360office.base.ErkeRetailApp
import com.fensaria.erke360office.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {

    @Test
    fun appStartsOnTheLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // assertSame compares identity, so this fails if ErkeRetailApp.context holds any context
        // other than the test's application.
        assertSame(app, ErkeRetailApp.context)
        assertEquals("version - 2.4", activity.findViewById<TextView>(R.id.tvVersionNo).text.toString())
        activity.findViewById<TextView>(R.id.btnLogin)
    }
}
