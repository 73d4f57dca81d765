/*
 * Shows a two-column comparison list in which each row pairs a player from one team with the
 * player at the same index of the opposing team. Each side shows a photo, name, team and role
 * code, points, and a captain or vice-captain badge with its multiplier. Each row is filled only
 * from compareTeamBean. Its selfPlayes list sets the row count, and opponentPlayer is read at the
 * same index. mFantasyType "1", "2" or "3" picks the overall, batting or bowling score fields, and
 * teamBasePath is put in front of each photo name.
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
import app.ui.binding.ItemDifferentPlayerBinding

/**
 * The constructor fields are public vars, but RecyclerView redraws rows only after the caller
 * sends a notify call, so replacing compareTeamBean or mFantasyType alone does not refresh what is
 * already on screen.
 */
class DifferentPlayerAdapter(
    var compareTeamBean: CompareTeamBean?,
    var context: Context,
    var teamBasePath: String,
    var mFantasyType: String
) : RecyclerView.Adapter<DifferentPlayerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // attaching it here as well would add it twice.
        val binding = ItemDifferentPlayerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DifferentPlayerAdapter.ViewHolder, position: Int) {
        // getItemCount counts only selfPlayes, so opponentPlayer must hold at least as many
        // entries as selfPlayes for every position here to have an opponent.
        val selfPlayesBean: ScoreChildResponseBean? = compareTeamBean?.selfPlayes?.get(position)
        val oppPlayesBean: ScoreChildResponseBean? = compareTeamBean?.opponentPlayer?.get(position)

        // The comparison is case-sensitive and uses Kotlin's nullable equals. A null bean, a null
        // gender or a lowercase "f" therefore all take the male placeholder branch.
        if (selfPlayesBean?.player_gender.equals("F")) {
            // The URL is built by plain string concatenation, so a null player_photo appends the
            // text "null" to teamBasePath. dontAnimate shows the loaded image with no transition.
            Glide.with(context)
                .load(teamBasePath + selfPlayesBean?.player_photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_player_default_female)
                .into(holder.binding.selfPlayerImageView)
        } else {
            Glide.with(context)
                .load(teamBasePath + selfPlayesBean?.player_photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_player_default_male)
                .into(holder.binding.selfPlayerImageView)
        }

        // Same gender-based placeholder choice as above, applied to the opponent's image view.
        if (oppPlayesBean?.player_gender.equals("F")) {
            Glide.with(context)
                .load(teamBasePath + oppPlayesBean?.player_photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_player_default_female)
                .into(holder.binding.opponentPlayerImageView)
        } else {
            Glide.with(context)
                .load(teamBasePath + oppPlayesBean?.player_photo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_player_default_male)
                .into(holder.binding.opponentPlayerImageView)
        }

        holder.binding.selfPlayerNameTextView.text = AppUtils.formatName(selfPlayesBean?.name)
        holder.binding.opponentPlayerNameTextView.text = AppUtils.formatName(oppPlayesBean?.name)

        // Any seasonal_role that is not matched below, including null or empty, keeps the default
        // "ALR". Matching ignores case, so "Bowler" becomes "BOWL".
        var selfPlayerRole = "ALR"
        if (selfPlayesBean?.seasonal_role.equals("batsman", ignoreCase = true)) {
            selfPlayerRole = "BAT"
        } else if (selfPlayesBean?.seasonal_role.equals("bowler", ignoreCase = true)) {
            selfPlayerRole = "BOWL"
        } else if (selfPlayesBean?.seasonal_role.equals("keeper", ignoreCase = true)) {
            selfPlayerRole = "WK"
        }

        var oppPlayerRole = "ALR"
        if (oppPlayesBean?.seasonal_role.equals("batsman", ignoreCase = true)){
            oppPlayerRole = "BAT"
        } else if (oppPlayesBean?.seasonal_role.equals("bowler", ignoreCase = true)){
            oppPlayerRole = "BOWL"
        } else if (oppPlayesBean?.seasonal_role.equals("keeper", ignoreCase = true)){
            oppPlayerRole = "WK"
        }
        // Joins the team short name and the role code. For example, "IND" with a batsman role
        // gives "IND-BAT". A null team_short_name produces "null-BAT" through Kotlin's nullable
        // string plus.
        holder.binding.selfPlayerTeamRoleTextView.text = selfPlayesBean?.team_short_name + "-" + selfPlayerRole
        holder.binding.opponentPlayerTeamRoleTextView.text = oppPlayesBean?.team_short_name + "-" + oppPlayerRole

        // The fantasy type picks the field group and players_role picks the field inside it. For
        // example, type "2" with a captain reads captain_score_batting. Any missing field shows
        // "0". Values other than "1", "2" or "3" set no points text here.
        if (mFantasyType == "1") {
            // players_role is compared exactly, unlike seasonal_role above. A value such as
            // "Captain" does not match and falls through to the plain player score.
            if (selfPlayesBean?.players_role == "captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.captain_score
                    ?: "0"
            } else if (selfPlayesBean?.players_role == "vice_captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.vice_captain_score
                    ?: "0"
            } else {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.player_score
                    ?: "0"
            }
        } else if (mFantasyType == "2") {
            if (selfPlayesBean?.players_role == "captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.captain_score_batting
                    ?: "0"
            } else if (selfPlayesBean?.players_role == "vice_captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.vice_captain_score_batting
                    ?: "0"
            } else {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.player_score_batting
                    ?: "0"
            }
        } else if (mFantasyType == "3") {
            if (selfPlayesBean?.players_role == "captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.captain_score_bowling
                    ?: "0"
            } else if (selfPlayesBean?.players_role == "vice_captain") {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.vice_captain_score_bowling
                    ?: "0"
            } else {
                holder.binding.selfPlayerPointsTextView.text = selfPlayesBean?.player_score_bowling
                    ?: "0"
            }
        }

        // Same type and role lookup as the self column, writing to the opponent's points view.
        if (mFantasyType == "1") {
            if (oppPlayesBean?.players_role == "captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.captain_score
                    ?: "0"
            } else if (oppPlayesBean?.players_role == "vice_captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.vice_captain_score
                    ?: "0"
            } else {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.player_score
                    ?: "0"
            }
        } else if (mFantasyType == "2") {
            if (oppPlayesBean?.players_role == "captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.captain_score_batting
                    ?: "0"
            } else if (oppPlayesBean?.players_role == "vice_captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.vice_captain_score_batting
                    ?: "0"
            } else {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.player_score_batting
                    ?: "0"
            }
        } else if (mFantasyType == "3") {
            if (oppPlayesBean?.players_role == "captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.captain_score_bowling
                    ?: "0"
            } else if (oppPlayesBean?.players_role == "vice_captain") {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.vice_captain_score_bowling
                    ?: "0"
            } else {
                holder.binding.opponentPlayerPointsTextView.text = oppPlayesBean?.player_score_bowling
                    ?: "0"
            }
        }

        // The captain badge shows "C" on a blue_700 tint. The multiplier line shows the player's
        // base score for the chosen type followed by "x2", so a player_score of "40" reads "40x2",
        // while the points view above shows the separate captain score field.
        if (selfPlayesBean?.players_role == "captain") {
            holder.binding.selfCaptainTextView.visibility = View.VISIBLE
            holder.binding.selfCaptainTextView.text = "C"
            holder.binding.selfCaptainTextView.backgroundTintList = ColorCompat.getColorStateList(context, R.color.blue_700)

            if (mFantasyType == "1") {
                holder.binding.selfMultiplierTextView.text =
                    (selfPlayesBean?.player_score ?: "0") + "x2"
            } else if (mFantasyType == "2") {
                holder.binding.selfMultiplierTextView.text =
                    (selfPlayesBean?.player_score_batting ?: "0") + "x2"
            } else if (mFantasyType == "3") {
                holder.binding.selfMultiplierTextView.text =
                    (selfPlayesBean?.player_score_bowling ?: "0") + "x2"
            }
        } else if (selfPlayesBean?.players_role == "vice_captain") {
            holder.binding.selfCaptainTextView.visibility = View.VISIBLE
            holder.binding.selfCaptainTextView.text = "VC"
            holder.binding.selfCaptainTextView.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)

            if (mFantasyType == "1") {
                holder.binding.selfMultiplierTextView.text = (selfPlayesBean?.player_score ?: "0") + "x1.5"
            } else if (mFantasyType == "2") {
                holder.binding.selfMultiplierTextView.text =
                    (selfPlayesBean?.player_score_batting ?: "0") + "x1.5"
            } else if (mFantasyType == "3") {
                holder.binding.selfMultiplierTextView.text =
                    (selfPlayesBean?.player_score_bowling ?: "0") + "x1.5"
            }
        } else {
            // Holders are reused for other rows, so a plain player must explicitly hide the badge,
            // clear the multiplier and reset the tint. Without this, a row could keep a badge left
            // over from an earlier captain row.
            holder.binding.selfCaptainTextView.visibility = View.GONE
            holder.binding.selfMultiplierTextView.text = ""
            holder.binding.selfCaptainTextView.backgroundTintList =
                ColorCompat.getColorStateList(context, R.color.full_transparent)
        }

        // Same badge and multiplier rules as the self column, applied to the opponent's views.
        if (oppPlayesBean?.players_role == "captain") {
            holder.binding.opponentCaptainTextView.visibility = View.VISIBLE
            holder.binding.opponentCaptainTextView.text = "C"
            holder.binding.opponentCaptainTextView.backgroundTintList = ColorCompat.getColorStateList(context, R.color.blue_700)

            if (mFantasyType == "1") {
                holder.binding.opponentMultiplierTextView.text = (oppPlayesBean?.player_score ?: "0") + "x2"
            } else if (mFantasyType == "2") {
                holder.binding.opponentMultiplierTextView.text =
                    (oppPlayesBean?.player_score_batting ?: "0") + "x2"
            } else if (mFantasyType == "3") {
                holder.binding.opponentMultiplierTextView.text =
                    (oppPlayesBean?.player_score_bowling ?: "0") + "x2"
            }
        } else if (oppPlayesBean?.players_role == "vice_captain") {
            holder.binding.opponentCaptainTextView.visibility = View.VISIBLE
            holder.binding.opponentCaptainTextView.text = "VC"
            holder.binding.opponentCaptainTextView.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)

            if (mFantasyType == "1") {
                holder.binding.opponentMultiplierTextView.text =
                    (oppPlayesBean?.player_score ?: "0") + "x1.5"
            } else if (mFantasyType == "2") {
                holder.binding.opponentMultiplierTextView.text =
                    (oppPlayesBean?.player_score_batting ?: "0") + "x1.5"
            } else if (mFantasyType == "3") {
                holder.binding.opponentMultiplierTextView.text =
                    (oppPlayesBean?.player_score_bowling ?: "0") + "x1.5"
            }
        } else {
            holder.binding.opponentCaptainTextView.visibility = View.GONE
            holder.binding.opponentMultiplierTextView.text = ""
            holder.binding.opponentCaptainTextView.backgroundTintList =
                ColorCompat.getColorStateList(context, R.color.full_transparent)
        }

        // The divider is hidden under the last row only
        if (position == (compareTeamBean?.selfPlayes?.size ?: 0) - 1) {
            // With 5 rows, only position 4 matches. INVISIBLE rather than GONE keeps the divider's
            // space, so the last row stays the same height as the others.
            holder.binding.dividerView.visibility = View.INVISIBLE
        } else {
            // The else branch is needed because a recycled holder that last showed the final row
            // would otherwise keep its divider hidden.
            holder.binding.dividerView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        // A null compareTeamBean or a null selfPlayes gives 0, so onBindViewHolder is never called
        // with no data.
        return  compareTeamBean?.selfPlayes?.size ?: 0
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach every view of the row directly
     * through holder.binding.
     */
    inner class ViewHolder(val binding: ItemDifferentPlayerBinding) : RecyclerView.ViewHolder(binding.root)
}
