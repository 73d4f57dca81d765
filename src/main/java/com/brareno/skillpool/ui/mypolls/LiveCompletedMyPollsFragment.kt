/*
 * Displays the polls returned by LivePollViewModel.getMyPolls for a match key in two sections,
 * live and ended, each capped at two rows plus an optional "View all" row. onViewCreated reads the
 * arguments, creates the view model and calls loadPolls. loadPolls shows the progress bar,
 * observes the LiveData and, on success, hands the response to bindResponse, which stores the file
 * path, market tags and server time before rebuilding the container. Tapping a row opens either
 * PredictorLeaguesDetailsActivity or the details screen for a result, and an OK result carrying
 * is_refresh_required true reloads the list. A companion flag shared by every instance lets other
 * code request a reload on the next onResume.
 */
package com.brareno.skillpool.ui.mypolls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.FilePath
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity
import com.bumptech.glide.Glide
import app.ui.binding.FragmentMyPollsBinding
import app.ui.binding.PollItemBinding
import app.ui.binding.SectionHeaderBinding
import app.ui.binding.ViewAllBinding
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.LiveDataUtils
import app.dialog.DialogHelper
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel

class LiveCompletedMyPollsFragment : Fragment() {
    /**
     * Read from the MATCH_KEY argument in onViewCreated and passed to getMyPolls on every load; it
     * stays null when no arguments were supplied.
     */
    private var matchKey: String? = null
    /**
     * Read from the FROM argument; any non-empty value keeps the empty-state viewAll button hidden
     * in bindResponse.
     */
    private var fromScreen: String? = null
    /**
     * Set in bindResponse and forwarded to the details screen by openValviVo, so it holds whatever
     * the most recent successful load returned.
     */
    private var marketTags: List<MarketTagsItem?>? = null
    private var pollsResponse: MyPollsResponse? = null
    /**
     * Formatted server time from the last response; showLivePolls passes it to
     * AppUtils.getTimeLeft, so bindResponse must set it before the rows are built.
     */
    private var serverTimeText: String? = null
    lateinit var livePollViewModel: LivePollViewModel
    /**
     * Assigned in onCreateView; every method that touches the views assumes it has already run.
     */
    lateinit var binding: FragmentMyPollsBinding
    /**
     * Base for image URLs; each row's URL is marketImages followed by the item's image.
     */
    private var filePath: FilePath? = null

    companion object {
        // Flag to decide if polls should be reloaded when returning.
        private var shouldRefresh = false

        fun createFragment(): Fragment {
            return LiveCompletedMyPollsFragment()
        }

        /**
         * The setRefresh, setRefreshFlag, setRefreshRequired and setShouldRefresh functions below
         * all forward here, so any of them has the same effect.
         */
        fun requestRefresh(value: Boolean) {
            // Set flag to trigger reload on next onResume.
            shouldRefresh = value
        }

        fun setRefresh(value: Boolean) = requestRefresh(value)

        fun setRefreshFlag(value: Boolean) = requestRefresh(value)

        fun setRefreshRequired(value: Boolean) = requestRefresh(value)

        fun setShouldRefresh(value: Boolean) = requestRefresh(value)
    }

    /**
     * Renders up to two live polls, followed by a "View all" row when there are three or more.
     */
    @SuppressLint("SetTextI18n")
    fun showLivePolls(liveList: List<ActivePollsItem?>?) {
        // A null or empty list adds nothing, not even the section header.
        if (liveList!=null && liveList.isNotEmpty()) {
            val sectionHeader = SectionHeaderBinding.inflate(layoutInflater).apply {
                this.title.text = getString(R.string.live_polls)
                // The count covers the whole list, not just the rows shown: five items give "5
                // Events", one gives "1 Event", and zero cannot reach this line.
                this.label.text = if (liveList.size > 1) liveList.size.toString() + " Events" else
                    liveList.size.toString() + " Event"
            }
            binding.container.addView(sectionHeader.root)

            val totalSize = liveList.size

            // Only indices 0 and 1 are tried; getOrNull skips an index past the end, so a one-item
            // list yields a single row.
            for (i in 0..<2) {
                liveList.getOrNull(i)?.let {
                    val item = PollItemBinding.inflate(
                            layoutInflater
                    )

                    // "Contest: " is appended first, so start and numStart both equal its length
                    // (9), and both spans cover only the number; contest 12 gives "Contest: 12"
                    // with blue bold on characters 9 to 11.
                    val contestSpannable = SpannableStringBuilder().apply {
                        append("Contest: ")

                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        val colorSpan = ForegroundColorSpan(
                                context?.resources?.getColor(R.color.primary_blue)!!
                        )
                        val numStart = length
                        // A null contest is shown as 0.
                        append((liveList.getOrNull(i)?.contest ?: 0).toString())
                        setSpan(colorSpan, numStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    item.contestType.setText(contestSpannable)
                    val quizData = liveList[i]?.question
                    item.quiz.setText(quizData)
                    val investSpannable = SpannableStringBuilder().apply {
                        append("Investment: ")
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        val colorSpan = ForegroundColorSpan(
                                context?.resources?.getColor(R.color.primary_blue)!!
                        )
                        val numStart = length
                        // When investment is null, the let returns null and toString appends the
                        // text "null".
                        append(liveList[i]?.investment?.let { investment -> DecimalUtils.formatDecimal(investment) }.toString())
                        setSpan(colorSpan, numStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    item.invest.setText(investSpannable)

                    val url = filePath?.marketImages.toString() + it.image
                    // Glide is bound to the fragment's context; DiskCacheStrategy.ALL caches both
                    // the source and the decoded image, and the placeholder is shown until loading
                    // finishes or if it fails.
                    Glide.with(requireContext()).load(url)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.ic_default_user)
                            .dontAnimate().into(item.userImage)

                    // The time label is computed from the stored server time and the item's end
                    // time, and the same text is passed to the details screen as CLOSING_TIME.
                    val myTime = AppUtils.getTimeLeft(
                            serverTimeText, it.endTime
                    )

                    item.time.setText(myTime)

                    // Only marketType 2 gets the amount badge and the predictor screen; every
                    // other type hides the badge, because the view is a fresh inflation, and opens
                    // the details screen for a result.
                    if (liveList[i]?.marketType == 2){
                        item.winAmountStatus.visibility = View.VISIBLE
                        // Market type 2 shows the winning amount and opens the predictor league details.
                        item.winAmountStatus.text=
                                "₹" + liveList[i]?.winningAmount?.let { amount ->
                                    DecimalUtils.formatDecimal(amount)
                                }
                        item.root.setOnClickListener{

                            val activity = Intent(
                                    requireContext(),
                                    PredictorLeaguesDetailsActivity::class.java
                            )
                            // Only the market id is sent, and the activity is started without a
                            // result, so returning from it triggers no reload here.
                            activity.putExtra("market_id", liveList[i]?.marketId)
                            startActivity(activity)
                        }
                    }else{
                        item.winAmountStatus.visibility = View.GONE
                        item.root.setOnClickListener { v: View? ->

                            openValviVo(
                                    it.marketId, url,
                                    quizData,
                                    it.tags?.let { tags -> tags.firstOrNull() },
                                    myTime,
                                    livePoll = false
                            )
                        }
                    }


                    binding.container.addView(item.root)
                }
            }

            // The view-all row appears from three live items upward; two or fewer are all shown
            // already.
            if (totalSize >= 3){
                val viewAllBinding =
                        ViewAllBinding.inflate(layoutInflater)
                viewAllBinding.viewAllLyt.rootView.setOnClickListener {
                    openAllPolls(false)
                }
                binding.container.addView(viewAllBinding.root)
            }
        }
    }

    /**
     * Opens the poll details screen; the result tells whether the polls need a reload.
     */
    fun openValviVo(marketId: String?, userImagePath: String?, quiz: String?, tag: String?, closingTime: String? = null, winningAmount: Float? = null, livePoll: Boolean) {
        val intent = Intent(requireContext(), LiveCompletedMyPollsDetailsActivity::class.java)
        intent.putExtra("market_id", marketId)
        intent.putExtra("USER_IMAGE_PATH", userImagePath)
        intent.putExtra("quiz", quiz)
        intent.putExtra("tag", tag)
        intent.putExtra("WINNING_AMOUNT", winningAmount)
        // The safe cast yields null unless the stored list is really an ArrayList, and in that
        // case market_tags is sent as null.
        val arrListTagsList: ArrayList<MarketTagsItem?>? = marketTags as? ArrayList<MarketTagsItem?>
        intent.putExtra("market_tags", arrListTagsList)
        intent.putExtra(
                "CLOSING_TIME",
                closingTime
        )
        intent.putExtra(
                "livepoll",
                livePoll
        )
        intent.putExtra(
                "is_refresh_required",
                false
        )
        startActivityForResult(intent, 1997)
    }

    /**
     * Reverses only the container and progress bar from showProgress; noFixtures and viewAll are
     * set again later by bindResponse.
     */
    fun hideProgress() {
        binding.container.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1997 is examined, so results from other launches are
        // ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1997
        ) {
            // A missing intent or missing extra counts as false, so the list is reloaded only when
            // the details screen explicitly asks for it.
            val isRefreshRequired = data?.getBooleanExtra(
                    "is_refresh_required",
                    false
            ) ?: false
            if (isRefreshRequired) {
                loadPolls()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =FragmentMyPollsBinding.inflate(inflater, container, false)
        // The swipe spinner is stopped right away; from then on, showProgress's progress bar marks
        // the loading state.
        binding.swipeRefresh.setOnRefreshListener {
            loadPolls()
            binding.swipeRefresh.setRefreshing(false)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already loaded once before the first onResume, so a flag set at that
        // point causes a second load.
        if (shouldRefresh) {
            // Reload data only when a refresh was requested.
            loadPolls()
        }
        // Reset flag so subsequent resumes do not trigger an unnecessary refresh.
        shouldRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, matchKey and fromScreen stay null and the load runs with a null key.
        if (getArguments() != null) {
            fromScreen = requireArguments().getString("FROM")
            matchKey = requireArguments().getString("MATCH_KEY")
        }

        // Must come before loadPolls, which calls into the lateinit view model.
        initializedViewModel()

        // Load polls
        loadPolls()

        registerBackHandler()
    }

    @SuppressLint("SetTextI18n")
    fun loadPolls() {
        showProgress()
        val liveData = livePollViewModel.getMyPolls(
                matchKey, activity = requireActivity()
        )
        liveData?.let {
            LiveDataUtils.observe(liveData, viewLifecycleOwner) {it ->
                hideProgress()
                // Every status, including ones that fall into the empty else branch, first hides
                // the progress bar and shows the container.
                when (it.status) {
                    Resource.Status.ERROR -> {
                        binding.root.visibility = View.INVISIBLE
                        // A message inside the response body takes priority over the resource's
                        // own message; if both are null, no dialog appears.
                        val msg: String? = it.data?.message?:it.message
                        msg?.let { message->
                            DialogHelper.getInstance().showMessage(context, false,  message)
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        binding.root.visibility = View.VISIBLE
                        // The response is stored before binding, so pollsResponse always matches
                        // the views just built.
                        pollsResponse = it.data
                        bindResponse(it)
                    }

                    Resource.Status.NOINTERNET ->
                        DialogHelper.getInstance().showNoInternetDialog(context)
                    else -> {}
                }
            }
        }
    }

    /**
     * Hides the container while loading so stale rows are not seen; noFixtures and viewAll are
     * hidden until bindResponse decides the empty state.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.container.visibility = View.INVISIBLE
        binding.noFixtures.visibility = View.GONE
        binding.viewAll.visibility = View.GONE
    }

    fun registerBackHandler() {
        // The callback is registered with viewLifecycleOwner, so it is removed when this
        // fragment's view is destroyed and does not pile up across view recreations.
        activity?.apply {
            // Wire back navigation to the skill-poll tabs.
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val container = parentFragment as? SkillPollHomeContainer
                    val tabLayout = container?.getHomeBinding()?.viewPager
                    // On the first pager page, back finishes the activity; on any other page it
                    // returns to page 0; without a SkillPollHomeContainer parent or pager, it
                    // finishes the activity.
                    if (tabLayout != null && tabLayout.currentItem == 0) {
                        requireActivity().finishAfterTransition()
                    } else if (tabLayout != null) {
                        tabLayout.currentItem = 0
                    } else {
                        activity?.finishAfterTransition()
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindResponse(it: Resource<out MyPollsResponse?>?) {
        // filePath and marketTags are set before any row is built, because the image URLs and the
        // details intents read them.
        filePath = it?.data?.filePath
        marketTags = it?.data?.response?.marketTags
        // 🔹 Store server time once
        val serverTimeMillis = it?.data?.serverTimestamp
                ?.let { time -> AppUtils.formatServerTime(time.toLong()) }

        serverTimeText = serverTimeMillis

        // Bind at most top 2 live + 2 ended
        binding.container.removeAllViews()
        // Live rows are added before ended rows, so the container order is live header, live rows,
        // live view-all, then the ended section.
        showLivePolls(it?.data?.response?.activePolls)
        showEndedPolls(it?.data?.response?.endedPolls)

        // Toggle empty state and layout
        val liveCheck   = it?.data?.response?.activePolls
        val endedCheck  = it?.data?.response?.endedPolls

        // Both lists must be null or empty to show the empty state; for example, an empty live
        // list with one ended poll still shows the polls layout.
        if (liveCheck.isNullOrEmpty() && endedCheck.isNullOrEmpty()) {
            binding.noFixtures.visibility = View.VISIBLE
            binding.myPollsLayout.visibility = View.GONE
            binding.viewAll.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.noFixtures.visibility = View.GONE
            binding.viewAll.visibility = View.GONE
            binding.myPollsLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
        //  Hide "View All" when opened from another screen

        if(!fromScreen.isNullOrEmpty()){ binding.viewAll.visibility = View.GONE }

        // Switch to the first tab within the SkillPoll container
        binding.viewAll.setOnClickListener {
            (parentFragment as? SkillPollHomeContainer)
                    ?.getHomeBinding()?.viewPager
                    ?.setCurrentItem(0, /* smoothScroll = */ true)
        }
    }

    /**
     * Renders up to two ended polls, skipping those with market status 4,
     * followed by a "View all" row when more remain.
     */
    @SuppressLint("SetTextI18n")
    fun showEndedPolls(ongoingList: List<ActivePollsItem?>?) {
        // The emptiness test runs on the unfiltered list, so a list whose items all have status 4
        // still adds a header reading "0 Event".
        if (ongoingList!=null && ongoingList.isNotEmpty()) {
             val list = ongoingList.filter {
                it?.marketStatus != 4
            }
            val sectionHeader = SectionHeaderBinding.inflate(layoutInflater).apply {
                this.title.text = getString(R.string.ended_polls)
                this.label.text = if (list.size > 1) list.size.toString() + " Events" else
                    list.size.toString() + " Event"
            }
            binding.container.addView(sectionHeader.root)
            val totalSize = list.size
            for (i in 0..<2) {
                list.getOrNull(i)?.let {
                    val item = PollItemBinding.inflate(
                            layoutInflater
                    )
                    val contestSpannable = SpannableStringBuilder().apply {
                        append("Contest: ")

                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        val colorSpan = ForegroundColorSpan(
                                context?.resources?.getColor(R.color.primary_blue)!!
                        )
                        val numStart = length
                        // Reads from the filtered list, so index i here is the i-th poll not
                        // filtered out, not the i-th item received.
                        append((list.getOrNull(i)?.contest ?: 0).toString())
                        setSpan(colorSpan, numStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    item.contestType.setText(contestSpannable)
                    val quizData = list[i]?.question
                    item.quiz.setText(quizData)
                    val investSpannable = SpannableStringBuilder().apply {
                        append("Investment: ")

                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        val colorSpan = ForegroundColorSpan(
                                context?.resources?.getColor(R.color.primary_blue)!!
                        )
                        val numStart = length
                        append(list[i]?.investment?.let { investment -> DecimalUtils.formatDecimal(investment) }.toString())
                        setSpan(colorSpan, numStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    item.invest.setText(investSpannable)

                    val url =
                            filePath?.marketImages.toString() + list[i]?.image
                    Glide.with(requireContext()).load(url)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_default_user).dontAnimate().into(item.userImage)

                    // In ended rows the time view shows winnings instead of a countdown, and the
                    // following line removes its compound drawables.
                    val winningAmountSpannable = SpannableStringBuilder().apply {
                        append("Winnings: ")

                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = length
                        val colorSpan = ForegroundColorSpan(
                                context?.resources?.getColor(R.color.primary_blue)!!
                        )
                        val numStart = length
                        // A null winnings value appends the text "null", just as investment does.
                        append(list[i]?.winnings?.let { winnings -> DecimalUtils.formatDecimal(winnings) }.toString())
                        setSpan(colorSpan, numStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    item.time.setText(winningAmountSpannable)
                    item.time.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    // The row is added before its click listener is set; this still works because
                    // the listener is attached to the same view object.
                    binding.container.addView(item.root)
                    if (list[i]?.marketType == 2){
                        item.winAmountStatus.visibility = View.VISIBLE
                        // Market type 2 shows the winning amount and opens the predictor league details.
                        item.winAmountStatus.text=
                                "₹" + list[i]?.winningAmount?.let { amount ->
                                    DecimalUtils.formatDecimal(amount)
                                }
                        item.root.setOnClickListener{

                            val activity = Intent(
                                    requireContext(),
                                    PredictorLeaguesDetailsActivity::class.java
                            )
                            activity.putExtra("market_id", list[i]?.marketId)
                            startActivity(activity)
                        }
                    }else{
                        item.root.setOnClickListener { v: View? ->

                            openValviVo(
                                    list[i]?.marketId, url,
                                    quizData,
                                    it.tags?.let { tags -> tags.firstOrNull() },
                                    null,
                                    list[i]?.winnings,true
                            )
                        }
                    }

                }
            }

            // Same threshold as the live section (three or more), but counted after the status-4
            // filter.
            if (totalSize > 2) {
                val viewAllBinding =
                        ViewAllBinding.inflate(layoutInflater)
                viewAllBinding.viewAllLyt.rootView.setOnClickListener {
                    openAllPolls(true)
                }
                binding.container.addView(viewAllBinding.root)
            }
        }
    }

    /**
     * Receives true from the ended section and false from the live section.
     */
    fun openAllPolls(ended: Boolean) {
        // "View all" currently has no action.
    }

    fun initializedViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes of this
        // fragment but is not shared with its parent container.
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }
}
