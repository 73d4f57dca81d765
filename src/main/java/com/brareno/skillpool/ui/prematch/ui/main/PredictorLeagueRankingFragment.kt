/*
 * Shows the ranking list for a prediction market and pages in more opponents as the user scrolls.
 * The host PredictorLeaguesDetailsActivity pushes full market details through its onDetailsLoaded
 * callback, and that callback rebuilds one list of the user's own entries followed by opponents
 * for PredictorRankingAdapter. A scroll listener asks LivePollViewModel for the next page by
 * offset and appends each result to the same list. The fragment is also the INetworkEvent listener
 * for a profile request, which ends in a profile dialog or an alert. Several methods cast activity
 * to PredictorLeaguesDetailsActivity, so the fragment must be hosted by it.
 */
package com.brareno.skillpool.ui.prematch.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brareno.skillpool.ui.adapter.PredictorRankingAdapter

import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.ProfileResponseBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.PlacePredictionRequest
import com.brareno.skillpool.model.PredictionMarketDetails
import com.brareno.skillpool.model.Self
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity

import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.LiveDataUtils
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.AppLogger
import app.ui.binding.PredictorLeagueRankingBinding

class PredictorLeagueRankingFragment : Fragment(), INetworkEvent {

    /**
     * Non-null access to _binding, which is valid only between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: PredictorLeagueRankingBinding? = null
    private lateinit var myTeamAdapter: PredictorRankingAdapter
    /**
     * Rows shown by the adapter: own entries first, then opponents. It is recreated on each full
     * load and appended to by each page.
     */
    private var selfList: ArrayList<Self>? = null
    private var predictionMarketDetails: PredictionMarketDetails? = null
    /**
     * Count of rows in self whose userId matches the stored user id; it is handed to the adapter.
     */
    private var userEntryCount: Int = 0

    /**
     * Server flag saying more opponent pages exist; pagination stops once it is false.
     */
    private var hasNext = false
    /**
     * True while a page request is in flight, so that the many onScrolled calls during one fling
     * start only one request.
     */
    private var isLoadingNextPage = false
    private var isFirstLoad = true

    private var livePollViewModel: LivePollViewModel? = null

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is never null.
         */
        fun newInstance() = PredictorLeagueRankingFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PredictorLeagueRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onNetworkCallCompleted(tag: String?, response: String?) {
        // Network results can arrive after the view is destroyed. Returning on a null binding
        // keeps the code from touching a released view.
        val currentBinding = _binding ?: return
        currentBinding.progressLay.visibility = View.GONE
        // A response that fails to parse gives null and falls through to the generic error alert
        // below.
        val profileResponse = ProfileResponseBean.fromJson(response)
        if (profileResponse != null) {
            if (profileResponse.code == 200) {
                // A 200 response without a user object shows nothing at all.
                if (profileResponse.response != null && profileResponse.response!!.user != null) {
                    DialogHelper().showProfileDialog(
                        activity,
                        profileResponse.response!!.user,
                        profileResponse.file_path.user_images
                    )
                }
            } else {
                DialogHelper().showAlert(
                    activity, false,
                    profileResponse.message
                )
            }
        } else {
            DialogHelper().showAlert(
                activity,
                false,
                resources.getString(R.string.some_thing_went_wrong)
            )
        }
    }


    override fun onNetworkCallInitiated(tag: String?) {
        // The progress overlay stays up until the completed or error callback hides it.
        binding.progressLay.visibility = View.VISIBLE
    }

    override fun onNetworkCallError(tag: String?, error: String?) {
        binding.progressLay.visibility = View.GONE
        AppLogger.log("onNetworkCallError", "======= ")
        DialogHelper().showAlert(
            activity,
            false,
            error ?: resources.getString(R.string.some_thing_went_wrong)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before scrolling starts, because placePrediction does nothing
        // while livePollViewModel is null.
        initializedViewModel()
        setRecyclerView()

        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        (activity as PredictorLeaguesDetailsActivity).onDetailsLoadedRefresh(true)
        // The spinner is cleared at once instead of waiting for the reload to finish.
        binding.swipeRefresh.isRefreshing = false

    }

    fun setRecyclerView() {

        binding.rvUsers.layoutManager = LinearLayoutManager(requireContext()).apply {
            setStackFromEnd(true)
        }
        (activity as PredictorLeaguesDetailsActivity).onDetailsLoaded = {  details ->
            userEntryCount = 0
            predictionMarketDetails = details
            hasNext = predictionMarketDetails?.response?.opponentJoiners?.hasNext ?: false
            if (predictionMarketDetails?.response?.self.isNullOrEmpty().not()) {
                // userEntryCount is reset to 0 above this loop, so a full reload counts from
                // scratch. For example, three self rows with two userIds matching the stored id
                // give 2. Because userId is compared through toString, a null userId becomes the
                // text "null".
                predictionMarketDetails?.response?.self?.let { it ->
                    for (i in 0 until it.size) {
                        if (predictionMarketDetails?.response?.self?.get(i)?.userId.toString() == AppPreference.INSTANCE.getUserID()) {
                            userEntryCount++
                        }
                    }
                }
            }
            selfList = arrayListOf()
            predictionMarketDetails?.response?.self?.let { self ->
                selfList?.addAll(self)
            }

            predictionMarketDetails?.response?.opponentJoiners?.opponents?.let { self ->
                selfList?.addAll(self)
            }

            this@PredictorLeagueRankingFragment.myTeamAdapter =
                PredictorRankingAdapter(
                    context = requireContext(),
                    allMarketLeagueList = selfList,
                    endTime = predictionMarketDetails?.response?.market?.endTime ?: "",
                    marketStatus = predictionMarketDetails?.response?.market?.marketStatus.toString(),
                    userEntryCount = userEntryCount,
                    clickHandler  = this

                )
            binding.rvUsers.adapter = myTeamAdapter
        }

        // Each scroll event needs all three conditions: the list is near its end, more pages
        // exist, and no request is pending.
        binding.rvUsers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Load the next page of opponents once the list nears its end
                if (isNearEnd() && this@PredictorLeagueRankingFragment.hasNext && !isLoadingNextPage) {
                    // The offset comes from the most recently loaded details. Without an offset,
                    // no request is made even when hasNext is true.
                    if (this@PredictorLeagueRankingFragment.predictionMarketDetails?.response?.opponentJoiners?.offset != null) {
                        placePrediction(this@PredictorLeagueRankingFragment.predictionMarketDetails?.response?.opponentJoiners?.offset!!)
                    }
                }
            }
        })
    }


    /**
     * Compares the first visible position with the item count minus 5. For example, with 30 rows
     * this returns true once the first visible row is at position 25 or later.
     */
    fun isNearEnd(): Boolean {
        val lm = binding.rvUsers.layoutManager as LinearLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        val total = binding.rvUsers.adapter?.itemCount?.minus(5)

        return firstVisible >= total!!
    }

    /**
     * position indexes selfList, which has the same order as the adapter rows. The predictionId
     * and prediction of that row go to the activity.
     */
    fun showPredictionUpdate(position: Int) {

        val leagueDetail = activity as PredictorLeaguesDetailsActivity
        leagueDetail.showUpdateSuccess(
            selfList?.get(position)?.predictionId,
            selfList?.get(position)?.prediction)
    }


    /**
     * Builds a bearer-token JSON request for the next page of opponents at the given offset. The
     * result is observed to append rows to the existing list.
     */
    private fun placePrediction(offset: Any?) {
        val headerMap = HashMap<String, String>()
        headerMap["Authorization"] = "Bearer ${AppPreference.INSTANCE.getNewAccessToken()}"
        headerMap["Content-Type"] = "application/json"

        livePollViewModel?.let { vm ->
        val details  =(activity as PredictorLeaguesDetailsActivity).getPredictionMarketDetails()
            val placePredictionRequest =
                PlacePredictionRequest(
                    details?.response?.market?.marketId,
                    "",
                    null,
                    offset,
                    (activity as PredictorLeaguesDetailsActivity).isFromLiveEvent
                )
            // When the view model returns null, isLoadingNextPage is never set, and a later scroll
            // may try again.
            val liveData = vm.placePrediction(
                headerMap,
                placePredictionRequest,requireActivity()
            )
            liveData?.let {
                // The flag is set before observing, so scroll events that arrive while waiting are
                // ignored.
                isLoadingNextPage = true

                LiveDataUtils.observe(it,this) { resource ->
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            isFirstLoad = false
                            isLoadingNextPage = false
                            // The page replaces predictionMarketDetails, so the next offset and
                            // hasNext come from this page.
                            val response = resource.data as PredictionMarketDetails?
                            predictionMarketDetails = response
                            hasNext = predictionMarketDetails?.response?.opponentJoiners?.hasNext ?: false
                            if (predictionMarketDetails?.response?.self.isNullOrEmpty().not()) {
                                predictionMarketDetails?.response?.self?.let { it ->
                                    for (i in 0 until it.size) {
                                        if (predictionMarketDetails?.response?.self?.get(i)?.userId.toString() == AppPreference.INSTANCE.getUserID()) {
                                            // userEntryCount is not reset here, so own entries in
                                            // each page add to the running total.
                                            userEntryCount++
                                        }
                                    }
                                }
                            }

                            predictionMarketDetails?.response?.self?.let { self ->
                                selfList?.addAll(self)
                            }

                            predictionMarketDetails?.response?.opponentJoiners?.opponents?.let { self ->
                                selfList?.addAll(self)
                            }
                            // The adapter receives the whole accumulated list, along with the end
                            // time and status from this page's market.
                            myTeamAdapter?.updateData(
                                selfList,
                                predictionMarketDetails?.response?.market?.endTime ?: "",
                                predictionMarketDetails?.response?.market?.marketStatus.toString(),
                                userEntryCount
                            )

                        }

                        Resource.Status.ERROR -> {
                            // Clearing the flag lets a later scroll retry the same offset.
                            isLoadingNextPage = false
                            // The message in the response body is preferred over the resource
                            // message. When both are null, no alert appears.
                            val rspMsg = resource.data?.message
                            if (rspMsg != null) {
                                DialogHelper.getInstance().showAlert(
                                    requireContext(),
                                    false,
                                    rspMsg
                                )
                            } else if (resource.message != null) {
                                DialogHelper.getInstance().showAlert(
                                    requireContext(),
                                    false,
                                    resource.message
                                )
                            }
                        }
                        Resource.Status.LOADING -> {
                            TODO()
                        }

                        Resource.Status.NOINTERNET -> {
                            // The flag is cleared here too, so pagination can resume once the
                            // connection is back.
                            isLoadingNextPage = false
                            DialogHelper().showNoInternet(requireContext())
                        }
                    }
                }
            }
        }
    }


    fun initializedViewModel() {
        // Scoped to this fragment, so the view model lives in the fragment's own store.
        livePollViewModel =
            ViewModelProvider((this)).get(
                LivePollViewModel::class.java
            )
    }

    fun fetchUserProfile(playerId: String?) {
        // Connectivity is checked first, and the no-internet dialog replaces the request when
        // there is none.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val map = RequestBean()
            // Passing this as the listener routes the result to onNetworkCallInitiated,
            // onNetworkCallCompleted or onNetworkCallError. The path carries the current user id
            // and the query carries playerId.
            val getProfile =
                ApiRequest(
                    "https://api.sportsgame.example/users/profile/" +
                            AppPreference.INSTANCE.getUserID() + "?user=" + playerId,
                    "get",
                    this,
                    activity
                )
            // The RequestBean is sent empty with this get request.
            getProfile.execute(map)
        } else {
            DialogHelper().showNoInternet(activity)
        }
    }
}
