/*
 * Lets a user change their password. The screen shows the user ID from its launch intent and
 * checks that the current and new password fields are not blank. It then passes both passwords
 * with the ID to ChangePasswordViewModel, which answers through two callbacks on the main thread.
 * A true status shows a dialog whose button opens LoginActivity in a cleared task; a false status
 * or an error shows a toast. The progress indicator stays up from the request until either
 * callback runs.
 */
package com.fensaria.erke360office.ui.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fensaria.erke360office.databinding.ActivityChangePasswordBinding
import com.fensaria.erke360office.ui.login.LoginActivity
import com.fensaria.erke360office.util.MessageBox
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.showToastMessage

class ChangePasswordActivity : AppCompatActivity() {

    private val binding by lazy { ActivityChangePasswordBinding.inflate(layoutInflater) }
    private val progress by lazy { ProgressBarHandler(this) }
    private lateinit var viewModel: ChangePasswordViewModel

    companion object {
        /**
         * Both values travel in the intent from getLauncherIntent and onCreate reads them back, so
         * a screen that the system recreates has them too.
         */
        private lateinit var USERID: String
        private lateinit var USERNAME: String
        fun getLauncherIntent(context: Context, userID: String, name: String): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
                .putExtra("USERID", userID).putExtra("USERNAME", name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang makes a launch without these extras crash here, so the screen must be
        // started with an intent carrying both, as getLauncherIntent builds.
        USERID = intent.getStringExtra("USERID")!!
        USERNAME = intent.getStringExtra("USERNAME")!!
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow takes the same path as the back key, which also finishes the
        // activity.
        return if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }else{
            super.onOptionsItemSelected(item)
        }
    }

    private fun initialize(){
        // The user name field shows the user ID from the intent, not the USERNAME extra.
        binding.edtUserName.setText(USERID)
        viewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        binding.btnChangePwd.setOnClickListener {
            binding.btnChangePwd.visibility = View.GONE
            goToLogin(binding)
        }
    }

    /**
     * Both fields are checked before deciding, so each blank one gets its own error, and when both
     * are blank the new password field ends with focus because its requestFocus runs last. For
     * example, a blank current password with a filled new one marks only the first field and sends
     * nothing.
     */
    private fun goToLogin(binding: ActivityChangePasswordBinding) {
        var isValid = true
        val cpwd = binding.tvPassword.editText?.text.toString()
        if (cpwd.isBlank()) {
            isValid = false
            binding.tvPassword.error = "Password field is required."
            binding.tvPassword.requestFocus()
        } else {
            binding.tvPassword.error = null
        }
        val npwd = binding.tvNewPassword.editText?.text.toString()
        if (npwd.isBlank()) {
            isValid = false
            binding.tvNewPassword.error = "Password field is required."
            binding.tvNewPassword.requestFocus()
        } else {
            binding.tvNewPassword.error = null
        }
        binding.btnChangePwd.visibility = View.VISIBLE
        if(isValid){
            progress.show()
            viewModel.changePassword(
                USERID,
                cpwd,
                npwd,
                onSuccess = {
                    progress.hide()
                    if(it.status){
                        MessageBox.showInfoDialog(this,"Change password Successfully,\nReLogin to use Contoso Workspace App!", listener = { d, _ ->
                            val intent = Intent(this,LoginActivity::class.java).apply {
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // task, so pressing back on the login screen cannot return here.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                            startActivity(intent)
                            finish()
                        })
                    }else{
                        // The server answered but reported status false, so its own message is
                        // shown rather than an error.
                        showToastMessage(it.message)
                    }
                },
                onFailed = {
                    progress.hide()
                    showToastMessage(it.localizedMessage)
                }
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
