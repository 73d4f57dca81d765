/*
 * Shows one market's poll details for the current user: a header with image, question, tag and
 * either the time left or the winnings, plus two lists of the user's entries. onCreate reads the
 * market id and asks the LivePollViewModel for the user's entries, and renderValviVo picks a
 * layout from the market's winning-distribution state. Background coroutines expand each entry
 * into one row per bid, and the results are pushed to the two adapters on the main thread.
 * Cancelling a pending bid, or getting RESULT_OK back from the live poll screen, updates the
 * stored balances where needed and reloads the whole screen.
 */
package com.brareno.skillpool.ui.mypolls

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.analytics2.CleverTapEvents as AnalyticsEvents
import app.ui.binding.MyPollsDetailsBinding
import app.dialog.DialogHelper
import app.valviVo.adapter.PollActionListener
import app.valviVo.adapter.ValviVoAdapter
import app.valviVo.adapter.PriceFormatter
import app.poll.viewmodel.LivePollViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import com.brareno.Activities.BaseActivity
import com.brareno.AppPrefrences.AppPreference
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.model.ResponseU
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.network.service.RetrofitServices
import com.brareno.skillpool.ui.adapter.UserValviVoViewType
import com.brareno.skillpool.ui.bottomsheets.BottomSheetMatchedPoll
import com.brareno.skillpool.ui.livepolls.LivePollsDetailsActivity
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class MyPollsDetailsActivity : BaseActivity(), PollActionListener, CoroutineScope,
    OnOkButtonClickListener {

    private lateinit var binding: MyPollsDetailsBinding
    private lateinit var viewModel: LivePollViewModel

    /**
     * Header values cached by renderValviVo and read later by bindPollHeader, so they must be set
     * before that call.
     */
    private var tag: String? = null
    private var timeStatus: String? = null
    private var marketId: String? = null
    private var marketImage: String? = null
    private var question: String? = null
    /**
     * Set only while the winnings state is being rendered; when isWinningDistributed is 2 or null
     * it keeps its previous value.
     */
    private var winnings: Float? = null
    private var winningDistributed: Boolean? = null

    private lateinit var pendingPollAdapter: ValviVoAdapter
    private lateinit var matchedPollAdapter: ValviVoAdapter

    private val gson = Gson()
    /**
     * Set after a successful cancel so that the next successful render shows the confirmation
     * dialog once, then cleared.
     */
    private var cancelPending: Boolean = false

    private var refreshRequired : Boolean? = null

    private lateinit var job: Job

    /**
     * Coroutines from launch start on Dispatchers.Default and switch to Main for view work;
     * cancelling job in onDestroy stops any that are still running.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyPollsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        job = Job()

        setToolBar()
        initViewModel()
        setupAdapters()
        // Must come before loadValviVo, which dereferences marketId with `!!` and throws if
        // the "market_id" extra is absent.
        getIntentData()
        loadValviVo()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            binding.toolbarBinding.backButton -> {
                onBackPressed()
            }
        }
    }
    override fun initVariables() {

    }
    override fun initViews() {

    }

    /**
     * The dialog built after a cancel receives this activity as its OK listener; pressing OK does
     * nothing extra.
     */
    override fun onButtonClick() {}

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        RetrofitServices.factory.release()
    }
    private fun setToolBar() {

        binding.toolbarBinding.toolbarLayout.setBackgroundColor(Color.WHITE)

        binding.toolbarBinding.titleText.text =
            binding.toolbarBinding.titleText.context.getString(R.string.poll_details)
        binding.toolbarBinding.titleText.setTextColor(Color.BLACK)

        binding.toolbarBinding.backButton.setOnClickListener(this)

        binding.toolbarBinding.backButton.imageTintList =
            ColorStateList.valueOf(Color.BLACK)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    /**
     * Each call registers a new observer on the LiveData the view model returns. The spinner is
     * hidden on every emission, whatever its status, before the status is handled.
     */
    private fun loadValviVo() {
        showProgress()
        viewModel.getUserValviVo(marketId!!)
            ?.observe(this) {
                hideProgress()
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        renderValviVo(it)
                    }

                    Resource.Status.ERROR -> {
                        // On a server error the whole screen is hidden. The message in the
                        // response body wins over the Resource message, and no snackbar appears if
                        // both are null.
                        binding.root.visibility = View.INVISIBLE
                        val message = it.data?.message ?: it.message
                        if (message != null) {
                            DialogHelper.getInstance().showErrorSnackbar(this, false, message)
                        }
                    }

                    Resource.Status.NOINTERNET -> {
                        DialogHelper.getInstance().showSomethingWentWrong(this)
                    }

                    else -> {}
                }
            }
    }

    private fun renderValviVo(i: Resource<UserValviVoResponse>) {

        // The screen closes only when both lists are present and empty; a null list counts as not
        // empty here, so the else branch runs instead.
        if(i.data?.response?.pendingValviVo?.isEmpty() == true && i.data?.response?.matchedValviVo?.isEmpty() == true){
            val output  = Intent()
            output.putExtra("is_refresh_required",true)
            refreshRequired = true

            // The result intent and the fragment's static flag both tell the list screen to reload
            // after this one closes.
            MyPollsFragment.setRefreshRequired(true)
            output.putExtra("FROM_ACTIVITY", "javaClass")
            setResult(RESULT_OK,output)
            finish()
        } else {
            if(cancelPending){
                DialogHelper.getInstance().createBidPostActionDialog(this,"Contest Cancelled","You have successfully cancelled the Contest",true,this).show()
            }
            cancelPending = false

            // 1 means winnings were paid out, 0 means the market is still open or awaiting payout,
            // and 2 shows the empty state; any other value or null skips list rendering.
            when (i.data?.response?.market?.isWinningDistributed) {
                1 -> {
                    winningDistributed = true
                    setWinningDistributedUi(i)
                }
                0 -> {
                    winningDistributed = false

                    setWinningNotDistributedUi(i)
                    // The server timestamp is used as the current time so that the countdown does
                    // not depend on the device clock; the `!!` requires it to be present.
                    val timeRemaingText = AppUtils.getTimeRemaining(AppUtils.toIsoTimestamp(i.data?.serverTimestamp!!), i.data?.response?.market?.endTime)

                    // The question card opens the live screen only while time remains; an expired
                    // market has no click listener.
                    if(timeRemaingText != "Expired"){
                        setMarketClickListener(i.data?.response?.market?.marketId)
                    }
                }
                2 -> showEmptyState(i)
            }

            binding.pollText.text = i.data?.response?.market?.totalBids.toString() + " Active"
            marketImage = i.data?.filePath?.marketImages + i.data?.response?.market?.image
            question = i.data?.response?.market?.question
            tag = i.data?.response?.tag
            winnings = i.data?.response?.winnings

            // Computed again here because the header shows it even when the distributed branch
            // ran.
            timeStatus =
                AppUtils.getTimeRemaining(AppUtils.toIsoTimestamp(i.data?.serverTimestamp!!), i.data?.response?.market?.endTime)

            // Runs before the background list work launched above has finished, so the header
            // appears before the list buttons and adapters fill in.
            bindPollHeader()
        }

        //Remove the bottom area when the list is empty
        if (i.data?.response?.pendingValviVo.isNullOrEmpty()) {
            binding.containerRefund.visibility = View.GONE
        } else {
            binding.containerRefund.visibility = View.VISIBLE
        }

        // These container checks run after both branches, including the one that has just called
        // finish.
        if (i.data?.response?.matchedValviVo.isNullOrEmpty()) {
            binding.containerCompleted.visibility = View.GONE
        } else {
            binding.containerCompleted.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState(i: Resource<UserValviVoResponse>) {
        binding.containerCompleted.visibility = View.GONE
        binding.firstList.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        binding.containerRefund.visibility = View.GONE

        binding.progressText.visibility = View.VISIBLE
    }

    //Adjusting list heights here
    private fun adjustListHeights(
        matchedPolls: ArrayList<MatchedValviVoItem>,
        pendingItems: ArrayList<PendingValviVoItem>
    ) {
        // firstList shows the matched or completed adapter, secondList the pending or refunded
        // one, as set in setupAdapters.
        val refundedLayoutParams = binding.firstList.layoutParams
        val completedLayoutParams = binding.secondList.layoutParams

        // The fixed heights come from the pending count for firstList and the matched count for
        // secondList. For example, with 6 matched and 0 pending items, firstList gets
        // toPixels(600).
        refundedLayoutParams.height = if (pendingItems.isEmpty()) AppUtils.toPixels(600,this) else AppUtils.toPixels(250,this)
        completedLayoutParams.height = if (matchedPolls.isEmpty()) AppUtils.toPixels(600,this) else AppUtils.toPixels(400,this)

        // A list is given its fixed height only when the count checked here is 5 or more;
        // otherwise it switches to wrap-content at full width by changing the existing params
        // object.
        if (matchedPolls.size >= 5) {
            binding.firstList.layoutParams = refundedLayoutParams
        } else {
            val layoutParams = binding.firstList.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        if (pendingItems.size >= 5) {
            binding.secondList.layoutParams = completedLayoutParams
        } else {
            val layoutParams = binding.secondList.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }


    private fun bindPollHeader() {


        // With winnings paid out, the winnings text is set but hidden together with the bid count,
        // and the countdown icon is removed; otherwise both are shown and daysText holds the time
        // left.
        if (winningDistributed == true) {
            binding.daysText.text =
                "Winnings: <b>₹${winnings?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
            binding.daysText.visibility = View.GONE
            binding.pollText.visibility = View.GONE

            //Removing compound drawable
            binding.daysText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        } else {
            binding.pollText.visibility = View.VISIBLE
            binding.daysText.visibility = View.VISIBLE
            binding.daysText.text = timeStatus
        }

        // Every disk cache level is used and the default user icon stays in place until the market
        // image loads or if it fails.
        Glide.with(this)
            .load(marketImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.ic_default_user)
            .dontAnimate()
            .into(binding.poolImage)
        binding.detailText.text = question

        // A null or blank tag clears the label instead of showing a lone "#".
        if (tag != null && tag != "") {
            binding.tagText.text = "#$tag"
        } else {
            binding.tagText.text = ""
        }
    }

    private fun setMarketClickListener(mId:String?) {

        binding.questionCard.setOnClickListener { openLiveValviVo(mId, it) }
    }

    private fun openLiveValviVo(s: String?, v: View) {
        // Opens the live poll details screen for the particular market
        val intent = Intent(this, LivePollsDetailsActivity::class.java)
        // The tag is passed as the text already shown, including the leading "#". The request code
        // must match the one checked in onActivityResult so that the screen reloads after a
        // change.
        intent.putExtra("FROM_ACTIVITY", "javaClass")
        intent.putExtra("tag", binding.tagText.text)
        intent.putExtra("market_id", s)
        startActivityForResult(intent,23232)
    }

    private fun setupAdapters() {
        // Both adapters receive this activity, which implements PollActionListener, so row actions
        // come back to onOptionSelected and onPollAction.
        matchedPollAdapter = ValviVoAdapter(this)
        pendingPollAdapter = ValviVoAdapter(this)
        binding.firstList.adapter = matchedPollAdapter
        binding.secondList.adapter = pendingPollAdapter
    }

    private fun getIntentData() {
        marketId = intent?.getStringExtra("market_id")
        // If the extra is missing, the value falls back to false.
        refreshRequired = intent?.getBooleanExtra("is_refresh_required",false);
    }

    /**
     * Cancels one pending bid. On success it updates the cached profile balances, arms the
     * confirmation dialog and reloads the market.
     */
    override fun onOptionSelected(bidId: String?, position: Int, priceAmount: Float?) {

        showProgress()

        viewModel.cancelBid(RequestCancelBid(bidId,marketId))?.observe(this){result->

            hideProgress()
            when(result.status){

                Resource.Status.SUCCESS->{
                    // Tells the list screen to reload whenever this screen closes after a cancel,
                    // even without the empty-list result.
                    MyPollsFragment.setRefreshRequired(true)
                    AnalyticsEvents.trackContestCancelled(priceAmount,1)
                    cancelPending = true

                    val userInfo = gson.fromJson(
                        AppPreference.INSTANCE.getThisUserInfo(),
                        ProfileChildResponseBean::class.java
                    )

                    // Each balance takes the server's new value when present and keeps the stored
                    // one otherwise; the values are strings, so they must parse as floats for the
                    // sum below.
                    userInfo.unused_amount = result.data?.response?.unusedAmount?.toString() ?: userInfo.unused_amount
                    userInfo.credits = result.data?.response?.credits?.toString() ?: userInfo.credits
                    userInfo.bonus_cash = result.data?.response?.bonusCash?.toString() ?: userInfo.bonus_cash

                    // Total cash is rebuilt as the sum of the three balances. For example, "10",
                    // "5" and "2.5" give "17.5".
                    userInfo.total_cash =
                        (userInfo.unused_amount.toFloat() + userInfo.credits.toFloat() + userInfo.bonus_cash.toFloat()).toString()
                    saveUserInfo(userInfo)

                    // The reload is asynchronous, so the row is removed from the adapter right
                    // away and the list is replaced again when the new data arrives.
                    loadValviVo()
                    pendingPollAdapter.notifyItemRemoved(position);
                }

                Resource.Status.ERROR->{
                    DialogHelper.getInstance().showErrorSnackbar(this,false,result.data?.message?:result.message)
                }

                Resource.Status.NOINTERNET->{
                    DialogHelper.getInstance().showSomethingWentWrong(this)
                }

                else -> {}
            }
        }
    }

    /**
     * Writes the profile back to the same preference key that onOptionSelected reads, as JSON.
     */
    fun saveUserInfo(userInfo: ProfileChildResponseBean) {
        val response = Gson().toJson(userInfo)
        AppPreference.INSTANCE.setThisUserInfo(response)
    }

    /*
    * Winning is distributed here
    * */
    private fun setWinningDistributedUi(i: Resource<UserValviVoResponse>) {

        // The response is read before launch, so the coroutine works on the data from this render.
        val response = i.data?.response

        val pendingTemp: ArrayList<PendingValviVoItem> = ArrayList()

        // pendingTemp is filled inside computeMatchedWinnings on a background thread and only read
        // after withContext returns, so the main-thread block sees the full list.
        launch {
            val result = withContext(Dispatchers.Default) {
                val result = computeMatchedWinnings(response,pendingTemp)
                result
            }

            val matchedTemp = result.first
            withContext(Dispatchers.Main) {
                // Only counts above 1 take the plural, so 0 shows as "0 Contest".
                binding.firstButton.text = "" + matchedTemp.size + " " + if (matchedTemp.size > 1) "Contests" else "Contest"
                binding.secondButton.text = "" + pendingTemp.size + " " + if (pendingTemp.size > 1) "Contests" else "Contest"
                binding.completedTitleText.text = getString(R.string.completed)
                binding.refundTitleText.text = getString(R.string.refunded)
                adjustListHeights(matchedTemp, pendingTemp)
                matchedPollAdapter.setCompletedItems(matchedTemp, UserValviVoViewType.completed,i.data)
                pendingPollAdapter.setRefundedItems(pendingTemp,UserValviVoViewType.refunded,i.data)
            }

            withContext(Dispatchers.Main){
                binding.staticsCard.visibility = View.GONE
                binding.dividerOne.visibility = View.VISIBLE
                // The stats card stays hidden in this state, and only the divider and the winnings
                // line change; null or sub-1 winnings also hide the divider.
                binding.winningsSubText.text =  "Your total winnings are: <font color='#2EBE4E'>₹${winnings?.let { PriceFormatter.formatAmount(it) }}</font>".fromHtml()

                if((winnings ?: 0f) < 1f){
                    binding.staticsCard.visibility = View.GONE
                    binding.dividerOne.visibility = View.GONE
                }
            }

        }
    }

    /*
    * Winning is not distributed
    * */
    private fun setWinningNotDistributedUi(h: Resource<UserValviVoResponse>) {

        binding.completedTitleText.text = getString(R.string.matched);
        binding.refundTitleText.text = getString(R.string.pending_for_match)
        //Getting the pending poll details
        val pendingTemp: List<PendingValviVoItem>? = h.data?.response?.pendingValviVo
        val matchedTemp = ArrayList<MatchedValviVoItem>()

        launch {
            val result = withContext(Dispatchers.Default) {
                val result = computeWinningNotDistributed(h, matchedTemp, pendingTemp)
                result
            }

            val matchedCount = result.first
            val pendingPolls = result.second
            val totalBalance = result.third

            withContext(Dispatchers.Main){
                // matchedCount is the sum of quantities taken before expansion, so it equals
                // matchedTemp.size when no entry is null.
                binding.firstButton.text = matchedCount.toString() + " " + if((matchedCount ?: 0) > 1) "Contests" else "Contest"
                binding.secondButton.text = pendingPolls.size.toString() + " " + if(pendingPolls.size > 1) "Contests" else "Contest"

                adjustListHeights(matchedTemp, pendingPolls)
                matchedPollAdapter.setMatchedItems(matchedTemp,UserValviVoViewType.matched,h.data)
                pendingPollAdapter.setPendingMatchItems(pendingPolls,UserValviVoViewType.pendingformatch,h.data)
            }

            withContext(Dispatchers.Default){
                // Investment adds both players' bid amounts across every expanded matched row. For
                // example, two rows with 50 and 50 give ₹200.
                val bidTotal1 = matchedTemp.sumOf { (it.bidAmount1 ?: 0f).toDouble() }
                val bidTotal2 = matchedTemp.sumOf { (it.bidAmount2 ?: 0f).toDouble() }

                withContext(Dispatchers.Main){
                    if (matchedTemp.isEmpty())
                        binding.staticsCard.visibility = View.GONE
                    else{
                        binding.staticsCard.visibility = View.VISIBLE
                        //Need to show the winning amount here
                        binding.conWinningText.text = "₹" + totalBalance
                        binding.investmentSubText.text = "₹" + (bidTotal1 + bidTotal2)
                    }
                }
            }

        }
    }

    /**
     * Expands grouped entries into one list row per unit. An item with currentBidCount 3 is added
     * three times as the same object, and its count is set to 1, which changes the response in
     * place.
     */
    private suspend fun computeMatchedWinnings(
        response: ResponseU?,
        pendingTemp: ArrayList<PendingValviVoItem>,
    ): Pair<ArrayList<MatchedValviVoItem>, Float> {

        val result = withContext(Dispatchers.Default) {

                if (response?.pendingValviVo != null) {
                    for (i in response.pendingValviVo) {
                        // Because the count is overwritten with 1, running this again on the same
                        // response would add each item only once.
                        var counter = i?.currentBidCount ?: 0
                        while (counter > 0){
                            i?.currentBidCount = 1
                            i?.let { pendingTemp.add(it) }
                            counter--
                        }
                    }
                }

                val matchedList = ArrayList<MatchedValviVoItem>()
                var totalAmount = 0.0f

                if(response?.matchedValviVo !=null){
                    for (i in response.matchedValviVo) {
                        var counter = i?.quantity ?: 0
                        while (counter >0){
                            i?.quantity = 1
                            i?.let { matchedList.add(it) }
                            counter--
                            totalAmount += i?.winningAmount1 ?: i?.winningAmount2 ?: 0f
                        }

                    }
                }

                Pair(matchedList, totalAmount)
        }
        return result
    }

    /**
     * Does the same expansion as computeMatchedWinnings for both lists and also returns the
     * matched count and the user's total stake.
     */
    private suspend fun computeWinningNotDistributed(h: Resource<UserValviVoResponse>,
                                                        matchedTemp: ArrayList<MatchedValviVoItem>,
                                                        pendingPolls: List<PendingValviVoItem>?): Triple<Int?, ArrayList<PendingValviVoItem>, Float> {
        val result = withContext(Dispatchers.Default) {
            var totalBalance = 0.0f

            // This must run before the loop below, which sets each quantity to 1. For example,
            // quantities 2 and 3 give 5 here, and would give 2 afterwards.
            val matchedCount  = h.data?.response?.matchedValviVo?.sumOf { it?.quantity ?: 0 }
            h.data?.response?.matchedValviVo?.let { matchedPolls ->
                var counter = 0
                for (i in matchedPolls) {
                    counter = i?.quantity ?: 0
                    while (counter > 0){
                        i?.quantity = 1
                        i?.let {matchedTemp.add(it) }
                        counter--

                        totalBalance += if(h.data?.response?.userId == i?.userId1) i?.bidAmount1 ?: 0f else if(h.data?.response?.userId == i?.userId2) i?.bidAmount2 ?: 0f else 0f
                    }
                }
            }

            // This list is new, so the pendingPolls argument is only read; its items still have
            // currentBidCount set to 1.
            val pendingTemp = ArrayList<PendingValviVoItem>()


            pendingPolls?.let {
                var counter = 0
                for (i in pendingPolls) {
                    counter = i?.currentBidCount ?: 0
                    while (counter > 0){
                        i?.currentBidCount = 1
                        i?.let { pendingTemp.add(it) }
                        counter--
                    }
                }
            }

            Triple(matchedCount, pendingTemp, totalBalance)
        }
        return result
    }

    /**
     * Counterpart of showProgress. It is called on every LiveData emission, so the content comes
     * back even after an error.
     */
    private fun hideProgress() {
        binding.nestedScroll.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.nestedScroll.visibility = View.INVISIBLE
        // The empty-state text is hidden too, so only a render with status 2 shows it again.
        binding.progressText.visibility = View.INVISIBLE
    }

    /**
     * Opens a bottom sheet with both players of a matched row; the fragment manager gives it no
     * tag.
     */
    override fun onPollAction(
        bidId1: String,
        bidId2: String,
        userName1: String,
        userName2: String,
        userimage1: String,
        userimage2: String,
        isDrawn: Boolean,
    ) {
        BottomSheetMatchedPoll.newInstance(
            bidId1,
            bidId2,
            userName1,
            userName2,
            userimage1,
            userimage2,
            isDrawn
        ).show(supportFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the live poll screen triggers a reload; a cancelled return
        // keeps the current data.
        if(requestCode == 23232 && resultCode == RESULT_OK){
            loadValviVo()
        }
    }


}
