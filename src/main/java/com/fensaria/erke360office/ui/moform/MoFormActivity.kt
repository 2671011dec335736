/*
 * Lets a user pick a target branch, a start date, an end date and a remark, then posts them as a
 * JSON form. onCreate copies the launch extras, gets MoFormViewModel and calls initialize.
 * initialize sets both dates to today, wires the date fields and the submit button, and loads the
 * branches. The form is made visible and the spinner filled only after a successful branch load.
 * submitMOForm sends the branch ID kept current by the spinner listener and the dates set by
 * getChooseDate, and closes the screen when the server reports success.
 */
package com.fensaria.erke360office.ui.moform

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.fensaria.erke360office.R
import com.fensaria.erke360office.api.response.BranchResponse
import com.fensaria.erke360office.api.response.ResultResponse
import com.fensaria.erke360office.databinding.ActivityMoFormBinding
import com.fensaria.erke360office.model.InfoBranch
import com.fensaria.erke360office.model.InfoMoFormData
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString
import java.util.Calendar
import java.util.Date

/**
 * Start this through getLauncherIntent. Its values travel in the intent, and onCreate copies them
 * into the companion, also when the system recreates the screen.
 */
class MoFormActivity : AppCompatActivity() {
    /**
     * Both are lazy, so they are created on first use after the activity has a context. binding is
     * first touched by setContentView.
     */
    private val progress: ProgressBarHandler by lazy { ProgressBarHandler(this) }

    private val binding: ActivityMoFormBinding by lazy {
        ActivityMoFormBinding.inflate(layoutInflater)
    }

    /**
     * Set by the date field clicks to mark which date the next picker result updates. At most one
     * of the two is true.
     */
    private var isStart = false
    private var isEnd = false
    private lateinit var viewModel: MoFormViewModel
    private var branchAdapter: ArrayAdapter<InfoBranch>? = null
    private lateinit var branchList: List<InfoBranch>
    private var formData: String? = null

    /**
     * Dates are kept in yyyyMMdd for the request, while the text views show dd/MM/yyyy.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Holds the last picked start date, which is used as the earliest allowed end date. Until a
     * start date is picked, it holds the time the activity was created.
     */
    private var chooseCalDate = Date()
    private var branchID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw if any extra is missing, so the intent must come from
        // getLauncherIntent.
        USERNAME = intent.getStringExtra("USERNAME")!!
        USERID = intent.getStringExtra("USERID")!!
        BRANCHNAME = intent.getStringExtra("BRANCHNAME")!!
        DESIGNATIONNAME = intent.getStringExtra("DESIGNATIONNAME")!!
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[MoFormViewModel::class.java]
        supportActionBar?.title = "MO Form"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(binding: ActivityMoFormBinding) = with(binding) {
        val startCalendar = Calendar.getInstance().time
        startDate = startCalendar.toString("yyyyMMdd")
        tvStartDate.text = startCalendar.toString("dd/MM/yyyy")
        val endCalendar = Calendar.getInstance().time
        endDate = endCalendar.toString("yyyyMMdd")
        tvEndDate.text = endCalendar.toString("dd/MM/yyyy")
        layStartDate.setOnClickListener {
            isStart = true
            isEnd = false
            getChooseDate()
        }

        layEndDate.setOnClickListener {
            isEnd = true
            isStart = false
            getChooseDate()
        }

        btnSubmit.setOnClickListener {
            // The button is disabled while a request is in flight to block double submits. It is
            // enabled again on every outcome of submitMOForm and when the branch check fails.
            btnSubmit.isClickable = false
            // Only the text "All" blocks submission. The compared text is the toString of the
            // selected InfoBranch.
            if (spnTargetBranch.selectedItem.toString() != "All") {
                submitMOForm()
            } else {
                showToastMessage("Please select branch!")
                btnSubmit.isClickable = true
            }
        }
        getBranchData()
    }

    private fun getBranchData() {
        progress.show()
        viewModel.getBranchList({
            progress.hide()
            if (it.status) {
                binding.layMoform.visibility = View.VISIBLE
                // Position 0 gets an empty InfoBranch, so the spinner starts on that entry rather
                // than on a real branch.
                branchList = it.infoBranchList!!
                (branchList as ArrayList<InfoBranch>).add(0, InfoBranch())
                bindBranchSpinner()
            } else {
                showToastMessage(it.message)
            }
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })
    }

    private fun bindBranchSpinner() {
        branchAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            branchList
        )
        branchAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spnTargetBranch.adapter = branchAdapter
        binding.spnTargetBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Each selection refreshes branchID, so submitMOForm always sends the branch
                // chosen last.
                getBranchID()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Log.e("","")
            }
        }
    }

    private fun getBranchID() {
        // Matches branchName against the spinner's shown text, so if two branches share a name,
        // the first one's ID is used.
        val index = branchList.indexOfFirst { it.branchName == binding.spnTargetBranch.selectedItem.toString() }
        branchID = branchList[index].branchID
    }

    private fun submitMOForm() {
        progress.show()
        // USERID.toInt() throws if the launch user ID is not numeric.
        val data = InfoMoFormData(
            USERID.toInt(),
            branchID,
            startDate,
            endDate,
            binding.edtRemark.text.toString(),
            USERNAME,
            USERNAME,
            USERNAME
        )
        formData = Gson().toJson(data)
        viewModel.submitMOForm(formData, {
            progress.hide()
            binding.btnSubmit.isClickable = true
            if (it.status) {
                showToastMessage(it.message.toString())
                // The screen finishes only on a success status. On failure it stays open with the
                // form as entered.
                finish()
            } else {
                showToastMessage(it.message.toString())
            }
        }, {
            progress.hide()
            binding.btnSubmit.isClickable = true
            showToastMessage(it.localizedMessage)
        })
    }

    private fun getChooseDate() {
        Calendar.getInstance().apply {
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH)
            val date = get(Calendar.DAY_OF_MONTH)
            // The end picker can't go before the last picked start date, and the start picker
            // can't go before now.
            val minDate = if (isEnd) {
                chooseCalDate.time
            } else {
                timeInMillis
            }
            // The dialog opens on today's date. DatePicker months are zero based like Calendar's,
            // so pickedMonth goes straight into set.
            DatePickerDialog(
                this@MoFormActivity,
                R.style.SpinnerDatePickerDialogTheme,
                { _: DatePicker, pickedYear: Int, pickedMonth: Int, pickedDay: Int ->
                    Calendar.getInstance().apply {
                        set(pickedYear, pickedMonth, pickedDay)
                    }.run {
                        val pickDate = this.time
                        // The flags set by the layout clicks decide which field this pick updates.
                        // Each click sets its own flag and clears the other.
                        if (isStart) {
                            // Saved so that a later end pick is limited to this day or later.
                            chooseCalDate = this.time
                            isStart = false
                            startDate = pickDate.toString("yyyyMMdd")
                            binding.tvStartDate.text = pickDate.toString("dd/MM/yyyy")
                        } else if (isEnd) {
                            isEnd = false
                            endDate = pickDate.toString("yyyyMMdd")
                            binding.tvEndDate.text = pickDate.toString("dd/MM/yyyy")
                        }
                    }
                },
                year,
                month,
                date
            ).also {
                it.datePicker.minDate = minDate
                it.show()
            }
        }
    }

    companion object {
        /**
         * These are stored on the companion, so the values are shared by every instance of the
         * screen and overwritten by each onCreate.
         */
        private lateinit var USERNAME: String
        private lateinit var USERID: String
        private lateinit var BRANCHNAME: String
        private lateinit var DESIGNATIONNAME: String

        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun getLauncherIntent(context: Context, name: String, userID: String, branchName: String, designationName: String): Intent {
            return Intent(context, MoFormActivity::class.java)
                .putExtra("USERNAME", name)
                .putExtra("USERID", userID)
                .putExtra("BRANCHNAME", branchName)
                .putExtra("DESIGNATIONNAME", designationName)
        }
    }
}
