package com.fensaria.erke360office

import android.app.DatePickerDialog
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.ui.mycalendar.MyCalendarActivity
import com.fensaria.erke360office.ui.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProductTest : AppTestBase() {

    @Test
    fun productsLoadPageAfterPageUntilTheServerHasNoMore() {
        val activity = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getLauncherIntent(app, "Mg Mg"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rec_view)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // Scrolling as a user would makes Paginate ask for the next page, until the server has none.
        waitUntil {
            list.scrollBy(0, 5000)
            ShadowToast.getTextOfLatestToast() == "No more products"
        }
        list.scrollToPosition(0)
        val rows = rows(activity, list).filter { it.isNotEmpty() }
        assertEquals(25, rows.size)
        assertEquals(listOf("Drinking Water 1L", "450"), rows.first())
        assertEquals(listOf("Lunch Box", "5500"), rows.last())
    }

    @Test
    fun myCalendarPickerOpensOnTodayWithNoEarlierDay() {
        val activity = Robolectric.buildActivity(MyCalendarActivity::class.java, MyCalendarActivity.getLauncherIntent(app))
            .setup().get()
        val before = System.currentTimeMillis()
        activity.findViewById<Button>(R.id.btnCalendar).performClick()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.YEAR), picker.year)
        assertEquals(today.get(Calendar.MONTH), picker.month)
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.dayOfMonth)
        assertTrue(picker.minDate in before..System.currentTimeMillis())
    }
}
