/*
 * Builds the Retrofit client for the REST API. Each getClient call reads the base address anew
 * through getBaseUrl and builds a fresh OkHttpClient, whose interceptor checks connectivity before
 * every request. Responses are parsed with Gson, and calls can be typed as RxJava 2 streams. A
 * changed server_url setting takes effect on the next getClient call.
 */
package com.fensaria.erke360office.api.rest

import android.content.Context
import android.net.ConnectivityManager
import com.fensaria.erke360office.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitApiClient {

    /**
     * The server's address: the "server_url" of the "settings" preferences, else R.string.server_url.
     */
    fun getBaseUrl(context: Context): String =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getString("server_url", null) ?: context.getString(R.string.server_url)

    /**
     * Every call fails with NoConnectivityException while the device has no connection.
     */
    fun getClient(context: Context): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                if (!isConnected(context)) throw NoConnectivityException()
                chain.proceed(chain.request())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(getBaseUrl(context))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Suppress("DEPRECATION")
    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network, and the comparison with true turns
        // that into false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
