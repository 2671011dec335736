/*
 * Shows a month grid of one user's daily attendance, lets the user switch months and shows a
 * tapped day's check-in and check-out times. onCreate reads the user id, and initialize then loads
 * the current month through the view model. The Done menu item opens a month picker, which stores
 * the chosen month and loads again. Each successful load replaces attendanceDailyList, and
 * updateCalendar pads it with days of the prior month and hands it to the grid adapter. A tap on
 * an attended cell comes back through the click listener to the time dialog.
 */
package com.fensaria.erke360office.ui.attendance

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ControlCalendarBinding
import com.fensaria.erke360office.model.InfoAttendanceDaily
import com.fensaria.erke360office.ui.calendarview.MoCalendarViewModel
import com.fensaria.erke360office.util.MessageBox
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet

class AttendanceCalendarActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initialize runs, so every load finds it set.
     */
    private lateinit var viewModel: MoCalendarViewModel

    /**
     * Grid cells in display order; replaced on each non-empty load, then padded in place by
     * updateCalendar.
     */
    private var attendanceDailyList: MutableList<InfoAttendanceDaily> = ArrayList()
    private var dateFormat = "MMM yyyy"
    /**
     * Month shown in the header label and used to count padding cells; only its year and month
     * affect the grid.
     */
    private var currentDate: Calendar = Calendar.getInstance()
    /**
     * Year and month sent to the view model and to the adapter; both must parse as integers, since
     * updateCalendar calls toInt on them.
     */
    private var chooseYear = ""
    private var chooseMonth = ""
    /**
     * Hold the dialog lines of the most recently tapped day.
     */
    private var startTime = ""
    private var lastTime = ""

    private val progress: ProgressBarHandler by lazy { ProgressBarHandler(this) }
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ControlCalendarBinding by lazy { ControlCalendarBinding.inflate(layoutInflater) }

    companion object {

        /**
         * Read from the intent in onCreate, so a screen that the system recreates has it too.
         */
        private lateinit var USERID: String

        /**
         * Puts the user id under the same key onCreate reads; starting the screen without it makes
         * the non-null assertion there throw.
         */
        fun getLauncherIntent(context: Context,userID:String): Intent {
            return Intent(context, AttendanceCalendarActivity::class.java).putExtra("USERID", userID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)

        supportActionBar?.title = "Attendance Calendar"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        viewModel = ViewModelProvider(this).get(MoCalendarViewModel::class.java)

        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Done opens the month picker instead of closing the screen.
            R.id.menuItemDone -> {
                getChooseDate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initialize() {
        val c = Calendar.getInstance()
        chooseYear = c.get(Calendar.YEAR).toString()
        // Calendar.MONTH counts from 0, so March gives 2 and is stored as "3", without the leading
        // zero the picker path gives; "3" and "03" both parse to 3 later.
        chooseMonth = (c.get(Calendar.MONTH) + 1).toString()
        getAttendanceDailyList()
    }

    private fun getChooseDate() {
        val mcurrentDate = Calendar.getInstance()
        val mYear = mcurrentDate.get(Calendar.YEAR)
        val mMonth = mcurrentDate.get(Calendar.MONTH)
        val mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH)
        // The picker opens on today, and the listener runs only when the user confirms a date.
        val mDatePicker = DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { _, selectedyear, selectedmonth, selectedday ->
            val chooseCalDate = Calendar.getInstance()
            // Sets the year, month and day on a fresh instance, which keeps the current time of
            // day.
            chooseCalDate[selectedyear, selectedmonth] = selectedday
            // Stored before the reload so the next updateCalendar labels and pads the chosen
            // month.
            currentDate = chooseCalDate

            val selected = chooseCalDate.time
            chooseYear = selected.toString("yyyy")
            chooseMonth = selected.toString("MM")
            getAttendanceDailyList()
        }, mYear, mMonth, mDay)

        // hide the day spinner so only month and year can be picked
        mDatePicker.datePicker.findViewById<View>(resources.getIdentifier(
                "day", "id", "android")).visibility = View.GONE

        mDatePicker.show()
    }

    private fun getAttendanceDailyList() {

        // Both callbacks hide the progress bar. A null or empty list leaves the previous cells and
        // grid untouched and shows the response message instead.
        viewModel.getAttendanceList(USERID, chooseYear, chooseMonth,
                { response ->
                    progress.hide()
                    if (response.attendanceDailyCalendar != null && response.attendanceDailyCalendar.isNotEmpty()) {
                        attendanceDailyList = response.attendanceDailyCalendar.toMutableList()
                        updateCalendar()
                    } else {
                        showToastMessage(response.message)
                    }
                },
                { error ->
                    progress.hide()
                    showToastMessage(error.localizedMessage)
                }
        )
    }

    fun updateCalendar(events: HashSet<Date>?) {
        // Cloned so that stepping back to the week start does not move currentDate.
        val calendar = currentDate.clone() as Calendar
        calendar[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK is 1 for Sunday, so this counts the leading cells of a Sunday-first week: a
        // month starting on Wednesday (4) gets 3 cells.
        val monthBeginningCell = calendar[Calendar.DAY_OF_WEEK] - 1

        // move calendar backwards to the beginning of the week
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell)

        // fill cells
        for (i in 0 until monthBeginningCell) {
            // Inserting at index i keeps the padding in date order ahead of the month's days; for
            // a March that starts on Wednesday in a non-leap year the cells read 26, 27 and 28 of
            // February. The "Default" marker is what the adapter greys out.
            attendanceDailyList.add(i, InfoAttendanceDaily(calendar.time.date, dayEvent = "Default"))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // update grid
        val sdf = SimpleDateFormat(dateFormat)
        binding.currentDateLabel.text = sdf.format(currentDate.time)
        // The chosen month and year are passed so the adapter can highlight today only while that
        // month is shown.
        binding.calendarGrid.adapter = AttendanceCalendarAdapter(this, attendanceDailyList, chooseMonth.toInt(), chooseYear.toInt(), object : AttendanceClickListener {
            override fun onClick(attendanceDaily: InfoAttendanceDaily) {
                showAlertDialog(attendanceDaily)
            }
        })
    }



    /**
     * Builds the check-in and check-out lines, leaving a line empty when its time is null.
     */
    private fun showAlertDialog (attendanceDaily: InfoAttendanceDaily) {
        // Cleared first so a day without a time does not show the previous day's value.
        startTime = ""
        lastTime = ""

        if (attendanceDaily.firstTime != null) {
            startTime = "Check In Time : ${attendanceDaily.firstTime} "
        }

        if (attendanceDaily.lastTime != null) {
            lastTime = "Check Out Time : ${attendanceDaily.lastTime} "
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Attendance Time ")
        // An empty line separates the check-in and check-out entries.
        val message = "\n$startTime\n\n$lastTime"
        builder.setMessage(message)

        builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.show()
    }



   private fun showAttendanceTimeDialog(attendanceDaily: InfoAttendanceDaily) {
        startTime = ""
        lastTime = ""
        if (attendanceDaily.firstTime != null) {
            startTime = "Check In Time : ${attendanceDaily.firstTime} "
        }

        if (attendanceDaily.lastTime != null) {
            lastTime = "Check Out Time : ${attendanceDaily.lastTime} "
        }

       MessageBox.showInfoDialog(this, "<head><title><div style='text-align:center'><span style='color:red' ><h3>Attendance Time </h3></span></div></title></head><body><div class='text-align:center'>$startTime</div>\n <div class='text-align:center'>$lastTime</div></body>",
            { _, _ ->
            })
    }

    /**
     * Overload called after each successful load; it passes no event set.
     */
    fun updateCalendar() {
        updateCalendar(null)
    }
}
