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
import androidx.lifecycle.ViewModel

/**
 * Holds no state of its own. Every fetch goes to the PollRepository singleton; the only shared
 * data is marketTags.
 */
class LivePollViewModel : ViewModel() {
    companion object{
       // setting appends the given tags to the stored list
       var marketTags: List<MarketTagsItem>? = ArrayList<MarketTagsItem>()
            get() = field
            set(value){
                // Null or empty assignments are ignored. Nothing is deduplicated, so assigning the
                // same two tags twice leaves four entries. The list lives in the companion, so
                // every instance shares it.
                if (!value.isNullOrEmpty()) (field as ArrayList<MarketTagsItem>?)?.addAll(value)
            }
    }

    /**
     * Both filters are optional, and null is passed through unchanged.
     */
    fun fetchLivePolls(
        sportsId: String? = null,
        marketTags: String? = null
    ): MutableLiveData<Resource<LivePollResponse>> {
        return PollRepository.getInstance().getLivePoll(sportsId, marketTags)
    }

    fun fetchLiveValviVo(marketId: String): MutableLiveData<Resource<LiveValviVo>> {
        return PollRepository.getInstance().getLiveValviVo2(marketId)
    }

    fun fetchMyPolls(): MutableLiveData<Resource<MyPollsResponse>> {
        return PollRepository.getInstance().myPolls
    }

    fun fetchMatchedPolls(
        cursor: String?,
        fixtureKey: String?
    ): MutableLiveData<Resource<MatchedPollResponse>> {
        // A null cursor or fixture key is sent as an empty string.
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

    /**
     * This is the only call whose result may be null.
     */
    fun cancelBid(requestCancelBid: RequestCancelBid): MutableLiveData<Resource<CancelBidResponse>>? {
        return PollRepository.getInstance().cancelBid2(requestCancelBid)
    }
}
