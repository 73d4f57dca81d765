/*
 * Shows one match's league screen: a tab strip over a ViewPager of fragments, a first-visit
 * overlay that jumps to a page and reports the choice, a live score banner and a start timer.
 * onCreate reads the intent extras before it builds pages, because fromLive and
 * needToShowBuyedStock decide whether there are one or three pages and which fragment fills the
 * third. Start times arrive through onServerTimeReceived or through fetchMatchDetails and
 * onNetworkCallCompleted. Both paths cancel the old timer before startMatchCountdown shows a
 * closed label, a date, or a CountDownTimer that fetches details again near zero.
 */
package com.brareno.advancedLeagueList

import app.adapters.TabPagerAdapter
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import app.ui.binding.ActivityAdvancedLeagueListBinding
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Fragments.LeagueFragmentOne
import com.brareno.Fragments.TutorialBallingBottomFragment
import com.brareno.Fragments.TutorialBattingBottomFragment
import com.brareno.Fragments.TutorialBottomFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.responsebean.MatchCloseResponseBean
import com.brareno.playerstocks.fragment.BuyedStocksFragment
import com.brareno.playerstocks.fragment.PlayerStocksCardFragment
import com.brareno.rummynew.RummyJoinConfirmation
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.ui.livepolls.UpComingPollsAndLeaguesFragmentNew
import com.google.android.material.tabs.TabLayout
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils

/**
 * Acts as the TabLayout listener so header icons follow the selected page, and as the
 * INetworkEvent listener for its own match-detail request. Its onClick override handles the header
 * buttons registered with setOnClickListener(this) in onCreate.
 */
class AdvancedLeagueListActivity : BaseActivity(), TabLayout.OnTabSelectedListener, INetworkEvent {

    /**
     * Inflated in onCreate, so every method that touches views depends on onCreate having run
     * first.
     */
    lateinit var binding: ActivityAdvancedLeagueListBinding
    @JvmField var teamName: String? = ""
    /**
     * Read from the "from_live" extra. When true, the pager holds only the polls page, the tab
     * strip and league buttons are hidden, the overlay is skipped, onTabSelected returns at once,
     * and onServerTimeReceived does not start a countdown.
     */
    var fromLive = false

    @JvmField var seriesKey: String? = ""
    /**
     * When true, onCreate opens the pager on page 2, the player stocks page, unless
     * needToShowBuyedStock overrides it.
     */
    var isStock: Boolean = false
    /**
     * Passed into each fragment's arguments, to ScoreLiveActivity, and into the match-detail
     * request built in fetchMatchDetails.
     */
    var matchKey: String? = ""
    /**
     * Created in onCreate just before setupFragments, which dereferences it with !!, so
     * setupFragments must not run earlier.
     */
    var pagerAdapter: TabPagerAdapter? = null
    var matchShortName: String? = ""
    var seriesName: String? = ""
    var fromSource: String? = ""

    /**
     * Set only outside live mode. onClick reaches it through safe calls, so the create and filter
     * buttons do nothing while it is null.
     */
    var leagueFragment: LeagueFragmentOne? = null
    /**
     * Created in both branches of setupFragments. The language toggle and the fantasy-wars
     * shortcut both act on it.
     */
    private var upComingPollsFragment: UpComingPollsAndLeaguesFragmentNew? = null


    /**
     * From the "need_to_show_buyes_stock" extra. It switches the first tab to the innings layout,
     * makes the third page BuyedStocksFragment, makes page 1 the starting page, and lets the
     * overlay's fantasy tap return to page 0.
     */
    private var needToShowBuyedStock : Boolean =false

    /**
     * Falls back to "" when the extra is absent, so it is never null after onCreate reads the
     * intent.
     */
    var selectedTab: String? = ""
    @JvmField var isStarted = false
    /**
     * Must hold a numeric string whenever needToShowBuyedStock is true. setupFragments applies !!
     * and toInt, which throw on null or on text such as "abc".
     */
    private var parentMatchKey: String? = ""
    /**
     * At most one timer is kept here. Every path that starts a new one first cancels and nulls the
     * previous one, and onDestroy cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Held in Unix seconds and compared with the application's server timestamp in the same unit.
     * It is multiplied by 1000 only where milliseconds are needed.
     */
    var matchStartTime: Long = 0L
    /**
     * When empty, the countdown is always shown. When it holds any text, the countdown appears
     * only in the last 30 minutes.
     */
    @JvmField var matchStatus: String = ""

    override fun initViews() {
    }

    override fun initVariables() {
    }

    var isEnabled: Boolean = true
    val networkListener: INetworkEvent = this

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvancedLeagueListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutOverlay.setOnClickListener {
            onEmptyClick(
                it
            )
        }

        binding.tvGotIt.setOnClickListener {
            onOverlayGotItClick(it)
        }

        // These four views share the activity's onClick, which tells them apart by view id.
        binding.backBotton.setOnClickListener(this)
        binding.ivWallet.setOnClickListener(this)
        binding.ivCreateLeague.setOnClickListener(this)
        binding.ivFilter.setOnClickListener(this)

        // Stays hidden until startMatchCountdown decides what the timer area should show.
        binding.tvMatchTimer.visibility = View.GONE
        // onTabSelected swaps the header icons for the page the user moves to.
        binding.tabLayout.setOnTabSelectedListener(this)
        // The language icon's selected state mirrors the stored Hindi preference when the screen
        // opens.
        binding.ivLanguage.isSelected = getHindiLanguageStatus()
        binding.ivLanguage.setOnClickListener {
            onLanguageClick(it)
        }

        // Extras must be read here, before setupFragments, because the set of pages and their
        // arguments depend on them.
        if (intent != null) {
            isStock = intent.getBooleanExtra("is_stock", false)
            fromLive = intent.getBooleanExtra("from_live", false)
            
            needToShowBuyedStock =intent.getBooleanExtra("need_to_show_buyes_stock", false)

             // Absent string extras come back as null. matchShortName is forced to "" below
             // because toString() on a null String? would put the word "null" in the header.
             matchKey = intent?.getStringExtra("MATCH_KEY")
            parentMatchKey = intent?.getStringExtra("parent_match_key")
            matchShortName = intent?.getStringExtra("MATCH_SHORT_NAME")
            seriesName = intent?.getStringExtra("Series Name")
            fromSource = intent?.getStringExtra("FROM")
            selectedTab = intent?.getStringExtra("tab_selected") ?: ""
            if (matchShortName == null) {
                matchShortName = ""
            }
            setHeaderTitle(matchShortName.toString())
        }

        // The overlay appears only outside live mode and only while the stored overay_check value
        // is not "1". onOverlayGotItClick writes that value only when the checkbox is ticked. The
        // overlay is shown 750 ms after onCreate through a Handler posted on the current thread.
        if(!fromLive && !AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.overay_check.toString()).equals("1")) {
            Handler().postDelayed({
                showOverlay()
            }, 750)
        }


        // In live mode the only page is the polls fragment, so the league buttons and the tab
        // strip are hidden and the language toggle is shown.
        if (fromLive == true) {
            binding.ivCreateLeague.visibility = View.GONE
            binding.ivFilter.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.ivLanguage.visibility = View.VISIBLE
        }

        // With a limit of 3 and at most three pages, every page stays alive while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = 3
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        setupFragments()

        // Creates one tab per adapter page, titled from addFragment, so it must run after
        // setupFragments has set the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Assumes exactly three tabs, which holds only outside live mode. Index 0 is the league
        // page, index 1 the polls page and index 2 the stocks page, in the order setupFragments
        // added them.
        if (fromLive == false) {
            if (needToShowBuyedStock) {
                binding.tabLayout.getTabAt(0)!!.setCustomView(R.layout.tb_item_innings)
            } else {
                binding.tabLayout.getTabAt(0)!!.setCustomView(R.layout.tb_item_fantasy)
            }
            binding.tabLayout.getTabAt(1)!!.setCustomView(R.layout.tb_item_state)
            binding.tabLayout.getTabAt(2)!!.setCustomView(R.layout.tb_item_stock)
        }


        // The overlay's checkbox and its four shortcut rows. Each shortcut hides the overlay,
        // moves the pager and sends an Analytics event.
        binding.ivCheck.setOnClickListener {
            toggleCheckbox(it)
        }

        binding.layoutFantasy.setOnClickListener {
            onFantasyTabClick(it)
        }

        binding.layoutStatsPro.setOnClickListener {
            onStatsProClick(it)
        }

        binding.layoutPlayerStocks.setOnClickListener {
            onPlayerStocksClick(it)
        }

        binding.layoutFantasyWars.setOnClickListener {
            onFantasyWarsClick(it)
        }


        // Picks the starting page. needToShowBuyedStock is checked last, so with both flags true
        // the pager opens on page 1, not page 2.
        if (isStock) {
            binding.viewPager.currentItem = 2
        }
       if (needToShowBuyedStock) {
            binding.viewPager.currentItem = 1
        }
    }

    
    /**
     * Analytics fields sent with every trackOverlayEvent. overlayShown becomes "Yes" only after
     * "Got it", and selectedCategory holds the last shortcut tapped.
     */
    var overlayShown="No"
    var checkboxValue="No"
    var selectedCategory="None"

    /**
     * Makes the overlay visible and slides it up from 1000 px below its place over 400 ms.
     * fillAfter keeps it at the end position once the animation ends.
     */
    fun showOverlay(){
        binding.layoutOverlay.visibility=View.VISIBLE
        val animate = TranslateAnimation(
            0f,              // fromXDelta
            0f,              // toXDelta
            1000f,             // fromYDelta
            0f            // toYDelta
        )
        animate.duration = 400 // Set animation duration
        animate.fillAfter = true // Retain the final state
        binding.layoutOverlay.startAnimation(animate)
    }

    /**
     * Flips the checkbox's selected state. checkboxValue mirrors it as "Yes" or "No" for the
     * Analytics event.
     */
    fun toggleCheckbox(view: View) {
        binding.ivCheck.isSelected = !binding.ivCheck.isSelected
        if(binding.ivCheck.isSelected){
            checkboxValue="Yes"
        }else{
            checkboxValue="No"
        }
    }

    /**
     * Saves "1" only when the box is ticked, so the next onCreate skips the overlay. If the box is
     * unticked, the overlay returns on the next visit.
     */
    fun onOverlayGotItClick(view: View) {
        if(binding.ivCheck.isSelected){
            AppPreference.INSTANCE.setStringValueNew(AppPreference.SharedPreferencesKeys.overay_check.toString(),"1")
        }
        overlayShown="Yes"
        binding.layoutOverlay.visibility=View.GONE

        Analytics.trackOverlayEvent(selectedCategory,overlayShown,checkboxValue)
    }

    /**
     * The category depends on whether the second-innings label is visible. The pager moves to page
     * 0 only when needToShowBuyedStock is set; otherwise the current page stays.
     */
    fun onFantasyTabClick(view: View) {
        if (binding.tvSecondIningLive.visibility == View.VISIBLE) {
            selectedCategory="2nd Innings"
        }else{
            selectedCategory="Fantasy"
        }
        if(needToShowBuyedStock){
            binding.viewPager.setCurrentItem(0)
        }
        binding.layoutOverlay.visibility=View.GONE

        Analytics.trackOverlayEvent(selectedCategory,overlayShown,checkboxValue)
    }

    /**
     * Page 1 is the polls page.
     */
    fun onStatsProClick(view: View) {
        binding.layoutOverlay.visibility=View.GONE
        binding.viewPager.setCurrentItem(1)
        selectedCategory="Stats pro"
        Analytics.trackOverlayEvent(selectedCategory,overlayShown,checkboxValue)

    }

    /**
     * Page 2 is the stocks page, filled by either BuyedStocksFragment or PlayerStocksCardFragment.
     */
    fun onPlayerStocksClick(view: View) {
        selectedCategory="Player Stocks"
        binding.layoutOverlay.visibility=View.GONE
        binding.viewPager.setCurrentItem(2)
        Analytics.trackOverlayEvent(selectedCategory,overlayShown,checkboxValue)
    }

    /**
     * Moves to the polls page, then simulates a tap on that fragment's fantasy-wars row so it
     * opens that section.
     */
    fun onFantasyWarsClick(view: View) {
        selectedCategory="Fantasy wars"
        binding.layoutOverlay.visibility=View.GONE
        binding.viewPager.setCurrentItem(1)
        // If the fragment or its binding is not ready, the exception is swallowed, the user simply
        // lands on page 1, and the Analytics event is still sent.
        try {
            upComingPollsFragment?.binding?.layoutFantasyWars?.performClick()
        }catch (e: Exception){

        }

        Analytics.trackOverlayEvent(selectedCategory,overlayShown,checkboxValue)

    }

    private val tabIcons = intArrayOf(
        R.mipmap.ic_profile_new,
        R.mipmap.ic_profile_new,
        R.mipmap.ic_profile_new
    )

    /**
     * Opens ScoreLiveActivity for this match. updateScoreBoard binds it to the sticker row.
     */
    fun openLiveScore(view: View) {
        val intent: Intent = Intent(this@AdvancedLeagueListActivity, ScoreLiveActivity::class.java)
        intent.putExtra("MATCH_KEY", matchKey)
        startActivity(intent)
    }

    /**
     * Does the same as openLiveScore. updateScoreBoard binds it to the score banner.
     */
    fun openLiveScoreFromBanner(view: View) {
        val intent: Intent = Intent(this@AdvancedLeagueListActivity, ScoreLiveActivity::class.java)
        intent.putExtra("MATCH_KEY", matchKey)
        startActivity(intent)
    }

    /**
     * The order of addFragment calls fixes the page indices that onCreate, the overlay shortcuts
     * and onTabSelected rely on. Outside live mode the order is 0 league, 1 polls, 2 stocks; in
     * live mode the polls fragment is the only page, at index 0.
     */
    fun setupFragments() {
        var fragmentBundle: Bundle? = null
        if (fromLive == true) {
            // Each fragment gets a fresh Bundle, so the "FROM" value set for the polls page does
            // not reach the league page.
            fragmentBundle = Bundle()
            fragmentBundle.putString("FROM", "cross_marketing")
            fragmentBundle.putString("MATCH_KEY", matchKey)
            upComingPollsFragment = UpComingPollsAndLeaguesFragmentNew()
            upComingPollsFragment!!.setArguments(fragmentBundle)
            pagerAdapter!!.addFragment(upComingPollsFragment, resources.getString(R.string.state_fantasy))
            binding.viewPager.adapter = pagerAdapter
        } else {
            fragmentBundle = Bundle()

            fragmentBundle.putString("MATCH_KEY", matchKey)
            leagueFragment = LeagueFragmentOne()
            leagueFragment!!.arguments = fragmentBundle
            pagerAdapter!!.addFragment(leagueFragment, resources.getString(R.string.fantasy))

            fragmentBundle = Bundle()
            fragmentBundle.putString("FROM", "cross_marketing")
            fragmentBundle.putString("MATCH_KEY", matchKey)
            upComingPollsFragment = UpComingPollsAndLeaguesFragmentNew()
            upComingPollsFragment!!.setArguments(fragmentBundle)
            pagerAdapter!!.addFragment(upComingPollsFragment, resources.getString(R.string.state_fantasy))

            // The third page depends on needToShowBuyedStock. BuyedStocksFragment receives the
            // parent match key as an Int field instead of a MATCH_KEY argument.
            if (needToShowBuyedStock) {
                val mBundle = Bundle()
                mBundle.putString("FROM", "cross_marketing")
                val mBuyStockFragment = BuyedStocksFragment()
                mBuyStockFragment.setArguments(mBundle)
                // Throws if parentMatchKey is null or not a whole number. For example "1024"
                // becomes 1024.
                mBuyStockFragment.matchKey = parentMatchKey!!.toInt()
                pagerAdapter!!.addFragment(mBuyStockFragment, resources.getString(R.string.player_stocks))
            } else {
                val mBundle = Bundle()
                mBundle.putString("FROM", "cross_marketing")
                mBundle.putString("MATCH_KEY", matchKey)
                val playerStocksCardFragment: Fragment = PlayerStocksCardFragment()
                playerStocksCardFragment.setArguments(mBundle)
                pagerAdapter!!.addFragment(playerStocksCardFragment, resources.getString(R.string.player_stocks))
            }

            binding.viewPager.adapter = pagerAdapter
        }
    }

    //mTabOrderType 1 classic lEAGUE,2 batting lEAGUE,3.bowling leage and if zero do nothing
    fun showTutorialSheet(mTabOrderType: String) {
        when (mTabOrderType) {

            "1" -> if (AppPreference.INSTANCE.isNeedToShowClassicTutorials) {
                AppPreference.INSTANCE.isNeedToShowClassicTutorials = false
                val bottomFragment = TutorialBottomFragment.newInstance()
                bottomFragment.show(
                    supportFragmentManager,
                    "Custom Bottom Sheet"
                )
            }

            "2" -> if (AppPreference.INSTANCE.isNeedToShowBattingTutorials) {
                AppPreference.INSTANCE.isNeedToShowBattingTutorials = false
                val bottomFragment = TutorialBattingBottomFragment.newInstance()
                bottomFragment.show(
                    supportFragmentManager,
                    "Custom Bottom Sheet"
                )
            }

            "3" -> if (AppPreference.INSTANCE.isNeedToShowBowlingTutorials) {
                AppPreference.INSTANCE.isNeedToShowBowlingTutorials = false
                val bottomFragment = TutorialBallingBottomFragment.newInstance()
                bottomFragment.show(
                    supportFragmentManager,
                    "Custom Bottom Sheet"
                )
            }
        }
    }

    /**
     * Saved by fetchMatchDetails so that onNetworkCallCompleted can tell its own response apart.
     * It is "" until the first fetch.
     */
    var matchUrl: String = ""

    /**
     * While the overlay is visible, the first back press only hides it. That press does not
     * persist overay_check and sends no Analytics event.
     */
    override fun onBackPressed() {
        if (binding.layoutOverlay.visibility == View.VISIBLE) {
            binding.layoutOverlay.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Create and filter go to leagueFragment, which is null in live mode, so those taps do nothing
     * there. The wallet button passes "from header" as FROM_GA.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_create_league -> leagueFragment?.openCreatePrivateLeague(this)
            R.id.iv_filter -> leagueFragment?.showFilterDialog(
                R.style.DialogTheme_leaguelist, this
            )

            R.id.back_botton -> finish()
            R.id.iv_wallet -> {
                val intent: Intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FROM_GA", "from header")
                startActivity(intent)
            }
        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views or fetching again after
     * destruction. The lines below reset the lists and the filter flag held on the application
     * object to null and false.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        (applicationContext as BrareNoApplication).setmEntryFeeList(null)
        (applicationContext as BrareNoApplication).setMmPoolList(null)
        (applicationContext as BrareNoApplication).setMmTeamRangeList(null)
        (applicationContext as BrareNoApplication).setmSelectedLeagueList(null)
        (applicationContext as BrareNoApplication).setOtherFilterApplied(false)
    }

    /**
     * An empty list hides both the banner and the sticker. Otherwise the fields are reset, both
     * rows are wired to open ScoreLiveActivity, and the sticker and innings data are written over
     * the reset values.
     */
    fun updateScoreBoard(
        mMatchInnings: ArrayList<LiveScoreBeanLeagueList>,
        datatype: String?,
        extraInfo: String?,
        mMatchSubTitle: String?,
        mMatchTitle: String?,
        mStickerDetail: ScorePrentBean?
    ) {
        if (mMatchInnings.size > 0) {
            // Resetting first means any team slot not covered by this update shows "Yet to bat"
            // instead of a stale score.
            resetScoreFeild()

            binding.layoutLiveScore.setOnClickListener {
                openLiveScoreFromBanner(it)
            }

            binding.layoutSticker.setOnClickListener {
                openLiveScore(it)
            }

            binding.layoutLiveScore.visibility = View.VISIBLE
            binding.tvLiveStatus.setText(resources.getString(R.string.live))
            binding.tvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_8dp, 0, 0, 0)

            // Each numeric sticker field that is empty or the literal text "null" is replaced by
            // "0" on the bean itself. For example, runs "null" and balls "" make the striker line
            // read "0*(0)".
            if (mStickerDetail?.sticker != null) {
                binding.layoutSticker.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(mStickerDetail.sticker.sticker_batsmen_runs)) {
                    if (mStickerDetail.sticker.sticker_batsmen_runs.contentEquals("null")) {
                        mStickerDetail.sticker.sticker_batsmen_runs = "0"
                    }
                } else {
                    mStickerDetail.sticker.sticker_batsmen_runs = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.sticker_batsmen_ball_faced)) {
                    if (mStickerDetail.sticker.sticker_batsmen_ball_faced.contentEquals("null")) {
                        mStickerDetail.sticker.sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    mStickerDetail.sticker.sticker_batsmen_ball_faced = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.non_sticker_batsmen_runs)) {
                    if (mStickerDetail.sticker.non_sticker_batsmen_runs.contentEquals("null")) {
                        mStickerDetail.sticker.non_sticker_batsmen_runs = "0"
                    }
                } else {
                    mStickerDetail.sticker.non_sticker_batsmen_runs = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.non_sticker_batsmen_ball_faced)) {
                    if (mStickerDetail.sticker.non_sticker_batsmen_ball_faced.contentEquals("null")) {
                        mStickerDetail.sticker.non_sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    mStickerDetail.sticker.non_sticker_batsmen_ball_faced = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.bowler_run_conceded)) {
                    if (mStickerDetail.sticker.bowler_run_conceded.contentEquals("null")) {
                        mStickerDetail.sticker.bowler_run_conceded = "0"
                    }
                } else {
                    mStickerDetail.sticker.bowler_run_conceded = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.bowler_wickets)) {
                    if (mStickerDetail.sticker.bowler_wickets.contentEquals("null")) {
                        mStickerDetail.sticker.bowler_wickets = "0"
                    }
                } else {
                    mStickerDetail.sticker.bowler_wickets = "0"
                }

                if (!TextUtils.isEmpty(mStickerDetail.sticker.bowler_overs)) {
                    if (mStickerDetail.sticker.bowler_overs.contentEquals("null")) {
                        mStickerDetail.sticker.bowler_overs = "0"
                    }
                } else {
                    mStickerDetail.sticker.bowler_overs = "0"
                }

                //striker_batsmen_name
                if (!TextUtils.isEmpty(mStickerDetail.sticker.striker_batsmen_name)) {
                    // A player name that is empty or the text "null" is shown as "----". Any other
                    // name goes through AppUtils.formatPlayerName.
                    if (!mStickerDetail.sticker.striker_batsmen_name.contentEquals("null")) {
                        binding.tvStrikerName.text = AppUtils.formatPlayerName(mStickerDetail.sticker.striker_batsmen_name)
                    } else {
                        binding.tvStrikerName.text = "----"
                    }
                } else {
                    binding.tvStrikerName.text = "----"
                }

                //non_sticker_batsmen_name
                if (!TextUtils.isEmpty(mStickerDetail.sticker.non_sticker_batsmen_name)) {
                    if (!mStickerDetail.sticker.non_sticker_batsmen_name.contentEquals("null")) {
                        binding.tvNonStrikerName.text = AppUtils.formatPlayerName(mStickerDetail.sticker.non_sticker_batsmen_name)
                    } else {
                        binding.tvNonStrikerName.text = "----"
                    }
                } else {
                    binding.tvNonStrikerName.text = "----"
                }

                //bowler_name
                if (!TextUtils.isEmpty(mStickerDetail.sticker.bowler_name)) {
                    if (!mStickerDetail.sticker.bowler_name.contentEquals("null")) {
                        binding.tvBowlerName.text = AppUtils.formatPlayerName(mStickerDetail.sticker.bowler_name)
                    } else {
                        binding.tvBowlerName.text = "----"
                    }
                } else {
                    binding.tvBowlerName.text = "----"
                }

                //sticker_batsmen_runs*(sticker_batsmen_ball_faced)
                binding.tvStrikerScore.text =
                    mStickerDetail.sticker.sticker_batsmen_runs + "*(" + mStickerDetail.sticker.sticker_batsmen_ball_faced + ")"

                //non_sticker_batsmen_runs(non_sticker_batsmen_ball_faced)
                binding.tvNonStrikerScore.text =
                    mStickerDetail.sticker.non_sticker_batsmen_runs + "(" + mStickerDetail.sticker.non_sticker_batsmen_ball_faced + ")"

                //bowler_run_conceded/bowler_wickets(bowler_overs)
                binding.tvBowlerFigures.text =
                    mStickerDetail.sticker.bowler_run_conceded + "/" + mStickerDetail.sticker.bowler_wickets + "(" + mStickerDetail.sticker.bowler_overs + ")"

                // A null or empty list makes the last-balls row INVISIBLE, so it keeps its space
                // in the layout.
                if (mStickerDetail.sticker.last_18_balls != null && mStickerDetail.sticker.last_18_balls.size > 0) {
                    binding.layoutLastBalls.visibility = View.VISIBLE

                    // Binds up to six balls, from index 0 in tvBall1 onward. A list of 4 fills
                    // tvBall1 to tvBall4; a list of 18 fills tvBall1 to tvBall6 from indices 0 to
                    // 5. Ball views past the list size are not touched here.
                    when (mStickerDetail.sticker.last_18_balls.size) {
                        1 -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                        }

                        2 -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall2,
                                mStickerDetail.sticker.last_18_balls[1],
                                this@AdvancedLeagueListActivity
                            )
                        }

                        3 -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall2,
                                mStickerDetail.sticker.last_18_balls[1],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall3,
                                mStickerDetail.sticker.last_18_balls[2],
                                this@AdvancedLeagueListActivity
                            )
                        }

                        4 -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall2,
                                mStickerDetail.sticker.last_18_balls[1],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall3,
                                mStickerDetail.sticker.last_18_balls[2],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall4,
                                mStickerDetail.sticker.last_18_balls[3],
                                this@AdvancedLeagueListActivity
                            )


                        }

                        5 -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall2,
                                mStickerDetail.sticker.last_18_balls[1],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall3,
                                mStickerDetail.sticker.last_18_balls[2],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall4,
                                mStickerDetail.sticker.last_18_balls[3],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall5,
                                mStickerDetail.sticker.last_18_balls[4],
                                this@AdvancedLeagueListActivity
                            )
                        }

                        else -> {
                            AppUtils.bindBallView(
                                binding.tvBall1,
                                mStickerDetail.sticker.last_18_balls[0],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall2,
                                mStickerDetail.sticker.last_18_balls[1],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall3,
                                mStickerDetail.sticker.last_18_balls[2],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall4,
                                mStickerDetail.sticker.last_18_balls[3],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall5,
                                mStickerDetail.sticker.last_18_balls[4],
                                this@AdvancedLeagueListActivity
                            )
                            AppUtils.bindBallView(
                                binding.tvBall6,
                                mStickerDetail.sticker.last_18_balls[5],
                                this@AdvancedLeagueListActivity
                            )

                        }

                    }
                } else {
                    binding.layoutLastBalls.visibility = View.INVISIBLE
                }

            } else {
                // Without sticker data the striker and bowler row is hidden, while the team scores
                // below are still filled.
                binding.layoutSticker.visibility = View.GONE
            }


            // With one innings, the second name comes from the match title or subtitle. The result
            // of == on the first innings' team and the subtitle decides which one is used.
            if (mMatchInnings.size == 1) {
                binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name
                var isInn1 = false
                if (mMatchInnings[0] != null && mMatchInnings[0]?.team_short_name != null) {
                    isInn1 = mMatchInnings[0]?.team_short_name == mMatchSubTitle
                }
                // Example: if the only innings is team "IND" and the subtitle is "IND", team B's
                // label takes the title; if the subtitle is "AUS", team B's label takes the
                // subtitle.
                if (isInn1) {
                    binding.tvTeamBName.text = mMatchTitle
                } else {
                    binding.tvTeamBName.text = mMatchSubTitle
                }
            } else if (mMatchInnings.size > 1) {
                binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name
                binding.tvTeamBName.text = mMatchInnings[1]?.team_short_name

            }

            // Each score reads runs/wickets with overs in brackets, for example "145/3" and
            // "(18.2)". With one innings, team B keeps its "Yet to bat" reset text.
            if (mMatchInnings.size == 1) {
                binding.tvTeamAScore.text = mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs.toString() + ')'
                binding.layoutTeamASecondInnings.visibility = View.GONE
                binding.layoutTeamBSecondInnings.visibility = View.GONE
            } else if (mMatchInnings.size == 2) {
                binding.tvTeamAScore.text = mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs.toString() + ')'

                binding.tvTeamBScore.text = mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs.toString() + ')'
                binding.layoutTeamASecondInnings.visibility = View.GONE
                binding.layoutTeamBSecondInnings.visibility = View.GONE

            } else if (mMatchInnings.size == 3) {
                binding.layoutTeamASecondInnings.visibility = View.VISIBLE
                binding.layoutTeamBSecondInnings.visibility = View.VISIBLE

                binding.tvTeamAScore.text = mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs.toString() + ')'

                binding.tvTeamBScore.text = mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs.toString() + ')'

                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvTeamASecondScore.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[2]?.overs.toString() + ')'
                } else {
                    binding.tvTeamBSecondScore.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[2]?.overs.toString() + ')'
                }


            } else if (mMatchInnings.size == 4) {
                binding.layoutTeamASecondInnings.visibility = View.VISIBLE
                binding.layoutTeamBSecondInnings.visibility = View.VISIBLE

                binding.tvTeamAScore.text = mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs.toString() + ')'

                binding.tvTeamBScore.text = mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs.toString() + ')'

                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvTeamASecondScore.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[2]?.overs.toString() + ')'
                    binding.tvTeamBSecondScore.text =
                        mMatchInnings[3]?.runs.toString() + "/" + mMatchInnings[3]?.wickets

                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[3]?.overs.toString() + ')'
                } else {
                    binding.tvTeamBSecondScore.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[2]?.overs.toString() + ')'

                    binding.tvTeamASecondScore.text =
                        mMatchInnings[3]?.runs.toString() + "/" + mMatchInnings[3]?.wickets

                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[3]?.overs.toString() + ')'
                }

            }


        } else {
            // An empty innings list hides both rows, even when sticker data is present.
            binding.layoutLiveScore.visibility = View.GONE
            binding.layoutSticker.visibility = View.GONE
        }
    }

    // Keeps taps on the overlay from reaching the views beneath it
    fun onEmptyClick(view: View) {
    }

    /**
     * Hands the language icon to the polls fragment, which decides what the toggle does. The tap
     * does nothing if that fragment was never created.
     */
    protected fun onLanguageClick(view: View) {
        if (upComingPollsFragment != null) {
            upComingPollsFragment!!.changelanguage(binding.ivLanguage)
        }
    }

    /**
     * Returns the flag taken from the "need_to_show_buyes_stock" extra in onCreate.
     */
    fun getNeedToShowBuyedStock(): Boolean {
        return needToShowBuyedStock
    }

    /**
     * Returns the raw "parent_match_key" extra, which may be null.
     */
    fun getParentMatchKey(): String? {
        return parentMatchKey
    }

    fun setHeaderTitle(title: String) {
        binding.tvHeaderTitle.setText(title)
    }

    /**
     * Live mode has no tab strip, so nothing changes there. Page 0 shows create and filter, page 1
     * shows the language toggle, and any other page hides all three.
     */
    override fun onTabSelected(tab:  TabLayout.Tab) {
        if (fromLive) return

        when (tab.position) {
            0->{
                binding.ivCreateLeague.visibility = View.VISIBLE
                binding.ivFilter.visibility = View.VISIBLE
                binding.ivLanguage.visibility = View.GONE
            }
            1->{
                binding.ivCreateLeague.visibility = View.GONE
                binding.ivFilter.visibility = View.GONE
                binding.ivLanguage.visibility = View.VISIBLE
            }
            else -> {
                binding.ivCreateLeague.visibility = View.GONE
                binding.ivFilter.visibility = View.GONE
                binding.ivLanguage.visibility = View.GONE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Placeholder values that updateScoreBoard writes over for each innings it receives. Both
     * logos go back to the default image.
     */
    fun resetScoreFeild() {
        binding.tvTeamAName.text = "Team A"
        binding.tvTeamBName.text = "Team B"

        binding.tvTeamAScore.text = "Yet to bat"
        binding.tvTeamAOvers.text = ""

        binding.tvTeamASecondScore.text = "Yet to bat"
        binding.tvTeamASecondOvers.text = ""

        binding.tvTeamBScore.text = "Yet to bat"
        binding.tvTeamBOvers.text = ""

        binding.tvTeamBSecondScore.text = "Yet to bat"
        binding.tvTeamBSecondOvers.text = ""
        binding.ivTeamALogo.setImageResource(R.mipmap.ic_logo)
        binding.ivTeamBLogo.setImageResource(R.mipmap.ic_logo)
    }

    /**
     * Skipped while the activity is finishing. When offline, only a dialog is shown and there is
     * no retry. The request reports back to this activity through onNetworkCallCompleted.
     */
    fun fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!isFinishing) {
                val requestBean: RequestBean = RequestBean()
                // matchUrl is stored so the response can be matched to this request.
                matchUrl = "https://api.cricket-app.example/cricket/match?match_key=$matchKey"
                val request =
                    ApiRequest(matchUrl, "get", this, this)
                request.execute(requestBean)
            }
        } else {
            DialogHelper().showNoInternetDialog(this@AdvancedLeagueListActivity)
        }
    }

    override fun onNetworkCallInitiated(callUrl: String?) {

    }

    /**
     * Responses whose URL differs from matchUrl are ignored. A parsed bean updates the start time
     * and the application-wide server timestamp, then restarts the countdown. Unlike
     * onServerTimeReceived, this path does not check fromLive.
     */
    override fun onNetworkCallCompleted(callUrl: String?, result: String?) {
        if (callUrl?.equals(matchUrl) == true) {
            val bean: MatchCloseResponseBean? = MatchCloseResponseBean.fromJson(result)

            // A null bean leaves the current timer running unchanged.
            if(bean!=null) {
                matchStartTime = bean.response.match_details.start_date_unix.toLong()
                (application as BrareNoApplication).serverTimeStamp =
                    bean.server_timestamp.toLong()

                countDownTimer?.cancel()
                countDownTimer = null
                startMatchCountdown()
            }

        }
    }

    /**
     * Errors are ignored, so a failed refresh leaves the timer state as it was.
     */
    override fun onNetworkCallError(callUrl: String?, errorMsg: String?) {
    }

    fun refreshMatchDetails() {
        fetchMatchDetails()
    }

    /**
     * Stores the start time and the server time, then always cancels the running timer. A new
     * countdown starts only outside live mode, so in live mode the timer ends up stopped.
     */
    fun onServerTimeReceived(matchStartTime: Long, currentServerTimeStamp: Long) {
        this.matchStartTime = matchStartTime
        (application as BrareNoApplication).serverTimeStamp = currentServerTimeStamp

        countDownTimer?.cancel()
        countDownTimer = null

        if (fromLive == false) {
            startMatchCountdown()
        }
    }

    /**
     * diff is in seconds and uses the last stored server time, which is not advanced here.
     * Example: start 10000 and server 9400 give 600 s; if shouldShowCountdown(600) is true, a
     * 600000 ms timer ticks every second.
     */
    fun startMatchCountdown() {
        val diff =
            this.matchStartTime - (application as BrareNoApplication).serverTimeStamp
        // Zero or a negative diff means the start has passed. A closed dialog and label are shown
        // and no timer starts.
        if (diff <= 0) {
            //  Match already started

            DialogHelper().showLeagueClosedDialog(this@AdvancedLeagueListActivity)
            binding.tvMatchTimer.visibility = View.VISIBLE
            binding.tvMatchTimer.setText(R.string.league_closed)
        } else if (!AppUtils.shouldShowCountdown(diff)) {
            //  Display Date and Time
            if (DateUtils.isToday(this.matchStartTime * 1000)) {
                binding.tvMatchTimer.visibility = View.VISIBLE
                binding.tvMatchTimer.text = getString(R.string.today) + " | " + AppUtils.formatTime(this.matchStartTime)
            } else if (AppUtils.isTomorrow(this.matchStartTime)) {
                binding.tvMatchTimer.visibility = View.VISIBLE
                binding.tvMatchTimer.text = getString(R.string.tomarow) + " | " + AppUtils.formatTime(this.matchStartTime)
            } else {
                binding.tvMatchTimer.visibility = View.VISIBLE
                binding.tvMatchTimer.text = AppUtils.formatMatchDate(this.matchStartTime, diff)
            }
        } else {
            //  Display Counter
            countDownTimer = object : CountDownTimer(diff * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // With matchStatus set, the timer shows only below 1800000 ms (30 minutes).
                    // For example, 45 minutes left hides it, and 20 minutes left shows it.
                    if (TextUtils.isEmpty(matchStatus)) {
                        binding.tvMatchTimer.visibility = View.VISIBLE
                        binding.tvMatchTimer.text = AppUtils.formatCountdown(millisUntilFinished)
                    } else {
                        if (millisUntilFinished < 30 * 60 * 1000) {
                            binding.tvMatchTimer.visibility = View.VISIBLE
                            binding.tvMatchTimer.text = AppUtils.formatCountdown(millisUntilFinished)
                        } else {
                            binding.tvMatchTimer.visibility = View.GONE
                        }
                    }

                    // The window from 5000 to 5999 ms normally catches one tick, so details are
                    // fetched again about five seconds before the start. A successful response
                    // cancels this timer and starts a fresh one.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        refreshMatchDetails()
                    }

                }

                // Fetches again at zero. If the new start time has passed, startMatchCountdown
                // shows the closed dialog and label.
                override fun onFinish() {
                    refreshMatchDetails()
                }

            }
            countDownTimer?.start()
        }
    }
}
