/*
 * Shows the user's polls as a live section and an ended section, each with a header, up to two
 * cards and a "view more" row when more exist. Polls are fetched through
 * LivePollViewModel.getPolls() when the view is created, on swipe-to-refresh, on resume while the
 * companion flag is set, and when the detail screen returns asking for a refresh. onPollsResult
 * switches visibility and passes successful data to bindResponse, which clears the container and
 * rebuilds both sections. bindResponse fills the fields that the card builders and click handlers
 * read, so it must run before addLivePolls and addEndedPolls. Tapping a card opens
 * MyPollsDetailsActivity; "view more" opens ViewMoreLivePollsActivity.
 */
package com.brareno.skillpool.ui.mypolls

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.FilePath
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.viewmore.ViewMoreLivePollsActivity
import app.dialog.DialogHelper
import app.valviVo.adapter.PriceFormatter
import app.ui.binding.LayoutMyPollContentBinding
import app.ui.binding.LayoutMyPollsHeaderBinding
import app.ui.binding.MyPollsBinding
import app.ui.binding.ViewMoreBinding
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.Serializable

class MyPollsFragment : Fragment() {

    private lateinit var binding: MyPollsBinding
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Last successful response, null until the first SUCCESS; openViewMore sends it whole to the
     * view-more screen.
     */
    private var pollsResponse: MyPollsResponse? = null
    /**
     * Set on every bind and forwarded to both the detail screen and the view-more screen.
     */
    private var marketTags: List<MarketTagsItem>? = null
    /**
     * ISO form of the server timestamp, passed with each live poll's end time to
     * AppUtils.getTimeRemaining; stays null when the response has no timestamp.
     */
    private var serverTime: String? = null
    /**
     * Base path whose marketImages prefix is joined with each poll's image name to form the Glide
     * URL.
     */
    private var filePath: FilePath? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root itself and the system
        // attaches it.
        binding = MyPollsBinding.inflate(inflater, container, false)
        // Only registers the swipe listener; the first load waits for onViewCreated because
        // livePollViewModel is not created yet.
        setObserver()
        return binding.root
    }

    private fun setObserver() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()

        }
    }

    private fun onRefresh(){
        loadPolls()
        // The swipe spinner is stopped at once; showProgress's progressView shows the loading
        // state instead.
        binding.swipeRefresh.isRefreshing =false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede loadPolls, which reads the lateinit livePollViewModel and would throw
        // UninitializedPropertyAccessException before it is set.
        initializedViewModel()
        loadPolls()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so any screen can set it; clearing it before loading
        // means one set causes exactly one reload.
        if (!isRefreshRequired()) {
            return
        }
        setRefreshRequired(false)
        loadPolls()
    }

    fun loadPolls() {
        showProgress()
        // When getPolls returns null, nothing is observed and onPollsResult is never called.
        val liveData = livePollViewModel.getPolls()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        liveData?.observe(viewLifecycleOwner) { response ->
            onPollsResult(response)
        }
    }

    private fun onPollsResult(response: Resource<MyPollsResponse>) {
        // Runs for every status, including the ignored ones in the else branch.
        hideProgress()
        when (response.status) {
            Resource.Status.SUCCESS -> {
                // Kept for openViewMore.
                pollsResponse = response.data
                binding.root.visibility = View.VISIBLE
                bindResponse(response)
            }

            Resource.Status.ERROR -> {
                // INVISIBLE hides the content but keeps its layout space; a server message inside
                // data wins over the resource message, and with neither no snackbar is shown.
                binding.root.visibility = View.INVISIBLE
                val errorMessage = response.data?.message ?: response.message
                if (errorMessage != null) {
                    DialogHelper.getInstance().showErrorSnackbar(context, false, errorMessage)
                }
            }
            // Root visibility is left as it was; only a generic dialog is shown.
            Resource.Status.NOINTERNET ->{
                DialogHelper.getInstance().showSomethingWentWrong(context)
            }
            else -> {}
        }
    }

    /**
     * Hides the container, empty view and scroll button while loading; bindResponse later decides
     * which of them come back.
     */
    fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
        binding.pollsContainer.visibility = View.INVISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.scrollTopButton.visibility = View.GONE
    }

    /**
     * Leaves emptyStateView and scrollTopButton hidden; bindResponse sets them once data arrives.
     */
    fun hideProgress() {
        binding.pollsContainer.visibility = View.VISIBLE
        binding.progressView.visibility = View.GONE
    }

    fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    fun bindResponse(
        response: Resource<MyPollsResponse>?,
    ) {
        val activePolls = response?.data?.response?.activePolls
        val endedPolls = response?.data?.response?.endedPolls
        filePath = response?.data?.filePath
        marketTags = response?.data?.response?.marketTags
        // The timestamp is turned into a Long and then an ISO string; if it is missing, serverTime
        // becomes null.
        serverTime = response?.data?.serverTimestamp?.toLong()?.let { AppUtils.toIsoTimestamp(it) }
        // Each load rebuilds every view, so without this clear a refresh would stack duplicate
        // sections.
        binding.pollsContainer.removeAllViews()

        // Live polls are always added above ended polls.
        addLivePolls(activePolls)
        addEndedPolls(endedPolls)

        // Tested on the raw lists: empty live polls plus ended polls that all have marketStatus 4
        // still count as content, and the ended header then reads "0 Event".
        if (activePolls.isNullOrEmpty() && endedPolls.isNullOrEmpty()) {
            binding.emptyStateView.visibility = View.VISIBLE
            binding.contentView.visibility = View.GONE
            // The scroll-to-top button is visible only in the empty state.
            binding.scrollTopButton.visibility = View.VISIBLE
            binding.progressView.visibility = View.GONE
        } else {
            binding.emptyStateView.visibility = View.GONE
            binding.scrollTopButton.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
            binding.progressView.visibility = View.GONE
        }

        // Set again on every bind, replacing the earlier listener.
        binding.scrollTopButton.setOnClickListener {
            onScrollToTop(it)
        }
    }

    private fun onScrollToTop(it: View?) {
        // Takes the first fragment in the parent manager; if it is not a SkillPollHomeContainer,
        // the safe cast gives null and the pager is not moved to page 0.
        val parent = parentFragmentManager.fragments[0] as? SkillPollHomeContainer
        val viewPager = parent?.binding?.pager
        viewPager?.setCurrentItem(0, true)
    }

    fun addEndedPolls(polls: List<ActivePollsItem?>?) {
        if (polls.isNullOrEmpty()) {
            return
        }
        // Filtered copy; the card loop, the count, the view-more check and the click handler all
        // index into this list, not into polls.
        val tempEndedPolls = ArrayList<ActivePollsItem?>()
        polls.forEach { poll ->
            // polls with market status 4 are left out
            if (poll?.marketStatus != 4) {
                tempEndedPolls.add(poll)
            }
        }

        val header = LayoutMyPollsHeaderBinding.inflate(layoutInflater)
        header.titleText.text = getString(R.string.ended_polls)
        val builder2 = StringBuilder()
        // Counts the filtered list: 1 gives "1 Event", 0 gives "0 Event", 3 gives "3 Events".
        if (tempEndedPolls.size > 1) builder2.append("${tempEndedPolls.size} Events")
        else builder2.append("${tempEndedPolls.size} Event")
        header.pollsCountText.text = builder2.toString()
        binding.pollsContainer.addView(header.root)
        // Shows at most two cards; getOrNull skips missing indexes when fewer than two polls
        // remain.
        for (i in 0 until 2) {
            val poll = tempEndedPolls.getOrNull(i) ?: continue
            val pollView = LayoutMyPollContentBinding.inflate(layoutInflater)
            // Both spans start at the prefix length, so only the number is bold and blue:
            // "Contest: " is 9 chars, and contest 12 gives spans over 9..11.
            val builder = SpannableStringBuilder().append("Contest: ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = builder.length
            val primaryColor =
                context?.resources?.getColor(R.color.primary_blue)!!
            val colorSpan = ForegroundColorSpan(primaryColor)
            val colorStart = builder.length
            // A null contest is shown as 0.
            builder.append((poll.contest ?: 0).toString())
            builder.setSpan(
                colorSpan,
                colorStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                boldSpan,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            pollView.contestButton.text = builder
        val question = poll.question
        pollView.descriptionText.text =question
        val builder1 = SpannableStringBuilder().append("Investment: ")
        val boldSpan1 = StyleSpan(Typeface.BOLD)
        val start1 = builder1.length
        val colorSpan1 = ForegroundColorSpan(primaryColor)
        val start3 = builder1.length
        builder1.append(
            poll.investment?.let { PriceFormatter.formatAmount(it) }.toString()
        )

        builder1.setSpan(
            colorSpan1,
            start3,
            builder1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder1.setSpan(
            boldSpan1,
            start1,
            builder1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        pollView.investmentText.text = builder1
        // Plain string concatenation of the base prefix and the image name.
        val imagePath = filePath?.marketImages + poll.image
        // While the image loads, and if it cannot be loaded, the default user icon is shown.
        Glide.with(requireContext())
            .load(imagePath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.mipmap.ic_default_user)
            .centerCrop()
            .into(pollView.contentImage)

        val builderWinnings = SpannableStringBuilder().append("Winnings: ")
        val boldSpan2 = StyleSpan(Typeface.BOLD)
        val start5= builderWinnings.length
        val colorSpan2 = ForegroundColorSpan(primaryColor)
        val start6 = builderWinnings.length
        builderWinnings.append(
            poll.winnings?.let { PriceFormatter.formatAmount(it) }.toString()
        )
        builderWinnings.setSpan(
            colorSpan2,
            start6,
            builderWinnings.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builderWinnings.setSpan(
            boldSpan2,
            start5,
            builderWinnings.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        pollView.timingText.text = builderWinnings
            // Clears any compound drawables the layout sets on timingText, because ended cards
            // show winnings in this field instead of remaining time.
            pollView.timingText.setCompoundDrawablesWithIntrinsicBounds( null,null, null, null)
        binding.pollsContainer.addView(pollView.root)
        // Captures the filtered list and index i, which onEndedPollClicked uses to read the same
        // poll again.
        pollView.root.setOnClickListener {
            onEndedPollClicked(tempEndedPolls, i, imagePath, question, poll, it)
        }
    }
        //view more if more ended polls are available
        if (tempEndedPolls.size > 2) {
            // Added only when more than two filtered ended polls exist, that is, when some are not
            // shown as cards.
            val viewMoreBinding = ViewMoreBinding.inflate(layoutInflater)
            viewMoreBinding.title.rootView.setOnClickListener {
                onEndedMoreClicked(it)
            }
            binding.pollsContainer.addView(viewMoreBinding.root)
        }
    }

    fun addLivePolls(polls: List<ActivePollsItem?>?) {
        if (polls.isNullOrEmpty()) {
            return
        }

        val header = LayoutMyPollsHeaderBinding.inflate(layoutInflater)
        header.titleText.text = getString(R.string.live_polls)
        val builder2 = StringBuilder()
        // Counts the unfiltered list, unlike the ended section, because live polls are not
        // filtered by marketStatus.
        if (polls.size > 1) builder2.append("${polls.size} Events")
        else builder2.append("${polls.size} Event")
        header.pollsCountText.text = builder2.toString()
        binding.pollsContainer.addView(header.root)
        for (i in 0 until 2) {
            val poll = polls.getOrNull(i) ?: continue
            val pollView = LayoutMyPollContentBinding.inflate(layoutInflater)
            val builder = SpannableStringBuilder().append("Contest: ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = builder.length
            val primaryColor =
                context?.resources?.getColor(R.color.primary_blue)!!
            val colorSpan = ForegroundColorSpan(primaryColor)
            val colorStart = builder.length
            builder.append((poll.contest ?: 0).toString())
            builder.setSpan(
                colorSpan,
                colorStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                boldSpan,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            pollView.contestButton.text = builder
            val question = poll.question
            pollView.descriptionText.text = question
            val builder1 = SpannableStringBuilder().append("Investment: ")
            val boldSpan1 = StyleSpan(Typeface.BOLD)
            val start1 = builder1.length
            val colorSpan1 = ForegroundColorSpan(primaryColor)
            val start3 = builder1.length
            builder1.append(
                poll.investment?.let { PriceFormatter.formatAmount(it) }.toString()
            )

            builder1.setSpan(
                colorSpan1,
                start3,
                builder1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder1.setSpan(
                boldSpan1,
                start1,
                builder1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            pollView.investmentText.text = builder1
            val imagePath = filePath?.marketImages + poll.image
            Glide.with(requireContext())
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_user)
                .centerCrop()
                .into(pollView.contentImage)
            // Live cards show remaining time, computed against the server time rather than the
            // device clock.
            val closingTime = AppUtils.getTimeRemaining(serverTime, poll.endTime)
            pollView.timingText.text = closingTime
            binding.pollsContainer.addView(pollView.root)
            pollView.root.setOnClickListener {
                // The same closingTime text shown on the card is forwarded to the detail screen.
                onLivePollClicked(poll, imagePath, question, closingTime, it)
            }
        }

        //view more if more live polls are available
        if (polls.size > 2) {
            val viewMoreBinding = ViewMoreBinding.inflate(layoutInflater)
            viewMoreBinding.title.rootView.setOnClickListener {
                onLiveMoreClicked(it)
            }
            binding.pollsContainer.addView(viewMoreBinding.root)
        }
    }

    private fun onLiveMoreClicked(it: View) {
        // false selects the live list on the view-more screen; the ended handler passes true.
        openViewMore(false)
    }

    private fun onLivePollClicked(
        poll: ActivePollsItem?,
        imagePath: String,
        question: String?,
        time: String?,
        it: View
    ) {
        // sport is the first tag, or null when tags is null or empty.
        val marketId = poll?.marketId
        val sport = poll?.tags?.firstOrNull()

        // Live cards pass their closing time, no winnings, and livepoll false; ended cards pass
        // the opposite.
        openValviVo(
            marketId,
            imagePath,
            question,
            sport,
            time,
            livepoll = false
            )
    }

    companion object {
        /**
         * Public and shared by all instances; read and cleared in onResume.
         */
        var refreshRequired = false

        /** Whether the sport-polls screen hosting the polls is open; SportPollsActivity clears it when it closes. */
        var active = false
        fun newInstance(): Fragment {
            return MyPollsFragment()
        }

        fun isRefreshRequired(): Boolean {
            return refreshRequired
        }

        /**
         * The property already generates a JVM setter setRefreshRequired(boolean), so this
         * function needs a different JVM name to avoid a signature clash.
         */
        @JvmName("setRefreshRequiredValue")
        fun setRefreshRequired(refreshRequired: Boolean) {
            this.refreshRequired = refreshRequired
        }
    }

    private fun onEndedPollClicked(
        endedPolls: ArrayList<ActivePollsItem?>,
        index: Int,
        imagePath: String,
        question: String?,
        poll: ActivePollsItem,
        it: View
    ) {
        // endedPolls[index] is the same object as poll, because poll came from getOrNull on this
        // list with this index.
        val marketId = endedPolls[index]?.marketId
        val sport = poll.tags?.firstOrNull()
        val winningAmount = endedPolls[index]?.winnings
        // Ended polls pass no closing time but do pass winnings.
        openValviVo(
            marketId,
            imagePath,
            question,
            sport,
            null,
            winningAmount,
            livepoll = true,
        )
    }

    private fun onEndedMoreClicked(it: View) {
        openViewMore(true)
    }


    fun openValviVo(
        marketId: String?,
        imagePath: String,
        question: String?,
        sport: String?,
        time: String?,
        winningAmount: Float? = null,
        livepoll:Boolean
    ) {
        val intent = Intent(requireContext(), MyPollsDetailsActivity::class.java)
        intent.putExtra("market_id", marketId)
        intent.putExtra("USER_IMAGE_PATH", imagePath)
        intent.putExtra("quiz", question)
        intent.putExtra("tag", sport)
        intent.putExtra("WINNING_AMOUNT", winningAmount)
        // The safe cast puts null when marketTags is not an ArrayList, unlike openViewMore, which
        // copies into one.
        intent.putExtra("market_tags", marketTags as? ArrayList<MarketTagsItem>)
        intent.putExtra("CLOSING_TIME", time)
        intent.putExtra("livepoll", livepoll)
        // Sent as false; onActivityResult reads the same key from the result intent to decide on a
        // reload.
        intent.putExtra("is_refresh_required", false)
        // 1997 is the request code that onActivityResult matches.
        startActivityForResult(intent, 1997)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when all four hold: result OK, request code 1997, a result intent, and its
        // refresh flag true; every other result is ignored.
        if (resultCode != Activity.RESULT_OK
            || requestCode != 1997
            || data == null || !data.getBooleanExtra("is_refresh_required", false)
        ) return

        loadPolls()
    }

    fun openViewMore(isEnded: Boolean) {
        val intent = Intent(requireContext(), ViewMoreLivePollsActivity::class.java)
        intent.putExtra("DATA", pollsResponse)
        // Copying into a new ArrayList lets any List be put as a Serializable; null stays null.
        intent.putExtra("market_tags", marketTags?.let { ArrayList(it) } as Serializable?)
        // isEnded travels under the "livepoll" key, so true means the ended list here, matching
        // the livepoll value ended cards send to the detail screen.
        intent.putExtra("livepoll", isEnded)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
