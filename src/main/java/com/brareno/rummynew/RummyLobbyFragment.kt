/*
 * Shows a rummy lobby screen: it requests the stakes list for the selected game type, fills a
 * filter row and a lobby list from the response, and opens a game in a web view once the onboard
 * request succeeds. Both requests go through ApiRequest with this fragment as the INetworkEvent
 * callback, so every response arrives in onNetworkCallCompleted, which tells them apart by URL
 * prefix. The full lobby list is kept in memory and narrowed to two- or six-player tables locally,
 * so switching tabs sends no request. A tap in the filter row calls back into onItemClick, which
 * changes the game type and reloads the lobby list.
 */
package com.brareno.rummynew

import com.brareno.rummynew.OnRecyclerViewItemClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brareno.Activities.WebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.skillpool.registerOnClickListener
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import org.json.JSONObject
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.AppLogger
import app.ui.binding.RummyLobbyBinding
import kotlin.properties.Delegates

/**
 * The host must be RummyLobbyActivity, because the response handler casts activity to that type
 * and any other host throws ClassCastException there.
 */
class RummyLobbyFragment : Fragment(), INetworkEvent, View.OnClickListener,
    OnRecyclerViewItemClickListener {

    private var _binding: RummyLobbyBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it while _binding is null throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Filled once, from the first successful lobby response with a non-empty game type list;
     * onItemClick and the linked-game lookup both index into it by adapter position.
     */
    private var mGameTypeList: List<GameType>? = null
    /**
     * Sent as the arenaId query value; it starts empty and onItemClick replaces it with the tapped
     * game type's game_type.
     */
    private var mGameTypeID: String? = ""
    lateinit var mLobbyListAdapter: MyLobbyListAdapter
    lateinit var mFilterListAdapter: RummyFilterAdapter
    /**
     * Holds the unfiltered lobbies from the last accepted response, so the tab handlers can filter
     * this copy without a new request.
     */
    private var mGameLobbyLst: MutableList<Payload?> = mutableListOf()
    /**
     * Holds the URL of the latest lobby request; onNetworkCallCompleted drops any lobby response
     * whose URL differs from it.
     */
    private var mLobbyListURL = ""
    /**
     * The table size the lobby list is filtered to; 6 matches the tab that setDefaultView selects.
     */
    private var mPlayerCount = 6

    /**
     * Delegates.notNull throws IllegalStateException if this is read before its first write, which
     * setDefaultView makes in onViewCreated.
     */
    var activeTable: Boolean by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RummyLobbyBinding.inflate(layoutInflater, container, false)

        // The refresh spinner is cleared at once; request progress is shown through progressBar in
        // onNetworkCallInitiated instead.
        binding.swipeRefreshLayout.setOnRefreshListener { //hit the lobby API
                    hitRummyLobbyListAPI()
                    binding.swipeRefreshLayout.isRefreshing = false
          }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setDefaultView sets activeTable and the tab, and setRecyclerView creates the adapters
        // that the lobby response writes into, so both must run before the request is sent.
        setDefaultView()
        setRecyclerView()
        registerOnClickListener(this, binding.twoPlayerTab, binding.sixPlayerTab, binding.howToPlayButton, binding.activeTableButton)
        hitRummyLobbyListAPI()
    }

    private fun setDefaultView() { //select the default player tab at initial
        binding.sixPlayerTab.isSelected = true
        activeTable = false
    }

    private fun setRecyclerView() { // set the recycler view
        // The adapter gets the host activity and this fragment; the cast to AppCompatActivity
        // throws if the host is of another type.
        mLobbyListAdapter = MyLobbyListAdapter().apply {
            activity((this@RummyLobbyFragment.activity as AppCompatActivity),this@RummyLobbyFragment)
        }
        binding.lobbyRecyclerView.adapter = mLobbyListAdapter
        // Starts empty; replaceListData fills it from the first successful lobby response.
        mFilterListAdapter = RummyFilterAdapter(activity, ArrayList(), this, this)
        binding.filterRecyclerView.adapter = mFilterListAdapter
    }

    /**
     * Id of the selected game type, passed with every lobby list update; onItemClick sets it and
     * falls back to 0 when the list, the entry or its id is null.
     */
    var mFilterTypeId = 1
    /**
     * Makes setFragmentInstance on the host activity run only for the first lobby response that
     * matches mLobbyListURL.
     */
    var isFirstTime = true

    // Hit rummy lobby list API
    fun hitRummyLobbyListAPI(){

        if (NetworkUtils.isInternetAvailable(activity)){
            // The URL is stored before sending so the response handler can match it. For example,
            // if one filter and then another are tapped quickly, the reply to the first no longer
            // equals this field and is skipped.
            mLobbyListURL = "https://api.games.example/users/bb/getStakes?arenaId="+"${mGameTypeID}"
            val requestBean = RequestBean()
            val apiRequest = ApiRequest(mLobbyListURL,"get",this,activity)
            apiRequest.send(requestBean)
        }else{
            DialogHelper().showNoInternet(activity)
        }
    }

    // Hit rummy onboard API
    fun hitRummyPlayButtonAPI(lobbyID:String?){
        if (NetworkUtils.isInternetAvailable(activity)){
            val requestBean = RequestBean()
            // The response URL does not start with the lobby prefix, so onNetworkCallCompleted
            // routes it to the onboard branch.
            val apiRequest = ApiRequest("https://api.games.example/users/arcadeOnboard?arcade_type=8&lobbyId="+"${lobbyID}","get", this, activity)
            apiRequest.send(requestBean)
        }else{
            DialogHelper().showNoInternet(activity)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.twoPlayerTab){
            binding.sixPlayerTab.isSelected = false
            binding.twoPlayerTab.isSelected = true
            mPlayerCount = 2
            // filter also drops null entries, because a null element's numPlayers is null and
            // never equals 2.
            val newList: MutableList<Payload> = mGameLobbyLst.filter { it?.numPlayers == 2 } as MutableList<Payload>
            mLobbyListAdapter.updateLobbyList(mFilterTypeId, newList)
        }else if (v == binding.sixPlayerTab){
            binding.sixPlayerTab.isSelected = true
            binding.twoPlayerTab.isSelected = false
            mPlayerCount = 6
            val newList: MutableList<Payload> = mGameLobbyLst.filter { it?.numPlayers == 6 } as MutableList<Payload>
            mLobbyListAdapter.updateLobbyList(mFilterTypeId, newList)
        }else if (v == binding.howToPlayButton){
            // The !! throws if no language is stored. Only "hi" gives the Hindi page; every other
            // language gets the default URL.
            var rummyHowToPlay =  AppPreference.INSTANCE.language!!.let {
                if(it.contentEquals("hi")){
                "https://www.games.example/how-to-play-rummy/en/index.html".replace("en","hi")
                }else{
               "https://www.games.example/how-to-play-rummy/en/index.html"
                }
            }
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("webview_url", rummyHowToPlay)
            startActivity(intent)
        }else if(v == binding.activeTableButton){
            hitRummyPlayButtonAPI("")
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int) {
        // Both values are read from the same position, and the reload in hitRummyLobbyListAPI
        // sends them.
        mGameTypeID = mGameTypeList?.get(position)?.game_type
        mFilterTypeId = mGameTypeList?.get(position)?.id?.toInt() ?: 0
        hitRummyLobbyListAPI()
    }

    //handle the response of the API
    override fun onNetworkCallCompleted(url: String?, response: String?) {
        // The progress bar is hidden for either request before the URL is examined.
        binding.progressBar.visibility = View.GONE
        AppLogger.log("RESPONSE ====> ", ""+response)
        // Any URL other than a lobby URL is handled as the onboard response; a lobby response
        // older than the most recent lobby request is skipped.
        if (url?.startsWith("https://api.games.example/users/bb/getStakes?arenaId=") == true) {
            if (url != mLobbyListURL) return
            // This runs before the success check, so a failed first response still calls
            // setFragmentInstance.
            if(isFirstTime){
                isFirstTime = false
           (activity as RummyLobbyActivity).setFragmentInstance()
            }
            val rummyLobbyBean = fromJson(response)
            if (rummyLobbyBean != null && rummyLobbyBean.code == 200){ // success
                binding.lobbyContainer.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
                (activity as RummyLobbyActivity).displayHomeBanner(rummyLobbyBean.response.banner, rummyLobbyBean.file_path.promotion_images)
                //set filter list
                if (mGameTypeList == null || mGameTypeList!!.isEmpty()) {
                    // Reached only while mGameTypeList is null or empty; once it is set, later
                    // lobby responses leave the filter row and its selection as they are.
                    if (rummyLobbyBean.response != null) {
                        val mFilterList = rummyLobbyBean.response.gameType
                        if (mFilterList != null && mFilterList.isNotEmpty()) {
                            mGameTypeList = rummyLobbyBean.response.gameType
                            mFilterListAdapter.replaceListData(rummyLobbyBean.response.gameType)
                        } else {
                            binding.filterRecyclerView.visibility = View.VISIBLE
                        }
                    } else {
                        binding.filterRecyclerView.visibility = View.VISIBLE
                    }
                }else{
                    binding.filterRecyclerView.visibility = View.VISIBLE
                }

                //set game lobby list
                if (rummyLobbyBean.response != null) {
                    val mRummyList = rummyLobbyBean.response.lobbyDetailsData
                    if (mRummyList != null && mRummyList.isNotEmpty()){
                        // activeLobbies drives the active-table button. For example, 1 shows "1
                        // Active Table", 3 shows "3 Active Tables", and 0 hides the button and
                        // clears activeTable.
                        if (rummyLobbyBean.response.activeLobbies > 0){
                            binding.activeTableButton.visibility = View.VISIBLE
                            activeTable = true
                            if (rummyLobbyBean.response.activeLobbies == 1){
                                binding.activeTableText.text = rummyLobbyBean.response.activeLobbies.toString()+" Active Table"
                            }else{
                                binding.activeTableText.text = rummyLobbyBean.response.activeLobbies.toString()+" Active Tables"
                            }
                        }else{
                            activeTable = false
                            binding.activeTableButton.visibility = View.GONE
                        }
                        // The list is replaced, not appended, so the tabs filter only the latest
                        // response. For example, with mPlayerCount 2 and lobbies of sizes 2, 6 and
                        // 2, the adapter gets the two 2-player entries.
                        mGameLobbyLst.clear()
                        mGameLobbyLst.addAll(mRummyList as MutableList<Payload?>)
                        val newList: MutableList<Payload> = mGameLobbyLst.filter { it?.numPlayers == mPlayerCount} as MutableList<Payload>
                        mLobbyListAdapter.updateLobbyList(mFilterTypeId, newList)
                    }else{
                        binding.noDataView.visibility = View.VISIBLE
                    }
                } else{
                    binding.noDataView.visibility = View.VISIBLE
                }

                // The flag is cleared before the simulated click below, so the lobby response that
                // the click triggers does not run this block again.
                if (AppPreference.INSTANCE.isFromBranch()) {
                    AppPreference.INSTANCE.setisFromBranch(false)
                    val arcadeGameName = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.arcade_game_screen_name.toString())
                    val mGameID = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.id.toString())
                    // select the filter matching the linked game id
                    when (arcadeGameName) {
                        "RUMMY_LOBBY", "RUMMY_POINTS_LOBBY" -> {
                            // The 0 fallback applies when no game type id matches or the game
                            // type list is null.
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            // Setting selectedPosition and then calling the adapter's click
                            // listener reproduces a tap on that row.
                            // findViewHolderForAdapterPosition returns null when the row is not
                            // laid out, so itemView may be null.
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                        "RUMMY_51POOL_LOBBY" -> {
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                        "RUMMY_DEALS_LOBBY" -> {
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                        "RUMMY_101POOL_LOBBY" -> {
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                        "RUMMY_201POOL_LOBBY" -> {
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                        else -> {
                            val pos = mGameTypeList?.indexOfFirst { it?.id == mGameID }?.takeIf { it >= 0 } ?: 0
                            mFilterListAdapter.selectedPosition = pos
                            mFilterListAdapter.onRecyclerViewItemClickListener.onItemClick(mFilterListAdapter, binding.filterRecyclerView.findViewHolderForAdapterPosition(pos)?.itemView, pos)
                        }
                    }
                    // The stored link keys are emptied so that a later lobby response does not
                    // select this game type again.
                    AppPreference.INSTANCE.setStringValueNew(AppPreference.SharedPreferencesKeys.arcade_game_name.toString(), "");
                    AppPreference.INSTANCE.setStringValueNew(AppPreference.SharedPreferencesKeys.arcade_game_screen_name.toString(), "");
                    AppPreference.INSTANCE.setStringValueNew(AppPreference.SharedPreferencesKeys.id.toString(), "");
                }
            }else{
                binding.noDataView.visibility = View.VISIBLE
                binding.lobbyContainer.visibility = View.GONE
                // rummyLobbyBean is null here when parsing failed, and then the message passed is
                // null.
                DialogHelper().showMessage(activity, false, rummyLobbyBean?.message)
            }
        }else{
            val rummyPlayResponse = fromJsonPlayData(response);
            if (rummyPlayResponse != null && rummyPlayResponse.code == 200){
                try {
                    var rummyUrl: String? = null
                    // The session token is put in a JSON object of the form {"sessionToken":
                    // value}, which is Base64-encoded and appended to baseUrl as the info query
                    // parameter.
                    val jsonObj = JSONObject()
                    jsonObj.put("sessionToken", rummyPlayResponse.response.arcadeResult.d)
                    rummyUrl = rummyPlayResponse.response.arcadeResult?.baseUrl
                    try {
                        val newContent = jsonObj.toString()
                        val data = newContent.toByteArray()
                        // On API 26+ the java.util encoder writes one unbroken line;
                        // android.util.Base64.NO_WRAP does the same on older devices.
                        val base64 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            java.util.Base64.getEncoder().encodeToString(data)
                        } else {
                            android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
                        }
                       rummyUrl += "?info=" +base64
                        // Only the part before ?info= is logged, which keeps the encoded session
                        // data out of the log.
                        AppLogger.log("RUMMY URL ", ""+rummyUrl?.substringBefore("?info="))
                    } catch (e: Exception) {
                        // An encoding failure is only printed; the activity below still starts,
                        // with the URL as it was before the append.
                        e.printStackTrace()
                    }
                    val intent = Intent(activity, RummyWebViewActivityNew::class.java)
                    intent.putExtra("rummy_web_url", rummyUrl)
                    activity?.startActivity(intent)
                }catch (e:Exception){
                    // Any exception from reading the response fields or starting the activity ends
                    // here with a generic message.
                    DialogHelper().showMessage(activity, false, getString(R.string.some_thing_went_wrong))
                }
            }else if(rummyPlayResponse != null && rummyPlayResponse.code == 499){
                // Code 499 clears activeTable and hides the active-table button, then shows the
                // server's message.
                activeTable = false
                binding.activeTableButton.visibility = View.GONE
                DialogHelper().showMessage(activity, false, rummyPlayResponse.message)
            }else{
                DialogHelper().showMessage(activity, false, rummyPlayResponse?.message)
            }
        }
    }

    override fun onNetworkCallInitiated(url: String?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onNetworkCallError(url: String?, error: String?) {
        binding.progressBar.visibility = View.GONE
        // Errors from either request end the same way, with the generic message; the failing URL
        // is not checked.
        DialogHelper().showMessage(activity, false, resources.getString(R.string.some_thing_went_wrong))

    }
companion object{
    @JvmStatic
    fun newInstance(): RummyLobbyFragment {
        return RummyLobbyFragment()
    }
}
}
