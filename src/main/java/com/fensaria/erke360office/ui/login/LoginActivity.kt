/*
 * Runs the login screen. On creation it wires the login button and, if the GPS provider is off,
 * offers to open the location settings. A button press reads the device's ANDROID_ID into
 * deviceID, checks both text fields, then asks LoginViewModel to log in. The reply decides between
 * opening MainActivity, first registering the device id through uploadIMEI, or showing a message.
 * deviceID is set on each click and read later by the getLogin and uploadIMEI callbacks, and
 * progress is shown before each request and hidden in both its success and failure callbacks.
 */
package com.fensaria.erke360office.ui.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.databinding.ActivityLoginBinding
import com.fensaria.erke360office.model.InfoEmployee
import com.fensaria.erke360office.ui.main.MainActivity
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage

class LoginActivity : AppCompatActivity() {
    /**
     * Null until the first login click, then replaced on every click; uploadIMEI's non-null
     * assertion depends on a click having stored a non-empty value first.
     */
    private var deviceID: String? =null

    private val binding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }
    /**
     * Kotlin lazy builds the ProgressBarHandler on first use, after the activity exists.
     */
    private val progress by lazy { ProgressBarHandler(this) }

    /**
     * Assigned in onCreate before initialize sets the click listener, so any click finds it set.
     */
    private lateinit var viewModel: LoginViewModel

    companion object {
        /**
         * An explicit intent with no extras; nothing is passed to the login screen.
         */
        fun getLauncherIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A provider scoped to this activity hands back the same LoginViewModel across
        // configuration changes, so its pending requests are kept.
        viewModel =
            ViewModelProvider(this)[LoginViewModel::class.java]
        binding.tvVersionNo.text = "version - 2.4"
        initialize()
    }

    private fun initialize() {
        onClick()
        // Only a prompt: login stays usable whether or not GPS is on.
        if (!checkLocationOn()) {
            showSettingsAlert()
        }
    }

    @SuppressLint("HardwareIds")
    private fun onClick() {
        binding.btnLogin.setOnClickListener {
            // Read fresh on every press; a null or empty result stops here with a toast and sends
            // no request.
            deviceID = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            when {

                deviceID.isNullOrEmpty() -> {
                    showToastMessage("IMEI is Empty.Please try again!")
                }

                else -> {
                    getData(binding)
                }
            }
        }

    }


    private fun checkLocationOn(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so network-based location alone still counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun showSettingsAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("GPS is settings")
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        // initialize runs only from onCreate, so the check is not repeated when the user comes
        // back from settings.
        builder.setPositiveButton("Settings") { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }


    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes to the foreground, including right after onCreate, so
        // typed values are not kept.
        binding.edtUserName.editText!!.text.clear()
        binding.edtPassword.editText!!.text.clear()
    }

    private fun getData(binding: ActivityLoginBinding) {
        val userName = binding.edtUserName.editText!!.text.toString()
        var isUserNameValid = false
        var isPasswordValid = false
        // Both fields are checked before deciding, so both errors can show at once; isBlank treats
        // whitespace as empty, e.g. "  " fails.
        when {
            userName.isBlank() -> {
                binding.edtUserName.error = "User Name is required!"
                isUserNameValid = false
            }

            else -> {
                isUserNameValid = true
                binding.edtUserName.error = null
            }
        }
        val password = binding.edtPassword.editText!!.text.toString()
        when {
            password.isBlank() -> {
                binding.edtPassword.requestFocus()
                binding.edtPassword.error = "Password is required!"
                isPasswordValid = false
            }

            else -> {
                isPasswordValid = true
                binding.edtPassword.error = null
            }
        }
        // The request goes out only when both fields passed.
        if (isUserNameValid && isPasswordValid) {
            getLogin(userName, password)
        }
    }

    private fun getLogin(userName: String, password: String) {
        Log.e("deviceID", "deviceID : $deviceID")
        progress.show()
        // The ViewModel delivers both callbacks on the main thread, so views and toasts can be
        // touched directly.
        viewModel.getLogin(userName, password, { response ->
            progress.hide()
            when (response.status) {
                true -> {
                    // A true status with no infoEmployee only hides the progress and shows
                    // nothing.
                    if (response.infoEmployee != null) {
                        val infoEmployee = response.infoEmployee
                         // A designation of exactly "Developer" skips the device check and goes
                         // straight to MainActivity.
                         if (infoEmployee.designationName=="Developer"){
                             showToastMessage(response.message)
                             goToMain(infoEmployee)
                        }else
                        // Accounts are bound to one device: register it on first login, reject others
                        when {
                            infoEmployee!!.imeiName.isNullOrEmpty() -> {
                                uploadIMEI(infoEmployee)
                            }

                            // Exact string comparison of the stored value with this device's
                            // ANDROID_ID.
                            deviceID == infoEmployee.imeiName -> {
                                showToastMessage(response.message)
                                goToMain(infoEmployee)
                            }

                            else -> {
                                // Both ids are shown: this device's first, the stored one second.
                                showToastMessage("Already User! : DeviceID:(${deviceID})\n(${infoEmployee.imeiName})")
                            }
                        }
                    }
                }

                else -> showToastMessage(response.message)
            }

        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })
    }

    private fun goToMain(info: InfoEmployee) {
        // Each non-null assertion throws if userName, userID, branchName or designationName came
        // back null.
        goToMain(
            info.userName!!, info.userID!!, info.branchName!!,
            info.designationName!!, info.isPermission, info.isMOApproved
        )
    }


    private fun uploadIMEI(info: InfoEmployee) {
        progress.show()
        viewModel.onUploadIMEI(info.userID!!, deviceID!!, { response ->
            progress.hide()
            when (response.status) {
                true -> {
                    goToMain(info)
                    showToastMessage(response.message)
                }

                else -> {
                    showToastMessage(response.message)
                }
            }
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })

    }

    private fun goToMain(
        userName: String, userID: String,
        branchName: String, designationName: String,
        isPermission: Boolean, isMoPlan: Boolean
    ) {
        startActivity(
            MainActivity.getLauncherIntent(
                this, userName,
                userID, branchName, designationName, isPermission, isMoPlan
            )
        )
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }


}
