/*
 * Shows the live polls for one match and keeps them current. While the fragment is resumed, a
 * Timer reloads them every 5 seconds, and a swipe also reloads them. Each reload asks
 * LivePollViewModel for a new LiveData, drops the observer on the previous one and observes the
 * new one, so only the latest request drives the screen. A successful result fills LivePollAdapter
 * and sums the amount invested, the expected returns and the net profit or loss over the active
 * polls into a summary card. onViewCreated sets up the view model and adapter, and it runs before
 * the first timer reload in onResume.
 */
package com.brareno.skillpool.ui.newmyevent.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.skillpool.Resource
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.formatAmount
import com.brareno.skillpool.runOnUiThread
import app.dialog.DialogHelper
import app.ui.binding.FragmentClosedPollBinding
import com.brareno.skillpool.ui.adapter.LivePollAdapter
import java.util.Timer
import java.util.TimerTask

class LivePollFragment : Fragment() {

    /**
     * Created once in setRecyclerView and kept across reloads. Each result replaces the polls in
     * this same adapter, and its item count tells the error branch whether anything is already on
     * screen.
     */
    private lateinit var myEventAdapter: LivePollAdapter
    /**
     * Holds the views only between onCreateView and onDestroyView and is null outside that span.
     */
    private var binding: FragmentClosedPollBinding? = null

    /**
     * Throws if read while binding is null, so every view access has to happen while the view
     * exists.
     */
    private val requireBinding get() = binding!!
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Set from the MATCH_KEY argument in onViewCreated. newInstance passes an empty Bundle, so
     * getString returns null there and overwrites this empty default.
     */
    var matchKey: String? = ""
    /**
     * A new Timer is created on every onResume and cancelled on every onPause. onResume always
     * comes before onPause, so it is initialized by the time onPause reads it.
     */
    lateinit var _timer: Timer
    /**
     * The LiveData from the latest fetch, kept so the next reload can detach its observer.
     */
    private var pollsData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClosedPollBinding.inflate(inflater, container, false)
        val root: View = requireBinding.root
        requireBinding.swipeRefresh.setOnRefreshListener {
            loadPolls()
            // loadPolls only starts the fetch, and results arrive later through the observer. The
            // spinner is therefore cleared at once rather than when the data comes in.
            requireBinding.swipeRefresh.isRefreshing = false
        }
        return root
    }

    companion object {
        /**
         * Leaves the arguments Bundle empty, so this path passes no match key.
         */
        fun newInstance(): LivePollFragment {
            val fragment = LivePollFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before the first loadPolls, which onResume starts after this method
        // returns.
        arguments?.let {
            matchKey = it.getString("MATCH_KEY")
        }
        initializedViewModel()
        setRecyclerView()
    }

    fun initializedViewModel() {
        livePollViewModel =
            ViewModelProvider(this).get(LivePollViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        _timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A cancelled Timer cannot take new tasks. Any old timer is stopped first, and a fresh one
        // is created on each resume.
        if (this::_timer.isInitialized) {
            _timer.cancel()
        }
        _timer = Timer()
        // Reload the polls every 5 seconds on the UI thread
        _timer.schedule(object : TimerTask() {
            // Timer calls this on its own background thread, while LiveData.observe and view
            // updates need the main thread, hence the hand-off. With a delay of 0, the first
            // reload happens immediately on resume.
            override fun run() {
                runOnUiThread {
                    loadPolls()
                }
            }
        }, 0, 5000)
    }


    private fun setRecyclerView() {
        myEventAdapter = LivePollAdapter()
        // The host activity must be an AppCompatActivity, or this cast throws.
        myEventAdapter.attachActivity(activity as AppCompatActivity)
        requireBinding.pollsRecycler.adapter = myEventAdapter
    }

    private fun hideProgress() {
        // Called for every status the observer receives, so the bar is hidden after the first
        // response of any kind and stays hidden through later reloads.
        requireBinding.progressBar.visibility = View.GONE
    }


    fun loadPolls() {
        val polls = livePollViewModel.fetchPolls(matchKey, 1, activity = requireActivity())
        // Without this, each 5-second reload would add another observer, and older LiveData
        // instances would keep updating the views alongside the newest one.
        pollsData?.removeObservers(viewLifecycleOwner)
        pollsData = polls
        polls
            ?.observe(viewLifecycleOwner) { resource ->
                hideProgress()
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        requireBinding.contentLayout.visibility = View.VISIBLE
                        requireBinding.placeholderLayout.root.visibility = View.GONE

                        // The adapter receives the active poll list, image paths, tags and server
                        // time as they are, and any of them may be null.
                        myEventAdapter.updatePolls(
                            resource.data?.response?.activePolls,
                            resource.data?.filePath?.marketImages,
                            resource.data?.response?.marketTags,
                            resource.data?.serverTimestamp
                        )

                        if ((resource.data?.response?.activePolls?.size ?: 0) > 0){
                            requireBinding.emptyLayout.visibility=View.GONE

                            // A null value in any poll leaves the running total null
                            var investmentAmount: Float? = 0f
                            var returningAmount: Float? = 0f
                            resource.data?.response?.activePolls?.forEach {
                                // Each poll adds its investment plus investmentPending. For
                                // example, polls of 100 + 20 and 50 + 0 bring the total to 170.
                                investmentAmount = it?.investmentPending?.let { pending ->
                                    it?.investment?.plus(pending)
                                }?.let { invested -> investmentAmount?.plus(invested) }

                                // For marketType 1, the return is each option's displayPrice times
                                // its contest count. A price of 30 with contest_1 of 2 gives 60,
                                // and 40 with contest_2 of 1 adds 40, so 100 joins the total. A
                                // null second product adds only the first; a null first product
                                // makes the total null.
                                if(it?.marketType==1){
                                   returningAmount = it?.contest_1?.toInt()?.let { contest1 ->
                                        it?.options?.get(0)?.displayPrice?.times(contest1)
                                    }?.let { firstReturn ->
                                        val secondReturn = it?.contest_2?.toInt()?.let { contest2 ->
                                            it?.options?.get(1)?.displayPrice?.times(contest2)
                                        }
                                        returningAmount?.plus(secondReturn?.let { firstReturn + it } ?: firstReturn)
                                    }
                                }else {
                                    // For other market types, the return counted is the investment
                                    // itself, and a null investment makes the total null.
                                    returningAmount = it?.investment?.let { invested ->
                                        returningAmount?.plus(invested)
                                    }
                                }

                                // Every poll also adds its investmentPending to returns, whatever
                                // its market type. A null pending value makes the returns total
                                // null.
                                returningAmount = it?.investmentPending?.let { pending ->
                                    returningAmount?.plus(pending)
                                }
                            }

                            // Returns minus investment: with 170 invested and 200 returned this is
                            // 30. It is null if either total is null.
                            val netProfitLoss = investmentAmount?.let { invested ->
                                returningAmount?.minus(invested)
                            }
                            // The summary appears only when the total investment is positive and
                            // the net figure is known; a null total counts as 0 and hides it.
                            if ((investmentAmount ?: 0f)>0 && netProfitLoss != null){
                                requireBinding.pollSummary.root.visibility = View.VISIBLE
                                when {
                                    // Each branch sets all four compound drawables, so an arrow
                                    // left from an earlier reload is cleared or replaced. The zero
                                    // case shows no arrow.
                                    netProfitLoss!! == 0f -> {
                                        requireBinding.pollSummary.profitLossText.text =
                                            "₹" + netProfitLoss.formatAmount()
                                        requireBinding.pollSummary.profitLossText.setTextColor(
                                            requireBinding.pollSummary.profitLossText.resources.getColor(
                                                R.color.app_text
                                            )
                                        )
                                        requireBinding.pollSummary.profitLossText.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            0,
                                            0
                                        )
                                    }

                                    netProfitLoss > 0 -> {
                                        requireBinding.pollSummary.profitLossText.text =
                                            "+₹" + netProfitLoss.formatAmount()
                                        requireBinding.pollSummary.profitLossText.setTextColor(
                                            requireBinding.pollSummary.profitLossText.resources.getColor(
                                                R.color.six_run_color_vis2
                                            )
                                        )
                                        requireBinding.pollSummary.profitLossText.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_gains_green,
                                            0
                                        )
                                    }

                                    else -> {
                                        // The sign is written as text and the amount is negated,
                                        // so -30 shows as "-₹" followed by 30 formatted.
                                        requireBinding.pollSummary.profitLossText.text =
                                            "-₹" + (netProfitLoss * -1).formatAmount()
                                        requireBinding.pollSummary.profitLossText.setTextColor(
                                            requireBinding.pollSummary.profitLossText.resources.getColor(
                                                R.color.wickt_color_vis2
                                            )
                                        )
                                        requireBinding.pollSummary.profitLossText.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_gains_red,
                                            0
                                        )
                                    }

                                }

                                // Both totals are non-null here, because a non-null netProfitLoss
                                // needs both of them.
                                requireBinding.pollSummary.investedText.text =
                                    "₹" + investmentAmount?.formatAmount()
                                requireBinding.pollSummary.returnsText.text = "₹" + returningAmount?.formatAmount()
                            }else{
                                requireBinding.pollSummary.root.visibility = View.GONE
                            }


                        }else{
                            // A null or empty poll list hides the summary and shows the empty
                            // layout. The adapter has still received that list above.
                            requireBinding.pollSummary.root.visibility=View.GONE
                            requireBinding.emptyLayout.visibility=View.VISIBLE
                        }
                    }


                    Resource.Status.ERROR -> {
                        // A failed reload keeps the last loaded polls visible when the adapter
                        // holds any. The empty layout appears only when nothing has been loaded
                        // yet.
                        if (myEventAdapter.itemCount == 0) {
                            requireBinding.contentLayout.visibility = View.GONE
                            requireBinding.emptyLayout.visibility = View.VISIBLE
                        } else {
                            requireBinding.contentLayout.visibility = View.VISIBLE
                            requireBinding.emptyLayout.visibility = View.GONE
                        }
                        // The generic message appears whenever either the response body or the
                        // resource carries a message. That message's own text is not shown.
                        if ((resource.data?.message ?: resource.message) != null) {
                            DialogHelper.getInstance().showMessage(
                                context,
                                false,
                                resources.getString(R.string.some_thing_went_wrong)
                            )
                        }
                    }

                    // Only the dialog is shown here, and the layouts keep their previous
                    // visibility. Any other status falls to the else branch, which changes nothing
                    // beyond hiding the progress bar.
                    Resource.Status.NOINTERNET -> {
                        DialogHelper.getInstance().showNoInternet(context)
                    }

                    else -> {}
                }
            }

    }

}
