/*
 * Shows a month grid of a user's MO schedule, loading the current month on start and another month
 * when the toolbar's done item opens a month-and-year picker. Each load asks MoCalendarViewModel
 * for the list and replaces dayList with it. updateCalendar then pads the front of the list and
 * hands it to CalendarAdapter. The picker sets chooseYear, chooseMonth and currentDate together:
 * the first two pick the month sent to the server and checked for today, and currentDate drives
 * the header and the grid's first weekday.
 */
package com.fensaria.erke360office.ui.calendarview

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ControlCalendarBinding
import com.fensaria.erke360office.model.InfoMonth
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet

class MoCalendarActivity : AppCompatActivity() {

    companion object{
        /**
         * Kept in the companion object, so one value is shared by every instance; onCreate must
         * assign it before getMoList reads it, or the lateinit access throws.
         */
        private lateinit var USERID:String

        fun getLauncherIntent(context: Context, userID: String) = Intent(context, MoCalendarActivity::class.java).apply {
            // USERID travels in the intent and onCreate reads it back, also when the system
            // recreates the screen.
            putExtra("USERID", userID)
        }
    }

    /**
     * Cells for the grid in order; each non-empty server list replaces it, and padding days are
     * then inserted at its front.
     */
    private var dayList : MutableList<InfoMonth> = mutableListOf()
    private var dateFormat = "MMM yyyy"
    /**
     * Month shown in the header and used to lay out the grid; it starts at today and only the
     * picker changes it.
     */
    private var currentDate = Calendar.getInstance()
    private var chooseYear = ""
    private var chooseMonth = ""
    private val progress by lazy { ProgressBarHandler(this) }
    private val binding by lazy { ControlCalendarBinding.inflate(layoutInflater) }

    private lateinit var viewModel : MoCalendarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)

        supportActionBar?.title = "MO Schedule Calendar"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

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
            R.id.menuItemDone -> {
                getChooseDate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(){
        val calendar = Calendar.getInstance()
        chooseYear = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH counts from 0, so March becomes "3"; the picker later stores "03", and
        // Integer.parseInt in updateCalendar reads both.
        chooseMonth = (calendar.get(Calendar.MONTH) + 1).toString()

        getMoList()
    }

    private fun getChooseDate(){
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDate = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, { view, year, month, dayOfMonth ->
            val cal = Calendar.getInstance()
            // Sets year, 0-based month and day; the day has no effect on the grid because
            // updateCalendar moves a copy to day 1.
            cal[year, month] = dayOfMonth
            currentDate = cal
            val dt = cal.time

            chooseYear = dt.toString("yyyy")
            chooseMonth = dt.toString("MM")

            //Get mo list
            getMoList()

        }, mYear, mMonth, mDate)
        // hide the day column so only month and year can be picked
        datePickerDialog.datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android")).visibility = View.GONE
        datePickerDialog.show()
    }

    private fun getMoList(){

        progress.show()
        viewModel.getMoList(USERID, chooseYear, chooseMonth,{ result ->

            progress.hide()
            // Runs on the main thread; a non-empty list redraws the grid, while an empty one
            // leaves the previous grid in place and shows the server's message.
            val moList = result.infoMonthList!!
            if (moList.isNotEmpty()){
                dayList = moList.toMutableList()
                updateCalendar()
            }else{
                showToastMessage(result.message)
            }

        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })

    }

    @JvmOverloads
    fun updateCalendar(events: HashSet<Date>? = null) {
        val calendar = currentDate.clone() as Calendar

        // determine the cell for current month's beginning
        calendar[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK runs from Sunday = 1, so a month starting on a Wednesday (4) needs 3 padding
        // cells, and the calendar steps back 3 days to the first of them.
        val monthBeginningCell: Int = calendar[Calendar.DAY_OF_WEEK] - 1
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell)

        // pad the start of the list with the previous month's trailing days
        for (index in 0 until monthBeginningCell) {
            // Inserting at index keeps the padding days in date order ahead of the server's days;
            // the "Default" event makes CalendarAdapter grey them out.
            dayList.add(index, InfoMonth(calendar.time.date,"Default"))
            Log.d("MoCalendarActivity", calendar.time.date.toString() +"********")
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // update grid

        val sdf = SimpleDateFormat(dateFormat)
        binding.currentDateLabel.text = sdf.format(currentDate.time)

        binding.calendarGrid.adapter = CalendarAdapter(this, dayList, Integer.parseInt(chooseMonth), Integer.parseInt(chooseYear))
    }

}
