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
import g.q.r_2
import u.d
import u.f_2
import u.t_2

/**
 * Each public method sends one request and returns a result holder for its response type. Both
 * callbacks write a Resource into that holder.
 */
class PollRepository {
    companion object {
        // Never assigned, so every call creates a new repository.
        private val INSTANCE: PollRepository? = null
        fun getInstance() =
            INSTANCE ?: PollRepository()
    }

    /**
     * These are declared nullable but are always assigned in init. Every write below still goes
     * through ?.
     */
    private var myPollsLiveData: r_2<Resource<MyPollsResponse>>? = null
    private var liveValviVoLiveData: r_2<Resource<LiveValviVo>>? = null
    private var cancelBidResult: r_2<Resource<CancelBidResponse>>? = null
    private var placeBidLiveData: r_2<Resource<PlaceBidResponse>>? = null
    private var userValviVoLiveData: r_2<Resource<UserValviVoResponse>>? = null
    private var matchedPollLiveData: r_2<Resource<MatchedPollResponse>>? = null
    private var cancelBidLiveData: r_2<Resource<LivePollResponse>>? = null
    /**
     * Each holder is created once per instance, so the !! on every return never fails. Repeated
     * calls on one repository get back the same holder.
     */
    init {
        placeBidLiveData = r_2()
        myPollsLiveData = r_2()
        liveValviVoLiveData = r_2()
        userValviVoLiveData = r_2()
        matchedPollLiveData = r_2()
        cancelBidLiveData = r_2()
        cancelBidResult = r_2()
    }

    /**
     * Each call issues a new request but returns the shared cancelBidResult. Results of successive
     * calls therefore all arrive in one holder.
     */
    fun cancelBid2(request: RequestCancelBid): r_2<Resource<CancelBidResponse>> {
        val call: d<CancelBidResponse> = RetrofitServices.factory.getService().cancelBid(request)
        call.g0(object : f_2<CancelBidResponse> {
            override fun b(call: d<CancelBidResponse>, t: Throwable) {
                // Connectivity is checked when the failure arrives, separating a lost connection
                // from any other failure. t.message may be null.
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = cancelBidResult
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = cancelBidResult
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(call: d<CancelBidResponse>, response: t_2<CancelBidResponse>) {
                // Success needs both conditions plus a body code of 200. A body with another code
                // reports its own message, and a missing body falls back to response.e().
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = cancelBidResult
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = cancelBidResult
                        liveData?.l(Resource.error(response.a()?.message, null))
                    }
                } else {
                    val liveData = cancelBidResult
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        // This is returned right away. The callbacks above write into this same holder whenever
        // they run.
        return cancelBidResult!!
    }

    /**
     * This follows the cancelBid2 pattern, with userValviVoLiveData as the shared holder.
     */
    fun getUserValviVo2(marketId: String): r_2<Resource<UserValviVoResponse>> {
        val call1: d<UserValviVoResponse> =
            RetrofitServices.factory.getService().getUserValviVo(marketId)
        call1.g0(object : f_2<UserValviVoResponse> {
            override fun b(call: d<UserValviVoResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = userValviVoLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = userValviVoLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(
                call: d<UserValviVoResponse>,
                response: t_2<UserValviVoResponse>
            ) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = userValviVoLiveData
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = userValviVoLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = userValviVoLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return userValviVoLiveData!!
    }

    /**
     * This follows the cancelBid2 pattern, with myPollsLiveData as the shared holder.
     */
    fun getMyPolls(): r_2<Resource<MyPollsResponse>> {
        val call: d<MyPollsResponse> = RetrofitServices.factory.getService().getMyPollsData()
        call.g0(object : f_2<MyPollsResponse> {
            override fun b(call: d<MyPollsResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = myPollsLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = myPollsLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(call: d<MyPollsResponse>, response: t_2<MyPollsResponse>) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = myPollsLiveData
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = myPollsLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = myPollsLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return myPollsLiveData!!
    }

    /**
     * This follows the cancelBid2 pattern, with liveValviVoLiveData as the shared holder.
     */
    fun getLiveValviVo2(marketId: String): r_2<Resource<LiveValviVo>> {

        val call: d<LiveValviVo> =
            RetrofitServices.factory.getService().getLiveValviVo(marketId)
        call.g0(object : f_2<LiveValviVo> {
            override fun b(call: d<LiveValviVo>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = liveValviVoLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = liveValviVoLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(call: d<LiveValviVo>, response: t_2<LiveValviVo>) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = liveValviVoLiveData
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = liveValviVoLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = liveValviVoLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return liveValviVoLiveData!!
    }

    /**
     * Results land in cancelBidLiveData, the holder typed for LivePollResponse, while cancelBid2
     * uses cancelBidResult. Either id may be null and is passed on unchanged.
     */
    fun getLivePoll(
        userbidId: String?,
        marketId: String?
    ): r_2<Resource<LivePollResponse>> {
        val call: d<LivePollResponse> =
            RetrofitServices.factory.getService().getLivePollData(userbidId, marketId)
        call.g0(object : f_2<LivePollResponse> {
            override fun b(call: d<LivePollResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = cancelBidLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = cancelBidLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(call: d<LivePollResponse>, response: t_2<LivePollResponse>) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = cancelBidLiveData
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = cancelBidLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = cancelBidLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return cancelBidLiveData!!
    }

    /**
     * bidId1 and bidId2 reach the service in the order given.
     */
    fun getMatchedValviVo2(bidId1: String, bidId2: String): r_2<Resource<MatchedPollResponse>> {
        val call: d<MatchedPollResponse> =
            RetrofitServices.factory.getService().getMatchedValviVo(bidId1, bidId2)
        call.g0(object : f_2<MatchedPollResponse> {
            override fun b(call: d<MatchedPollResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = matchedPollLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = matchedPollLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(
                call: d<MatchedPollResponse>,
                response: t_2<MatchedPollResponse>
            ) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        val liveData = matchedPollLiveData
                        liveData?.l(Resource.success(response.a()))
                    } else {
                        val liveData = matchedPollLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = matchedPollLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return matchedPollLiveData!!
    }

    /**
     * The service takes the request first and headerMap second, the reverse of this signature.
     */
    fun placeBid2(
        headerMap: Map<String, String>,
        request: PlaceBidRequest
    ): r_2<Resource<PlaceBidResponse>> {
        val call: d<PlaceBidResponse> = RetrofitServices.factory.getService()
            .placeBid(request, headerMap)
        call.g0(object : f_2<PlaceBidResponse> {
            override fun b(call: d<PlaceBidResponse>, t: Throwable) {
                if (!NetworkUtils.isNetworkAvailable(BrareNoApplication.getAppContext())) {
                    val liveData = placeBidLiveData
                    liveData?.l(Resource.noInternet())
                } else {
                    val liveData = placeBidLiveData
                    liveData?.l(Resource.error(t.message, null))
                }
            }

            override fun a(
                call: d<PlaceBidResponse>,
                response: t_2<PlaceBidResponse>
            ) {
                if (response.d() && response.a() != null) {
                    if (response.a()!!.code == 200) {
                        // This branch calls n where every other branch in the class calls l. Keep
                        // that difference in mind before merging the handlers.
                        placeBidLiveData?.n(Resource.success(response.a()))
                    } else {
                        val liveData = placeBidLiveData
                        liveData?.l(Resource.error(response.a()!!.message, null))
                    }
                } else {
                    val liveData = placeBidLiveData
                    liveData?.l(Resource.error(response.e(), null))
                }
            }
        })
        return placeBidLiveData!!
    }
}
