/*
 * Shows a list of polls in a RecyclerView, filled either from a MyPollsResponse passed in the
 * launching intent or, when opened from FilterTagsActivity, by observing a tag-filtered request
 * from LivePollViewModel. onCreate sets up the binding, toolbar, view model and adapter before
 * readIntentExtras, because that method writes the title, fills the adapter and may start the
 * fetch. Tapping a poll opens one of two detail screens for a result. Yes/no taps open a bid
 * bottom sheet whose success dialog calls back into onButtonClick, which returns a refresh result
 * and finishes.
 */
package com.brareno.skillpool.ui.viewmore

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.BaseActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MyPollsResponse
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.network.service.RetrofitServices
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragment
import com.brareno.skillpool.ui.filter.FilterTagsActivity
import com.brareno.skillpool.ui.livepolls.LivePollsDetailsActivity
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener
import com.brareno.skillpool.ui.mypolls.MyPollsDetailsActivity
import com.brareno.skillpool.ui.mypolls.MyPollsFragment
import app.valviVo.adapter.ActivePollsAdapter
import app.dialog.DialogHelper
import app.util.AppUtils
import app.ui.binding.ActivityViewMoreLivePollsBinding
import app.poll.viewmodel.LivePollViewModel

class ViewMoreLivePollsActivity : BaseActivity(), View.OnClickListener,
    ActivePollsAdapter.PollClickListener,
    OnOkButtonClickListener {
    /**
     * Read from the "livepoll" extra and forwarded to MyPollsDetailsActivity. When true, the ended
     * list is shown instead of the active list.
     */
    private var isLivePoll = false
    private lateinit var binding: ActivityViewMoreLivePollsBinding
    private lateinit var livePoolAdapter: ActivePollsAdapter
    private var viewModel: LivePollViewModel? = null
    /**
     * Set from the intent data or from a successful tag fetch, and later handed to the details
     * screen.
     */
    private var marketTags: List<MarketTagsItem?>? = null
    /**
     * A non-null value makes poll clicks open LivePollsDetailsActivity instead of openValviVo.
     */
    private var tag: String? = null
    private var formattedDate: String? = null
    /**
     * Assigned only in onLivePollsChanged. readIntentExtras declares a local of the same name, so
     * the intent path leaves this field null. showBottomSheetPlaceBid reads the image base path
     * from it.
     */
    private var livePollResponse: LivePollResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewMoreLivePollsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolBar()
        initViewModel()
        setupAdapter()
        readIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        RetrofitServices.cancel()
    }

    /**
     * Every emission first dismisses the progress dialog opened by fetchPollsByTag, whatever its
     * status.
     */
    private fun onLivePollsChanged(resource: Resource<LivePollResponse>) {
        dismissProgressDialogInBase()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                livePollResponse = resource.data
                // The !! means a successful response must carry a serverTimestamp, otherwise this
                // throws.
                formattedDate =
                    AppUtils.toIsoTimestamp(resource.data?.serverTimestamp!!)
                marketTags = resource.data?.response?.marketTags
                // The `as?` casts pass null to the adapter when activePolls is not an ArrayList.
                livePoolAdapter.setPolls(
                    resource.data?.response?.activePolls as? ArrayList<ActivePollsItem?>,
                    resource.data?.filePath?.marketImages,
                    formattedDate,
                    marketTags
                )
                // The adapter is still updated first, so an empty result clears the list and then
                // shows the snackbar.
                if (resource.data?.response?.activePolls.isNullOrEmpty()) DialogHelper.getInstance()
                    .showErrorSnackbar(this, false, "Active Poll Not Found")
            }

            Resource.Status.ERROR -> {
                // The message from the response body wins over the resource message. If both are
                // null, no snackbar is shown.
                binding.root.visibility = View.INVISIBLE
                (resource.data?.message ?: resource.message)
                    ?.let {
                        DialogHelper.getInstance().showErrorSnackbar(this, false, it)
                    }
            }

            Resource.Status.NOINTERNET -> {
                // Any other status falls through to the empty else branch and is ignored.
                DialogHelper.getInstance().showSomethingWentWrong(this@ViewMoreLivePollsActivity)
            }

            else -> {}
        }
    }

    /**
     * The "FROM_ACTIVITY" extra picks the mode. From FilterTagsActivity, polls are fetched by tag.
     * Otherwise the serialized "DATA" payload is shown directly, with a missing timestamp treated
     * as 0.
     */
    fun readIntentExtras() {
        tag = intent?.getStringExtra("tag")
        isLivePoll = intent?.getBooleanExtra("livepoll", false) == true
        val livePollResponse =
            intent?.getSerializableExtra("DATA") as? MyPollsResponse
        val fromTag = intent?.getStringExtra("FROM_ACTIVITY")
        marketTags = livePollResponse?.response?.marketTags
        // Compares the fully qualified class name string sent by the caller.
        if (fromTag == FilterTagsActivity::class.java.name) {
            binding.toolbar.titleText.text = "#$tag"
            fetchPollsByTag(tag)
        } else {
            if (!isLivePoll) {
                binding.toolbar.titleText.text = getString(R.string.live_polls)
                // The trailing 1 or 2 tells the adapter which list kind it shows. The tags come
                // from LivePollViewModel's shared marketTags rather than the payload.
                livePoolAdapter.setPolls(
                    livePollResponse?.response?.activePolls as? ArrayList<ActivePollsItem?>,
                    livePollResponse?.filePath?.marketImages,
                    AppUtils.toIsoTimestamp(livePollResponse?.serverTimestamp ?: 0L),
                    LivePollViewModel.marketTags,
                    1
                )
            } else {
                // Polls with market status 4 are left out of the ended list
                val endedPolls: List<ActivePollsItem?>? =
                    livePollResponse?.response?.endedPolls?.filter { it?.marketStatus != 4 }
                binding.toolbar.titleText.text = getString(R.string.ended_polls)
                livePoolAdapter.setPolls(
                    endedPolls as? ArrayList<ActivePollsItem?>,
                    livePollResponse?.filePath?.marketImages,
                    AppUtils.toIsoTimestamp(livePollResponse?.serverTimestamp ?: 0L),
                    LivePollViewModel.marketTags,
                    2
                )
            }
        }
    }

    /**
     * Maps a tag name to its id using the shared tag list. For example, "cricket" with an entry
     * (tagName "cricket", tagId "12") requests tagId "12". An unknown name is sent unchanged. Each
     * call attaches another observer.
     */
    fun fetchPollsByTag(tag: String?) {
        showProgressDialogInBase()
        var tag = tag
        tag = LivePollViewModel.marketTags?.firstOrNull { it?.tagName == tag }?.tagId ?: tag
        val pollsData = viewModel?.getPollsData(tagId = tag)
        pollsData?.observe(this) { livePollResponse: Resource<LivePollResponse> ->
            onLivePollsChanged(
                livePollResponse
            )
        }
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    fun setupAdapter() {
        livePoolAdapter = ActivePollsAdapter(this)
        binding.rvLivePolls.adapter = livePoolAdapter
    }

    /**
     * Requests code 2000, but onActivityResult acts only on 3000, so results from this screen
     * cause no action here.
     */
    fun openValviVo(
        marketId: String?,
        marketImageName: String?,
        question: String?,
        tags: String?,
        closingTime: String,
        winningAmount: Float?
    ) {
        val intent = Intent(this, MyPollsDetailsActivity::class.java)
        intent.putExtra("market_id", marketId)
        intent.putExtra("USER_IMAGE_PATH", marketImageName)
        intent.putExtra("quiz", question)
        intent.putExtra("tag", tags)
        intent.putExtra("WINNING_AMOUNT", winningAmount)
        intent.putExtra("CLOSING_TIME", closingTime)
        intent.putExtra("livepoll", isLivePoll)
        // `as?` sends null when marketTags is not an ArrayList.
        intent.putExtra("market_tags", marketTags as? ArrayList<MarketTagsItem?>)
        startActivityForResult(intent, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from LivePollsDetailsActivity is passed up to this screen's caller
        // and closes it.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onLivePollClickListener(
        item: ActivePollsItem?,
        imageName: String?,
        marketTag: List<MarketTagsItem?>?,
        tags: String?,
        hostedBy: String?,
        sportsData: SportsItem?
    ) {
        if (tag != null) {
            startActivityForResult(
                Intent(this, LivePollsDetailsActivity::class.java).putExtra(
                    "DATA",
                    item
                ).putExtra("tag", tag), 3000
            )
        } else {
            // The remaining time is worked out from hostedBy and the poll's endTime, then passed
            // as the closing time.
            val mDays = AppUtils.getTimeRemaining(hostedBy, item?.endTime)
            openValviVo(
                item?.marketId,
                tags ?: "",
                item?.question,
                item?.tags?.firstOrNull() ?: "",
                mDays,
                item?.winnings
            )
        }

    }

    /**
     * "Yes" takes the first option. first() throws if options is non-null but empty.
     */
    override fun onYesClick(item: ActivePollsItem?, sportsData: SportsItem?) {
        showBottomSheetPlaceBid(
            item?.question,
            item?.marketPrice,
            item?.marketId,
            item?.options,
            item?.options?.first(),
            item?.inputPrice,
            item?.rakePercent,
            item?.image
        )
    }

    /**
     * "No" takes the last option, with the same empty-list rule as onYesClick.
     */
    override fun onNoClick(item: ActivePollsItem?, sportsData: SportsItem?) {
        showBottomSheetPlaceBid(
            item?.question,
            item?.marketPrice,
            item?.marketId,
            item?.options,
            item?.options?.last(),
            item?.inputPrice,
            item?.rakePercent,
            item?.image
        )
    }

    /**
     * Reached from the bid success dialog. Only fragments[0] is checked, and the pager is switched
     * to page 0 only if that fragment is a SkillPollHomeContainer. The caller and MyPollsFragment
     * are both told to refresh.
     */
    override fun onButtonClick() {
        val pollsContainer =
            supportFragmentManager.fragments[0] as? SkillPollHomeContainer
        pollsContainer?.binding?.pager?.setCurrentItem(0, true)
        MyPollsFragment.setRefreshRequired(true)
        val intent = Intent().apply {
            putExtra("is_refresh_required", true)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initViews() {
    }

    override fun initVariables() {
    }

    override fun onClick(v: View) {
        if (v === binding.toolbar.backButton) {
            onBackPressed()
        }
    }

    /**
     * The tag_filter title set here is a default that readIntentExtras overwrites afterwards.
     */
    fun setToolBar() {
        binding.toolbar.toolbarLayout.setBackgroundColor(Color.WHITE)
        binding.toolbar.titleText.text =
            binding.toolbar.titleText.context.getString(R.string.tag_filter)
        binding.toolbar.titleText.setTextColor(Color.BLACK)
        binding.toolbar.backButton.setOnClickListener(this)
        binding.toolbar.backButton.imageTintList = ColorStateList.valueOf(Color.BLACK)
    }

    fun showBottomSheetPlaceBid(
        question: String?,
        winningAmount: Float?,
        marketId: String?,
        options: List<OptionsItem?>?,
        selectedOption: OptionsItem?,
        inputPrice: Float?,
        rake: Float?,
        imageName: String?
    ) {
        // The image path joins the response's marketImages base and imageName. The hard `as` cast
        // throws if options is a non-ArrayList list.
        PlacePoleBidBottomFragment
            .newInstance(
                selectedOption,
                livePollResponse?.filePath?.marketImages+imageName,
                question,
                winningAmount,
                inputPrice,
                marketId,
                rake,
                options as ArrayList<OptionsItem>?,
                ""
            )
            .apply {
                // On a successful bid, this activity is passed as the dialog's OK listener, which
                // leads to onButtonClick.
                setResultCallback {
                    DialogHelper.getInstance().createBidPostActionDialog(
                        this@ViewMoreLivePollsActivity,
                        "Event Joined",
                        "You have successfully joined this Event",
                        false,
                        this@ViewMoreLivePollsActivity
                    ).show()
                }
            }.show(supportFragmentManager, null)
    }
}
