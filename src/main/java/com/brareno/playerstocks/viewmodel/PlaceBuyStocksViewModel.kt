package com.brareno.playerstocks.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brareno.playerstocks.model.bean.DataBean
import com.brareno.playerstocks.model.response.BuyStockResponse
import com.brareno.playerstocks.network.PlayerStocksApi
import com.brareno.skillpool.Resource
import java.lang.ref.WeakReference

/**
 * Buys a player stock: the sheet fills [buyRequest], then reading [tradeResult] sends it
 * (POST api/ps/v2/buy-stock) and answers with the order's result.
 */
class PlaceBuyStocksViewModel : ViewModel() {
    private var activity: WeakReference<Activity>? = null

    val buyRequest = DataBean()

    fun attach(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    val tradeResult: LiveData<Resource<BuyStockResponse>>?
        get() = PlayerStocksApi.enqueue(activity?.get(), PlayerStocksApi.service.buyStock(buyRequest), { it.code }, { it.message })
}
