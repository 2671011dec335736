/*
 * Checks the main menu grid, the screens reached from it, and the change-password screen. openMain
 * starts MainActivity with a fixed user and an optional approver flag. items and click read and
 * tap the grid by each item's first text, relying on rows giving the items in child order.
 * expectLoginWithClearedTask is shared by logout and password change: both must start
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TASK. Other tests cover approver items with their pending
 * count, recreation after process death, double back to exit, server-side password checks and
 * going offline.
 */
package com.fensaria.erke360office

import android.content.Context
import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.ui.attendance.AttendanceCalendarActivity
import com.fensaria.erke360office.ui.calendarview.MoCalendarActivity
import com.fensaria.erke360office.ui.changepassword.ChangePasswordActivity
import com.fensaria.erke360office.ui.job.JobDescriptionListActivity
import com.fensaria.erke360office.ui.jobhistory.JobReportHistoryListActivity
import com.fensaria.erke360office.ui.login.LoginActivity
import com.fensaria.erke360office.ui.main.MainActivity
import com.fensaria.erke360office.ui.moform.MoFormActivity
import com.fensaria.erke360office.ui.moform.approvemoplan.ApprovalMoPlanListActivity
import com.fensaria.erke360office.ui.moform.history.MoFormHistoryListActivity
import com.fensaria.erke360office.ui.paySlilps.PaySlipActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainMenuTest : AppTestBase() {

    /**
     * The first flag is the upload permission, always false here, and the second is the approver
     * flag.
     */
    private fun openMain(approver: Boolean = false): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        MainActivity.getLauncherIntent(app, "Mg Mg", "1001", "Head Office", "Sales Executive", false, approver)
    ).setup().get()

    private fun items(activity: MainActivity) = rows(activity, activity.findViewById(R.id.rec_view))

    private fun click(activity: MainActivity, text: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rec_view)
        // Finds the item by the first text of its row. For a missing item, indexOfFirst gives -1
        // and getChildAt(-1) gives null, so the click then throws.
        val index = items(activity).indexOfFirst { it.first() == text }
        list.getChildAt(index).performClick()
    }

    private fun expectLoginWithClearedTask(activity: Activity) {
        // The start may follow asynchronous work, so the test first waits by peeking and then pops
        // the intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Kotlin's infix and binds tighter than !=, so this tests the flag bit.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun mainScreenShowsTheUserAndOpensEachItemsScreen() {
        val activity = openMain()
        assertEquals("Mg Mg", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Head Office", activity.findViewById<TextView>(R.id.tvBranchName).text.toString())
        assertEquals("Sales Executive", activity.findViewById<TextView>(R.id.tvDesignation).text.toString())
        // A non-approver sees exactly these eleven items in this order, with no approver items.
        assertEquals(
            listOf("Upload Location", "Attendance", "Attendance Calendar", "MO Form", "MO Form History", "MO Calendar",
                "Change Password", "Pay Slip", "Job", "Job History", "Logout"),
            items(activity).map { it.first() })
        mapOf(
            "Attendance Calendar" to AttendanceCalendarActivity::class, "MO Form" to MoFormActivity::class,
            "MO Form History" to MoFormHistoryListActivity::class, "MO Calendar" to MoCalendarActivity::class,
            "Change Password" to ChangePasswordActivity::class, "Pay Slip" to PaySlipActivity::class,
            "Job" to JobDescriptionListActivity::class, "Job History" to JobReportHistoryListActivity::class
        ).forEach { (text, screen) ->
            click(activity, text)
            // The item text is the assertion message, so a failure names the item. Popping each
            // intent keeps later checks from seeing an earlier start.
            assertEquals(text, screen.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun moApproversGetThePlanItemsWithThePendingCount() {
        val activity = openMain(approver = true)
        // The plan item's row shows a pending count loaded from the server, so the test waits
        // until it reads "1".
        waitUntil { items(activity).any { it == listOf("MO Plan List", "1") } }
        assertTrue(items(activity).any { it.first() == "MO Plan History" })
        click(activity, "MO Plan History")
        assertEquals(ApprovalMoPlanListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainAndChangePasswordWorkWhenTheSystemRecreatesThemAfterKillingTheApp() {
        val activity = recreatedAfterProcessDeath(MainActivity::class.java,
            MainActivity.getLauncherIntent(app, "Daw Hla Hla", "1002", "Head Office", "Branch Manager", true, true))
        assertEquals("Daw Hla Hla", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        waitUntil { items(activity).any { it == listOf("MO Plan List", "1") } }
        click(activity, "Upload Location")
        // No location fix exists in this test, so Upload Location toasts the waiting message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait your location is"))

        val change = recreatedAfterProcessDeath(ChangePasswordActivity::class.java, ChangePasswordActivity.getLauncherIntent(app, "1002", "Daw Hla Hla"))
        // The user ID from the intent fills the user field.
        assertEquals("1002", change.findViewById<EditText>(R.id.edtUserName).text.toString())
    }

    @Test
    fun doubleBackExits() {
        val activity = openMain()
        // The first back press only toasts; the second one finishes the screen.
        activity.onBackPressed()
        assertEquals("Double Back to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutAsksThenLeadsToLoginWithTheTaskCleared() {
        val activity = openMain()
        click(activity, "Logout")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).message)
        // Confirming the dialog logs out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        expectLoginWithClearedTask(activity)
        assertTrue(activity.isFinishing)
    }

    private fun changePassword(current: String, new: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(
            ChangePasswordActivity::class.java, ChangePasswordActivity.getLauncherIntent(app, "1001", "Mg Mg")
        ).setup().get()
        activity.findViewById<TextInputLayout>(R.id.tvPassword).editText!!.setText(current)
        activity.findViewById<TextInputLayout>(R.id.tvNewPassword).editText!!.setText(new)
        activity.findViewById<Button>(R.id.btnChangePwd).performClick()
        return activity
    }

    @Test
    fun changedPasswordLeadsToLoginAndWorksThere() {
        val activity = changePassword("staff123", "fresh456")
        // The user field shows the user ID passed in the launch intent.
        assertEquals("1001", activity.findViewById<EditText>(R.id.edtUserName).text.toString())
        // A dialog appears after the change, and its positive button leads back to login.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        expectLoginWithClearedTask(activity)
        // The new password now works on the server for user staff, whose ID is 1001 here.
        assertTrue(post("GetLogin", "UserName" to "staff", "Password" to "fresh456").get("status").asBoolean)
    }

    @Test
    fun changePasswordNeedsBothFieldsAndTheRightCurrentOne() {
        // Blank fields only show an error on each input.
        val blank = changePassword("", "")
        assertEquals("Password field is required.", blank.findViewById<TextInputLayout>(R.id.tvPassword).error)
        assertEquals("Password field is required.", blank.findViewById<TextInputLayout>(R.id.tvNewPassword).error)

        val wrong = changePassword("nope", "fresh456")
        // Sends the same wrong current password directly to read the server's refusal text. The
        // last line confirms the old password still works, so nothing was changed.
        val message = post("ChangePassword", "UserName" to "1001", "CurrentPassword" to "nope", "NewPassword" to "x")
            .get("Message").asString
        waitForToast(message)
        assertFalse(wrong.isFinishing)
        assertTrue(post("GetLogin", "UserName" to "staff", "Password" to "staff123").get("status").asBoolean)
    }

    @Test
    fun offlineCallsFailWithNoNetworkConnection() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Opening the main screen as an approver makes it load its plan items from the server,
        // which must fail with the offline toast.
        openMain(approver = true)
        waitForToast("No Network Connection!")
    }
}
