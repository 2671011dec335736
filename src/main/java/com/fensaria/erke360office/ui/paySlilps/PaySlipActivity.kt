/*
 * Lists a user's payslips for one year. The screen opens on the current year and loads it at once.
 * Tapping the year label opens a date picker that shows only the year spinner. Confirming a date
 * stores the chosen year and reloads through PaySlipViewModel. Each response is sorted from latest
 * to earliest month and handed to a new PaySlipDataAdapter. Tapping a row opens
 * PaySlipDetailActivity for that row's year and month.
 */
package com.fensaria.erke360office.ui.paySlilps

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensaria.erke360office.api.response.PayslipDataItem
import com.fensaria.erke360office.databinding.ActivityPaySlipBinding
import com.fensaria.erke360office.ui.paySlipDetail.PaySlipDetailActivity
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString

import java.util.Calendar

class PaySlipActivity : AppCompatActivity() {
    private val binding by lazy { ActivityPaySlipBinding.inflate(layoutInflater) }
    private val progress by lazy { ProgressBarHandler(this) }
    /**
     * Replaced with the picked date each time the dialog is confirmed.
     */
    private var currentDate: Calendar = Calendar.getInstance()
    /**
     * Year as a four-digit string. It is sent to the API and shown in tvYear and, if set, in
     * menuItem's title. It is empty until initialize runs.
     */
    private var chooseYear: String = ""
    private var chooseMonth: String = ""
    /**
     * Replaced after each successful response and may hold null items.
     */
    private var paySlipDataList: List<PayslipDataItem?> = mutableListOf()
    private lateinit var viewModel: PaySlipViewModel
    var menuItem: MenuItem? = null

    companion object {
        /**
         * Carried in the Intent from getLauncherIntent and read back in onCreate, so a screen that
         * the system recreates has it too.
         */
        private lateinit var USERID: String

        /**
         * The extra key must match the one onCreate reads, or the screen fails on launch.
         */
        fun getLauncherIntent(context: Context, userID: String): Intent {
            val intent = Intent(context, PaySlipActivity::class.java)
            intent.putExtra("USERID", userID)
            return intent
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the extra is missing, so this screen must be started through
        // getLauncherIntent.
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)
        // The ViewModel must be assigned before initialize, because initialize starts the first
        // request through it.
        viewModel = ViewModelProvider(this)[PaySlipViewModel::class.java]
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize()
        listener()
    }

    private fun listener() {
        binding.tvYear.setOnClickListener {getChooseDate()}
    }

    private fun initialize() {
        chooseYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        binding.tvYear.text = chooseYear
        // The spinner is shown only for the first load. Later reloads from the picker do not show
        // it, although both callbacks hide it.
        progress.show()
        getPaySlipList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The picker opens on today's date; only the year taken from the confirmed date matters.
     */
    private fun getChooseDate() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val selectedDate = Calendar.getInstance()
            selectedDate.set(year, monthOfYear, dayOfMonth)
            currentDate = selectedDate
            val chooseDate = currentDate.time
            // The "yyyy" pattern gives the four-digit year that getPaySlipList sends and displays.
            chooseYear = chooseDate.toString("yyyy")
            chooseMonth = chooseDate.toString("MM")
            getPaySlipList()
        },year,month,day)
        // Only the year spinner stays visible
        datePickerDialog.datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android")).visibility = View.GONE
        // getIdentifier looks up the platform's own id for the month spinner inside the
        // DatePicker.
        datePickerDialog.datePicker.findViewById<View>(resources.getIdentifier("month", "id", "android")).visibility = View.GONE
        datePickerDialog.show()
    }

    private fun getPaySlipList(){
        // The labels are updated before the request, so they show the chosen year even if loading
        // fails.
        menuItem?.title = chooseYear
        binding.tvYear.text = chooseYear
        viewModel.getPaySlip(USERID, chooseYear,{ payslip ->
            progress.hide()
            // orEmpty turns a missing payslipData into an empty list, which leads to the no-data
            // message.
            paySlipDataList = payslip.payslipData.orEmpty()
            updatePaySlip()
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })
    }

    private fun updatePaySlip(){
        // A new adapter is built for each response, carrying the year used in every row's label.
        val paySlipDataAdapter = PaySlipDataAdapter(chooseYear)
        binding.paySlipRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.paySlipRecyclerview.adapter = paySlipDataAdapter

        if (paySlipDataList.isNotEmpty()){
            binding.tvPaySlipNoData.visibility = View.INVISIBLE
            // Sorting sorts the response list in place by payMonth, newest first; for example,
            // months 3, 11 and 7 become 11, 7 and 3. In descending order, items with a null month
            // end up last.
            if (paySlipDataList.size > 1){
                (paySlipDataList as MutableList).sortByDescending { it?.payMonth }
            }
            paySlipDataAdapter.setItems(paySlipDataList)
        } else {
            paySlipDataAdapter.setItems(null)
            binding.tvPaySlipNoData.visibility = View.VISIBLE
        }

        // Only non-null rows reach this listener, which passes on the row's own year and month.
        paySlipDataAdapter.onClickListener = {
            startActivity(PaySlipDetailActivity.getLauncherIntent(this,USERID,it.payYear, it.payMonth))
        }
    }
}
