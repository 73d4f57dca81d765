/*
 * Declares the Retrofit endpoints for matches, players and stock purchases; each method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package com.brareno.playerstocks.network

import com.brareno.playerstocks.model.bean.DataBean
import com.brareno.playerstocks.model.response.BuyStockResponse
import com.brareno.playerstocks.model.response.MatchResponse
import com.brareno.playerstocks.model.response.PlayerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @GET("api/ps/matches")
    fun getMatches(

    ): Call<MatchResponse>

    @POST("api/ps/players")
    fun getPlayers(@Body bean: DataBean

    ): Call<PlayerResponse>

    /**
     * Posts the same DataBean type as getPlayers, but to a versioned path.
     */
    @POST("api/ps/v2/buy-stock")
    fun buyStock(@Body bean: DataBean

    ): Call<BuyStockResponse>
}
