package com.brareno.playerstocks.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brareno.playerstocks.model.response.MatchResponse
import com.brareno.playerstocks.network.PlayerStocksApi
import com.brareno.skillpool.Resource
import java.lang.ref.WeakReference

/** The player-stock matches of the home screen (GET api/ps/matches). */
class PlayerStocksHomeViewModel : ViewModel() {
    private var activity: WeakReference<Activity>? = null

    fun attach(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    /** Loads the matches again; each call answers in a new LiveData. */
    fun resourceLiveData(): LiveData<Resource<MatchResponse>>? =
        PlayerStocksApi.enqueue(activity?.get(), PlayerStocksApi.service.getMatches(), { it.code }, { it.message })
}
