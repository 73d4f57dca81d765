/*
 * Fills the rows of a side-by-side list that pairs, by position, a player from the user's team
 * with one from the opponent's team. Each row loads both photos with Glide and shows formatted
 * names, a team-and-role label and a captain or vice-captain badge. It also shows points for the
 * user's player, chosen by the fantasy type passed in. Row count and the last-row check use the
 * self list, and the opponent list is read at the same index.
 */
package com.brareno.compareteam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean
import com.bumptech.glide.Glide

import app.util.AppUtils

import androidx.core.content.ContextCompat as ColorCompat

import app.ui.binding.ItemCommonPlayersBinding

class CommonPlayersAdapter(
    var compareTeamBean: CompareTeamBean?, var context: Context, var teamBasePath: String, var mFantasyType: String
) : RecyclerView.Adapter<CommonPlayersAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both players come from the same index, so the two lists are expected to be in matching
        // order and at least as long as the self list.
        val selfPlayer: ScoreChildResponseBean? = compareTeamBean?.selfPlayes?.get(position)
        val opponentPlayer: ScoreChildResponseBean? = compareTeamBean?.opponentPlayer?.get(position)

        // Only an exact "F" picks the female placeholder. A null player or gender, or any other
        // value, gets the male one, because equals on a null String receiver returns false.
        if (selfPlayer?.player_gender.equals("F")) {
            Glide.with(context).load(teamBasePath + selfPlayer?.player_photo).dontAnimate()
                .placeholder(R.mipmap.ic_player_default_female).into(holder.binding.ivSelfPlayer)
        } else {
            Glide.with(context).load(teamBasePath + selfPlayer?.player_photo).dontAnimate()
                .placeholder(R.mipmap.ic_player_default_male).into(holder.binding.ivSelfPlayer)
        }

        if (opponentPlayer?.player_gender.equals("F")) {
            Glide.with(context).load(teamBasePath + opponentPlayer?.player_photo).dontAnimate()
                .placeholder(R.mipmap.ic_player_default_female).into(holder.binding.ivOpponentPlayer)
        } else {
            Glide.with(context).load(teamBasePath + opponentPlayer?.player_photo).dontAnimate()
                .placeholder(R.mipmap.ic_player_default_male).into(holder.binding.ivOpponentPlayer)
        }

        holder.binding.tvSelfPlayerName.text = AppUtils.formatPlayerName(selfPlayer?.name)
        holder.binding.tvOpponentPlayerName.text = AppUtils.formatPlayerName(opponentPlayer?.name)

        // The role mapping ignores case: "Bowler" gives "BOWL", and anything other than batsman,
        // bowler or keeper, null included, gives "ALR".
        val selfFantasyRole = if (selfPlayer?.seasonal_role.equals("batsman", true)) {
            "BAT"
        } else if (selfPlayer?.seasonal_role.equals("bowler", true)) {
            "BOWL"
        } else if (selfPlayer?.seasonal_role.equals("keeper", true)) {
            "WK"
        } else {
            "ALR"
        }

        val opponentFantasyRole = if (opponentPlayer?.seasonal_role.equals("batsman", true)) {
            "BAT"
        } else if (opponentPlayer?.seasonal_role.equals("bowler", true)) {
            "BOWL"
        } else if (opponentPlayer?.seasonal_role.equals("keeper", true)) {
            "WK"
        } else {
            "ALR"
        }

        // With team_short_name "IND" and role "keeper", the label reads "IND-WK".
        holder.binding.tvSelfTeamRole.text = "${selfPlayer?.team_short_name}-$selfFantasyRole"
        holder.binding.tvOpponentTeamRole.text = "${opponentPlayer?.team_short_name}-$opponentFantasyRole"

        // Points depend on the fantasy type: "1" full, "2" batting, "3" bowling
        if(mFantasyType == "1") {
            // Within each type, the captain or vice-captain value is shown instead of the plain
            // player score, and a missing value shows "0". For a fantasy type other than "1", "2"
            // or "3", this method does not set the points text.
            when {
                selfPlayer?.players_role == "captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.captain_score?: "0"
                }
                selfPlayer?.players_role == "vice_captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.vice_captain_score?: "0"
                }
                else -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.player_score?: "0"
                }
            }
        } else if(mFantasyType == "2"){
            when {
                selfPlayer?.players_role == "captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.captain_score_batting?: "0"
                }
                selfPlayer?.players_role == "vice_captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.vice_captain_score_batting?: "0"
                }
                else -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.player_score_batting?: "0"
                }
            }
        } else if(mFantasyType == "3") {
            when {
                selfPlayer?.players_role == "captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.captain_score_bowling ?: "0"
                }
                selfPlayer?.players_role == "vice_captain" -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.vice_captain_score_bowling ?: "0"
                }
                else -> {
                    holder.binding.tvSelfPoints.text = selfPlayer?.player_score_bowling ?: "0"
                }
            }
        }

        // Each branch sets visibility and tint, so a recycled row never keeps the badge of an
        // earlier player. Unlike the role label, these matches are case-sensitive.
        if (selfPlayer?.players_role.equals("captain")) {
            holder.binding.tvSelfCaptain.visibility = View.VISIBLE
            holder.binding.tvSelfCaptain.text = "C"
            holder.binding.tvSelfCaptain.backgroundTintList = ColorCompat.getColorStateList(context, R.color.blue_700)
        } else if (selfPlayer?.players_role.equals("vice_captain")) {
            holder.binding.tvSelfCaptain.visibility = View.VISIBLE
            holder.binding.tvSelfCaptain.text = "VC"
            holder.binding.tvSelfCaptain.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)
        } else {
            holder.binding.tvSelfCaptain.visibility = View.GONE
            holder.binding.tvSelfCaptain.backgroundTintList =
                ColorCompat.getColorStateList(context, R.color.full_transparent)
        }

        if (opponentPlayer?.players_role.equals("captain")) {
            holder.binding.tvOpponentCaptain.visibility = View.VISIBLE
            holder.binding.tvOpponentCaptain.text = "C"
            holder.binding.tvOpponentCaptain.backgroundTintList = ColorCompat.getColorStateList(context, R.color.blue_700)
        } else if (opponentPlayer?.players_role.equals("vice_captain")) {
            holder.binding.tvOpponentCaptain.visibility = View.VISIBLE
            holder.binding.tvOpponentCaptain.text = "VC"
            holder.binding.tvOpponentCaptain.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)
        } else {
            holder.binding.tvOpponentCaptain.visibility = View.GONE
            holder.binding.tvOpponentCaptain.backgroundTintList =
                ColorCompat.getColorStateList(context, R.color.full_transparent)
        }

        // No divider below the last row
        if (position == (compareTeamBean?.selfPlayes?.size ?: 0) - 1) {
            // The last index is size minus one: with 11 self players, position 10 hides the
            // divider. INVISIBLE keeps the divider's space, so the last row stays the same height
            // as the others.
            holder.binding.divider.visibility = View.INVISIBLE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mListItemBinding = ItemCommonPlayersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mListItemBinding)
    }

    override fun getItemCount(): Int {
        // A null bean or self list gives zero rows, so onBindViewHolder is not called.
        return compareTeamBean?.selfPlayes?.size ?: 0
    }

    /**
     * Holds only the row binding; nothing from the adapter is used.
     */
    inner class ViewHolder(val binding: ItemCommonPlayersBinding) : RecyclerView.ViewHolder(binding.root)
}
