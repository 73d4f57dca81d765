/*
 * Hosts the rummy lobby screen: a tabbed pager, a header showing the user's balance, wallet,
 * add-money and leaderboard actions, and a looping promotion banner, and it starts poker and
 * arcade games through server calls. Every request goes through ApiRequest with this activity as
 * the INetworkEvent listener, and onNetworkCallCompleted picks the handler by comparing the
 * request URL. State remembered when a request is sent (mCardGameType, mPokerUrl, mGetProfileURL)
 * is read back when its response arrives, so a later request of the same kind overwrites it. Poker
 * APK download progress arrives as local broadcasts; the receivers are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.brareno.rummynew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.DownloadFileActivity
import com.brareno.Activities.LudoWebViewActivity
import com.brareno.Activities.PokerWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.RequestBean.SplashHomeRequestBean
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.bean.responsebean.BaseResponseBean
import com.brareno.bean.responsebean.CardGameResponseBean
import com.brareno.bean.responsebean.PokeraaziResponseBean
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.bean.responsebean.ProfileResponseBean
import com.brareno.download.service.BackgroundCheckAppInstall
import com.brareno.leaderboardArcade.GamesLeaderBoardActivity
import com.brareno.skillpool.trimToIntTwoDigit
import com.brareno.skillpool.registerOnClickListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.util.AppUtils
import app.ui.binding.RummyLobbyBinding

/**
 * Implements INetworkEvent to receive ApiRequest callbacks; the three TabLayout callbacks below
 * are empty.
 */
class RummyLobbyActivity : BaseActivity(), INetworkEvent, TabLayout.OnTabSelectedListener {
    private var rummyLobbyFragment: RummyLobbyFragment? = null
    /**
     * Rebuilt on every profile request; the completion and initiation callbacks match the profile
     * response by exact equality with this string, and it stays empty until the first
     * hitGetProfileAPI.
     */
    private var mGetProfileURL = ""
    private var mBannerList: List<BannerList> = ArrayList()
    /**
     * Written by pouseBannerSroll and checkBannerScrollStatus; nothing in this class reads it.
     */
    var mBannerScrollStatus = true
    var mActiveCount = 0
    private var mLoopingViewPager: LoopingViewPager? = null
    private var mIndicator: CustomShapePagerIndicator? = null
    private var loopingAdapter: SlideBannerInfiniteAdapter? = null
    private var mPokerUrl = ""
    /**
     * Balances up to and including 999 are shown in full; above that they are shown in thousands
     * with a K suffix.
     */
    private val mMaxValueForConversion = 999.0f
    /**
     * Cleared by DISABLE_DOWNLOAD and DOWNLOAD_SUCCESS and handed to AppUtils.openPokerTable;
     * nothing in this class sets it to true.
     */
    var downloadInProgress = false
    var localBroadcastManager: LocalBroadcastManager? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Registered for LAUNCH_APP and DISABLE_DOWNLOAD in setUpPokerDownloadFlow. LAUNCH_APP
     * restarts the poker onboarding request, and DISABLE_DOWNLOAD clears the download flag.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("LAUNCH_APP" == intent.action) {
                Toast.makeText(applicationContext, "Launching App", Toast.LENGTH_SHORT).show()
                callOnBoardingApiForPoker("2")
            } else if ("DISABLE_DOWNLOAD" == intent.action) {
                downloadInProgress = false
            }
        }
    }
    lateinit var binding: RummyLobbyBinding
    /**
     * Sum of unused_amount, credits, card_credits and card_unused, with any null field counted as
     * 0. It is first built from the stored user JSON and rebuilt from each profile response.
     */
    var mTotalAmountWithoutBonus: Float = 0.toFloat()

    /**
     * Remembered so the arcadeOnboard response knows which launcher to use: 4, 9, or any other
     * value.
     */
    private var mCardGameType: Int = 0

    /**
     * Read from the tab_name intent extra; setFragmentInstance switches to the second page only
     * when it is 1.
     */
    private var mTabSelected = 0

    /**
     * Called from every onResume. The URL carries the user id and device ad id, and it is kept in
     * mGetProfileURL so the response can be recognised. With no connection, a no-internet dialog
     * is shown and nothing is sent.
     */
    private fun hitGetProfileAPI() {
        if (NetworkUtils.isConnected(this@RummyLobbyActivity)) {
            val requestBean = RequestBean()
            mGetProfileURL = "https://api.gamehub.example/users/profile/" + AppPreference.INSTANCE.userID + "?device_aaid=" + AppPreference.INSTANCE.deviceADID
            val getProfileAPIRequest =
                ApiRequest(mGetProfileURL, "get", this, this@RummyLobbyActivity)
            getProfileAPIRequest.execute(requestBean)
        } else {
            DialogHelper().showNoInternet(this@RummyLobbyActivity)
        }
    }

    /**
     * Example: 850 is passed to AppUtils.formatAmount; 12345 becomes 12.345 before
     * trimToIntTwoDigit, then gets the rupee sign prefix and a K suffix.
     */
    private fun setThisUserUpdatedBalance() {
        if (mTotalAmountWithoutBonus <= mMaxValueForConversion) {
            binding.tvBalance.text =
                AppUtils.formatAmount(mTotalAmountWithoutBonus).toString()
        } else {
            binding.tvBalance.text =
                "\u20b9" + trimToIntTwoDigit(mTotalAmountWithoutBonus / 1000) + "K"
        }
    }

    /**
     * Uses findViewById, so it must run after setContentView, as onCreate does. It hides the
     * download panel, wires its close icon and registers two local receivers.
     */
    private fun setUpPokerDownloadFlow() {
        val pokerDownload = findViewById<View>(R.id.poker_download)
        pokerDownload.visibility = View.GONE
        val intentFilter = IntentFilter()
        intentFilter.addAction("DOWNLOADING")
        intentFilter.addAction("DISMISS")
        intentFilter.addAction("DOWNLOAD_DISPATCHED")
        intentFilter.addAction("DOWNLOAD_SUCCESS")
        val tvPercentage = findViewById<TextView>(R.id.tv_progress_title)
        val progress = findViewById<LinearProgressIndicator>(R.id.progress_loading)
        val ivIconClose = findViewById<ImageView>(R.id.iv_icon_cross)
        // Kept in a field so the close icon, DOWNLOAD_SUCCESS and onDestroy all use the same
        // manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val intentFilterLaunch = IntentFilter("LAUNCH_APP")
        intentFilterLaunch.addAction("DISABLE_DOWNLOAD")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, intentFilterLaunch)
        val activity = this
        // Cancelling cancels the shared download task and stops the install-check service. It then
        // broadcasts DISABLE_DOWNLOAD, which this activity's own broadcastReceiver picks up to
        // clear downloadInProgress.
        ivIconClose.setOnClickListener {
            DownloadFileActivity.downloadTask.cancel(true)
            activity.stopService(Intent(activity.applicationContext, BackgroundCheckAppInstall::class.java))
            activity.localBroadcastManager?.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
            pokerDownload.visibility = View.GONE
        }
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "DOWNLOADING" -> {
                        // A missing PROGRESS extra reads as 0; with 42 the text becomes
                        // "Downloading... 42%" and the bar is set to 42.
                        val percentage = intent.getIntExtra("PROGRESS", 0)
                        tvPercentage.text = "Downloading... $percentage%"
                        progress.progress = percentage
                    }
                    "DISMISS" -> pokerDownload.visibility = View.GONE
                    "LAUNCH_APP" -> {
                        downloadInProgress = false
                        Toast.makeText(context, "Launch App", Toast.LENGTH_SHORT).show()
                    }
                    "DOWNLOAD_SUCCESS" -> {
                        // Rebroadcasting DISABLE_DOWNLOAD lets every DISABLE_DOWNLOAD listener,
                        // including broadcastReceiver, reset its state too.
                        localBroadcastManager?.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
                        downloadInProgress = false
                        pokerDownload.visibility = View.GONE
                    }
                    "DOWNLOAD_DISPATCHED" -> {
                        // Shows the panel with a waiting label until the first DOWNLOADING
                        // progress arrives.
                        tvPercentage.text = "Wait... "
                        pokerDownload.visibility = View.VISIBLE
                    }
                }
            }
        }
        localBroadcastManager?.registerReceiver(downloadReceiver as BroadcastReceiver, intentFilter)
    }

    /**
     * Reads the stored user JSON. If username_edited is "yes" or "0", the username dialog is shown
     * instead of the request. Otherwise it logs analytics and posts a join_poker request carrying
     * the user id and the application's skip flag. Any exception thrown here, such as from parsing
     * the stored JSON or the application cast, is caught and only printed.
     */
    fun callOnBoardingApiForPoker(type: String) {
        try {
            val gson = Gson()
            val thisUser = gson.fromJson(
                AppPreference.INSTANCE.thisUserInfo,
                ProfileChildResponseBean::class.java
            )
            if (thisUser.username_edited != null && (thisUser.username_edited == "yes" || thisUser.username_edited == "0")) {
                DialogHelper.showUsernameDialog(this@RummyLobbyActivity, supportFragmentManager)
            } else if (NetworkUtils.isConnected(this@RummyLobbyActivity)) {
                Analytics.logScreen("Poker")
                Analytics.logEvent("Poker", null, null, null, null)
                val onBoardRequestBean = SplashHomeRequestBean()
                onBoardRequestBean.option = "join_poker"
                onBoardRequestBean.user_id = AppPreference.INSTANCE.userID
                // The cast requires the application object to be a BrareNoApplication; otherwise
                // the exception falls to the catch below.
                onBoardRequestBean.skip = (this.applicationContext as BrareNoApplication).getmIsPokerAPKDownloadSkip()
                val homeRequest =
                    ApiRequest("https://api.gamehub.example/users/pokerAuth", "post", this, this@RummyLobbyActivity)
                homeRequest.execute(onBoardRequestBean)
            } else {
                DialogHelper().showNoInternet(this@RummyLobbyActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null or empty list hides the banner area. Otherwise it installs a fresh looping adapter
     * and styles the indicator with 15x15-pixel circles, blue for the selected page and white for
     * the others.
     */
    fun displayHomeBanner(mBannerList: List<BannerList>?, promotionImages: String) {
        if (mBannerList != null && mBannerList.isNotEmpty()) {
            binding.bannerLayout.setVisibility(View.VISIBLE)
            this.mBannerList = mBannerList
            loopingAdapter = SlideBannerInfiniteAdapter(this.mBannerList as ArrayList<BannerList>, true, promotionImages, this@RummyLobbyActivity, this@RummyLobbyActivity)
            binding.bannerViewPager.setAdapter(loopingAdapter)
            // Forwards the pager's scroll position and progress so the indicator dots follow the
            // looping pages.
            binding.bannerViewPager.onIndicatorProgress = { selectingPosition, progress -> binding.pagerIndicator.onPageScrolled(selectingPosition, progress) }
            binding.pagerIndicator.highlighterViewDelegate = { parent ->
                val view = View(this@RummyLobbyActivity)
                view.layoutParams = FrameLayout.LayoutParams(15, 15)
                view.setBackgroundResource(R.drawable.circle_blue_bg)
                view
            }
            binding.pagerIndicator.unselectedViewDelegate = { parent ->
                val view = View(this@RummyLobbyActivity)
                view.layoutParams = FrameLayout.LayoutParams(15, 15)
                view.setBackgroundResource(R.drawable.circle_white_bg_25dp)
                view
            }
            binding.pagerIndicator.updateIndicatorCounts(binding.bannerViewPager.indicatorCount)
        } else {
            binding.bannerLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Stores the poker URL before posting the agreement update with is_agreed set to 1. When that
     * response reports status "200", PokerWebViewActivity opens with this stored URL.
     */
    fun hitAgreePokerAPI(url: String, type: String) {
        if (NetworkUtils.isConnected(this@RummyLobbyActivity)) {
            this.mPokerUrl = url
            val bean = RequestBean()
            bean.option = "poker_agreed_update"
            bean.user_id = AppPreference.INSTANCE.userID
            bean.is_agreed = "1"
            val groundUpcomingRequest = ApiRequest("https://admin.gamehub.example/poker", "post", this, this@RummyLobbyActivity)
            groundUpcomingRequest.execute(bean)
        } else {
             DialogHelper().showNoInternet(this@RummyLobbyActivity)
        }
    }

    /**
     * The type is stored before sending and also sent as the arcade_type query value; for example,
     * 9 gives arcade_type=9, and the response then takes the web-view branch.
     */
    fun hitDAHALAPAKADorCyraNixAPI(mCardGameType: Int) {
        if (NetworkUtils.isConnected(this@RummyLobbyActivity)) {
            this.mCardGameType = mCardGameType
            val onBoardRequestBean = RequestBean()
            val onBoardRequest = ApiRequest(
                "https://api.gamehub.example/users/arcadeOnboard?arcade_type=" + mCardGameType,
                "get",
                this,
                this@RummyLobbyActivity
            )
            onBoardRequest.execute(onBoardRequestBean)
        } else {
            DialogHelper().showNoInternet(this@RummyLobbyActivity)
        }
    }

    /**
     * Example: unused_amount 100, credits null, card_credits 20.5 and card_unused 5 give 125.5.
     * The balance text is not set here; only setThisUserUpdatedBalance writes it, after a profile
     * response.
     */
    override fun initVariables() {
        val thisUser = ThisUser.fromJson(AppPreference.INSTANCE.thisUserInfo)
        var unusedAmountWithoutBonus: Float
        val unusedAmount = if (thisUser.unused_amount == null) 0f else thisUser.unused_amount.toFloat()
        unusedAmountWithoutBonus = 0f + unusedAmount
        val bonus = if (thisUser.credits == null) 0f else thisUser.credits.toFloat()
        unusedAmountWithoutBonus += bonus
        val walletUnusedBonus = if (thisUser.card_credits == null) 0f else thisUser.card_credits.toFloat()
        unusedAmountWithoutBonus += walletUnusedBonus
        val walletUnused = if (thisUser.card_unused == null) 0f else thisUser.card_unused.toFloat()
        mTotalAmountWithoutBonus = unusedAmountWithoutBonus + walletUnused
        binding.tabs.setOnTabSelectedListener(this)
    }

    /**
     * Attaches the lobby pager adapter, ties the tabs to the pager and passes the header views to
     * registerOnClickListener.
     */
    override fun initViews() {
        val fragmentManager = supportFragmentManager
        val rummyLobbyPagerAdapter = RummyLobbyPagerAdapter(this@RummyLobbyActivity, fragmentManager)
        binding.viewPager.setAdapter(rummyLobbyPagerAdapter)
        binding.tabs.setupWithViewPager(binding.viewPager)
        registerOnClickListener(this, binding.ivBack, binding.tvTitle, binding.addMoneyView, binding.headerAction, binding.walletView, binding.leaderboardView)
    }

    /**
     * Compares the clicked view by identity. The back arrow and the title both go back. Add money
     * opens the bottom sheet only when a stored user with a non-null total_cash exists; otherwise
     * only the analytics click is logged.
     */
    override fun onClick(v: View) {
        if (v === binding.ivBack) {
            onBackPressed()
        } else if (v === binding.tvTitle) {
            onBackPressed()
        } else if (v === binding.addMoneyView) {
            Analytics.logClick("SC Add Money")
            val thisUser = ThisUser.fromJson(AppPreference.INSTANCE.thisUserInfo)
            if (thisUser != null) {
                if (thisUser.total_cash != null) {
                    val unusedAmount = thisUser.total_cash
                    val bottomSheetFragment: DialogFragment = BottomSheetAddMoney.newInstance(unusedAmount, "rummy")
                    bottomSheetFragment.show(supportFragmentManager, "Custom Bottom Sheet")
                    bottomSheetFragment.setCancelable(true)
                }
            }
        } else if (v === binding.walletView) {
            val wallet = Intent(this@RummyLobbyActivity, WalletActivity::class.java)
            wallet.putExtra("FROM_GA", "from header")
            startActivity(wallet)
        } else if (v === binding.leaderboardView) {
            val leaderBoardIntent = Intent(this@RummyLobbyActivity, GamesLeaderBoardActivity::class.java)
            leaderBoardIntent.putExtra("leaderboard_type", "8")
            startActivity(leaderBoardIntent)
        }
    }

    /**
     * The binding must be inflated and set as content first, because setUpPokerDownloadFlow looks
     * views up with findViewById. The tab extra is read before initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RummyLobbyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setUpPokerDownloadFlow()
        mTabSelected = intent.getIntExtra("tab_name", 0)
        initViews()
        initVariables()
    }

    /**
     * The progress view is hidden for every response. Arcade responses are matched by prefix
     * because their URL carries a query string. Poker, agreement and profile responses are matched
     * exactly. Responses that match none of these are ignored.
     */
    override fun onNetworkCallCompleted(service: String, response: String) {
        binding.progressView.setVisibility(View.GONE)

        if (service.startsWith("https://api.gamehub.example/users/arcadeOnboard")) {
            val cardGameResponseBean = CardGameResponseBean.fromJson(response)
            if (cardGameResponseBean != null && cardGameResponseBean.code == 200) {
                if (cardGameResponseBean != null && cardGameResponseBean.response != null && cardGameResponseBean.response.arcadeResult != null) {
                    // mCardGameType is the value from the most recent hitDAHALAPAKADorCyraNixAPI
                    // call.
                    if (mCardGameType == 4) {
                        AppUtils.launchArcadeGameAlt(cardGameResponseBean.response.arcadeResult.d, this@RummyLobbyActivity)
                    } else if (mCardGameType == 9) {
                        // Type 9 needs a non-empty Result.url to open the Ludo web view; otherwise
                        // the server message is shown.
                        if (cardGameResponseBean.response.arcadeResult.Result != null && !TextUtils.isEmpty(cardGameResponseBean.response.arcadeResult.Result.url)) {
                            val ludoWebViewIntent = Intent(
                                this@RummyLobbyActivity,
                                LudoWebViewActivity::class.java
                            )
                            ludoWebViewIntent.putExtra("rummy_web_url", cardGameResponseBean.response.arcadeResult.Result.url)
                            startActivity(ludoWebViewIntent)
                        } else {
                             DialogHelper().showMessage(
                                this@RummyLobbyActivity,
                                cardGameResponseBean.message
                            )
                        }
                    } else {
                        // Every other type, including the initial value 0, goes to
                        // launchArcadeGame.
                        AppUtils.launchArcadeGame(cardGameResponseBean.response.arcadeResult.d, this@RummyLobbyActivity)
                    }
                } else {
                     DialogHelper().showMessage(
                        this@RummyLobbyActivity,
                        cardGameResponseBean.message
                    )
                }
            } else if (cardGameResponseBean != null) {
                 DialogHelper().showMessage(
                    this@RummyLobbyActivity,
                    cardGameResponseBean.message
                )
            }
        } else if ((service == "https://api.gamehub.example/users/pokerAuth")) {
            dismissProgressDialogInBase()
            val pokerAaziResponseBean = PokeraaziResponseBean.fromJson(response)
            if (pokerAaziResponseBean != null && pokerAaziResponseBean.code == 200) {
                if (pokerAaziResponseBean.response != null && pokerAaziResponseBean.response.poker_url != null) {
                    // An is_agreed of "0" shows the agreement dialog with the poker URL; any other
                    // value opens the table, passing the current download flag. A 200 code without
                    // a poker_url shows nothing.
                    if (pokerAaziResponseBean.response.is_agreed == "0") {
                        DialogHelper.showPokerAgreement(
                            this@RummyLobbyActivity,
                            pokerAaziResponseBean.response.poker_url,
                            "2"
                        )
                    } else {
                        AppUtils.openPokerTable(this@RummyLobbyActivity, pokerAaziResponseBean, downloadInProgress)
                    }
                }
            } else if (pokerAaziResponseBean != null) {
                val dialogHelper = DialogHelper()
                dialogHelper.showAlert(this@RummyLobbyActivity, false, pokerAaziResponseBean.message)
            }
        } else if ((service == "https://admin.gamehub.example/poker")) {
            dismissProgressDialogInBase()
            val baseResponseBean = BaseResponseBean.fromJson(response)
            if (baseResponseBean != null) {
                // This endpoint's status is compared as the string "200", unlike the integer code
                // checks above.
                if (baseResponseBean.status == "200") {
                    Analytics.logPoker(null, "")
                    val pokerWebViewIntent = Intent(
                        this@RummyLobbyActivity,
                        PokerWebViewActivity::class.java
                    )
                    // Uses the URL stored by the most recent hitAgreePokerAPI call.
                    pokerWebViewIntent.putExtra("poker_web_url", mPokerUrl)
                    startActivity(pokerWebViewIntent)
                } else {
                    DialogHelper().showAlert(this@RummyLobbyActivity, false, baseResponseBean.message)
                }
            }
        } else if ((service == mGetProfileURL)) {
            // Recomputes the same four-field sum as initVariables from the fresh profile and then
            // redraws the balance; a non-200 code or a missing user leaves the old total
            // unchanged.
            val responseData = ProfileResponseBean.fromJson(response)
            if (responseData != null && responseData.code == 200) {
                if (responseData.response != null && responseData.response.user != null) {
                    val thisUser = responseData.response.user
                    mTotalAmountWithoutBonus = (if (thisUser.unused_amount == null) 0f else java.lang.Float.valueOf(
                        thisUser.unused_amount
                    ))
                    mTotalAmountWithoutBonus = mTotalAmountWithoutBonus + if (thisUser.credits == null) 0f else java.lang.Float.valueOf(
                        thisUser.credits
                    )
                    mTotalAmountWithoutBonus = mTotalAmountWithoutBonus + if (thisUser.card_credits == null) 0f else java.lang.Float.valueOf(
                        thisUser.card_credits
                    )
                    mTotalAmountWithoutBonus = mTotalAmountWithoutBonus + if (thisUser.card_unused == null) 0f else java.lang.Float.valueOf(
                        thisUser.card_unused
                    )
                    setThisUserUpdatedBalance()
                }
            }
        }
    }

    /**
     * Every request except the profile refresh shows the progress view, so the refresh made on
     * each resume runs without it. A null name is not equal to the URL, so it also shows the
     * progress view.
     */
    override fun onNetworkCallInitiated(request_name: String?) {
        if (!request_name.equals(mGetProfileURL)) {
            binding.progressView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Any failed request only hides the progress view; no message is shown.
     */
    override fun onNetworkCallError(request_name: String?, error: String?) {
        binding.progressView.setVisibility(View.GONE)
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Auto-scroll is paused while the activity is not in the foreground and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.bannerViewPager.pauseAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerViewPager.resumeAutoScroll()
        // The balance is refreshed from the server on every resume, not only on first launch.
        hitGetProfileAPI()
    }

    /**
     * Both local receivers are unregistered before super.onDestroy; downloadReceiver only if
     * setUpPokerDownloadFlow created it.
     */
    override fun onDestroy() {
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
        downloadReceiver?.let { localBroadcastManager?.unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Does nothing until banners have been loaded by displayHomeBanner; otherwise it clears the
     * scroll flag and stops auto-scroll.
     */
    fun pouseBannerSroll() {
        if (mBannerList.isNotEmpty()) {
            mBannerScrollStatus = false

            binding.bannerViewPager.pauseAutoScroll()
        }
    }

    /**
     * Caches the fragment manager's first fragment as the lobby fragment. This requires at least
     * one fragment to be attached, and that fragment must be a RummyLobbyFragment or the cast
     * throws. Then it switches the pager to page 1 when the tab_name extra was 1.
     */
    fun setFragmentInstance() {
        if (rummyLobbyFragment == null) {
            val fragment = supportFragmentManager.findFragmentByTag(
                supportFragmentManager.fragments[0].tag
            )
            rummyLobbyFragment = fragment as RummyLobbyFragment?
        }
        if (mTabSelected == 1) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Only records the flag; it does not pause or resume the pager itself.
     */
    fun checkBannerScrollStatus(isScroll: Boolean) {
        mBannerScrollStatus = isScroll
    }

}
