/*
 * Shows a list of extra games and starts one of three server flows from it: poker onboarding,
 * rummy onboarding, or an arcade onboarding request chosen by an arcade type. Every request goes
 * through ApiRequest with this activity as its listener, so all replies come back to
 * onNetworkCallCompleted. That method routes each reply by its request URL and, for poker and
 * rummy, by the pendingOption string saved just before sending. onCreate connects a
 * download-progress banner to local broadcasts before building the list, and onDestroy unregisters
 * both receivers.
 */
package com.brareno.Home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.brareno.Activities.PokerWebViewActivity
import com.brareno.Activities.RummyWebViewActivity
import com.brareno.BBArced.BBArcadeDetail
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
import com.facebook.FacebookSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.util.AppUtils
import app.ui.binding.ActivityOtherGameBinding
import app.ui.binding.ToolbarBinding
import app.home.adapter.OtherGameAdapter

/**
 * Acts as both the screen and the network listener, so the request senders, the broadcast
 * receivers and the reply handler all share the fields below.
 */
class OtherGameActivity : BaseActivity(), INetworkEvent {
    private lateinit var binding: ActivityOtherGameBinding
    private lateinit var headerToolBinding: ToolbarBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var otherGameAdapter: OtherGameAdapter
    /**
     * Replaced in onCreate by the list held by the application object, and handed to the adapter
     * there.
     */
    private var topGamesList: ArrayList<BBArcadeDetail> = ArrayList()
    /**
     * Set immediately before a poker or rummy request, and checked by the reply branches. For
     * example, a pokerAuth reply that arrives after rummy was requested finds "join_rummy" here
     * and is ignored.
     */
    private var pendingOption: String = ""
    /**
     * Passed as the URL extra to the web view activities in the "agreed_update" reply branches.
     */
    private var rummyWebUrl: String? = null
    private var pokerWebUrl: String? = null
    /**
     * Starts false and only ever changes back to false, from the download receivers. Its value is
     * passed to AppUtils.openPokerTable when a poker table opens.
     */
    private var isDownloadEnabled: Boolean = false
    /**
     * Saved when an arcade request is sent so the reply can choose a launch path: 4, 9, or any
     * other value.
     */
    private var arcadeType: Int = 0;

    /**
     * type "2" starts poker; any other value starts rummy. The profile gate runs before the
     * network check, so an incomplete profile shows its dialog even when offline. Any exception,
     * such as one from parsing the stored user JSON, is caught and printed, and the caller sees
     * nothing.
     */
    fun callOnBoardingApiForPoker(type: String) {
        try {
            val gson = Gson()
            val profileChildResponseBean = gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
            // A value of "yes" or "0" blocks the game; any other value, including null, lets the
            // flow continue.
            if (profileChildResponseBean.username_edited != null && (profileChildResponseBean.username_edited == "yes" || profileChildResponseBean.username_edited == "0")) {
                DialogHelper.showProfileIncompleteDialog(this, supportFragmentManager)
                return
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (type == "2") {
                    Analytics.trackGameSelection("Poker")
                    Analytics.trackGameJoin("Poker",null,null,null,null)
                    val pokerRequest = SplashHomeRequestBean()
                    pokerRequest.option = "join_poker"
                    /** keep this in globally**/
                    pendingOption = "join_poker"
                    pokerRequest.user_id = AppPreference.INSTANCE.userID
                    // Only the poker request carries this skip flag from the application object;
                    // the rummy request below does not set it.
                    pokerRequest.skip = (applicationContext as BrareNoApplication).getmIsPokerAPKDownloadSkip()
                    // The reply is handled by the pokerAuth branch of onNetworkCallCompleted, and
                    // only while pendingOption is still "join_poker".
                    ApiRequest("https://bbapi.brareno.com/users/pokerAuth", "post", this, this).call(pokerRequest)
                } else {
                    Analytics.trackGameSelection("Rummy")
                    Analytics.trackGameJoin("Rummy",null,null,null,null)
                    // Rummy reuses the same request bean type, with a different option and
                    // endpoint.
                    val pokerRequest = SplashHomeRequestBean()
                    pokerRequest.option = "join_rummy"
                    /** keep this in globally**/
                    pendingOption = "join_rummy"
                    pokerRequest.user_id = AppPreference.INSTANCE.userID
                    // The reply is handled by the rummy URL branch, which checks for "join_rummy".
                    ApiRequest("https://admin.brareno.com/rummy", "post", this, this).call(pokerRequest)
                }
            } else {
                DialogHelper().showNoInternetDialog(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /* HIT DAHALAPAKAD or Cyranix arcade game API  */
    fun hitDAHALAPAKADorCyraNixAPI(arcadeType : Int) {
        // The type is sent in the query string and also remembered. When offline, arcadeType keeps
        // its previous value.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Must be set before the call, because the reply reads it. A second call made before
            // the first reply arrives overwrites it, so both replies use the newer type.
            this.arcadeType = arcadeType
            val bbArcedOnboardApiRequestBean = RequestBean()
            // Sends an empty bean with a GET. Because the URL carries the query string, the reply
            // branch matches it with startsWith rather than equality.
            ApiRequest("https://bbapi.brareno.com/users/arcadeOnboard?arcade_type=$arcadeType", "get", this, this).call(bbArcedOnboardApiRequestBean)
        } else {
            val dialogHelper = DialogHelper()
            dialogHelper.showNoInternetDialog(this)
        }
    }

    /**
     * Uses findViewById, so it must run after setContentView; onCreate calls it in that order. It
     * hides the banner, starts the icon animation, and registers two receivers on the local
     * broadcast manager.
     */
    fun setUpPokerDownloadFlow() {
        val downloadingDisplay = findViewById<View>(R.id.poker_download)
        downloadingDisplay.visibility = View.GONE
        // These four actions drive the progress banner through downloadReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("DOWNLOADING")
        intentFilter.addAction("DISMISS")
        intentFilter.addAction("DOWNLOAD_DISPATCHED")
        intentFilter.addAction("DOWNLOAD_SUCCESS")

        val lottieAnimationView: LottieAnimationView = findViewById(R.id.iv_icon)
        lottieAnimationView.playAnimation()

        val progressText: TextView = findViewById(R.id.tv_progress_title)
        val progressBar: LinearProgressIndicator = findViewById(R.id.progress_loading)
        val cross: ImageView = findViewById(R.id.iv_icon_cross)

        // Kept in a field so the cross button, the success branch and onDestroy all use the same
        // manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)

        // Registered separately on actionReceiver, which reacts to LAUNCH_APP and
        // DISABLE_DOWNLOAD.
        val specificIntentFilter1 = IntentFilter("LAUNCH_APP")
        specificIntentFilter1.addAction("DISABLE_DOWNLOAD")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(actionReceiver, specificIntentFilter1)

        cross.setOnClickListener {
            // Tapping the cross cancels the shared download task and stops the install-check
            // service. It then broadcasts DISABLE_DOWNLOAD, which actionReceiver handles by
            // clearing isDownloadEnabled.
            DownloadFileActivity.downloadTask.cancel(true);
            stopService(Intent(applicationContext, BackgroundCheckAppInstall::class.java));
            localBroadcastManager!!.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
            downloadingDisplay.visibility = View.GONE
        }
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    "DOWNLOADING" -> {
                        // An intent with PROGRESS 42 shows "Downloading... 42%" and sets the bar
                        // to 42. If the extra is missing, both show 0.
                        val progress = intent.getIntExtra("PROGRESS", 0) // Default to 0 if not found
                        progressText.text = "Downloading... $progress%"
                        progressBar.progress = progress
                    }

                    "DISMISS" -> {
                        downloadingDisplay.visibility = View.GONE
                    }

                    "DOWNLOAD_DISPATCHED" -> {
                        // Shows the banner with a waiting text before the first progress update
                        // arrives.
                        progressText.text = "Wait... "
                        downloadingDisplay.visibility = View.VISIBLE
                    }

                    "LAUNCH_APP" -> {
                        isDownloadEnabled = false
                        Toast.makeText(context, "Launch App", Toast.LENGTH_SHORT).show()
                    }
                    "DOWNLOAD_SUCCESS" -> {
                        // Broadcasting DISABLE_DOWNLOAD also reaches actionReceiver, so the flag
                        // is cleared there as well as on the next line.
                        localBroadcastManager!!.sendBroadcast(Intent("DISABLE_DOWNLOAD"))
                        isDownloadEnabled = false
                        downloadingDisplay.visibility = View.GONE
                    }
                }
            }
        }

        // Registered only once the receiver object exists; onDestroy removes it.
        localBroadcastManager!!.registerReceiver(downloadReceiver as BroadcastReceiver, intentFilter)
    }

    /**
     * Stays null until setUpPokerDownloadFlow runs, which is why onDestroy unregisters it through
     * ?.let.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    private var localBroadcastManager: LocalBroadcastManager? = null

    // Define the receiver for both actions
    private val actionReceiver = object : BroadcastReceiver() {
        // LAUNCH_APP reruns the full poker onboarding with type "2", so the profile check and the
        // network check happen again.
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "LAUNCH_APP" -> {
                    Toast.makeText(applicationContext, "Launching App", Toast.LENGTH_SHORT).show()
                    callOnBoardingApiForPoker("2")
                }
                "DISABLE_DOWNLOAD" -> {
                    isDownloadEnabled = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*set contentView after toolbar*/
        binding = ActivityOtherGameBinding.inflate(layoutInflater)
        // The toolbar views are looked up inside the same inflated root, so they exist as soon as
        // the activity binding does.
        headerToolBinding = ToolbarBinding.bind(binding.root)
        setContentView(binding.root)
        setUpPokerDownloadFlow()
        // May be null if the extra is absent; it is passed straight to the adapter.
        val filePath = intent.getStringExtra("file_path")
        // onClick below treats any click as back, so only views that should navigate back may
        // register this activity as their listener.
        headerToolBinding.backButton.setOnClickListener(this)
        headerToolBinding.titleText.text = resources.getString(R.string.other_games)
        linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = linearLayoutManager
        // The application object is reached through the SDK's stored application context, cast to
        // BrareNoApplication.
        topGamesList = (FacebookSdk.getApplicationContext() as BrareNoApplication).getTopGamesList()
        otherGameAdapter = OtherGameAdapter(this, topGamesList, filePath)
        binding.recyclerView.adapter = otherGameAdapter
    }

    override fun onDestroy() {
        // Both managers come from applicationContext, so this removes the receiver registered in
        // setUpPokerDownloadFlow.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(actionReceiver)
        downloadReceiver?.let { localBroadcastManager?.unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun initViews() {}
    override fun initVariables() {}
    override fun onClick(v: View) {
        onBackPressed()
    }

    override fun onNetworkCallInitiated(url: String?) {}

    override fun
            onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.logNetwork("Network_success", "$url $response")
        dismissProgressDialogInBase()
        // Uses a prefix match because the request URL ends with the arcade_type query, for example
        // "?arcade_type=9".
        if (url!!.startsWith("https://bbapi.brareno.com/users/arcadeOnboard")) {
            val cardGameResponseBean = CardGameResponseBean.fromJson(response)
            // Arcade and poker replies signal success with a numeric code of 200, while rummy and
            // agreement replies use a status string of "200".
            if (cardGameResponseBean != null && cardGameResponseBean.code == 200) {
                if (cardGameResponseBean.response != null && cardGameResponseBean.response.arcadeResult != null) {
                   // Type 4 hands the d payload to the alternative launcher. Type 9 opens the Ludo
                   // web view when Result.url is present. Every other type, for example 7, uses
                   // the default launcher.
                   if( arcadeType == 4 )  {
                       AppUtils.launchArcadeGameAlt(cardGameResponseBean.response.arcadeResult.d, this@OtherGameActivity)
                   } else
                   if( arcadeType == 9 )  {
                       // TextUtils.isEmpty treats null and "" alike, so either one leads to the
                       // error dialog.
                       if(cardGameResponseBean.response.arcadeResult.Result != null &&  !TextUtils.isEmpty(cardGameResponseBean.response.arcadeResult.Result.url)){
                           val intent = Intent(this, LudoWebViewActivity::class.java)
                           // The Ludo web view receives its URL under the "rummy_web_url" key.
                           intent.putExtra("rummy_web_url", cardGameResponseBean.response.arcadeResult.Result.url)
                           startActivity(intent)
                       }else{
                           DialogHelper().showError(this,cardGameResponseBean.message)
                       }

                   }   else {
                       AppUtils.launchArcadeGame(cardGameResponseBean.response.arcadeResult.d, this@OtherGameActivity)
                   }

                } else {
                    DialogHelper().showError(this@OtherGameActivity, cardGameResponseBean.message)
                }
            } else {
                // Covers both an unparsable reply, where the bean is null, and a code other than
                // 200. The generic string is used when no message is available.
                DialogHelper().showError(this@OtherGameActivity, cardGameResponseBean?.message ?: resources.getString(R.string.some_thing_went_wrong))
            }
        } else if (url == "https://bbapi.brareno.com/users/pokerAuth") {
            dismissProgressDialogInBase()
            // Replies left over from a different pendingOption are ignored without showing
            // anything.
            if (pendingOption == "join_poker") {
                val pokerData = PokeraaziResponseBean.fromJson(response)
                if (pokerData != null && pokerData.code == 200) {
                        // If the response or poker_url is missing, nothing is shown.
                        if( pokerData.response != null && pokerData.response.poker_url != null) {
                            // An is_agreed value of "0" opens the agreement dialog with game "2".
                            // Any other value opens the table, passing the current download flag.
                            if (pokerData.response.is_agreed == "0") {
                                DialogHelper.showPokerAgreement(this@OtherGameActivity, pokerData.response.poker_url, "2")
                            } else {
                                AppUtils.openPokerTable(this@OtherGameActivity, pokerData, isDownloadEnabled)
                            }
                        }
                } else {
                    val dialogHelper = DialogHelper()
                    dialogHelper.showErrorDialog(this@OtherGameActivity, false, pokerData?.message ?: resources.getString(R.string.some_thing_went_wrong))
                }
            }

        } else if (url == "https://admin.brareno.com/poker") {
            dismissProgressDialogInBase()
            if (pendingOption == "poker_agreed_update") {
                val baseResponse = BaseResponseBean.fromJson(response)
                // The else belongs to the inner if. A null baseResponse does nothing, and a
                // non-200 status shows its message.
                if (baseResponse != null) if (baseResponse.status == "200") {
                    Analytics.setSessionData(null,"")
                    val intent = Intent(this@OtherGameActivity, PokerWebViewActivity::class.java)
                    intent.putExtra("poker_web_url", pokerWebUrl)
                    startActivity(intent)
                } else {
                    val dialogHelper = DialogHelper()
                    dialogHelper.showErrorDialog(this@OtherGameActivity, false, baseResponse.message)
                }
            }
        } else if (url == "https://admin.brareno.com/rummy") {
            dismissProgressDialogInBase()
            if (pendingOption == "join_rummy") {
                val pokerData = PokeraaziResponseBean.fromJson(response)
                // Status "200" with a URL either asks for agreement (game "3") or opens a rummy
                // screen.
                if (pokerData != null && pokerData.status == "200") {
                    if( pokerData.response != null && pokerData.response.poker_url != null) {
                        if (pokerData.response.is_agreed == "0") {
                            DialogHelper.showPokerAgreement(this@OtherGameActivity, pokerData.response.poker_url, "3")
                        } else {
                            var intent = Intent(this@OtherGameActivity, RummyWebViewActivity::class.java)
                            // When is_rummy_new is "1", the lobby activity replaces the web view.
                            // The URL extra is added in both cases.
                            if(pokerData.response.is_rummy_new == "1"){
                                intent = Intent(this@OtherGameActivity, RummyLobbyActivity::class.java)
                            }
                            Analytics.setSessionData("",null)
                            intent.putExtra("rummy_web_url", pokerData.response.poker_url)
                            startActivity(intent)
                        }
                    }
                } else if( pokerData != null && pokerData.status == "400" ) {
                    // A status of "400" with is_rummy_new equal to "1", compared ignoring case,
                    // still opens the lobby, without a URL extra. Any other 400 reply shows the
                    // server message.
                    if( pokerData.response != null && pokerData.response.is_rummy_new != null && pokerData.response.is_rummy_new.equals("1", true) ) {
                        startActivity(Intent(this@OtherGameActivity, RummyLobbyActivity::class.java))
                    } else {
                        val dialogHelper = DialogHelper()
                        dialogHelper.showErrorDialog(this@OtherGameActivity, false, pokerData.message)
                    }
                } else {
                    val dialogHelper = DialogHelper()
                    dialogHelper.showErrorDialog(this@OtherGameActivity, false, pokerData?.message ?: resources.getString(R.string.some_thing_went_wrong))
                }
            } else if (pendingOption == "rummy_agreed_update") {
                val baseResponse = BaseResponseBean.fromJson(response)
                // Same nesting as the poker agreement branch: a null bean is ignored, and a
                // non-200 status shows its message.
                if (baseResponse != null) if (baseResponse.status == "200") {
                    val intent = Intent(this@OtherGameActivity, RummyWebViewActivity::class.java)
                    Analytics.setSessionData("",null)
                    intent.putExtra("rummy_web_url", rummyWebUrl)
                    startActivity(intent)
                } else {
                    val dialogHelper = DialogHelper()
                    dialogHelper.showErrorDialog(this@OtherGameActivity, false, baseResponse.message)
                }
            }
        }
    }


    override fun onNetworkCallError(url: String?, response: String?) {
        // Handles errors from every endpoint alike with one generic dialog. pendingOption and
        // arcadeType keep their values for the next reply.
        dismissProgressDialogInBase()
        AppUtils.logNetwork("Network_error", "$url $response")
        val dialogHelper = DialogHelper()
        dialogHelper.showErrorDialog(this, false, resources.getString(R.string.some_thing_went_wrong))
    }

}
