/*
 * Lists a user's job reports for one day and opens a detail screen when a row is tapped. The user
 * id comes in through the launch intent. Every load passes it, together with a date string in
 * yyyyMMdd form, to the ViewModel and fills the adapter from the reply. The date is today's until
 * one is picked from the calendar menu. From then on, onResume, swipe-to-refresh and the picker
 * all reload that picked date. onCreate must set the id and initialize must set currentDate before
 * onResume issues the first load.
 */
package com.fensaria.erke360office.ui.jobhistory

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ActivityJobHistoryListBinding
import com.fensaria.erke360office.model.InfoJobDescription
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString

import java.util.Calendar
import java.util.Date

class JobReportHistoryListActivity : AppCompatActivity() {

    private lateinit var viewModel: JobReportHistoryListViewModel

    private val adapter by lazy { JobReportHistoryListAdapter() }
    /**
     * Empty until initialize writes today's date, which happens in onCreate before the first
     * onResume.
     */
    var currentDate = ""
    /**
     * Stays null until a date is picked in the dialog, and null means loads fall back to
     * currentDate.
     */
    private var chooseDate: String? = null
    /**
     * Holds the calendar menu item so the picker code can toggle it.
     */
    var mItem: MenuItem? = null
    private var chooseCalDate: Date = Date()
    private val progress by lazy { ProgressBarHandler(this) }
    private val binding by lazy {
        ActivityJobHistoryListBinding.inflate(layoutInflater)
    }


    companion object {
        /**
         * Carried in the intent and read back in onCreate, also when the system recreates the
         * screen; every fetch reads it.
         */
        private lateinit var USERID: String
        fun getLauncherIntent(context: Context, userID: String): Intent {
            val intent = Intent(context, JobReportHistoryListActivity::class.java)
            intent.putExtra("USERID", userID)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity was started without the USERID extra, so launch it through
        // getLauncherIntent.
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)
        // ViewModelProvider returns the same ViewModel for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(JobReportHistoryListViewModel::class.java)

        supportActionBar?.title = "Job History List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize(binding)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // The calendar menu item opens the date picker, and the chosen day is then loaded.
            R.id.menuItemDone -> {
                mItem = item
                getChooseDate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(binding: ActivityJobHistoryListBinding) {
        binding.recHistory.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Refresh reloads the picked date, or today's when none was picked.
            getJobDescriptionList(chooseDate ?: currentDate)
            // The swipe spinner is stopped right away, and the progress handler shows the load
            // instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
        adapter.onClickListener = {
            intentDetail(it)
        }
        val currentTime = Calendar.getInstance().time
        currentDate = currentTime.toString("yyyyMMdd")
    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, for example back
     * from the detail screen, so the list is fetched anew each time.
     */
    override fun onResume() {
        super.onResume()
        if (chooseDate != null) {
            getJobDescriptionList(chooseDate!!)
        } else {
            getJobDescriptionList(currentDate)
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun getChooseDate() {
        mItem!!.isEnabled = false
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // Taken before the calendar is moved, so the newest selectable day is now.
        val maxDate = cal.timeInMillis

        // Moving to day 1 of the current month makes the oldest selectable day the first of this
        // month.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        // substract # of months you want to go back:
        cal.add(Calendar.MONTH, 0) // here using 0 months.
        val minDate = cal.timeInMillis

        val datePickerDialog = DatePickerDialog(
            this, R.style.SpinnerDatePickerDialogTheme,
            { datePicker, mYear, mMonth, mDay ->
                val mCal = Calendar.getInstance()
                // Month is zero-based here as in DatePicker, so month index 2 and day 5 give a
                // string ending in 0305.
                mCal.set(mYear, mMonth, mDay)
                chooseCalDate = mCal.time
                chooseDate = mCal.time.toString("yyyyMMdd")
                chooseDate?.let { getJobDescriptionList(it) }
            }, year, month, day
        )

        // maxDate and minDate limit the dialog to the span from the first of this month to today.
        datePickerDialog.datePicker.maxDate = maxDate
        datePickerDialog.datePicker.minDate = minDate
        datePickerDialog.show()
        mItem!!.isEnabled = true

    }


    /**
     * The progress indicator is shown before the request and hidden in both the success and
     * failure callbacks.
     */
    private fun getJobDescriptionList(date: String) {
        progress.show()
        viewModel.getHistoryList(
            USERID,
            date,
            {
                progress.hide()
                // The !! throws if the reply has no list. An empty list clears the rows and shows
                // the reply's message.
                if (it.infoJobDescList!!.isNotEmpty()) {
                    adapter.setItems(it.infoJobDescList)
                } else {
                    adapter.clearList()
                    it.message.showToastMessage()
                }
            },
            {
                progress.hide()
                // On failure the rows keep their last contents, and only the error text is shown.
                it.localizedMessage.showToastMessage()
            })
    }

    private fun intentDetail(info: InfoJobDescription) {
        startActivity(JobReportHistoryDetailActivity.getLauncherIntent(this, info))
    }
}
