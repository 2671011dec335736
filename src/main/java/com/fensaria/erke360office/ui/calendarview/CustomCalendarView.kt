package com.fensaria.erke360office.ui.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fensaria.erke360office.databinding.ControlCalendarBinding

/**
 * The month header and the day grid of control_calendar, as one view.
 */
class CustomCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        ControlCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
