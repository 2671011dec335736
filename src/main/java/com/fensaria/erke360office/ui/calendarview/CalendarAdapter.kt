package com.fensaria.erke360office.ui.calendarview

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ControlCalendarDayBinding
import com.fensaria.erke360office.model.InfoMonth
import java.util.Date

/**
 * Grid adapter for the days of the MO schedule calendar.
 */

class CalendarAdapter(context: Context?,
                      days:List<InfoMonth>,
                      private val currentMonth:Int,
                      private val currentYear:Int) : ArrayAdapter<InfoMonth>(context!!,
    R.layout.control_calendar_day,days
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ControlCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val day = getItem(position)
        val today = Date()
        // Date.month is zero-based, so adding 1 gives 1 to 12, the same scale as currentMonth.
        val thisMonth = today.month + 1
        binding.dayLabel.text = day!!.dayLbl.toString()
        // Only real event text gets the pink badge; "Default" marks padding days from the previous
        // month.
        if (day.dayEvent?.isNotEmpty() == true && day.dayEvent!="Default"){
            binding.dayTitle.text = day.dayEvent
            binding.dayTitle.setBackgroundDrawable(context.resources.getDrawable(R.drawable.pink_round))
        }
        // Padding cells carry "Default" and are greyed out.
        if (day.dayEvent == "Default") {
            binding.dayLabel.setTextColor(context.resources.getColor(R.color.greyed_out))
        }

        // Today is highlighted only when the day label equals today's day of month, the cell is not
        // a padding day and the shown month is the current month of this year (Date.year counts
        // from 1900).
        if (day.dayLbl == today.date && day.dayEvent != "Default" && currentMonth == thisMonth && currentYear == today.year + 1900) {
            binding.dayLabel.setTypeface(null, Typeface.BOLD)
            binding.dayLabel.setTextColor(context.resources.getColor(R.color.today))
        }
        // A null attend is treated as false, giving a white cell.
        if (day.attend == true){
            binding.dayLy.setBackgroundColor(context.resources.getColor(R.color.colorPrimaryDarker))
        }else{
            binding.dayLy.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
        }

        return binding.root

    }
}
