/*
 * Runs a camera capture in two round trips through its owner. openCamera either requests the
 * camera permission and returns, or creates the target file and launches the capture.
 * handlePermission retries openCamera after a grant, and handleActivityResult hands the saved file
 * on.
 */
package com.fensaria.erke360office.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Takes a photo with the camera app into a file of this app and hands that file's Uri to
 * onImagePicked. The owner passes its permission and activity results to handlePermission and
 * handleActivityResult; a fragment, when given, asks instead of the activity.
 */
class ImagePicker(
    private val activity: Activity,
    private val fragment: Fragment?,
    private val onImagePicked: (Uri) -> Unit
) {
    /**
     * Set only when a capture is launched. A new picker starts with null, so a result it receives
     * without its own launch calls nothing.
     */
    private var photoFile: File? = null

    fun openCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            if (fragment != null) fragment.requestPermissions(permissions, REQUEST_CAMERA_PERMISSION)
            else ActivityCompat.requestPermissions(activity, permissions, REQUEST_CAMERA_PERMISSION)
            return
        }
        val file = File.createTempFile("photo_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        photoFile = file
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the file. The write grant lets the camera app write through that content Uri.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CAMERA)
        else activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun handlePermission(requestCode: Int, grantResults: IntArray) {
        // firstOrNull keeps an empty grantResults, as from an interrupted request, from counting
        // as granted; a denial ends the flow quietly.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /**
     * The argument order is resultCode then requestCode, the reverse of onActivityResult.
     */
    fun handleActivityResult(resultCode: Int, requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // Passes a file Uri of photoFile, not the content Uri that was given to the camera.
            photoFile?.let { onImagePicked(Uri.fromFile(it)) }
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 3001
        private const val REQUEST_CAMERA_PERMISSION = 3002
    }
}
