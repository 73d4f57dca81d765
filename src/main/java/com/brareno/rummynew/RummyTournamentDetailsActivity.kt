/*
 * Shows one rummy tournament's details and lets the user join it, leave it or play it, using the
 * tournament id and flags from the launching intent. onResume and pull-to-refresh call
 * hitRummyTournamentDetailsAPI. Every request reports back to onNetworkCallCompleted, which tells
 * the replies apart by comparing the reply URL with the addresses saved in the URL fields, and
 * treats any other URL as the play reply. The details reply fills the header, the three tab
 * fragments and the action button, whose tag holds a code that onClick later reads to choose
 * unjoin, join, play or finish. The entry fee saved from that reply is checked against the stored
 * user balance before a join request is sent, and a successful join or unjoin finishes the screen
 * with RESULT_OK.
 */
package com.brareno.rummynew

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.skillpool.registerOnClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.RummyTournamentDetailsBinding
import app.dialog.DialogHelper
import java.util.Base64
import app.network.ApiRequest
import app.network.NetworkUtils
import org.json.JSONObject
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.AppLogger
import app.util.AppUtils

/**
 * The activity is its own network callback and tab listener, so every request result and tab
 * change on this screen arrives in the methods below.
 */
class RummyTournamentDetailsActivity : BaseActivity(), INetworkEvent, TabLayout.OnTabSelectedListener {

    lateinit var tabsLayout: TabLayout
    private lateinit var binding: RummyTournamentDetailsBinding
    /**
     * Read from the "tab_name" extra with default 1; in the code shown it is only stored.
     */
    var mTabSelected = 1
    /**
     * Set by the pull-to-refresh listener and cleared by the next onNetworkCallInitiated, so only
     * that one request runs without the progress bar.
     */
    var isRefeshCalled = false
    /**
     * Tournament id from the "tournamentid" extra, 0 if missing; it is sent with every request.
     */
    private var tid = 0
    /**
     * Each URL field starts empty and is filled by its hit method just before the request is sent,
     * so onNetworkCallCompleted can match the reply; a reply whose URL matches none of them is
     * parsed as play data.
     */
    private var mTDeatilsURl = ""
    private var mJoinURl = ""
    private var mUnJoinURl = ""
    /**
     * From the "tournament_cdr" extra; it is only consulted for status 7, to choose between an
     * unjoin button and a hidden button.
     */
    private var cdr = false
    lateinit var viewPager: ViewPager2

    /**
     * Becomes true after the first reply that carries tournament data; after that, a failed or
     * empty refresh leaves the existing content visible instead of hiding it.
     */
    private var isDataAlreadyLoaded = false
    /**
     * Set to ef divided by 100, e.g. ef 5000 gives 50.0, and compared against the summed balance
     * when the join button is tapped.
     */
    private var mEntreeFeesAmount = 0f

    /**
     * binding must be inflated before initViews and initVariables because both read views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RummyTournamentDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initViews()
        initVariables()
    }

    /**
     * Titles the three tabs by pager position; attach must run after the pager has its adapter,
     * which initVariables sets just before calling this, otherwise the mediator throws.
     */
    private fun tablayouInitialization(pager: ViewPager2) {

        //Initializing the tablayout
        TabLayoutMediator(tabsLayout, pager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    when (position) {
                        0 -> tab.setText(getString(R.string.structure))
                        1 -> tab.setText(getString(R.string.prizes))
                        2 -> tab.setText(getString(R.string.ranking))
                    }
                }).attach()
    }

    /**
     * Every reply hides the progress bar first and is then routed by URL, compared
     * case-insensitively, against the details, join and unjoin addresses; anything else is handled
     * as the play reply.
     */
    override fun onNetworkCallCompleted(url: String?, response: String?) {
        binding.progressBar.visibility = View.GONE
        AppUtils.logNetwork("Network_success", "$url $response")
        if (url.equals(mTDeatilsURl, ignoreCase = true)) {
            // The status label is made visible as soon as a details reply arrives, even if parsing
            // then fails.
            binding.statusText.visibility = View.VISIBLE
            //Received response from tournament details api

            val responseBean = fromJsonTournamentDetails(response)
            if (responseBean != null && responseBean.code == 200) {
                //Success response

                binding.contentLayout.visibility = View.VISIBLE

                // The tab fragments are looked up through the tags of the first three entries in
                // the fragment manager's list, so that list must hold at least three fragments in
                // structure, prizes, ranking order; the offscreen limit of 3 set in initVariables
                // keeps all three pages created.
                val strucFrag = supportFragmentManager.findFragmentByTag(supportFragmentManager.fragments[0].tag) as StructureRummyTournamentFragment?
                val prizeFrag = supportFragmentManager.findFragmentByTag(supportFragmentManager.fragments[1].tag) as PrizeRummyTournamentFragment?
                val playerFrag = supportFragmentManager.findFragmentByTag(supportFragmentManager.fragments[2].tag) as PlayersRummyTournamentFragment?

                val mTournamentBean = responseBean.response?.td
                // A successful reply without tournament data hides the content only if nothing has
                // been loaded yet.
                if (mTournamentBean != null) {
                    isDataAlreadyLoaded = true
                    binding.contentLayout.visibility = View.VISIBLE
                    //There is tournament data
                    //Update UI here

                    //Setting up rs
                    binding.rsText.text = if (mTournamentBean.rs == 0L) "" else mTournamentBean.rs.formatStartTime(true)

                    //Setting up re
                    binding.reText.text = if (mTournamentBean.re == 0L) "" else mTournamentBean.re.formatStartTime(true)

                    //Setting up tst
                    binding.tstText.text = if (mTournamentBean.tst == 0L) "" else mTournamentBean.tst.formatStartTime(true)

                    //Setting up te
                    binding.teText.text = if (mTournamentBean.te == 0L) "" else mTournamentBean.te.formatStartTime(true)

                    // Fee and prize are shown after the rupee sign, divided by 100, e.g. ef 5000
                    // shows ₹50; the same quotient is kept for the balance check in onClick.
                    mEntreeFeesAmount = (mTournamentBean.ef / 100).toFloat()
                    binding.entryFeeText.text = "\u20B9" + mTournamentBean.ef / 100
                    binding.prizeText.text = "\u20B9" + mTournamentBean.prz / 100
                    // Seats read as joi over ts, e.g. 12/50.
                    binding.seatsText.text = mTournamentBean.joi.toString() + "/" + mTournamentBean.ts
                    binding.nameText.text = mTournamentBean.nm

                    // Action button and status label depend on the tournament status code
                    when (mTournamentBean.st) {
                        // Each status sets the button text, colour and a tag code that onClick
                        // reads: 0 and 1 close the screen as canceled, 2 unjoins, 3 joins and 10
                        // plays.
                        4 -> {
                            binding.actionButton.visibility = View.VISIBLE

                            binding.actionButton.text = getString(R.string.view_upcoming_rt)
                            binding.actionButton.tag = 0
                            binding.actionButton.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.button_color_vis2)

                            binding.statusText.text = getString(R.string.canceled)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.red_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.red_100)
                        }

                        6 -> {
                            binding.actionButton.visibility = View.VISIBLE

                            binding.actionButton.text = getString(R.string.view_upcoming_rt)
                            binding.actionButton.tag = 1
                            binding.actionButton.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.button_color_vis2)

                            binding.statusText.text = getString(R.string.completed)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.blue_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.blue_100)
                        }

                        7 -> {
                            if (cdr) {
                                binding.actionButton.visibility = View.VISIBLE

                                binding.actionButton.text = getString(R.string.unjoin)
                                binding.actionButton.tag = 2
                                binding.actionButton.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.red_800)

                                binding.statusText.text = getString(R.string.joined)
                                binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.green_1000))
                                binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_100)

                            } else {
                                // Without cdr the button is hidden, so no tag is written in this
                                // branch.
                                binding.actionButton.visibility = View.GONE

                                binding.actionButton.text = getString(R.string.joined)

                                binding.statusText.text = getString(R.string.joined)
                                binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.orange_800))
                                binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.orange_100)
                            }
                        }

                        // Statuses 3 and 9 share the ongoing label and hide the button; status 10
                        // shows the same label but offers play.
                        3, 9 -> {

                            binding.actionButton.visibility = View.GONE

                            binding.statusText.text = getString(R.string.ongoing)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.green_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_100)

                        }
                        8 -> {
                            binding.actionButton.visibility = View.GONE

                            binding.statusText.text = getString(R.string.eliminate_rt)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.green_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_100)

                        }

                        10 -> {
                            binding.actionButton.visibility = View.VISIBLE

                            binding.actionButton.text = getString(R.string.play)
                            binding.actionButton.tag = 10
                            binding.actionButton.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_800)

                            binding.statusText.text = getString(R.string.ongoing)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.green_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_100)
                        }

                        else -> {
                            // Any status not listed above is treated as open for joining, with tag
                            // 3.
                            binding.actionButton.visibility = View.VISIBLE

                            binding.actionButton.text = getString(R.string.join)
                            binding.actionButton.tag = 3
                            binding.actionButton.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.green_800)

                            binding.statusText.text = getString(R.string.not_joined)
                            binding.statusText.setTextColor(binding.statusText.resources.getColor(R.color.red_1000))
                            binding.statusText.backgroundTintList = ColorCompat.getColorStateList(applicationContext, R.color.red_100)
                        }
                    }

                    //Updating structure tab after getting all the required result
                    if (strucFrag != null) {
                        // Each fragment receives its own part of the same reply; a fragment that
                        // was not found is skipped, so the other tabs still update.
                        strucFrag.setData(mTournamentBean.str)
                    }

                    //Updating Prize tab after getting all the required result
                    if (prizeFrag != null) {
                        prizeFrag.setData(mTournamentBean.przs)
                    }

                    //Updating Ranking tab after getting all the required result
                    if (playerFrag != null) {
                        playerFrag.setData(mTournamentBean.ldb)
                    }
                } else if (!isDataAlreadyLoaded) {
                    // Hidden only before the first successful load; later empty replies keep the
                    // old data on screen.
                    binding.contentLayout.visibility = View.GONE
                }


            } else {
                if (!isDataAlreadyLoaded) {
                    binding.contentLayout.visibility = View.GONE
                }
                // responseBean is null when parsing fails, and in that case a null message is
                // passed to the dialog.
                DialogHelper().showMessage(this, false, responseBean?.message)
            }
        } else if (url.equals(mJoinURl, ignoreCase = true)) {
            //Received response from Join Request api

            val responseBean = fromJsonTournamentEnroll(response)
            if (responseBean != null && responseBean.code == 200) {
                //Success response

                DialogHelper().showMessage(this, false, responseBean.message)
                // RESULT_OK and finish return control to the launching screen right after the
                // message is shown; the unjoin branch below does the same.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                DialogHelper().showMessage(this, false, responseBean?.message)
            }
        } else if (url.equals(mUnJoinURl, ignoreCase = true)) {
            //Received response from Unjoin Request api

            val responseBean = fromJsonTournamentEnroll(response)
            if (responseBean != null && responseBean.code == 200) {
                //Success response

                DialogHelper().showMessage(this, false, responseBean.message)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                DialogHelper().showMessage(this, false, responseBean?.message)
            }
        } else {
            //Received response from Play API
            val responseBean = fromJsonPlayData(response)
            // Any URL not matched above lands here, so the play reply is recognised by elimination
            // rather than by a stored address.
            if (responseBean != null && responseBean.code == 200) {
                try {
                    // The session token goes into a small JSON object, e.g.
                    // {"sessionToken":"abc"}, whose UTF-8 bytes are Base64-encoded and appended as
                    // the info query parameter.
                    val urlParams = JSONObject()
                    urlParams.put("sessionToken", responseBean.response.arcadeResult.d)
                    val info = urlParams.toString()
                    var baseUrl = responseBean.response.arcadeResult?.baseUrl
                    Log.e("PLAY URL==> ", "" + baseUrl)
                    try {
                        // java.util.Base64 exists only from API 26; older devices use
                        // android.util.Base64 with NO_WRAP, so both paths produce single-line
                        // output.
                        baseUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            baseUrl + "?info=" + Base64.getEncoder().encodeToString(info.toByteArray(Charsets.UTF_8))
                        } else {
                            baseUrl + "?info=" + android.util.Base64.encodeToString(info.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
                        }
                        AppLogger.log("RUMMY URL ", "" + baseUrl)
                    } catch (e1: Exception) {
                        // If encoding fails, baseUrl keeps its plain value without info, and the
                        // web screen still opens with it.
                        e1.printStackTrace()
                    }


                    //Start Rummy Activity
                    val intent = Intent(this@RummyTournamentDetailsActivity, RummyWebViewActivityNew::class.java)
                    intent.putExtra("rummy_web_url", baseUrl)
                    startActivity(intent)
                } catch (e: Exception) {
                    // The outer catch turns any failure while building the URL or starting the
                    // activity, such as a missing part of the response, into a generic error
                    // dialog.
                    DialogHelper().showMessage(this, false, getString(R.string.some_thing_went_wrong))
                }
            } else {
                DialogHelper().showMessage(this, false, responseBean?.message)
            }
        }
    }

    /**
     * Errors only stop the spinner; no message is shown and the content stays as it was.
     */
    override fun onNetworkCallError(url: String?, response: String?) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The flag is cleared at the start of every call, so the suppression covers only the request
     * that follows a swipe.
     */
    override fun onNetworkCallInitiated(url: String?) {
        if (!isRefeshCalled)
            binding.progressBar.visibility = View.VISIBLE
        isRefeshCalled = false
    }

    override fun onClick(view: View) {
        // Back and close both return RESULT_OK.
        if (view == binding.backButton) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (view == binding.closeButton) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (view == binding.howToPlayButton) {
            val intent = Intent(this, WebViewActivity::class.java)
            // The language code "hi" opens the Hindi help page; every other setting gets the
            // English one.
            if (AppPreference.INSTANCE.language == "hi") {
                intent.putExtra("webview_url", "https://www.gameapp.example/how-to-play-rummy/hi/")
            } else {
                intent.putExtra("webview_url", "https://www.gameapp.example/how-to-play-rummy/en/")
            }
            startActivity(intent)
        } else if (view == binding.actionButton) {
            //Check which tag button has: 0/1 view upcoming, 2 unjoin, 3 join, 10 play
            when (binding.actionButton.tag) {
                // Tags 0 and 1 return RESULT_CANCELED, unlike back and close; a tag that was never
                // set (null) falls to the else branch and returns RESULT_OK.
                0, 1 -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                2 -> hitRummyUnJoinApi()
                3 -> {
                    val mThisUser = ThisUser.fromJson(AppPreference.INSTANCE.thisUserInfo)
                    // The balance is the sum of four stored string amounts, each null counted as
                    // 0, e.g. 10 + 5 + 0 + 0 = 15, so a fee of 25 opens the add-money sheet; a
                    // non-numeric amount makes toFloat throw.
                    val totalCash = (mThisUser.unused_amount ?: "0").toFloat() + (mThisUser.credits ?: "0").toFloat() + (mThisUser.card_credits ?: "0").toFloat() + (mThisUser.card_unused ?: "0").toFloat()
                    if (mEntreeFeesAmount > totalCash) {
                        // Not enough balance, offer to add money
                        val bottomSheetDialogFragment = BottomSheetAddMoney.newInstance(mThisUser.total_cash ?: "0", "rummy")
                        bottomSheetDialogFragment.show(supportFragmentManager, "Custom Bottom Sheet")
                        bottomSheetDialogFragment.isCancelable = true
                    } else {
                        hitRummyJoinApi()
                    }
                }
                10 -> hitRummyTournamentPlayButtonAPI()
                else -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The URL field is assigned before execute so the reply can be matched; when offline, the
     * no-internet dialog is shown and neither the request nor the URL update happens.
     */
    fun hitRummyTournamentDetailsAPI() {
        if (NetworkUtils.isOnline(this)) {
            val api = RequestBean()
            mTDeatilsURl = "https://api.gameapp.example/users/getRummyTournamentDetails?tid=" + tid
            val apiRequest = ApiRequest(mTDeatilsURl, "get", this, this)
            apiRequest.execute(api)
        } else {
            DialogHelper().showNoInternet(this)
        }
    }

    fun hitRummyJoinApi() {
        if (NetworkUtils.isOnline(this)) {
            val api = RequestBean()
            api.tid = tid
            mJoinURl = "https://api.gameapp.example/users/enrollInRummyTournament"
            // mJoinURl holds the same address as the request, which is what routes the reply to
            // the join branch.
            val apiRequest = ApiRequest("https://api.gameapp.example/users/enrollInRummyTournament", "post", this, this)
            apiRequest.execute(api)
        } else {
            DialogHelper().showNoInternet(this)
        }
    }

    fun hitRummyUnJoinApi() {
        if (NetworkUtils.isOnline(this)) {
            val api = RequestBean()
            api.tid = tid
            mUnJoinURl = "https://api.gameapp.example/users/disenrollInRummyTournament"
            val apiRequest = ApiRequest(mUnJoinURl, "post", this, this)
            apiRequest.execute(api)
        } else {
            DialogHelper().showNoInternet(this)
        }
    }

    fun hitRummyTournamentPlayButtonAPI() {
        if (NetworkUtils.isOnline(this)) {
            val api = RequestBean()
            // No URL field is stored for play; its reply reaches the final else branch of
            // onNetworkCallCompleted.
            val url = "https://api.gameapp.example/users/arcadeOnboard?arcade_type=8&lobbyId=deal_S13-0_entr&tId=" + tid
            val apiRequest = ApiRequest(url, "get", this, this)
            apiRequest.execute(api)
        } else {
            DialogHelper().showNoInternet(this)
        }
    }

    override fun initViews() {
        val views = arrayOf<View>(binding.backButton,
                binding.closeButton,
                binding.howToPlayButton,
                binding.actionButton)
        // All four views share this activity's onClick.
        registerOnClickListener(this, views)

        // Pull to refresh reloads the tournament details
        binding.swipeRefresh.setOnRefreshListener {
            isRefeshCalled = true
            hitRummyTournamentDetailsAPI()
            // The refresh spinner stops right away; the progress bar for this request stays hidden
            // through isRefeshCalled.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun initVariables() {
        // Missing extras fall back to tid 0, tab 1 and cdr false.
        tid = intent.getIntExtra("tournamentid", 0)
        mTabSelected = intent.getIntExtra("tab_name", 1)
        cdr = intent.getBooleanExtra("tournament_cdr", false)

        //initialize the screen items
        tabsLayout = binding.tabs


        //Initializing the view pager
        val sectionsPagerAdapter = RummyTournamentSectionsPagerAdapter(this, supportFragmentManager)
        viewPager = binding.viewPager
        viewPager.adapter = sectionsPagerAdapter
        // A limit of 3 keeps all three pages alive, which the fragment lookup in the details reply
        // depends on.
        viewPager.offscreenPageLimit = 3


        //Initializing the tablayout
        tablayouInitialization(viewPager)
        // Header visibility is driven only by this listener.
        tabsLayout.setOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 shows the structure header, 1 the prizes header and any other position the
        // ranking header; a null tab throws.
        when (tab!!.position) {
            0 -> {
                binding.structureHeader.visibility = View.VISIBLE
                binding.prizesHeader.visibility = View.GONE
                binding.rankingHeader.visibility = View.GONE
            }
            1 -> {
                binding.structureHeader.visibility = View.GONE
                binding.prizesHeader.visibility = View.VISIBLE
                binding.rankingHeader.visibility = View.GONE
            }
            else -> {
                binding.structureHeader.visibility = View.GONE
                binding.prizesHeader.visibility = View.GONE
                binding.rankingHeader.visibility = View.VISIBLE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate, so details
        // reload after coming back from play or the help page.
        hitRummyTournamentDetailsAPI()
    }
}
