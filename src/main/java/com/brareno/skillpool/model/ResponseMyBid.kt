/*
 * Groups a user's bids with optional market, matched data, live score and exited portfolio. Only
 * dataForMyBids and kb_live_score have no defaults.
 */
package com.brareno.skillpool.model

import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean

/**
 * liveScore, exitedPortfolio and kb_live_score are var, so they can be replaced after
 * construction.
 */
data class ResponseMyBid(
   val dataForMyBids: List<DataForMyBid>,
   val market: Market? = null,
   val matchedValviVo: MatchValviVoData? = null,
    var liveScore: ScoreChildResponsebean? = null,
   var exitedPortfolio: ExitedPortfolioDetail? = null,
   var kb_live_score:KabaddiScoreBean,
)
