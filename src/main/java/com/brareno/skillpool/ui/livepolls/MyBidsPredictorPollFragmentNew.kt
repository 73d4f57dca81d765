/*
 * Shows the current user's bids on one side of a prediction market, with a portfolio summary of
 * investment, current value and returns, and actions to cancel pending bids, sell matched trades
 * or view an exited portfolio. The host must be PredictorStatsFantasyGraphDeatilsActivity. It
 * supplies the market id, code, poll type and sport type, and receives option totals, market
 * status and live scores back. While the fragment is resumed, a Timer fetches bid details every
 * five seconds through LivePollViewModel; each success is cached in mDataCopy and handed to
 * onNetworkSuccess, which drives the list, the filter and setTopSectionCommulativeData. That last
 * method leaves pending and matched totals, action flags and exited-portfolio figures in fields,
 * and the more-options sheet and cancel dialog read those fields, so they always reflect the
 * latest render.
 */
package com.brareno.skillpool.ui.livepolls

import analytics.Analytics
import com.brareno.skillpool.ui.adapter.MyBidAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.calculatePlateformFeesAndSamePriceExit
import com.brareno.skillpool.model.DataForMyBid
import com.brareno.skillpool.model.ExitedPortfolioDetail
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.MyBidsDetailsResponseBean
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.ui.bottomsheets.ExitPortFolioBottomFragment
import com.brareno.skillpool.ui.bottomsheets.MyBidFilterBottomFragment
import com.brareno.skillpool.ui.bottomsheets.SellOrderBottomFragment
import com.brareno.skillpool.ui.bottomsheets.SellOrderBottomFragmentNew
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brareno.skillpool.DefaultValues
import app.ui.binding.MyBidsPredictorPollFragmentNewBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.observeData
import com.brareno.skillpool.roundValue
import com.brareno.skillpool.toAmountString
import com.brareno.skillpool.toDecimalString
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.runOnMain
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own click listener for the portfolio and more-options buttons, and as the OK
 * listener of the dialog shown after a successful cancel.
 */
class MyBidsPredictorPollFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener {
    /**
     * Created in setRecyclerView during onViewCreated; the filter callbacks check isInitialized
     * before re-rendering through it.
     */
    private lateinit var myBidAdapter: MyBidAdapter
    /**
     * Poll type copied from the host's mPollType in onViewCreated; "1" opens
     * SellOrderBottomFragment from the sell-all row, any other value SellOrderBottomFragmentNew.
     */
    lateinit var type: String
    /**
     * Sum of pending count times bid amount over buy bids, rebuilt on each active-portfolio render
     * and shown as the refund in the cancel dialog.
     */
    private var mTotPendingBidAmount = 0.toFloat()
    /**
     * Exited-portfolio figures, copied only when its investment is above zero and passed to
     * ExitPortFolioBottomFragment with 0 when unset.
     */
    private var portfolioInvestment: Float? = null
    private var portfolioSoldAt: Float? = null
    private var returnInExitedPoll: Float? = null
    /**
     * Matched and pending buy-bid counts from the last active render; they label and enable the
     * sell-all and cancel-all rows.
     */
    private var mTotMatchedTrades = 0
    private var mTotPendingBid = 0
    /**
     * Both accumulate over sell bids (bidType other than 0) and are reset at the start of each
     * portfolio render; only the accessors below read them.
     */
    private var finalAmountSoldAt = 0.toFloat()
    private var investmentForBuyBid: Float = 0.toFloat()
    /**
     * Set in onCreateView; read through binding, which throws while this is null.
     */
    private var _binding: MyBidsPredictorPollFragmentNewBinding? = null
    /**
     * Preference flags loaded in onViewCreated; the more-options sheet shows the sell-all and
     * cancel-all rows only when the matching flag is "1".
     */
    private var mSellOrderStatus: String? = ""
    /**
     * Argument "type" from newInstance; "1" selects the first option, the team A texts and the
     * fragment1 slot, and anything else selects the second option, team B and fragment2.
     */
    private var mType: String? = ""
    /**
     * Market of the last rendered response, read by the dialogs, the exit sheet and the cancel
     * request.
     */
    private var marketData: Market? = null
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Starts as the host's market id and is overwritten with the id from each successful response.
     */
    private var mMarketID: String? = ""
    /**
     * Set by setTopSectionCommulativeData and read when the more-options sheet builds its rows;
     * sell and cancel are cleared in onNetworkSuccess before each non-empty render.
     */
    private var isNeedToSellVisible = false
    private var isNeedToCancellVisible = false
    private var isNeedToExitPortfolioVisible = false
    private var mCancelBuyOrderStatus: String? = ""
    private var mCancellSellOrderStatus: String? = ""
    /**
     * Last successful response; a filter change re-renders it without a network call.
     */
    private var mDataCopy: MyBidsDetailsResponseBean? = null
    /**
     * Sent with the request only while mMarketID is empty.
     */
    private var mMarketCode: String? = ""
    /**
     * Created in onResume and cancelled in onPause, so polling runs only while the fragment is
     * resumed.
     */
    lateinit var _timer: Timer

    lateinit var bid_id: String
    lateinit var quantity: String
    lateinit var prediction: String

    companion object {
        /**
         * Keeps the side in the "type" argument, which Android restores when it re-creates the
         * fragment; onCreateView reads it back into mType.
         */
        @JvmStatic
        fun newInstance(type: String): MyBidsPredictorPollFragmentNew {
            val args = Bundle()
            val fragment = MyBidsPredictorPollFragmentNew()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Non-null view of _binding, usable only after onCreateView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyBidsPredictorPollFragmentNewBinding.inflate(layoutInflater, container, false)
        val bundle = arguments
        // mType is null when the fragment was built without newInstance, and every later check
        // then treats it as the second side.
        mType = bundle?.getString("type")
        // Pull-to-refresh starts a fetch and stops the spinner at once instead of waiting for the
        // response.
        binding.swipeRefresh.setOnRefreshListener {
            getMarketDetailsAPI()
            binding.swipeRefresh.isRefreshing = false
        }
        // Spinner choice and the filter sheet both write mPosition and re-render the cached
        // response, so neither makes a request.
        binding.spinnerBidType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mPosition = position
                myBidAdapter.let {
                    if (mDataCopy != null) onNetworkSuccess(mDataCopy)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Passes the current position to the filter sheet; each callback sets 0 (all), 1 or 2 and
        // re-renders mDataCopy.
        binding.tvFilter.setOnClickListener {
            val filterFragment = MyBidFilterBottomFragment.newInstance(mPosition)
            filterFragment.setOnClicked(object : MyBidFilterBottomFragment.OnClicked {
                override fun onAllClicked() {
                    mPosition = 0
                    if (!this@MyBidsPredictorPollFragmentNew::myBidAdapter.isInitialized) return
                    if (mDataCopy != null) onNetworkSuccess(mDataCopy)
                }

                override fun onBuyOrderClicked() {
                    mPosition = 1
                    if (!this@MyBidsPredictorPollFragmentNew::myBidAdapter.isInitialized) return
                    if (mDataCopy != null) onNetworkSuccess(mDataCopy)
                }

                override fun onSellOrderClicked() {
                    mPosition = 2
                    if (!this@MyBidsPredictorPollFragmentNew::myBidAdapter.isInitialized) return
                    if (mDataCopy != null) onNetworkSuccess(mDataCopy)
                }


            })
            filterFragment.show(childFragmentManager, null)
        }
        return binding.root
    }


    /**
     * Filter index: 0 shows every bid, 1 bids with bidType 0, and any other value bids with
     * bidType 1.
     */
    private var mPosition = 0

    /**
     * Stops further polling while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        _timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A cancelled Timer cannot schedule new tasks, so a fresh one is created on every resume.
        if (this::_timer.isInitialized) _timer.cancel()
        _timer = Timer()
        // Runs at once and then every 5000 ms; the TimerTask runs on the Timer's own thread, so
        // the fetch, which touches views and LiveData, goes through runOnMain.
        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnMain { getMarketDetailsAPI() }
            }
        }, 0, 5000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only tv_more_option has a branch in onClick, so a click on tvPortfolioOptions reaches
        // onClick and does nothing there.
        registerOnClickListener(
            this,
            binding.tvPortfolioOptions,
            binding.tvMoreOption

        )

        // The three order flags are read once per view creation, not on each poll.
        mSellOrderStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.place_sellOrder.toString())
        mCancellSellOrderStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.cancel_sellorder.toString())
        mCancelBuyOrderStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.cancel_buyorder.toString())
        // The host must be PredictorStatsFantasyGraphDeatilsActivity with a non-null mPollType;
        // otherwise the cast or the !! throws.
        type = (activity as PredictorStatsFantasyGraphDeatilsActivity).mPollType!!
        // The view model must exist before any fetch; onResume, which starts polling, runs after
        // this method.
        initializedViewModel()
        mMarketID = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketId
        mMarketCode = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketCode
        // Registers this instance in the host's slot for its side, so the host can reach both
        // sides' fragments.
        if (mType != null && mType == "1") {
            if (activity is PredictorStatsFantasyGraphDeatilsActivity) {
                (activity as PredictorStatsFantasyGraphDeatilsActivity).fragment1 = this@MyBidsPredictorPollFragmentNew
            }
        } else {
            if (activity is PredictorStatsFantasyGraphDeatilsActivity) {
                (activity as PredictorStatsFantasyGraphDeatilsActivity).fragment2 = this@MyBidsPredictorPollFragmentNew
            }
        }
        // The adapter is created last; onResume follows onViewCreated, so the first poll finds it
        // ready.
        setRecyclerView()
    }

    /**
     * The adapter gets the activity and this fragment here; setData later receives the fragment
     * again, with the list and market.
     */
    private fun setRecyclerView() {
        myBidAdapter = MyBidAdapter()
        myBidAdapter.setup(activity as AppCompatActivity, this)
        binding.rvMyBids.adapter = myBidAdapter
    }

    /**
     * Scoped to this fragment, so each side's fragment has its own LivePollViewModel.
     */
    private fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    /**
     * Requests the current user's bids for the market and observes the returned LiveData with this
     * fragment as owner. The Timer calls it every five seconds; pull-to-refresh, the sell sheets
     * and the cancel success path call it too.
     */
    @SuppressLint("SetTextI18n")
    fun getMarketDetailsAPI() {
        // the market code is only sent when no market id is known
        if (!mMarketID.isNullOrEmpty()) mMarketCode = ""

        // Null id, code and type are sent as empty strings, and a null sport type as 0.
        val liveData = livePollViewModel.getMyBidDetails(
            mMarketID ?: "",
            mMarketCode ?: "",
            mType ?: "",
            requireContext(),
            (activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType ?: 0
        )
        // When getMyBidDetails returns null, nothing is observed and no response arrives.
        liveData?.observeData(this) { response ->
            hideProgress()
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // The response is cached for filter re-renders, and its market id is kept, so
                    // later polls send the id and clear the code.
                    mDataCopy = response.data
                    mMarketID = response.data?.response?.market?.marketId
                    onNetworkSuccess(response.data)

                    // Each label is an option name followed by displayPrice times 10 as a percent;
                    // a displayPrice of 6.5 gives 65 to toDecimalString. first() and last() need a
                    // non-empty options list, and with a single option both labels show that
                    // option.
                    binding.tvFirstOption.text = "${response.data?.response?.market?.options?.let { it.first() }?.name} " +
                            "${response.data?.response?.market?.options?.let { it.first() }?.displayPrice?.times(
                                10
                            )?.toDecimalString()}%"
                    binding.tvSecondOption.text = "${response.data?.response?.market?.options?.let { it.last() }?.name} " +
                            "${response.data?.response?.market?.options?.let { it.last() }?.displayPrice?.times(
                                10)?.toDecimalString()}%"

                }
                Resource.Status.ERROR -> {
                    // The empty state and error message appear only when nothing is listed, so a
                    // failed poll leaves a list that is already shown untouched.
                    if (myBidAdapter.itemCount == 0) {
                        (response.data?.message ?: response.message)?.let {
                            DialogHelper.getInstance().showMessage(
                                activity,
                                false,
                                it
                            )
                        }
                        binding.layoutEmpty.visibility = View.VISIBLE
                        binding.rvMyBids.visibility = View.GONE
                        binding.tvMoreOption.visibility = View.GONE
                    }
                }
                Resource.Status.NOINTERNET -> {
                    // Shown on every poll that finds no connection, which with the timer can be
                    // every five seconds.
                    DialogHelper.getInstance().showNoInternetDialog(activity)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Renders one response: page state, header labels, host updates, the filtered list and,
     * through setTopSectionCommulativeData, the portfolio summary. It runs on each poll success
     * and on each filter change against the cached copy.
     */
    private fun onNetworkSuccess(mResponseBean: MyBidsDetailsResponseBean?) {
        AppUtils.printLog("ON NETWORK SUCCESS", " ${mResponseBean?.message}")
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        marketData = mResponseBean?.response?.market

        // Placing orders is hidden whenever the host's poll type is "1"; otherwise it shows only
        // while marketStatus is 1.
        if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mPollType.equals("1")) {
            binding.layoutPlaceOrder.visibility = View.GONE
        } else {
            if (marketData?.marketStatus == 1) {
                binding.layoutPlaceOrder.visibility = View.VISIBLE
            } else {
                binding.layoutPlaceOrder.visibility = View.GONE
            }
        }

        // For side "1" the label names team A in fantasy-war markets, or else the host's
        // true/above option; other sides use team B or the false/below option.
        if (mType != null && mType == "1") {
            if (marketData?.isFantasyWar.equals("1")) {
                binding.tvAllOrders.text = getString(R.string.all_order_on_xx).replace("XX", getString(R.string.teama))
            } else {
                binding.tvAllOrders.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionTrueORAbove
                )
            }
        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                binding.tvAllOrders.text = getString(R.string.all_order_on_xx).replace("XX", getString(R.string.teamb))
            } else {
                binding.tvAllOrders.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionFalseORBelow
                )
            }
        }

        // On every render the host receives the option list, the total bid count and the market
        // status, which falls back to 0 when unknown.
        if (activity is PredictorStatsFantasyGraphDeatilsActivity) {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).updateTotalBidCountFromMyBidPage(
                marketData?.options,
                marketData?.totalBids
            )
            (activity as PredictorStatsFantasyGraphDeatilsActivity).optionButtonVisibleGoneUsingMarketStatus(
                marketData?.marketStatus ?: 0
            )

            // Sport type 2 uses the kabaddi score when present; sport type 1 needs liveScore with
            // at least one innings; every other case hides the scoreboard.
            if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 2) {
                if (mResponseBean?.response?.kb_live_score != null) {

                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScoreKabaddi(
                        mResponseBean?.response?.kb_live_score,
                        mResponseBean.file_path.teamImages
                    )
                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 1) {
                if (mResponseBean?.response?.liveScore != null && mResponseBean.response?.liveScore?.match_innings != null &&
                    mResponseBean.response!!.liveScore!!.match_innings!!.size > 0
                ) {
                    // last_18_balls is parsed only when present; otherwise the scoreboard gets a
                    // null ScorePrentBean.
                    val scorePrentBean: ScorePrentBean? = if (mResponseBean.response?.liveScore?.last_18_balls != null) {
                        ScorePrentBean.fromJson(mResponseBean.response!!.liveScore!!.last_18_balls!!)
                    } else {
                        null
                    }
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScore(
                        mResponseBean.response!!.liveScore!!.match_innings!!,
                        mResponseBean.response?.liveScore?.team_a_flag ?: "",
                        mResponseBean.response?.liveScore?.team_b_flag ?: "",
                        mResponseBean.response?.liveScore?.team_a_short_name,
                        mResponseBean.response?.liveScore?.team_b_short_name!!,
                        scorePrentBean,
                        mResponseBean.response?.market?.matches?.get(0)?.matchKey,
                        mResponseBean.file_path.teamImages,
                        mResponseBean.response?.liveScore?.match_status
                    )
                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else {
                (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
            }
        }

        // With no bids at all, the bids area, filter and portfolio are hidden and
        // setTopSectionCommulativeData is skipped, so counts and flags keep their values from the
        // last non-empty render.
        if (mResponseBean?.response?.dataForMyBids == null ||
            mResponseBean.response!!.dataForMyBids!!.isEmpty()
        ) {
            binding.layoutPlaceholder.visibility = View.GONE
            binding.tvFilter.visibility = View.GONE
            binding.layoutBidsHeader.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvMyBids.visibility = View.GONE
            binding.tvMoreOption.visibility = View.GONE
            binding.layoutPortfolio.visibility = View.GONE
            binding.tvPortfolioOptions.visibility = View.GONE
        } else {
            // The sell and cancel flags are cleared here because setTopSectionCommulativeData only
            // ever sets them to true.
            isNeedToCancellVisible = false
            isNeedToSellVisible = false
            setTopSectionCommulativeData(
                mResponseBean.response!!.dataForMyBids!!,
                mResponseBean.response?.market,
                mResponseBean.response?.exitedPortfolio
            )

            binding.layoutPlaceholder.visibility = View.GONE
            binding.tvFilter.visibility = View.VISIBLE
            binding.layoutBidsHeader.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE

            // Example: mPosition 1 with bids of types 0, 1 and 0 passes the two type-0 bids; the
            // portfolio summary above always uses the unfiltered list.
            val bidList = if (mPosition == 0) {
                mResponseBean.response?.dataForMyBids
            } else if (mPosition == 1) // buy order
                mResponseBean.response?.dataForMyBids?.filter { bid -> bid.bidType == 0 } as ArrayList<DataForMyBid>
            else  // sell order
                mResponseBean.response?.dataForMyBids?.filter { bid -> bid.bidType == 1 } as ArrayList<DataForMyBid>

            myBidAdapter.setData(
                this@MyBidsPredictorPollFragmentNew,
                bidList,

                mResponseBean.response?.market
            )


            // itemCount can be zero after filtering even though the response had bids; the filter
            // stays visible so the user can switch back.
            if (myBidAdapter.itemCount == 0) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.rvMyBids.visibility = View.GONE
                binding.tvMoreOption.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvMyBids.visibility = View.VISIBLE
                binding.tvMoreOption.visibility = View.VISIBLE
            }
            // marketStatus 4 overrides the visibility set above: it shows the closed layout and
            // hides the header and portfolio.
            if (mResponseBean.response?.market != null && mResponseBean.response?.market?.marketStatus == 4) {
                binding.layoutMarketClosed.visibility = View.VISIBLE
                binding.layoutBidsHeader.visibility = View.GONE
                binding.layoutPortfolio.visibility = View.GONE
            }
        }
    }

    /**
     * Sums the portfolio over every bid and writes the investment, current value and returns
     * labels. With marketStatus 3, returns come from market.answer, rakes and fees; any other
     * status values holdings at the current option price.
     */
    @SuppressLint("SetTextI18n")
    private fun setTopSectionCommulativeData(
        dataForMyBids: List<DataForMyBid>,
        market: Market?, exitedPortfolio: ExitedPortfolioDetail?
    ) {
        // Reached only with a non-empty list from onNetworkSuccess; an empty list would hide the
        // portfolio and stop.
        if (dataForMyBids.isEmpty()) {
            binding.tvPortfolioOptions.visibility = View.GONE
            binding.layoutPortfolio.visibility = View.GONE
            return
        }
        // Reset before summing, so each render starts from zero instead of adding to the last
        // poll's totals.
        investmentForBuyBid = 0.0f
        finalAmountSoldAt = 0.0f
        binding.layoutPortfolio.visibility = View.VISIBLE

        // Status 3 hides the options button and disables the exit row.
        if (marketData?.marketStatus == 3) {
            isNeedToExitPortfolioVisible = false
            binding.tvPortfolioOptions.visibility = View.GONE
            binding.tvPortfolioTitle.text = getString(R.string.your_portfolio)
            if (mType != null && mType == "1") {
                if (market?.isFantasyWar.equals("1")) {
                    binding.tvPortfolioStatus.text =
                        getString(R.string.status_on_xx_your).replace("XX", getString(R.string.teama))
                } else {
                    binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                        "XX",
                        (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionTrueORAbove
                    )
                }
            } else {
                if (market?.isFantasyWar.equals("1")) {
                    binding.tvPortfolioStatus.text =
                        getString(R.string.status_on_xx_your).replace("XX", getString(R.string.teamb))
                } else {
                    binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                        "XX",
                        (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionFalseORBelow
                    )
                }
            }
            binding.layoutCurrentValue.visibility = View.GONE
            binding.tvReturnsLabel.text = getString(R.string.returns)

            // Despite its name, this holds the investment shown in tvInvestment on this path;
            // profit collects each bid's return.
            var avgSellPrice: Float? = 0f
            var profit = 0.0f
            dataForMyBids.forEach {
                if (it.bidType == 0) {
                    // totalBidCount minus the cancelled and still-open counts is the matched
                    // count; 10 total, 2 cancelled and 3 open give 5.
                    val currentBidCount = it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                    avgSellPrice = avgSellPrice?.plus(currentBidCount.times(it.bidAmount))

                    // A bid wins when market.answer equals its optionId; with a null answer, no
                    // bid wins.
                    val isWinner = market != null && market.answer != null && market.answer == it.optionId
                    var exitReturn: Float? = null
                    // A winning buy bid gains (marketPrice - bidAmount) per matched bid, less rake
                    // and platform fees. Old model example: marketPrice 10, bidAmount 6, 5 matched
                    // and rakePercent 10 give a gain of 20 and a rake of 2, so the return is 18
                    // minus the fee from calculatePlateformFeesAndSamePriceExit.
                    if (isWinner) {
                        val marketPrice: Float? = if (market != null && market.marketPrice != null) {
                            (market.marketPrice!! - it.bidAmount).times(currentBidCount)
                        } else {
                            null
                        }
                        // New model: the rake is commissionPercentBuyOrder percent of marketPrice
                        // times the matched count, so 5 bids at 10 with 2 percent give 1. Old
                        // model: rakePercent percent of the gain, with
                        // DefaultValues.PRED_COMMISSION used as it is when the market has no
                        // rakePercent.
                        val rake: Float? = if (market!!.isNewCommissionModelEnabled == 1) {
                            val commission = it.commissionPercentBuyOrder / 100
                            market.marketPrice?.times(currentBidCount)?.times(commission)
                        } else {
                            val rakePercent: Float =
                                if (market.rakePercent != null) market.rakePercent!! / 100 else DefaultValues.PRED_COMMISSION.toFloat()
                            ((if (market.marketPrice != null) market.marketPrice!! - it.bidAmount else null)?.times(
                                currentBidCount
                            ))?.times(rakePercent)
                        }
                        var rakeWithPlateformFees: Float? = null
                        if (rake != null) {
                            // The fee helper receives the rake, the market price as Int, the
                            // matched count and market.feePercent, and its result is added to the
                            // rake.
                            rakeWithPlateformFees =
                                rake + calculatePlateformFeesAndSamePriceExit(rake,
                                    market.marketPrice?.toInt()!!, currentBidCount, market.feePercent)
                        }
                        exitReturn = marketPrice?.minus(rakeWithPlateformFees!!)
                    } else {
                        // A losing buy bid returns minus what was paid; 5 matched at 6 gives -30.
                        exitReturn = currentBidCount.times(it.bidAmount).times(-1)
                    }
                    profit += exitReturn!!
                }

                else{
                    // For a sell bid, currentBidCount is again the matched count and
                    // cancelledBidCount is the number not cancelled; 10 total, 2 cancelled and 3
                    // open give 5 and 8.
                    val currentBidCount = it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                    val cancelledBidCount = it.totalBidCount - it.cancelledBidCount
                    // Investment adds every non-cancelled sell bid at avgSellPricePerBid; 8 bids
                    // at 4 add 32.
                    avgSellPrice = avgSellPrice?.plus(cancelledBidCount.times(it.avgSellPricePerBid))
                    // investmentForBuyBid and finalAmountSoldAt grow only here, from matched sell
                    // bids.
                    investmentForBuyBid += currentBidCount.times(it.avgSellPricePerBid)
                    finalAmountSoldAt += currentBidCount.times((market!!.marketPrice!! - it.bidAmount))
                    var soldPrice: Float? = 0.0f
                    val quantity : Int= currentBidCount
                    val marketPrice = (market.marketPrice)
                    val sellingPrice = (it.bidAmount)
                    // This local shadows the outer avgSellPrice total for the rest of the block;
                    // it holds the bid's own avgSellPricePerBid.
                    val avgSellPrice = (it.avgSellPricePerBid)
                    val marketPriceCheck = if(market != null && marketPrice != null) marketPrice - sellingPrice - avgSellPrice else null
                    // profitAmount is (marketPrice - bidAmount - avgSellPricePerBid) per matched
                    // bid, so 10, 3 and 4 with 2 matched give 6; it is null when the market price
                    // is unknown.
                    val profitAmount = if (marketPriceCheck != null) marketPriceCheck*quantity else null

                    // soldPrice is the commission on this sell bid and is subtracted from
                    // profitAmount below.
                    if (market != null && market.isNewCommissionModelEnabled == 1) {
                        val commission = it.commissionPercentSellOrder / 100
                        // New model: the bid's own marketPrice picks the base. If
                        // avgSellPricePerBid equals it.marketPrice - bidAmount, the base is avg
                        // times count; if larger, (bidAmount - market price) times count;
                        // otherwise (market price - bidAmount) times count.
                        var sellingPriceAllOrder: Float?
                        if (it.avgSellPricePerBid == (it.marketPrice - it.bidAmount)) {
                            sellingPriceAllOrder = it.avgSellPricePerBid * currentBidCount
                        } else if (it.avgSellPricePerBid >= (it.marketPrice - it.bidAmount)) {
                            sellingPriceAllOrder =
                                if (market.marketPrice != null) (it.bidAmount - market.marketPrice!!) * currentBidCount else null
                        } else {
                            val bidAmount =
                                if (market.marketPrice != null) market.marketPrice!! - it.bidAmount else null
                            sellingPriceAllOrder = if (bidAmount != null) bidAmount * currentBidCount else null
                        }

                        // A negative base gives no commission; otherwise the commission is
                        // commissionPercentSellOrder percent of the base, so 14 at 5 percent gives
                        // 0.7.
                        soldPrice = if (sellingPriceAllOrder!! >= 0) {
                            sellingPriceAllOrder.times(commission)
                        } else 0f

                    } else {
                        val rakePercent: Float =
                            if (market != null && market.rakePercent != null) market.rakePercent!! / 100 else DefaultValues.PRED_COMMISSION.toFloat()
                        // sellingPriceAllOrder1 repeats profitAmount's formula, and its sign picks
                        // the fee case below.
                        val sellingPriceAllOrder = if(market != null && marketPrice != null) marketPrice - sellingPrice - avgSellPrice else null
                        val sellingPriceAllOrder1 = if(sellingPriceAllOrder != null) sellingPriceAllOrder*quantity else null
                        // An exact zero is charged only the samePriceExit percent of (market price
                        // - bidAmount) times quantity, and only when that percent is above zero; a
                        // negative value leaves soldPrice at 0.
                        if (sellingPriceAllOrder1 == 0.0f) {
                            if (market?.feePercent != null) {
                                if (market.feePercent!!.samePriceExit > 0) {
                                    val sellingPriceAllOrder =
                                        if (market.marketPrice != null) quantity * (market.marketPrice!! - sellingPrice) else null
                                    soldPrice =
                                        if (sellingPriceAllOrder != null) sellingPriceAllOrder * (market.feePercent!!.samePriceExit / 100) else null
                                }
                            }
                        } else if (sellingPriceAllOrder1!! > 0) {
                            // Worked numbers: a gain of 6 at rakePercent 0.1 gives 0.6; with
                            // platformWinnings 20, (7 times 2 - 0.6) times 0.2 adds 2.68, so
                            // soldPrice is 3.28.
                            var soldP =   sellingPriceAllOrder1!! * rakePercent
                            // add the platform fee share of the remaining winnings
                            market!!.feePercent?.let { fee ->
                                soldP += (((market.marketPrice!! - sellingPrice)*quantity) - (sellingPriceAllOrder1 * rakePercent))* (fee.platformWinnings / 100)
                            }
                            soldPrice = soldP
                        }
                    }
                    // profitOrLoss is null when either part is unknown; in the example above, 6 -
                    // 3.28 gives 2.72.
                    val profitOrLoss: Float? = if (soldPrice != null && profitAmount != null) {
                        profitAmount - soldPrice
                    } else {
                        null
                    }

                    // cancelledSold covers the bid's still-open count (currentBidCount),
                    // separately from the matched part above.
                    var cancelledSold = 0.0f
                    val isWinner =
                        market != null && market.answer != null && market.answer == it.optionId
                    // When the answer is 3 or this option won, the open part counts as minus
                    // currentBidCount times avgSellPricePerBid; other losing cases credit it at
                    // market price less avgSellPricePerBid, less rake.
                    if (!isWinner) {
                        if (market!= null && market.answer != null && market.answer == 3) {
                            cancelledSold -= it.currentBidCount * it.avgSellPricePerBid
                        } else {
                            val count: Int = it.currentBidCount
                            // Example: market price 10, avgSellPricePerBid 4 and 3 open bids give
                            // 18 before rake.
                            val marketPrice: Float? = if (market != null && market.marketPrice != null) {
                                (market.marketPrice!! - it.avgSellPricePerBid).times(count)
                            } else {
                                null
                            }
                            // The new model takes commissionPercentBuyOrder percent of market
                            // price times count; the old model takes rakePercent of the gross and
                            // adds the helper's fee, called here with the bid's own marketPrice
                            // and currentBidCount.
                            val rake: Float? = if (market?.isNewCommissionModelEnabled == 1) {
                                val commission = it.commissionPercentBuyOrder / 100
                                market.marketPrice?.times(count)?.times(commission)
                            } else {
                                val rakePercent: Float =
                                    if (market?.rakePercent != null) market.rakePercent!! / 100 else DefaultValues.PRED_COMMISSION.toFloat()

                                val rakeTemp = ((market.marketPrice!! - it.avgSellPricePerBid).times(count))?.times(
                                    rakePercent
                                )
                                if (rakeTemp != null) {
                                    val marketPrice1 = it.marketPrice
                                    val currentBid = it.currentBidCount
                                    val plateFormFess: Float = calculatePlateformFeesAndSamePriceExit(
                                        rakeTemp, marketPrice1, currentBid, market.feePercent
                                    )
                                    rakeTemp + plateFormFess
                                } else {
                                    rakeTemp
                                }
                            }
                            // The rake is subtracted only when the gross is positive; a zero or
                            // negative gross passes through unchanged.
                            var rakeWithPlateformFees: Float? = marketPrice
                            if (marketPrice!! > 0) {
                                rakeWithPlateformFees = marketPrice - rake!!
                            }
                            cancelledSold = rakeWithPlateformFees!!
                        }
                    } else {
                        cancelledSold -= it.currentBidCount * it.avgSellPricePerBid
                    }

                    // Both parts of the sell bid join the buy-bid returns in one profit total.
                    profit += cancelledSold + profitOrLoss!!
                }
            }
            // toAmountString formats the total that follows the rupee sign.
            binding.tvInvestment.text = "₹${avgSellPrice?.toAmountString()}"

            // Zero shows no sign in color_black_vis, a positive value shows a plus in
            // six_run_color_vis2, and a negative value shows a minus with its absolute value in
            // wickt_color_vis2; this path sets no trend icon.
            if (profit == 0.0f) {
                binding.tvReturns.text = "₹${profit.toAmountString()}"
                binding.tvReturns.setTextColor(
                    binding.tvReturns.resources.getColor(
                        R.color.color_black_vis
                    )
                )
                binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else if (profit > 0) {
                binding.tvReturns.text = "+₹${profit.toAmountString()}"
                binding.tvReturns.setTextColor(
                    binding.tvReturns.resources.getColor(
                        R.color.six_run_color_vis2
                    )
                )
                binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvReturns.text = "-₹${(profit * -1).toAmountString()}"
                binding.tvReturns.setTextColor(
                    binding.tvReturns.resources.getColor(
                        R.color.wickt_color_vis2
                    )
                )
                binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        } else {
            // On the active path, the exit row is enabled only for an exited portfolio with
            // positive investment, and only then are its figures stored; otherwise the previously
            // stored figures remain.
            if ((exitedPortfolio?.investment ?: 0.0f) > 0.0f) {
                isNeedToExitPortfolioVisible = true
                portfolioInvestment = exitedPortfolio?.investment
                portfolioSoldAt = exitedPortfolio?.soldAt
                returnInExitedPoll = exitedPortfolio?.returns
            } else {
                isNeedToExitPortfolioVisible = false
            }
            binding.tvPortfolioOptions.visibility = View.VISIBLE
            binding.tvPortfolioTitle.text = getString(R.string.active_portfolio)

            if (mType != null && mType == "1") {
                if (market?.isFantasyWar.equals("1")) {
                    binding.tvPortfolioStatus.text =
                        getString(R.string.status_on_xx).replace("XX", getString(R.string.teama))
                } else {
                    binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                        "XX",
                        (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionTrueORAbove
                    )
                }
            } else {
                if (market?.isFantasyWar.equals("1")) {
                    binding.tvPortfolioStatus.text =
                        getString(R.string.status_on_xx).replace("XX", getString(R.string.teamb))
                } else {
                    binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                        "XX",
                        (activity as PredictorStatsFantasyGraphDeatilsActivity).mOptionFalseORBelow
                    )
                }
            }
            // The current value shows only on this path, and the returns label reads gains.
            binding.layoutCurrentValue.visibility = View.VISIBLE
            binding.tvReturnsLabel.text = getString(R.string.gains)

            // Reset here because the cancel dialog and the more-options sheet read these totals
            // after this render.
            var avgBuyPrice: Float? = 0.0f
            var curItemMarketPrice: Float? = 0.0f
            mTotPendingBid = 0
            mTotPendingBidAmount = 0.0f
            mTotMatchedTrades = 0
            dataForMyBids.forEach {
                // Buy bid example: 10 total, 2 cancelled, 3 open, bidAmount 5 and displayPrice 7.
                // Investment adds 8 times 5 = 40, matched is 5, current value adds 5 times 7 plus
                // 3 times 5 = 50, and the pending amount adds 15.
                if (it.bidType == 0) {
                    avgBuyPrice = avgBuyPrice?.plus(
                        (it.totalBidCount - it.cancelledBidCount).times(
                            it.bidAmount
                        )
                    )
                    var matched = it.totalBidCount - (it.currentBidCount + it.cancelledBidCount)
                    val pending: Int = it.currentBidCount
                    mTotMatchedTrades += matched
                    mTotPendingBid += pending
                    mTotPendingBidAmount += pending.toFloat() * it.bidAmount
                    // Side "1" uses the first option's displayPrice, and any other side, including
                    // a null mType, uses the second; toInt() needs a numeric mType, and two
                    // options must exist.
                    val currentPrice = if (mType != null && mType!!.toInt() == 1) market?.options?.get(0)?.displayPrice
                    else market?.options?.get(1)?.displayPrice
                    curItemMarketPrice =
                        curItemMarketPrice?.plus((matched * currentPrice!!) + (pending.toFloat() * it.bidAmount))
                    // A single matched bid enables sell-all, and a single pending bid enables
                    // cancel-all.
                    if (matched > 0) isNeedToSellVisible = true
                    if (pending > 0) isNeedToCancellVisible = true
                } else {
                    val currentBidCount = it.totalBidCount - (it.currentBidCount + it.cancelledBidCount)
                    val cancelledBidCount = it.totalBidCount - it.cancelledBidCount

                    // cancelledBidCount - currentBidCount equals the bid's open count, so a sell
                    // bid with 3 open at avgSellPricePerBid 4 and displayPrice 7 adds 12 to
                    // investment and 21 to current value.
                    avgBuyPrice = avgBuyPrice?.plus((cancelledBidCount - currentBidCount).times(it.avgSellPricePerBid))
                    investmentForBuyBid += currentBidCount.times(it.avgSellPricePerBid)
                    finalAmountSoldAt += currentBidCount.times((market!!.marketPrice!! - it.bidAmount))
                    val currentPrice = if (mType != null && mType!!.toInt() == 1) market?.options?.get(0)?.displayPrice
                    else market?.options?.get(1)?.displayPrice
                    curItemMarketPrice = curItemMarketPrice?.plus((cancelledBidCount - currentBidCount).times(currentPrice!!))
                }
            }
            binding.tvInvestment.text = "₹${avgBuyPrice?.toAmountString()}"
            binding.tvCurrentValue.text = "₹${curItemMarketPrice?.toAmountString()}"

            // Gains are the current value after roundValue minus the investment; with a current
            // value of 50 against 40, the positive branch shows ic_gains_green at the end of the
            // text.
            val profit = curItemMarketPrice?.roundValue()?.minus(avgBuyPrice!!)
            if (profit != null) {
                if (profit > 0) {
                    binding.tvReturns.text = "+₹${profit.toAmountString()}"
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(
                            R.color.six_run_color_vis2
                        )
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_gains_green,
                        0
                    )
                } else if (profit == 0.0f) {
                    binding.tvReturns.text = "₹${profit.toAmountString()}"
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(
                            R.color.color_black_vis
                        )
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                } else {
                    // Negative gains show the absolute value after a minus sign, with the red
                    // icon.
                    binding.tvReturns.text = "-₹${(profit * -1).toAmountString()}"
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(
                            R.color.wickt_color_vis2
                        )
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_gains_red,
                        0
                    )
                }
            }
        }
    }
    // for pending bids
    private fun showBottomSheetDialogCancelBid(context: Context) {
        // A centred Dialog rather than a bottom sheet; back and outside touches cannot dismiss it,
        // so only the two buttons close it.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_dialog_cancell_bid)
        dialog.setCancelable(false)

        val lWindowParams = WindowManager.LayoutParams()
        lWindowParams.copyFrom(dialog.window!!.attributes)
        lWindowParams.gravity = Gravity.CENTER
        // The width is the screen width minus d_30dp, which leaves a margin around the dialog.
        val dialogWidth: Int =
            (context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.d_30dp)).toInt()
        lWindowParams.width = dialogWidth
        dialog.window!!.attributes = lWindowParams

        val tvTotalPendingBids = dialog.findViewById<TextView>(R.id.tv_no_of_pending_bids)
        val tvBuyingPrice = dialog.findViewById<TextView>(R.id.tv_buying_price)
        val tvRefundAmount = dialog.findViewById<TextView>(R.id.tv_refund_amount)
        val sub_title = dialog.findViewById<TextView>(R.id.tv_sub_title)

        // The subtitle names team A or agree for side "1", and team B or disagree otherwise.
        if (mType.equals("1")) {
            if (marketData?.isFantasyWar.equals("1")) {
                sub_title.text = getString(R.string.on_teama)
            } else {
                sub_title.text = getString(R.string.on_agree)
            }
        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                sub_title.text = getString(R.string.on_teamb)
            } else {
                sub_title.text = getString(R.string.on_disagree)
            }
        }
        tvBuyingPrice.visibility = View.GONE
        // The count and refund come from the last active-portfolio render, not from a fresh
        // request.
        tvTotalPendingBids.text = "$mTotPendingBid"
        tvRefundAmount.text = "₹${mTotPendingBidAmount.toDecimalString()}"
        dialog.findViewById<View>(R.id.btn_yes).setOnClickListener { v: View? ->
            preventDouble {
                cancelAllPendingBidAP()
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.btn_no)
            .setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }

    // for more options
    private fun showBottomSheetMoreOption(context: Context) {
        // Inflated with a null parent because BottomSheetDialog provides its own container; the
        // context must be an Activity for the cast.
        val view: View = (context as Activity).layoutInflater.inflate(R.layout.bottom_fragment_more_option_fragment, null)
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)

        val lWindowParams = WindowManager.LayoutParams()
        lWindowParams.copyFrom(dialog.window!!.attributes)
        lWindowParams.gravity = Gravity.CENTER

        dialog.window!!.attributes = lWindowParams

        val rlCancelAll = dialog.findViewById<RelativeLayout>(R.id.rl_cancell_all)!!
        val rlSellAll = dialog.findViewById<RelativeLayout>(R.id.rl_sell_all)!!
        val rlExitPort = dialog.findViewById<RelativeLayout>(R.id.rl_exit_port)!!
        val tvCancelInfo = dialog.findViewById<AppCompatTextView>(R.id.tv_cancel_all)!!
        val tvSellInfo = dialog.findViewById<AppCompatTextView>(R.id.tv_sell_all)!!
        val tvExitInfo = dialog.findViewById<AppCompatTextView>(R.id.tv_exited)!!
        // The exit label names team A or B in fantasy-war markets, and otherwise the first option
        // for side "1" and the last for other sides; that option name must be non-null.
        if (mType != null && mType == "1") {
            if (marketData?.isFantasyWar.equals("1")) {
                tvExitInfo.text = getString(R.string.view_existed_portpolio_xx).replace("XX", getString(R.string.teama))
            } else {
                tvExitInfo.text = getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    marketData?.options?.let { it.first() }?.name!!
                )
            }
        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                tvExitInfo.text = getString(R.string.view_existed_portpolio_xx).replace("XX", getString(R.string.teamb))
            } else {
                tvExitInfo.text = getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    marketData?.options?.let { it.last() }?.name!!
                )
            }
        }

        // Tapping the enabled exit row logs the view, opens ExitPortFolioBottomFragment with the
        // stored figures (0 when unset) and closes this sheet; a disabled row is dimmed to half
        // alpha and has no listener.
        if (isNeedToExitPortfolioVisible) {
            rlExitPort.alpha = 1f
            rlExitPort.setOnClickListener {
                var matchName = ""
                if (marketData?.matches != null && marketData?.matches?.isNotEmpty() == true) {
                    matchName = marketData?.matches?.get(0)?.matchName ?: ""
                }
                // Analytics receives "Yes Tab" for side "1" and "No Tab" for any other side.
                val game = if (mType != null && mType == "1") "Yes Tab" else "No Tab"
                val predictionName = marketData?.question
                val marketId = marketData?.marketId
                Analytics.logViewExitedPortfolio(game, predictionName, marketId, matchName)
                val rakePercentage: Float = marketData?.rakePercent ?: DefaultValues.PRED_COMMISSION.toFloat()
                ExitPortFolioBottomFragment.newInstance(
                    mType,
                    portfolioSoldAt ?: 0.0f,
                    portfolioInvestment ?: 0.0f,
                    returnInExitedPoll ?: 0.0f,
                    marketData?.isFantasyWar ?: "0"
                ).show(childFragmentManager, null)
                dialog.dismiss()
            }
        } else {
            rlExitPort.alpha = 0.5f
            rlExitPort.setOnClickListener(null)
        }
        // Cancel-all and sell-all work only while marketStatus is 1. A row is removed when its
        // preference flag is not "1", and dimmed when there is nothing to cancel or sell.
        if (marketData?.marketStatus == 1) {
            if (mCancelBuyOrderStatus.contentEquals("1")) {
                if (isNeedToCancellVisible) {
                    rlCancelAll.alpha = 1f
                    rlCancelAll.setOnClickListener {
                        showBottomSheetDialogCancelBid(requireContext())
                        dialog.dismiss()
                    }
                    // Example: with 3 pending bids, XX becomes "(3 " plus the trades string plus
                    // ")".
                    tvCancelInfo.text = getString(R.string.cancel_pending_bids_xx)
                        .replace("XX", "($mTotPendingBid ${getString(R.string.trades)})")
                } else {
                    rlCancelAll.alpha = 0.5f
                    rlCancelAll.setOnClickListener(null)
                    tvCancelInfo.text = getString(R.string.cancel_pending_bids_xx)
                        .replace("XX", "(0 ${getString(R.string.trades)})")
                }
            } else {
                rlCancelAll.visibility = View.GONE
            }
            if (mSellOrderStatus.contentEquals("1")) {
                if (isNeedToSellVisible) {
                    rlSellAll.alpha = 1f
                    rlSellAll.setOnClickListener {
                        // The host's poll type picks the sheet. Both sheets get the market, side,
                        // prices and mTotPendingBid, and the New variant also gets
                        // availableBidsQty; both refresh this list through setOnClicked.
                        if (type == "1") {
                            SellOrderBottomFragment.newInstance(
                                mMarketID, 0, "", "",
                                "1", 0, 0f, 0f, 0f, 0f, 0f, mTotPendingBid,
                                mType, marketData?.marketPrice,
                                marketData?.inputPriceInterval,
                                marketData?.question
                            ).apply {
                                setOnClicked { getMarketDetailsAPI() }
                            }
                                .show(parentFragmentManager, null)
                        } else {
                            SellOrderBottomFragmentNew.newInstance(
                                mMarketID, 0, "", "",
                                "1", 0, 0f, 0f, 0f, 0f, 0f, mTotPendingBid,
                                mType, marketData?.marketPrice,
                                marketData?.inputPriceInterval,
                                marketData?.question,
                                marketData?.availableBidsQty
                            ).apply {
                                setOnClicked { getMarketDetailsAPI() }
                            }
                                .show(parentFragmentManager, null)
                        }
                        dialog.dismiss()
                    }
                    tvSellInfo.text = getString(R.string.sell_all_matched_trads_xx)
                        .replace("XX", "($mTotMatchedTrades ${getString(R.string.trades)})")
                } else {
                    rlSellAll.alpha = 0.5f
                    rlSellAll.setOnClickListener(null)
                    tvSellInfo.text = getString(R.string.sell_all_matched_trads_xx)
                        .replace("XX", "(0 ${getString(R.string.trades)})")
                }
            } else {
                rlSellAll.visibility = View.GONE
            }
        } else {
            // Outside status 1, both rows stay visible but dimmed with XX removed, regardless of
            // the preference flags.
            rlSellAll.alpha = 0.5f
            rlSellAll.setOnClickListener(null)
            tvSellInfo.text =
                getString(R.string.sell_all_matched_trads_xx).replace("XX", "")
            rlCancelAll.alpha = 0.5f
            rlCancelAll.setOnClickListener(null)
            tvCancelInfo.text =
                getString(R.string.cancel_pending_bids_xx).replace("XX", "")
        }
        dialog.show()
    }

    //  API call for cancel all pending bids
    fun cancelAllPendingBidAP() {
        // The observer hides this progress bar on any response.
        showProgress()
        // The request carries the market id and the side; mType must be numeric for toInt().
        val data = livePollViewModel.cancelPendingBids(
            RequestCancelBid(
                "", marketData?.marketId,
                1, mType?.toInt(), 0
            ), requireContext()
        )
        data?.observeData(this) { response ->
            hideProgress()
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    var matchName = ""
                    if (marketData?.matches != null && marketData?.matches?.isNotEmpty() == true) {
                        matchName = marketData?.matches?.get(0)?.matchName ?: ""
                    }
                    // The logged quantity and amount are the totals from the last render, read
                    // before the refresh below replaces them.
                    val quantity = "$mTotPendingBid"
                    val amount = "$mTotPendingBidAmount"
                    val predictionName = marketData?.question
                    val marketId = marketData?.marketId
                    Analytics.logCancelPendingBids(quantity, amount, predictionName, marketId)
                    // The OK dialog reports back through onButtonClick, which does nothing here.
                    DialogHelper.getInstance().createOkDialog(
                        requireContext(),
                        "Contest Cancelled",
                        "You have successfully cancelled the contest", 1,
                        this@MyBidsPredictorPollFragmentNew as OnOkButtonClickListener
                    ).show()
                    // Handler() binds to the calling thread's looper, which is main for LiveData
                    // observers. The list is fetched again 500 ms after the success dialog opens,
                    // if the fragment is still attached then.
                    Handler().postDelayed({ if (isAdded) getMarketDetailsAPI() }, 500)
                }
                Resource.Status.ERROR -> {
                    // Errors fall back to some_thing_went_wrong when the response has no message;
                    // unlike the poll, this path does not read a message inside response.data.
                    if (response.message.isNullOrEmpty()) {
                        DialogHelper.getInstance().showMessage(
                            requireContext(),
                            false,
                            resources.getString(R.string.some_thing_went_wrong)
                        )
                    } else {
                        DialogHelper.getInstance().showMessage(requireContext(), false , response.message)
                    }
                }
                Resource.Status.NOINTERNET -> {
                    DialogHelper.getInstance().showNoInternetDialog(requireContext())
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows a tooltip below the given view, with the message in tv_tooltip_message; it closes on
     * outside touches but not on touches inside it.
     */
    fun showToolTip(message: String, tv: View) {
        val builder = SimpleTooltip.Builder(context)
            .anchorView(tv)
            .gravity(Gravity.BOTTOM)
            .dismissOnOutsideTouch(true)
            .arrowWidth(25f)
            .arrowHeight(30f)
        builder
            .backgroundColor(requireContext().resources.getColor(R.color.color_black_vis))
            .showArrow(true)
            .dismissOnInsideTouch(false)
            .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
            .text(message)
            .build()
            .show()
    }

    /**
     * Dismisses the tooltip from a new thread by posting back to the UI thread; when the fragment
     * has no activity, nothing happens.
     */
    private fun hide(tooltip: SimpleTooltip) {
        object : Thread() {
            override fun run() {
                activity?.runOnUiThread { tooltip.dismiss() }
            }
        }.start()
    }

    /**
     * Only tv_more_option is handled; it opens the more-options sheet, built from the flags and
     * totals of the last render.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_more_option -> showBottomSheetMoreOption(requireContext()) //BottomSheet For other option
        }
    }

    /**
     * Nothing to do on OK; the cancel success path has already scheduled the list refresh.
     */
    override fun onButtonClick() {

    }

    /**
     * Called for every poll and cancel response.
     */
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }


    /**
     * finalAmountSoldAt is reset to zero and re-summed at the next portfolio render, so a value
     * set here lasts only until then.
     */
    fun getFinalAmountSoldAt(): Float {
        return finalAmountSoldAt
    }

    fun setFinalAmountSoldAt(finalAmountSoldAt: Float) {
        this.finalAmountSoldAt = finalAmountSoldAt
    }

    /**
     * investmentForBuyBid follows the same rule: the next portfolio render resets and re-sums it.
     */
    fun getInvestmentForBuyBid(): Float {
        return investmentForBuyBid
    }

    fun setInvestmentForBuyBid(investmentForBuyBid: Float) {
        this.investmentForBuyBid = investmentForBuyBid
    }

    /**
     * The preference flags are loaded once in onViewCreated; setting them changes which rows the
     * next more-options sheet shows.
     */
    fun getMCancelBuyOrderStatus(): String? {
        return mCancelBuyOrderStatus
    }

    fun setMCancelBuyOrderStatus(mCancelBuyOrderStatus: String?) {
        this.mCancelBuyOrderStatus = mCancelBuyOrderStatus
    }

    fun getMCancellSellOrderStatus(): String? {
        return mCancellSellOrderStatus
    }

    fun setMCancellSellOrderStatus(mCancellSellOrderStatus: String?) {
        this.mCancellSellOrderStatus = mCancellSellOrderStatus
    }

    fun getMSellOrderStatus(): String? {
        return mSellOrderStatus
    }

    fun setMSellOrderStatus(mSellOrderStatus: String?) {
        this.mSellOrderStatus = mSellOrderStatus
    }

    /**
     * Matched and pending totals are recomputed only on the active path; a value set here survives
     * renders on the marketStatus 3 path or with an empty list.
     */
    fun getMTotMatchedTrades(): Int {
        return mTotMatchedTrades
    }

    fun setMTotMatchedTrades(mTotMatchedTrades: Int) {
        this.mTotMatchedTrades = mTotMatchedTrades
    }

    fun getMTotPendingBid(): Int {
        return mTotPendingBid
    }

    fun setMTotPendingBid(mTotPendingBid: Int) {
        this.mTotPendingBid = mTotPendingBid
    }

    /**
     * The pending amount is also the refund shown in the cancel dialog and the amount logged after
     * a successful cancel.
     */
    fun getMTotPendingBidAmount(): Float {
        return mTotPendingBidAmount
    }

    fun setMTotPendingBidAmount(mTotPendingBidAmount: Float) {
        this.mTotPendingBidAmount = mTotPendingBidAmount
    }

    /**
     * mType controls which side every later render, label and cancel request uses.
     */
    fun getMType(): String? {
        return mType
    }

    fun setMType(mType: String?) {
        this.mType = mType
    }

    /**
     * Every render replaces marketData, setting it to null when the response has no market.
     */
    fun getMarketData(): Market? {
        return marketData
    }

    fun setMarketData(marketData: Market?) {
        this.marketData = marketData
    }

    /**
     * The portfolio figures are replaced only when a render finds an exited portfolio with
     * positive investment.
     */
    fun getPortfolioInvestment(): Float? {
        return portfolioInvestment
    }

    fun setPortfolioInvestment(portfolioInvestment: Float?) {
        this.portfolioInvestment = portfolioInvestment
    }

    fun getPortfolioSoldAt(): Float? {
        return portfolioSoldAt
    }

    fun setPortfolioSoldAt(portfolioSoldAt: Float?) {
        this.portfolioSoldAt = portfolioSoldAt
    }

    fun getReturnInExitedPoll(): Float? {
        return returnInExitedPoll
    }

    fun setReturnInExitedPoll(returnInExitedPoll: Float?) {
        this.returnInExitedPoll = returnInExitedPoll
    }
}
