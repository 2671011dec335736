/*
 * Shared helpers: toasts, English-locale date formatting and parsing, number and month-name text,
 * and an image chain. A picked photo can be loaded downsampled by decodeBitmap, turned upright by
 * getBitmapDegree and rotateBitmapByDegree, and sent as JPEG text by encodeBase64Image.
 */
package com.fensaria.erke360office.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.fensaria.erke360office.base.ErkeRetailApp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.showToastMessage(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Uses ErkeRetailApp.context, so it works only after the application's onCreate has run.
 */
fun String?.showToastMessage() {
    ErkeRetailApp.context.showToastMessage(this)
}

fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.ENGLISH).format(this)

/**
 * Parses the server's date-time form; anything else gives null.
 */
fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? = try {
    // parse ignores any text after the match, such as milliseconds. It is also lenient, so month
    // 13 rolls into the next year.
    SimpleDateFormat(format, Locale.ENGLISH).parse(this)
} catch (e: ParseException) {
    null
}

/**
 * Thousands grouped, at most two decimals: 150000.0 gives "150,000", 1234.5 gives "1,234.5".
 */
fun formatDouble(value: Double): String = DecimalFormat("#,##0.##").format(value)

/**
 * Both functions take one Double on the JVM, so the extension needs its own JVM name.
 */
@JvmName("formatDoubleReceiver")
fun Double.formatDouble(): String = formatDouble(this)

/**
 * The English name of a month from 1 to 12; any other number gives "".
 */
fun getMonthNames(month: Int): String =
    if (month in 1..12) DateFormatSymbols(Locale.ENGLISH).months[month - 1] else ""

/**
 * Decodes the image, shrunk by a power of two while it stays at least reqWidth x reqHeight.
 */
fun decodeBitmap(uri: Uri, contentResolver: ContentResolver, reqWidth: Int, reqHeight: Int): Bitmap? {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    var sampleSize = 1
    // Worked example: 4000x3000 with a 1000x750 target passes at 2 (2000x1500) and at 4 (1000x750)
    // but not at 8, so sampleSize is 4. Both targets must be positive.
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize
    // A second stream is opened, since the bounds pass used up the first. Returns null if the
    // stream cannot be opened or the data is not an image.
    return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}

/**
 * The clockwise rotation that the photo's EXIF orientation asks for; 0 when there is none.
 */
fun getBitmapDegree(path: String?): Int {
    if (path == null) return 0
    return try {
        // Mirrored orientations fall to 0 as well.
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }
}

fun rotateBitmapByDegree(bitmap: Bitmap?, degree: Int): Bitmap? {
    // A null bitmap or a zero angle returns the input object itself, not a copy.
    if (bitmap == null || degree == 0) return bitmap
    val matrix = Matrix().apply { postRotate(degree.toFloat()) }
    // Returns a new bitmap: 90 turns 800x600 into 600x800.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun encodeBase64Image(bitmap: Bitmap): String {
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    // Base64.DEFAULT breaks lines every 76 characters, so the text spans several lines.
    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
}
