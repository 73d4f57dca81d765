/*
 * Shows a bottom sheet with the details of one player stock: name, photo, team flag, role, base
 * price and the fantasy points from the last five matches. Everything comes from the fragment
 * arguments, which onCreateView reads before it calls setData. setData then fills the view
 * binding. The image base paths and season key come from cardFragment, so that field has to hold
 * its value before the view is created. The close and buy buttons both send their clicks to
 * onClick.
 */
package com.brareno.playerstocks.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean
import com.brareno.playerstocks.FragmentUtils
import com.brareno.playerstocks.fragment.PlayerStocksCardFragment
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.skillpool.getFormattedScore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.PlayerStocksDetailBottomSheetBinding
import app.util.AppUtils

class PlayerStocksDetailBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {}

    /**
     * Inflated in onCreateView; setData and onClick must not run before that.
     */
    lateinit var binding: PlayerStocksDetailBottomSheetBinding
    /**
     * Nothing in this class assigns it. It supplies teamImagesPath, teamImagesUrl and seasonKey,
     * and while it is null the photo, flag and last-points steps lose those values.
     */
    var cardFragment: PlayerStocksCardFragment? = null
    lateinit var playerStocksPlayers: PlayerStocksPlayers
    var teamAName: String? = null
    var teamBName: String? = null
    var playerGender: String? = null
    var teamAFlag: String? = null
    var teamBFlag: String? = null
    var matchShortName: String? = null
    /**
     * Defaults to 1000 only when arguments is null; it is not read anywhere in this class.
     */
    var maxStockLimit: Int? = null
    var platformFee: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom dialog theme before the dialog is built, which is why it happens in
        // onCreate and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PlayerStocksDetailBottomSheetBinding.inflate(inflater, container, false)

        // The !! means a missing PLAYERS, team, flag, gender or match-name argument throws a
        // NullPointerException while the view is being created.
        playerStocksPlayers = arguments?.getParcelable<PlayerStocksPlayers>("PLAYERS")!!
        teamAName = arguments?.getString("TEAM_A_NAME")!!
        teamBName = arguments?.getString("TEAM_B_NAME")!!
        teamAFlag = arguments?.getString("TEAM_A_FLAG")!!
        teamBFlag = arguments?.getString("TEAM_B_FLAG")!!
        playerGender = arguments?.getString("PLAYER_GENDER")!!
        matchShortName = arguments?.getString("MATCH_SHORT_NAME")!!
        // Bundle.getInt returns 0 for a missing key, so the 1000 fallback applies only when there
        // are no arguments at all.
        maxStockLimit = arguments?.getInt("MAX_STOCK_LIMIT") ?: 1000
        // A missing key or missing arguments both give "0".
        platformFee = arguments?.getString("PLAT_FORM_FEE") ?: "0"

        // Must run after the binding and the arguments are set, because it reads both.
        setData()
        binding.btnClose.setOnClickListener(this)
        binding.btnBuy.setOnClickListener(this)
        return binding.root

    }


    @SuppressLint("SetTextI18n")
    fun setData() {
        binding.apply {

            // Player name
            tvPlayerName.text = playerStocksPlayers.player_name

            // Player Pic
            playerGender?.let {
                FragmentUtils.loadPlayerImage(ivPlayerImage,
                    cardFragment?.teamImagesPath + playerStocksPlayers.player_photo,
                    it
                )
            }

            tvTeamName.text = playerStocksPlayers.team_short_name

            // team logo pic
            if (teamAName.equals(playerStocksPlayers.team_short_name)) {
                // Chosen when the player's team short name equals teamAName; any other value,
                // including no match at all, shows team B's flag.
                FragmentUtils.loadCircleImage(ivTeamFlag, cardFragment?.teamImagesUrl + teamAFlag)
            } else {
                FragmentUtils.loadCircleImage(ivTeamFlag, cardFragment?.teamImagesUrl + teamBFlag)
            }

            // Player role
            when (playerStocksPlayers.player_playing_role) {
                "keeper" -> {
                    // Only the four listed role strings are handled; any other role leaves the
                    // role text and icon as the layout defines them.
                    tvPlayerRole.text = requireContext().getString(R.string.wk)
                    ivPlayerRole.setImageResource(R.drawable.ic_wicketkeeper_gray_vis)
                }
                "batsman" -> {
                    tvPlayerRole.text = requireContext().getString(R.string.bat)
                    ivPlayerRole.setImageResource(R.drawable.ic_batsmen_default)
                }
                "allrounder" -> {
                    tvPlayerRole.text = requireContext().getString(R.string.alr)
                    ivPlayerRole.setImageResource(R.drawable.ic_all_rounder_default)
                }
                "bowler" -> {
                    tvPlayerRole.text = requireContext().getString(R.string.bow)
                    ivPlayerRole.setImageResource(R.drawable.ic_bowler_default)
                }
            }

            // Player Base Price
            tvBasePrice.text =
                StringBuilder().append('\u20b9').append(playerStocksPlayers.player_base_price?.toFloat()?.getFormattedScore())
                    .toString()

            // Setup Player History Score.
            if (!playerStocksPlayers.fantasy_points_last_5.isNullOrEmpty()) {
                val previousMatchScoreArray: ArrayList<PreviousMatchHistoryBean> =
                    AppUtils.parsePreviousMatchHistory(playerStocksPlayers.fantasy_points_last_5)
                // The points are drawn only when seasonKey is present and parses as an Int; a
                // non-numeric key makes toInt throw.
                cardFragment?.seasonKey?.toInt()?.let {

                    FragmentUtils.setLastPoints(previousMatchScoreArray,
                        tvLastPointOne,
                        tvLastPointTwo,
                        tvLastPointThree,
                        tvLastPointFour,
                        tvLastPointFive,
                        it,
                        requireContext()
                    )

                }
            } else {
                // With no recent-points data, all five slots show a dash on a light grey
                // background.
                tvLastPointOne.text = "-"
                tvLastPointTwo.text = "-"
                tvLastPointThree.text = "-"
                tvLastPointFour.text = "-"
                tvLastPointFive.text = "-"
                tvLastPointOne.setBackgroundColor(resources.getColor(R.color.lighter_grey))
                tvLastPointTwo.setBackgroundColor(resources.getColor(R.color.lighter_grey))
                tvLastPointThree.setBackgroundColor(resources.getColor(R.color.lighter_grey))
                tvLastPointFour.setBackgroundColor(resources.getColor(R.color.lighter_grey))
                tvLastPointFive.setBackgroundColor(resources.getColor(R.color.lighter_grey))
            }
        }
    }

    /**
     * Both btnClose and btnBuy route here, but the click currently has no effect.
     */
    override fun onClick(view: View?) {
        view?.id
    }
}
