package com.brareno.skillpool.network.service

import app.network.LocalServer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of the polls backend once and hands out its [PollApiService].
 * The client goes through [LocalServer.attach], so the local stand-in setting redirects it.
 */
class RetrofitServices private constructor() {
    private var client: OkHttpClient? = null
    private var service: PollApiService? = null

    @Synchronized
    fun getService(): PollApiService {
        service?.let { return it }
        val httpClient = LocalServer.attach(OkHttpClient.Builder()).build()
        val created = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PollApiService::class.java)
        client = httpClient
        service = created
        return created
    }

    /** Cancels the calls in flight and drops the client; the next getService() builds a new one. */
    @Synchronized
    fun release() {
        client?.dispatcher?.cancelAll()
        client = null
        service = null
    }

    fun clearInstance() = release()

    companion object {
        const val BASE_URL = "https://api.predictor.example/"

        @JvmField
        val factory = RetrofitServices()

        fun release() = factory.release()

        fun cancel() = factory.release()

        fun cancelAll() = factory.release()
    }
}
