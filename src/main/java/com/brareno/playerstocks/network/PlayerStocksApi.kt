package com.brareno.playerstocks.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.LocalServer
import app.network.NetworkUtils
import com.brareno.skillpool.Resource
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The player-stocks backend ([ApiService]) on Retrofit; its client goes through
 * [LocalServer.attach], so the local stand-in setting redirects it.
 */
object PlayerStocksApi {
    const val BASE_URL = "https://playerstocksapi.example/"

    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(LocalServer.attach(OkHttpClient.Builder()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Sends the call and posts its outcome: SUCCESS with the body, ERROR with the server message,
     * NOINTERNET when offline. codeOf reads the body's code; anything but 200 and 299 (an order
     * not executed, which its screen handles) is an ERROR.
     */
    fun <T> enqueue(context: Context?, call: Call<T>, codeOf: (T) -> Int?, messageOf: (T) -> String?): MutableLiveData<Resource<T>> {
        val liveData = MutableLiveData<Resource<T>>()
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            liveData.postValue(Resource.noInternet())
            return liveData
        }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val code = codeOf(body)
                    if (code == null || code == 200 || code == 299) liveData.postValue(Resource.success(body))
                    else liveData.postValue(Resource.error(messageOf(body) ?: "", body))
                } else {
                    liveData.postValue(Resource.error(response.message() ?: "", null))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (context != null && !NetworkUtils.isNetworkAvailable(context)) liveData.postValue(Resource.noInternet())
                else liveData.postValue(Resource.error(t.message ?: "", null))
            }
        })
        return liveData
    }
}
