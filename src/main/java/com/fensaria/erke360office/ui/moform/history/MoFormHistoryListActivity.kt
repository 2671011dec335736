/*
 * Lists a user's MO form history for one month, loaded through MoFormHistoryListViewModel into a
 * MoFormHistoryListAdapter. The user ID comes from the launching Intent, and onCreate reads it
 * before anything uses it; initialize then loads the current month. The toolbar's done item opens
 * a date picker that shows only month and year, and each pick sets chooseYear and chooseMonth and
 * reloads the list. One non-cancelable progress dialog covers every request and is hidden on both
 * success and failure.
 */
package com.fensaria.erke360office.ui.moform.history

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ActivityMoFormHistoryListBinding
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString
import java.util.Calendar

class MoFormHistoryListActivity : AppCompatActivity() {

    private lateinit var viewModel: MoFormHistoryListViewModel
    private val adapter by lazy { MoFormHistoryListAdapter() }
    private var currentDate: Calendar = Calendar.getInstance()
    /**
     * Kept as strings because they are passed straight to the request, month before year.
     */
    private var chooseYear = ""
    private var chooseMonth = ""
    private val progress by lazy {
        ProgressDialog(this, R.style.DialogTheme).apply {
            setCancelable(false)
        }
    }

    companion object {
        /**
         * Carried in the Intent and read back in onCreate, so a screen that the system recreates
         * has it too.
         */
        private lateinit var USERID: String

        /**
         * The intended way to start this screen, since onCreate requires the "USERID" extra.
         */
        fun getLauncherIntent(context: Context, userID: String) =
            Intent(context, MoFormHistoryListActivity::class.java).also {
                it.putExtra("USERID", userID)
            }
    }

    private val binding by lazy {
        ActivityMoFormHistoryListBinding.inflate(
            layoutInflater
        )
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws NullPointerException when the extra is missing, so the screen cannot open
        // without a user ID.
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(MoFormHistoryListViewModel::class.java)

        supportActionBar?.title = "Mo History List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItemDone -> getChooseDate()
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items report true so the menu stops dispatching them.
        return true
    }

    private fun initialize() {
        binding.recFormHistory.adapter = adapter


        with(Calendar.getInstance()) {
            chooseYear = get(Calendar.YEAR).toString()
            // Calendar.MONTH counts from zero, so March (2) is sent as "3".
            chooseMonth = (get(Calendar.MONTH) + 1).toString()
            getMoHistoryList()
        }
    }

    private fun getChooseDate() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this, AlertDialog.THEME_HOLO_LIGHT,
            { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // The picked day is stored too, but only the year and month are read back from the
                // date.
                calendar.set(
                    year,
                    month,
                    dayOfMonth
                )
                currentDate = calendar
                with(calendar.time) {
                    chooseYear = toString("yyyy")
                    chooseMonth = toString("MM")
                }
                getMoHistoryList()
            },
            year, month, day
        )
        // Hide the day spinner so only month and year are picked
        datePickerDialog.datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android")).visibility = View.GONE
        datePickerDialog.show()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        progress.dismiss()
        super.onDestroy()
    }

    private fun getMoHistoryList() {
        progress.show()
            viewModel.getMoHistoryList(
                USERID,
                chooseMonth,
                chooseYear,
                onSuccess = {
                    progress.hide()

                    if (!it.infoFormHistoryList.isNullOrEmpty()) {
                        adapter.setItems(it.infoFormHistoryList)
                    } else {
                        // A null or empty list clears the previous month's rows instead of leaving
                        // them on screen, and the response message is shown.
                        adapter.clearList()
                        showToastMessage(it.message)
                    }
                }, {
                    progress.hide()
                    showToastMessage(it.localizedMessage)
                })

    }
}
