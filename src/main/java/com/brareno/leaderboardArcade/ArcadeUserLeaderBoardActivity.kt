/*
 * Shows a ranked arcade leaderboard for the leaderboard id passed in the launching intent, with a
 * status banner, and opens a player's profile dialog on request. onCreate inflates the layout and
 * wires the list and click handlers, then reads the intent extras and sends the ranking GET
 * request. The ranking and profile requests both report back to this activity through
 * INetworkEvent, and each callback tells them apart by the prefix of the request URL. The ranking
 * response refills one list that the adapter already holds, and the banner's color and text depend
 * on the leaderboard details and the server timestamp.
 */
package com.brareno.leaderboardArcade

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.Others
import com.brareno.bean.responsebean.ProfileParentResponseBean
import com.brareno.bean.responsebean.ProfileResponseBean
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils
import app.ui.binding.ArcadeUserLeaderboardBinding
import app.ui.binding.HeaderToolbarBinding

class ArcadeUserLeaderBoardActivity : BaseActivity() , INetworkEvent{

    private lateinit var binding: ArcadeUserLeaderboardBinding
    private lateinit var headerToolbarBinding: HeaderToolbarBinding
    /**
     * Set from the leaderboard_id extra in initVariables and appended as the query value of the
     * ranking URL, so the initial empty string is replaced before the request goes out.
     */
    private var mLeaderboardId: String? = ""
    /**
     * Holds winning_text from the last ranking response that had leaderboard details; until one
     * arrives it stays empty, and the how-it-works sheet receives that empty value.
     */
    private var mMessageText: String? = ""
    private var mLeaderboardType: String? = ""

    private var leaderboardAdapter: ArcadeUserLeaderboardAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The adapter keeps a reference to this exact list, so responses must clear and refill it in
     * place; assigning a new list after initViews would leave the adapter showing stale rows.
     */
    private var leaderboardGameList = ArrayList<Others>()


    private fun hitLeaderBoardDetailAPI() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogHelper().showNoInternetDialog(this)
            return
        }
        val requestBean = RequestBean()
        // The response comes back through onNetworkCallCompleted or onNetworkCallError, which pick
        // the ranking branch because this URL starts with the ranking path; changing the base URL
        // means changing those prefix checks as well.
        val apiRequest = ApiRequest("https://api.arcade.example/users/arcade/leaders/ranking?leaderboard_id=" + mLeaderboardId, "get", this, this)
        apiRequest.execute(requestBean)
    }
    /* Call User detail API */
    fun hitUserProfile(user :String) {
        // CHECK NETWORK CONNECTION
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogHelper().showNoInternetDialog(this)
            return
        }
        val requestBean = RequestBean()
        // The URL puts the stored user id in the path and the requested user in the query;
        // onNetworkCallInitiated does nothing for this prefix, so no list spinner appears while
        // the profile loads.
        val profileReq = ApiRequest("https://api.arcade.example/users/profile/" + AppPreference.INSTANCE.userID +"?user="+ user, "get", this, this)
        profileReq.execute(requestBean)
    }

    override fun initVariables() {
        mLeaderboardId = intent.getStringExtra("leaderboard_id")
        mLeaderboardType = intent.getStringExtra("leaderboard_type")
        // Falls back to the literal title when the extra is absent.
        headerToolbarBinding.toolbarTitle.text = intent.getStringExtra("LEADER_BOARD_NAME") ?: "Leaderboard"
        // Runs after initViews in onCreate, so the adapter and its list already exist when the
        // response arrives.
        hitLeaderBoardDetailAPI()
    }

    override fun initViews() {
        //all on click attached

        headerToolbarBinding.llBack.setOnClickListener(this)
        headerToolbarBinding.ivWallet.setOnClickListener(this)
        headerToolbarBinding.ivHowItWork.setOnClickListener(this)
        binding.winningsText.setOnClickListener(this)

        leaderboardGameList = ArrayList()
        leaderboardAdapter = ArcadeUserLeaderboardAdapter(this, leaderboardGameList)
        linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = leaderboardAdapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun onClick(view: View) {
        when (view?.id) {
            R.id.ll_back -> finish()

            R.id.iv_wallet -> {
                val walletIntent = Intent(this, WalletActivity::class.java)
                walletIntent.putExtra("FROM_GA", "")
                startActivity(walletIntent)
            }

            // The type and message are read at tap time, so tapping before the ranking response
            // arrives passes an empty message to the sheet.
            R.id.iv_how_it_work -> {
                val bottomSheetDialog = LeaderboardStaticBottomFragment.getInstance()
                bottomSheetDialog.setData(mLeaderboardType, mMessageText)
                bottomSheetDialog.show(supportFragmentManager, "Custom Bottom Sheet")
            }

            R.id.tv_winnings_text -> {
                binding.winnerInfoToolTip.visibility = View.VISIBLE
                hideWinnerInfoToolTip()
            }
        }
    }


    /**
     * Hides the winner info tooltip after a short delay.
     */
    private fun hideWinnerInfoToolTip() {
        // Each tap posts its own hide, and earlier posts are not cancelled: tapping at 0 ms and
        // again at 1500 ms hides the tooltip at 2000 ms, only 500 ms after the second tap.
        val handler = Handler()
        handler.postDelayed({
            binding.winnerInfoToolTip.visibility = View.GONE
        }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        // The layout must be inflated before the header binding is bound from its root, and
        // initViews must run before initVariables because initVariables starts the request whose
        // response fills the adapter.
        binding = ArcadeUserLeaderboardBinding.inflate(layoutInflater)
        headerToolbarBinding = HeaderToolbarBinding.bind(binding.root)
        setContentView(binding.root)
        initViews()
        initVariables()
    }

    override fun onNetworkCallInitiated(requestUrl: String?) {
        // A null URL fails this check and takes the loading branch below.
        if (requestUrl?.startsWith("https://api.arcade.example/users/profile") == true) {
            //User Profile API
        } else {
            // Hiding both the list and the empty view while loading leaves it to the completion or
            // error callback to decide which one reappears.
            binding.progressBar.visibility = View.VISIBLE
            binding.listContainer.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
    }

    override fun onNetworkCallCompleted(requestUrl: String?, responseBody: String?) {
        binding.progressBar.visibility = View.GONE
        AppUtils.logDebug("Network_success", "$requestUrl $responseBody")
        // Progress was already hidden above for either request. A null bean or a non-200 code on
        // the ranking request shows the empty view.
        if (requestUrl?.startsWith("https://api.arcade.example/users/arcade/leaders/ranking") == true) {
            //Leaderboard ranking API
            val bean = ArcadeUserDetailsParentBean.fromJson(responseBody)
            binding.emptyView.visibility = View.VISIBLE
            if (bean != null) {
                if (bean.code == 200) {
                    // This server timestamp, not the device clock, is what getLeaderboardStatus
                    // and getTimeLeft compare against.
                    val server_timestamp = bean.server_timestamp.toLong()
                    // The countdown view is hidden first and turned back on only in the branch
                    // where getLeaderboardStatus returns 1, so it never lingers from an earlier
                    // response.
                    binding.timeLeftView.visibility = View.GONE
                    if (bean.response?.leaderboardDetails != null) {
                        binding.statusLayout.visibility = View.VISIBLE
                        mMessageText = bean.response.leaderboardDetails.winning_text
                        when {
                            // Branches are tried in order, so a status of 1 wins even when
                            // credit_assigned is also 1.
                            bean.response.leaderboardDetails!!.getLeaderboardStatus(server_timestamp) == 1 -> {
                                //Leaderboard ends in
                                binding.timeLeftView.visibility = View.VISIBLE
                                binding.statusLayout.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
                                binding.statusText.setTextColor(resources.getColor(R.color.color_red_dark_vis))
                                binding.statusText.text =
                                    ("Leaderboard ends in " + bean.response.leaderboardDetails!!.getTimeLeft(server_timestamp))
                            }
                            bean.response.leaderboardDetails!!.credit_assigned == 1 -> {
                                //Leaderboard has ended
                                if (bean.response.leaderboardDetails!!.credit_finished == 2 && bean.response.leaderboardDetails!!.leaderboard_status == 3) {
                                    binding.statusLayout.setBackgroundColor(resources.getColor(R.color.bg_range_high_dark))
                                    binding.statusText.setTextColor(resources.getColor(R.color.color_green_dark_2_vis))
                                    binding.statusText.text = "Leaderboard has ended"
                                } else {
                                    binding.statusLayout.setBackgroundColor(resources.getColor(R.color.pass_botton_bg))
                                    binding.statusText.setTextColor(resources.getColor(R.color.app_text))
                                    binding.statusText.text = "Leaderboard has ended, Prize distribution in progress"
                                }
                            }
                            else -> {
                                binding.statusLayout.setBackgroundColor(resources.getColor(R.color.pass_botton_bg))
                                binding.statusText.setTextColor(resources.getColor(R.color.app_text))
                                binding.statusText.text = "Leaderboard has ended, Prize distribution in progress"
                            }
                        }
                    } else {
                        binding.statusLayout.visibility = View.GONE
                    }

                    // Rows are rebuilt with the caller's own record first, then the ranked leaders
                    // in server order. A self record plus three leaders gives four rows with the
                    // self record at position 0, while no self record and a null or empty leader
                    // list gives zero rows and the empty view.
                    leaderboardGameList.clear()
                    if (bean.response?.selfLeaderboardRecord != null) {
                        leaderboardGameList.add(bean.response.selfLeaderboardRecord!!)
                    }
                    val size = if (bean.response?.leadersWithRank != null) bean.response.leadersWithRank.size else 0
                    if (size > 0) {
                        leaderboardGameList.addAll(bean.response!!.leadersWithRank)
                    }
                    if (leaderboardGameList.size > 0) {
                        binding.emptyView.visibility = View.GONE
                        binding.listContainer.visibility = View.VISIBLE
                        leaderboardAdapter?.notifyDataSetChanged()
                    } else {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.listContainer.visibility = View.GONE
                    }
                }
            }

        } else if (requestUrl?.startsWith("https://api.arcade.example/users/profile") == true) {
            val profileResponseBean = ProfileResponseBean.fromJson(responseBody)
            // This branch also dismisses the base class progress dialog, beyond the list spinner
            // hidden above; a 200 response without a user shows nothing.
            dismissProgressDialogInBase()
            if (profileResponseBean != null) {
                if (profileResponseBean.code == 200) {
                    val dataBean: ProfileParentResponseBean? = profileResponseBean.response
                    if ((dataBean != null) && (dataBean!!.user != null)) {
                        DialogHelper().showProfileDialog(this, dataBean!!.user!!, profileResponseBean!!.file_path.user_images)
                    }
                } else {
                    // For a non-200 code the server's own message is shown; only a body that fails
                    // to parse falls back to the generic string.
                    DialogHelper().showMessageDialog(this@ArcadeUserLeaderBoardActivity, false, profileResponseBean.message)
                }
            } else {
                DialogHelper().showMessageDialog(this@ArcadeUserLeaderBoardActivity, false, resources.getString(R.string.some_thing_went_wrong))
            }
        }
    }

    /**
     * This runs for either request; only a failed ranking request swaps the list for the empty
     * view.
     */
    override fun onNetworkCallError(requestUrl: String?, errorBody: String?) {
        //handled loader
        binding.progressBar.visibility = View.GONE
        // A null URL also counts as a ranking failure here, because null is not equal to true.
        if (requestUrl?.startsWith("https://api.arcade.example/users/profile") != true) {
            binding.emptyView.visibility = View.VISIBLE
            binding.listContainer.visibility = View.GONE
        }
    }
}
