/*
 * Shows one job report in full: its image, description and date. The caller builds the launch
 * intent through the companion, which puts the item in as an extra. onCreate casts it back into
 * the companion field, then initialize fills the views from that field, so the read must happen
 * before initialize runs. The up arrow in the action bar goes back like the system back key.
 */
package com.fensaria.erke360office.ui.jobhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.fensaria.erke360office.R
import com.fensaria.erke360office.api.rest.RetrofitApiClient
import com.fensaria.erke360office.databinding.ActivityJobReportHistoryDetailBinding
import com.fensaria.erke360office.model.InfoJobDescription

class JobReportHistoryDetailActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityJobReportHistoryDetailBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * The item travels in the intent and onCreate reads it back, also when the system
         * recreates the screen.
         */
        private lateinit var infoJobDescription: InfoJobDescription

        /**
         * The item is put into the intent as an extra, and onCreate reads it back with
         * getSerializableExtra under the same key, so both key strings must match.
         */
        fun getLauncherIntent(context: Context, info: InfoJobDescription): Intent {
            val intent = Intent(
                context,
                JobReportHistoryDetailActivity::class.java
            )
            intent.putExtra("infoJobDescription", info)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializableExtra returns a plain Serializable, so the result is cast. A missing
        // extra gives null, and the non-null cast then throws and ends onCreate.
        infoJobDescription = intent.getSerializableExtra("infoJobDescription") as InfoJobDescription
        setContentView(binding.root)
        supportActionBar?.title = "Job History Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize()
    }

    /**
     * The home id is the action bar's up arrow, which setDisplayHomeAsUpEnabled turned on. It is
     * handled as back and returns true to mark the event consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initialize() {
        // filePath is appended to the server's address; a failed load shows no_image instead.
        Glide.with(this)
            .load(RetrofitApiClient.getBaseUrl(this) + infoJobDescription.filePath)
            .error(R.drawable.no_image)
            .into(binding.imgView)
        // The description and date are shown as stored, without the reformatting the list rows
        // apply to the date.
        binding.tvJobDesc.text = infoJobDescription.jobDescription
        binding.tvdate.text = infoJobDescription.date
    }

}
