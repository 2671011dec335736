/*
 * Covers the job screens: the job list for user 1001, the report screen that takes a camera photo
 * and sends it, the report history for a day, and its detail view. Tests read rows through
 * jobRows, which turns each laid-out row into "date | text", with a suffix when the finished
 * status shows. Reports are either pushed straight to the server with SaveJDWithPhoto or made
 * through the app. Each test then checks both the screens and the server's GetJDHistoryList. The
 * last test rebuilds each screen with recreatedAfterProcessDeath to check that it runs from its
 * launch intent once static fields are cleared.
 */
package com.fensaria.erke360office

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensaria.erke360office.ui.job.JobDescriptionListActivity
import com.fensaria.erke360office.ui.jobhistory.JobReportHistoryDetailActivity
import com.fensaria.erke360office.ui.jobhistory.JobReportHistoryListActivity
import com.fensaria.erke360office.ui.jobreport.JobReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class JobTest : AppTestBase() {

    /**
     * Fixed once per test instance, so every expected date comes from the same day. todayDmy is
     * the form the list rows show, and todayYmd is the form sent to the history query.
     */
    private val today = LocalDate.now()
    private val todayDmy = today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    private val todayYmd = today.format(DateTimeFormatter.BASIC_ISO_DATE)

    /**
     * Makes a blank bitmap of the given size and compresses it to JPEG at quality 90; only the
     * dimensions matter to the tests.
     */
    private fun jpeg(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private fun jobList() = Robolectric.buildActivity(JobDescriptionListActivity::class.java,
        JobDescriptionListActivity.getLauncherIntent(app, "1001")).setup().get()

    /** Each row as "date | text", with " | Finished" when its status shows. */
    private fun jobRows(activity: Activity): List<String> {
        // rowViews measures and lays out the list first; without that, the list would have no
        // child rows to read.
        return rowViews(activity.findViewById(R.id.rec_history)).map { row ->
            fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
            text(R.id.tvdate) + " | " + text(R.id.tvJobDesc) +
                if (row.findViewById<View>(R.id.tvJobStatus).visibility == View.VISIBLE) " | Finished" else ""
        }
    }

    /** FileProvider keeps each authority's roots in a static cache, but every Robolectric test has its own files dir. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Returns today's reports as the server holds them, asked for by date in yyyyMMdd form.
     */
    private fun historyOfToday() = post("GetJDHistoryList", "UserID" to "1001", "Date" to todayYmd).getAsJsonArray("JDList")

    @Test
    fun jobListShowsTheJobsWithTheirDatesAndOpensTheReportOfAnUnfinishedOne() {
        val activity = jobList()
        // The list loads from the server asynchronously, so the test waits for all three rows
        // before comparing.
        waitUntil { jobRows(activity).size == 3 }
        assertEquals(listOf("$todayDmy | Check shelf stock and report shortages", "$todayDmy | Clean and arrange the display counter",
            "$todayDmy | Photograph the promotion board"), jobRows(activity))

        // Row 1 is an unfinished job, so a tap opens the report screen rather than giving the
        // toast shown for a finished job.
        activity.findViewById<RecyclerView>(R.id.rec_history).getChildAt(1).performClick()
        assertEquals(JobReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun swipeRefreshShowsAJobReportedMeanwhileAndAFinishedJobOnlyToasts() {
        val activity = jobList()
        waitUntil { jobRows(activity).size == 3 }
        val photo = Base64.encodeToString(jpeg(8, 8), Base64.DEFAULT)
        // Reports job 103 on the server without going through the app, so only a refresh can make
        // it show.
        assertTrue(post("SaveJDWithPhoto", "UserID" to "1001", "JDID" to "103", "Photo" to photo)["status"].asBoolean)

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The refresh listener is private to SwipeRefreshLayout. Reading mListener by reflection
        // lets the test fire the refresh without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The third row is the job just reported. The second row must be unchanged, and the
        // refresh indicator must be off once loading ends.
        waitUntil { jobRows(activity)[2].endsWith("Finished") }
        assertEquals("$todayDmy | Clean and arrange the display counter", jobRows(activity)[1])
        assertFalse(swipe.isRefreshing)

        // Tapping the now finished row only toasts; a null nextStartedActivity shows that no
        // report screen opened.
        activity.findViewById<RecyclerView>(R.id.rec_history).getChildAt(2).performClick()
        assertEquals("This job is already finished!!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun reportWithAPhotoIsSentRotatedAndScaledAndShowsFinishedInTheListAndTheDaysHistory() {
        val activity = Robolectric.buildActivity(JobReportActivity::class.java,
            JobReportActivity.getLauncherIntent(app, "1001", "102")).setup().get()
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.fab).performClick()
        val asked = shadow.lastRequestedPermission
        // With the camera permission not yet granted, the floating button asks for it first.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity. Popping it here leaves
        // the camera intent as the next one read below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.nextStartedActivityForResult.intent.action)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Granting the permission and delivering the result lets the activity go on to launch the
        // camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The camera app's part: a 1200x1000 JPEG whose EXIF asks for a 90° turn, written to the requested file.
        val camera = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The app names the file the camera should write as a content URI from its FileProvider,
        // and the test writes the photo through that URI.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.fensaria.erke360office.fileprovider", output.authority)
        val shot = File.createTempFile("shot", ".jpg").apply { writeBytes(jpeg(1200, 1000)) }
        ExifInterface(shot.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        app.contentResolver.openOutputStream(output)!!.use { it.write(shot.readBytes()) }
        // A null data intent matches a camera that wrote to EXTRA_OUTPUT rather than returning a
        // thumbnail.
        shadow.receiveResult(camera, Activity.RESULT_OK, null)
        // The shot is wider than tall, so a preview that is taller than wide shows the EXIF turn
        // was applied before display.
        waitUntil { activity.findViewById<ImageView>(R.id.imgView).drawable?.let { it.intrinsicHeight > it.intrinsicWidth } == true }

        // Done sends the report. The wait ends when the screen finishes, and the success toast
        // must be showing by then.
        shadow.clickMenuItem(R.id.menuItemDone)
        waitUntil { activity.isFinishing }
        assertEquals("Job report saved successfully!", ShadowToast.getTextOfLatestToast())

        val reports = historyOfToday()
        assertEquals(1, reports.size())
        // FilePath is relative to the server address; the stored photo is downloaded to check what
        // was sent.
        val bytes = URL(server.url() + reports[0].asJsonObject["FilePath"].asString).readBytes()
        val sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Turning 1200x1000 by 90° gives 1000x1200. The server holds 500x600, half of each side,
        // so both the turn and the scaling happened before sending.
        assertEquals(listOf(500, 600), listOf(sent.width, sent.height))

        val list = jobList()
        waitUntil { jobRows(list).size == 3 }
        // Job 102 is the second row, and a freshly opened list now marks it finished.
        assertEquals("$todayDmy | Clean and arrange the display counter | Finished", jobRows(list)[1])
        val history = Robolectric.buildActivity(JobReportHistoryListActivity::class.java,
            JobReportHistoryListActivity.getLauncherIntent(app, "1001")).setup().get()
        waitUntil { jobRows(history).isNotEmpty() }
        // Only the part after the first " | " is compared, which leaves the history row's date out
        // of the check.
        assertEquals("Clean and arrange the display counter | Finished", jobRows(history).single().substringAfter(" | "))
    }

    @Test
    fun doneWithoutAPhotoAsksForOneAndSendsNothing() {
        // The permission is granted up front, so the button goes straight to the camera intent
        // that is cancelled below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(JobReportActivity::class.java,
            JobReportActivity.getLauncherIntent(app, "1001", "101")).setup().get()
        activity.findViewById<View>(R.id.fab).performClick()
        // A cancelled camera leaves the report without a photo.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        shadowOf(activity).clickMenuItem(R.id.menuItemDone)
        // The leading space is part of the app's text. The screen stays open, and the server
        // receives no report.
        assertEquals(" Please take one photo!!", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(0, historyOfToday().size())
    }

    @Test
    fun historyShowsThePickedDaysReportsAndTheDetailWithThePhoto() {
        val activity = Robolectric.buildActivity(JobReportHistoryListActivity::class.java,
            JobReportHistoryListActivity.getLauncherIntent(app, "1001")).setup().get()
        // Opening the history asks for today's reports at once; with none yet, it toasts the date
        // in dd/MM/yyyy form.
        waitForToast("No job report on $todayDmy")
        val photo = Base64.encodeToString(jpeg(40, 30), Base64.DEFAULT)
        assertTrue(post("SaveJDWithPhoto", "UserID" to "1001", "JDID" to "101", "Photo" to photo)["status"].asBoolean)

        // In the history list, the done menu item opens a date picker.
        shadowOf(activity).clickMenuItem(R.id.menuItemDone)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero, hence monthValue - 1.
        dialog.updateDate(today.year, today.monthValue - 1, today.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { jobRows(activity).isNotEmpty() }
        // The report posted to the server above now shows for the picked day, marked finished.
        assertEquals("$todayDmy | Check shelf stock and report shortages | Finished", jobRows(activity).single())

        activity.findViewById<RecyclerView>(R.id.rec_history).getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JobReportHistoryDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(JobReportHistoryDetailActivity::class.java, started).setup().get()
        assertEquals("Check shelf stock and report shortages", detail.findViewById<TextView>(R.id.tvJobDesc).text.toString())
        // The detail shows the saved time as an ISO date-time text, so it starts with today's date
        // followed by T.
        assertTrue(detail.findViewById<TextView>(R.id.tvdate).text.startsWith(today.toString() + "T"))
        // The 40x30 photo, not the square no_image of a failed load.
        waitUntil { detail.findViewById<ImageView>(R.id.imgView).drawable?.let { it.intrinsicWidth > it.intrinsicHeight } == true }
    }

    @Test
    fun jobScreensWorkWhenTheSystemRecreatesThemAfterKillingTheApp() {
        // Static fields of the activity class are cleared before it is built, so the list has to
        // load from the user ID in its intent.
        val list = recreatedAfterProcessDeath(JobDescriptionListActivity::class.java, JobDescriptionListActivity.getLauncherIntent(app, "1001"))
        waitUntil { jobRows(list).size == 3 }

        val report = recreatedAfterProcessDeath(JobReportActivity::class.java, JobReportActivity.getLauncherIntent(app, "1001", "102"))
        // Sets the photo directly on the activity, skipping the camera, because this test only
        // checks that sending still works after recreation.
        report.image = Base64.encodeToString(jpeg(8, 8), Base64.DEFAULT)
        shadowOf(report).clickMenuItem(R.id.menuItemDone)
        waitUntil { report.isFinishing }
        assertEquals("Job report saved successfully!", ShadowToast.getTextOfLatestToast())

        val history = recreatedAfterProcessDeath(JobReportHistoryListActivity::class.java, JobReportHistoryListActivity.getLauncherIntent(app, "1001"))
        waitUntil { jobRows(history).isNotEmpty() }
        history.findViewById<RecyclerView>(R.id.rec_history).getChildAt(0).performClick()
        // The detail is rebuilt from the intent the history list started, with its static fields
        // cleared. It must still show the description of the job reported just above.
        val detail = recreatedAfterProcessDeath(JobReportHistoryDetailActivity::class.java, shadowOf(history).nextStartedActivity)
        assertEquals("Clean and arrange the display counter", detail.findViewById<TextView>(R.id.tvJobDesc).text.toString())
    }
}
