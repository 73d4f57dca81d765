/*
 * Shows arcade game leaderboards for one leaderboard type taken from the launch intent, split into
 * active and completed tabs with time and range chips. It also holds a play button that starts
 * poker, rummy, Ludo or Call Break onboarding. Each request goes out through ApiRequest with this
 * activity as its INetworkEvent, and every reply comes back to onNetworkCallCompleted, which picks
 * a branch by URL and then by mOption, since some endpoints serve more than one option.
 * Leaderboard replies fill mLeaderBoardListCopy, then createLeaderFilter sets up the chips and
 * applyFilter rebuilds the list the adapter shows. Local broadcasts drive the download overlay and
 * clear downloadInProgress. onCreate must bind the views before initViews reads the type and
 * initVariables uses it.
 */
package com.brareno.leaderboardArcade

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.DownloadFileActivity
import com.brareno.Activities.LudoWebViewActivity
import com.brareno.Activities.RummyWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.RequestBean.SplashHomeRequestBean
import com.brareno.bean.responsebean.BaseResponseBean
import com.brareno.bean.responsebean.CardGameResponseBean
import com.brareno.bean.responsebean.PokeraaziResponseBean
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.download.service.BackgroundCheckAppInstall
import com.brareno.rummynew.RummyLobbyActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson

import app.network.ApiRequest
import app.network.NetworkUtils

import java.util.ArrayList

import app.dialog.DialogHelper

import analytics.Analytics

import app.util.AppUtils

import com.brareno.AppPrefrences.AppPreference

import app.ui.binding.ActivityGamesLeaderboardBinding
import app.ui.binding.HeaderToolbarBinding

class GamesLeaderBoardActivity : BaseActivity(), INetworkEvent {

    /**
     * Range filter code: 0 means no range filtering, while 1, 2 and 3 are labelled Low, Mid and
     * High by applyFilterRange. applyFilter compares it with each entry's leaderboardRange.
     */
    private var mRangeFilterSelected: Int = 0
    /**
     * Full sorted result of the last leaderboard reply. applyFilter always rebuilds the shown list
     * from this copy, so changing a filter never needs a new request. It is created in
     * initVariables and must exist before any reply or filter call.
     */
    private lateinit var mLeaderBoardListCopy: ArrayList<ArcadeLeaderBoardDetails>
    /**
     * Server time from the last leaderboard reply, passed to getLeaderboardStatus to tell running
     * entries from the rest.
     */
    var mServerTimeStamp: Long = 0
    private var mUserName: String? = ""
    /**
     * Tracks which onboarding or agreement request was sent last. The pokerAuth and rummy replies
     * are read only when it matches the expected option, and each new request overwrites it.
     */
    private var mOption: String = ""
    private var mPokerUrl: String = ""
    /**
     * Set by hitAgreePokerAPI and passed to the rummy lobby after rummy_agreed_update succeeds.
     */
    private var mRummyUrl: String = ""
    /**
     * Arcade type of the last onboard request. The reply handler reads it to choose a launcher: 4
     * uses the alternate launcher, 9 opens the Ludo web view, and any other value uses
     * launchArcadeGame.
     */
    private var mCardGameType: Int? = 0

    /**
     * Selected time chip, one of Hourly, Daily, Weekly or Monthly. When it is empty, the contains
     * check in applyFilter matches every entry, so no time filtering applies.
     */
    private var mTimeFilterSelected: String = ""
    /**
     * Entries the adapter shows. The same instance is handed to GamesLeaderboardAdapter, so it is
     * always changed in place and followed by notifyDataSetChanged, never reassigned.
     */
    private lateinit var mLeaderBoardList: ArrayList<ArcadeLeaderBoardDetails>
    private lateinit var mLeaderBoardAdapter: GamesLeaderboardAdapter
    /**
     * Set in initViews from the leaderboard_type extra, or to "2" when the extra is absent. It
     * forms the path segment of the leaderboard URL and selects the play button label and action.
     */
    var mLeaderboardType: String? = "1"
    /**
     * Sent as the status query parameter of the leaderboard request.
     */
    var mTabType: String = "1" //1: active 2: completed
    private lateinit var binding: ActivityGamesLeaderboardBinding
    private lateinit var headerToolbarBinding: HeaderToolbarBinding
    /**
     * Kept from a successful join_poker reply so that a later successful poker_agreed_update can
     * open the table with it.
     */
    private var mPokerBaaziResponseBean: PokeraaziResponseBean? = null

    /**
     * Assigned in setUpPokerDownloadFlow during onCreate and unregistered in onDestroy.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * A join_poker request is sent only while this is false, and it is passed on to
     * openPokerTable. The DISABLE_DOWNLOAD, DOWNLOAD_SUCCESS and LAUNCH_APP broadcasts clear it.
     */
    var downloadInProgress: Boolean = false

    /**
     * Rebuilds the shown list from the full copy while keeping its order. With range 2 and time
     * "Daily", an entry with leaderboardRange 2 and type "Daily" stays and one with range 3 is
     * dropped. With range 0, only the time check applies.
     */
    private fun applyFilter() {
        // The list is emptied and the adapter told before the rebuild, so the view never holds
        // positions for removed rows.
        mLeaderBoardList.clear()
        mLeaderBoardAdapter.notifyDataSetChanged()
        for (mTourneyBean in mLeaderBoardListCopy) {
            if (mRangeFilterSelected > 0) {
                if (mTourneyBean.leaderboardRange == mRangeFilterSelected && mTourneyBean.timeLeaderboardType.contains(
                        mTimeFilterSelected
                    )
                ) {
                    mLeaderBoardList.add(mTourneyBean)
                }
            } else {
                if (mTourneyBean.timeLeaderboardType.contains(mTimeFilterSelected)) {
                    mLeaderBoardList.add(mTourneyBean)
                }
            }
        }
        // Swaps between the list and the empty view. When nothing matches, the adapter was already
        // notified of the clear above.
        if (mLeaderBoardList.size > 0) {
            binding.rvLeaderboard.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            mLeaderBoardAdapter.notifyDataSetChanged()
        } else {
            binding.rvLeaderboard.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Registered for LAUNCH_APP and DISABLE_DOWNLOAD in setUpPokerDownloadFlow. LAUNCH_APP reruns
     * poker onboarding, which sends join_poker only if no download is in progress.
     * DISABLE_DOWNLOAD, sent by the close button and on download success, clears the flag.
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

    /**
     * Toggles a time chip. Tapping the selected chip again clears the filter and leaves all four
     * chips plain. Tapping another chip selects it, resets every chip and then highlights only
     * that one. For example, with Daily selected, tapping Weekly gives a black Weekly chip and a
     * plain Daily chip.
     */
    private fun applyFilterTime(filter: String) {
        // The list is refiltered before the chip styling changes, so list and chips both follow
        // the new mTimeFilterSelected.
        if (mTimeFilterSelected == filter) {
            mTimeFilterSelected = ""
            applyFilter()
            binding.tvHourly.backgroundTintList = null
            binding.tvDaily.backgroundTintList = null
            binding.tvWeekly.backgroundTintList = null
            binding.tvMonthly.backgroundTintList = null

            binding.tvHourly.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvDaily.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvWeekly.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvMonthly.setTextColor(this.resources.getColor(R.color.app_text))

        } else {
            mTimeFilterSelected = filter
            applyFilter()
            binding.tvHourly.backgroundTintList = null
            binding.tvDaily.backgroundTintList = null
            binding.tvWeekly.backgroundTintList = null
            binding.tvMonthly.backgroundTintList = null

            binding.tvHourly.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvDaily.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvWeekly.setTextColor(this.resources.getColor(R.color.app_text))
            binding.tvMonthly.setTextColor(this.resources.getColor(R.color.app_text))

            if (mTimeFilterSelected == "Monthly") {
                binding.tvMonthly.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.black))
                binding.tvMonthly.setTextColor(this.resources.getColor(R.color.white_color))
            } else if (mTimeFilterSelected == "Weekly") {
                binding.tvWeekly.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.black))
                binding.tvWeekly.setTextColor(this.resources.getColor(R.color.white_color))
            } else if (mTimeFilterSelected == "Daily") {
                binding.tvDaily.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.black))
                binding.tvDaily.setTextColor(this.resources.getColor(R.color.white_color))
            } else {
                binding.tvHourly.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.black))
                binding.tvHourly.setTextColor(this.resources.getColor(R.color.white_color))
            }
        }
    }

    /**
     * Counts the entries of the full copy per time bucket and shows the chips that have entries.
     * Each entry falls into exactly one bucket, checked in the order Monthly, Weekly, Daily. A
     * type that contains none of these, an empty one included, counts as Hourly.
     */
    private fun createLeaderFilter() {
        var mHourly = 0
        var mDaily = 0
        var mMonthly = 0
        var mWeekly = 0

        for (mTourneyBean in mLeaderBoardListCopy) {
            if (mTourneyBean.timeLeaderboardType.contains("Monthly")) {
                mMonthly++
            } else if (mTourneyBean.timeLeaderboardType.contains("Weekly")) {
                mWeekly++
            } else if (mTourneyBean.timeLeaderboardType.contains("Daily")) {
                mDaily++
            } else {
                mHourly++
            }
        }

        if (mHourly > 0 && mDaily > 0 && mWeekly > 0 && mMonthly > 0) {
            binding.tvHourly.visibility = View.VISIBLE
            binding.tvDaily.visibility = View.VISIBLE
            binding.tvWeekly.visibility = View.VISIBLE
            binding.tvMonthly.visibility = View.GONE

        } else {
            // Each chip is visible exactly when its bucket has at least one entry.
            if (mHourly > 0) {
                binding.tvHourly.visibility = View.VISIBLE
            } else {
                binding.tvHourly.visibility = View.GONE
            }

            if (mDaily > 0) {
                binding.tvDaily.visibility = View.VISIBLE
            } else {
                binding.tvDaily.visibility = View.GONE
            }

            if (mWeekly > 0) {
                binding.tvWeekly.visibility = View.VISIBLE
            } else {
                binding.tvWeekly.visibility = View.GONE
            }

            if (mMonthly > 0) {
                binding.tvMonthly.visibility = View.VISIBLE
            } else {
                binding.tvMonthly.visibility = View.GONE
            }


        }
        // The listeners are set again on every reply. Each call replaces the previous listener, so
        // taps never fire twice.
        binding.tvHourly.setOnClickListener {
            applyFilterTime("Hourly")
        }
        binding.tvDaily.setOnClickListener {
            applyFilterTime("Daily")
        }
        binding.tvWeekly.setOnClickListener {
            applyFilterTime("Weekly")
        }
        binding.tvMonthly.setOnClickListener {
            applyFilterTime("Monthly")
        }
        // The sheet only opens here. The range value itself changes through the public
        // applyFilterRange.
        binding.tvRangeFilter.setOnClickListener {
            FilterRangeBottomFragment.getInstance()
                .show(supportFragmentManager, "Custom Bottom Sheet")
        }
    }

    /**
     * Fetches the leaderboard for the current type and tab. The URL path ends with
     * mLeaderboardType and adds status=tab, so type "8" and tab "2" end in /8?status=2. The reply
     * is matched in onNetworkCallCompleted by URL prefix. When offline, only the no-internet
     * dialog appears and the list is left unchanged.
     */
    private fun hitLeaderBoardAPI(tab: String) {
        if (NetworkUtils.isConnected(this)) {
            // The request is a GET, so the bean carries no fields.
            val mRequestBean = RequestBean()

            var url = "https://api.example/users/arcade/leaderboards/" + mLeaderboardType + "?status=" + tab

            ApiRequest(url, "get", this, this).execute(mRequestBean)

        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * Switches tabs. All time chips are hidden until the next reply rebuilds them in
     * createLeaderFilter. A tab already selected is ignored, so tapping it again does not refetch.
     * Values other than "1" and "2" only hide the chips.
     */
    private fun onTabClick(mType: String) {
        binding.tvHourly.visibility = View.GONE
        binding.tvDaily.visibility = View.GONE
        binding.tvWeekly.visibility = View.GONE
        binding.tvMonthly.visibility = View.GONE

        if (mType.equals("1")) {
            if (!binding.tvActiveTab.isSelected) {
                binding.tvActiveTab.isSelected = true
                binding.tvCompletedTab.isSelected = false

                binding.activeTab.isSelected = true
                binding.completedTab.isSelected = false

                binding.activeIndicator.visibility = View.VISIBLE
                binding.completedIndicator.visibility = View.GONE

                // The active tab section is shown only on the active tab.
                binding.activeTabSection.visibility = View.VISIBLE
                mTabType = "1"
                // The previous tab's rows are cleared before the fetch so they never show under
                // the new tab.
                mLeaderBoardList.clear()
                mLeaderBoardAdapter.notifyDataSetChanged()

                binding.tvActiveTab.setTextColor(resources.getColor(R.color.white))
                binding.tvCompletedTab.setTextColor(resources.getColor(R.color.color_text_light_vis))

                hitLeaderBoardAPI(mTabType)
            }
        }

        if (mType.equals("2")) {
            if (!binding.tvCompletedTab.isSelected) {
                binding.tvCompletedTab.isSelected = true
                binding.tvActiveTab.isSelected = false

                binding.activeTab.isSelected = false
                binding.completedTab.isSelected = true

                binding.activeIndicator.visibility = View.GONE
                binding.completedIndicator.visibility = View.VISIBLE

                binding.activeTabSection.visibility = View.GONE
                mTabType = "2"
                mLeaderBoardList.clear()
                mLeaderBoardAdapter.notifyDataSetChanged()

                binding.tvActiveTab.setTextColor(resources.getColor(R.color.color_text_light_vis))
                binding.tvCompletedTab.setTextColor(resources.getColor(R.color.white))

                hitLeaderBoardAPI(mTabType)
            }
        }


    }

    /**
     * Sets up the download progress overlay and registers the download and launch receivers.
     */
    private fun setUpPokerDownloadFlow() {
        // Download overlay: hidden at start, shown on DOWNLOAD_DISPATCHED, and hidden again on
        // DISMISS, DOWNLOAD_SUCCESS or the close button.
        val container: View = findViewById(R.id.container_downloading_poker)
        container.visibility = View.GONE
        val filter = IntentFilter().apply {
            addAction("DOWNLOADING")
            addAction("DISMISS")
            addAction("DOWNLOAD_DISPATCHED")
            addAction("DOWNLOAD_SUCCESS")
        }
        val iconWrapper: LottieAnimationView = findViewById(R.id.iv_icon)
        iconWrapper.playAnimation()
        val progressText: TextView = findViewById(R.id.tv_progress_title)
        val progressBar: LinearProgressIndicator = findViewById(R.id.progress_loading)
        val closeButton: ImageView = findViewById(R.id.iv_icon_cross)
        // Kept in a field so the close button, the download receiver and onDestroy all use the
        // same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this@GamesLeaderBoardActivity.applicationContext)
        // Register BroadcastReceivers
        val launchReceiver = IntentFilter().apply {
            addAction("LAUNCH_APP")
            addAction("DISABLE_DOWNLOAD")
        }
        // It stays registered until onDestroy, so LAUNCH_APP and DISABLE_DOWNLOAD are handled for
        // the whole life of the activity.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(this.broadcastReceiver, launchReceiver)
        // Set up close button for download
        closeButton.setOnClickListener {
            // Cancelling cancels the shared download task and stops the install check service. It
            // then broadcasts DISABLE_DOWNLOAD, which broadcastReceiver turns into
            // downloadInProgress = false.
            DownloadFileActivity.downloadTask.cancel(true)
            stopService(Intent(applicationContext, BackgroundCheckAppInstall::class.java))
            localBroadcastManager!!.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
            container.visibility = View.GONE
        }

        // Register Download Receiver
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "DOWNLOADING" -> {
                        // PROGRESS defaults to 0 when missing. A value of 42 shows "Downloading...
                        // 42%" and sets the bar to 42.
                        val progress = intent.getIntExtra("PROGRESS", 0)
                        progressText.text = "Downloading... $progress%"
                        progressBar.progress = progress
                    }

                    "DISMISS" -> {
                        container.visibility = View.GONE
                    }

                    "DOWNLOAD_SUCCESS" -> {
                        // Broadcasting DISABLE_DOWNLOAD lets other listeners stop too. The flag is
                        // also cleared directly here.
                        localBroadcastManager!!.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
                        downloadInProgress = false
                        container.visibility = View.GONE
                    }

                    "LAUNCH_APP" -> {
                        downloadInProgress = false
                        Toast.makeText(context, "Launch App", Toast.LENGTH_SHORT).show()
                    }

                    "DOWNLOAD_DISPATCHED" -> {
                        // Shows the overlay with a waiting text until the first DOWNLOADING update
                        // replaces it.
                        progressText.text = "Wait... "
                        container.visibility = View.VISIBLE
                    }
                }
            }
        }

        // This receiver gets only the four download actions from the filter above.
        localBroadcastManager!!.registerReceiver(
            downloadReceiver!!,
            filter
        )

    }

    /**
     * Public entry point for setting the range filter. 1, 2 and 3 show Low, Mid and High, and any
     * other value shows All. The value is stored as given and applied at once. applyFilter filters
     * by range only when the stored value is above 0.
     */
    fun applyFilterRange(mRangeFilterSelected: Int) {
        when (mRangeFilterSelected) {
            1 -> {
                binding.tvRangeFilter.setText("Low")
            }

            2 -> {
                binding.tvRangeFilter.setText("Mid")
            }

            3 -> {
                binding.tvRangeFilter.setText("High")
            }

            else -> {
                binding.tvRangeFilter.setText("All")
            }
        }
        this.mRangeFilterSelected = mRangeFilterSelected
        applyFilter()
    }

    /**
     * Starts game onboarding. If the stored profile's username_edited is "yes" or "0", only the
     * username dialog appears and no request is sent. Otherwise type "2" sends join_poker, and any
     * other type, such as "3" from the rummy button, sends join_rummy. mOption is set before
     * sending so the reply handler picks the matching branch.
     */
    fun callOnBoardingApiForPoker(type: String) {
        try {
            val mProfileChildResponseBean: ProfileChildResponseBean = Gson().fromJson(
                AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java
            )
            if (mProfileChildResponseBean.username_edited != null && (mProfileChildResponseBean.username_edited == "yes" || mProfileChildResponseBean.username_edited == "0")) {
                mUserName = mProfileChildResponseBean.username
                DialogHelper.showUsernameDialog(this, supportFragmentManager)
            } else {
                if (NetworkUtils.isConnected(this)) {
                    if (type == "2") {
                        // While a download is running, a poker request is skipped without any
                        // message.
                        if (downloadInProgress == false) {
                            var sRequestBean = SplashHomeRequestBean()
                            sRequestBean.option = "join_poker"
                            mOption = "join_poker"

                            sRequestBean.user_id = AppPreference.INSTANCE.getUserID()

                            // The application-wide skip flag is sent along with the poker join
                            // request.
                            sRequestBean.skip =
                                (applicationContext as BrareNoApplication).getmIsPokerAPKDownloadSkip()
                            ApiRequest(
                                "https://api.example/users/pokerAuth", "post", this@GamesLeaderBoardActivity,
                                this@GamesLeaderBoardActivity
                            )
                                .execute(sRequestBean)

                        }
                    } else {
                        var sRequestBean = SplashHomeRequestBean()
                        sRequestBean.option = "join_rummy"
                        mOption = "join_rummy"
                        sRequestBean.user_id = AppPreference.INSTANCE.getUserID()
                        ApiRequest(
                            "https://admin.example/rummy", "post", this@GamesLeaderBoardActivity,
                            this@GamesLeaderBoardActivity
                        )
                            .execute(sRequestBean)
                    }

                } else {
                    DialogHelper().showNoInternetDialog(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the user's agreement. Type "2" marks poker and saves the poker URL, and any other
     * type marks rummy and saves mRummyUrl. The values match the "2" and "3" passed to
     * showAgreementDialog in the reply handler. The reply opens the poker table or the rummy
     * lobby.
     */
    fun hitAgreePokerAPI(url: String, type: String) {
        if (NetworkUtils.isConnected(this)) {
            if (type == "2") {
                mPokerUrl = url
                mOption = "poker_agreed_update"
                val mRequestBean = RequestBean()
                mRequestBean.option = "poker_agreed_update"
                mRequestBean.user_id = AppPreference.INSTANCE.getUserID()
                mRequestBean.is_agreed = "1"
                ApiRequest(
                    "https://admin.example/poker", "post", this@GamesLeaderBoardActivity, this
                ).execute(mRequestBean)
            } else {
                mRummyUrl = url
                mOption = "rummy_agreed_update"
                val mRequestBean = RequestBean()
                mRequestBean.option = "rummy_agreed_update"
                mRequestBean.user_id = AppPreference.INSTANCE.getUserID()
                mRequestBean.is_agreed = "1"
                ApiRequest(
                    "https://admin.example/rummy", "post", this@GamesLeaderBoardActivity, this
                ).execute(mRequestBean)
            }

        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * Requests arcade onboarding for the given type. The type is stored before sending, because
     * the reply carries no type and the handler reads mCardGameType to choose how to launch. The
     * play button calls it with 9 for Ludo and 5 for Call Break.
     */
    fun hitDAHALAPAKADorCyraNixAPI(type: Int) {
        if (NetworkUtils.isConnected(this)) {
            mCardGameType = type
            val mRequestBean = RequestBean()

            ApiRequest(
                "https://api.example/users/arcadeOnboard?arcade_type=" + type,
                "get", this@GamesLeaderBoardActivity, this@GamesLeaderBoardActivity
            ).execute(mRequestBean)
        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * Sets the title, the play button and the list, in that order. It must run after initViews,
     * because it reads mLeaderboardType, and the two lists are created here before any method that
     * touches them.
     */
    override fun initVariables() {
        var tourneyTypeName: String = resources.getString(R.string.leaderboard)
        for (type in (applicationContext as BrareNoApplication)
            .setLeaderboardAvailable) {
            // The type name comes from the first matching id, and a later match overrides it. With
            // no match, the title falls back to leaderboard_fantasy.
            if (type.id == mLeaderboardType)
                tourneyTypeName = type.name
        }
        Analytics.trackScreen("View $tourneyTypeName")
        if (tourneyTypeName == resources.getString(R.string.leaderboard)) {
            headerToolbarBinding.tvTitle.text = resources.getString(R.string.leaderboard_fantasy)
        } else
            headerToolbarBinding.tvTitle.text = tourneyTypeName

        //setup action button
        if (mLeaderboardType == "9") {
            binding.btnPlay.setText("Play Ludo")
            binding.tvRangeFilter.visibility = View.GONE
        } else if (mLeaderboardType == "8") {
            binding.btnPlay.setText("Play Rummy")
            binding.tvRangeFilter.visibility = View.VISIBLE
        } else if (mLeaderboardType == "5") {
            binding.btnPlay.setText("Play Call Break")
            binding.tvRangeFilter.visibility = View.GONE
        } else {
            binding.btnPlay.setText("Play Poker")
            binding.tvRangeFilter.visibility = View.VISIBLE
        }
        // 9 and 5 go through arcade onboarding, 8 through rummy onboarding with type "3", and
        // every other type, including the default "2", through poker onboarding with "2".
        binding.btnPlay.setOnClickListener {
            if (mLeaderboardType == "9") {
                hitDAHALAPAKADorCyraNixAPI(9)
            } else if (mLeaderboardType == "8") {
                callOnBoardingApiForPoker("3")
            } else if (mLeaderboardType == "5") {
                hitDAHALAPAKADorCyraNixAPI(5)
            } else {
                callOnBoardingApiForPoker("2")
            }

        }

        mLeaderBoardList = ArrayList()
        mLeaderBoardListCopy = ArrayList()

        val linearLayoutManager = LinearLayoutManager(this)
        // The adapter gets the same list instance that applyFilter and the reply handler change.
        mLeaderBoardAdapter = GamesLeaderboardAdapter(this, mLeaderBoardList, mLeaderboardType)
        binding.rvLeaderboard.layoutManager = linearLayoutManager
        binding.rvLeaderboard.adapter = mLeaderBoardAdapter

        onTabClick("1")
        hitLeaderBoardAPI(mTabType)
    }

    /**
     * Registers this activity as the click listener for the header and tab views, so onClick picks
     * the action by view id. A missing leaderboard_type extra falls back to type "2" and hides the
     * play button.
     */
    override fun initViews() {
        headerToolbarBinding.llBack.setOnClickListener(this@GamesLeaderBoardActivity)
        headerToolbarBinding.ivWallet.setOnClickListener(this@GamesLeaderBoardActivity)
        headerToolbarBinding.ivHowItWork.setOnClickListener(this@GamesLeaderBoardActivity)
        binding.activeTab.setOnClickListener(this@GamesLeaderBoardActivity)
        binding.completedTab.setOnClickListener(this@GamesLeaderBoardActivity)
        if (intent != null) {
            if (intent.hasExtra("leaderboard_type")) {
                mLeaderboardType = intent.getStringExtra("leaderboard_type")
            } else {
                mLeaderboardType = "2"
                binding.btnPlay.visibility = View.GONE
            }
        }

    }

    /**
     * Handles the header and tab clicks set in initViews: back closes the screen, the tabs switch
     * through onTabClick, the wallet icon opens WalletActivity with an empty FROM_GA extra, and
     * the info icon shows the how-it-works sheet for the current type.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_back -> {
                finish()
            }

            R.id.rl_active -> {
                onTabClick("1")
            }

            R.id.rl_comleted -> {
                onTabClick("2")
            }

            R.id.iv_wallet -> {
                val mWalletIntent = Intent(this@GamesLeaderBoardActivity, WalletActivity::class.java)
                mWalletIntent.putExtra("FROM_GA", "")
                startActivity(mWalletIntent)
            }

            R.id.iv_how_it_work -> {
                val mHowItWorksSheet = LeaderboardStaticBottomFragment.getInstance()
                mHowItWorksSheet.setData(mLeaderboardType, "")
                mHowItWorksSheet.show(supportFragmentManager, "Custom Bottom Sheet")
            }
        }
    }


    /**
     * The order matters. Views are bound and set before setUpPokerDownloadFlow looks them up with
     * findViewById, and initViews sets the type before initVariables reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGamesLeaderboardBinding.inflate(layoutInflater)
        // The toolbar binding attaches to views inside the same inflated root, so both bindings
        // refer to one hierarchy.
        headerToolbarBinding = HeaderToolbarBinding.bind(binding.root)
        setContentView(binding.root)

        setUpPokerDownloadFlow()
        downloadInProgress = false
        initViews()
        initVariables()
    }

    /**
     * Unregisters both local receivers and cancels the shared download task if it is still
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver)
        // downloadReceiver is non-null here because onCreate always runs setUpPokerDownloadFlow.
        localBroadcastManager?.unregisterReceiver(downloadReceiver!!)
        val task = DownloadFileActivity.downloadTask
        if (task != null && task.status == AsyncTask.Status.RUNNING) {
            DownloadFileActivity.downloadTask.cancel(true)
        }

    }

    /**
     * Single callback for every request on this screen. It first hides the progress bar, then
     * dispatches by URL: a prefix match for leaderboards, a contains match for arcade onboarding,
     * and exact matches for pokerAuth, rummy and poker. Within the shared endpoints, mOption
     * decides how the body is read.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onNetworkCallCompleted(apiUrl: String?, response: String?) {
        binding.progressBar.visibility = View.GONE
        AppUtils.logNetworkEvent("Network_success", "$apiUrl $response")
        if (apiUrl != null && apiUrl.contains("https://api.example/users/arcade/leaderboards/")) {
            val leaderboardRecentBean: ArcadeLeaderboardParentBean? =
                ArcadeLeaderboardParentBean.fromJson(response)
            if (leaderboardRecentBean != null) {
                // A reply whose code is not 200 changes nothing beyond the hidden progress bar.
                if (leaderboardRecentBean.code == 200) {
                    mServerTimeStamp = leaderboardRecentBean.server_timestamp.toLong()
                    // A missing or empty data list hides the leaderboard container and shows the
                    // empty view.
                    if ((leaderboardRecentBean.response?.data?.size ?: 0) > 0) {
                        binding.leaderboardContainer.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE

                        mLeaderBoardList.clear()

                        var mRunningTourneyBeans: ArrayList<ArcadeLeaderBoardDetails> =
                            ArrayList()
                        var mProcessedUpcomingTourneyBeans: ArrayList<ArcadeLeaderBoardDetails> =
                            ArrayList()

                        // Splits the entries into running (status 1 or 2) and the rest, keeping
                        // order within each group. Statuses [3, 1, 2] for A, B and C give the
                        // order B, C, A.
                        for (mTourneyBean in (leaderboardRecentBean.response?.data!!)) {
                            if (mTourneyBean.getLeaderboardStatus(mServerTimeStamp) == 1 || mTourneyBean.getLeaderboardStatus(
                                    mServerTimeStamp
                                ) == 2
                            ) {
                                mRunningTourneyBeans.add(mTourneyBean)
                            } else {
                                mProcessedUpcomingTourneyBeans.add(mTourneyBean)
                            }
                        }

                        mLeaderBoardList.addAll(mRunningTourneyBeans)
                        mLeaderBoardList.addAll(mProcessedUpcomingTourneyBeans)


                        // The copy is refreshed from the sorted list, then the chips are rebuilt
                        // and the current time and range filters reapplied, so a chosen filter
                        // survives a refresh.
                        mLeaderBoardAdapter.notifyDataSetChanged()
                        mLeaderBoardListCopy.clear()
                        mLeaderBoardListCopy.addAll(mLeaderBoardList)
                        createLeaderFilter()
                        applyFilter()
                    } else {
                        binding.leaderboardContainer.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        } else if (apiUrl!!.contains("https://api.example/users/arcadeOnboard")) {
            val mCardGameResponseBean: CardGameResponseBean? =
                CardGameResponseBean.fromJson(response)
            // Launching needs code 200 and a non-null arcadeResult. Otherwise the server message
            // is shown, or a generic error when the body could not be parsed.
            if (mCardGameResponseBean != null && mCardGameResponseBean.code == 200) {
                if (mCardGameResponseBean.response != null && mCardGameResponseBean.response.arcadeResult != null) {
                    if (mCardGameType == 4) {
                        AppUtils.launchArcadeGameAlt(
                            mCardGameResponseBean.response.arcadeResult.d,
                            this@GamesLeaderBoardActivity
                        )

                    } else if (mCardGameType == 9) {
                        // Ludo needs a non-empty Result.url. Without one, the server message is
                        // shown instead of a blank web view.
                        if (mCardGameResponseBean.response.arcadeResult.Result != null &&
                            !TextUtils.isEmpty(mCardGameResponseBean.response?.arcadeResult?.Result?.url)
                        ) {
                            val mRummyIntent = Intent(
                                this@GamesLeaderBoardActivity,
                                LudoWebViewActivity::class.java
                            )
                            // The URL goes under the same rummy_web_url key used for the rummy
                            // screens below.
                            mRummyIntent.putExtra(
                                "rummy_web_url",
                                "${mCardGameResponseBean.response?.arcadeResult?.Result?.url}"
                            )
                            startActivity(mRummyIntent)
                        } else {
                            DialogHelper().showMessageDialog(
                                this@GamesLeaderBoardActivity,
                                mCardGameResponseBean.message
                            )
                        }
                    } else {
                        AppUtils.launchArcadeGame(
                            mCardGameResponseBean.response.arcadeResult.d,
                            this@GamesLeaderBoardActivity
                        )
                    }
                } else {
                    DialogHelper().showMessageDialog(
                        this@GamesLeaderBoardActivity,
                        mCardGameResponseBean.message
                    )
                }
            } else {
                DialogHelper().showMessageDialog(
                    this@GamesLeaderBoardActivity,
                    mCardGameResponseBean?.message ?: resources.getString(R.string.some_thing_went_wrong)
                )
            }
        } else if (apiUrl == "https://api.example/users/pokerAuth") {
            // Only a join_poker reply is handled here. On code 200 the bean is kept for a later
            // agreement. If is_agreed is "0", the agreement dialog opens with type "2"; otherwise
            // the table opens right away with the current download flag.
            dismissProgressDialogInBase()
            if (mOption == "join_poker") {
                val mPokeraaziResponseBean: PokeraaziResponseBean? =
                    PokeraaziResponseBean.fromJson(response)
                if (mPokeraaziResponseBean != null && mPokeraaziResponseBean.code == 200) {
                    mPokerBaaziResponseBean = mPokeraaziResponseBean
                    if (mPokeraaziResponseBean.response != null && mPokeraaziResponseBean.response.poker_url != null) {
                        if (mPokeraaziResponseBean.response.is_agreed == "0") {
                            DialogHelper.showAgreementDialog(
                                this@GamesLeaderBoardActivity,
                                mPokeraaziResponseBean.response.poker_url,
                                "2"
                            )
                        } else {
                            AppUtils.openPokerTable(
                                this@GamesLeaderBoardActivity,
                                mPokeraaziResponseBean,
                                downloadInProgress
                            )
                        }
                    }
                } else {
                    DialogHelper().showErrorDialog(
                        this@GamesLeaderBoardActivity,
                        false,
                        mPokeraaziResponseBean?.message ?: resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            }
        } else if (apiUrl == "https://admin.example/rummy") {
            dismissProgressDialogInBase()
            // The rummy endpoint reports success through the string status field rather than the
            // numeric code checked for pokerAuth.
            if (mOption == "join_rummy") {
                val mPokeraaziResponseBean: PokeraaziResponseBean? =
                    PokeraaziResponseBean.fromJson(response)
                if (mPokeraaziResponseBean != null && mPokeraaziResponseBean.status == "200") {
                    if (mPokeraaziResponseBean.response != null && mPokeraaziResponseBean.response.poker_url != null) {
                        if (mPokeraaziResponseBean.response.is_agreed == "0") {
                            DialogHelper.showAgreementDialog(
                                this@GamesLeaderBoardActivity,
                                mPokeraaziResponseBean.response.poker_url,
                                "3"
                            )
                        } else {
                            // The web view is the default screen. is_rummy_new "1" switches to the
                            // lobby, and both receive the returned URL.
                            var mRummyIntent =
                                Intent(this, RummyWebViewActivity::class.java)

                            if (mPokeraaziResponseBean.response.is_rummy_new == "1") {
                                mRummyIntent =
                                    Intent(this, RummyLobbyActivity::class.java)
                            }
                            Analytics.trackEvent("", null)
                            mRummyIntent.putExtra(
                                "rummy_web_url",
                                mPokeraaziResponseBean.response.poker_url
                            )
                            startActivity(mRummyIntent)
                        }
                    }
                } else if (mPokeraaziResponseBean != null && mPokeraaziResponseBean.status == "400") {
                    // Users flagged for the new rummy system go straight to the lobby
                    val isOnMaintenance = mPokeraaziResponseBean.response != null &&
                            mPokeraaziResponseBean.response!!.is_rummy_new != null &&
                            mPokeraaziResponseBean.response!!.is_rummy_new.equals(
                                "1",
                                ignoreCase = true
                            )
                    // The flag is compared ignoring case, so "1" in any form opens the lobby. The
                    // lobby is then started without a rummy_web_url extra.
                    if (isOnMaintenance) {
                        startActivity(Intent(this, RummyLobbyActivity::class.java))
                    } else {
                        DialogHelper().showErrorDialog(
                            this@GamesLeaderBoardActivity,
                            false, mPokeraaziResponseBean.message
                        )
                    }
                } else {
                    DialogHelper().showErrorDialog(
                        this@GamesLeaderBoardActivity,
                        false,
                        mPokeraaziResponseBean?.message ?: resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            } else if (mOption == "rummy_agreed_update") {
                // After a successful rummy agreement the lobby always opens, whatever is_rummy_new
                // was, using the URL saved in hitAgreePokerAPI. A body that cannot be parsed does
                // nothing.
                val mBaseResponseBean: BaseResponseBean? = BaseResponseBean.fromJson(response)
                if (mBaseResponseBean != null) {
                    if (mBaseResponseBean.status == "200") {
                        val mRummyIntent =
                            Intent(this@GamesLeaderBoardActivity, RummyLobbyActivity::class.java)
                        Analytics.trackEvent("", null)
                        mRummyIntent.putExtra("rummy_web_url", mRummyUrl)
                        startActivity(mRummyIntent)
                    } else DialogHelper().showErrorDialog(
                        this@GamesLeaderBoardActivity, false, mBaseResponseBean.message
                    )
                }
            }
        } else if (apiUrl == "https://admin.example/poker") {
            dismissProgressDialogInBase()
            // On success, the table opens with the bean saved from the earlier join_poker reply.
            if (mOption == "poker_agreed_update") {
                val mBaseResponseBean: BaseResponseBean? = BaseResponseBean.fromJson(response)
                if (mBaseResponseBean != null) {
                    if (mBaseResponseBean.status == "200") {
                        AppUtils.openPokerTable(
                            this@GamesLeaderBoardActivity,
                            mPokerBaaziResponseBean,
                            downloadInProgress
                        )
                    } else DialogHelper().showErrorDialog(
                        this@GamesLeaderBoardActivity, false, mBaseResponseBean.message
                    )
                }
            }
        }

    }

    /**
     * Refetches the current tab on every resume, so the list updates after the user returns from a
     * game.
     */
    override fun onResume() {
        super.onResume()
        hitLeaderBoardAPI(mTabType)
    }

    /**
     * Errors only hide the progress bar. No message is shown and the lists stay as they were.
     */
    override fun onNetworkCallError(apiUrl: String?, response: String?) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Every request on this screen, onboarding included, shows the same progress bar until
     * completion or error.
     */
    override fun onNetworkCallInitiated(apiUrl: String?) {
        binding.progressBar.visibility = View.VISIBLE
    }
}
