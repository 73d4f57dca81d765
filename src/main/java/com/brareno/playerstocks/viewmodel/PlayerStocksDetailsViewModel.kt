/*
 * Keeps one request bean that callers fill through getRequestBean before calling fetchPlayers.
 * fetchPlayers sends that bean through PlayerStocksApi.enqueue and answers in a new LiveData on
 * every call. The activity is held only weakly; once it is collected, enqueue gets a null context
 * and skips its offline check.
 */
package com.brareno.playerstocks.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brareno.playerstocks.model.bean.DataBean
import com.brareno.playerstocks.model.response.PlayerResponse
import com.brareno.playerstocks.network.PlayerStocksApi
import com.brareno.skillpool.Resource
import java.lang.ref.WeakReference

/** The player cards of one match (POST api/ps/players with the match_key of [getRequestBean]). */
class PlayerStocksDetailsViewModel : ViewModel() {
    private var activity: WeakReference<Activity>? = null
    private val requestBean = DataBean()

    fun setActivityReference(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    fun getRequestBean(): DataBean = requestBean

    fun fetchPlayers(): LiveData<Resource<PlayerResponse>>? =
        PlayerStocksApi.enqueue(activity?.get(), PlayerStocksApi.service.getPlayers(requestBean), { it.code }, { it.message })
}
