/*
 * Callback that carries a tapped attended day from the grid to its host.
 */
package com.fensaria.erke360office.ui.attendance

import com.fensaria.erke360office.model.InfoAttendanceDaily

interface AttendanceClickListener {
    fun onClick(attendanceDaily: InfoAttendanceDaily)
}
