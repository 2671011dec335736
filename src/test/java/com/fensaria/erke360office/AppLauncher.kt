package com.fensaria.erke360office

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fensaria.erke360office.ui.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Starts the app: the server stand-in on 127.0.0.1 (port -Dport, else any free one), the app's
 * address setting pointed at it, LoginActivity on Robolectric, and prints what the screen shows.
 * Not a test (plain `mvn test` skips it): run it with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val server = StubServer.start(Integer.getInteger("port", 0))
        println("Server stand-in on ${server.url()}")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("server_url", server.url()).commit()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("LAUNCHED ${activity.javaClass.name} title='${activity.title}'")
        dump(activity.window.decorView, 0)
        server.stop()
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " text='$it'" } ?: ""
        val hint = (v as? TextView)?.hint?.takeIf { it.isNotEmpty() }?.let { " hint='$it'" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + hint)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
