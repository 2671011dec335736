package com.fensaria.erke360office

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fensaria.erke360office.util.Global
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Each test gets its own server stand-in on 127.0.0.1 and points the app's address setting at it.
 */
abstract class AppTestBase {

    lateinit var server: StubServer
    val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).commit()
        Global._LATITUDE = "0"
        Global._LONGITUDE = "0"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /** Asks the server directly, as the app would, to see what it holds. */
    fun post(path: String, vararg fields: Pair<String, String>): JsonObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return connection.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
    }

    /**
     * Builds the screen again from the intent that started it, as Android does after it killed the
     * app's process in the background: what the activity's class kept in static fields is gone.
     */
    fun <T : Activity> recreatedAfterProcessDeath(type: Class<T>, intent: Intent): T {
        for (field in type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }) {
            field.isAccessible = true
            field.set(null, if (field.type == Boolean::class.javaPrimitiveType) false else null)
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Texts of every TextView under the view, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the list out so that its rows exist, and gives the row views. */
    fun rowViews(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts of each row of the list, laid out. */
    fun rows(activity: Activity, list: RecyclerView): List<List<String>> = rowViews(list).map { texts(it) }
}
