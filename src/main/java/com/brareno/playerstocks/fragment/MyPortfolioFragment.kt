/*
 * Loads the user's player-stock portfolio from the network and shows it as a match list with an
 * investment summary, either for live matches (mType "1") or completed ones (mType "2"). Creating
 * the view builds the two adapters around lists the fragment owns, then calls fetchPortfolio. The
 * fragment passes itself as the INetworkEvent listener, so results come back through
 * onNetworkCallInitiated, onNetworkCallCompleted and onNetworkCallError. A successful response
 * refills mMatchList, parses each match's innings, and hands off to showInvestmentSummary, which
 * also refreshes both adapters.
 */
package com.brareno.playerstocks.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList
import com.brareno.playerstocks.activity.BuyedStocksActivity
import com.brareno.playerstocks.activity.MyPortfolioActivity
import com.brareno.playerstocks.model.bean.PlayerStocksMyPortfolioChildBean
import com.brareno.playerstocks.model.bean.PlayerStocksMyPortfolioParentBean
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.skillpool.getFormattedScore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.network.ApiRequest
import app.network.NetworkUtils

import com.brareno.playerstocks.adapter.PlayerPhotoAdapter
import com.brareno.playerstocks.adapter.MyMatchListAdapter

import com.brareno.playerstocks.adapter.OnMatchClickListener

import app.util.AppUtils

import app.ui.binding.FragmentMyPortfolioBinding

import app.dialog.DialogHelper

import kotlin.math.abs

/**
 * mType picks which part of the response this instance shows, so one class serves both portfolio
 * tabs of MyPortfolioActivity.
 */
class MyPortfolioFragment(private val mType: String) : Fragment(), INetworkEvent, OnMatchClickListener {
    private lateinit var binding: FragmentMyPortfolioBinding
    /**
     * Starts non-null so the !! in initVariables succeeds on first creation; later it takes
     * file_path.teamImages from each response.
     */
    private var teamImagesUrl: String? = ""
    /**
     * The adapter gets this same list instance, so it must be changed in place with clear and
     * addAll and then notified, never reassigned.
     */
    private lateinit var mMatchList: ArrayList<PlayerStockMatchs>
    private lateinit var mPlayerPhotoAdapter: PlayerPhotoAdapter
    /**
     * Shared with mPlayerPhotoAdapter the same way as mMatchList is with its adapter.
     */
    lateinit var mPlayerPhotoList: ArrayList<String>
    private lateinit var mMatchListAdapter: MyMatchListAdapter
    /**
     * True only while a swipe-to-refresh request is pending, so the full-screen progress loader is
     * skipped for that request; both network callbacks set it back to false.
     */
    private var isRefreshing = false

    override fun onResume() {
        super.onResume()
    }

    fun initViews() {

    }

    /**
     * The binding must exist before initVariables runs, because that method wires views and starts
     * the first fetch, so every view creation triggers a request.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyPortfolioBinding.inflate(inflater, container, false)
        initViews()
        initVariables()
        return binding.root
    }

    /**
     * Builds both adapters, sets the empty-state text for the tab type, hooks swipe-to-refresh and
     * starts the first fetch; the lists must be created before the adapters that wrap them.
     */
    fun initVariables() {
        mMatchList = ArrayList<PlayerStockMatchs>()
        mPlayerPhotoList = ArrayList<String>()

        mPlayerPhotoAdapter = PlayerPhotoAdapter(requireContext(), mPlayerPhotoList, "")
        binding.rvPlayerPhotos.adapter = mPlayerPhotoAdapter

        // The adapter gets teamImagesUrl's value at this moment; a String is passed by value, so
        // later reassignments in onNetworkCallCompleted do not reach it.
        mMatchListAdapter = MyMatchListAdapter(requireContext(), this, mMatchList, requireActivity(), teamImagesUrl!!, mType)
        binding.rvMatches.layoutManager = LinearLayoutManager(context)
        binding.rvMatches.adapter = mMatchListAdapter

        // Only "1" gets the live empty message; any other mType gets the completed-matches text.
        if (mType == "1") {
            binding.tvNoData.text = getString(R.string.my_portfolio_no_data_found)
        } else
            binding.tvNoData.text = getString(R.string.my_portfolio_no_data_found_com)

        binding.swipeRefreshLayout.setOnRefreshListener {
            isRefreshing = true
            fetchPortfolio()
        }
        fetchPortfolio()
    }

    /**
     * With a connection it sends a GET with an empty RequestBean and this fragment as the
     * listener. Offline, it only shows the no-internet dialog, and no network callback follows.
     */
    fun fetchPortfolio() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            val requestBean = RequestBean()
            val apiRequest = ApiRequest(
                "https://playerstocksapi.example/api/ps/my-portfolio",
                "get", this@MyPortfolioFragment, context
            )
            apiRequest.execute(requestBean)
        } else {
            val dialogHelper = DialogHelper()
            dialogHelper.showNoInternetDialog(context)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("NotifyDataSetChanged")
    override fun onNetworkCallCompleted(mUrlPath: String?, output: String?) {
        // Loaders and refreshing state are reset before the URL is checked, so they clear for any
        // response that reaches this fragment.
        binding.progressLoader.visibility = View.GONE
        binding.layoutNoData.visibility = View.GONE
        binding.swipeRefreshLayout.setRefreshing(false)
        isRefreshing = false
        AppUtils.printLog("Network_success", "$mUrlPath $output")
        // A prefix match, so a request URL with extra query text still counts as the portfolio
        // call.
        if (mUrlPath != null && mUrlPath.startsWith("https://playerstocksapi.example/api/ps/my-portfolio")) {
            val portfolioBean = PlayerStocksMyPortfolioParentBean.fromJson(output)
            // The team image path is passed to the hosting activity as filterKey, which assumes
            // the host is a MyPortfolioActivity.
            teamImagesUrl = portfolioBean.file_path.teamImages
            (context as MyPortfolioActivity).filterKey = teamImagesUrl!!
            // Any code other than 200 shows the server's message and the no-data layout, and
            // leaves the current match list untouched.
            if (portfolioBean.code == 200) {
                // Clearing first makes a refresh replace the list instead of appending duplicates.
                mMatchList.clear()

                if (mType == "1") {
                    // The size check with ?: 0 also covers a missing or null matches_live list, so
                    // addAll only runs on a real list.
                    if ((portfolioBean.response?.matches_live?.size ?: 0) > 0) {
                        mMatchList.addAll(portfolioBean.response?.matches_live!!)
                    }

                    // Parse each match's innings JSON into its score list
                    for (i in mMatchList.indices) {
                        // Each match has its own try, so one malformed innings string only leaves
                        // that match without scores.
                        try {
                            if (!TextUtils.isEmpty(mMatchList[i].match_innings)) {
                                val liveScoreList: ArrayList<LiveScoreBeanLeagueList?> =
                                    Gson().fromJson(
                                        mMatchList[i].match_innings,
                                        object : TypeToken<List<LiveScoreBeanLeagueList?>>() {}.type
                                    )
                                // An empty parsed array leaves mScoreOfMatchInnings at its earlier
                                // value.
                                if (liveScoreList.size > 0) {
                                    mMatchList[i].mScoreOfMatchInnings = liveScoreList
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Called after the list is filled, because showInvestmentSummary uses
                    // mMatchList.size to choose between the match layout and the no-data layout.
                    showInvestmentSummary(portfolioBean.response?.profile_investment_active!!)
                    // Only on the activity's first load, an empty live list flips the ViewPager to
                    // page 1; isFirstLoad is then cleared so later refreshes never switch tabs.
                    if (mMatchList.size == 0) {
                        if ((activity as MyPortfolioActivity).isFirstLoad) {
                            (activity as MyPortfolioActivity).binding.viewPager.currentItem = 1
                        }
                    }
                    (activity as MyPortfolioActivity).isFirstLoad = false

                    // Counts matches whose status is "started", ignoring case; for example,
                    // statuses "Started", "started" and "completed" give 2, shown as the
                    // activity's badge.
                    var match_started_count = 0
                    for (item in mMatchList) {
                        if (item.match_status.equals("started", true)) {
                            match_started_count++
                        }
                    }
                    if (match_started_count != 0) {
                        (context as MyPortfolioActivity).activeCountView
                            ?.setText(match_started_count.toString())
                        (context as MyPortfolioActivity).activeCountView
                            ?.visibility = View.VISIBLE
                    } else {
                        (context as MyPortfolioActivity).activeCountView
                            ?.visibility = View.GONE
                    }
                    // The completed-info block belongs only to the completed tab, so it is hidden
                    // here and shown in the "2" branch.
                    binding.layoutCompletedInfo.visibility = View.GONE
                } else if (mType == "2") {
                    if ((portfolioBean.response?.matches_completed?.size ?: 0) > 0) {
                        mMatchList.addAll(portfolioBean.response?.matches_completed!!)
                    }

                    // The same per-match innings parsing as the live branch, applied to the
                    // completed matches.
                    for (i in mMatchList.indices) {
                        try {
                            if (!TextUtils.isEmpty(mMatchList[i].match_innings)) {
                                val liveScoreList: ArrayList<LiveScoreBeanLeagueList?> =
                                    Gson().fromJson(
                                        mMatchList[i].match_innings,
                                        object : TypeToken<List<LiveScoreBeanLeagueList?>>() {}.type
                                    )
                                if (liveScoreList.size > 0) {
                                    mMatchList[i].mScoreOfMatchInnings = liveScoreList
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The completed tab summarises with profile_investment_completed; the live tab
                    // uses profile_investment_active.
                    showInvestmentSummary(portfolioBean.response?.profile_investment_completed!!)
                    binding.layoutCompletedInfo.visibility = View.VISIBLE
                }
            } else {
                val dialogHelper = DialogHelper()
                dialogHelper.showMessageDialog(
                    context,
                    false,
                    portfolioBean.message
                )
                binding.layoutNoData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A failed request resets the same loaders as a success, then shows a generic error and the
     * no-data layout.
     */
    override fun onNetworkCallError(mUrlPath: String?, error: String?) {
        binding.progressLoader.visibility = View.GONE
        binding.swipeRefreshLayout.setRefreshing(false)
        isRefreshing = false
        val dialogHelper = DialogHelper()
        dialogHelper.showMessageDialog(
            context, false, resources.getString(
                R.string.some_thing_went_wrong
            )
        )
        binding.layoutNoData.visibility = View.VISIBLE
    }

    /**
     * During swipe-to-refresh the layout's own spinner is already visible, so the central loader
     * is not shown.
     */
    override fun onNetworkCallInitiated(mUrlPath: String?) {
        if (!isRefreshing) {
            binding.progressLoader.visibility = View.VISIBLE
        }
    }

    /**
     * An empty mMatchList shows only the no-data layout, whatever data holds. A null data with
     * matches hides just the summary card and still refreshes the match list.
     */
    @SuppressLint("SetTextI18n")
    fun showInvestmentSummary(data: PlayerStocksMyPortfolioChildBean.MatchDetails?) {
        if (mMatchList.size > 0) {
            binding.layoutMatches.visibility = View.VISIBLE
            binding.layoutNoData.visibility = View.GONE
            if (data != null) {
                binding.layoutInvestmentSummary.visibility = View.VISIBLE
                binding.tvInvestedAmount.text =
                    "\u20B9" + data.user_invested_amount.getFormattedScore()

                if (mType == "1") {
                    binding.tvPositionLabel.text = "Live Position"

                    // On the live tab, flag "1" replaces the position amount with "Updating".
                    if (!TextUtils.isEmpty(data.match_updating_status_flag) && data.match_updating_status_flag.equals("1")) {
                        binding.tvPositionValue.text = "Updating"
                    } else {
                        // The position is the invested amount plus profit or loss: for example,
                        // 500 invested with -120 shows ₹380.
                        binding.tvPositionValue.text = "\u20B9" + (data.user_invested_amount + data.user_invested_stocks_profit_loss).getFormattedScore()
                    }
                } else {
                    binding.tvPositionLabel.text = "Final Position"
                    binding.tvPositionValue.text = "\u20B9" + (data.user_invested_amount + data.user_invested_stocks_profit_loss).getFormattedScore()
                }

                // The amount is shown without its sign; the drawable and colour below show the
                // direction, so -120 shows as ₹120 in red with the loss icon.
                val profitLoss = data.user_invested_stocks_profit_loss
                binding.tvProfitLoss.text =
                    "\u20B9" + abs(profitLoss).getFormattedScore()

                if (profitLoss < 0) {
                    binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_player_stocks_loss
                        ), null, null, null
                    )
                    binding.tvProfitLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_dark_vis))
                } else if (profitLoss > 0) {
                    binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_player_stocks_gain
                        ), null, null, null
                    )
                    binding.tvProfitLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_dark_2_vis))
                } else {
                    // A profit or loss of exactly zero removes any icon left from an earlier
                    // response and uses the default text colour.
                    binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.tvProfitLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_text))
                }
                // The photo list is replaced on each call, so a null or empty photo list leaves it
                // empty and the count at 0.
                mPlayerPhotoList.clear()
                if ((data.user_participated_player_photo?.size ?: 0) > 0) {
                    mPlayerPhotoList.addAll(data.user_participated_player_photo!!)
                }
                mPlayerPhotoAdapter.notifyDataSetChanged()
                binding.tvPlayerCount.text = mPlayerPhotoList.size.toString()
            } else {
                binding.layoutInvestmentSummary.visibility = View.GONE
            }

            // This is the only place the match adapter is notified after the list is refilled, so
            // both tab branches depend on reaching it.
            mMatchListAdapter.notifyDataSetChanged()
        } else {
            binding.layoutMatches.visibility = View.GONE
            binding.layoutNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Opens BuyedStocksActivity for the tapped match and passes only its match_key, under
     * "MATCH_KEY".
     */
    override fun onMatchClick(position: Int, matches: PlayerStockMatchs) {
        val intent = Intent(context, BuyedStocksActivity::class.java)
        intent.putExtra("MATCH_KEY", matches.match_key)
        startActivity(intent)
    }
}
