/*
 * Screen where a user takes a photo for a job and submits it as a job report. onCreate copies the
 * user and job ids from the launcher intent into companion fields. The floating button opens the
 * camera through ImagePicker, and this activity forwards its permission and activity results back
 * to it. Each chosen picture is decoded, rotated by the degree read from its path, Base64-encoded
 * into image and shown. The Done menu item then sends image through JobReportViewModel behind a
 * progress indicator and closes the screen on success.
 */
package com.fensaria.erke360office.ui.jobreport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.fensaria.erke360office.R
import com.fensaria.erke360office.databinding.ActivityJobReportBinding
import com.fensaria.erke360office.util.decodeBitmap
import com.fensaria.erke360office.util.encodeBase64Image
import com.fensaria.erke360office.util.getBitmapDegree
import com.fensaria.erke360office.util.ImagePicker
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.rotateBitmapByDegree
import com.fensaria.erke360office.util.showToastMessage

import java.io.FileNotFoundException

class JobReportActivity : AppCompatActivity() {

    private lateinit var viewModel: JobReportViewModel
    /**
     * Null until a photo is encoded; hasImage() treats null as no photo, so Done only shows a
     * toast until then.
     */
    var image: String? = null
    private val progress by lazy { ProgressBarHandler(this) }
    /**
     * Remembered when Done is tapped so that jobReport's callbacks can re-enable it; the !! in
     * those callbacks relies on it being set first.
     */
    var mItem: MenuItem? = null

    private val binding by lazy { ActivityJobReportBinding.inflate(layoutInflater) }

    private val imagePicker: ImagePicker by lazy {
        ImagePicker(this, null, ::onImageSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if either extra is missing, so the screen has to be started with an intent
        // that carries both, as getLauncherIntent builds.
        JOBID = intent.getStringExtra("JOBID")!!
        USERID = intent.getStringExtra("USERID")!!
        setContentView(binding.root)

        supportActionBar?.title = "Job Report"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The ViewModel is scoped to this activity, so it outlives configuration changes and its
        // onCleared disposes a pending upload when the activity finishes.
        viewModel = ViewModelProvider(this).get(JobReportViewModel::class.java)

        initialize()
    }

    private fun initialize() {

        binding.fab.setOnClickListener { imagePicker.openCamera() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.done_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when(item.itemId)
        {
            android.R.id.home -> { onBackPressed(); true}
            R.id.menuItemDone -> {
                mItem = item
                if (hasImage()) {
                    // Disabling before the request stops a second tap from sending the same report
                    // again; both callbacks turn the item back on.
                    mItem!!.isEnabled = false
                    jobReport()
                }
                else {
                    showToastMessage(" Please take one photo!!")
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun onImageSelected(uri: Uri) {
        try {
            // The rotation is read from the uri's path, while the bitmap is decoded through the
            // ContentResolver, so both must refer to the same picture.
            val degree = getBitmapDegree(uri.path)
            val selectedBitmap = decodeBitmap(uri, contentResolver, 500, 500)
            val rotateBitmap = rotateBitmapByDegree(selectedBitmap,degree)
            // When rotation gives null, image keeps the previous photo's text.
            rotateBitmap?.let {
                image = encodeBase64Image(it)
            }

            Glide.with(this).load(rotateBitmap).error(R.drawable.no_image).into(binding.imgView)

        }
        catch (ex: FileNotFoundException)
        {
            // A missing file keeps the earlier photo, so the user is told.
            ex.printStackTrace()
            showToastMessage(ex.localizedMessage)
        }
    }

    private fun hasImage(): Boolean {
        return image != null
    }

    private fun jobReport() {
        progress.show()
        // image!! holds because jobReport is only reached after hasImage() returned true.
        viewModel.insertJobReport(
            USERID, JOBID, image!!,
            onSuccess = {
                progress.hide()
                mItem!!.isEnabled = true
                showToastMessage(it.message)
                finish()

            }, onFailed = {
                mItem!!.isEnabled = true
                progress.hide()
                showToastMessage(it.localizedMessage)
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so ImagePicker can open the camera once the permission it asked for is
        // granted.
        imagePicker.handlePermission(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the camera result to ImagePicker, which reports the picture through
        // onImageSelected.
        imagePicker.handleActivityResult(resultCode, requestCode, data)
    }


    companion object {

        /**
         * Kept in the companion, so all instances share them; each onCreate overwrites them from
         * its own intent.
         */
        private lateinit var JOBID : String
        private lateinit var USERID : String

        fun getLauncherIntent(context: Context,
                              userID : String,
                              jobID : String
        ): Intent {
            val intent = Intent(context, JobReportActivity::class.java)
            // The ids travel as intent extras and onCreate reads them back, also when the system
            // recreates the screen; jobReport() sends them.
            intent.putExtra("JOBID", jobID)
            intent.putExtra("USERID", userID)

            return intent
        }

    }

}
