/*
 * Lists the user's ended polls and a card summarising how much was invested, won and gained.
 * onViewCreated reads an optional match key, creates the LivePollViewModel, attaches a
 * MyEventAdapter to the list and subscribes to fetchPolls with poll type 1. Swipe-to-refresh
 * subscribes again. Each emitted Resource drives the screen: an error switches between the list
 * and an empty-state layout, success fills the adapter and computes the summary, and no-internet
 * shows its own dialog. The binding exists only between onCreateView and onDestroyView.
 */
package com.brareno.skillpool.ui.newmyevent.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.AdvancedJoinedLeagueActivity
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.format
import app.dialog.DialogHelper
import app.ui.binding.FragmentClosedPollBinding
import com.brareno.skillpool.ui.adapter.MyEventAdapter

class ClosedPollFragment : Fragment() {
    companion object {
        /**
         * This has the same value as View.GONE, and the code below uses the two interchangeably.
         */
        private const val VISIBILITY_GONE = 8

        fun newInstance() = ClosedPollFragment().apply { arguments = Bundle() }
    }

    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * The binding is nullable so the view tree can be released in onDestroyView; the rest of the
     * code reads it through getBinding.
     */
    private var binding: FragmentClosedPollBinding? = null
    private var viewsMap = mutableMapOf<Int, View>()

    private var matchKey: String? = ""
    private lateinit var myEventAdapter: MyEventAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClosedPollBinding.inflate(inflater, container, false)
        val view = binding!!.root
        binding!!.swipeRefresh.setOnRefreshListener {
            refreshPolls()
        }
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each refresh calls fetchPolls and observes whatever it returns. The spinner is cleared at
     * once rather than when the data arrives.
     */
    private fun refreshPolls() {
        observeEndedPolls()
        getBinding().swipeRefresh.isRefreshing = false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // The bundle made by newInstance has no MATCH_KEY, so in that case this sets matchKey
            // to null.
            matchKey = this.getString("MATCH_KEY")
        }
        // The view model and the adapter must exist before observeEndedPolls runs, because its
        // callback reads both.
        initializedViewModel()
        setRecyclerView()
        observeEndedPolls()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun observeEndedPolls() {
        // The observer is tied to the view's lifecycle, so callbacks stop after onDestroyView. If
        // the call returns null, nothing is observed.
        livePollViewModel.fetchPolls(matchKey,
            pollType = 1,
            activity = requireActivity())?.observe(viewLifecycleOwner, {
            // Every status, including LOADING, hides the progress bar.
            hideProgress()
            when (it.status) {
                Resource.Status.ERROR -> {

                    // On error, the list stays visible only if it still holds items from an
                    // earlier success.
                    if (myEventAdapter.itemCount == 0) {
                        getBinding().contentLayout.visibility = VISIBILITY_GONE
                        getBinding().noDataLayout.visibility = View.VISIBLE

                    } else {
                        getBinding().contentLayout.visibility = View.VISIBLE
                        getBinding().noDataLayout.visibility = VISIBILITY_GONE
                    }
                    val message: String? = it.data?.message ?: it.message
                    // The server's message only decides whether the dialog appears; the user
                    // always sees the generic error text.
                    if (message != null) {
                        DialogHelper.getInstance().showMessage(context, false, getString(R.string.some_thing_went_wrong))
                    }
                }
                Resource.Status.SUCCESS -> {
                    getBinding().contentLayout.visibility = View.VISIBLE
                    getBinding().loaderLayout.root.visibility = View.GONE
                    val predictionResponses = it.data?.response?.endedPolls
                    val post = it.data?.filePath?.marketImages
                    val marketTags = it.data?.response?.marketTags
                    val serverTimestamp = it.data?.serverTimestamp
                    myEventAdapter.updateData(predictionResponses, post, marketTags, serverTimestamp)
                    // A null list leaves the empty-state layout hidden; only an explicitly empty
                    // list shows it.
                    if (it.data?.response?.endedPolls?.isEmpty() == true) {
                        getBinding().noDataLayout.visibility = View.VISIBLE
                    } else {
                        getBinding().noDataLayout.visibility = VISIBILITY_GONE
                    }

                    val summaryND = it.data?.response?.userStats

                    var totalInv: Float? = 0f
                    var totalWon: Float? = 0f
                    // When the host is one of the listed joined-league activities, the totals are
                    // summed from the ended polls, counting only polls whose isWinningDistributed
                    // is "1". Otherwise the server's predictor totals are used.
                    if (summaryND != null) {
                        val sportsType = activity
                        if (sportsType is AdvancedJoinedLeagueActivity || sportsType is FootballJoinedLeagueActivity || sportsType is KabaddiJoinedLeagueActivity || sportsType is KabaddiJoinedLeagueActivity) {
                            val predictionEntryEntity = it.data?.response?.endedPolls
                            if (!predictionEntryEntity.isNullOrEmpty()) {
                                for (tmp in predictionEntryEntity) {
                                    if (!tmp?.isWinningDistributed.isNullOrEmpty() && tmp?.isWinningDistributed.equals("1")) {
                                        // For example, two settled polls with investments of 100
                                        // and 50 give a totalInv of 150. A null investment makes
                                        // the running total null, and it stays null for the rest
                                        // of the loop.
                                        totalInv = tmp?.investment?.toFloat()?.let { value -> totalInv?.plus(value) }
                                        totalWon = tmp?.winnings?.toFloat()?.let { value -> totalWon?.plus(value) }
                                    }
                                }
                            }
                        } else {
                            totalInv = summaryND.predictor_investment
                            totalWon = summaryND.predictor_won
                        }
                    }
                    // The card is hidden when there are no user stats, or when the invested total
                    // is zero, negative or null. return@observe ends only this callback.
                    if (summaryND == null || (totalInv ?: 0f) <= 0f) {
                        getBinding().summaryLayout.root.visibility = View.GONE
                        return@observe
                    }
                    // Gains are won minus invested; for example, an investment of 150 and winnings
                    // of 200 give 50. The result is null if either total is null.
                    val gains = totalInv?.let { invested -> totalWon?.minus(invested) }
                    getBinding().summaryLayout.root.visibility = View.VISIBLE
                    getBinding().summaryLayout.headerLayout.visibility = View.GONE
                    getBinding().summaryLayout.infoLayout.visibility = View.GONE
                    getBinding().summaryLayout.labelWinning.setText(getString(R.string.wining))
                    getBinding().summaryLayout.labelReturns.setText(getString(R.string.returns))
                    // Zero is shown in the neutral text color with no icon. Positive gains get a
                    // plus sign and the ic_gains_green icon. Negative gains get the ic_gains_red
                    // icon.
                    if (gains == 0f) {
                        getBinding().summaryLayout.gainsValue.text = "\u20B9" + gains?.format()
                        getBinding().summaryLayout.gainsValue.setTextColor(
                            getBinding().summaryLayout.gainsValue.resources.getColor(R.color.app_text)
                        )
                        getBinding().summaryLayout.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                    } else if ((gains ?: 0f) > 0f) {
                        getBinding().summaryLayout.gainsValue.text = "+\u20B9" + gains?.format()
                        getBinding().summaryLayout.gainsValue.setTextColor(
                            getBinding().summaryLayout.gainsValue.resources.getColor(R.color.six_run_color_vis2)
                        )
                        getBinding().summaryLayout.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_gains_green, 0
                        )
                    } else {
                        // The value is negated so the minus sign is written only once; for
                        // example, gains of -25 are shown as the minus and currency signs followed
                        // by 25, formatted.
                        getBinding().summaryLayout.gainsValue.text = "-\u20B9" + gains?.let { value -> (value * -1).format() }
                        getBinding().summaryLayout.gainsValue.setTextColor(
                            getBinding().summaryLayout.gainsValue.resources.getColor(R.color.wickt_color_vis2)
                        )
                        getBinding().summaryLayout.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_gains_red, 0
                        )
                    }
                    getBinding().summaryLayout.investedValue.text = "\u20B9" + totalInv?.format()
                    getBinding().summaryLayout.wonValue.text = "\u20B9" + totalWon?.format()
                    getBinding().summaryLayout.labelWinning.setText(getString(R.string.wining))
                    getBinding().summaryLayout.labelReturns.setText(getString(R.string.returns))
                }
                Resource.Status.NOINTERNET -> {
                    DialogHelper.getInstance().showNoInternet(context)
                }
                Resource.Status.LOADING -> {}
            }
        })
    }

    fun hideProgress() {
        getBinding().progressBar.visibility = VISIBILITY_GONE
    }

    fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    fun setRecyclerView() {
        myEventAdapter = MyEventAdapter()
        getBinding().recyclerView.adapter = myEventAdapter
    }

    /**
     * This throws if called when no view exists, so it must only run between onCreateView and
     * onDestroyView.
     */
    private fun getBinding(): FragmentClosedPollBinding {
        return binding!!
    }
}
