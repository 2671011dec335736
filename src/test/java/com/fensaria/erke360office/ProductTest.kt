/*
 * Checks the product grid's paging and refresh, and the date picker of the personal calendar
 * screen. Products show in a two-column grid that loads further pages as it is scrolled, until a
 * "No more products" toast ends at 25 items. Further scrolling must request nothing more, and a
 * refresh must load the same 25 rows again from the start. The calendar's picker must open on
 * today and not allow an earlier day.
 */
package com.fensaria.erke360office

import android.app.DatePickerDialog
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensaria.erke360office.ui.mycalendar.MyCalendarActivity
import com.fensaria.erke360office.ui.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProductTest : AppTestBase() {

    @Test
    fun productsLoadPageAfterPageUntilTheServerHasNoMoreAndRefreshStartsOver() {
        val activity = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getLauncherIntent(app, "Mg Mg"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rec_view)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        fun scrollToTheEnd(): List<List<String>> {
            // Scrolling as a user would makes Paginate ask for the next page, until the server has none.
            val toasts = ShadowToast.shownToastCount()
            waitUntil {
                // The list is scrolled on each poll, so every page that arrives is scrolled past
                // and the next is asked for.
                list.scrollBy(0, 5000)
                ShadowToast.shownToastCount() > toasts
            }
            assertEquals("No more products", ShadowToast.getTextOfLatestToast())
            // The loading row is gone, and scrolling on asks the server for nothing more.
            assertEquals(25, list.adapter!!.itemCount)
            // Real sleeps with idle give any further request time to finish; the toast count must
            // still have grown by only one.
            repeat(10) {
                list.scrollBy(0, 5000)
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(toasts + 1, ShadowToast.shownToastCount())
            list.scrollToPosition(0)
            // Rows with no text are dropped before the product rows are compared.
            return rows(activity, list).filter { it.isNotEmpty() }
        }
        val rows = scrollToTheEnd()
        assertEquals(25, rows.size)
        assertEquals(listOf("Drinking Water 1L", "450"), rows.first())
        assertEquals(listOf("Lunch Box", "5500"), rows.last())

        // A pull to refresh empties the grid and loads it again from page 1.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The second pass must give the same 25 rows, so the refresh starts again from page 1 and
        // keeps none of the old rows.
        assertEquals(rows, scrollToTheEnd())
    }

    @Test
    fun myCalendarPickerOpensOnTodayWithNoEarlierDay() {
        val activity = Robolectric.buildActivity(MyCalendarActivity::class.java, MyCalendarActivity.getLauncherIntent(app))
            .setup().get()
        // The time before the click and the time after it bound the picker's minDate, which must
        // be set while the picker opens.
        val before = System.currentTimeMillis()
        activity.findViewById<Button>(R.id.btnCalendar).performClick()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.YEAR), picker.year)
        // Calendar.MONTH counts from 0, as the picker's month does, so the two compare directly.
        assertEquals(today.get(Calendar.MONTH), picker.month)
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.dayOfMonth)
        assertTrue(picker.minDate in before..System.currentTimeMillis())
    }
}
