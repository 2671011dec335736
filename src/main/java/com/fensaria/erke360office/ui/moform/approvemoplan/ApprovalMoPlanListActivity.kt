/*
 * Lists plans awaiting approval, or past ones in history mode, filtered by a date range, branch
 * and department, and lets the user approve or reject each row. onCreate copies the launch extras
 * into companion fields, gets the view model and calls initialize. initialize wires the date
 * pickers, the search button and the adapter's approve and reject callbacks, then fetches once
 * with empty filters. Each list or approval request goes through the view model with a success and
 * an error callback; both dismiss the shared progress dialog. The first usable response builds the
 * branch and department spinners, and their selections feed branchID and departmentID into every
 * later request.
 */
package com.fensaria.erke360office.ui.moform.approvemoplan

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ActivityApprovalMoPlanListBinding
import com.fensaria.erke360office.model.InfoApprovalMoPlan
import com.fensaria.erke360office.model.InfoBranch
import com.fensaria.erke360office.model.InfoDepartment
import com.fensaria.erke360office.util.showToastMessage
import com.fensaria.erke360office.util.toString
import java.util.Calendar
import java.util.Date

/**
 * Every launch argument travels in the Intent from getLauncherIntent, and onCreate copies it into
 * the companion object, also when the system recreates the screen.
 */
class ApprovalMoPlanListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initialize runs, and every request starts from initialize or its
     * listeners, so it is set by the time it is used.
     */
    private lateinit var viewModel: ApprovalMoPlanListViewModel

    internal val adapter by lazy { ApprovalMoPlanListAdapter() }

    /**
     * One dialog is shared by list and approval requests. It cannot be cancelled, so it stays up
     * until a callback dismisses it.
     */
    private val progress: ProgressDialog by lazy {
        ProgressDialog(this, R.style.DialogTheme).apply {
            setCancelable(false)
        }
    }

    private val binding: ActivityApprovalMoPlanListBinding by lazy {
        ActivityApprovalMoPlanListBinding.inflate(layoutInflater)
    }

    /**
     * isStart and isEnd say which field the open picker fills. Each click listener sets one and
     * clears the other, and the pick callback clears the one it used.
     */
    private var isEnd = false
    private var isStart = false
    /**
     * Both dates stay empty until picked, so the first fetch from initialize sends empty strings.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var branchID: String = ""
    private var departmentID: String = ""
    /**
     * Holds the last picked start date and becomes the end picker's minimum. It starts as the
     * moment of creation, so before any start date is picked, the end picker cannot go back past
     * today.
     */
    private var chooseCalDate: Date = Date()
    private lateinit var branchAdapter: ArrayAdapter<InfoBranch>
    /**
     * Assigned only from a successful response that carries both non-empty lists. The spinners
     * that call getBranchID and getDepartmentID exist only after that.
     */
    internal lateinit var branchList: List<InfoBranch>
    private lateinit var departmentAdapter: ArrayAdapter<InfoDepartment>
    internal lateinit var departmentList: List<InfoDepartment>

    companion object {

        // Companion fields are shared by every instance and are rewritten in each onCreate.
        private lateinit var USERID: String
        private lateinit var USERNAME: String
        internal var ISHISTORY: Boolean = false
        private lateinit var TITLE: String

        // The arguments go in the Intent's extras.
        fun getLauncherIntent(
            context: Context, userID: String,
            userName: String, isHistory: Boolean, title: String
        ): Intent {
            val intent = Intent(context, ApprovalMoPlanListActivity::class.java)
            intent.putExtra("USERID", userID)
            intent.putExtra("USERNAME", userName)
            intent.putExtra("ISHISTORY", isHistory)
            intent.putExtra("TITLE", title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if an extra is missing, so the Intent must carry all three strings.
        // ISHISTORY falls back to false.
        USERID = intent.getStringExtra("USERID")!!
        USERNAME = intent.getStringExtra("USERNAME")!!
        ISHISTORY = intent.getBooleanExtra("ISHISTORY", false)
        TITLE = intent.getStringExtra("TITLE")!!
        setContentView(binding.root)
        // ViewModelProvider(this) returns the same view model when the activity is recreated for a
        // configuration change.
        viewModel = ViewModelProvider(this).get(ApprovalMoPlanListViewModel::class.java)
        supportActionBar?.title = TITLE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(binding: ActivityApprovalMoPlanListBinding) {

        binding.recApproval.adapter = adapter
        binding.layStartDate.setOnClickListener {
            isStart = true
            isEnd = false
            getChooseDate(binding)
        }

        binding.layEndDate.setOnClickListener {
            isEnd = true
            isStart = false
            getChooseDate(binding)
        }

        binding.btnSearch.setOnClickListener {

            // Dates are stored as yyyyMMdd, so string order is date order
            val isStartEarlier = startDate < endDate
            val isSameDay = startDate == endDate

            // Traced cases: with neither date set, "" equals "", so the empty-date message shows.
            // With only the end set, "" sorts before it, which gives the same message. With only
            // the start set, neither test holds, so the order message shows instead.
            if (isStartEarlier || isSameDay) {
                if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                    getMoPlanList(binding)
                } else {
                    showToastMessage("Please select From Date and To Date!")
                }
            } else {
                showToastMessage("Please select correct Format Date (From Date smaller than To Date) !")
            }
        }

        // The adapter passes the clicked row to each listener.
        adapter.onApproveClickListener = { onUploadMoPlanApprove(it, 2) }
        adapter.onRejectClickListener = { onUploadMoPlanApprove(it, 3) }

        // This first fetch sends no dates or filters, and its response is what can fill the
        // spinners.
        getMoPlanList(binding)
    }

    private fun getChooseDate(binding: ActivityApprovalMoPlanListBinding) {

        // Captured before the dialog opens, so it is the start date picked most recently.
        val minDate = chooseCalDate.time

        // The picker always opens on today, not on the date already chosen.
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            R.style.SpinnerDatePickerDialogTheme,
            { _, chooseYear, chooseMonth, chooseDay ->
                val selectedCal = Calendar.getInstance()
                // This is Calendar.set(year, month, day). The month is zero-based, as the picker
                // supplies it, and the time of day stays at now.
                selectedCal[chooseYear, chooseMonth] = chooseDay
                val date = selectedCal.time
                when {
                    isStart -> {
                        chooseCalDate = selectedCal.time
                        isStart = false
                        startDate = date.toString("yyyyMMdd")
                        binding.tvStartDate.text = date.toString("dd/MM/yyyy")
                    }
                    isEnd -> {
                        isEnd = false
                        endDate = date.toString("yyyyMMdd")
                        binding.tvEndDate.text = date.toString("dd/MM/yyyy")
                    }
                }
            },
            year, month, day
        )
        // Only the end picker gets a minimum. A start later than the end can still be picked, and
        // the search button rejects it.
        if (isEnd) {
            datePickerDialog.datePicker.minDate = minDate
        }
        datePickerDialog.show()
    }

    private fun getMoPlanList(binding: ActivityApprovalMoPlanListBinding) {
        // In history mode the user name is sent; otherwise an empty string is sent.
        val userName: String = if (ISHISTORY) {
            USERNAME
        } else {
            ""
        }
        progress.show()
        // The success callback makes the parent layout visible, whatever the status. The error
        // callback leaves it as it was.
        viewModel.getMoPlanList(
            fromDate = startDate,
            toDate = endDate,
            userName = userName,
            branchID = branchID,
            departmentID = departmentID,
            { response ->
                binding.layParent.visibility = View.VISIBLE
                if (response.status) {
                    // The spinners are built once, when both lists first arrive non-empty, so a
                    // later answer keeps the chosen filters.
                    if (!this::branchList.isInitialized && !response.infoBranchList.isNullOrEmpty()
                        && !response.infoDepartmentList.isNullOrEmpty()
                    ) {
                        // The response lists are cast and changed in place. A blank entry goes in
                        // at index 0, so it is the spinner's first row.
                        branchList = response.infoBranchList
                        (branchList as ArrayList<InfoBranch>).add(0, InfoBranch())
                        departmentList = response.infoDepartmentList
                        (departmentList as ArrayList<InfoDepartment>).add(0, InfoDepartment())
                        bindBranchSpinner(binding)
                        bindDepartmentSpinner(binding)
                    }
                    // With a successful status but an empty plan list, the rows are cleared.
                    if (!response.infoMoPlanList.isNullOrEmpty()) {
                        adapter.setItems(response.infoMoPlanList, ISHISTORY)
                    } else {
                        adapter.clearList()
                    }
                } else {
                    // On a false status the rows are cleared and the server message is shown.
                    adapter.clearList()
                    showToastMessage(response.message)
                }
                if (progress.isShowing) {
                    progress.dismiss()
                }
            },
            {
                // On a request error the rows and layout stay as they were; only the dialog closes
                // and the exception text is shown.
                if (progress.isShowing) {
                    progress.dismiss()
                }
                showToastMessage(it.localizedMessage)
            }
        )
    }

    internal fun bindBranchSpinner(binding: ActivityApprovalMoPlanListBinding) {
        // ArrayAdapter shows each entry's toString(), which getBranchID matches against
        // branchName.
        branchAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, branchList)
        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spnTargetBranch.adapter = branchAdapter
        // A selection only stores branchID. No new request is made, so it takes effect on the next
        // search or approval.
        binding.spnTargetBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                getBranchID()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Log.e("", "")
            }
        }
    }

    internal fun bindDepartmentSpinner(binding: ActivityApprovalMoPlanListBinding) {
        departmentAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, departmentList)
        departmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Like the branch spinner: a pick only updates departmentID for later requests.
        binding.spnDepartment.adapter = departmentAdapter
        binding.spnDepartment.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    getDepartmentID()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    Log.e("", "")
                }
            }
    }

    /**
     * Reads the spinner's current selectedItem, not the position passed to onItemSelected.
     */
    private fun getBranchID() {
        // The lookup goes by display text. It relies on an entry's toString() equalling its
        // branchName, and duplicate names resolve to the first match. With no match, index is -1
        // and branchList[index] throws.
        val index = branchList.indexOfFirst { it.branchName == binding.spnTargetBranch.selectedItem.toString() }
        branchID = branchList[index].branchID
    }

    /**
     * Mirrors getBranchID on the department list, relying on toString() equalling departmentName
     * in the same way, with the same -1 case.
     */
    private fun getDepartmentID() {
        val index = departmentList.indexOfFirst { it.departmentName == binding.spnDepartment.selectedItem.toString() }
        departmentID = departmentList[index].departmentID
    }

    /**
     * A status of 2 approves and 3 rejects. The current dates and filters are sent so the response
     * carries the refreshed list. A null reportID throws before the request is made.
     */
    private fun onUploadMoPlanApprove(info: InfoApprovalMoPlan, status: Int) {
        // Shown before the request. Either callback dismisses it, and only if it is still showing.
        progress.show()
        viewModel.onUploadMoPlanApprove(
            reportID = info.reportID!!,
            approveName = USERNAME,
            status = status,
            fromDate = startDate,
            toDate = endDate,
            branchID = branchID,
            departmentID = departmentID,
            { response ->
                if (response.status) {
                    // On success the server message is shown and the returned list replaces the
                    // rows. With a false status the rows stay as they were and only the dialog
                    // closes.
                    showToastMessage(response.message)
                    if (!response.infoMoPlanList.isNullOrEmpty()) {
                        adapter.setItems(response.infoMoPlanList, ISHISTORY)
                    } else {
                        adapter.clearList()
                        showToastMessage(response.message)
                    }
                }
                if (progress.isShowing) {
                    progress.dismiss()
                }
            },
            {
                if (progress.isShowing) {
                    progress.dismiss()
                }
                // A failed request leaves the rows unchanged and shows the exception's localized
                // message.
                showToastMessage(it.localizedMessage)
            }
        )
    }
}
