/*
 * Lists job descriptions for the user ID from the launch intent, loading them through
 * JobDescriptionListViewModel each time the screen resumes and on pull-to-refresh. Rows go to
 * JobDescriptionListAdapter, which replaces its whole list on each load. Tapping an unfinished job
 * opens JobReportActivity with the same user ID and the job's ID, while a finished one only shows
 * a toast.
 */
package com.fensaria.erke360office.ui.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.databinding.ActivityJobDescriptionBinding
import com.fensaria.erke360office.ui.jobreport.JobReportActivity
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage

class JobDescriptionListActivity : AppCompatActivity() {

    private val binding by lazy { ActivityJobDescriptionBinding.inflate(layoutInflater) }
    private val progress by lazy { ProgressBarHandler(this) }
    private val adapter by lazy { JobDescriptionListAdapter() }
    private lateinit var viewModel: JobDescriptionListViewModel

    companion object {
        /**
         * Read from the intent in onCreate, so a screen that the system recreates has it too.
         */
        private lateinit var USERID: String
        fun getLauncherIntent(context: Context, userID: String): Intent {
            return Intent(context, JobDescriptionListActivity::class.java).putExtra("USERID", userID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing USERID extra throws here, so the screen must be launched with an intent like
        // the one getLauncherIntent builds.
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[JobDescriptionListViewModel::class.java]
        supportActionBar?.title = "Job List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }else{
            super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(binding: ActivityJobDescriptionBinding) {
        binding.recHistory.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            getJobDescriptionList()
            // This runs as soon as the request starts, not when it ends, so while loading only the
            // ProgressBarHandler indicator is shown.
            binding.swipeRefreshLayout.isRefreshing = false
        }
        adapter.onClickListener = {
            if(!it.isFinished){
                // A null jobID on an unfinished job throws here.
                intentJobReport(it.jobID!!)
            }else{
                showToastMessage("This job is already finished!!")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate fetches the list again whenever the user comes back
        // from JobReportActivity or any other screen.
        getJobDescriptionList()
    }

    private fun getJobDescriptionList(){
        progress.show()
        viewModel.getJobDescriptionList(
            USERID,
            onSuccess = {
                progress.hide()
                // An empty list clears the shown rows and toasts the server message.
                adapter.setItems(it.infoJobDescList!!)
                if(it.infoJobDescList.isEmpty()){
                    showToastMessage(it.message)
                }
            },
            onFailed = {
                progress.hide()
                showToastMessage(it.localizedMessage)
            }
        )
    }

    private fun intentJobReport(jobID: String){
        startActivity(JobReportActivity.getLauncherIntent(this, USERID, jobID))
    }
}
