package com.brareno.skillpool.ui.livepolls

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import config.DefaultValues
import app.ui.binding.FragmentUpComingPollsGraphBinding
import extensions.toDecimalString
import extensions.toRoundedString
import app.dialog.DialogHelper
import app.util.AppUtils

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener, INetworkEvent {
    private lateinit var binding: FragmentUpComingPollsGraphBinding
    private var mMarket: Market? = null
    private var need_call_from_onresume = false
    private var rakePercent = 0f
    private var mDisAgree: String = "No"
    private var mAgree: String = "Yes"
    private var mMarketID = ""
    private var marketTime: String? = ""

    // Fills the poll info, the terms section and the graph from the poll details response
    private fun onValviVoResponse(resource: Resource<LiveValviVo>) {
        hideProgress()
        // This is set before the status check, so it becomes true after any response, errors
        // included.
        need_call_from_onresume = true
        when (resource.status) {
            Resource.Status.ERROR -> {
                val message: String? = resource.data?.message ?: resource.message
                // The server message only decides whether the dialog appears. The dialog itself
                // always shows the generic error string.
                if (message != null) DialogHelper.getInstance().showMessageDialog(activity, false, this.getResources().getString(R.string.some_thing_went_wrong))
                binding.root.visibility = View.INVISIBLE
            }

            Resource.Status.SUCCESS -> {
                binding.contentLayout.visibility = View.VISIBLE
                binding.errorLayout.root.visibility = View.GONE
                val market = resource.data?.response?.market
                marketTime = market?.startTime
                mMarketID = market?.marketId!!
                // This falls back to DefaultValues.PRED_COMMISSION when the market or its
                // rakePercent is null.
                rakePercent = market?.rakePercent ?: DefaultValues.PRED_COMMISSION.toFloat()
                (activity as PredictorStatsFantasyGraphDeatilsActivity).populateTopQuestionData(resource.data)
                onNetworkSuccess(resource.data)
                // The first option is the agree side and the last is the disagree side. Display
                // price is scaled by 10 before the percent sign, so a displayPrice of 6.5 shows as
                // 65%.
                val agreePrice = "${((market?.options) ?: emptyList()).firstOrNull()?.displayPrice?.times(10)?.toDecimalString()}%"
                val disAgreePrice = "${((market?.options) ?: emptyList()).lastOrNull()?.displayPrice?.times(10)?.toDecimalString()}%"
                ((market?.options) ?: emptyList()).firstOrNull()?.displayPrice?.toRoundedString()
                ((market?.options) ?: emptyList()).lastOrNull()?.displayPrice?.toRoundedString()
                // XX is replaced with the price percentage and YY with the option name, in the
                // same first/last pairing as the prices.
                binding.tvLikelihoodTrue.text = (this.getString(R.string.likelihood_of_this_stats_fantasy_to_be_true)).replace("XX", agreePrice, false).replace("YY", ((market?.options) ?: emptyList()).firstOrNull()?.name!!, false)
                binding.tvLikelihoodFalse.text = (this.getString(R.string.likelihood_of_this_stats_fantasy_to_be_false)).replace("XX", disAgreePrice, false).replace("YY", ((market?.options) ?: emptyList()).lastOrNull()?.name!!, false)
                binding.tvAgreeLikelihood.text = "${((market?.options) ?: emptyList()).firstOrNull()?.name} $agreePrice"
                binding.tvDisagreeLikelihood.text = "${((market?.options) ?: emptyList()).lastOrNull()?.name} $disAgreePrice"
                binding.tvStartTime.text = AppUtils.formatDate(market?.startTime)
                binding.tvEndTime.text = AppUtils.formatDate(market?.endTime)
                binding.tvSettlementTime.text = AppUtils.formatDate(market?.settlementTime)
                // The comparison is case-sensitive and reads the field mMarket. A null mMarket or
                // any value other than "1" gets the yes/no research text.
                if (mMarket?.isFantasyWar.equals("1", false)) {
                    binding.tvResearchFirst.text = this.getString(R.string.research_on_teamateamb)
                    binding.tvResearchSecond.text = this.getString(R.string.research_on_teamateamb)
                    binding.tvResearchThird.text = this.getString(R.string.research_on_teamateamb)
                } else {
                    binding.tvResearchFirst.text = this.getString(R.string.research_on_yesno)
                    binding.tvResearchSecond.text = this.getString(R.string.research_on_yesno)
                    binding.tvResearchThird.text = this.getString(R.string.research_on_yesno)
                }
                // The terms section and its agree/disagree toggles appear only when ipFavour is
                // non-empty.
                if (market?.ipFavour != null && !market
                        ?.ipFavour.isNullOrEmpty()
                ) {
                    binding.llTermsCondition.visibility = View.VISIBLE
                    val terms_condition = getDataForTermsCondition(resource)
                    binding.tvAgree.text = mAgree
                    binding.tvDisagree.text = mDisAgree
                    // The flags overload of Html.fromHtml needs API 24. Older devices fall back to
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                    }
                    // The listener captures this response's resource. Each tap rebuilds the terms
                    // from that same data, and the next successful response replaces the listener.
                    binding.tvAgree.setOnClickListener {
                        binding.tvAgree.setSelected(true)
                        binding.tvDisagree.setSelected(false)
                        binding.tvAgree.setTextColor(resources.getColor(R.color.white))
                        val terms_condition = getDataForTermsCondition(resource)
                        binding.tvAgree.text = mAgree
                        binding.tvDisagree.text = mDisAgree
                        binding.tvDisagree.setTextColor(resources.getColor(R.color.color_text_light_vis))
                        if (Build.VERSION.SDK_INT >= 24) {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                        }
                    }
                    binding.tvDisagree.setOnClickListener {
                        binding.tvAgree.setSelected(false)
                        binding.tvDisagree.setSelected(true)
                        binding.tvAgree.setTextColor(resources.getColor(R.color.color_black_vis))
                        binding.tvDisagree.setTextColor(resources.getColor(R.color.white))
                        val terms_condition = getDataForTermsCondition(resource)
                        binding.tvAgree.text = mAgree
                        binding.tvDisagree.text = mDisAgree
                        if (Build.VERSION.SDK_INT >= 24) {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                        }
                    }
                    // This makes links in the rendered terms HTML respond to taps.
                    binding.tvTermsCondition.setMovementMethod(LinkMovementMethod.getInstance())
                } else {
                    binding.llTermsCondition.visibility = View.GONE
                }
                // The graph is hidden only when displayGraph is exactly 0. A null market or any
                // other value shows it.
                if (market?.displayGraph == 0) {
                    binding.llGraph.visibility = View.GONE
                    binding.graphView.visibility = View.GONE
                } else {
                    binding.llGraph.visibility = View.VISIBLE
                    binding.graphView.visibility = View.VISIBLE
                }
            }

            // The layout is left as it is here. Any other status, such as loading, is ignored.
            Resource.Status.NOINTERNET -> DialogHelper.getInstance().showNoInternetDialog(activity)
            else -> {}
        }
    }

    private fun onRefreshRequested() {
        hitValviVoApi()
        // Team details are refetched only on the tab tagged "2" while the fantasy war section is
        // visible.
        if (binding.tabSelector.tag.toString() == "2") {
            if (binding.llFantasyWar.visibility == View.VISIBLE) {
                getTeamDetailAPI()
            }
        }
        // The spinner is cleared as soon as the requests are started, not when their responses
        // arrive.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
