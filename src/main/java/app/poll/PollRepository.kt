/*
 * Wraps asynchronous Retrofit calls for poll and bid endpoints and exposes each result as a
 * MutableLiveData of Resource. Each public method enqueues a call through
 * RetrofitServices.factory.getService() and returns its holder at once. The callback later writes
 * success, error or noInternet into that holder. The holders are created once per instance in init
 * and reused, so repeated calls on the same repository feed the same LiveData, and observers see
 * whichever response finished last. Failure callbacks check connectivity through the application
 * context to choose between noInternet and an error that carries the throwable's message.
 */
package app.poll

import com.brareno.Activities.BrareNoApplication
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.CancelBidResponse
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MatchedPollResponse
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.model.PlaceBidRequest
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.network.service.RetrofitServices
import app.network.NetworkUtils
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PollRepository {
    companion object {
        // Never assigned, so every call creates a new repository.
        private val INSTANCE: PollRepository? = null
        /**
         * Because each call builds a new instance, only callers that keep the same repository
         * object share LiveData holders.
         */
        fun getInstance() =
            INSTANCE ?: PollRepository()
    }

    /**
     * There is one holder per endpoint, all assigned in init, and nothing in this class sets them
     * back to null, so the !! on each return holds.
     */
    private var myPollsLiveData: MutableLiveData<Resource<MyPollsResponse>>? = null
    private var liveValviVoLiveData: MutableLiveData<Resource<LiveValviVo>>? = null
    /**
     * Written only by cancelBid2.
     */
    private var cancelBidResult: MutableLiveData<Resource<CancelBidResponse>>? = null
    private var placeBidLiveData: MutableLiveData<Resource<PlaceBidResponse>>? = null
    private var userValviVoLiveData: MutableLiveData<Resource<UserValviVoResponse>>? = null
    private var matchedPollLiveData: MutableLiveData<Resource<MatchedPollResponse>>? = null
    /**
     * Carries LivePollResponse results and is written only by getLivePoll.
     */
    private var cancelBidLiveData: MutableLiveData<Resource<LivePollResponse>>? = null
    /**
     * Each holder starts with no value, so an observer attached before the first response gets
     * nothing until a callback sets one.
     */
    init {
        placeBidLiveData = MutableLiveData()
        myPollsLiveData = MutableLiveData()
        liveValviVoLiveData = MutableLiveData()
        userValviVoLiveData = MutableLiveData()
        matchedPollLiveData = MutableLiveData()
        cancelBidLiveData = MutableLiveData()
        cancelBidResult = MutableLiveData()
    }

    /**
     * Sends the cancel request and hands back cancelBidResult before the server answers, so the
     * caller must observe it for the outcome. Two overlapping calls share the holder, so the later
     * response overwrites the earlier one.
     */
    fun cancelBid2(request: RequestCancelBid): MutableLiveData<Resource<CancelBidResponse>> {
        val call: Call<CancelBidResponse> = RetrofitServices.factory.getService().cancelBid(request)
        call.enqueue(object : Callback<CancelBidResponse> {
            override fun onFailure(call: Call<CancelBidResponse>, t: Throwable) {
                // onFailure covers transport failures such as timeouts or lost connections.
                // Connectivity is checked only after the failure, and in the error case t.message
                // may be null.
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = cancelBidResult
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = cancelBidResult
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(call: Call<CancelBidResponse>, response: Response<CancelBidResponse>) {
                // Success needs both conditions plus a body code of 200. A body with another code
                // reports its own message, and a missing body falls back to response.message().
                if (response.isSuccessful() && response.body() != null) {
                    // For example, HTTP 200 with a body code of 401 takes the else branch, so
                    // observers get an error even though the transport succeeded.
                    if (response.body()!!.code == 200) {
                        val liveData = cancelBidResult
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = cancelBidResult
                        liveData?.setValue(Resource.error(response.body()?.message, null))
                    }
                } else {
                    val liveData = cancelBidResult
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        // Returned before the callback runs, so its current value may still be left over from an
        // earlier call.
        return cancelBidResult!!
    }

    /**
     * This follows the cancelBid2 pattern, with userValviVoLiveData as the shared holder.
     */
    fun getUserValviVo2(marketId: String): MutableLiveData<Resource<UserValviVoResponse>> {
        // marketId is forwarded to getUserValviVo unchanged, and its format is not checked here.
        val call1: Call<UserValviVoResponse> =
            RetrofitServices.factory.getService().getUserValviVo(marketId)
        call1.enqueue(object : Callback<UserValviVoResponse> {
            override fun onFailure(call: Call<UserValviVoResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = userValviVoLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = userValviVoLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(
                call: Call<UserValviVoResponse>,
                response: Response<UserValviVoResponse>
            ) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        val liveData = userValviVoLiveData
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = userValviVoLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = userValviVoLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        return userValviVoLiveData!!
    }

    /**
     * Same flow as cancelBid2, writing into myPollsLiveData. A fresh request is sent on every
     * call, even if a result is already held.
     */
    fun getMyPolls(): MutableLiveData<Resource<MyPollsResponse>> {
        val call: Call<MyPollsResponse> = RetrofitServices.factory.getService().getMyPollsData()
        call.enqueue(object : Callback<MyPollsResponse> {
            override fun onFailure(call: Call<MyPollsResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = myPollsLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = myPollsLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(call: Call<MyPollsResponse>, response: Response<MyPollsResponse>) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        val liveData = myPollsLiveData
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = myPollsLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = myPollsLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        // The caller gets the shared holder. Its value is replaced when this request completes.
        return myPollsLiveData!!
    }

    /**
     * This follows the cancelBid2 pattern, with liveValviVoLiveData as the shared holder.
     */
    fun getLiveValviVo2(marketId: String): MutableLiveData<Resource<LiveValviVo>> {

        val call: Call<LiveValviVo> =
            RetrofitServices.factory.getService().getLiveValviVo(marketId)
        call.enqueue(object : Callback<LiveValviVo> {
            override fun onFailure(call: Call<LiveValviVo>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = liveValviVoLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = liveValviVoLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(call: Call<LiveValviVo>, response: Response<LiveValviVo>) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        val liveData = liveValviVoLiveData
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = liveValviVoLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = liveValviVoLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        return liveValviVoLiveData!!
    }

    /**
     * Both ids are nullable and passed to getLivePollData as given. Results go to
     * cancelBidLiveData rather than a holder of their own.
     */
    fun getLivePoll(
        userbidId: String?,
        marketId: String?
    ): MutableLiveData<Resource<LivePollResponse>> {
        val call: Call<LivePollResponse> =
            RetrofitServices.factory.getService().getLivePollData(userbidId, marketId)
        call.enqueue(object : Callback<LivePollResponse> {
            override fun onFailure(call: Call<LivePollResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = cancelBidLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = cancelBidLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(call: Call<LivePollResponse>, response: Response<LivePollResponse>) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        val liveData = cancelBidLiveData
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = cancelBidLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = cancelBidLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        // Returns the same holder on every call, so a screen that calls this twice sees only the
        // latest completion.
        return cancelBidLiveData!!
    }

    /**
     * Sends both bid ids in the given order and fills matchedPollLiveData through the same status
     * branches as cancelBid2.
     */
    fun getMatchedValviVo2(bidId1: String, bidId2: String): MutableLiveData<Resource<MatchedPollResponse>> {
        val call: Call<MatchedPollResponse> =
            RetrofitServices.factory.getService().getMatchedValviVo(bidId1, bidId2)
        call.enqueue(object : Callback<MatchedPollResponse> {
            override fun onFailure(call: Call<MatchedPollResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = matchedPollLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = matchedPollLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(
                call: Call<MatchedPollResponse>,
                response: Response<MatchedPollResponse>
            ) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        val liveData = matchedPollLiveData
                        liveData?.setValue(Resource.success(response.body()))
                    } else {
                        val liveData = matchedPollLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = matchedPollLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        return matchedPollLiveData!!
    }

    /**
     * headerMap is passed to placeBid alongside the request body, so the caller supplies any
     * per-request headers.
     */
    fun placeBid2(
        headerMap: Map<String, String>,
        request: PlaceBidRequest
    ): MutableLiveData<Resource<PlaceBidResponse>> {
        val call: Call<PlaceBidResponse> = RetrofitServices.factory.getService()
            .placeBid(request, headerMap)
        call.enqueue(object : Callback<PlaceBidResponse> {
            override fun onFailure(call: Call<PlaceBidResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = placeBidLiveData
                    liveData?.setValue(Resource.noInternet())
                } else {
                    val liveData = placeBidLiveData
                    liveData?.setValue(Resource.error(t.message, null))
                }
            }

            override fun onResponse(
                call: Call<PlaceBidResponse>,
                response: Response<PlaceBidResponse>
            ) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        // Unlike the other branches, success uses postValue, which queues the
                        // value for the main thread instead of setting it now. If several posts
                        // land before it runs, only the last is delivered.
                        placeBidLiveData?.postValue(Resource.success(response.body()))
                    } else {
                        val liveData = placeBidLiveData
                        liveData?.setValue(Resource.error(response.body()!!.message, null))
                    }
                } else {
                    val liveData = placeBidLiveData
                    liveData?.setValue(Resource.error(response.message(), null))
                }
            }
        })
        // A success result may arrive slightly after the callback returns, because of the
        // postValue above.
        return placeBidLiveData!!
    }
}
