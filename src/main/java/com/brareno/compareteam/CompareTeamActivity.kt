/*
 * Shows a side-by-side comparison of the user's fantasy team and an opponent's team for one match
 * and league. onCreate inflates the layout, wires click listeners, then reads the match, league,
 * fantasy type and both team summaries from the launching Intent and posts a compare request. The
 * network callbacks toggle the progress bar; on a 200 response the pending team copies become the
 * displayed teams and setDataInView fills the header plus three optional sections: different
 * players, common players, and common players with different captaincy roles. Each section totals
 * player scores picked by role and fantasy type.
 */
package com.brareno.compareteam

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.PointSystemActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.Self
import com.brareno.skillpool.spannableCompareTeam
import app.ui.binding.ActivityCompareTeamBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.formatDecimal
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils

/**
 * Acts as its own click listener and as the INetworkEvent callback target for the single compare
 * request it issues.
 */
class CompareTeamActivity: BaseActivity(), INetworkEvent {
    private var binding: ActivityCompareTeamBinding? = null
    /**
     * Match, league and fantasy type are filled from Intent extras in initVariables, defaulting to
     * 0 when an extra is absent.
     */
    private var mMatchKey:Int? = 0
    private var mLeagueID:Int? = 0
    private var mFatasyType:Int? = 0
    /**
     * The team currently shown in the header; replaced by the pending copy only after a successful
     * response.
     */
    var mOpponentTeamDetail: Self? = null
    var mSelfTeamDetail: Self? = null
    /**
     * Pending team used to build the request; promoted to mSelfTeamDetail in
     * onNetworkCallCompleted so the header never mixes old data with a new response.
     */
    private var mSelfTeamDetailCopy: Self? = null
    private var mOpponentTeamDetailCopy: Self? = null
    /**
     * Last parsed response, read by setDataInView for the three comparison sections.
     */
    var compareTeamBean:CompareTeamParentBean? = null

    /**
     * Binding must be set before initVariables, because the request it starts reports back through
     * callbacks that use binding for the progress bar and content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompareTeamBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        AppUtils.applyLanguage(this, AppPreference.INSTANCE.getLanguage())
        initViews()
        initVariables()
    }

    /**
     * Back and point-system clicks navigate away; the two team header clicks open a team-selection
     * bottom sheet.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_back -> {
                onBackPressed()
            }

            R.id.tv_point_system -> {
                val intent = Intent(this, PointSystemActivity::class.java)
                startActivity(intent)
            }

            R.id.ll_self_team_layout -> {
                // The self team is passed with tag "1" and the opponent team with tag "2".
                val bottomSheetSelectTeam = BottomSheetSelectTeam.getInstance(mSelfTeamDetail,"1")
                bottomSheetSelectTeam.onClicked = { }
                bottomSheetSelectTeam.show(supportFragmentManager,null)
            }

            R.id.ll_opponent_team_layout -> {
                val bottomSheetSelectTeam = BottomSheetSelectTeam.getInstance(mOpponentTeamDetail,"2")
                bottomSheetSelectTeam.onClicked = { }
                bottomSheetSelectTeam.show(supportFragmentManager,null)
            }
        }
    }

    /**
     * Fills the header and the three sections from mSelfTeamDetail, mOpponentTeamDetail and
     * compareTeamBean. Both teams' total_points must be non-null numeric strings, since the !! and
     * toFloat calls below throw otherwise.
     */
    private fun setDataInView() {
        binding?.selfName?.text = mSelfTeamDetail?.user_name
        binding?.opponentName?.text = mOpponentTeamDetail?.user_name
        binding?.selfTeamNumber?.text = "Team ${mSelfTeamDetail?.team_number}"
        binding?.opponentTeamNumber?.text = "Team ${mOpponentTeamDetail?.team_number}"
        binding?.selfRank?.text = "#"+mSelfTeamDetail?.team_rank
        binding?.opponentRank?.text = "#"+mOpponentTeamDetail?.team_rank
        binding?.selfPoints?.text = mSelfTeamDetail?.total_points
        binding?.opponentPoints?.text = mOpponentTeamDetail?.total_points
        // The higher total is coloured green; on a tie the else branch runs, so with 120.5 against
        // 120.5 the opponent's points turn green.
        if (mSelfTeamDetail?.total_points!!.toFloat() > mOpponentTeamDetail?.total_points!!.toFloat()) {
            binding?.selfPoints?.setTextColor(this.resources.getColor(R.color.color_green_dark_2_vis))
            binding?.opponentPoints?.setTextColor(this.resources.getColor(R.color.color_text_dark_vis))
        } else {
            binding?.selfPoints?.setTextColor(this.resources.getColor(R.color.color_text_dark_vis))
            binding?.opponentPoints?.setTextColor(this.resources.getColor(R.color.color_green_dark_2_vis))
        }

        // Example: self 150 and opponent 132.5 give 17.5, shown as the self user leading by
        // formatDecimal(17.5). A negative difference is negated so the opponent's lead is shown as
        // a positive amount.
        val difference  = mSelfTeamDetail?.total_points!!.toFloat() - mOpponentTeamDetail?.total_points!!.toFloat()
        if (difference > 0){
            binding?.leadingText?.text = "${mSelfTeamDetail?.user_name} is leading with ${formatDecimal(difference)} points"
        } else if (difference == 0f){
            binding?.leadingText?.text = "Both are equal in point"
        } else {
            binding?.leadingText?.text = "${mOpponentTeamDetail?.user_name} is leading with ${formatDecimal(-1 * difference)} points"
        }



        // The section appears only when both sides have at least one different player; a null list
        // counts as size 0 through the elvis operator, which binds tighter than the comparison.
        if (compareTeamBean?.response?.different_playes != null && compareTeamBean?.response?.different_playes?.selfPlayes?.size ?: 0 > 0 && (compareTeamBean?.response?.different_playes?.opponentPlayer?.size ?: 0) > 0) {
            // Sums the opponent's different players using the same score-selection rule as the
            // self side below.
            var opponnet = 0f
            compareTeamBean?.response?.different_playes?.opponentPlayer?.forEach { oppponentPlayer ->
                opponnet += if (mFatasyType.toString() == "1"){
                    if (oppponentPlayer?.players_role == "captain"){
                        (oppponentPlayer?.captain_score ?: "0").toFloat()
                    }else if (oppponentPlayer?.players_role == "vice_captain"){
                        (oppponentPlayer?.vice_captain_score ?: "0").toFloat()
                    }else {
                        (oppponentPlayer?.player_score ?: "0").toFloat()
                    }
                } else if (mFatasyType.toString() == "2"){
                    // Type 2 picks batting scores. For example, a captain with
                    // captain_score_batting "40" adds 40, while a player whose role is neither
                    // captain nor vice_captain adds player_score_batting.
                    if (oppponentPlayer?.players_role == "captain"){
                        (oppponentPlayer?.captain_score_batting ?: "0").toFloat()
                    }else if (oppponentPlayer?.players_role == "vice_captain"){
                        (oppponentPlayer?.vice_captain_score_batting ?: "0").toFloat()
                    }else {
                        (oppponentPlayer?.player_score_batting ?: "0").toFloat()
                    }

                } else if (mFatasyType.toString() == "3"){
                    if (oppponentPlayer?.players_role == "captain"){
                        (oppponentPlayer?.captain_score_bowling ?: "0").toFloat()
                    }else if (oppponentPlayer?.players_role == "vice_captain"){
                        (oppponentPlayer?.vice_captain_score_bowling ?: "0").toFloat()
                    }else {
                        (oppponentPlayer?.player_score_bowling ?: "0").toFloat()
                    }
                } else 0f
            }
            // Self total for the different players, built with the same role and fantasy-type rule
            // as the opponent loop.
            var your = 0f
            compareTeamBean?.response?.different_playes?.selfPlayes?.forEach { selfplayer ->
                your += if (mFatasyType.toString() == "1"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "2"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score_batting ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score_batting ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score_batting ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "3"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score_bowling ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score_bowling ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score_bowling ?: "0").toFloat()
                    }
                }else 0f
            }

            // Example: your 85 and opponent 60 give 25, so XX in the leading message becomes
            // your_player and 25 points is passed with flag 1. At -25 it becomes your_opponent,
            // with the negated 25 and flag 0. An exact 0 shows the equal-points string.
            val differencewithPlayers = your - opponnet
            if (differencewithPlayers > 0){
                val onpoints  = (getString(R.string.leading_msg_different_player)).replace("XX", getString(R.string.your_player))
                binding?.differentPlayersMessage?.text = spannableCompareTeam(this,onpoints,"${formatDecimal(differencewithPlayers)} ${getString(R.string.point)}",1)
            }else if (differencewithPlayers == 0f){
                binding?.differentPlayersMessage?.text = getString(R.string.both_are_equal_in_point)
            } else {
                val onpoints  = (getString(R.string.leading_msg_different_player)).replace("XX", getString(R.string.your_opponent))
                binding?.differentPlayersMessage?.text = spannableCompareTeam(this,onpoints, "${formatDecimal((-1 * differencewithPlayers))} ${getString(R.string.point)}",0)
            }

            binding?.differentPlayersLayout?.visibility = View.VISIBLE
            // The adapter receives the whole different_playes group, the team image base path
            // (empty when absent) and the fantasy type as a string.
            binding?.differentPlayersList?.adapter = DifferentPlayerAdapter(compareTeamBean?.response?.different_playes, this, compareTeamBean?.file_path?.teamImages ?: "", mFatasyType.toString())
        } else {
            binding?.differentPlayersLayout?.visibility = View.GONE
        }

        // Shown only when both sides list common players, with the same null-as-zero size rule as
        // above.
        if (compareTeamBean?.response?.common_playes != null && compareTeamBean?.response?.common_playes?.selfPlayes?.size ?: 0 > 0 && (compareTeamBean?.response?.common_playes?.opponentPlayer?.size ?: 0) > 0) {
            // Only the self list is summed here, and the result is shown as the single
            // common-players total.
            var commonPlayers = 0f
            compareTeamBean?.response?.common_playes?.selfPlayes?.forEach { selfPlayer ->
                commonPlayers += if (mFatasyType.toString() == "1"){
                    if (selfPlayer?.players_role == "captain"){
                        (selfPlayer?.captain_score ?: "0").toFloat()
                    }else if (selfPlayer?.players_role == "vice_captain"){
                        (selfPlayer?.vice_captain_score ?: "0").toFloat()
                    }else {
                        (selfPlayer?.player_score ?: "0").toFloat()
                    }
                } else if (mFatasyType.toString() == "2"){
                    if (selfPlayer?.players_role == "captain"){
                        (selfPlayer?.captain_score_batting ?: "0").toFloat()
                    }else if (selfPlayer?.players_role == "vice_captain"){
                        (selfPlayer?.vice_captain_score_batting ?: "0").toFloat()
                    }else {
                        (selfPlayer?.player_score_batting ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "3"){
                    if (selfPlayer?.players_role == "captain"){
                        (selfPlayer?.captain_score_bowling ?: "0").toFloat()
                    }else if (selfPlayer?.players_role == "vice_captain"){
                        (selfPlayer?.vice_captain_score_bowling ?: "0").toFloat()
                    }else {
                        (selfPlayer?.player_score_bowling ?: "0").toFloat()
                    }
                }else 0f
            }
            // Example: common player scores 30, 22.5 and 10 display formatDecimal(62.5) followed
            // by the point label.
            binding?.commonPlayersPoints?.text = "${formatDecimal(commonPlayers)} ${getString(R.string.point)}"
            binding?.commonPlayersLayout?.visibility = View.VISIBLE
            binding?.commonPlayersList?.adapter = CommonPlayersAdapter(compareTeamBean?.response?.common_playes, this, compareTeamBean?.file_path?.teamImages ?: "", mFatasyType.toString())
        } else {
            binding?.commonPlayersLayout?.visibility = View.GONE
        }

        // Same presence rule as the other sections, applied to common_playes_different_caps.
        if (compareTeamBean?.response?.common_playes_different_caps != null && compareTeamBean?.response?.common_playes_different_caps?.selfPlayes?.size ?: 0 > 0 && (compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer?.size ?: 0) > 0) {
            // Opponent total for the shared players whose roles differ, using the same per-role
            // score rule.
            var opponent = 0f
            compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer?.forEach { opponentplayer ->
                opponent += if (mFatasyType.toString() == "1"){
                    if (opponentplayer?.players_role == "captain"){
                        (opponentplayer?.captain_score ?: "0").toFloat()
                    }else if (opponentplayer?.players_role == "vice_captain"){
                        (opponentplayer?.vice_captain_score ?: "0").toFloat()
                    }else {
                        (opponentplayer?.player_score ?: "0").toFloat()
                    }
                } else if (mFatasyType.toString() == "2"){
                    if (opponentplayer?.players_role == "captain"){
                        (opponentplayer?.captain_score_batting ?: "0").toFloat()
                    }else if (opponentplayer?.players_role == "vice_captain"){
                        (opponentplayer?.vice_captain_score_batting ?: "0").toFloat()
                    }else {
                        (opponentplayer?.player_score_batting ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "3"){
                    if (opponentplayer?.players_role == "captain"){
                        (opponentplayer?.captain_score_bowling ?: "0").toFloat()
                    }else if (opponentplayer?.players_role == "vice_captain"){
                        (opponentplayer?.vice_captain_score_bowling ?: "0").toFloat()
                    }else {
                        (opponentplayer?.player_score_bowling ?: "0").toFloat()
                    }
                }else 0f
            }
            // Self total for the same shared players, scored with the self side's roles.
            var your = 0f
            compareTeamBean?.response?.common_playes_different_caps?.selfPlayes?.forEach { selfplayer ->
                your += if (mFatasyType.toString() == "1"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "2"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score_batting ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score_batting ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score_batting ?: "0").toFloat()
                    }
                }else if (mFatasyType.toString() == "3"){
                    if (selfplayer?.players_role == "captain"){
                        (selfplayer?.captain_score_bowling ?: "0").toFloat()
                    }else if (selfplayer?.players_role == "vice_captain"){
                        (selfplayer?.vice_captain_score_bowling ?: "0").toFloat()
                    }else {
                        (selfplayer?.player_score_bowling ?: "0").toFloat()
                    }
                }else 0f
            }

            // Example: your captain scores 60 and the opponent's vice captain on the same player
            // scores 45, so the difference of 15 credits your_player with flag 1. The message
            // reuses the different-players string.
            val differencewihtcaps = your - opponent
            if (differencewihtcaps > 0){
                val onpoints  = (getString(R.string.leading_msg_different_player)).replace("XX", getString(R.string.your_player))
                binding?.commonCapsMessage?.text = spannableCompareTeam(this,onpoints,"${formatDecimal(differencewihtcaps)} ${getString(R.string.point)}",1)
            }else if (differencewihtcaps == 0f){
                binding?.commonCapsMessage?.text = getString(R.string.both_are_equal_in_point)
            } else {
                val onpoints  = (getString(R.string.leading_msg_different_player)).replace("XX", getString(R.string.your_opponent))
                binding?.commonCapsMessage?.text = spannableCompareTeam(this,onpoints, "${formatDecimal((-1 * differencewihtcaps))} ${getString(R.string.point)}",0)
            }

            // Shown after the message is set; the adapter gets the group, the image base path and
            // the fantasy type string.
            binding?.commonCapsLayout?.visibility = View.VISIBLE
            binding?.commonCapsList?.adapter = CommonPlayersWithDifferentCapsAdapter(compareTeamBean?.response?.common_playes_different_caps, this, compareTeamBean?.file_path?.teamImages ?: "", mFatasyType.toString())
        } else {
            binding?.commonCapsLayout?.visibility = View.GONE
        }
    }

    /**
     * Registers this activity as the click listener for the back view, both team headers and the
     * point-system link; every click is routed to onClick.
     */
    override fun initViews() {
        binding!!.backView.setOnClickListener(this)
        binding?.selfTeamLayout?.setOnClickListener(this)
        binding?.opponentTeamLayout?.setOnClickListener(this)
        binding?.pointSystemLayout?.setOnClickListener(this)
        binding?.backView?.setOnClickListener(this)
    }

    /**
     * Casts both team extras to non-null Self, so the launching Intent must carry both
     * Serializable extras or the cast throws. The request starts as soon as the extras are read.
     */
    override fun initVariables() {
        mMatchKey = intent.getIntExtra("MATCH_KEY", 0)
        mLeagueID = intent.getIntExtra("LEAGUE_ID", 0)
        mFatasyType = intent.getIntExtra("FANTASY_TYPE", 0)
        mOpponentTeamDetail = intent.getSerializableExtra("opponent_team_detail") as Self
        mSelfTeamDetail = intent.getSerializableExtra("self_team_detail") as Self
        getTeamDetailAPI(mSelfTeamDetail, mOpponentTeamDetail)
    }

    /**
     * Non-null arguments replace the pending copies, while a null argument keeps the previous
     * copy. The request is built from the copies, so the displayed teams change only on success.
     * When offline, no request is sent and only the no-internet dialog is shown.
     */
    fun getTeamDetailAPI(
        selfTeamDetail: Self?,
        opponentTeamDetail: Self?
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            selfTeamDetail?.let { mSelfTeamDetailCopy = it }
            opponentTeamDetail?.let { mOpponentTeamDetailCopy = it }
            val requestBean = RequestBean()
            // These are assigned from getIntExtra with a default, so they are non-null by the time
            // this runs.
            requestBean.match_key = mMatchKey!!
            requestBean.league_id = mLeagueID!!
            requestBean.fantasy_type = mFatasyType!!
            requestBean.user_id = mSelfTeamDetailCopy?.user_id
            requestBean.opponent_user_id = mOpponentTeamDetailCopy?.user_id
            requestBean.self_team_number = mSelfTeamDetailCopy?.team_number
            requestBean.opponent_team_number = mOpponentTeamDetailCopy?.team_number
            // The URL string here must equal the one compared in onNetworkCallCompleted, or the
            // response is ignored.
            ApiRequest("https://api.fantasyleague.example/cricket/compare/joined/teams", "post", this, null).execute(requestBean)
        } else {
            DialogHelper.getInstance().showNoInternetDialog(this)
        }
    }

    /**
     * Shows the progress bar when the request starts; it is hidden again in both the completion
     * and the error callbacks.
     */
    override fun onNetworkCallInitiated(apiString: String?) {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * The progress bar is hidden for any response, but only the compare endpoint's response is
     * parsed.
     */
    override fun onNetworkCallCompleted(apiString: String?, response: String?) {
        binding?.progressBar?.visibility = View.GONE
        AppUtils.logDebug("Network_success",apiString+" "+response)
        if ("https://api.fantasyleague.example/cricket/compare/joined/teams" == apiString) {
            compareTeamBean = CompareTeamParentBean.fromJson(response)
            // A null parse result or any code other than 200 shows the response message, or null
            // when parsing failed, and leaves the views unchanged.
            if (compareTeamBean != null && compareTeamBean?.code == 200) {
                binding?.scrollView?.visibility = View.VISIBLE
                // The copies are promoted before setDataInView because that method reads
                // mSelfTeamDetail and mOpponentTeamDetail.
                mSelfTeamDetail = mSelfTeamDetailCopy
                mOpponentTeamDetail = mOpponentTeamDetailCopy
                setDataInView()
            } else {
                DialogHelper.getInstance().showMessage(
                    this, false,
                    compareTeamBean?.message
                )
            }
        }
    }

    /**
     * Errors hide the progress bar and show the error message. No other view state changes.
     */
    override fun onNetworkCallError(apiString: String?, errorResponse: String?) {
        binding?.progressBar?.visibility = View.GONE
        DialogHelper.getInstance().showMessage(
            this, false,
            errorResponse
        )
    }

}
