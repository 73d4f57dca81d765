/*
 * Shows one poll market: a header with the question, two bid buttons with prices, a status line
 * and a cricket scoreboard, above a ViewPager2 with three tabs. onCreate inflates the binding and
 * calls initViews, which reads the intent extras and attaches the pager adapter. Other code then
 * feeds in loaded data through the public methods populateTopQuestionData, showScore,
 * updateTotalBidCountFromMyBidPage, hideScoreBoardDetail and
 * optionButtonVisibleGoneUsingMarketStatus. populateTopQuestionData must run before a bid or share
 * tap does anything useful, because those read activePollsData and mServerTime. Tapping an option
 * opens a bid bottom sheet, and its callback shows a success dialog and then refreshes the
 * fragment behind the selected tab.
 */
package com.brareno.skillpool.ui.livepolls

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.responsebean.ThisUserReponserBean
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.MatchInning
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.spannableQuestionWithTAG
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import app.ui.binding.PredictorPollBinding
import com.brareno.skillpool.ui.adapter.PredictorPollPagerAdapter
import com.brareno.skillpool.format
import com.brareno.skillpool.CommonUtils

/**
 * Registers itself as the OnOkButtonClickListener of the success dialog shown after a bid, and as
 * the click handler of the header views.
 */
class PredictorPollMyBidsGraphDeatilsActivityNew : BaseActivity(), OnOkButtonClickListener {

    /**
     * Assigned in onCreate before initViews runs, so every method that touches a view needs
     * onCreate to have run first. Any access before that throws.
     */
    private lateinit var binding: PredictorPollBinding
    /**
     * Refresh targets for tabs 1 and 2 after a bid. While a field is null, its refresh is skipped
     * without error.
     */
    var fragment1: MyBidsPredictorPollFragment? = null
    var fragment2: MyBidsPredictorPollFragment? = null
    /**
     * Refresh target for tab 0 after a bid; it is refreshed through hitValviVoApi, not
     * getMarketDetailsAPI.
     */
    var fragment3: UpComingPollsGraphDetailsFragment? = null
    /**
     * Read from the "market_id" extra in initViews; bid arguments come from
     * activePollsData.marketId instead.
     */
    var marketId: String? = null

    /**
     * Read from the "sport_name" int extra, and 0 when that extra is absent.
     */
    var mSportType: Int? = 0
    /**
     * The value "1" switches the tab titles and the settled-status text to the team A and team B
     * strings. When the extra is missing this is null, and the nullable equals call then returns
     * false, so option names are used.
     */
    var mPollType: String? = ""
    var marketCode: String? = ""
    private var mPosition: Int? = 0
    /**
     * tabsLayout and viewPager are set in initViews. tablayouInitialization and the bid callback
     * read them, so they must run after initViews.
     */
    lateinit var tabsLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Null until populateTopQuestionData stores the market. The option buttons and shareMarket
     * read it.
     */
    var activePollsData: Market? = null
    /**
     * Tag stored by populateTopQuestionData. It goes into the question text and is passed to the
     * bid sheet, with "" used when it is null.
     */
    var mTagName: String? = ""

    /**
     * Copied from lpDetails.serverTimestamp only when the market is non-null, and handed to the
     * bid sheet as its server time.
     */
    private var mServerTime: Long? = 0
    lateinit var playerBasePath: String
    /**
     * Set to true when showScore draws a scoreboard, and back to false when the scoreboard is
     * hidden or the innings list is empty.
     */
    var isScrollable: Boolean = false
    /**
     * Overwritten with the match key on every non-empty showScore call.
     */
    var mMatchKey: String? = ""

    /**
     * Builds the bid sheet with arguments in the factory's own order, which differs from this
     * parameter list. The options list is cast to ArrayList, and a null list stays null. A fresh
     * fragment is created on each tap.
     */
    private fun showBottomSheetPlaceBid(title: String?, question: String?,
                                        marketPrice: Float?, marketId: String?,
                                        options: List<OptionsItem>?, selectedOption: OptionsItem?,
                                        inputPrice: Float?, rakePercent: Float?,
                                        image: String?, maxBidCount: Int?,tagName: String?,totalBids:Int?,serverTimesTamp:Long?,
                                        endTime:String?,isFantasy:String?) {
        val placePoleBidBottomFragment = PlacePoleBidBottomFragmentNew.newInstance(
             selectedOption, image, title, question, marketPrice, inputPrice, marketId, rakePercent,
            options as ArrayList<OptionsItem>?, "", maxBidCount, tagName,totalBids,mServerTime,endTime,isFantasy)

        // The callback is attached before show, so the result of this sheet is routed to
        // BidPlacedCallback.
        placePoleBidBottomFragment.setOnClicked(BidPlacedCallback())
        // Shown with a null tag through the activity's fragment manager.
        placePoleBidBottomFragment.show(supportFragmentManager, null)
    }


    /**
     * Implements the function type directly, so an instance can be passed wherever a
     * (PlaceBidResponse?) -> Unit is expected. Being inner, it reaches the activity's fragment
     * fields.
     */
    private inner class BidPlacedCallback : (PlaceBidResponse?) -> Unit {
        override fun invoke(response: PlaceBidResponse?) {
            onBidPlaced(response)
        }

        /**
         * Ignores the response contents. Every call shows the success dialog and schedules one
         * refresh, picked by the tab selected at this moment.
         */
        fun onBidPlaced(response: PlaceBidResponse?) {

            val activity = this@PredictorPollMyBidsGraphDeatilsActivityNew
            val dialogHelper = DialogHelper.getInstance()
            // The activity is passed as the OK listener, and its onButtonClick is empty.
            dialogHelper.getSuccessDialog(activity, activity.getString(R.string.bid_placed).toString(), activity.getString(R.string.you_have_successfullyjoined).toString(), 3, this@PredictorPollMyBidsGraphDeatilsActivityNew).show()
            // Any exception thrown while reading the tab position or posting is printed and
            // swallowed. The dialog stays up and no refresh happens.
            try {
                // Tab 0 is the details tab, so it refreshes fragment3 through hitValviVoApi.
                // Tab 1 refreshes fragment1, and any higher tab refreshes fragment2. The refresh
                // runs 1500 ms later, on the looper of the calling thread, after the success
                // dialog is already shown.
                if (tabsLayout.selectedTabPosition > 0) {
                    if (tabsLayout.selectedTabPosition == 1) {
                        val activity = this@PredictorPollMyBidsGraphDeatilsActivityNew
                        // The runnable reads the fragment field when it runs, 1500 ms later, not
                        // when it is posted. A fragment assigned in the meantime still gets
                        // refreshed.
                        Handler().postDelayed({ refreshFirstFragment(activity) }, 1500)
                    } else {
                        val activity = this@PredictorPollMyBidsGraphDeatilsActivityNew
                        Handler().postDelayed({ refreshSecondFragment(activity) }, 1500)
                    }
                } else {
                    val activity = this@PredictorPollMyBidsGraphDeatilsActivityNew
                    Handler().postDelayed({ refreshThirdFragment(activity) }, 1500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Calls getMarketDetailsAPI on fragment1 only when that field is non-null at run time.
         */
        private fun refreshFirstFragment(activity: PredictorPollMyBidsGraphDeatilsActivityNew) {

            if (activity.fragment1 != null) activity.fragment1?.getMarketDetailsAPI()
        }

        /**
         * Calls getMarketDetailsAPI on fragment2 under the same null rule.
         */
        private fun refreshSecondFragment(activity: PredictorPollMyBidsGraphDeatilsActivityNew) {

            if (activity.fragment2 != null) activity.fragment2?.getMarketDetailsAPI()
        }

        /**
         * Calls hitValviVoApi on fragment3 under the same null rule.
         */
        private fun refreshThirdFragment(activity: PredictorPollMyBidsGraphDeatilsActivityNew) {

            if (activity.fragment3 != null) activity.fragment3?.hitValviVoApi()
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding = PredictorPollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initVariables()
    }

    /**
     * Called from populateTopQuestionData, so it runs once per data load. optionA and optionB are
     * only used when mPollType is not "1".
     */
    private fun tablayouInitialization(viewPager2: ViewPager2, optionA: String, optionB: String) {
        Log.e("OPTION 1  OPTION2==> ", "$optionA || $optionB")

      // A new mediator is created and attached on each call. Tabs at positions above 2 get no
      // text. For example, if mPollType is "2" and the options are "Yes" and "No", the titles
      // become details, Yes and No.
      TabLayoutMediator(tabsLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
          when (position) {
              0 -> tab.text = getString(R.string.details)
              1 -> {
                  if (mPollType.equals("1")) tab.text = getString(R.string.teama)
                  else tab.text = optionA
              }
              2 -> {
                  if (mPollType.equals("1")) {
                      tab.text = getString(R.string.teamb)
                  } else tab.text = optionB
              }
          }
      }.attach()
    }

    /**
     * Puts the scoreboard in the same state as an empty innings list in showScore: board and
     * details hidden, placeholder shown, isScrollable false.
     */
    fun hideScoreBoardDetail() {
        binding.scoreBoardLayout.visibility = View.GONE
        binding.scoreBoardPlaceholder.visibility = View.VISIBLE
        binding.scoreDetailsLayout.visibility = View.GONE
        binding.scoreDetailsDivider.visibility = View.GONE
        isScrollable = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {

        marketId = intent.getStringExtra("market_id")
        marketCode = intent.getStringExtra("market_code")
        mPollType = intent.getStringExtra("poll_type")
        // getIntExtra returns the default 0 when "sport_name" is absent. getStringExtra returns
        // null for the other missing keys.
        mSportType = intent.getIntExtra("sport_name", 0)

        // Every view in this array routes its clicks to onClick below; a view left out of it gets
        // no handling there.
        val onClickViews = arrayOf(binding.optionAButton, binding.optionBButton, binding.walletButton, binding.backButton, binding.howItWorksText, binding.scoreBoardHeader, binding.scoreBoardLayout, binding.shareButton)
        registerOnClickListener(this@PredictorPollMyBidsGraphDeatilsActivityNew, onClickViews)

        tabsLayout = binding.tabs
        val adapter = PredictorPollPagerAdapter(this, supportFragmentManager)

        viewPager = binding.viewPager
        viewPager.adapter = adapter

    }

    /**
     * Empty; onCreate calls it after initViews.
     */
    override fun initVariables() {

    }

    /**
     * Empty, so a press on the success dialog's OK triggers nothing extra here.
     */
    override fun onButtonClick() {

    }

    /**
     * The base class handles the click first. The when then matches the clicked view against each
     * binding view, and views that match none are ignored.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            binding.shareButton -> shareMarket()
            // Option A bids on the first entry of the market options, and option B bids on the
            // last. With a single option, both buttons select the same one.
            binding.optionAButton -> {
                if (NetworkUtils.isOnline(this@PredictorPollMyBidsGraphDeatilsActivityNew)) {
                    // The title uses the Hindi question whenever it is non-null, whatever the
                    // language setting, while the question argument always stays the English text.
                    // If activePollsData is still null, every argument read from it is null.
                    showBottomSheetPlaceBid(
                            if (activePollsData?.questionHindi != null) activePollsData?.questionHindi else activePollsData?.question,
                            activePollsData?.question, activePollsData?.marketPrice,
                            activePollsData?.marketId, activePollsData?.options,
                            activePollsData?.options?.firstOrNull(), activePollsData?.inputPrice,
                            activePollsData?.rakePercent, activePollsData?.image, activePollsData?.maxBidCountPerHit,
                            mTagName ?: "", activePollsData?.totalBids, mServerTime, activePollsData?.endTime,
                            activePollsData?.isFantasyWar)

                } else {
                    // Without a connection no sheet opens; only the no-internet dialog is shown.
                    DialogHelper.getInstance().showNoInternetDialog(this@PredictorPollMyBidsGraphDeatilsActivityNew)
                }
            }
            // Same flow as option A, except that lastOrNull picks the preselected option.
            binding.optionBButton -> if (NetworkUtils.isOnline(this@PredictorPollMyBidsGraphDeatilsActivityNew)) {
                showBottomSheetPlaceBid(
                        if (activePollsData?.questionHindi != null) activePollsData?.questionHindi else activePollsData?.question,
                        activePollsData?.question, activePollsData?.marketPrice,
                        activePollsData?.marketId, activePollsData?.options,
                        activePollsData?.options?.lastOrNull(), activePollsData?.inputPrice,
                        activePollsData?.rakePercent, activePollsData?.image,
                        activePollsData?.maxBidCountPerHit,
                        mTagName ?: "", activePollsData?.totalBids, mServerTime,
                        activePollsData?.endTime, activePollsData?.isFantasyWar)
            } else {
                DialogHelper.getInstance().showNoInternetDialog(this@PredictorPollMyBidsGraphDeatilsActivityNew)
            }


            binding.backButton -> {
                onBackPressed()
            }
            // Opens the wallet with the "FROM_GA" extra set to "from header".
            binding.walletButton -> {
                val mIntentWallet = Intent(this@PredictorPollMyBidsGraphDeatilsActivityNew, WalletActivity::class.java)
                mIntentWallet.putExtra("FROM_GA", "from header")
                startActivity(mIntentWallet)
            }

            // Opens the guide page in WebViewActivity through the "webview_url" extra.
            binding.howItWorksText -> {
                var mBidSellingLink = "https://www.pollapp.example/how-bid-selling-works/en/index.html"
                // With Hindi active, each "en" in the address is replaced by "hi" before the page
                // opens.
                if (hindiLanguageStatus) {
                    mBidSellingLink = mBidSellingLink.replace("en", "hi")
                }
                val mIntent = Intent(this@PredictorPollMyBidsGraphDeatilsActivityNew, WebViewActivity::class.java)
                mIntent.putExtra("webview_url", mBidSellingLink)
                startActivity(mIntent)
            }
        }
    }

    /**
     * Only a status of exactly 1 shows both buttons. Null or any other value hides both, and GONE
     * releases their layout space.
     */
    fun optionButtonVisibleGoneUsingMarketStatus(marketStatus: Int?) {
        if (marketStatus != null && marketStatus == 1) {
            binding.optionAButton.visibility = View.VISIBLE
            binding.optionBButton.visibility =View.VISIBLE
        } else {
            binding.optionAButton.visibility = View.GONE
            binding.optionBButton.visibility =View.GONE
        }
    }

    /**
     * Stores the market and tag, titles the tabs, then fills the buttons, question and status line
     * from the market. When the market is null, only the fields and the empty tab titles are set;
     * the buttons, question and status keep their previous state.
     */
    fun populateTopQuestionData(lpDetails: LiveValviVo?) {
        activePollsData = lpDetails?.response?.market
        mTagName = lpDetails?.response?.tag

        // A missing market, option or option name gives an empty tab title. The tab
        // titles come from options[0] and options[1], while the buttons use firstOrNull and
        // lastOrNull.
        tablayouInitialization(viewPager, activePollsData?.options?.getOrNull(0)?.name ?: "", activePollsData?.options?.getOrNull(1)?.name ?: "")

        if (activePollsData != null) {
            // Hindi names are used only when the language flag is set and both the first and last
            // option have a non-empty nameHindi; otherwise both buttons fall back to the English
            // names.
            if (hindiLanguageStatus && activePollsData?.options?.firstOrNull()?.nameHindi.isNullOrEmpty().not()
                    && activePollsData?.options?.lastOrNull()?.nameHindi.isNullOrEmpty().not()) {
                // The string template writes a null name or price as the text "null". The price
                // comes from displayPrice.format(), placed after the rupee sign.
                binding.optionAButton.text = fromHtml("${activePollsData?.options?.firstOrNull()?.nameHindi} ₹${activePollsData?.options?.firstOrNull()?.displayPrice?.format()}")
                binding.optionBButton.text = fromHtml("${activePollsData?.options?.lastOrNull()?.nameHindi} ₹${activePollsData?.options?.lastOrNull()?.displayPrice?.format()}")
            } else {
                binding.optionAButton.text = fromHtml("${activePollsData?.options?.firstOrNull()?.name} ₹${activePollsData?.options?.firstOrNull()?.displayPrice?.format()}")
                binding.optionBButton.text = fromHtml("${activePollsData?.options?.lastOrNull()?.name} ₹${activePollsData?.options?.lastOrNull()?.displayPrice?.format()}")
            }
            // This is the only place mServerTime is set, and only when the market is non-null.
            mServerTime = lpDetails?.serverTimestamp
            // A missing server timestamp is passed on as 0. The result is compared with the market
            // end time to build the remaining-time text.
            val mSystemTimestamp = CommonUtils.formatServerTime(lpDetails?.serverTimestamp ?: 0)
            val mDays = CommonUtils.calcDays(mSystemTimestamp, activePollsData?.endTime)

            // The Hindi question is shown only when the flag is set and questionHindi is
            // non-empty; otherwise the English question is used. The tag is applied either way.
            if (hindiLanguageStatus && activePollsData?.questionHindi.isNullOrEmpty().not()) {
                binding.questionText.text = spannableQuestionWithTAG(this, activePollsData?.questionHindi, mTagName)
            } else {
                binding.questionText.text = spannableQuestionWithTAG(this, activePollsData?.question, mTagName)
            }


            // Status 4 shows a fixed cancelled text, and status 3 shows the settled option. Any
            // other status, null included, shows the remaining-time text.
            if (activePollsData?.marketStatus == 4) {
                binding.shareButton.visibility = View.GONE
                binding.marketStatusText.setTextColor(resources.getColor(R.color.color_text_light_vis))
                binding.marketStatusText.text = "Event Cancelled"
            } else if (activePollsData?.marketStatus == 3) {
                binding.shareButton.visibility = View.GONE
                var optionText = ""
                // An answer of exactly 1 settles on team A or the agree label. Every other answer,
                // null included, settles on team B or the disagree label. "XX" in the template is
                // replaced by that label.
                if (activePollsData?.answer == 1) {
                    if (mPollType.equals("1")) {
                        optionText = getString(R.string.market_settel_on).replace("XX", getString(R.string.teama))
                        binding.marketStatusText.text = optionText
                    } else {
                        optionText = getString(R.string.market_settel_on).replace("XX", getString(R.string.agree_vis))
                        binding.marketStatusText.text = optionText
                    }
                } else {
                    if (mPollType.equals("1")) {
                        optionText = getString(R.string.market_settel_on).replace("XX", getString(R.string.teamb))
                        binding.marketStatusText.text = optionText
                    } else {
                        optionText = getString(R.string.market_settel_on).replace("XX", getString(R.string.disagree_vis))
                        binding.marketStatusText.text = optionText
                    }
                }
                binding.marketStatusText.setTextColor(resources.getColor(R.color.color_text_green_vis))
            } else {
                // Every "Expired" in the remaining-time text is replaced by "Completed"; all other
                // text passes through unchanged.
                binding.marketStatusText.text = mDays.replace("Expired", "Completed")
                binding.marketStatusText.setTextColor(resources.getColor(R.color.color_text_light_vis))
                // In this branch, only an open market (status 1) keeps the share button.
                if (activePollsData?.marketStatus == 1) {
                    binding.shareButton.visibility = View.VISIBLE
                } else {
                    binding.shareButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Restores the placeholder names, the "Yet to bat" scores, blank overs and the logo flags.
     * showScore calls it first so that no text from an earlier call remains where the new data is
     * partial.
     */
    fun resetScoreFeild() {
        binding.teamAName.text = "Team A"
        binding.teamBName.text = "Team B"
        binding.teamAScore.text = "Yet to bat"
        binding.teamAOvers.text = ""
        binding.teamASecondScore.text = "Yet to bat"
        binding.teamASecondOvers.text = ""
        binding.teamBScore.text = "Yet to bat"
        binding.teamBOvers.text = ""
        binding.teamBSecondScore.text = "Yet to bat"
        binding.teamBSecondOvers.text = ""
        binding.teamAFlag.setImageResource(R.mipmap.ic_logo)
        binding.teamBFlag.setImageResource(R.mipmap.ic_logo)
    }

    /**
     * Builds a plain-text share message and opens the system chooser. It needs a shown question
     * and a market code, so it does nothing useful before populateTopQuestionData.
     */
    fun shareMarket() {
        var shareMsg: String
        // Both the displayed question text and activePollsData.marketCode are required; if either
        // is missing, the error dialog is shown instead.
        if (binding.questionText.text.toString().length > 0 && activePollsData?.marketCode != null) {
            // The current user is parsed from the stored preference JSON to get the referral code
            // appended to the link.
            val mUser = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.thisUserInfo)
            val text = getString(R.string.share_market_pre_fix)
            val fullMarketInfo = text.replace("XX", binding.questionText.text.toString())
            val andriodAppPath = "https://share.pollapp.example?market_code="
            val refaralText = "&ref_code="
            val dotPoint = ". "
            val textPost = getString(R.string.share_market_post_fix)
            val marketCodeText = activePollsData?.marketCode
            // The order is: the prefix with "XX" replaced by the question, a space, the link base,
            // the market code, the referral parameter and code, ". ", then the suffix text. A null
            // referral code appears as "null".
            shareMsg = fullMarketInfo + " " + andriodAppPath + marketCodeText + refaralText + mUser.referral_code + dotPoint + textPost
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join Market on PollApp")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)
            startActivity(Intent.createChooser(sharingIntent, "Share via :-"))
        } else {
            // A non-cancelable flag is not implied; false is passed as the second argument along
            // with the generic error text.
            DialogHelper.getInstance().showErrorMessage(this@PredictorPollMyBidsGraphDeatilsActivityNew, false,
                    getString(R.string.something_went_wrong))
        }
    }

    /**
     * Draws the scoreboard from a list of innings in batting order, plus an optional live sticker.
     * The flags are loaded from baseUrl followed by the flag path. An empty list hides the board
     * instead.
     */
    fun showScore(mMatchInnings: ArrayList<MatchInning?>, team_a_flag: String?,
                  team_b_flag: String?, team_a_short_name: String?, team_b_name: String,
                  scorePrentBean: ScorePrentBean?, mMatchKey: String?, baseUrl: String?, mMatchStatus: String?) {
        // Any non-empty list shows the board and resets all texts before filling the parts that
        // apply.
        if (mMatchInnings.size > 0) {
            isScrollable = true
            binding.scoreBoardLayout.visibility = View.VISIBLE
            resetScoreFeild()
            this.mMatchKey = mMatchKey
            // Only "completed" and "started" change the status label. Any other status, null
            // included, leaves the label and sticker as they were.
            if (mMatchStatus.equals("completed")) {
                binding.matchStatusText.text = getResources().getString(R.string.completed)
                binding.matchStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.stickerLayout.visibility = View.GONE
            } else if (mMatchStatus.equals("started")) {

                binding.matchStatusText.text = getResources().getString(R.string.live)
                binding.matchStatusText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.green_rounded_circle_8dp, 0, 0, 0)

                // The sticker is shown only for a live match with sticker data; otherwise the
                // sticker layout is hidden.
                if (scorePrentBean?.sticker != null) {
                    binding.stickerLayout.setVisibility(View.VISIBLE)

                    // Each numeric sticker field that is empty or holds the literal text "null" is
                    // rewritten to "0" on the passed bean itself. The caller's object is changed,
                    // and the score strings below never show "null".
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.sticker_batsmen_runs)) {
                        if (scorePrentBean.sticker.sticker_batsmen_runs
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.sticker_batsmen_runs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.sticker_batsmen_runs = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.sticker_batsmen_ball_faced)) {
                        if (scorePrentBean.sticker.sticker_batsmen_ball_faced
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.sticker_batsmen_ball_faced = "0"
                        }
                    } else {
                        scorePrentBean.sticker.sticker_batsmen_ball_faced = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_runs)) {
                        if (scorePrentBean.sticker.non_sticker_batsmen_runs
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.non_sticker_batsmen_runs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.non_sticker_batsmen_runs = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_ball_faced)) {
                        if (scorePrentBean.sticker.non_sticker_batsmen_ball_faced
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.non_sticker_batsmen_ball_faced = "0"
                        }
                    } else {
                        scorePrentBean.sticker.non_sticker_batsmen_ball_faced = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_run_conceded)) {
                        if (scorePrentBean.sticker.bowler_run_conceded
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.bowler_run_conceded = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_run_conceded = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_wickets)) {
                        if (scorePrentBean.sticker.bowler_wickets
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.bowler_wickets = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_wickets = "0"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_overs)) {
                        if (scorePrentBean.sticker.bowler_overs
                                        .contentEquals("null")) {
                            scorePrentBean.sticker.bowler_overs = "0"
                        }
                    } else {
                        scorePrentBean.sticker.bowler_overs = "0"
                    }

                    // Names that are empty or hold the literal "null" are shown as "----"; the
                    // rest go through formatPlayerName.
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.striker_batsmen_name)) {
                        if (!scorePrentBean.sticker.striker_batsmen_name.contentEquals(
                                        "null")) {
                            binding.strikerName.text = CommonUtils.formatPlayerName(scorePrentBean.sticker.striker_batsmen_name)
                        } else {
                            binding.strikerName.text = "----"
                        }
                    } else {
                        binding.strikerName.text = "----"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.non_sticker_batsmen_name)) {
                        if (!scorePrentBean.sticker.non_sticker_batsmen_name.contentEquals(
                                        "null")) {
                            binding.nonStrikerName.text = CommonUtils.formatPlayerName(scorePrentBean.sticker.non_sticker_batsmen_name)
                        } else {
                            binding.nonStrikerName.text = "----"
                        }
                    } else {
                        binding.nonStrikerName.text = "----"
                    }
                    if (!TextUtils.isEmpty(scorePrentBean.sticker.bowler_name)) {
                        if (!scorePrentBean.sticker.bowler_name.contentEquals("null")) {
                            binding.bowlerName.text = CommonUtils.formatPlayerName(scorePrentBean.sticker.bowler_name)
                        } else {
                            binding.bowlerName.text = "----"
                        }
                    } else {
                        binding.bowlerName.text = "----"
                    }
                    // For example, runs "34" and balls "21" give "34*(21)" for the striker, and
                    // non-striker "12","9" gives "12(9)". A bowler with "28", "2" and "3.4" gives
                    // "28/2(3.4)".
                    binding.strikerScore.text = (scorePrentBean.sticker.sticker_batsmen_runs + "*("
                            + scorePrentBean.sticker.sticker_batsmen_ball_faced + ")")
                    binding.nonStrikerScore.text = (scorePrentBean.sticker.non_sticker_batsmen_runs + "("
                            + scorePrentBean.sticker.non_sticker_batsmen_ball_faced + ")")
                    binding.bowlerFigures.text = (scorePrentBean.sticker.bowler_run_conceded + "/"
                            + scorePrentBean.sticker.bowler_wickets + "("
                            + scorePrentBean.sticker.bowler_overs + ")")

                    // show balls stickers
                    if (scorePrentBean.sticker.last_18_balls != null
                            && scorePrentBean.sticker.last_18_balls.size > 0) {
                        binding.lastBallsLayout.visibility = View.VISIBLE
                        // Fills as many ball views as there are entries, up to six. Lists of six
                        // or more fill ball1 to ball6 from entries 0 to 5. An empty or null list
                        // makes the row INVISIBLE, which keeps its space, unlike the GONE used for
                        // the sticker.
                        when (scorePrentBean.sticker.last_18_balls.size) {
                            1 -> CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0],
                                    this)
                            2 -> {
                                CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0], this)
                                CommonUtils.setBallView(binding.ball2, scorePrentBean.sticker.last_18_balls[1], this)
                            }
                            3 -> {
                                CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0], this)
                                CommonUtils.setBallView(binding.ball2, scorePrentBean.sticker.last_18_balls[1], this)
                                CommonUtils.setBallView(binding.ball3, scorePrentBean.sticker.last_18_balls[2], this)
                            }
                            4 -> {
                                CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0], this)
                                CommonUtils.setBallView(binding.ball2, scorePrentBean.sticker.last_18_balls[1], this)
                                CommonUtils.setBallView(binding.ball3, scorePrentBean.sticker.last_18_balls[2], this)
                                CommonUtils.setBallView(binding.ball4, scorePrentBean.sticker.last_18_balls[3], this)
                            }
                            5 -> {
                                CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0], this)
                                CommonUtils.setBallView(binding.ball2, scorePrentBean.sticker.last_18_balls[1], this)
                                CommonUtils.setBallView(binding.ball3, scorePrentBean.sticker.last_18_balls[2], this)
                                CommonUtils.setBallView(binding.ball4, scorePrentBean.sticker.last_18_balls[3], this)
                                CommonUtils.setBallView(binding.ball5, scorePrentBean.sticker.last_18_balls[4], this)
                            }
                            else -> {
                                CommonUtils.setBallView(binding.ball1, scorePrentBean.sticker.last_18_balls[0], this)
                                CommonUtils.setBallView(binding.ball2, scorePrentBean.sticker.last_18_balls[1], this)
                                CommonUtils.setBallView(binding.ball3, scorePrentBean.sticker.last_18_balls[2], this)
                                CommonUtils.setBallView(binding.ball4, scorePrentBean.sticker.last_18_balls[3], this)
                                CommonUtils.setBallView(binding.ball5, scorePrentBean.sticker.last_18_balls[4], this)
                                CommonUtils.setBallView(binding.ball6, scorePrentBean.sticker.last_18_balls[5], this)
                            }
                        }
                    } else binding.lastBallsLayout.visibility = View.INVISIBLE
                } else {binding.stickerLayout.visibility = View.GONE}
            }
            //show flag for match when list size==1
            if (mMatchInnings.size == 1) {
                // With one innings, team A is whichever team batted. Team B's flag is the other of
                // the two passed flags, found by comparing innings 0's flag with team_a_flag.
                Glide.with(this).load(baseUrl + mMatchInnings[0]?.team_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo).dontAnimate()
                        .into(binding.teamAFlag)
                binding.teamAName.text = (mMatchInnings[0]?.team_short_name)

                // The == true check treats a null flag on innings 0 as a mismatch, so team A's
                // flag is then loaded for team B.
                if (mMatchInnings[0]?.team_flag?.contentEquals(team_a_flag) == true) {
                    Glide.with(this).load(baseUrl + team_b_flag)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(
                                    binding.teamBFlag)
                } else {
                    Glide.with(this).load(baseUrl + team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.ic_logo).dontAnimate().into(binding.teamBFlag)

                }
                // The same comparison on short names picks team B's name: team_b_name if innings 0
                // is team A, otherwise team_a_short_name.
                if (mMatchInnings[0]?.team_short_name?.contentEquals(team_a_short_name) == true) {
                    binding.teamBName.text = (team_b_name)
                } else {
                    binding.teamBName.text = (team_a_short_name)

                }
            } else if (mMatchInnings.size > 1) {


                // With two or more innings, the first two entries give team A and team B their
                // names and flags.
                binding.teamAName.text = (mMatchInnings[0]?.team_short_name)
                binding.teamBName.text = (mMatchInnings[1]?.team_short_name)

                Glide.with(this).load(baseUrl + mMatchInnings[0]?.team_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo).dontAnimate()
                        .into(binding.teamAFlag)
                Glide.with(this).load(baseUrl + mMatchInnings[1]?.team_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo).dontAnimate().into(
                                binding.teamBFlag)
            }
            // Each score reads "runs/wickets", with overs in brackets. For example, runs "145",
            // wickets "6" and overs "20" give "145/6" and "(20)". A list of five or more innings
            // matches no branch, so the reset texts remain.
            if (mMatchInnings.size == 1) {
                binding.teamAScore.text = (mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets)
                binding.teamAOvers.text = ("(" + mMatchInnings[0]?.overs + ")")
                // With one innings, team B keeps "Yet to bat" from the reset and both
                // second-innings rows are hidden.
                binding.teamASecondInningsLayout.visibility =  View.GONE
                binding.teamBSecondInningsLayout.visibility = View.GONE
            } else if (mMatchInnings.size == 2) {
                binding.teamAScore.text = (mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets)
                binding.teamAOvers.text = ("(" + mMatchInnings[0]?.overs + ")")
                binding.teamBScore.text = (mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets)
                binding.teamBOvers.text = ("(" + mMatchInnings[1]?.overs + ")")
                binding.teamASecondInningsLayout.visibility =  View.GONE
                binding.teamBSecondInningsLayout.visibility = View.GONE
            } else if (mMatchInnings.size == 3) {
                binding.teamASecondInningsLayout.visibility =  View.VISIBLE
                binding.teamBSecondInningsLayout.visibility = View.VISIBLE

                binding.teamAScore.text = (mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets)
                binding.teamAOvers.text = ("(" + mMatchInnings[0]?.overs + ")")
                binding.teamBScore.text = (mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets)
                binding.teamBOvers.text = ("(" + mMatchInnings[1]?.overs + ")")

                // Innings 2 goes to team A's second row if its team_key equals innings 0's;
                // otherwise it goes to team B's. The other second row keeps "Yet to bat".
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.teamASecondScore.text = (mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets)
                    binding.teamASecondOvers.text = ("(" + mMatchInnings[2]?.overs + ")")
                }  else {
                    binding.teamBSecondScore.text = (mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets)
                    binding.teamBSecondOvers.text = ("(" + mMatchInnings[2]?.overs + ")")
                }
            } else if (mMatchInnings.size == 4) {

                binding.teamASecondInningsLayout.visibility =  View.VISIBLE
                binding.teamBSecondInningsLayout.visibility = View.VISIBLE

                binding.teamAScore.text = (mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets)
                binding.teamAOvers.text = ("(" + mMatchInnings[0]?.overs + ")")
                binding.teamBScore.text = (mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets)
                binding.teamBOvers.text = ("(" + mMatchInnings[1]?.overs + ")")

                // With four innings, innings 2 and 3 fill both second rows. The team_key of
                // innings 2 decides which team each one belongs to.
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.teamASecondScore.text = (mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets)
                    binding.teamASecondOvers.text = ("(" + mMatchInnings[2]?.overs + ")")
                    binding.teamBSecondScore.text = (mMatchInnings[3]?.runs + "/" + mMatchInnings[3]?.wickets)
                    binding.teamBSecondOvers.text = ("(" + mMatchInnings[3]?.overs + ")")
                }  else {
                    binding.teamBSecondScore.text = (mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets)
                    binding.teamBSecondOvers.text = ("(" + mMatchInnings[2]?.overs + ")")
                    binding.teamASecondScore.text = (mMatchInnings[3]?.runs + "/" + mMatchInnings[3]?.wickets)
                    binding.teamASecondOvers.text = ("(" + mMatchInnings[3]?.overs + ")")
                }
            }
        } else {
            // An empty list hides the board and details and shows the placeholder. This matches
            // hideScoreBoardDetail.
            binding.scoreDetailsLayout.visibility = View.GONE
            binding.scoreDetailsDivider.visibility = View.GONE
            isScrollable = false
            binding.scoreBoardLayout.visibility = View.GONE
            binding.scoreBoardPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Relabels the two option buttons with fresh prices. A null list leaves the current labels;
     * mTotalBids is not read here.
     */
    fun updateTotalBidCountFromMyBidPage(m_Options: List<OptionsItem?>?, mTotalBids: Int?) {
        if (m_Options != null) {
            // Same Hindi rule as populateTopQuestionData: both the first and last option need a
            // non-empty nameHindi.
            if (hindiLanguageStatus && m_Options.firstOrNull()?.nameHindi.isNullOrEmpty().not()
                    && m_Options.lastOrNull()?.nameHindi.isNullOrEmpty().not()) {
                // Unlike populateTopQuestionData, the rupee price is wrapped in <b> tags, so
                // fromHtml shows it in bold after the name and a space.
                binding.optionAButton.text = (fromHtml(m_Options.firstOrNull()?.nameHindi + " " + "<b>" + "₹" + m_Options.firstOrNull()?.displayPrice?.format() + "</b>"))
                binding.optionBButton.text = (fromHtml(m_Options.lastOrNull()?.nameHindi + " " + "<b>" + "₹" + m_Options.lastOrNull()?.displayPrice?.format() + "</b>"))
            } else {
                binding.optionAButton.text = (fromHtml(m_Options.firstOrNull()?.name + " " + "<b>" + "₹" + m_Options.firstOrNull()?.displayPrice?.format() + "</b>"))
                binding.optionBButton.text = (fromHtml(m_Options.lastOrNull()?.name + " " + "<b>" + "₹" + m_Options.lastOrNull()?.displayPrice?.format() + "</b>"))
            }


        }
    }
}
