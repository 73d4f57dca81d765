/*
 * Declares the poll endpoints as Retrofit calls. The GETs carry their inputs as query parameters.
 * The POSTs send a request object as the body, and all but cancelBid also add a map of request
 * headers. Each method only builds a Call; nothing is sent until the caller executes or enqueues
 * it.
 */
package com.brareno.skillpool.network.service

import com.brareno.skillpool.model.CancelBidResponse
import com.brareno.skillpool.model.JoiningPreviewResponse
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.MatchedPollResponse
import com.brareno.skillpool.model.MyBidsDetailsResponseBean
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.model.PlaceBidRequest
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.PlacePredictionRequest
import com.brareno.skillpool.model.PlaceSellRequestBid
import com.brareno.skillpool.model.PredictionMarketDetails
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.model.SellOrderConfirmationResponseBean
import com.brareno.skillpool.model.UserValviVoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The polls (predictor) backend, relative to [RetrofitServices.BASE_URL]. The call sites name no
 * paths, so each path is named after the call; null query values are left out of the URL.
 */
interface PollApiService {
    @GET("polls/live")
    fun getLivePollData(@Query("sportsId") sportsId: String?, @Query("marketTags") marketTags: String?): Call<LivePollResponse>

    @GET("polls/events")
    fun getPolls(@Query("matchKey") matchKey: String?, @Query("pollType") pollType: Int?, @Query("sportType") sportType: Int?): Call<LivePollResponse>

    /**
     * Callers may pass only marketId, since marketCode and sportType default to null.
     */
    @GET("polls/market")
    fun getLiveValviVo(@Query("marketId") marketId: String?, @Query("marketCode") marketCode: String? = null, @Query("sportType") sportType: Int? = null): Call<LiveValviVo>

    /**
     * Only marketId has to be given; bidId and optionType default to null.
     */
    @GET("polls/my-market")
    fun getUserValviVo(@Query("marketId") marketId: String?, @Query("bidId") bidId: String? = null, @Query("optionType") optionType: String? = null): Call<UserValviVoResponse>

    /**
     * Without an argument the request is plain polls/my-polls; with a matchKey it gains that one
     * parameter.
     */
    @GET("polls/my-polls")
    fun getMyPollsData(@Query("matchKey") matchKey: String? = null): Call<MyPollsResponse>

    /**
     * The two bid ids go out as separate parameters, bidId1 and bidId2, in the order passed.
     */
    @GET("polls/matched")
    fun getMatchedValviVo(@Query("bidId1") bidId1: String?, @Query("bidId2") bidId2: String?): Call<MatchedPollResponse>

    @GET("polls/my-bids")
    fun getMyBidDetails(@Query("marketId") marketId: String?, @Query("marketCode") marketCode: String?, @Query("type") type: String?, @Query("sportType") sportType: Int?): Call<MyBidsDetailsResponseBean>

    @GET("polls/joining-preview")
    fun getJoiningPreview(@Query("marketId") marketId: String?, @Query("optionId") optionId: Int?): Call<JoiningPreviewResponse>

    /**
     * Every entry of the map becomes a request header, so an empty map adds none.
     */
    @POST("polls/place-bid")
    fun placeBid(@Body request: PlaceBidRequest, @HeaderMap headers: Map<String, String>): Call<PlaceBidResponse>

    /**
     * Unlike the other POSTs here, cancelling takes no header map.
     */
    @POST("polls/cancel-bid")
    fun cancelBid(@Body request: RequestCancelBid): Call<CancelBidResponse>

    /**
     * Takes the same PlaceSellRequestBid as placeSellBid, so one filled request can go to
     * sell-confirmation first and then to sell-bid.
     */
    @POST("polls/sell-confirmation")
    fun getSellOrderConfirmation(@Body request: PlaceSellRequestBid, @HeaderMap headers: Map<String, String>): Call<SellOrderConfirmationResponseBean>

    /**
     * Answers with PlaceBidResponse, the same type as placeBid and the prediction calls.
     */
    @POST("polls/sell-bid")
    fun placeSellBid(@Body request: PlaceSellRequestBid, @HeaderMap headers: Map<String, String>): Call<PlaceBidResponse>

    @POST("polls/prediction")
    fun placePredictionBid(@Body request: PlacePredictionRequest, @HeaderMap headers: Map<String, String>): Call<PlaceBidResponse>

    /**
     * Same body and response types as placePredictionBid; only the path differs.
     */
    @POST("polls/prediction/update")
    fun updatePrediction(@Body request: PlacePredictionRequest, @HeaderMap headers: Map<String, String>): Call<PlaceBidResponse>

    /**
     * Fetches market details by POST, with a PlacePredictionRequest body instead of query
     * parameters.
     */
    @POST("polls/prediction/market")
    fun getMarketDetails(@Body request: PlacePredictionRequest, @HeaderMap headers: Map<String, String>): Call<PredictionMarketDetails>
}
