package com.brareno.playerstocks.network

import com.brareno.playerstocks.model.bean.DataBean
import com.brareno.playerstocks.model.response.BuyStockResponse
import com.brareno.playerstocks.model.response.MatchResponse
import com.brareno.playerstocks.model.response.PlayerResponse
import ro.b_2
import to.a_2
import to.f_2
import to.o_2

interface ApiService {
    @f_2("api/ps/matches")
    fun getMatches(

    ): b_2<MatchResponse>

    @o_2("api/ps/players")
    fun getPlayers(@a_2 bean: DataBean

    ): b_2<PlayerResponse>

    /**
     * Buy uses a v2 path, while the match and player paths carry no version segment.
     */
    @o_2("api/ps/v2/buy-stock")
    fun buyStock(@a_2 bean: DataBean

    ): b_2<BuyStockResponse>
}
