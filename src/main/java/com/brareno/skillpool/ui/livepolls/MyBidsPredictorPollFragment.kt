/*
 * Shows the user's bids on one option of a market, chosen by the type argument, and keeps them
 * fresh by polling the bid details every 5000 ms while the fragment is resumed. onResume starts a
 * Timer whose task moves to the main thread and calls getMarketDetailsAPI. A successful response
 * is cached in mDataCopy and handed to onNetworkSuccess, which sets headings, feeds the host
 * activity's scoreboard, filters the list and calls setTopSectionCommulativeData for investment,
 * value and gains. That pass also fills the pending and matched totals and enable flags that the
 * more-options sheet, cancel dialog and sell sheet read later, so those screens reflect the last
 * rendered response.
 */
package com.brareno.skillpool.ui.livepolls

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
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.model.DataForMyBid
import com.brareno.skillpool.model.ExitedPortfolioDetail
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.MyBidsDetailsResponseBean
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.ui.bottomsheets.ExitPortFolioBottomFragment
import com.brareno.skillpool.ui.bottomsheets.MyBidFilterBottomFragment
import com.brareno.skillpool.ui.bottomsheets.SellOrderBottomFragmentNew
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.formatDecimal
import com.brareno.skillpool.observeData
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import com.brareno.skillpool.runOnMainThread
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.DefaultValues
import analytics.Analytics
import app.util.AppUtils
import com.brareno.skillpool.ui.adapter.MyBidAdapter
import app.ui.binding.MyBidsPredictorPollBinding

import java.util.Timer
import java.util.TimerTask

/**
 * Handles the more-options button through View.OnClickListener and acts as the OK listener passed
 * to the alert after cancelling; it must be hosted by PredictorPollMyBidsGraphDeatilsActivityNew,
 * since onViewCreated casts the activity to it without a check.
 */
class MyBidsPredictorPollFragment : Fragment(), View.OnClickListener, OnOkButtonClickListener {

    /**
     * Set to true during a render when any bidType 0 entry has matched trades; onNetworkSuccess
     * resets it to false first, and it decides whether the sell-all row is tappable.
     */
    private var isNeedToSellVisible: Boolean = false
    /**
     * True only when, outside market status 3, the exited portfolio reports an investment above
     * zero; enables the exit row of the more-options sheet.
     */
    private var isNeedToExitPortfolioVisible: Boolean = false
    /**
     * Sum of matched trades over bidType 0 entries, recomputed from zero on each non-status-3
     * render and shown in the sell-all label.
     */
    var mTotMatchedTrades: Int = 0
    /**
     * Sum of currentBidCount times bidAmount over bidType 0 entries; shown as the refund in the
     * cancel dialog and sent to analytics after cancelling.
     */
    var mTotPendingBidAmount: Float = 0f
    /**
     * Count of pending bids over bidType 0 entries, shown in the cancel label and dialog and
     * passed to the sell sheet.
     */
    var mTotPendingBid: Int = 0
    /**
     * Reset before each render and set when any bidType 0 entry still has pending bids; decides
     * whether the cancel-all row is tappable.
     */
    private var isNeedToCancellVisible: Boolean = false
    /**
     * For bidType 1 entries, grows by matched units times (marketPrice minus bidAmount); cleared
     * at the start of each non-empty summary pass.
     */
    var finalAmountSoldAt: Float = 0f
    /**
     * For bidType 1 entries, grows by matched units times avgSellPricePerBid; cleared together
     * with finalAmountSoldAt.
     */
    var investmentForBuyBid: Float = 0f

    /**
     * Copied from the exited portfolio when its investment is above zero and handed to the exit
     * sheet, where null becomes 0.
     */
    var portfolioInvestment: Float? = null
    var portfolioSoldAt: Float? = null
    var returnInExitedPoll: Float? = null
    /**
     * Market from the latest response; menus and dialogs read its status, ids, question and labels
     * from here.
     */
    var marketData: Market? = null

    /**
     * Created in onResume and cancelled in onPause, so the periodic refresh runs only between
     * those two callbacks.
     */
    lateinit var _timer: Timer
    /**
     * Poll type copied from the host activity in onViewCreated.
     */
    lateinit var type: String
    lateinit var prediction: String
    lateinit var quantity: String
    lateinit var bid_id: String
    /**
     * Selected list filter: 0 shows every bid, 1 only bidType 0 entries, any other value only
     * bidType 1 entries.
     */
    private var mPosition: Int = 0
    /**
     * Created by setRecyclerView at the end of onViewCreated; onNetworkSuccess and the error path
     * of getMarketDetailsAPI read it, so no response may be handled before then.
     */
    private lateinit var myBidAdapter: MyBidAdapter


    private var _binding: MyBidsPredictorPollBinding? = null
    /**
     * Non-null view of _binding, valid only after onCreateView has inflated it; reading it while
     * _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated through initializedViewModel, before the first request can start.
     */
    private lateinit var livePollViewModel: LivePollViewModel

    /**
     * Market id and code come from the host activity; once an id is known the code is blanked
     * before each request, and the id is replaced by the one in each successful response.
     */
    private var mMarketID: String? = ""
    private var mMarketCode: String? = ""
    /**
     * Value of the type argument: "1" selects option 0's price and the team A or agree labels,
     * anything else option 1 and the team B or disagree labels.
     */
    var mType: String? = ""
    /**
     * Preference flags read in onViewCreated; under market status 1 the cancel row and the sell
     * row are shown only when their flag equals "1".
     */
    var mCancelBuyOrderStatus: String? = ""
    var mSellOrderStatus: String? = ""
    var mCancellSellOrderStatus: String? = ""
    /**
     * Last successful response, kept so a filter change can re-render the list without a new
     * request.
     */
    private var mDataCopy: MyBidsDetailsResponseBean? = null


    companion object {
        @JvmStatic
        fun newInstance(type: String): MyBidsPredictorPollFragment {
            val f = MyBidsPredictorPollFragment()
            val b = Bundle()
            b.putString("type", type)
            f.arguments = b
            return f
        }
    }

    private fun initializedViewModel() {
        // Passing this fragment as the owner scopes the view model to the fragment rather than to
        // the activity.
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    /**
     * Renders one response: sets the list heading, passes market and score data to the host
     * activity, recomputes the summary and fills the list according to mPosition. Also called with
     * the cached mDataCopy whenever the filter changes.
     */
    internal fun onNetworkSuccess(response: MyBidsDetailsResponseBean?) {
        AppUtils.printLog("ON NETWORK SUCCESS", " " + response?.message)
        // Any response, even one with no bids, swaps the loader for the content area.
        binding.layoutLoader.root.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        marketData = response?.response?.market
        // The XX placeholder becomes team A or agree when mType is "1", otherwise team B or
        // disagree, choosing the team wording when isFantasyWar is "1".
        if (mType == "1") {
            if (marketData?.isFantasyWar.equals("1")) {
                binding.tvAllOrdersTitle.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    getString(R.string.teama)
                )

            } else {
                binding.tvAllOrdersTitle.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    getString(R.string.agree_vis)
                )

            }

        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                binding.tvAllOrdersTitle.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    getString(R.string.teamb)
                )

            } else {
                binding.tvAllOrdersTitle.text = getString(R.string.all_order_on_xx).replace(
                    "XX",
                    getString(R.string.disagree_vis)
                )

            }

        }

        // Host updates run only when the activity is PredictorPollMyBidsGraphDeatilsActivityNew; a
        // null market status is sent as 0.
        if (activity is PredictorPollMyBidsGraphDeatilsActivityNew) {
            (activity as PredictorPollMyBidsGraphDeatilsActivityNew).updateTotalBidCountFromMyBidPage(
                marketData?.options, marketData?.totalBids
            )

            (activity as PredictorPollMyBidsGraphDeatilsActivityNew).optionButtonVisibleGoneUsingMarketStatus(
                marketData?.marketStatus ?: 0
            )

            // The scoreboard is shown only when match_innings is present and non-empty; a missing
            // or empty list hides it.
            if (response?.response?.liveScore?.match_innings != null) {
                if (response.response!!.liveScore?.match_innings!!.isNotEmpty()) {
                    // The last-18-balls data is parsed only when present; otherwise showScore
                    // receives null for it.
                    val scorePrentBean: ScorePrentBean? =
                        if (response.response?.liveScore?.last_18_balls != null)
                            ScorePrentBean.fromJson(response.response?.liveScore?.last_18_balls) else null

                    (activity as PredictorPollMyBidsGraphDeatilsActivityNew).showScore(
                        response.response!!.liveScore?.match_innings!!,
                        response.response?.liveScore?.team_a_flag ?: "",
                        response.response?.liveScore?.team_b_flag ?: "",
                        response.response?.liveScore?.team_a_short_name,
                        response.response?.liveScore?.team_b_short_name!!,
                        scorePrentBean,
                        response.response?.market?.matches?.get(0)?.matchKey,
                        response.file_path.teamImages,
                        response.response?.liveScore?.match_status
                    )
                } else {
                    (activity as PredictorPollMyBidsGraphDeatilsActivityNew).hideScoreBoardDetail()
                }
            } else {
                (activity as PredictorPollMyBidsGraphDeatilsActivityNew).hideScoreBoardDetail()
            }
        }
        // Three outcomes: a non-empty bid list renders the summary and list, while an empty or
        // missing list hides the bid section, summary and more-options button and shows the
        // no-data view.
        if (response?.response?.dataForMyBids != null) {
            if (response.response?.dataForMyBids!!.isNotEmpty()) {
                // Both flags are cleared before the summary pass, which may set them again;
                // without this a tappable row could outlast the bids that enabled it.
                isNeedToCancellVisible = false
                isNeedToSellVisible = false
                setTopSectionCommulativeData(
                    response.response?.dataForMyBids!!, response.response?.market,
                    response.response?.exitedPortfolio
                )
                binding.layoutMyBids.visibility = View.VISIBLE
                binding.layoutNoData.visibility = View.GONE
                // Filtering always starts from the full response, so switching filters never loses
                // entries hidden by an earlier one.
                val dataForMyBids: List<DataForMyBid>? = if (mPosition == 0) {
                    response.response?.dataForMyBids
                } else if (mPosition == 1) {
                    response.response?.dataForMyBids?.filter { it.bidType == 0 } as ArrayList<DataForMyBid>
                } else {
                    response.response?.dataForMyBids?.filter { it.bidType == 1 } as ArrayList<DataForMyBid>
                }

                myBidAdapter.updateData(
                    this,
                    dataForMyBids,
                    response.response?.market
                )

                // The empty state follows the filtered count, so a filter matching nothing shows
                // no-data while the bid section stays visible.
                if (myBidAdapter.itemCount == 0) {
                    binding.layoutNoData.visibility = View.VISIBLE
                    binding.rvMyBids.visibility = View.GONE
                    binding.layoutListHeader.visibility = View.GONE
                } else {
                    binding.layoutNoData.visibility = View.GONE
                    binding.rvMyBids.visibility = View.VISIBLE
                    binding.layoutListHeader.visibility = View.VISIBLE
                }
                // At market status 4 the status info replaces the actions and the summary; this
                // runs after the summary pass and overrides the top section it made visible.
                if (response.response?.market?.marketStatus == 4) {
                    binding.layoutMarketStatusInfo.visibility = View.VISIBLE
                    binding.layoutActions.visibility = View.GONE
                    binding.layoutTopSection.visibility = View.GONE
                }

            } else {
                binding.layoutMyBids.visibility = View.GONE
                binding.layoutNoData.visibility = View.VISIBLE
                binding.rvMyBids.visibility = View.GONE
                binding.layoutListHeader.visibility = View.GONE
                binding.layoutTopSection.visibility = View.GONE
                binding.tvMoreOption.visibility = View.GONE
            }
        } else {
            binding.layoutMyBids.visibility = View.GONE
            binding.layoutNoData.visibility = View.VISIBLE
            binding.rvMyBids.visibility = View.GONE
            binding.layoutListHeader.visibility = View.GONE
            binding.layoutTopSection.visibility = View.GONE
            binding.tvMoreOption.visibility = View.GONE
        }
    }

    /**
     * The adapter receives the activity and this fragment; this runs at the end of onViewCreated,
     * before any response can arrive.
     */
    private fun setRecyclerView() {
        myBidAdapter = MyBidAdapter()
        myBidAdapter.setUp(activity as AppCompatActivity, this)
        binding.rvMyBids.adapter = myBidAdapter
    }

    /**
     * Fills the summary card from all bids regardless of the list filter. Market status 3 computes
     * a return per bid against the market answer; any other status computes investment, current
     * value at the option's displayPrice and the gain, and also sets the totals and flags the
     * actions menu uses.
     */
    @SuppressLint("SetTextI18n")
    private fun setTopSectionCommulativeData(
        dataForMyBid: List<DataForMyBid>, market: Market?,
        exitPortFolio: ExitedPortfolioDetail?
    ) {
        // Rake as a fraction: a rakePercent of 10 gives 0.1; a missing market or rakePercent falls
        // back to DefaultValues.PRED_COMMISSION, used as it stands.
        val rake: Float = (market?.rakePercent?.div(100) ?: DefaultValues.PRED_COMMISSION).toFloat()
        if (dataForMyBid.isNotEmpty()) {
            // Cleared here because both loops add to them with +=; without the reset each poll
            // would pile onto the previous totals.
            investmentForBuyBid = 0.0f
            finalAmountSoldAt = 0.0f

            binding.layoutTopSection.visibility = View.VISIBLE
            // Status 3 branch: no more-options button, the heading reads your portfolio, the
            // current-value row is hidden and the label reads returns.
            if (marketData?.marketStatus == 3) {
                isNeedToExitPortfolioVisible = false
                binding.tvMoreOption.visibility = View.GONE
                binding.tvPortfolioTitle.text = getString(R.string.your_portfolio)
                if (mType == "1") {
                    if (market?.isFantasyWar.equals("1")) {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                            "XX", getString(
                                R.string.teama
                            )
                        )
                    } else {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                            "XX", getString(
                                R.string.agree_vis
                            )
                        )
                    }

                } else {
                    if (market?.isFantasyWar.equals("1")) {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                            "XX", getString(
                                R.string.teamb
                            )
                        )
                    } else {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx_your).replace(
                            "XX", getString(
                                R.string.disagree_vis
                            )
                        )
                    }

                }
                binding.layoutCurrentValue.visibility = View.GONE
                binding.tvReturnsLabel.text = getString(R.string.returns)

                var totalBids: Float = 0f
                var netRound: Float = 0f
                // Each entry yields an invested amount and a net return, summed into totalBids and
                // netRound.
                for (bidValue in dataForMyBid) {
                    var calculatedTotalBids: Float = 0f
                    var calculatedNetReturns: Float = 0f
                    if (bidValue.bidType == 0) {
                        // Matched trades are units neither cancelled nor pending. Example: total
                        // 10, cancelled 2, pending 3 gives 5; at bidAmount 4 the invested amount
                        // is 20.
                        val matchedTrades =
                            (bidValue.totalBidCount - (bidValue.cancelledBidCount + bidValue.currentBidCount))
                        calculatedTotalBids = (matchedTrades * bidValue.bidAmount.toFloat())
                        // If the entry's option is the market answer, the return is (marketPrice
                        // minus bidAmount) times matched, less rake: 10, 4, 5 matched and rake 0.1
                        // give 30 minus 3 = 27; otherwise the full 20 counts as lost.
                        calculatedNetReturns = (if (market?.answer == bidValue.optionId) {
                            market?.marketPrice?.minus(bidValue.bidAmount.toFloat())
                                ?.times(matchedTrades)
                                ?.let { net ->
                                    val deductedRake = net * rake
                                    net - deductedRake
                                }
                        } else {
                            -(matchedTrades * bidValue.bidAmount.toFloat())
                        })!!
                    } else {
                        // For bidType 1, buyingQuantity counts all non-cancelled units and
                        // sellingQuantity only the matched ones; the invested amount prices every
                        // non-cancelled unit at avgSellPricePerBid.
                        val buyingQuantity =
                            bidValue.totalBidCount - bidValue.cancelledBidCount
                        val sellingQuantity =
                            bidValue.totalBidCount - (bidValue.cancelledBidCount + bidValue.currentBidCount)
                        calculatedTotalBids =
                            (buyingQuantity * bidValue.avgSellPricePerBid.toFloat())
                        investmentForBuyBid += (sellingQuantity * bidValue.avgSellPricePerBid.toFloat())
                        finalAmountSoldAt += (sellingQuantity * (market?.marketPrice?.minus(
                            bidValue.bidAmount.toFloat()
                        ))!!)

                        // Matched units earn (marketPrice minus bidAmount minus
                        // avgSellPricePerBid) each: 10, 6, 3 and 2 units give 2, which becomes 1.8
                        // after rake 0.1; a loss is kept whole.
                        val currentProfitOrLoss: Float = (market?.marketPrice?.minus(
                            bidValue.bidAmount.toFloat()
                        )?.minus(bidValue.avgSellPricePerBid.toFloat()))!! * sellingQuantity

                        // Rake is deducted only from a positive result
                        val deductedRake =
                            if (currentProfitOrLoss > 0) currentProfitOrLoss - (currentProfitOrLoss * rake) else currentProfitOrLoss
                        // Pending units add a second part: if the option is the answer they count
                        // as minus currentBidCount times avgSellPricePerBid, otherwise
                        // (marketPrice minus avgSellPricePerBid) times currentBidCount, with rake
                        // taken only when positive.
                        calculatedNetReturns = deductedRake + if (market?.answer == bidValue.optionId) {
                            -(bidValue.currentBidCount * bidValue.avgSellPricePerBid.toFloat())
                        } else {
                            ((market?.marketPrice?.minus(bidValue.avgSellPricePerBid.toFloat()))!!
                                    * bidValue.currentBidCount).let {
                                if (it > 0) it - (it * rake) else it
                            }
                        }
                    }
                    totalBids += calculatedTotalBids
                    netRound += calculatedNetReturns
                }
                // The investment shown is the sum of every entry's invested amount.
                binding.tvInvestment.text = "₹" + totalBids.formatDecimal()
                // Zero prints in dark text, a positive total in green with a plus, a negative one
                // in red with the minus before the rupee sign and the absolute value; this branch
                // never shows an icon.
                if (netRound == 0.0f) {
                    binding.tvReturns.text = ("₹" + netRound.formatDecimal())
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(R.color.color_text_dark_vis)
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                } else if (netRound > 0.0f) {
                    binding.tvReturns.text = "+₹" + netRound.formatDecimal()
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(R.color.color_text_green_vis)
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    binding.tvReturns.text = "-₹" + (netRound * -1).formatDecimal()
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(R.color.color_text_red_vis)
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

            } else {
                //EXIT POLL POSSIBLE
                if ((exitPortFolio?.investment ?: 0.0f) > 0) {
                    // Reached when the exited portfolio's investment, with null counted as 0, is
                    // above zero; the three stored values later feed the exit sheet.
                    isNeedToExitPortfolioVisible = true
                    portfolioInvestment = exitPortFolio?.investment
                    portfolioSoldAt = exitPortFolio?.soldAt
                    returnInExitedPoll = exitPortFolio?.returns
                } else {
                    isNeedToExitPortfolioVisible = false
                }
                // Outside status 3 the more-options button appears, the current-value row is shown
                // and the label reads gains.
                binding.tvMoreOption.visibility = View.VISIBLE
                binding.tvPortfolioTitle.text = getString(R.string.active_portfolio)
                if (mType == "1") {
                    if (market?.isFantasyWar.equals("1")) {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                            "XX", getString(
                                R.string.teama
                            )
                        )
                    } else {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                            "XX", getString(
                                R.string.agree_vis
                            )
                        )
                    }

                } else {
                    if (market?.isFantasyWar.equals("1")) {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                            "XX", getString(
                                R.string.teamb
                            )
                        )
                    } else {
                        binding.tvPortfolioStatus.text = getString(R.string.status_on_xx).replace(
                            "XX", getString(
                                R.string.disagree_vis

                            )
                        )
                    }

                }
                binding.layoutCurrentValue.visibility = View.VISIBLE
                binding.tvReturnsLabel.text = getString(R.string.gains)

                var totalBids: Float = 0f
                var netRound: Float = 0f
                // The pending and matched totals restart from zero on each pass, so the menu
                // labels and the cancel dialog match the latest response.
                mTotPendingBid = 0
                // these are use for displaying prompt over cancelled button
                mTotPendingBidAmount = 0f
                //these are `Matched trades` when in Sell ALl form
                mTotMatchedTrades = 0
                for (bidValue in dataForMyBid) {
                    if (bidValue.bidType == 0) {
                        // Bought units exclude cancelled ones, and all of them count as investment
                        // at bidAmount.
                        val buyingQuantity = bidValue.totalBidCount - bidValue.cancelledBidCount
                        val matchedTrades =
                            (bidValue.totalBidCount - (bidValue.currentBidCount + bidValue.cancelledBidCount))
                        totalBids += (buyingQuantity * bidValue.bidAmount.toFloat())
                        //these are `Matched trades` when in Sell ALl form
                        mTotMatchedTrades += matchedTrades
                        //These parameter use for my bid cancel & sell Button Pop up
                        mTotPendingBid += bidValue.currentBidCount
                        mTotPendingBidAmount += (bidValue.currentBidCount * bidValue.bidAmount)


                        // Current price is option 0's displayPrice when mType is "1", otherwise
                        // option 1's.
                        val symbol = if (mType != null && mType?.toInt() == 1)
                            market?.options?.get(0)?.displayPrice
                        else
                            market?.options?.get(1)?.displayPrice

                        // Matched units are valued at the current price and pending ones at cost.
                        // Example: 8 bought, 5 matched, 3 pending, bidAmount 4, price 6 gives
                        // investment 32 and value 30 + 12 = 42.
                        netRound += (matchedTrades * symbol!! + bidValue.currentBidCount * bidValue.bidAmount.toFloat())
                        // Any matched trade enables sell-all and any pending bid enables
                        // cancel-all.
                        if (matchedTrades > 0) {
                            isNeedToSellVisible = true
                        }
                        if (bidValue.currentBidCount > 0) {
                            isNeedToCancellVisible = true
                        }
                    } else {
                        // For bidType 1 only the pending part stays open: buyingQuantity minus
                        // sellingQuantity equals currentBidCount, priced at avgSellPricePerBid for
                        // investment and at displayPrice for current value.
                        val sellingQuantity =
                            bidValue.totalBidCount - (bidValue.cancelledBidCount + bidValue.currentBidCount)
                        val buyingQuantity =
                            bidValue.totalBidCount - bidValue.cancelledBidCount

                        totalBids += (buyingQuantity - sellingQuantity) * bidValue.avgSellPricePerBid.toFloat()
                        // Amounts for matched units accumulate into the fields cleared at the
                        // start of the pass; they do not enter the card totals.
                        investmentForBuyBid += (sellingQuantity * bidValue.avgSellPricePerBid)
                        finalAmountSoldAt += (sellingQuantity * (market?.marketPrice?.minus(
                            bidValue.bidAmount
                        ))!!)
                        val symbol = if (mType != null && mType?.toInt() == 1)
                            market?.options?.get(0)?.displayPrice
                        else
                            market?.options?.get(1)?.displayPrice

                        netRound += (buyingQuantity - sellingQuantity) * symbol!!
                    }

                }
                binding.tvInvestment.text = "₹" + totalBids.formatDecimal()
                binding.tvCurrentValue.text = "₹" + netRound.formatDecimal()

                // Gain is current value minus investment: 42 minus 32 shows +₹10 in green with the
                // green icon, zero shows neither colour nor icon, and a loss shows red with the
                // red icon.
                val gainsAndLoseAmount = netRound - totalBids
                if (gainsAndLoseAmount > 0) {
                    binding.tvReturns.text = "+₹" + gainsAndLoseAmount.formatDecimal()
                    binding.tvReturns.setTextColor(binding.tvReturns.resources.getColor(R.color.gains_green_text_color))
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.mipmap.ic_gains_green, 0
                    )
                } else if (gainsAndLoseAmount == 0.0f) {
                    binding.tvReturns.text = "₹" + gainsAndLoseAmount.formatDecimal()
                    binding.tvReturns.setTextColor(
                        binding.tvReturns.resources.getColor(R.color.color_text_dark_vis)
                    )
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                } else {
                    binding.tvReturns.text = "-₹" + (gainsAndLoseAmount * -1).formatDecimal()
                    binding.tvReturns.setTextColor(binding.tvReturns.resources.getColor(R.color.gain_red_text_color))
                    binding.tvReturns.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.mipmap.ic_gains_red, 0
                    )
                }

            }

        } else {
            // With no bids the summary and the more-options button are hidden.
            binding.tvMoreOption.visibility = View.GONE
            binding.layoutTopSection.visibility = View.GONE
        }

    }

    /**
     * Builds and shows a tooltip below view using the tooltip_league_view layout for the message;
     * a touch outside dismisses it, a touch inside does not.
     */
    fun showToolTip(msg: String, view: View) {
        val tooltip = SimpleTooltip.Builder(this.context)
            .anchorView(view)
            .gravity(Gravity.BOTTOM)
            .dismissOnOutsideTouch(true)
            .arrowWidth(25f)
            .arrowHeight(30f)
        tooltip.backgroundColor(requireContext().resources.getColor(R.color.color_black_vis))
            .showArrow(true)
            .dismissOnInsideTouch(false)
            .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
            .text(msg)
            .build()
            .show()
    }

    /**
     * Dismisses the tooltip from a new thread by posting back to the UI thread; nothing happens if
     * the fragment has no activity at that moment.
     */
    private fun hide(tooltip: SimpleTooltip) {
        object : Thread() {
            override fun run() {
                activity?.runOnUiThread { tooltip.dismiss() }
            }
        }.start()
    }

    /**
     * Centred, untitled dialog over a transparent window; setCancelable(false) means only its two
     * buttons close it. Count and refund come from mTotPendingBid and mTotPendingBidAmount as last
     * computed by the summary pass.
     */
    private fun showBottomSheetDialogCancelBid(mContext: Context) {
        val bottomSheetDialog = Dialog(mContext)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_cancell_bid)
        bottomSheetDialog.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(bottomSheetDialog.window!!.attributes)
        params.gravity = Gravity.CENTER
        bottomSheetDialog.window!!.attributes = params
        val tvNoOfBids: TextView = bottomSheetDialog.findViewById(R.id.tv_no_of_pending_bids)
        val tvBuyingPrice: TextView = bottomSheetDialog.findViewById(R.id.tv_buying_price)
        val tvRefundAmount: TextView = bottomSheetDialog.findViewById(R.id.tv_refund_amount)
        val textFixedTitle: TextView = bottomSheetDialog.findViewById(R.id.tv_sub_title)

        // Subtitle names team A or agree for mType "1", otherwise team B or disagree, following
        // isFantasyWar.
        if (mType.equals("1")) {
            if (marketData?.isFantasyWar.equals("1")) {
                textFixedTitle.setText(getString(R.string.on_teama))
            } else {
                textFixedTitle.setText(getString(R.string.on_agree))
            }

        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                textFixedTitle.setText(getString(R.string.on_teamb))
            } else {
                textFixedTitle.setText(getString(R.string.on_disagree))
            }

        }


        tvBuyingPrice.visibility = View.GONE
        tvNoOfBids.text = mTotPendingBid.toString()
        tvRefundAmount.text = "₹" + mTotPendingBidAmount.formatDecimal()
        val btnYes: View = bottomSheetDialog.findViewById<View>(R.id.btn_yes)!!
        // Yes sends the cancel-all request through preventDouble and then closes the dialog; No
        // only closes it.
        btnYes.setOnClickListener {
            preventDouble {
                cancelAllPendingBidAP()
                bottomSheetDialog.dismiss()
            }
        }
        val btnNo: View = bottomSheetDialog.findViewById<View>(R.id.btn_no)!!
        btnNo.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }


    /**
     * Only the more-options button is handled; the sheet it opens is built from the state of the
     * last rendered response.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_more_option -> {
                showBottomSheetMoreOption(requireContext())
            }

        }
    }

    /**
     * Builds the more-options sheet with exit, sell-all and cancel-all rows. The exit row depends
     * only on isNeedToExitPortfolioVisible; the sell and cancel rows depend on market status,
     * their preference flags and the flags from the summary pass.
     */
    private fun showBottomSheetMoreOption(mContext: Context) {
        val view: View = (mContext as Activity).layoutInflater.inflate(
            R.layout.bottom_fragment_more_option_fragment,
            null
        )
        val dialog = BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params

        // All six views must exist in the sheet layout; findViewById with !! throws if one is
        // missing.
        val rlCancellAll: RelativeLayout = dialog.findViewById(R.id.rl_cancell_all)!!
        val rlSellAll: RelativeLayout = dialog.findViewById(R.id.rl_sell_all)!!
        val rlExixtPort: RelativeLayout = dialog.findViewById(R.id.rl_exit_port)!!

        val txtCancellAll: AppCompatTextView = dialog.findViewById(R.id.tv_cancel_all)!!
        val txtSellAll: AppCompatTextView = dialog.findViewById(R.id.tv_sell_all)!!
        val txtExistedPort: AppCompatTextView = dialog.findViewById(R.id.tv_exited)!!
        if (mType == "1") {
            if (marketData?.isFantasyWar.equals("1")) {
                txtExistedPort.text = (getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    getString(R.string.teama)
                ))
            } else {
                txtExistedPort.text = (getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    getString(R.string.agree_vis)
                ))
            }
        } else {
            if (marketData?.isFantasyWar.equals("1")) {
                txtExistedPort.text = (getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    getString(R.string.teamb)
                ))
            } else {
                txtExistedPort.text = (getString(R.string.view_existed_portpolio_xx).replace(
                    "XX",
                    getString(R.string.disagree_vis)
                ))
            }
        }
        // A disabled row is dimmed to half opacity and its listener removed, so a tap does
        // nothing.
        if (isNeedToExitPortfolioVisible) {
            rlExixtPort.alpha = 1.0f
            rlExixtPort.setOnClickListener { view ->
                showBottomSheetMoreOptionExit(dialog)
            }
        } else {
            rlExixtPort.alpha = 0.5f
            rlExixtPort.setOnClickListener(null)
        }
        // Under market status 1 each of the cancel and sell rows is hidden when its flag is not
        // "1", enabled with its count when the summary found pending or matched bids, and dimmed
        // with a count of 0 otherwise. Any other status dims both and drops the placeholder text.
        when (marketData?.marketStatus) {
            1 -> {
                if (mCancelBuyOrderStatus.contentEquals("1")) {
                    if (isNeedToCancellVisible) {
                        rLayoutEnablingDisablingLogic(rlCancellAll, this, dialog)
                        txtCancellAll.text = (getString(R.string.cancel_pending_bids_xx).replace(
                            "XX",
                            "(${mTotPendingBid} ${getString(R.string.trades)})"
                        ))

                    } else {
                        rLayoutEnablingDisablingLogic(rlCancellAll)
                        rlCancellAll.setOnClickListener(null)
                        txtCancellAll.text = (getString(R.string.cancel_pending_bids_xx).replace(
                            "XX",
                            "(${0} ${getString(R.string.trades)})"
                        ))
                    }

                } else {
                    rlCancellAll.visibility = View.GONE
                }
                if (mSellOrderStatus.contentEquals("1")) {
                    if (isNeedToSellVisible) {
                        rLayoutEnablingDisablingLogic(rlSellAll, this, dialog)
                        txtSellAll.text = (getString(R.string.sell_all_matched_trads_xx).replace(
                            "XX",
                            "(${mTotMatchedTrades} ${getString(R.string.trades)})"
                        ))
                    } else {
                        rLayoutEnablingDisablingLogic(rlSellAll)
                        rlSellAll.setOnClickListener(null)
                        txtSellAll.text = (getString(R.string.sell_all_matched_trads_xx).replace(
                            "XX",
                            "(${0} ${getString(R.string.trades)})"
                        ))
                    }

                } else {
                    rlSellAll.visibility = View.GONE
                }
            }
            else -> {
                rLayoutEnablingDisablingLogic(rlSellAll)
                rlSellAll.setOnClickListener(null)
                txtSellAll.text = (getString(R.string.sell_all_matched_trads_xx).replace(
                    "XX",
                    ""
                ))

                rLayoutEnablingDisablingLogic(rlCancellAll)
                rlCancellAll.setOnClickListener(null)
                txtCancellAll.text = (getString(R.string.cancel_pending_bids_xx).replace(
                    "XX",
                    ""
                ))

            }
        }

        dialog.show()

    }


    /**
     * Logs the exit with a tab name from mType and the first match's name, blank when there are no
     * matches, then opens the exit sheet with the stored portfolio values, 0 when null, and closes
     * the menu.
     */
    private fun showBottomSheetMoreOptionExit(dialog: BottomSheetDialog) {
        val matchName = marketData?.matches?.size?.let {
            if (it > 0)
                marketData?.matches?.get(0)?.matchName ?: ""
            else
                ""
        } ?: ""

        Analytics.logExitPortfolio(
            if (mType == "1") "Yes Tab" else "No Tab",
            marketData?.question,
            marketData?.marketId,
            matchName
        )

        val rake: Float = (marketData?.rakePercent ?: DefaultValues.PRED_COMMISSION).toFloat()
        val mBottomSheetFragment =
            ExitPortFolioBottomFragment.newInstance(
                mType,
                portfolioSoldAt ?: 0.0f,
                portfolioInvestment ?: 0.0f,
                returnInExitedPoll ?: 0.0f,
                marketData?.isFantasyWar ?: "0"
            )
        // Shown through childFragmentManager, so the sheet belongs to this fragment.
        mBottomSheetFragment.show(childFragmentManager, null)
        dialog.dismiss()

    }

    /**
     * Replaces the more-options menu with the cancel confirmation dialog.
     */
    private fun showBottomSheetMoreOptionCancel(dialog: BottomSheetDialog) {
        showBottomSheetDialogCancelBid(requireContext())
        dialog.dismiss()

    }

    /**
     * Opens the sell sheet for this market with the pending count, mType and market price details;
     * when that sheet reports a click the details are reloaded at once. The menu closes
     * afterwards.
     */
    private fun showBottomSheetMoreOptionSell(dialog: BottomSheetDialog) {
        Analytics.logMarketAction("Sell Market", marketData?.marketId)
        val mBottomSheetFragment =
            SellOrderBottomFragmentNew
                .newInstance(
                    mMarketID,
                    0,
                    "",
                    "",
                    "1",
                    0,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    mTotPendingBid,
                    mType,
                    marketData?.marketPrice,
                    marketData?.inputPriceInterval,
                    marketData?.question,
                    marketData?.availableBidsQty
                )

        mBottomSheetFragment.setOnClicked { getMarketDetailsAPI() }
        mBottomSheetFragment.show(parentFragmentManager, null)

        dialog.dismiss()
    }


    /**
     * Enables or disables a menu row: without frag the row is dimmed and inert; with frag it is
     * fully opaque and dispatches on its own view id to the exit, sell or cancel handler. A
     * bottomSheetDialog must accompany frag, since the handlers receive it through !!.
     */
    private fun rLayoutEnablingDisablingLogic(
        rlLayout: RelativeLayout?,
        frag: MyBidsPredictorPollFragment? = null,
        bottomSheetDialog: BottomSheetDialog? = null
    ) {
        if (frag == null) {
            rlLayout?.alpha = 0.5f
            rlLayout?.setOnClickListener(null)
        } else {
            rlLayout?.alpha = 1.0f
            rlLayout?.setOnClickListener {
                when (it.id) {
                    R.id.rl_exit_port -> {
                        frag.showBottomSheetMoreOptionExit(bottomSheetDialog!!)

                    }
                    R.id.rl_sell_all -> {
                        frag.showBottomSheetMoreOptionSell(bottomSheetDialog!!)

                    }
                    R.id.rl_cancell_all -> {
                        frag.showBottomSheetMoreOptionCancel(bottomSheetDialog!!)
                    }
                }
            }
        }


    }

    /**
     * Asks the view model to cancel all pending bids on this market for the current type, showing
     * the progress bar meanwhile. Success logs the pending totals, shows a confirmation alert and
     * schedules a reload; an error shows a toast, and no connection shows a dialog.
     */
    fun cancelAllPendingBidAP() {
        showProgress()
        val resource = livePollViewModel.cancelPendingBids(
            RequestCancelBid("", marketData?.marketId, 1, mType?.toInt(), 0), requireContext()
        )

        resource?.let { data ->
            data.observeData(this) {
                // Progress is hidden on every emission, before the status is checked.
                hideProgress()
                when (it.status) {
                    Resource.Status.SUCCESS -> {

                        if (marketData?.matches != null && marketData?.matches?.size!! > 0) {
                            marketData?.matches?.get(0)?.matchName
                        }
                        Analytics.logContestCancelled(
                            mTotPendingBid.toString(),
                            mTotPendingBidAmount.toString(),
                            marketData?.question,
                            marketData?.marketId
                        )
                        DialogHelper.getInstance()
                            .getAlertDialog(
                                requireContext(),
                                "Contest Cancelled",
                                "You have successfully cancelled the contest",
                                1,
                                this
                            )
                            .show()
                        // After a successful cancel the details are reloaded 500 ms later on the
                        // current thread's looper, if the fragment is still attached then.
                        Handler().postDelayed({
                            if (isAdded && _binding != null) {
                                getMarketDetailsAPI()
                            }
                        }, 500)
                    }

                    Resource.Status.ERROR -> {
                        // A null or empty message falls back to the generic error string.
                        if (it.message.isNullOrEmpty()) {
                            DialogHelper.getInstance()
                                .showToast(requireContext(), false, resources.getString(R.string.some_thing_went_wrong))
                        } else {
                            DialogHelper.getInstance().showToast(
                                requireContext(), false, it.message
                            )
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
    }

    /**
     * Requests the bid details, sending the market id with an empty code once an id is known, or
     * the code alone before that. Called by the timer, swipe refresh, the sell sheet callback and
     * the delayed reload after cancelling.
     */
    fun getMarketDetailsAPI() {
        if (!mMarketID.isNullOrEmpty()) {
            mMarketCode = ""
        }
        livePollViewModel.getMyBidsDetails(
                mMarketID ?: "",
                mMarketCode ?: "",
                mType ?: "",
                requireContext(),
                0
            )?.let { resources ->
                resources.observeData(this) {
                    hideProgress()
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            // Caching the response and its market id lets filter changes re-render
                            // without a request and makes later requests go by id.
                            mDataCopy = (it.data as MyBidsDetailsResponseBean?)
                            mMarketID = mDataCopy?.response?.market?.marketId
                            onNetworkSuccess(it.data as MyBidsDetailsResponseBean?)
                        }

                        Resource.Status.ERROR -> {
                            // Errors are shown only while the list is empty; with items already
                            // displayed, a failed poll leaves them in place. The message from the
                            // response body is preferred over the resource's own message.
                            if (myBidAdapter.itemCount == 0) {
                                val err =
                                    if ((it.data as MyBidsDetailsResponseBean?)?.message == null) it.message else (it.data as MyBidsDetailsResponseBean?)?.message
                                err?.let { msg -> DialogHelper.getInstance().showToast(activity, false, msg) }
                                binding.layoutNoData.visibility = View.VISIBLE
                                binding.rvMyBids.visibility = View.GONE
                                binding.layoutListHeader.visibility = View.GONE

                            }
                        }

                        Resource.Status.NOINTERNET -> {
                            DialogHelper.getInstance().showNoInternetDialog(activity)
                        }
                        else -> {

                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the binding and reads the type argument before the refresh and filter listeners
        // are wired.
        _binding = MyBidsPredictorPollBinding.inflate(layoutInflater, container, false)
        mType = arguments?.getString("type")

        // The refresh indicator is cleared straight away rather than when the response arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            getMarketDetailsAPI()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // A spinner selection and the filter sheet both set mPosition and re-render mDataCopy;
        // before the first successful response there is nothing to redraw.
        binding.spinnerFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mPosition = position ?: 0
                if (mDataCopy != null) {
                    onNetworkSuccess(mDataCopy)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.tvFilter.setOnClickListener {
            // The sheet opens on the current filter; a null position from it becomes 0, which
            // shows every bid.
            val filterSheet = MyBidFilterBottomFragment.newInstance(mPosition)
            filterSheet.setOnClicked { position ->
                mPosition = position ?: 0
                if (mDataCopy != null) {
                    onNetworkSuccess(mDataCopy)
                }
            }
            filterSheet.show(childFragmentManager, null)
        }
        return binding.root
    }

    override fun onPause() {
        // Stops the periodic refresh when the fragment leaves the foreground.
        super.onPause()
        if (_timer != null) {
            _timer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // An earlier timer is cancelled before a new one is made, so the previous one does not
        // keep polling alongside it.
        if (this::_timer.isInitialized && _timer != null) {
            _timer.cancel()
        }
        _timer = Timer()
        // The first run is immediate, then one every 5000 ms; TimerTask runs on the timer's own
        // thread, so the request is moved to the main thread before it touches views.
        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnMainThread { getMarketDetailsAPI() }
            }
        }, 0, 5000)
    }

    /**
     * Reads the order preferences, takes poll type, market id and code from the host activity,
     * registers this fragment with it by mType, and finally builds the list adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this@MyBidsPredictorPollFragment.registerOnClickListener(
            binding.tvMoreOption, binding.layoutListHeader
        )
        mSellOrderStatus =
            AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.place_sellOrder.toString())
        mCancellSellOrderStatus =
            AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.cancel_sellorder.toString())
        mCancelBuyOrderStatus =
            AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.cancel_buyorder.toString())
        activity.let {
            // mPollType is unwrapped with !!, so the host must set it before this fragment's view
            // is created.
            type = (activity as PredictorPollMyBidsGraphDeatilsActivityNew).mPollType!!
            initializedViewModel()
            mMarketID = (activity as PredictorPollMyBidsGraphDeatilsActivityNew).marketId
            mMarketCode = (activity as PredictorPollMyBidsGraphDeatilsActivityNew).marketCode

            // The host keeps the "1" tab as fragment1 and any other type as fragment2.
            if (mType=="1"){
                (activity as? PredictorPollMyBidsGraphDeatilsActivityNew)?.fragment1 = this
            }else{
                (activity as? PredictorPollMyBidsGraphDeatilsActivityNew)?.fragment2 = this
            }
        }
        setRecyclerView()
    }

    /**
     * Listener for the alert shown after cancelling, which receives this fragment; OK takes no
     * further action.
     */
    override fun onButtonClick() {

    }

    /**
     * Both toggle the same progress bar; hideProgress runs on each emission observed by the two
     * requests.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

}
