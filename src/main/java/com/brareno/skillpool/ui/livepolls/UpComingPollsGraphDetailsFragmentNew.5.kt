package com.brareno.skillpool.ui.livepolls

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Activities.PointSystemActivity
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.skillpool.model.Market
import com.bumptech.glide.load.engine.DiskCacheStrategy
import util.DecimalUtils
import analytics.Analytics
import app.ui.binding.FragmentUpComingPollsGraphBinding

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener,
    OnOkButtonClickListener, INetworkEvent {
    private var mMarket: Market? = null
    private lateinit var binding: FragmentUpComingPollsGraphBinding

    // Fills the team comparison section: team names, logos, points and the status line
    // shown for each market state.
    private fun setCompareTeamData(s: String) {

        // A username holds the team name and the logo path, separated by "-".
        val team1Parts = mMarket?.username_1?.split("-")
        var team1Name = ""
        var team2Name = ""

        // The logo path is taken only when the split gives exactly two parts. With more dashes, or
        // a null username, it stays empty and the image request gets s alone.
        if (team1Parts != null && team1Parts.size == 2)
            team1Name = team1Parts[1]

        val team2Parts = mMarket?.username_2?.split("-")
        if (team2Parts != null && team2Parts.size == 2)
            team2Name = team2Parts[1]

        com.bumptech.glide.Glide.with(this).load(s + team1Name).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.j);
        com.bumptech.glide.Glide.with(this).load(s + team2Name).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.l);

        // The display name is the first part even when the split gives more than two parts. A null
        // username yields no parts, so the name is blank.
        if ((team1Parts?.size ?: 0) > 0)
            binding.H0.text = team1Parts?.get(0);
        else
            binding.H0.text = "";


        if ((team2Parts?.size ?: 0) > 0)
            binding.I0.text = team2Parts?.get(0);
        else
            binding.I0.text = "";


        // "0f" parses as zero through toFloat. A non-numeric points string throws
        // NumberFormatException.
        binding.p0.text = DecimalUtils.formatAmount((mMarket?.user_1_team_points ?: "0f").toFloat(), 1)
        binding.q0.text = DecimalUtils.formatAmount((mMarket?.user_2_team_points ?: "0f").toFloat(), 1)

        binding.x0.text = "Team A"
        binding.y0.text = "Team B";


        // The "0" fallback below is never used, since this branch runs only for a non-empty value.
        if (mMarket?.last_over_updated.isNullOrEmpty()) {
            binding.k0.setVisibility(View.GONE);
        } else {
            binding.k0.setVisibility(View.VISIBLE);
            val lastUpdatedString = getString(R.string.last_score_updated)
                .replace("XX", mMarket?.last_over_updated ?: "0")
            binding.k0.setText(lastUpdatedString)
        }

        // A null market or any value other than "2" falls through to the locked "team will open
        // soon" state.
        if (mMarket?.unconfirmed_checked.equals("2")) {

            if (mMarket?.marketStatus == 4) {
                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
                binding.m0.setText(resources.getString(R.string.event_cancel))
                binding.m0.setTextColor(resources.getColor(R.color.red_looser_text_dark))
                // This clears the lock icon the locked branch may have set on an earlier call.
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.GONE);
                // This drops any point-system click listener set by an earlier call, so only the
                // default state stays clickable.
                binding.O.setOnClickListener(null)

            } else if (mMarket?.marketStatus == 3) {
                val teamAPoints = mMarket?.user_1_team_points ?: "0"
                val teamBPoints = mMarket?.user_2_team_points ?: "0"
                val xxText = "Team A"
                val yyText = "Team B"
                // A negative difference names Team B with the sign flipped. For example, 40 - 45.5
                // = -5.5 gives "Team B" leading by 5.5. Exactly equal points use the separate
                // equal-points string.
                val xxyy = teamAPoints.toFloat() - teamBPoints.toFloat()


                val text = if (xxyy > 0) {
                    resources.getString(R.string.xx_leading_with_yy_point)
                        .replace("XX", xxText)
                        .replace("YY", xxyy.toString())
                } else if (xxyy < 0) {
                    resources.getString(R.string.xx_leading_with_yy_point)
                        .replace("XX", yyText)
                        .replace("YY", (xxyy * -1).toString())
                } else {
                    resources.getString(R.string.both_are_equal_in_point)
                }


                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                binding.m0.setText(text)
                binding.m0.setTextColor(resources.getColor(R.color.color_text_green_vis))
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.GONE);
                binding.O.setOnClickListener(null)

            } else {
                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                binding.m0.setText(resources.getString(R.string.confused_how_the_point_calculeted))
                binding.m0.setTextColor(resources.getColor(R.color.color_text_green_vis))
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.VISIBLE);
                binding.O.setOnClickListener {
                    Analytics.trackEvent("Details Tab")
                    val pointSystemIntent =
                        Intent(activity, PointSystemActivity::class.java)
                    startActivity(pointSystemIntent)
                }
            }
        } else {

            binding.D.visibility = View.GONE;
            binding.O.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
            binding.m0.setText(resources.getString(R.string.team_will_open_soon))
            binding.m0.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            binding.m0.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.ic_lock_team),
                null,
                null,
                null
            )
            binding.l0.setVisibility(View.GONE);
        }


    }

}
