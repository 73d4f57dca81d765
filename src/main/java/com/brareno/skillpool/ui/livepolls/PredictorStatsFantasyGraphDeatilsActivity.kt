/*
 * Shows one prediction market on a detail screen: the question header, option buttons with prices,
 * a result banner, a collapsible cricket or kabaddi scoreboard and a three-tab pager. onCreate
 * inflates the binding and calls initViews. initViews reads the market id, code, poll type and
 * sport type from the intent, wires the clicks and sets the pager adapter. Public methods such as
 * populateTopQuestionData, optionButtonVisibleGoneUsingMarketStatus, showScore and
 * showScoreKabaddi then push data into the views. populateTopQuestionData stores the market in
 * activePollsData, which the bid and share actions read later, so those actions see null fields
 * until it has run.
 */
package com.brareno.skillpool.ui.livepolls

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.brareno.skillpool.ui.adapter.PredictorPagerAdapter

import com.brareno.R
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.responsebean.ThisUserReponserBean
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.MatchInning
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragment
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.dialog.DialogHelper

import com.brareno.AppPrefrences.AppPreference

import app.util.AppUtils

import com.brareno.skillpool.ui.adapter.QuestionSlideAdapter

import app.ui.binding.ActivityPredictorStatsBinding

import com.brareno.skillpool.format

import app.network.NetworkUtils

/**
 * Implements OnOkButtonClickListener so the bid-placed dialogs can take this activity as their OK
 * listener.
 */
class PredictorStatsFantasyGraphDeatilsActivity : BaseActivity(),
    OnOkButtonClickListener {

    /**
     * Assigned in onCreate before initViews runs. Any method that touches a view before that
     * throws, because the lateinit property is not yet initialized.
     */
    private lateinit var binding: ActivityPredictorStatsBinding

    /**
     * The latest market, replaced on each populateTopQuestionData call and null until then. While
     * it is null, shareMarket shows the error dialog and the bid buttons pass null fields to the
     * bottom sheet.
     */
    var activePollsData: Market? = null

    var positionSet = 0

    lateinit var playerBasePath: String

    private var isQuestionSet = false
    /**
     * True while a cricket scorebar is available. showScore sets it when there is at least one
     * innings and clears it when there are none. hideScoreBoardDetail also clears it, and
     * showScoreKabaddi never changes it.
     */
    var isScrollable = false
    /**
     * Poll type from the intent. Exactly "1" selects the team layout: the Fantasy War share label,
     * Team A/Team B tab and result strings, and the first and second option buttons. Any other
     * value, null included, selects the option-name layout with the third button.
     */
    var mPollType: String? = ""
    /**
     * Used only as the initial value of mSportType, which initViews then overwrites from the
     * intent.
     */
    private var mPosition: Int? = 0
    var marketCode: String? = ""
    var mMatchKey: String? = ""
    /**
     * Server time from the latest populateTopQuestionData call. Both bid paths hand this stored
     * value to the bottom sheet.
     */
    private var mServerTime: Long? = 0L
    /**
     * Tag from the market response. The third-option path prefixes it with '#', and the other two
     * pass it as is, or as an empty string when it is null.
     */
    var mTagName: String? = ""
    /**
     * Labels for the two sides, defaulting to True and False. populateTopQuestionData replaces
     * them with option names, and they feed the tab titles and the settled-result text for
     * non-team polls.
     */
    var mOptionTrueORAbove = "True"
    var mOptionFalseORBelow = "False"
    /**
     * initViews replaces this with the intent's sport_name integer, which defaults to 0. The
     * scorebar tap expands only for 1 or 2, so 0 leaves the bar collapsed.
     */
    var mSportType: Int? = mPosition // 1 cricket 2 kabaddi

    var marketId: String? = null
    /**
     * Ten slots for the indicator dots that setupPagerIndidcatorDots creates. A slot stays null
     * until that method fills it.
     */
    var ivArrayDotsPager = arrayOfNulls<ImageView>(10)

    /**
     * Both are assigned in initViews. populateTopQuestionData and the bid callbacks read them, so
     * those must not run before initViews.
     */
    lateinit var tabsLayout: TabLayout
    lateinit var viewPager: ViewPager2

    /**
     * Refresh targets after a bid placed through showBottomSheetPlaceBid: fragment1 for tab 1,
     * fragment2 for higher tabs and fragment3 for tab 0. This class only reads them, and a null
     * one is skipped by the safe call.
     */
    var fragment1: MyBidsPredictorPollFragmentNew? = null
    var fragment2: MyBidsPredictorPollFragmentNew? = null
    var fragment3: UpComingPollsGraphDetailsFragmentNew? = null

    /**
     * Shares only when the current market has a code. The game label comes from mPollType: "1"
     * gives Fantasy War and anything else Stats Pro. The referral code comes from the stored
     * user-info JSON, parsed again on every share. Without a market code, the generic
     * something-went-wrong dialog is shown instead.
     */
    private fun shareMarket() {
        if (activePollsData?.marketCode != null) {
            val gameType = if (mPollType.equals("1")) "Fantasy War" else "Stats Pro"
            val responseBean: ThisUserReponserBean =
                ThisUserReponserBean.fromJson(AppPreference.INSTANCE.thisUserInfo)
            AppUtils.shareStats(
                gameType,
                responseBean.referral_code,
                activePollsData?.marketCode,
                this
            )
        } else {
            DialogHelper.getInstance()
                .showMessage(this, false, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Opens the bid bottom sheet with one option preselected. When the sheet reports a placed bid,
     * it shows the success dialog and schedules a refresh of the fragment behind the selected tab.
     * The first two arguments from the callers are the question texts, and the server time sent to
     * the sheet is always the stored mServerTime.
     */
    private fun showBottomSheetPlaceBid(
        maxCapacity: String?,
        completeQuestion: String?,
        displayPrice: Float?,
        market_id: String?,
        options: List<OptionsItem>?,
        selectedItem: OptionsItem?,
        input_price: Float?,
        rake_percent: Float?,
        image: String?,
        maxBidCountPerHit: Int?,
        tagname: String?,
        total_bids_count: Int?,
        server_timestamp: Long?,
        end_time: String?,
        fantasyWar: String?
    ) {
        // The options argument must be an ArrayList or null for the cast below to succeed; any
        // other List implementation throws ClassCastException before the sheet is built.
        PlacePoleBidBottomFragmentNew.newInstance(
            selectedItem,
            image,
            maxCapacity,
            completeQuestion,
            displayPrice,
            input_price,
            market_id,
            rake_percent,
            options as ArrayList<OptionsItem>?,
            "",
            maxBidCountPerHit,
            tagname,
            total_bids_count,
            mServerTime,
            end_time,
            fantasyWar
        ).apply {
            // Called by the sheet once a bid goes through. The success dialog appears at once,
            // with this activity as its OK listener, and the list refresh follows after a delay.
            setOnClicked { it ->
                DialogHelper.getInstance().buildOkDialog(
                    this@PredictorStatsFantasyGraphDeatilsActivity,
                    this@PredictorStatsFantasyGraphDeatilsActivity.getString(R.string.bid_placed),
                    this@PredictorStatsFantasyGraphDeatilsActivity.getString(R.string.you_have_successfullyjoined),
                    3,
                    this@PredictorStatsFantasyGraphDeatilsActivity
                ).show()

                // Picks the refresh by tab. Position 1 reloads fragment1's market details, and 2
                // or higher reloads fragment2's. Position 0, or -1 when no tab is selected, makes
                // fragment3 reload through hitValviVoApi. Each call is posted on a new Handler on
                // the current thread's looper and runs 1500 ms later.
                try {
                    if (tabsLayout.selectedTabPosition > 0) {
                        if (tabsLayout.selectedTabPosition == 1) {
                            Handler().postDelayed({ fragment1?.getMarketDetailsAPI() }, 1500)
                        } else {
                            Handler().postDelayed({ fragment2?.getMarketDetailsAPI() }, 1500)
                        }
                    } else {
                        Handler().postDelayed(
                            { fragment3?.hitValviVoApi() },
                            1500
                        )
                    }
                } catch (ex: Exception) {
                    // Any exception while choosing or posting the refresh, for example tabsLayout
                    // not yet initialized, is printed and swallowed. The success dialog shown
                    // above stays up.
                    ex.printStackTrace()
                }
            }
            show(this@PredictorStatsFantasyGraphDeatilsActivity.supportFragmentManager, null)
        }
    }

    override fun initVariables() {
    }

    /**
     * Called from onCreate right after binding is set. It reads the launch extras and builds the
     * pager. Tab titles are attached later by populateTopQuestionData, once the option labels are
     * known.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {

        // A TextView marquee scrolls only while the view is selected, so this starts it if the
        // layout declares marquee ellipsizing.
        binding.tvQuestion0.isSelected = true

        // Each string extra is null when absent. The sport type read below defaults to 0 instead.
        marketId = intent.getStringExtra("market_id")
        marketCode = intent.getStringExtra("market_code")

        mPollType = intent.getStringExtra("poll_type")

        // sport name
        mSportType = intent.getIntExtra("sport_name", 0)

        // Taps on these views go to onClick through registerOnClickListener. llScorebar and
        // ivChevronUp get their own setOnClickListener later in this method, and that call
        // replaces any earlier click listener on the same view.
        val clickIds = listOf(
            binding.imgFirstOption,
            binding.imgSecondOption,
            binding.rlWallet,
            binding.llBackArrow,
            binding.tvHowItsWork,
            binding.ivChevronUp,
            binding.llScorebar,
            binding.share,
            binding.imgThirdOption
        )
        registerOnClickListener(this@PredictorStatsFantasyGraphDeatilsActivity, *clickIds.toTypedArray())

        tabsLayout = binding.tabs

        // Create an instance of the PagerAdapter
        val pagerAdapter = PredictorPagerAdapter(
            this@PredictorStatsFantasyGraphDeatilsActivity,
            supportFragmentManager
        )

        // Set the adapter for the ViewPager
        viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter

        // Expands the scoreboard for the current sport. Sport 1 shows the cricket board and hides
        // the kabaddi bar. Sport 2 shows the kabaddi bar and hides the cricket board and the
        // batting sticker. Any other value leaves every view unchanged.
        binding.llScorebar.setOnClickListener {
            if (mSportType == 1) {
                binding.rlScorebar.visibility = View.GONE
                binding.rlScoreboardExpanded.visibility = View.VISIBLE
                binding.scoreboardCricket.visibility = View.VISIBLE
                binding.scorebarKabaddi.visibility = View.GONE
            } else if (mSportType == 2) {
                binding.rlScorebar.visibility = View.GONE
                binding.rlScoreboardExpanded.visibility = View.VISIBLE
                binding.tvSticker.visibility = View.GONE
                binding.scoreboardCricket.visibility = View.GONE
                binding.scorebarKabaddi.visibility = View.VISIBLE
            }
        }

        // Collapses back to the summary row whatever the sport, hiding both expanded boards.
        binding.ivChevronUp.setOnClickListener { view: View? ->
            binding.rlScorebar.visibility = View.VISIBLE
            binding.rlScoreboardExpanded.visibility = View.GONE
            binding.scoreboardCricket.visibility = View.GONE
            binding.scorebarKabaddi.visibility = View.GONE
        }
    }

    /**
     * Matches the tapped view against binding fields by identity after super.onClick has run. A
     * view with no branch here is handled only by the base class.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            binding.share -> {
                shareMarket()
            }
            // The third option is the single button shown for non-team polls. It opens the sheet
            // with a chosen option and, when the market has matches, its first match.
            binding.imgThirdOption -> {
                // Takes the first match when the list has at least one entry. With a null market
                // or an empty list, it passes null.
                val matchDetail =
                    if ((activePollsData?.matches?.size ?: 0) > 0) activePollsData?.matches?.get(
                        0
                    )!! else null

                // second option on the third tab, otherwise the first one
                val optionFilter =
                    if (tabsLayout.selectedTabPosition == 2) activePollsData?.options?.lastOrNull() else activePollsData?.options?.firstOrNull()

                // Preselects the last option when the third tab is selected and the first
                // otherwise (tab 0, tab 1 or no tab); with a single option, both are the same
                // item. The Hindi question is used whenever it is non-null, so an empty Hindi
                // string is passed rather than falling back to English.
                PlacePoleBidBottomFragmentNew.newInstance(
                    optionFilter,
                    "",
                    activePollsData?.questionHindi ?: activePollsData?.question,
                    activePollsData?.question,
                    activePollsData?.marketPrice,
                    activePollsData?.inputPrice,
                    activePollsData?.marketId,
                    activePollsData?.rakePercent,
                    activePollsData?.options as ArrayList<OptionsItem>?,
                    "",
                    activePollsData?.maxBidCountPerHit,
                    "#${mTagName}",
                    activePollsData?.totalBids,
                    mServerTime,
                    activePollsData?.endTime,
                    activePollsData?.isFantasyWar,
                    matchDetail
                ).apply {
                    // On a placed bid, this path marks the completed-polls list for refresh and
                    // shows the success dialog. It does not schedule the delayed tab refresh that
                    // showBottomSheetPlaceBid uses.
                    setOnClicked { it1 ->
                        val findMyPollsFragment =
                            this@PredictorStatsFantasyGraphDeatilsActivity.supportFragmentManager.fragments[0]
                        if (findMyPollsFragment is SkillPollHomeContainer) {
                        }
                        LiveCompletedMyPollsFragment.setRefreshRequired(true)
                        DialogHelper.getInstance().buildOkDialog(
                            this@PredictorStatsFantasyGraphDeatilsActivity,
                            this@PredictorStatsFantasyGraphDeatilsActivity.getString(R.string.bid_placed),
                            this@PredictorStatsFantasyGraphDeatilsActivity.getString(R.string.you_have_successfullyjoined),
                            3,
                            this@PredictorStatsFantasyGraphDeatilsActivity
                        ).show()
                    }
                    show(this@PredictorStatsFantasyGraphDeatilsActivity.supportFragmentManager, null)
                }
            }
            // Both side buttons check connectivity before opening the sheet; with no connection
            // only the no-internet dialog appears. This one preselects options.firstOrNull(),
            // usually the True/Above side.
            binding.imgFirstOption -> {
                if (NetworkUtils.isNetworkAvailable(this@PredictorStatsFantasyGraphDeatilsActivity)) {
                    showBottomSheetPlaceBid(
                        activePollsData?.questionHindi ?: activePollsData?.question,
                        activePollsData?.question,
                        activePollsData?.marketPrice,
                        activePollsData?.marketId,
                        activePollsData?.options,
                        activePollsData?.options?.firstOrNull(),
                        activePollsData?.inputPrice,
                        activePollsData?.rakePercent,
                        activePollsData?.image,
                        activePollsData?.maxBidCountPerHit,
                        mTagName ?: "",
                        activePollsData?.totalBids,
                        mServerTime,
                        activePollsData?.endTime,
                        activePollsData?.isFantasyWar
                    )
                } else {
                    DialogHelper.getInstance()
                        .showNoInternetDialog(this@PredictorStatsFantasyGraphDeatilsActivity)
                }
            }
            // Same as the first button but preselects options.lastOrNull(). With a single option,
            // both buttons select the same item.
            binding.imgSecondOption -> {
                if (NetworkUtils.isNetworkAvailable(this@PredictorStatsFantasyGraphDeatilsActivity)) {
                    showBottomSheetPlaceBid(
                        activePollsData?.questionHindi ?: activePollsData?.question,
                        activePollsData?.question,
                        activePollsData?.marketPrice,
                        activePollsData?.marketId,
                        activePollsData?.options,
                        activePollsData?.options?.lastOrNull(),
                        activePollsData?.inputPrice,
                        activePollsData?.rakePercent,
                        activePollsData?.image,
                        activePollsData?.maxBidCountPerHit,
                        mTagName ?: "",
                        activePollsData?.totalBids,
                        mServerTime,
                        activePollsData?.endTime,
                        activePollsData?.isFantasyWar
                    )
                } else {
                    DialogHelper.getInstance()
                        .showNoInternetDialog(this@PredictorStatsFantasyGraphDeatilsActivity)
                }
            }
            binding.llBackArrow -> {
                onBackPressed()
            }
            // Opens the wallet, passing "from header" in the FROM_GA extra as the entry source.
            binding.rlWallet -> {
                val intent = Intent(this@PredictorStatsFantasyGraphDeatilsActivity, WalletActivity::class.java)
                intent.putExtra("FROM_GA", "from header")
                startActivity(intent)
            }
            // Opens the how-it-works page in WebViewActivity, choosing the Hindi or English page
            // from the app's language status.
            binding.tvHowItsWork -> {
                val howItWorksUrl =
                    if (getHindiLanguageStatus()) "https://www.fantasy-portal.example/lang/stats_fantasy/hi/" else "https://www.fantasy-portal.example/lang/stats_fantasy/en/"
                val webviewIntent =
                    Intent(this@PredictorStatsFantasyGraphDeatilsActivity, WebViewActivity::class.java)
                webviewIntent.putExtra("webview_url", howItWorksUrl)
                startActivity(webviewIntent)
            }
        }
    }

    override fun onButtonClick() {
    }

    /**
     * Order matters: the binding must be inflated and set as content before initViews reads its
     * fields. initVariables runs after initViews.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor("#1D2125")

        binding = ActivityPredictorStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initVariables()
    }

    /**
     * this function handles
     * 1. show option button
     * 2. hide option button
     */
    fun optionButtonVisibleGoneUsingMarketStatus(marketStatus: Int?) {
        // Only status 1 counts as open. Null or any other value, for example 3 for a settled
        // market, hides all three buttons and returns. The isFromBranch flag is cleared before the
        // closed-poll dialog opens, so one flag setting yields that dialog at most once.
        if (marketStatus == null || marketStatus != 1) {
            // if the market is not open and the user came from a branch link then show dialog
            if (AppPreference.INSTANCE.isFromBranch) {
                AppPreference.INSTANCE.setisFromBranch(false)
                DialogHelper.showPollClosedDialog(this)
            }

            binding.imgFirstOption.visibility = View.GONE
            binding.imgSecondOption.visibility = View.GONE
            binding.imgThirdOption.visibility = View.GONE
            return
        }

        // With the market open, poll type "1" shows the two side buttons and any other type shows
        // only the third button.
        if (mPollType.equals("1")) {
            binding.imgFirstOption.visibility = View.VISIBLE
            binding.imgSecondOption.visibility = View.VISIBLE
            binding.imgThirdOption.visibility = View.GONE
        } else {
            binding.imgFirstOption.visibility = View.GONE
            binding.imgSecondOption.visibility = View.GONE
            binding.imgThirdOption.visibility = View.VISIBLE
        }
    }

    /**
     * Applies a market response: stores the market and tag, updates the side labels and reattaches
     * the tab titles. It then fills the option buttons, countdown, question and share/result
     * state. A null response clears activePollsData and reattaches the tabs with the previous
     * labels, but skips the rest, so earlier button and question text stays on screen.
     */
    fun populateTopQuestionData(liveValviVo: LiveValviVo?) {
        activePollsData = liveValviVo?.response?.market
        mTagName = liveValviVo?.response?.tag

        val options = activePollsData?.options
        // A missing list, a missing option or a null name keeps the current label. Option 0
        // labels the "True/Above" side and option 1 the "False/Below" side.
        mOptionTrueORAbove = options?.getOrNull(0)?.name ?: mOptionTrueORAbove
        mOptionFalseORBelow = options?.getOrNull(1)?.name ?: mOptionFalseORBelow

        // Each call builds and attaches a new TabLayoutMediator, so the titles match the labels
        // just computed. viewPager must already be set by initViews.
        tablayouInitialization(viewPager, mOptionTrueORAbove, mOptionFalseORBelow)
        if (activePollsData != null) {
            // Hindi labels are used only when the language is Hindi and both the first and last
            // options have non-empty Hindi names. Otherwise both buttons fall back to English
            // together, so they never mix languages.
            var hasSetFirstOption = false

            if (getHindiLanguageStatus()) {
                val option1Hindi = activePollsData?.options?.firstOrNull()?.nameHindi
                if (!option1Hindi.isNullOrEmpty()) {
                    val option2Hindi = activePollsData?.options?.lastOrNull()?.nameHindi
                    if (!option2Hindi.isNullOrEmpty()) {
                        // Button text is the name, a rupee sign and the formatted price, parsed as
                        // HTML. A null name or price is interpolated as the text null.
                        binding.imgFirstOption.text = fromHtml("${activePollsData?.options?.firstOrNull()?.nameHindi} \u20b9" +
                                    activePollsData?.options?.firstOrNull()?.displayPrice?.format())

                        binding.imgSecondOption.text = fromHtml("${activePollsData?.options?.lastOrNull()?.nameHindi} \u20b9" +
                                    activePollsData?.options?.lastOrNull()?.displayPrice?.format())
                        hasSetFirstOption = true
                    }
                }
            }

            // fall back to the English option names
            if (!hasSetFirstOption) {
                binding.imgFirstOption.text =  fromHtml("${activePollsData?.options?.firstOrNull()?.name} \u20b9" +
                            activePollsData?.options?.firstOrNull()?.displayPrice?.format())
                binding.imgSecondOption.text =  fromHtml("${activePollsData?.options?.lastOrNull()?.name} \u20b9" +
                            activePollsData?.options?.lastOrNull()?.displayPrice?.format())
            }

            // The stored server time is later handed to the bid sheets. The countdown starts from
            // the formatted server time, or from 0 when absent, toward the market end time.
            mServerTime = liveValviVo?.serverTimestamp
            AppUtils.startCountdown(
                AppUtils.formatServerTime(liveValviVo?.serverTimestamp ?: 0L),
                activePollsData?.endTime
            )

            //set question: hindi support || english
            if (getHindiLanguageStatus()) {
                // Here an empty Hindi question falls back to English. The bid paths fall back only
                // when the Hindi question is null.
                val questionHindi = activePollsData?.questionHindi
                if (!questionHindi.isNullOrEmpty()) {
                    setQuestion(activePollsData?.questionHindi)
                } else {
                    setQuestion(activePollsData?.question)
                }
            } else {
                setQuestion(activePollsData?.question)
            }

            // Status 4 hides both share and the result banner, and status 3 shows the settled
            // result without share. For any other status the banner is hidden and share is visible
            // only for 1.
            if (activePollsData?.marketStatus == 4) {
                binding.share.visibility = View.GONE
                binding.layoutResult.visibility = View.GONE
            } else if (activePollsData?.marketStatus == 3) {
                /**
                 * answer
                 * 1    Option 1 True Or Above
                 * 2    Option 2 False Or Below
                 */
                binding.share.visibility = View.GONE

                binding.layoutResult.visibility = View.VISIBLE
                // Answer 1 names side one, answer 2 names side two, and any other value, null
                // included, shows Draw on blue. Team polls use the Team A/Team B strings, others
                // the current option labels. Example: a type "2" poll with options Above/Below and
                // answer 2 replaces XX with Below on a red banner.
                if (activePollsData?.answer != null && activePollsData?.answer == 1) {
                    if (mPollType.equals("1")) {
                        binding.tvResult.text =
                            getString(R.string.event_settel_on).replace("XX", getString(R.string.teama))
                    } else {
                        binding.tvResult.text =
                            getString(R.string.event_settel_on).replace("XX", mOptionTrueORAbove)
                    }

                    binding.layoutResult.setBackgroundColor(resources.getColor(R.color.green_100))
                    binding.tvResult.setTextColor(resources.getColor(R.color.green_1000))
                } else if (activePollsData?.answer != null && activePollsData?.answer == 2) {
                    if (mPollType.equals("1")) {
                        binding.tvResult.text =
                            getString(R.string.event_settel_on).replace("XX", getString(R.string.teamb))
                    } else {
                        binding.tvResult.text =
                            getString(R.string.event_settel_on).replace("XX", mOptionFalseORBelow)
                    }

                    binding.layoutResult.setBackgroundColor(resources.getColor(R.color.red_100))
                    binding.tvResult.setTextColor(resources.getColor(R.color.red_1000))
                } else {
                    binding.tvResult.text =
                        getString(R.string.event_settel_on).replace("XX", "Draw")
                    binding.layoutResult.setBackgroundColor(resources.getColor(R.color.blue_100))
                    binding.tvResult.setTextColor(resources.getColor(R.color.blue_1000))
                }
            } else {
                when(activePollsData?.marketStatus) {
                    null -> { binding.share.visibility = View.GONE }
                    1 -> { binding.share.visibility = View.VISIBLE }
                    else -> { binding.share.visibility = View.GONE }
                }

               binding.layoutResult.visibility = View.GONE
            }
        }
    }

    /**
     * Restores the cricket summary to placeholder team names, "Yet to bat" in each innings slot
     * with an empty overs field, and the app logo for both flags. showScore calls this first, so
     * slots it does not fill for the current innings count keep these placeholders.
     */
    fun resetScoreFeild() {
        binding.tvTeamA1.text = "Team A"
        binding.tvTeamB1.text = "Team B"
        binding.tvT1bOvers1.text = "Yet to bat"
        binding.tvT1bOvers2.text = ""
        binding.tvT1bOvers3.text = "Yet to bat"
        binding.tvT1bOvers4.text = ""
        binding.tvT1bOvers5.text = "Yet to bat"
        binding.tvT1bOvers6.text = ""
        binding.tvT1bOvers7.text = "Yet to bat"
        binding.tvT1bOvers8.text = ""
        binding.ivFirst1.setImageResource(R.mipmap.ic_logo)
        binding.ivSecond1.setImageResource(R.mipmap.ic_logo)
    }

    /**
     * Splits the question on "||". The first part goes to the static question view and all parts
     * feed the slide adapter. Example: "Who wins?||Toss call" shows "Who wins?" and gives two
     * slides. Text without "||" gives one slide, and a null question clears the text and detaches
     * the adapter.
     */
    fun setQuestion(question: String?) {
        val string = question?.split("||")
        binding.tvQuestion0.text = string?.get(0)
        val questionSlideAdapter = if (string != null) QuestionSlideAdapter(string, this, binding) else null
        binding.viewPager1.adapter = questionSlideAdapter
    }

    /**
     * Titles tab 0 with the details string. Tabs 1 and 2 get Team A/Team B when the poll type is
     * "1" and the two option labels otherwise. Positions past 2 get no text from here.
     */
    private fun tablayouInitialization(
        viewPager: ViewPager2,
        optionOneResult: String,
        OptionTwoResult: String
    ) {
        Log.e("OPTION 1  OPTION2==> ", "$optionOneResult || $OptionTwoResult")
        TabLayoutMediator(tabsLayout, viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.text = getString(R.string.details)
                1 -> tab.text = if (mPollType.equals("1")) getString(R.string.teama) else optionOneResult
                2 -> tab.text = if (mPollType.equals("1")) getString(R.string.teamb) else OptionTwoResult
            }
        }.attach()
    }

    /**
     * Creates number dot views with the unselected drawable and 5 px side margins, appends them to
     * llDots and stores each in ivArrayDotsPager. number must be at most 10, the array size. Dots
     * already in llDots are not removed.
     */
    fun setupPagerIndidcatorDots(number: Int) {
        for (i in 0 until number) {
            ivArrayDotsPager[i] = ImageView(this)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(5, 0, 5, 0)
            ivArrayDotsPager[i]!!.layoutParams = params
            ivArrayDotsPager[i]!!.setImageResource(R.drawable.indicator_unselected_wh)
            binding.llDots.addView(ivArrayDotsPager[i])
            // Raises the dot row above its siblings so the dots stay drawn over overlapping views.
            binding.llDots.bringToFront()
        }
    }

    /**
     * Hides the scorebar entry row and both expanded boards, and leaves rlScorebar visible.
     * isScrollable is cleared to match the hidden state.
     */
    fun hideScoreBoardDetail() {
        binding.llScorebar.visibility = View.GONE
        binding.rlScorebar.visibility = View.VISIBLE
        binding.rlScoreboardExpanded.visibility = View.GONE
        binding.scoreboardCricket.visibility = View.GONE
        binding.scorebarKabaddi.visibility = View.GONE
        isScrollable = false
    }

    /**
     * Renders the cricket scorebar from the innings list. With no innings, it collapses the
     * expanded views and clears isScrollable. Otherwise it resets placeholders, stores the match
     * key, sets the status row from matchStatus and fills the batting sticker for live matches. It
     * then places team names, flags and up to four innings scores.
     */
    fun showScore(
        mMatchInnings: ArrayList<MatchInning?>,
        team_a_flag: String?,
        team_b_flag: String?,
        team_a_name: String?,
        team_b_name: String,
        scorePrentBean: ScorePrentBean?,
        mMatchKey: String?,
        NEXT_PUBLIC_MEDIA_BASEURL: String?,
        matchStatus: String?,
    ) {
        if (mMatchInnings.size > 0) {
            isScrollable = true
            binding.llScorebar.visibility = View.VISIBLE
            resetScoreFeild()
            this.mMatchKey = mMatchKey

            // "completed" shows the completed label without an icon and hides the sticker.
            // "started" shows the live label with a green dot and fills the sticker. Any other
            // status, null included, leaves the status row and sticker as they were.
            if (matchStatus.equals("completed")) {
                binding.tvScoreStatus.text = resources.getString(R.string.completed)
                binding.tvScoreStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvSticker.visibility = View.GONE
            } else if (matchStatus.equals("started")) {
                binding.tvScoreStatus.text = resources.getString(R.string.live)
                binding.tvScoreStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.green_rounded_circle_8dp,
                    0,
                    0,
                    0
                )
                if (scorePrentBean?.sticker != null) {
                    binding.tvSticker.visibility = View.VISIBLE

                    // Each numeric sticker field becomes "0" when it is null, empty or the literal
                    // text "null". The value is written back into scorePrentBean, so the caller's
                    // object is changed too. Example: striker runs "null" and balls "" end up
                    // displayed as 0*(0).
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.sticker_batsmen_runs)) {
                        val runs = scorePrentBean.sticker.sticker_batsmen_runs
                        if (runs.contentEquals("null")) {
                            scorePrentBean.sticker.sticker_batsmen_runs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.sticker_batsmen_runs = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.sticker_batsmen_ball_faced)) {
                        val ball_faced = scorePrentBean.sticker.sticker_batsmen_ball_faced
                        if (ball_faced.contentEquals("null")) {
                            scorePrentBean.sticker.sticker_batsmen_ball_faced = "0"
                        }
                    } else {
                        scorePrentBean.sticker.sticker_batsmen_ball_faced = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_runs)) {
                        val runs = scorePrentBean.sticker.non_sticker_batsmen_runs
                        if (runs.contentEquals("null")) {
                            scorePrentBean.sticker.non_sticker_batsmen_runs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.non_sticker_batsmen_runs = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_ball_faced)) {
                        val ball_faced = scorePrentBean.sticker.non_sticker_batsmen_ball_faced
                        if (ball_faced.contentEquals("null")) {
                            scorePrentBean.sticker.non_sticker_batsmen_ball_faced = "0"
                        }
                    } else {
                        scorePrentBean.sticker.non_sticker_batsmen_ball_faced = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_run_conceded)) {
                        val run_conceded = scorePrentBean.sticker.bowler_run_conceded
                        if (run_conceded.contentEquals("null")) {
                            scorePrentBean.sticker.bowler_run_conceded = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_run_conceded = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_wickets)) {
                        val wickets = scorePrentBean.sticker.bowler_wickets
                        if (wickets.contentEquals("null")) {
                            scorePrentBean.sticker.bowler_wickets = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_wickets = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_overs)) {
                        val overs = scorePrentBean.sticker.bowler_overs
                        if (overs.contentEquals("null")) {
                            scorePrentBean.sticker.bowler_overs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_overs = "0"
                    }
                    // Names that are empty or the literal text "null" show as four dashes. Other
                    // names go through AppUtils.formatPlayerName.
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.striker_batsmen_name) && !scorePrentBean.sticker.striker_batsmen_name.contentEquals(
                            "null"
                        )
                    ) {
                        binding.tvBatsmen1.text =
                            AppUtils.formatPlayerName(scorePrentBean.sticker.striker_batsmen_name)
                    } else {
                        binding.tvBatsmen1.text = "----"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_name) && !scorePrentBean.sticker.non_sticker_batsmen_name.contentEquals(
                            "null"
                        )
                    ) {
                        binding.tvBatsmen2.text =
                            AppUtils.formatPlayerName(scorePrentBean.sticker.non_sticker_batsmen_name)
                    } else {
                        binding.tvBatsmen2.text = "----"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_name) && !scorePrentBean.sticker.bowler_name.contentEquals(
                            "null"
                        )
                    ) {
                        binding.tvBowler.text = AppUtils.formatPlayerName(scorePrentBean.sticker.bowler_name)
                    } else {
                        binding.tvBowler.text = "----"
                    }
                    // The striker shows as runs*(balls), the non-striker as runs(balls) and the
                    // bowler as runs/wickets(overs), for example 34*(21), 12(9) and 28/2(4.0).
                    binding.tvBatsmen1Score.text =
                        scorePrentBean.sticker.sticker_batsmen_runs + "*(" + scorePrentBean.sticker.sticker_batsmen_ball_faced + ")"
                    binding.tvBatsmen2Score.text =
                        scorePrentBean.sticker.non_sticker_batsmen_runs + "(" + scorePrentBean.sticker.non_sticker_batsmen_ball_faced + ")"
                    binding.tvBowlerScore.text =
                        scorePrentBean.sticker.bowler_run_conceded + "/" + scorePrentBean.sticker.bowler_wickets + "(" + scorePrentBean.sticker.bowler_overs + ")"
                    // Binds at most the first six entries of last_18_balls, one per ivBall view in
                    // order. A list of 1 to 5 fills that many views, and 6 or more fills all six.
                    // Views past the list size keep their earlier content.
                    if (scorePrentBean.sticker.last_18_balls != null && scorePrentBean.sticker.last_18_balls.size > 0) {
                        binding.rlImages.visibility = View.VISIBLE
                        when (scorePrentBean.sticker.last_18_balls.size) {
                            1 -> AppUtils.bindBallView(
                                binding.ivBall1,
                                scorePrentBean.sticker.last_18_balls[0], this
                            )
                            2 -> {
                                AppUtils.bindBallView(
                                    binding.ivBall1,
                                    scorePrentBean.sticker.last_18_balls[0], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall2,
                                    scorePrentBean.sticker.last_18_balls[1], this
                                )
                            }
                            3 -> {
                                AppUtils.bindBallView(
                                    binding.ivBall1,
                                    scorePrentBean.sticker.last_18_balls[0], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall2,
                                    scorePrentBean.sticker.last_18_balls[1], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall3,
                                    scorePrentBean.sticker.last_18_balls[2], this
                                )
                            }
                            4 -> {
                                AppUtils.bindBallView(
                                    binding.ivBall1,
                                    scorePrentBean.sticker.last_18_balls[0], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall2,
                                    scorePrentBean.sticker.last_18_balls[1], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall3,
                                    scorePrentBean.sticker.last_18_balls[2], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall4,
                                    scorePrentBean.sticker.last_18_balls[3], this
                                )
                            }
                            5 -> {
                                AppUtils.bindBallView(
                                    binding.ivBall1,
                                    scorePrentBean.sticker.last_18_balls[0], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall2,
                                    scorePrentBean.sticker.last_18_balls[1], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall3,
                                    scorePrentBean.sticker.last_18_balls[2], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall4,
                                    scorePrentBean.sticker.last_18_balls[3], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall5,
                                    scorePrentBean.sticker.last_18_balls[4], this
                                )
                            }
                            else -> {
                                AppUtils.bindBallView(
                                    binding.ivBall1,
                                    scorePrentBean.sticker.last_18_balls[0], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall2,
                                    scorePrentBean.sticker.last_18_balls[1], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall3,
                                    scorePrentBean.sticker.last_18_balls[2], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall4,
                                    scorePrentBean.sticker.last_18_balls[3], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall5,
                                    scorePrentBean.sticker.last_18_balls[4], this
                                )
                                AppUtils.bindBallView(
                                    binding.ivBall6,
                                    scorePrentBean.sticker.last_18_balls[5], this
                                )
                            }
                        }
                    } else {
                        // INVISIBLE keeps the row's layout space, so the sticker layout does not
                        // shift when there are no recent balls.
                        binding.rlImages.visibility = View.INVISIBLE
                    }
                } else {
                    binding.tvSticker.visibility = View.GONE
                }
            }
            // With one innings, the batting team fills the first slot. The opponent's flag is
            // picked by comparing the innings flag with team_a_flag, and its name by comparing the
            // innings short name with team_a_name. Example: an innings whose flag equals
            // team_a_flag loads team_b_flag into the second slot.
            if (mMatchInnings.size == 1) {
                Glide.with(this)
                    .load(NEXT_PUBLIC_MEDIA_BASEURL + mMatchInnings[0]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(
                        R.mipmap.ic_logo
                    ).circleCrop()
                    .into(binding.ivFirst1)
                binding.tvTeamA1.text = mMatchInnings[0]?.team_short_name
                val isa = mMatchInnings[0]?.team_flag?.contentEquals(team_a_flag) == true
                if (isa) {
                    Glide.with(this).load(NEXT_PUBLIC_MEDIA_BASEURL + team_b_flag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .circleCrop()
                        .into(binding.ivSecond1)
                } else {
                    Glide.with(this).load(NEXT_PUBLIC_MEDIA_BASEURL + team_a_flag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .circleCrop()
                        .into(binding.ivSecond1)
                }
                if (mMatchInnings[0]?.team_short_name?.contentEquals(team_a_name) == true) {
                    binding.tvTeamB1.text = team_b_name
                } else {
                    binding.tvTeamB1.text = team_a_name
                }
            } else if (mMatchInnings.size > 1) {
                // With two or more innings, the first two innings define the A and B slots in that
                // order.
                binding.tvTeamA1.text = mMatchInnings[0]?.team_short_name
                binding.tvTeamB1.text = mMatchInnings[1]?.team_short_name
                Glide.with(this).load(NEXT_PUBLIC_MEDIA_BASEURL + mMatchInnings[0]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .circleCrop()
                    .into(binding.ivFirst1)
                Glide.with(this).load(NEXT_PUBLIC_MEDIA_BASEURL + mMatchInnings[1]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .circleCrop()
                    .into(binding.ivSecond1)
            }
            // Slots 1/2 hold the first innings and slots 5/6 the second. The third and fourth go
            // to 3/4 or 7/8, depending on whether the third has the same team_key as the first.
            // Example: order A, B, A, B puts A's second innings in 3/4. Order A, B, B, A puts the
            // third in 7/8 and the fourth in 3/4. Five or more innings match no branch and keep
            // the placeholder scores.
            if (mMatchInnings.size == 1) {
                binding.tvT1bOvers1.text = "${mMatchInnings[0]?.runs}/${mMatchInnings[0]?.wickets}"
                binding.tvT1bOvers2.text = "(${mMatchInnings[0]?.overs})"
                binding.tvOvers3.visibility = View.GONE
                binding.tvOvers4.visibility = View.GONE
            } else if (mMatchInnings.size == 2) {
                binding.tvT1bOvers1.text = "${mMatchInnings[0]?.runs}/${mMatchInnings[0]?.wickets}"
                binding.tvT1bOvers2.text = "(${mMatchInnings[0]?.overs})"
                binding.tvT1bOvers5.text = "${mMatchInnings[1]?.runs}/${mMatchInnings[1]?.wickets}"
                binding.tvT1bOvers6.text = "(${mMatchInnings[1]?.overs})"
                binding.tvOvers3.visibility = View.GONE
                binding.tvOvers4.visibility = View.GONE
            } else if (mMatchInnings.size == 3) {
                // tvOvers3 and tvOvers4 are visible only when a third innings exists.
                binding.tvOvers3.visibility = View.VISIBLE
                binding.tvOvers4.visibility = View.VISIBLE
                binding.tvT1bOvers1.text = "${mMatchInnings[0]?.runs}/${mMatchInnings[0]?.wickets}"
                binding.tvT1bOvers2.text = "(${mMatchInnings[0]?.overs})"
                binding.tvT1bOvers5.text = "${mMatchInnings[1]?.runs}/${mMatchInnings[1]?.wickets}"
                binding.tvT1bOvers6.text = "(${mMatchInnings[1]?.overs})"
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvT1bOvers3.text = "${mMatchInnings[2]?.runs}/${mMatchInnings[2]?.wickets}"
                    binding.tvT1bOvers4.text = "(${mMatchInnings[2]?.overs})"
                } else {
                    binding.tvT1bOvers7.text = "${mMatchInnings[2]?.runs}/${mMatchInnings[2]?.wickets}"
                    binding.tvT1bOvers8.text = "(${mMatchInnings[2]?.overs})"
                }
            } else if (mMatchInnings.size == 4) {
                binding.tvOvers3.visibility = View.VISIBLE
                binding.tvOvers4.visibility = View.VISIBLE
                binding.tvT1bOvers1.text = "${mMatchInnings[0]?.runs}/${mMatchInnings[0]?.wickets}"
                binding.tvT1bOvers2.text = "(${mMatchInnings[0]?.overs})"
                binding.tvT1bOvers5.text = "${mMatchInnings[1]?.runs}/${mMatchInnings[1]?.wickets}"
                binding.tvT1bOvers6.text = "(${mMatchInnings[1]?.overs})"
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvT1bOvers3.text = "${mMatchInnings[2]?.runs}/${mMatchInnings[2]?.wickets}"
                    binding.tvT1bOvers4.text = "(${mMatchInnings[2]?.overs})"
                    binding.tvT1bOvers7.text = "${mMatchInnings[3]?.runs}/${mMatchInnings[3]?.wickets}"
                    binding.tvT1bOvers8.text = "(${mMatchInnings[3]?.overs})"
                } else {
                    binding.tvT1bOvers7.text = "${mMatchInnings[2]?.runs}/${mMatchInnings[2]?.wickets}"
                    binding.tvT1bOvers8.text = "(${mMatchInnings[2]?.overs})"
                    binding.tvT1bOvers3.text = "${mMatchInnings[3]?.runs}/${mMatchInnings[3]?.wickets}"
                    binding.tvT1bOvers4.text = "(${mMatchInnings[3]?.overs})"
                }
            }
        } else {
            // No innings: only rlScorebar stays visible, and the entry row and the expanded
            // cricket board are hidden.
            binding.rlScoreboardExpanded.visibility = View.GONE
            binding.scoreboardCricket.visibility = View.GONE
            isScrollable = false
            binding.llScorebar.visibility = View.GONE
            binding.rlScorebar.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the kabaddi bar with both teams' flags (base path plus flag file, logo placeholder,
     * circle crop), short names and points. A null bean hides every scoreboard view except
     * rlScorebar. Unlike showScore, this never changes isScrollable.
     */
    fun showScoreKabaddi(data: KabaddiScoreBean?, KABADDI_IMAGES_BASE_PATH: String?) {
        if (data != null) {
            binding.llScorebar.visibility = View.VISIBLE

            Glide.with(this).load(KABADDI_IMAGES_BASE_PATH + data.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_logo)
                .circleCrop()
                .into(binding.ivFirstKabaddi)
            binding.tvOverTeamAKabaddi.text = data.team_a_short_name
            binding.tvFirstTeamKabaddi.text = data.team_a_points
            Glide.with(this).load(KABADDI_IMAGES_BASE_PATH + data.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_logo)
                .circleCrop()
                .into(binding.ivSecondKabaddi)
            binding.tvOverTeamKabaddi.text = data.team_b_short_name
            binding.tvSecondTeamKabaddi.text = data.team_b_points
        } else {
            binding.scorebarKabaddi.visibility = View.GONE
            binding.rlScoreboardExpanded.visibility = View.GONE
            binding.scoreboardCricket.visibility = View.GONE
            binding.llScorebar.visibility = View.GONE
            binding.rlScorebar.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes the two side buttons from a newer options list, with the price part wrapped in
     * bold tags. Hindi is chosen only when both the first and last options have non-empty Hindi
     * names, as in populateTopQuestionData. A null list leaves the buttons unchanged.
     */
    fun updateTotalBidCountFromMyBidPage(options: List<OptionsItem>?, totalBidCount: Int?) {
        if (options != null) {
            if (getHindiLanguageStatus() && !options.firstOrNull()?.nameHindi.isNullOrEmpty() && !options.lastOrNull()?.nameHindi.isNullOrEmpty()) {
                binding.imgFirstOption.text =
                    fromHtml("${options.firstOrNull()?.nameHindi} <b>\u20b9" +
                                options.firstOrNull()?.displayPrice?.format() + "</b>")

                binding.imgSecondOption.text =
                    fromHtml("${options.lastOrNull()?.nameHindi} <b>\u20b9" +
                                options.lastOrNull()?.displayPrice?.format() + "</b>")
            } else {
                binding.imgFirstOption.text =
                    fromHtml("${options.firstOrNull()?.name} <b>\u20b9" +
                                options.firstOrNull()?.displayPrice?.format() + "</b>")

                binding.imgSecondOption.text =
                    fromHtml("${options.lastOrNull()?.name} <b>\u20b9" +
                                options.lastOrNull()?.displayPrice?.format() + "</b>")
            }
        }
    }

    /**
     * To set question detail page title
     */
    fun setDetailsPageTitle(title: String?) {
        // A null title clears the text.
        binding.tvTitle.text = title
    }

    fun showMatchDetails(
        matchKey: String?,
        teamAName: String?,
        teamBName: String?,
        teamAFlag: String?,
        teamBFlag: String?,
        startTime: Long
    ) {
    }

}
