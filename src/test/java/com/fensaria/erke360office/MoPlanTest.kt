/*
 * Drives the attendance calendar, MO calendar, MO form, form history and plan approval screens
 * under Robolectric and checks what they show against seeded records and against the server's own
 * lists. Date pickers are opened by clicking a field or the menu's done item and answered through
 * their buttons, and spinner items are picked through a real layout pass. Calendar cells are found
 * by adding the month's leading padding to the day's index. Server requests are also posted
 * directly, to add plans before a test and to read their stored state after one. The seeded
 * records sit at fixed offsets from today, so offsets such as today-1 or today-10 must match that
 * seed.
 */
package com.fensaria.erke360office

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.ControlCalendarDayBinding
import com.fensaria.erke360office.model.InfoAttendanceDaily
import com.fensaria.erke360office.model.InfoMonth
import com.fensaria.erke360office.ui.attendance.AttendanceCalendarActivity
import com.fensaria.erke360office.ui.calendarview.MoCalendarActivity
import com.fensaria.erke360office.ui.main.MainActivity
import com.fensaria.erke360office.ui.moform.MoFormActivity
import com.fensaria.erke360office.ui.moform.approvemoplan.ApprovalMoPlanListActivity
import com.fensaria.erke360office.ui.moform.history.MoFormHistoryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class MoPlanTest : AppTestBase() {

    /**
     * Every relative date in these tests comes from this one value, read when the test instance is
     * created.
     */
    private val today = LocalDate.now()
    /**
     * Formats dates as the screens and the server lists show them: day 5 of month 3 becomes
     * "05/03/" followed by the four-digit year.
     */
    private fun dmy(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    /**
     * BASIC_ISO_DATE gives yyyyMMdd with no separators, the form savePlan sends as FromDate and
     * Todate.
     */
    private fun ymd(d: LocalDate) = d.format(DateTimeFormatter.BASIC_ISO_DATE)
    /**
     * Runs every task queued on the main looper, so that work posted by a click is done before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * returned screen is fully shown.
     */
    private fun <T : Activity> start(c: Class<T>, intent: android.content.Intent): T = Robolectric.buildActivity(c, intent).setup().get()

    /** Opens the date picker by clicking the view (or the menu's calendar item) and picks the day. */
    private fun pick(a: Activity, id: Int, d: LocalDate) {
        // The done item is a menu item rather than a layout view, so it is clicked through the
        // activity's shadow; any other id is clicked as a view, and both are expected to open a
        // DatePickerDialog.
        if (id == R.id.menuItemDone) shadowOf(a).clickMenuItem(id) else a.findViewById<View>(id).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so a monthValue of 3 is passed as 2.
        dialog.updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        // The positive button hands the date to the screen's listener, and idle then lets any load
        // it starts run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Opens the picker and presses its negative button, so no date is chosen; tests use it to
     * check that a cancelled pick leaves the field unchanged.
     */
    private fun cancelPicker(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    /** Picks the month of d through the menu and waits for its grid. */
    private fun pickMonth(a: Activity, d: LocalDate): GridView {
        // Waits for the first adapter and keeps it, so that the adapter built for the picked month
        // can be told apart from it.
        val grid = a.findViewById<GridView>(R.id.calendar_grid)
        waitUntil { grid.adapter != null }
        val old = grid.adapter
        pick(a, R.id.menuItemDone, d)
        // Compared by identity with !==, so the wait ends only once a new adapter instance is
        // installed, even when the picked month is the one already shown.
        waitUntil { grid.adapter !== old }
        return grid
    }

    /** Chooses the spinner's item as a user would: Robolectric's own shadow would report a null row view. */
    private fun choose(s: Spinner, text: String) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            // first throws if no item's text equals the given text, so a missing branch or
            // department fails the test here.
            s.setSelection((0 until s.count).first { s.getItemAtPosition(it).toString() == text })
            // Measuring and laying out the spinner at a fixed 1080-wide size lets it apply the new
            // selection and queue its listener call, which idle then runs.
            s.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
            s.layout(0, 0, 1080, s.measuredHeight)
            idle()
        } finally {
            // Cleared in finally so the property does not stay set for later spinners or tests
            // when a lookup throws.
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    /**
     * Asks the adapter for a fresh view for index i, with no view to reuse, so the binding shows
     * the adapter's data rather than an on-screen child.
     */
    private fun cell(grid: GridView, i: Int) = ControlCalendarDayBinding.bind(grid.adapter.getView(i, null, grid))
    /**
     * DayOfWeek.value runs from Monday 1 to Sunday 7, so % 7 turns Sunday into 0; a month whose
     * 1st is a Wednesday gets 3 leading cells.
     */
    private fun padding(d: LocalDate) = d.withDayOfMonth(1).dayOfWeek.value % 7 // Sunday 0 … Saturday 6
    private fun color(id: Int) = ContextCompat.getColor(app, id)

    private fun list(a: Activity, id: Int): List<View> = rowViews(a.findViewById(id))
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun planList(a: Activity) = list(a, R.id.recApproval)
    /**
     * Posts one plan as a JSON string, with EmpID unquoted and BranchID quoted, and fails the test
     * unless the reply's status is true.
     */
    private fun savePlan(empId: String, branchId: String, from: LocalDate, to: LocalDate) = assertTrue(post("SaveMOPlanData",
        "DataList" to """{"EmpID":$empId,"BranchID":"$branchId","FromDate":"${ymd(from)}","Todate":"${ymd(to)}","Remark":"r"}""")["status"].asBoolean)
    /**
     * Each entry of the pending list is returned as a JSON object, whose fields are read by name
     * such as Name, Status or ID.
     */
    private fun serverPlans(decider: String = "") = post("GetMOPendingList", "sUserName" to decider)["MOPendingList"].asJsonArray.map { it.asJsonObject }
    /**
     * Opens the approval list as employee 1002; history true lists plans already decided, false
     * the pending ones.
     */
    private fun approvalList(history: Boolean, title: String) = start(ApprovalMoPlanListActivity::class.java,
        ApprovalMoPlanListActivity.getLauncherIntent(app, "1002", "Daw Hla Hla", history, title))

    @Test
    fun attendanceCalendarColoursAttendedDaysAndShowsTheirTimes() {
        val a = start(AttendanceCalendarActivity::class.java, AttendanceCalendarActivity.getLauncherIntent(app, "1001"))
        val day = today.minusDays(1) // seeded: 08:52 to 17:06
        val grid = pickMonth(a, day)
        // Cells are the leading padding plus the month's days, with no trailing cells after the
        // last day.
        assertEquals(padding(day) + day.lengthOfMonth(), grid.adapter.count)
        // A day's cell sits at padding + day - 1: with 3 leading cells, day 10 is index 12.
        val attended = cell(grid, padding(day) + day.dayOfMonth - 1)
        assertEquals(day.dayOfMonth.toString(), attended.dayLabel.text.toString())
        assertEquals(color(R.color.colorPrimary), (attended.dayLy.background as ColorDrawable).color)
        attended.dayLy.performClick()
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The seeded 17:06 check-out must show in 12-hour form as 05:06 PM.
        assertTrue(message, message.contains("Check In Time : 08:52 AM") && message.contains("Check Out Time : 05:06 PM"))
        // Only the seeded days today-1 to today-3 can be tapped, and only those that fall in the
        // picked month, so near the start of a month the count is less than 3.
        assertEquals((1L..3L).count { today.minusDays(it).month == day.month }, // only the seeded days can be tapped
            (0 until grid.adapter.count).count { cell(grid, it).dayLy.hasOnClickListeners() })

        // A day without a check-out shows none, not the one of the day tapped before.
        val noCheckOut = today.minusDays(2) // seeded: 08:47, no check-out
        // today-2 may fall in the month before, so its month is picked again before its cell is
        // read.
        val other = pickMonth(a, noCheckOut)
        cell(other, padding(noCheckOut) + noCheckOut.dayOfMonth - 1).dayLy.performClick()
        val second = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(second, second.contains("Check In Time : 08:47 AM") && !second.contains("Check Out"))
    }

    @Test
    fun calendarsPadAMonthThatStartsMidWeekWithThePreviousMonthsDaysGreyed() {
        // Starts at next month and moves forward until the 1st is not a Sunday, so that the month
        // has at least one padded cell.
        var month = today.withDayOfMonth(1).plusMonths(1)
        while (padding(month) == 0) month = month.plusMonths(1)
        val n = padding(month)
        // The same checks run on both calendars, so they must pad in the same way.
        for (a in listOf(start(AttendanceCalendarActivity::class.java, AttendanceCalendarActivity.getLauncherIntent(app, "1001")),
                start(MoCalendarActivity::class.java, MoCalendarActivity.getLauncherIntent(app, "1001")))) {
            val grid = pickMonth(a, month)
            // Attendance items are InfoAttendanceDaily and MO items InfoMonth; both carry
            // dayEvent, which marks padded cells as "Default".
            val events = (0 until grid.adapter.count).map {
                when (val item = grid.adapter.getItem(it)) { is InfoAttendanceDaily -> item.dayEvent; else -> (item as InfoMonth).dayEvent }
            }
            // Exactly n cells are "Default" and they are the first n, so no real day of this
            // future month is marked that way.
            assertEquals(n, events.count { it == "Default" })
            assertEquals(List(n) { "Default" }, events.take(n))
            // The first padded cell shows the day n days before the 1st: with n = 3 after a 31-day
            // month, the cells read 29, 30 and 31.
            val previous = month.minusDays(n.toLong())
            for (i in 0 until n) {
                assertEquals((previous.dayOfMonth + i).toString(), cell(grid, i).dayLabel.text.toString())
                assertEquals(color(R.color.greyed_out), cell(grid, i).dayLabel.currentTextColor)
            }
            assertEquals("1", cell(grid, n).dayLabel.text.toString())
            assertTrue(cell(grid, n).dayLabel.currentTextColor != color(R.color.greyed_out))
        }
    }

    @Test
    fun moFormRefusesAllAndStoresAPendingPlan() {
        val a = start(MoFormActivity::class.java, MoFormActivity.getLauncherIntent(app, "Mg Mg", "1001", "Head Office", "Sales Executive"))
        val spinner = a.findViewById<Spinner>(R.id.spnTargetBranch)
        waitUntil { spinner.adapter != null }
        // The branch spinner starts with "All", which is selected when the form opens.
        assertEquals(listOf("All", "Head Office", "Yangon Downtown", "Mandalay", "Nay Pyi Taw"),
            (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        // Submitting while "All" is selected is refused with a toast and saves nothing.
        a.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please select branch!", ShadowToast.getTextOfLatestToast())
        choose(spinner, "Mandalay")
        val from = today.plusDays(5)
        val to = today.plusDays(7)
        cancelPicker(a, R.id.layStartDate)
        // The end date is picked before the start date, and both fields keep their dates.
        pick(a, R.id.layEndDate, to)
        pick(a, R.id.layStartDate, from)
        assertEquals(listOf(dmy(from), dmy(to)), listOf(R.id.tvStartDate, R.id.tvEndDate).map { a.findViewById<TextView>(it).text.toString() })
        a.findViewById<TextView>(R.id.edtRemark).text = "Shop visit"
        a.findViewById<View>(R.id.btnSubmit).performClick()
        // A successful save also finishes the form.
        waitForToast("MO plan saved successfully!")
        assertTrue(a.isFinishing)
        // single fails if this employee has no pending plan or more than one, so the plan saved
        // here must be the only one.
        val plan = serverPlans().single { it["Name"].asString == "Mg Mg" }
        assertEquals(listOf("Mandalay", dmy(from), dmy(to), "Pending", "Shop visit"),
            listOf("BranchName", "FromDate", "ToDate", "Status", "Remark").map { plan[it].asString })
    }

    @Test
    fun moFormHistoryShowsTheMonthsPlansColouredAndClearsOnAnEmptyMonth() {
        val a = start(MoFormHistoryListActivity::class.java, MoFormHistoryListActivity.getLauncherIntent(app, "1001"))
        // Each triple is a seeded plan's from-date, its status text and the colour the status must
        // be drawn in; picking the date loads that month's plans.
        for ((from, status, colour) in listOf(Triple(today.minusDays(10), "Approved", "#1fac23"), Triple(today.minusDays(20), "Cancel", "#D81B60"))) {
            pick(a, R.id.menuItemDone, from)
            waitUntil { list(a, R.id.recFormHistory).any { it.text(R.id.tvFromDate) == dmy(from) } }
            val row = list(a, R.id.recFormHistory).single { it.text(R.id.tvFromDate) == dmy(from) }
            assertEquals(status, row.text(R.id.tvStatus))
            assertEquals(Color.parseColor(colour), row.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        }
        // A date 90 days ahead falls in a month without plans, so the rows shown for the earlier
        // month must be cleared.
        pick(a, R.id.menuItemDone, today.plusDays(90))
        waitForToast("No MO plan in this month!")
        assertEquals(0, a.findViewById<RecyclerView>(R.id.recFormHistory).adapter!!.itemCount)
    }

    @Test
    fun moCalendarShowsTheBranchOfEachPlannedDay() {
        val a = start(MoCalendarActivity::class.java, MoCalendarActivity.getLauncherIntent(app, "1001"))
        val month = today.minusDays(10) // seeded: Yangon Downtown today-10..today-8 (approved), Mandalay today-20 (cancelled)
        val grid = pickMonth(a, month)
        for (d in 1..month.lengthOfMonth()) {
            val date = month.withDayOfMonth(d)
            // Only the approved Yangon Downtown days carry a title, and the cancelled Mandalay day
            // shows none; date.toString() names any failing day in the message.
            val expected = if (date in today.minusDays(10)..today.minusDays(8)) "Yangon Downtown" else ""
            assertEquals(date.toString(), expected, cell(grid, padding(month) + d - 1).dayTitle.text.toString())
        }
    }

    @Test
    fun moPlanListShowsPendingPlansAndRejectRefreshesIt() {
        // Adds a second pending plan, 30 days ahead, to the seeded one, so the list shows two
        // rows.
        savePlan("1001", "1", today.plusDays(30), today.plusDays(31))
        val a = approvalList(false, "MO Plan List")
        waitUntil { planList(a).size == 2 }
        // The seeded plan, starting at today+2, comes before the plan added 30 days ahead.
        val row = planList(a).first()
        assertEquals(listOf("Ma Su Su", "Mandalay ( Marketing )", dmy(today.plusDays(2)), "Pending"),
            listOf(R.id.tvName, R.id.tvBranchName, R.id.tvFromDate, R.id.tvStatus).map { row.text(it) })
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btnApprove).visibility)
        // Rejecting the first row must reload the list, leaving only the plan saved above.
        row.findViewById<View>(R.id.btnReject).performClick()
        waitForToast("MO plan rejected successfully!")
        waitUntil { planList(a).map { it.text(R.id.tvName) } == listOf("Mg Mg") }
        // The rejected plan, ID 1, is stored by the server with status "Cancel".
        assertEquals("Cancel", serverPlans("Daw Hla Hla").single { it["ID"].asString == "1" }["Status"].asString)
    }

    @Test
    fun moPlanListFiltersReachTheServerAndDatesAreChecked() {
        // Three saved plans plus the seeded pending one give four rows before any filter.
        savePlan("1001", "1", today.plusDays(30), today.plusDays(31))
        savePlan("1001", "3", today.plusDays(3), today.plusDays(4))
        savePlan("1001", "1", today.plusDays(40), today.plusDays(41))
        val a = approvalList(false, "MO Plan List")
        waitUntil { planList(a).size == 4 }
        val search = a.findViewById<View>(R.id.btnSearch)
        // Searching with no dates chosen is refused with a toast.
        search.performClick()
        assertEquals("Please select From Date and To Date!", ShadowToast.getTextOfLatestToast())
        // The cancelled start pick leaves the start field empty while the end date is still taken.
        cancelPicker(a, R.id.layStartDate)
        pick(a, R.id.layEndDate, today.plusDays(1))
        assertEquals(listOf("", dmy(today.plusDays(1))), listOf(R.id.tvStartDate, R.id.tvEndDate).map { a.findViewById<TextView>(it).text.toString() })
        // A start date after the end date is refused when searching.
        pick(a, R.id.layStartDate, today.plusDays(5))
        search.performClick()
        assertEquals("Please select correct Format Date (From Date smaller than To Date) !", ShadowToast.getTextOfLatestToast())

        // Sets the range from today to end, chooses one filter, searches, and waits until the
        // branch column equals expected; earlier filter choices stay as they were.
        fun searchFor(end: LocalDate, spinner: Int, choice: String, expected: List<String>) {
            pick(a, R.id.layStartDate, today)
            pick(a, R.id.layEndDate, end)
            choose(a.findViewById(spinner), choice)
            search.performClick()
            waitUntil { planList(a).map { it.text(R.id.tvBranchName) } == expected }
        }
        // Up to today+10 with department Sales, one plan remains.
        searchFor(today.plusDays(10), R.id.spnDepartment, "Sales", listOf("Mandalay ( Sales )"))
        // Up to today+60, Head Office is added while department stays Sales, and two rows remain.
        searchFor(today.plusDays(60), R.id.spnTargetBranch, "Head Office", listOf("Head Office ( Sales )", "Head Office ( Sales )"))
        // Both filters stay chosen after Search, and Approve refreshes the list with them.
        assertEquals(listOf("Head Office", "Sales"), listOf(R.id.spnTargetBranch, R.id.spnDepartment).map { a.findViewById<Spinner>(it).selectedItem.toString() })
        // Approving the first row must reload with both filters still applied, so one Head Office
        // row is left.
        planList(a).first().findViewById<View>(R.id.btnApprove).performClick()
        waitForToast("MO plan approved successfully!")
        waitUntil { planList(a).map { it.text(R.id.tvBranchName) } == listOf("Head Office ( Sales )") }
    }

    @Test
    fun moPlanHistoryShowsThePlansThisUserDecidedWithoutButtons() {
        val a = approvalList(true, "MO Plan History")
        waitUntil { planList(a).size == 2 }
        val rows = planList(a)
        assertEquals(listOf("Yangon Downtown ( Sales ) Approved", "Mandalay ( Sales ) Cancel"),
            rows.map { it.text(R.id.tvBranchName) + " " + it.text(R.id.tvStatus) })
        // In the history every row hides both its approve and reject buttons.
        assertTrue(rows.all { it.findViewById<View>(R.id.btnApprove).visibility == View.GONE && it.findViewById<View>(R.id.btnReject).visibility == View.GONE })
    }

    @Test
    fun anApprovedPlanLeavesThePendingListAndShowsAsApproved() {
        // The controller is kept so that the main screen can be paused and resumed later.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.getLauncherIntent(app, "Daw Hla Hla", "1002", "Head Office", "Branch Manager", true, true)).setup()
        // Reads the count shown on the "MO Plan List" tile of the main screen.
        fun pendingBadge() = list(main.get(), R.id.rec_view).single { it.text(R.id.android_gridview_text) == "MO Plan List" }.text(R.id.tvCount)
        waitUntil { pendingBadge() == "1" }

        val a = approvalList(false, "MO Plan List")
        waitUntil { planList(a).size == 1 }
        planList(a).single().findViewById<View>(R.id.btnApprove).performClick()
        waitForToast("MO plan approved successfully!")
        waitUntil { planList(a).isEmpty() }
        // Pausing and resuming the main screen must reload its badge, which drops to 0 once the
        // plan is approved.
        main.pause().resume()
        waitUntil { pendingBadge() == "0" }

        val history = approvalList(true, "MO Plan History")
        waitUntil { planList(history).any { it.text(R.id.tvName) == "Ma Su Su" && it.text(R.id.tvStatus) == "Approved" } }

        val from = today.plusDays(2)
        // The plan's owner, employee 1004, must see it as Approved in their own form history for
        // the month of today+2.
        val own = start(MoFormHistoryListActivity::class.java, MoFormHistoryListActivity.getLauncherIntent(app, "1004"))
        pick(own, R.id.menuItemDone, from)
        waitUntil { list(own, R.id.recFormHistory).any { it.text(R.id.tvFromDate) == dmy(from) && it.text(R.id.tvStatus) == "Approved" } }
    }

    @Test
    fun moScreensWorkWhenTheSystemRecreatesThemAfterKillingTheApp() {
        // Each screen is recreated after its process is killed and then used as a normal launch
        // would be.
        val calendar = recreatedAfterProcessDeath(AttendanceCalendarActivity::class.java, AttendanceCalendarActivity.getLauncherIntent(app, "1001"))
        val day = today.minusDays(1)
        val grid = pickMonth(calendar, day)
        assertEquals(color(R.color.colorPrimary), (cell(grid, padding(day) + day.dayOfMonth - 1).dayLy.background as ColorDrawable).color)
        val moCalendar = recreatedAfterProcessDeath(MoCalendarActivity::class.java, MoCalendarActivity.getLauncherIntent(app, "1001"))
        val month = today.minusDays(10)
        assertEquals("Yangon Downtown", cell(pickMonth(moCalendar, month), padding(month) + month.dayOfMonth - 1).dayTitle.text.toString())

        val form = recreatedAfterProcessDeath(MoFormActivity::class.java, MoFormActivity.getLauncherIntent(app, "Mg Mg", "1001", "Head Office", "Sales Executive"))
        val spinner = form.findViewById<Spinner>(R.id.spnTargetBranch)
        waitUntil { spinner.adapter != null }
        choose(spinner, "Mandalay")
        // Submitting after choosing only a branch, with no date picked, still saves the plan.
        form.findViewById<View>(R.id.btnSubmit).performClick()
        waitForToast("MO plan saved successfully!")
        assertEquals("Mandalay", serverPlans().single { it["Name"].asString == "Mg Mg" }["BranchName"].asString)

        val history = recreatedAfterProcessDeath(MoFormHistoryListActivity::class.java, MoFormHistoryListActivity.getLauncherIntent(app, "1001"))
        // month is today-10, the start of the seeded Yangon Downtown plan, so the history must
        // list a row starting that day.
        pick(history, R.id.menuItemDone, month)
        waitUntil { list(history, R.id.recFormHistory).any { it.text(R.id.tvFromDate) == dmy(month) } }

        val decided = recreatedAfterProcessDeath(ApprovalMoPlanListActivity::class.java,
            ApprovalMoPlanListActivity.getLauncherIntent(app, "1002", "Daw Hla Hla", true, "MO Plan History"))
        // The title must come back from the launch intent when the screen is recreated.
        assertEquals("MO Plan History", decided.supportActionBar!!.title)
        waitUntil { planList(decided).size == 2 }
        assertTrue(planList(decided).all { it.findViewById<View>(R.id.btnApprove).visibility == View.GONE })
    }
}
