/*
 * Turns the activity's cell list into day views for the calendar grid and styles each cell from
 * its data. A cell gets the today colour only when its day and the adapter's month and year match
 * the device date, and it is not a padding cell. Padding cells are greyed, and cells whose
 * isAttendance equals 1 get the primary background and are the only ones that forward taps to the
 * listener.
 */
package com.fensaria.erke360office.ui.attendance

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ControlCalendarDayBinding
import com.fensaria.erke360office.model.InfoAttendanceDaily
import java.util.Date

/**
 * currentMonth is 1-based and currentYear is the full year; context must be non-null, because the
 * constructor asserts it.
 */
class AttendanceCalendarAdapter(context: Context?, days: List<InfoAttendanceDaily>, private val currentMonth: Int, private val currentYear: Int, val listener: AttendanceClickListener) : ArrayAdapter<InfoAttendanceDaily>(context!!, R.layout.control_calendar_day, days) {



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ControlCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val attendanceDaily = getItem(position)

        val today = Date()
        // Date.month counts from 0, so one is added to match the 1-based currentMonth.
        val thisMonth = today.month + 1

        binding.dayLabel.text = attendanceDaily!!.day.toString()

        // Date.year counts from 1900. Padding cells are days of another month.
        if (today.date == attendanceDaily.day && currentMonth == thisMonth && currentYear == today.year + 1900
            && attendanceDaily.dayEvent != "Default") {
            binding.dayLabel.setTypeface(null, Typeface.BOLD)
            binding.dayLabel.setTextColor(context.resources.getColor(R.color.today))
        }

        if (attendanceDaily.dayEvent == "Default") {
            binding.dayLabel.setTextColor(context.resources.getColor(R.color.greyed_out))
        }

        if (attendanceDaily.isAttendance != null && attendanceDaily.isAttendance == 1) {
            binding.dayLy.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
            binding.dayLy.setOnClickListener {
                listener.onClick(attendanceDaily)
            }
        }

        return binding.root
    }
}
