/*
 * Exercises the pay slip year list, the monthly detail, its PDF download and the PDF viewer for
 * employee 1001 against seeded pay data. The list must show a year's slips newest month first, and
 * a year without slips must show the no-data view. A row opens the detail, which lays out four
 * sections and a net total. Download writes Downloads/PDFs/Month_year.pdf at once and starts the
 * viewer only after a delay, which the tests pass by running the looper's clock.
 */
package com.fensaria.erke360office

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.ui.paySlilps.PaySlipActivity
import com.fensaria.erke360office.ui.paySlipDetail.PaySlipDetailActivity
import com.fensaria.erke360office.ui.pdfViewer.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PaySlipTest : AppTestBase() {

    /**
     * The seeded slips are January to March of this year and October to December of last year.
     */
    private val year = LocalDate.now().year

    /**
     * month is passed as a number from 1, so detail(2) opens February.
     */
    private fun detail(month: Int) =
        Robolectric.buildActivity(PaySlipDetailActivity::class.java, PaySlipDetailActivity.getLauncherIntent(app, "1001", year, month)).setup().get()

    /** Waits until the detail shows its data, laid out so that it can be drawn into the PDF. */
    private fun waitForContent(activity: PaySlipDetailActivity) =
        waitUntil { activity.findViewById<View>(R.id.nestedData).let { it.visibility == View.VISIBLE && it.width > 0 } }

    @Test
    fun listShowsTheYearNewestMonthFirstAndOpensTheDetail() {
        val activity = Robolectric.buildActivity(PaySlipActivity::class.java, PaySlipActivity.getLauncherIntent(app, "1001")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.paySlipRecyclerview)
        waitUntil { rows(activity, list).isNotEmpty() }
        assertEquals(listOf(
            listOf("March Salary Pay Slip", "March , $year", "485,700 Ks"),
            listOf("February Salary Pay Slip", "February , $year", "390,538.46 Ks"),
            listOf("January Salary Pay Slip", "January , $year", "412,500 Ks")), rows(activity, list))
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvPaySlipNoData).visibility)

        // The list runs newest first, so its third child is January.
        list.getChildAt(2).performClick()
        // The click only records the intent it started; the test builds the detail from that
        // intent itself.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaySlipDetailActivity::class.java.name, started.component?.className)
        val opened = Robolectric.buildActivity(PaySlipDetailActivity::class.java, started).setup().get()
        waitUntil { opened.findViewById<View>(R.id.nestedData).visibility == View.VISIBLE }
        assertEquals("412,500 Ks", texts(opened.findViewById(R.id.tvTotalValue)).single())
    }

    @Test
    fun pickingAYearReloadsAndAYearWithoutSlipsShowsNoData() {
        val activity = Robolectric.buildActivity(PaySlipActivity::class.java, PaySlipActivity.getLauncherIntent(app, "1001")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.paySlipRecyclerview)
        val noData = activity.findViewById<View>(R.id.tvPaySlipNoData)
        waitUntil { rows(activity, list).size == 3 }
        fun pick(y: Int) {
            activity.findViewById<View>(R.id.tvYear).performClick()
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Only the year is read from this pick; month 5 is June because picker months count
            // from 0.
            dialog.updateDate(y, 5, 15)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        pick(year - 1)
        // Waits until the first row shows last year's December, since the old rows stay until the
        // reload is done.
        waitUntil { rows(activity, list).firstOrNull()?.get(1) == "December , ${year - 1}" }
        assertEquals(listOf(
            listOf("December Salary Pay Slip", "December , ${year - 1}", "694,300 Ks"),
            listOf("November Salary Pay Slip", "November , ${year - 1}", "329,692.31 Ks"),
            listOf("October Salary Pay Slip", "October , ${year - 1}", "353,300 Ks")), rows(activity, list))
        assertEquals("${year - 1}", texts(activity.findViewById(R.id.tvYear)).single())

        // A year with no slips empties the list and shows the no-data view, yet the year label
        // still changes.
        pick(year - 5)
        waitUntil { noData.visibility == View.VISIBLE }
        assertEquals(0, rows(activity, list).size)
        assertEquals("${year - 5}", texts(activity.findViewById(R.id.tvYear)).single())
    }

    @Test
    fun detailShowsTheFourSectionsAndTheNetTotal() {
        val activity = detail(2)
        waitUntil { activity.findViewById<View>(R.id.nestedData).visibility == View.VISIBLE }
        fun section(id: Int) = rows(activity, activity.findViewById(id))
        assertEquals("February  Salary Pay Slip", texts(activity.findViewById(R.id.tvTitle)).single())
        assertEquals(listOf(listOf("Department", "Sales"), listOf("Position", "Sales Executive")), section(R.id.paySlipData1))
        assertEquals(listOf(listOf("Working Days", "23"), listOf("Basic Salary", "350,000"), listOf("Basic Appraisal", "50,000"),
            listOf("Bonus", "30,000"), listOf("Overtime", "0"), listOf("Overtime Income", "0"), listOf("Public Holiday", "0"),
            listOf("Public Holiday Income", "0"), listOf("Commission Income", "12,500")), section(R.id.paySlipData2))
        assertEquals(listOf(listOf("SSB Tax", "6,000"), listOf("Appraisal Point", "2"), listOf("Appraisal Deduction", "4,000")),
            section(R.id.paySlipData3))
        assertEquals(listOf(listOf("Leave Day", "1"), listOf("Leave Deduction", "13,461.54"), listOf("Loan Deduction", "25,000"),
            listOf("Uniform Deduction", "0"), listOf("Fine", "1,000"), listOf("Credit Amount", "2,500")), section(R.id.paySlipData4))
        // The figures agree: 350,000 + 50,000 + 30,000 + 12,500 = 442,500, less 6,000, 4,000,
        // 13,461.54, 25,000, 1,000 and 2,500, leaves 390,538.46.
        assertEquals("390,538.46 Ks", texts(activity.findViewById(R.id.tvTotalValue)).single())
    }

    @Test
    fun downloadWritesThePdfAndOpensTheViewerOnIt() {
        val activity = detail(1)
        waitForContent(activity)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFs/January_$year.pdf")
        // Deleted first, so a file found after the click can only have been written by this click.
        file.delete()

        activity.findViewById<View>(R.id.ivDownload).performClick()
        // The file is already written when the click returns and starts with the PDF header.
        assertTrue(file.readBytes().decodeToString().startsWith("%PDF"))
        assertEquals("Your January_$year.pdf is saved to Downloads.", ShadowToast.getTextOfLatestToast())
        // The screen stays open at first; the viewer is started and the detail finished only after
        // a delay.
        assertFalse(activity.isFinishing)

        // Runs two seconds of main-looper time so the delayed start of the viewer happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, started).setup().get()
        assertTrue(viewer.findViewById<View>(R.id.idPDFView) != null)
    }

    @Test
    fun aPdfThatCannotBeWrittenIsReportedAndTheSpinnerGoes() {
        val activity = detail(1)
        waitForContent(activity)
        // A file where the PDFs folder should be, so the PDF cannot be written.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFs")
        // Clears any earlier PDFs folder and creates Downloads, so that an empty file can take the
        // folder's place.
        folder.deleteRecursively()
        folder.parentFile!!.mkdirs()
        folder.writeText("")
        try {
            activity.findViewById<View>(R.id.ivDownload).performClick()
            // The failure toast names the path that could not be written.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("PDFs/January_$year.pdf"))
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // The progress bar sits directly in the content view, and there must be exactly one;
            // after the failure it must be hidden.
            val spinner = (0 until content.childCount).map { content.getChildAt(it) }.single { it is ProgressBar }
            assertEquals(View.GONE, spinner.visibility)
        } finally {
            // Removed again so that later tests can create the PDFs folder.
            folder.delete()
        }
    }

    @Test
    fun paySlipScreensWorkWhenTheSystemRecreatesThemAfterKillingTheApp() {
        val activity = recreatedAfterProcessDeath(PaySlipActivity::class.java, PaySlipActivity.getLauncherIntent(app, "1001"))
        val list = activity.findViewById<RecyclerView>(R.id.paySlipRecyclerview)
        waitUntil { rows(activity, list).size == 3 }
        list.getChildAt(2).performClick()
        // The detail is recreated from the intent the list's click started.
        val detail = recreatedAfterProcessDeath(PaySlipDetailActivity::class.java, shadowOf(activity).nextStartedActivity)
        waitForContent(detail)
        assertEquals("412,500 Ks", texts(detail.findViewById(R.id.tvTotalValue)).single())

        detail.findViewById<View>(R.id.ivDownload).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val viewer = recreatedAfterProcessDeath(PdfViewerActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertEquals("Pdf Viewer", viewer.supportActionBar!!.title)
    }

    @Test
    fun aMonthWithoutDataShowsTheServersMessage() {
        // Month 4 has no slip, so the server's message is shown as a toast and the data view stays
        // hidden.
        val activity = detail(4)
        waitForToast("No pay slip for 4/$year!")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nestedData).visibility)
    }
}
