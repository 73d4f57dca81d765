/*
 * Gives the UI poll, market, bid and prediction requests as LiveData that carry a Resource
 * outcome. Some methods delegate to the PollRepository singleton. Others build a Retrofit call
 * from RetrofitServices and pass it to the private enqueue, which makes a fresh holder per call
 * and posts one result from the callback. Many public methods only forward to another method,
 * sometimes dropping arguments. The viewmodel keeps no instance state; the only shared state is
 * the companion's market tag list. An observer must attach to the LiveData that a given call
 * returns.
 */
package app.poll.viewmodel

import app.poll.PollRepository
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.CancelBidResponse
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MatchedPollResponse
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.model.PlaceBidRequest
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.model.UserValviVoResponse
import androidx.lifecycle.MutableLiveData
import android.content.Context
import app.network.NetworkUtils
import com.brareno.Activities.BrareNoApplication
import com.brareno.skillpool.model.BaseResponseKotlin
import com.brareno.skillpool.model.JoiningPreviewResponse
import com.brareno.skillpool.model.MyBidsDetailsResponseBean
import com.brareno.skillpool.model.PlacePredictionRequest
import com.brareno.skillpool.model.PlaceSellRequestBid
import com.brareno.skillpool.model.PredictionMarketDetails
import com.brareno.skillpool.model.SellOrderConfirmationResponseBean
import com.brareno.skillpool.network.service.RetrofitServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.lifecycle.ViewModel

class LivePollViewModel : ViewModel() {
    /**
     * Companion members are shared by every instance and persist beyond any single viewmodel.
     */
    companion object{
       // setting appends the given tags to the stored list
       var marketTags: List<MarketTagsItem>? = ArrayList<MarketTagsItem>()
            get() = field
            set(value){
                // The cast relies on the field still holding the ArrayList it started with. Null
                // or empty values are ignored, so setting [a] and then [b] leaves [a, b].
                if (!value.isNullOrEmpty()) (field as ArrayList<MarketTagsItem>?)?.addAll(value)
            }

       fun updateMarketTags(tags: List<MarketTagsItem?>?) {
           // Nulls are dropped before the setter runs. A null list, or one holding only nulls,
           // leaves the stored tags as they were.
           marketTags = tags?.filterNotNull()
       }
    }

    fun fetchLivePolls(
        sportsId: String? = null,
        marketTags: String? = null
    ): MutableLiveData<Resource<LivePollResponse>> {
        // Either filter may be null and is passed to the repository as given.
        return PollRepository.getInstance().getLivePoll(sportsId, marketTags)
    }

    fun fetchLiveValviVo(marketId: String): MutableLiveData<Resource<LiveValviVo>> {
        return PollRepository.getInstance().getLiveValviVo2(marketId)
    }

    fun fetchMyPolls(): MutableLiveData<Resource<MyPollsResponse>> {
        return PollRepository.getInstance().getMyPolls()
    }

    fun fetchMatchedPolls(
        cursor: String?,
        fixtureKey: String?
    ): MutableLiveData<Resource<MatchedPollResponse>> {
        // A null cursor or fixture key is sent to the repository as an empty string.
        return PollRepository.getInstance()
            .getMatchedValviVo2(cursor ?: "", fixtureKey ?: "")
    }

    fun fetchUserValviVo(marketId: String): MutableLiveData<Resource<UserValviVoResponse>> {
        return PollRepository.getInstance().getUserValviVo2(marketId)
    }

    fun placeBid(
        header: Map<String, String>,
        request: PlaceBidRequest
    ): MutableLiveData<Resource<PlaceBidResponse>> {
        return PollRepository.getInstance().placeBid2(header, request)
    }

    fun cancelBid(requestCancelBid: RequestCancelBid): MutableLiveData<Resource<CancelBidResponse>>? {
        return PollRepository.getInstance().cancelBid2(requestCancelBid)
    }

    /** Events of one match (or of every market when matchKey is empty); pollType 1 = joined ones. */
    fun fetchPolls(
        matchKey: String?,
        pollType: Int? = null,
        activity: Context? = null,
        sportType: Int? = null
    ): MutableLiveData<Resource<LivePollResponse>>? =
        enqueue(activity, RetrofitServices.factory.getService().getPolls(matchKey, pollType, sportType))

    /**
     * Same as fetchPolls with pollType and sportType left null.
     */
    fun getLivePollAPI(matchKey: String?, activity: Context? = null, page: Int = 0): MutableLiveData<Resource<LivePollResponse>>? =
        fetchPolls(matchKey, null, activity)

    fun getPolls(): MutableLiveData<Resource<MyPollsResponse>>? = fetchMyPolls()

    /**
     * tagId becomes the marketTags filter, with no sport id.
     */
    fun getPollsData(tagId: String?): MutableLiveData<Resource<LivePollResponse>>? = fetchLivePolls(null, tagId)

    fun getMyPolls(matchKey: String?, activity: Context? = null): MutableLiveData<Resource<MyPollsResponse>>? =
        enqueue(activity, RetrofitServices.factory.getService().getMyPollsData(matchKey))

    /**
     * The getValviVo overloads are told apart by arity: marketId alone goes through
     * PollRepository, and the four-argument forms build direct Retrofit calls.
     */
    fun getValviVo(marketId: String): MutableLiveData<Resource<LiveValviVo>>? = fetchLiveValviVo(marketId)

    fun getValviVo(marketId: String, marketCode: String, context: Context?, sportType: Int): MutableLiveData<Resource<LiveValviVo>>? =
        getLiveValviVo(marketId, marketCode, context, sportType)

    fun getValviVo(marketId: String, bidId: String, optionType: String, context: Context?): MutableLiveData<Resource<UserValviVoResponse>>? =
        fetchUserValviVo(marketId, bidId, optionType, context)

    /**
     * Sends marketId, marketCode and sportType to the service in that order.
     */
    fun getLiveValviVo(marketId: String, marketCode: String, context: Context?, sportType: Int): MutableLiveData<Resource<LiveValviVo>>? =
        enqueue(context, RetrofitServices.factory.getService().getLiveValviVo(marketId, marketCode, sportType))

    fun getUserValviVo(marketId: String): MutableLiveData<Resource<UserValviVoResponse>>? = fetchUserValviVo(marketId)

    /**
     * Overloads the one-argument fetchUserValviVo; this form skips the repository and calls the
     * service with the bid id and option type.
     */
    fun fetchUserValviVo(marketId: String, bidId: String, optionType: String, context: Context?): MutableLiveData<Resource<UserValviVoResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().getUserValviVo(marketId, bidId, optionType))

    fun getMyBidDetails(marketId: String, marketCode: String, type: String, context: Context?, sportType: Int): MutableLiveData<Resource<MyBidsDetailsResponseBean>>? =
        enqueue(context, RetrofitServices.factory.getService().getMyBidDetails(marketId, marketCode, type, sportType))

    fun getMyBidsDetails(marketId: String, marketCode: String, type: String, context: Context?, sportType: Int): MutableLiveData<Resource<MyBidsDetailsResponseBean>>? =
        getMyBidDetails(marketId, marketCode, type, context, sportType)

    /**
     * Unlike cancelBid, this goes straight to the service through enqueue rather than through
     * PollRepository.
     */
    fun cancelPendingBids(request: RequestCancelBid, context: Context?): MutableLiveData<Resource<CancelBidResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().cancelBid(request))

    fun cancelBidRequest(request: RequestCancelBid, context: Context?): MutableLiveData<Resource<CancelBidResponse>>? =
        cancelPendingBids(request, context)

    /**
     * The service takes the request first and the header map second, the reverse of this method's
     * order.
     */
    fun getSellOrderConfirmation(header: Map<String, String>, request: PlaceSellRequestBid, context: Context?): MutableLiveData<Resource<SellOrderConfirmationResponseBean>>? =
        enqueue(context, RetrofitServices.factory.getService().getSellOrderConfirmation(request, header))

    fun fetchSellConfirmation(header: Map<String, String>, request: PlaceSellRequestBid, context: Context?): MutableLiveData<Resource<SellOrderConfirmationResponseBean>>? =
        getSellOrderConfirmation(header, request, context)

    fun placeSellBid(header: Map<String, String>, request: PlaceSellRequestBid, context: Context?): MutableLiveData<Resource<PlaceBidResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().placeSellBid(request, header))

    fun getJoiningPreview(marketId: String?, optionId: Int?, context: Context?): MutableLiveData<Resource<JoiningPreviewResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().getJoiningPreview(marketId, optionId))

    fun submitBid(header: Map<String, String>, request: PlaceBidRequest, context: Context?): MutableLiveData<Resource<PlaceBidResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().placeBid(request, header))

    /**
     * Chosen over the two-argument placeBid by the PlacePredictionRequest type and the context
     * argument; it calls placePredictionBid rather than placeBid.
     */
    fun placeBid(header: Map<String, String>, request: PlacePredictionRequest, context: Context?): MutableLiveData<Resource<PlaceBidResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().placePredictionBid(request, header))

    fun updatePrediction(header: Map<String, String>, request: PlacePredictionRequest, context: Context?): MutableLiveData<Resource<PlaceBidResponse>>? =
        enqueue(context, RetrofitServices.factory.getService().updatePrediction(request, header))

    fun getMarketDetails(header: Map<String, String>, request: PlacePredictionRequest, context: Context?): MutableLiveData<Resource<PredictionMarketDetails>>? =
        enqueue(context, RetrofitServices.factory.getService().getMarketDetails(request, header))

    /** One page of a prediction market's ranking (request.offset); the same market details call. */
    fun placePrediction(header: Map<String, String>, request: PlacePredictionRequest, context: Context?): MutableLiveData<Resource<PredictionMarketDetails>>? =
        getMarketDetails(header, request, context)

    /**
     * Sends the call and writes its outcome into a new holder, as PollRepository does: SUCCESS for
     * a body with code 200 (or no code), ERROR with the server message otherwise, NOINTERNET when
     * the failure comes without a connection.
     */
    private fun <T> enqueue(context: Context?, call: Call<T>): MutableLiveData<Resource<T>> {
        // Each call gets its own holder, so results of separate requests never mix.
        val liveData = MutableLiveData<Resource<T>>()
        // A null context falls back to the application context, which is used only for the
        // connectivity check on failure.
        val appContext = context ?: BrareNoApplication.getAppContext()
        call.enqueue(object : Callback<T> {
            // Connectivity is checked when the failure arrives, not when the request was sent. A
            // throwable with no message gives an empty error string.
            override fun onFailure(call: Call<T>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    // postValue may be called from any thread and delivers on the main thread;
                    // each holder here receives exactly one post.
                    liveData.postValue(Resource.noInternet())
                } else {
                    liveData.postValue(Resource.error(t.message ?: "", null))
                }
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // body() is null for non-2xx responses and can also be null for a 2xx response
                // with no content; both cases take the else branch.
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Only these four types carry a code. Any other body type gets null and counts
                    // as success. A BaseResponseKotlin with code 401 posts ERROR with its message
                    // and the body attached, while code 200 posts SUCCESS.
                    val code = when (body) {
                        is BaseResponseKotlin -> body.code
                        is MyBidsDetailsResponseBean -> body.code
                        is SellOrderConfirmationResponseBean -> body.code
                        is PredictionMarketDetails -> body.code
                        else -> null
                    }
                    // The message is picked from the same four types and is used only on the error
                    // path.
                    val message = when (body) {
                        is BaseResponseKotlin -> body.message
                        is MyBidsDetailsResponseBean -> body.message
                        is SellOrderConfirmationResponseBean -> body.message
                        is PredictionMarketDetails -> body.message
                        else -> null
                    }
                    if (code == null || code == 200) liveData.postValue(Resource.success(body))
                    else liveData.postValue(Resource.error(message ?: "", body))
                } else {
                    // HTTP failure or empty body: ERROR with the HTTP reason phrase and no body.
                    liveData.postValue(Resource.error(response.message() ?: "", null))
                }
            }
        })
        // Returned before the request completes; observers receive the value once the callback
        // posts it.
        return liveData
    }
}
