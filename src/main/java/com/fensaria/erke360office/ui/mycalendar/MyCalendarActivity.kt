/*
 * Shows a screen with a calendar button that opens a spinner-themed date picker. The picker starts
 * on today's date, and earlier dates are blocked. Each tap builds a fresh dialog from the current
 * time.
 */
package com.fensaria.erke360office.ui.mycalendar

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ActivityMyCalendarBinding

import java.util.Calendar

class MyCalendarActivity : AppCompatActivity() {
    private val binding by lazy { ActivityMyCalendarBinding.inflate(layoutInflater) }
    companion object{
        /**
         * The intent carries no extras, so the screen needs nothing from its caller.
         */
        fun getLauncherIntent(context: Context): Intent {
            return Intent(context, MyCalendarActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnCalendar.setOnClickListener {
            setChooseDate()
        }

        initialize()
    }

    private fun setChooseDate(){
        // One Calendar instance gives both the preselected day and the minimum date, so the two
        // always refer to the same moment. MONTH is zero-based, which is the form DatePickerDialog
        // expects.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Dates before today cannot be picked
        val minDate = calendar.timeInMillis


        // The lambda's year parameter shadows the outer year; inside the listener it is the picked
        // year.
        val datePickerDialog = DatePickerDialog(this, R.style.SpinnerDatePickerDialogTheme, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val selectedDate = Calendar.getInstance()
            // Only year, month and day are set, so selectedDate keeps the current time of day.
            selectedDate.set(year, monthOfYear, dayOfMonth)
        },year,month,day)
        datePickerDialog.datePicker.minDate = minDate
        // The dialog message repeats the activity's title.
        datePickerDialog.setMessage(this.title)
        datePickerDialog.show()
    }

    private fun initialize() {


    }
}
