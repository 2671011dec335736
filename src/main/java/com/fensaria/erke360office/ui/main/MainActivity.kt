/*
 * A home screen that shows a three-column grid of feature tiles for the signed-in user and opens
 * other screens from them. onCreate copies the user's identity and two permission flags from the
 * launching intent into companion-object fields, builds the tile list and starts LocationService
 * once fine location is granted. The Attendance and Upload Location tiles first set `status`, then
 * open the QR scanner; the scanned branch code comes back through resultLauncher and `status`
 * decides which path it takes. Attendance fetches the branch's stored coordinates and allowed
 * distance, measures the great-circle distance to Global._LATITUDE/_LONGITUDE and uploads
 * attendance only inside that radius.
 */
package com.fensaria.erke360office.ui.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fensaria.erke360office.R
import com.fensaria.erke360office.api.response.BranchResponse
import com.fensaria.erke360office.databinding.ActivityMainBinding
import com.fensaria.erke360office.model.InfoMainItem
import com.fensaria.erke360office.ui.attendance.AttendanceCalendarActivity
import com.fensaria.erke360office.ui.calendarview.MoCalendarActivity
import com.fensaria.erke360office.ui.changepassword.ChangePasswordActivity
import com.fensaria.erke360office.ui.job.JobDescriptionListActivity
import com.fensaria.erke360office.ui.jobhistory.JobReportHistoryListActivity
import com.fensaria.erke360office.ui.login.LoginActivity
import com.fensaria.erke360office.ui.moform.MoFormActivity
import com.fensaria.erke360office.ui.moform.approvemoplan.ApprovalMoPlanListActivity
import com.fensaria.erke360office.ui.moform.history.MoFormHistoryListActivity
import com.fensaria.erke360office.ui.paySlilps.PaySlipActivity
import com.fensaria.erke360office.ui.scanner.QrCoderScannerActivity
import com.fensaria.erke360office.util.Global
import com.fensaria.erke360office.util.LocationService
import com.fensaria.erke360office.util.MessageBox
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.SpaceItemDecoration
import com.fensaria.erke360office.util.showToastMessage
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MainActivity : AppCompatActivity() {

    /**
     * Created on first use; initialize attaches it and sets its first list, and getPendingCount
     * pushes the list to it again after changing one tile.
     */
    private val mainItemAdapter by lazy {
        MainItemAdapter()
    }
    /**
     * Backing list for the grid, in display order. A tile is identified only by its exact text, so
     * the click routing, the pending-count update and the MO Plan filtering must all use the same
     * label strings.
     */
    private val itemList = ArrayList<InfoMainItem>()
    /**
     * Purpose of the scan in progress, set just before intentQrScan. The result callback sends
     * "Upload Location" to the branch upload and any other value, including the initial empty
     * string, to attendance.
     */
    private var status = ""

    private var isFirst  = true

    private val progress by lazy {
        ProgressBarHandler(this)
    }
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is being constructed, before it is started, as the Activity
     * Result API requires. Any result other than RESULT_OK, such as a cancelled scan, is ignored
     * without a message.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            // Only a missing extra counts as empty here; an empty string is still passed on as a
            // branch code.
            if (data?.getStringExtra("barcode") != null) {
                val barcode = data.getStringExtra("barcode")!!
                Log.d("MainActivity", "status:: $status $barcode")
                if(status == "Upload Location")
                    onUploadBranchLocation(barcode)
                else
                    getBranchData(barcode)
            }else{
                showToastMessage("Your branch code is Empty!")
            }
        }
    }

    private lateinit var viewModel: MainViewModel

    private var lLayout: GridLayoutManager? = null

    /**
     * The four string extras are read with !!, so starting this activity without them throws;
     * getLauncherIntent supplies all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        USERNAME = intent.getStringExtra("USERNAME")!!
        USERID = intent.getStringExtra("USERID")!!
        BRANCHNAME = intent.getStringExtra("BRANCHNAME")!!
        DESIGNATIONNAME = intent.getStringExtra("DESIGNATIONNAME")!!
        isPermission = intent.getBooleanExtra("isPermission", false)
        isMOApproved = intent.getBooleanExtra("isMOApproved", false)
        // The layout must be set before initialize, which writes into the binding's views.
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        supportActionBar?.hide()
        initialize(binding)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService(Intent(this, LocationService::class.java))
        } else {
            // Both location permissions are requested under request code 1; the service is started
            // later from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is ACCESS_FINE_LOCATION because it is first in
        // the requested array. A cancelled request gives an empty array, firstOrNull returns null,
        // and the service is not started.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startService(Intent(this, LocationService::class.java))
        }
    }

    /**
     * Runs on every return to the foreground, so the GPS dialog is shown again each time until GPS
     * is enabled, and the pending count is refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        if (!checkLocationOn())
            showSettingsAlert()

        if(isMOApproved){
            getPendingCount()
        }
    }

    /**
     * Replaces the MO Plan List tile with a new item whose fourth field carries the server's
     * pendingCount. When the tile is absent, indexOfFirst returns -1 and nothing is replaced, but
     * the list is still pushed to the adapter.
     */
    private fun getPendingCount(){
        progress.show()
        viewModel.getPendingCount({
            progress.hide()
            if(it.status){
                val index = itemList.indexOfFirst { item -> item.text == "MO Plan List" }
                if (index >= 0) {
                    itemList[index] = InfoMainItem(
                        R.mipmap.icon_main,
                        "MO Plan List",
                        false,
                        it.pendingCount
                    )
                }
                mainItemAdapter.setItems(itemList)
            }
        },{
            progress.hide()
            showToastMessage(it.localizedMessage)
        })
    }


    /**
     * Only the GPS provider is checked, so a device with network location alone is treated as
     * having location off.
     */
    private fun checkLocationOn(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    /**
     * The dialog has only a Settings button; it can be closed without action, and onResume then
     * shows it again on the next resume.
     */
    private fun showSettingsAlert() {
        val builder = AlertDialog.Builder(this)

        // Setting Dialog Title
        builder.setTitle("GPS is settings")
        // Setting Dialog Message
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        // On pressing Settings button
        builder.setPositiveButton("Settings") { dialog, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }

        // Showing Alert Message
        builder.show()
    }

    /**
     * The when has only an else branch, so every menu item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        else -> {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(binding: ActivityMainBinding) {
        binding.tvUserName.text = USERNAME
        binding.tvBranchName.text = BRANCHNAME
        binding.tvDesignation.text = DESIGNATIONNAME

        // Three tiles per row; with all 13 tiles the grid has five rows, the last holding a single
        // tile.
        lLayout = GridLayoutManager(this, 3)
        binding.recView.layoutManager = lLayout
        binding.recView.isNestedScrollingEnabled = false
        binding.recView.setHasFixedSize(true)
        binding.recView.clipToPadding = false
        val decoration = SpaceItemDecoration(8)
        binding.recView.addItemDecoration(decoration)

        // Add order is display order; the labels added here are the strings the click listener
        // below compares against.
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Upload Location", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Attendance", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Attendance Calendar", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "MO Form", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "MO Form History", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "MO Calendar", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Change Password", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "MO Plan List", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "MO Plan History", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Pay Slip", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Job", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Job History", false, ""))
        itemList.add(InfoMainItem(R.mipmap.icon_main, "Logout", false, ""))

        // Users without MO approval lose both MO Plan tiles. They are gathered into temp first
        // because removing from an ArrayList inside its own forEach would throw
        // ConcurrentModificationException.
        if(!isMOApproved){
            val temp = ArrayList<InfoMainItem>()
            itemList.forEach {
                if(it.text == "MO Plan List" || it.text == "MO Plan History"){
                    temp.add(it)
                }
            }
            temp.forEach {
                itemList.remove(it)
            }
        }

        binding.recView.adapter = mainItemAdapter
        // Routes a tap by comparing the tile's text with each label in turn; a label that matches
        // no branch does nothing.
        mainItemAdapter.onClickListener = {
            if (it.text == "Job") {
                intentJobDescription()
            } else if (it.text == "Job History") {
                intentJobHistory()
            }  else if (it.text == "Attendance") {
                status = "Attendance"
                intentQrScan()
            }  else if (it.text == "Upload Location") {
                // Upload Location is allowed only when the launching intent set isPermission;
                // otherwise status is left unchanged and no scan starts.
                if(isPermission){
                    status = "Upload Location"
                    intentQrScan()
                }else{
                    showToastMessage("Not Permission!")
                }
            } else if (it.text == "Logout") {
                exitApp()
            } else if (it.text == "Change Password") {
                intentChangePassword()
            } else if (it.text == "MO Form") {
                intentMoForm()
            } else if (it.text == "MO Calendar") {
                intentMyCalendar()
            } else if (it.text == "MO Form History") {
                intentMoFormHistory()
            } else if (it.text == "MO Plan List") {
                intentApprovalMoPlan(title = "MO Plan List")
            } else if (it.text == "MO Plan History") {
                intentApprovalMoPlan(true, "MO Plan History")
            } else if (it.text == "Attendance Calendar") {
                intentAttendanceCalendar()
            } else if (it.text == "Pay Slip") {
                intentPaySlip()
            }
        }
        mainItemAdapter.setItems(itemList)
    }

    private fun intentPaySlip() {
        val intent = PaySlipActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    private fun intentAttendanceCalendar() {
        val intent = AttendanceCalendarActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    private fun intentJobDescription() {
        val intent = JobDescriptionListActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    private fun intentJobHistory() {
        val intent = JobReportHistoryListActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    private fun intentChangePassword() {
        val intent = ChangePasswordActivity.getLauncherIntent(this, USERID, USERNAME)
        startActivity(intent)
    }

    private fun intentMoForm() {
        val intent = MoFormActivity.getLauncherIntent(this, USERNAME, USERID, BRANCHNAME, DESIGNATIONNAME)
        startActivity(intent)
    }

    private fun intentMoFormHistory() {
        val intent = MoFormHistoryListActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    /**
     * isHistory comes first and has a default, so callers that omit it must pass title by name, as
     * the MO Plan List branch does.
     */
    private fun intentApprovalMoPlan(isHistory: Boolean = false, title: String) {
        val intent = ApprovalMoPlanListActivity.getLauncherIntent(this, USERID, USERNAME, isHistory, title)
        startActivity(intent)
    }

    private fun intentMyCalendar() {
        val intent = MoCalendarActivity.getLauncherIntent(this, USERID)
        startActivity(intent)
    }

    private fun intentQrScan() {
        // "0" is treated as "no position yet": the scanner is not opened, and the toast shows the
        // current coordinates instead.
        if(Global._LATITUDE != "0"){
            val intent = Intent(this, QrCoderScannerActivity::class.java)
            resultLauncher.launch(intent)
        }else{
            isFirst = false
            showToastMessage("Please wait your location is : " +
                    "${Global._LATITUDE},${Global._LONGITUDE}")
        }
    }

    /**
     * A reply with status true goes on to the distance check; a reply with status false shows the
     * server message in a dialog. A request error is shown both as a toast and in the dialog.
     */
    private fun getBranchData(branchCode: String) {
        progress.show()
        viewModel.getBranch(branchCode, {
            progress.hide()
            if(it.status){
                onCalculate(it)
            }else{
                successAttendance("Attendance!",it.message)
            }
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
            successAttendance("Attendance!",it.localizedMessage)
        })

    }

    /**
     * Used for success and failure alike. Title and message are placed unescaped inside an HTML
     * string for MessageBox.showInfoDialog, and the click handler is empty, so the dialog only
     * closes.
     */
    private fun successAttendance(messageTitle: String, message: String?) {
        MessageBox.showInfoDialog(
            this,
            "<head><title><div style='text-align:center'><span style='color:red' ><h3>$messageTitle</h3></span></div></title></head>" +
                "<body><div class='text-align:center'>$message</div></body>"
        ) { _, _ ->
        }
    }

    /**
     * Expects infoLocation.location as "latitude,longitude". An empty or null value sends the user
     * to upload the branch location first.
     */
    private fun onCalculate(response: BranchResponse) {
        val infoLocation = response.infoLocation!!
        val location = infoLocation.location
        if(!location.isNullOrEmpty()){
            val list = location.split(",")
            // parseDouble turns any unreadable part into 0.0 instead of throwing, so a bad value
            // is measured as if it were 0.
            val branchLat = list[0].parseDouble()
            val branchLon = list[1].parseDouble()

            val currentLat = Global._LATITUDE.parseDouble()
            val currentLon = Global._LONGITUDE.parseDouble()
            // Example: branch at 0,0 and device at 0,0.001 gives dLon ≈ 1.745e-5 rad, c ≈ 1.745e-5
            // and about 111.19 m, which fails a 100 m limit and passes a 150 m one.
            val currentMeter = getDistanceFromLatLonInM(branchLat,branchLon, currentLat, currentLon)
            Log.d("MainActivity", "currentMeter:: $currentMeter infoLocation::" + infoLocation.distance?.toDouble())
            // The server distance is compared in metres; a distance exactly equal to the limit
            // still counts as inside.
            if(currentMeter <=  infoLocation.distance!!){
                onUploadAttendance(infoLocation.branchCode!!)
            }else{
                // take(6) cuts the string form of the distance, so 111.194926… is shown as
                // "111.19", while 5.123456… is shown as "5.1234".
                successAttendance("Attendance Fail!","Your location is (${Global._LATITUDE},${Global._LONGITUDE})\n(${currentMeter.toString().take(6)}) Meter")
            }
        }else{
            successAttendance("Alert!","Upload Location First ${infoLocation.branchName} !")
        }
    }

    //----------------------- Function ---------------------------
    private fun getDistanceFromLatLonInM(lat1:Double,lon1:Double,lat2:Double,lon2:Double):Double {
        // R is an Int; multiplying it by the Double c gives a Double result.
        val R = 6371000; // Radius of the earth in m
        val dLat = deg2rad(lat2-lat1);  // deg2rad below
        val dLon = deg2rad(lon2-lon1);
        // Haversine term: the squared half-chord between the two points on a sphere, which stays
        // between 0 and 1 for valid input.
        val a =
            sin(dLat/2) * sin(dLat/2) +
                    cos(deg2rad(lat1)) * cos(deg2rad(lat2)) *
                    sin(dLon/2) * sin(dLon/2)

        // c is the central angle in radians; atan2 keeps it correct for nearly opposite points,
        // where asin would lose precision.
        val c = 2 * atan2(sqrt(a), sqrt(1-a));
        return R * c; // Distance in m
    }
    private fun deg2rad(deg:Double):Double {
        return deg * Math.PI / 180
    }

    //----------------------- Helper ---------------------------
    private fun String.parseDouble(): Double {
        return try {
            this.toDouble()
        }catch (e: Exception){
            0.0
        }
    }

    /**
     * Sends the user ID and the branch code from the server reply. Every outcome, success,
     * rejection or request error, ends in a dialog; a request error also shows a toast.
     */
    private fun onUploadAttendance(branchCode: String){
        progress.show()
        viewModel.onUploadAttendance(USERID, branchCode,{
            progress.hide()
            if(it.status){
                successAttendance("Attendance Success",it.message)
            }else{
                successAttendance("Attendance Fail!",it.message)
            }
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
            successAttendance("Attendance Fail!",it.localizedMessage)
        })
    }

    private fun onUploadBranchLocation(branchCode: String) {
        // The position is sent as one "latitude,longitude" string, the same form onCalculate later
        // splits.
        val location = Global._LATITUDE + "," + Global._LONGITUDE
        // The same "0" check as intentQrScan guards against uploading a missing position.
        if (Global._LATITUDE != "0") {
            progress.show()
            viewModel.onUploadBranchLocation(branchCode, location, {
                progress.hide()
                if (it.status) {
                    // The toast text joins "Upload", status and the server message with no
                    // separators; status "Upload Location" and message "Done" give "UploadUpload
                    // LocationDone". Both branches show the same text.
                    showToastMessage("Upload$status${it.message}")
                } else {
                    showToastMessage("Upload$status${it.message}")
                }
            }, {
                progress.hide()
                showToastMessage("Upload$status${it.localizedMessage}")
            })
        } else {
            showToastMessage("Your location is Empty!")
        }
    }

    /**
     * On confirm, CLEAR_TASK with NEW_TASK empties the current task before LoginActivity starts,
     * so Back cannot return to this screen. The cancel action is null, so declining only closes
     * the dialog.
     */
    private fun exitApp() {
        MessageBox.showConfirmDialog(
            this,
            "Are you sure you want to logout?",
            { _, _ ->
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            },
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is stopped only when the activity is really finishing, so a recreation such
        // as a configuration change keeps location updates running.
        if (isFinishing) {
            doReleaseReferences()
        }
    }

    private fun doReleaseReferences() {
        stopService(Intent(this, LocationService::class.java))
    }

    /**
     * Double-press guard: the first Back shows a toast and sets this flag, a second Back within
     * 2000 ms calls the default handling, and the delayed reset clears the flag after that time.
     */
    var singleBack = false
    override fun onBackPressed() {
        if (singleBack) {
            super.onBackPressed()
            return
        }
        singleBack = true
        Toast.makeText(this, "Double Back to exit", Toast.LENGTH_SHORT).show()
        @Suppress("DEPRECATION")
        Handler().postDelayed({
            singleBack = false
        }, 2000)
    }

    /**
     * These fields are static, so they are shared by every instance and outlive the activity
     * within the process. Reading a lateinit field before onCreate has set it throws
     * UninitializedPropertyAccessException.
     */
    companion object{
        private lateinit var USERNAME: String
        private lateinit var USERID: String
        private lateinit var BRANCHNAME: String
        private lateinit var DESIGNATIONNAME: String
        private var isPermission = false
        private var isMOApproved = false

        /**
         * Builds the intent onCreate expects: each value is stored under the exact key onCreate
         * reads back, so the keys here and there must stay identical.
         */
        fun getLauncherIntent(
            context: Context,
            name: String,
            userID: String,
            branchName: String,
            designationName: String,
            isPermission: Boolean,
            isMoApprove: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("USERNAME", name)
            intent.putExtra("USERID", userID)
            intent.putExtra("BRANCHNAME", branchName)
            intent.putExtra("DESIGNATIONNAME", designationName)
            intent.putExtra("isPermission", isPermission)
            intent.putExtra("isMOApproved", isMoApprove)
            return intent
        }
    }
}
