/*
 * This screen shows a toolbar above an upcoming polls and leagues fragment, and refreshes the
 * stored profile of the current user. onCreate reads the launch extras, starts the profile
 * request, sets up the toolbar and places the fragment in the container. The getter methods expose
 * the launch extras to other code, and updateMyEventCount rewrites the My Event label. The profile
 * request reports back through the INetworkEvent callbacks. There the response is matched by URL
 * and, on code 200, its user is saved to preferences as JSON.
 */
package com.brareno.skillpool.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.bean.responsebean.ProfileResponseBean
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.ui.livepolls.UpComingPollsAndLeaguesFragmentNew
import com.brareno.skillpool.ui.newmyevent.MyEventActivityNew
import com.google.gson.Gson
import app.ui.binding.ActivityPredictorHomeBinding
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.AppPrefrences.AppPreference

class PredictorHomeActivity : AppCompatActivity(), View.OnClickListener, INetworkEvent {
    private lateinit var binding: ActivityPredictorHomeBinding
    var marketTag: MarketTagsItem? = null
    var tagName: String? = ""
    var profileUrl = ""

    /**
     * This is assigned in onCreate before any click can reach onClick, which relies on it for the
     * language toggle.
     */
    lateinit var upComingPollsAndLeaguesFragment: UpComingPollsAndLeaguesFragmentNew
    var isWarSelected: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPredictorHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor("#1D2125")
        // If the extra is missing, the default of false is used.
        isWarSelected = intent.getBooleanExtra("is_war_selected", false)
        marketTag = intent.getSerializableExtra("market_id") as MarketTagsItem?
        tagName = intent.getStringExtra("tagname")
        // The response is handled later in onNetworkCallCompleted, which recognises it by
        // profileUrl.
        hitGetProfileAPI()
        val viewArry: Array<View> = arrayOf(
            binding.toolbar.ivBack,
            binding.tvMyEvent,
            binding.toolbar.ivInfo,
            binding.toolbar.ivLanguage,
            binding.toolbar.ivWallet
        )
        // onClick below has a branch for each of these five views.
        registerOnClickListener(viewArry)
        binding.toolbar.tvTitle.text = getString(R.string.state_fantasy)
        // The language icon's selected state reflects the current Hindi setting.
        binding.toolbar.ivLanguage.isSelected = getHindiLanguageStatus()
        supportFragmentManager.beginTransaction().apply {
            // The fragment is created inside the transaction, so the lateinit field is set before
            // commit.
            upComingPollsAndLeaguesFragment = UpComingPollsAndLeaguesFragmentNew()
            replace(R.id.fragment_container, upComingPollsAndLeaguesFragment, null)
            commit()
        }
    }

    fun setStatusBarColor(colorString: String) {
        val window = this@PredictorHomeActivity.window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect.
        // Color.parseColor throws on a malformed colour string.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Update the status bar color
        window.statusBarColor = Color.parseColor(colorString)
    }

    fun getIsWarSelected(): Boolean? {
        return isWarSelected;
    }

    /**
     * JvmName is needed because the property marketTag already generates a JVM method
     * getMarketTag; Java callers see this one as marketTagValue. getIsWarSelected needs no rename,
     * since the isWarSelected property's getter is named isWarSelected.
     */
    @JvmName("marketTagValue")
    fun getMarketTag(): MarketTagsItem? {
        return marketTag
    }

    @JvmName("tagNameValue")
    fun getTagName(): String? {
        return tagName;
    }

    override fun onClick(view: View) {
        // Views are compared by equality against the binding's views; a view that matches no
        // branch does nothing.
        when (view) {
            binding.toolbar.ivWallet -> {
                Intent(this, WalletActivity::class.java).let {
                    it.putExtra("FROM_GA", "from header")
                    startActivity(it)
                }
            }
            binding.toolbar.ivLanguage -> {
                // Switching language is left to the fragment, which receives the icon view.
                upComingPollsAndLeaguesFragment?.changelanguage(binding.toolbar.ivLanguage)
            }
            binding.toolbar.ivBack -> {
                onBackPressed()
            }
            binding.tvMyEvent -> {
                startActivity(Intent(this, MyEventActivityNew::class.java))
            }
            binding.toolbar.ivInfo -> {
                Intent(this, StaticContentWebViewActivity::class.java).let {
                    it.putExtra(
                        "load_static_url",
                        23
                    )
                    startActivity(it)
                }
            }
        }
    }

    fun hitGetProfileAPI() {
        if (NetworkUtils.isNetworkAvailable(this@PredictorHomeActivity)) {
            val mRequestBean = RequestBean()
            // The URL is kept in a field so onNetworkCallCompleted can tell this response apart
            // from others.
            profileUrl = ("https://api.sportsapp.example/users/profile/"
                    + AppPreference.INSTANCE.userID + "?device_aaid=" + AppPreference.INSTANCE.deviceADID)
            val request =
                ApiRequest(profileUrl, "get", this@PredictorHomeActivity, this)
            request.execute(mRequestBean)
        } else {
            // With no network, no request is made and profileUrl keeps its previous value, which
            // is empty on first launch.
            DialogHelper().showNoInternetDialog(this@PredictorHomeActivity)
        }
    }

    override fun onNetworkCallInitiated(url: String?) {

    }

    override fun onNetworkCallCompleted(url: String?, response: String?) {
        // Responses for any other URL are ignored.
        if (url == profileUrl) { // profile api
            ProfileResponseBean.fromJson(response)?.let {
                // A code other than 200, or a missing response or user, leaves the stored profile
                // unchanged.
                if (it.code == 200) {
                    it.response?.user?.let { thisUser ->
                        storeUserProfile(thisUser)
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored, so the previously stored profile stays in place.
     */
    override fun onNetworkCallError(url: String?, error: String?) {


    }
    fun updateMyEventCount(eventCount: Int) {
        // For example, a count of 3 sets the label to the my_event string followed by " (3)". A
        // count of 0 or less leaves the current text, including any earlier count, untouched.
        if(eventCount > 0) this.binding.tvMyEvent.text = "${getString(R.string.my_event)} (${eventCount})"
    }
    // store current user info
    fun storeUserProfile(thisUser: ProfileChildResponseBean) {
        // The whole bean is serialised with Gson and overwrites thisUserInfo each time.
        val gson = Gson()
        val json = gson.toJson(thisUser)
        AppPreference.INSTANCE.thisUserInfo = json
    }
}
