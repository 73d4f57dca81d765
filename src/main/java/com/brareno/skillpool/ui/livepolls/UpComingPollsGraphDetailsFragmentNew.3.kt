package com.brareno.skillpool.ui.livepolls

import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import app.ui.binding.FragmentUpcomingPollsGraphDetailsNewBinding
import formatting.DecimalUtils

/**
 * Poll details screen showing the price graph, scoreboard and one portfolio panel. The panel is
 * chosen by marketStatus: 4 shows refund, 3 shows completed, and any other value shows the live
 * and exited panels.
 */
class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener,
    OnOkButtonClickListener, INetworkEvent {
    private var imageUrl: String? = null

    // variables
    private var isLoaded = false
    /**
     * Market from the latest successful response. Later steps read isFantasyWar from it.
     */
    private var mMarket: Market? = null
    /**
     * The three exited-portfolio figures are set only when exited investment is above zero.
     * Otherwise they keep their earlier values.
     */
    private var portfolioInvestment: Float? = null
    private var portfolioSoldAt: Float? = null
    private var returnInExitedPoll: Float? = null
    private lateinit var binding: FragmentUpcomingPollsGraphDetailsNewBinding

    /**
     * called when internet call success
     */
    private fun onNetworkSuccess(body: LiveValviVo?) {
        isLoaded = true

        setUpPollTips(body)

        mMarket = body?.response?.market

        // The host activity's mPollType and mSportType decide which sections are shown.
        val mainActivity = activity as PredictorStatsFantasyGraphDeatilsActivity
        // Poll type "1" hides the open-poll layout whatever the status. For other types it shows
        // only when marketStatus is 1.
        if (mainActivity.mPollType.equals("1")) {
            binding.openPollLayout.visibility = View.GONE
        } else if (mMarket?.marketStatus == 1) {
            binding.openPollLayout.visibility = View.VISIBLE
        } else {
            binding.openPollLayout.visibility = View.GONE
        }

        // The title is the first match's name. With no matches, the generic poll title string is
        // used.
        if (mMarket?.matches!!.isNotEmpty()) {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).setDetailsPageTitle(
                mMarket?.matches?.get(
                    0
                )?.matchName
            )
        } else {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).setDetailsPageTitle(
                getString(
                    R.string.poll_details_title
                )
            )
        }

        // The image address is the market images base path followed by the market's image file
        // name.
        imageUrl = body?.filePath?.marketImages + body?.response?.market?.image

        if (activity is PredictorStatsFantasyGraphDeatilsActivity) {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).optionButtonVisibleGoneUsingMarketStatus(
                body?.response?.market?.marketStatus ?: 0
            )
            // Sport type 2 uses the kabaddi scoreboard and sport type 1 uses the innings
            // scoreboard. Any other sport type hides the scoreboard.
            if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 2) {
                if (body?.response?.liveScoreKabaddi != null) {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScoreKabaddi(
                        body.response?.liveScoreKabaddi,
                        body.filePath?.teamImages
                    )
                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 1) {
                // The innings scoreboard needs at least one innings. An empty or null list hides
                // it instead.
                if ((body?.response?.liveScore?.match_innings) != null && (body.response?.liveScore?.match_innings)!!.size > 0) {

                    // The recent-balls string is parsed only when present, so showScore may
                    // receive null.
                    val liveScoreDescription =
                        if (body.response?.liveScore?.last_18_balls != null) ScorePrentBean.fromJson(
                            body.response?.liveScore?.last_18_balls
                        ) else null

                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScore(
                        body.response?.liveScore?.match_innings!!,
                        body.response?.liveScore?.team_a_flag ?: "",
                        body.response?.liveScore?.team_b_flag ?: "",
                        body.response?.liveScore?.team_a_short_name,
                        body.response?.liveScore?.team_b_short_name!!,
                        liveScoreDescription, body.response?.market?.matches?.get(0)?.matchKey,
                        body.filePath?.teamImages, body.response?.liveScore?.match_status
                    )

                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else {
                (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
            }
        }

        binding.tvFirstOption.text = body?.response?.market?.options?.let { it.first() }?.name

        // The listener captures this response's body. Each success call replaces it, so a click
        // always uses the latest data.
        binding.tvFirstOption.setOnClickListener { view -> onValviVoClick(body, view) }

        //.plotting data graph
        setGraphData(body?.response?.plottingData)

        // A null market gives false here, so the compare-team layout stays hidden.
        if (body?.response?.market?.isFantasyWar.equals("1")) {
            binding.compareTeamLayout.visibility = View.VISIBLE
            setCompareTeamData(body?.filePath?.userImages ?: "")
        } else {
            binding.compareTeamLayout.visibility = View.GONE
        }

        if (body?.response?.market?.marketStatus == 4) {
            /*----------------------final investment------------------------------------*/
            binding.completedPortfolioLayout.visibility = View.GONE
            binding.livePortfolioLayout.visibility = View.GONE
            if (body.response?.finalPortfolio?.investment != null && (body.response?.finalPortfolio?.investment ?: 0f) > 0) {
                binding.refundPortfolioLayout.visibility = View.VISIBLE
                binding.tvRefundInvestment.text =
                    "₹" + body.response?.finalPortfolio?.investment?.let { DecimalUtils.formatAmount(it) }
                binding.tvRefundedAmount.text =
                    "₹" + body.response?.finalPortfolio?.refundedAmount?.let { DecimalUtils.formatAmount(it) }

                // Refund profit is refundedAmount minus investment. For example, 150 refunded on
                // 100 invested gives 50, shown as "+₹" and the formatted 50. A null refundedAmount
                // gives null, which hides the profit.
                val doubleRefundAmount = (body.response?.finalPortfolio?.refundedAmount).let {
                    (it?.minus(body.response?.finalPortfolio?.investment!!))
                }

                if (doubleRefundAmount != null && doubleRefundAmount > 0) {
                    binding.tvRefundProfit.text = "+₹" + DecimalUtils.formatAmount(doubleRefundAmount)
                    binding.tvRefundProfit.visibility = View.VISIBLE
                } else {
                    binding.tvRefundProfit.visibility = View.GONE
                }
            } else {
                binding.refundPortfolioLayout.visibility = View.GONE
            }
        } else if (body?.response?.market?.marketStatus == 3) { /*-----poll complete case---------*/
            binding.livePortfolioLayout.visibility = View.GONE
            binding.refundPortfolioLayout.visibility = View.GONE

            if (body.response?.finalPortfolio?.investment != null && (body.response?.finalPortfolio?.investment
                    ?: 0f) > 0
            ) {
                binding.completedPortfolioLayout.visibility = View.VISIBLE
                binding.tvCompletedInvestment.text =
                    "₹" + body.response?.finalPortfolio?.investment?.let { DecimalUtils.formatValue(it) }

                // Null returns count as 0 and get the neutral colour and icon.
                val returnAmount = body.response?.finalPortfolio?.returns ?: 0f
                if (returnAmount == 0f) {
                    binding.tvCompletedReturns.text = "₹" + DecimalUtils.formatAmount(returnAmount)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.color_black_vis))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_rs)
                } else if (returnAmount > 0) {
                    binding.tvCompletedReturns.text = "+₹" + DecimalUtils.formatAmount(returnAmount)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.six_run_color_vis2))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_green)
                } else {
                    // The sign is removed before formatting and given back as a "-₹" prefix. For
                    // example, -25 shows as "-₹" and the formatted 25.
                    binding.tvCompletedReturns.text = "-₹" + DecimalUtils.formatAmount(returnAmount * -1)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.wickt_color_vis2))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_red)
                }
            } else {
                binding.completedPortfolioLayout.visibility = View.GONE
            }
        } else {
            binding.completedPortfolioLayout.visibility = View.GONE
            binding.refundPortfolioLayout.visibility = View.GONE

            /*-------- total investment pending investment------*/
            val investmentPendingInDouble = body?.response?.market?.investmentPending?.let {
                // The total is investment plus investmentPending, for example 20 + 5 = 25. If
                // either value is null, the total is null.
                body.response?.market?.investment?.plus(it.toFloat())
            }
            // The live panel shows when there is an exited investment above zero. Failing that, it
            // shows when the pending total is above zero.
            val checkInvestment =
                if (body?.response?.exitedPortfolio?.investment != null && (body.response?.exitedPortfolio?.investment
                        ?: 0f) > 0
                )
                    true
                else
                    investmentPendingInDouble != null && investmentPendingInDouble > 0

            if (checkInvestment) {
                binding.livePortfolioLayout.visibility = View.VISIBLE
                if (body?.response?.runnerLiveProfits != null) {
                    binding.runnerProfitsLayout.visibility = View.VISIBLE

                    if (mMarket?.isFantasyWar.equals("1")) {
                        binding.tvPositionIfFirst.text = getString(R.string.position_if_teama)
                    } else {
                        // The string's "XX" placeholder is replaced by the option name.
                        binding.tvPositionIfFirst.text = getString(R.string.position_if_yes).replace(
                            "XX",
                            body.response?.market?.options?.let { it.first() }?.name!!
                        )
                    }

                    if (mMarket?.isFantasyWar.equals("1")) {
                        binding.tvPositionIfSecond.text = getString(R.string.position_if_teamb)
                    } else {
                        binding.tvPositionIfSecond.text = getString(R.string.position_if_no).replace(
                            "XX",
                            body.response?.market?.options?.let { it.last() }?.name!!
                        )
                    }

                    val optionOneDouble = body.response?.runnerLiveProfits?.option1 ?: 0f
                    // Zero falls into this branch, so a zero profit shows as "+₹" in green.
                    if (optionOneDouble >= 0) {
                        binding.tvFirstOptionProfit.setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        binding.tvFirstOptionProfit.text =
                            "+₹" + body.response?.runnerLiveProfits?.option1?.let { DecimalUtils.formatValue(it) }
                    } else if ((body.response?.runnerLiveProfits?.option1 ?: 0f) < 0) {
                        binding.tvFirstOptionProfit.setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        binding.tvFirstOptionProfit.text =
                            "-₹" + body.response?.runnerLiveProfits?.option1?.let {
                                DecimalUtils.formatValue(it.toFloat() * -1)
                            }
                    }

                    val optionTwoDouble = body.response?.runnerLiveProfits?.option2 ?: 0f
                    if (optionTwoDouble >= 0) {
                        binding.tvSecondOptionProfit.setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        binding.tvSecondOptionProfit.text =
                            "+₹" + body.response?.runnerLiveProfits?.option2?.let { DecimalUtils.formatValue(it) }
                    } else if ((body.response?.runnerLiveProfits?.option2 ?: 0f) < 0) {
                        binding.tvSecondOptionProfit.setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        binding.tvSecondOptionProfit.text =
                            "-₹" + body.response?.runnerLiveProfits?.option2?.let {
                                DecimalUtils.formatValue(it.toFloat() * -1)
                            }
                    }
                } else {
                    binding.runnerProfitsLayout.visibility = View.GONE
                }

                binding.tvTotalInvestment.text = "₹" + investmentPendingInDouble?.let { DecimalUtils.formatValue(it) }

                // This is contest_1 times the first option's displayPrice plus contest_2 times the
                // second option's. For example, 10 × 1.5 + 4 × 2 = 23.
                val maxPossibleWinning =
                    body?.response?.market?.contest_1?.toFloat()?.let {
                        body.response?.market?.options?.get(0)?.displayPrice?.times(it)
                    }?.plus(
                        body.response?.market?.contest_2?.toFloat()?.let {
                            body.response?.market?.options?.get(1)?.displayPrice?.times(it)
                        }!!
                    )

                // investmentPending is added on top. With the numbers above and 5 pending, 23 + 5
                // = 28.
                val maxPossibleRuns = maxPossibleWinning?.plus(
                    body?.response?.market?.investmentPending?.toFloat()!!
                )
                binding.tvMaxPossibleReturn.text = "₹" + maxPossibleRuns?.let { DecimalUtils.formatValue(it) }

                // current value minus the amount invested
                val availableMaxPossibleRuns = investmentPendingInDouble?.let { maxPossibleRuns?.minus(it) }!!
                // This is an exact float comparison, so only a result of exactly zero gets the
                // neutral style.
                if (availableMaxPossibleRuns == 0.0f) {
                    binding.tvProfitLoss.text = "₹" + DecimalUtils.formatValue(availableMaxPossibleRuns)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.color_black_vis))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_rs)
                } else if (availableMaxPossibleRuns > 0.0f) {
                    binding.tvProfitLoss.text = "+₹" + DecimalUtils.formatValue(availableMaxPossibleRuns)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.six_run_color_vis2))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_green)
                } else {
                    binding.tvProfitLoss.text =
                        "-₹" + DecimalUtils.formatValue(availableMaxPossibleRuns * -1)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.wickt_color_vis2))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_red)
                }

            } else {
                binding.livePortfolioLayout.visibility = View.GONE
            }

            /*----------------Exit Button--------------------*/
            if (body?.response?.exitedPortfolio != null && (body.response?.exitedPortfolio?.investment
                    ?: 0f) > 0
            ) {
                binding.exitedPortfolioLayout.visibility = View.VISIBLE

                portfolioInvestment = body.response?.exitedPortfolio?.investment
                portfolioSoldAt = body.response?.exitedPortfolio?.soldAt
                returnInExitedPoll = body?.response?.exitedPortfolio?.returns
            } else {
                binding.exitedPortfolioLayout.visibility = View.GONE
            }
        }
    }

}
