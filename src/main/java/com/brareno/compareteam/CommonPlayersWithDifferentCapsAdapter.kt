/*
 * Binds a two-column comparison list in which each row pairs the player at one index of a
 * CompareTeamBean's selfPlayes list with the player at the same index of its opponentPlayer list.
 * The row count follows selfPlayes only, so opponentPlayer is read at every position selfPlayes
 * reaches and needs at least that many entries. For each row, onBindViewHolder loads both photos
 * with Glide and writes names and a team-role label. It then picks the points to show from
 * mFantasyType together with each player's players_role, and sets or clears the captain badge and
 * its multiplier text. Every view a branch touches is also written in its other branches, so a
 * recycled holder does not keep the previous row's values.
 */
package com.brareno.compareteam

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.PlayerCompareItemBinding
import app.util.AppUtils

/**
 * teamBasePath is prepended to each player_photo to form the image URL. mFantasyType selects the
 * score family: "1" overall, "2" batting, "3" bowling. With any other value the points and
 * multiplier views are not written.
 */
class CommonPlayersWithDifferentCapsAdapter(
    var compareTeamBean: CompareTeamBean?,
    var context: Context,
    var teamBasePath: String,
    var mFantasyType: String
) : RecyclerView.Adapter<CommonPlayersWithDifferentCapsAdapter.ViewHolder>() {
    /**
     * Keeps the generated binding so bind code reaches each view directly through its property.
     */
    inner class ViewHolder(val binding: PlayerCompareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        val binding = PlayerCompareItemBinding.inflate(inflater, viewGroup, false)
        return ViewHolder(binding)
    }

    /**
     * @return The size of the list
     */
    override fun getItemCount(): Int {
        // A null bean or a null selfPlayes list gives zero rows, so onBindViewHolder is never
        // called for them.
        return if (compareTeamBean?.selfPlayes != null) {
            compareTeamBean!!.selfPlayes!!.size
        } else 0
    }

    /**
     * The lint check is suppressed because the displayed text is built by concatenation rather
     * than from string resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both lists are read at the same index. playerSelf is non-null whenever the list holds no
        // null entries, because position is always below the count from getItemCount.
        val playerSelf = compareTeamBean?.selfPlayes?.get(position)
        val playerOpp = compareTeamBean?.opponentPlayer?.get(position)

        // Only the exact value "F" selects the female placeholder. A null gender or any other
        // value falls through to the male placeholder.
        if (playerSelf?.player_gender != null && playerSelf.player_gender == "F") {
            Glide.with(context).load(teamBasePath + playerSelf.player_photo)
                .dontAnimate().placeholder(R.mipmap.ic_player_default_female)
                .into(holder.binding.ivSelfPlayer)
        } else {
            Glide.with(context).load(teamBasePath + playerSelf?.player_photo)
                .dontAnimate().placeholder(R.mipmap.ic_player_default_male)
                .into(holder.binding.ivSelfPlayer)
        }

        // Applies the same gender rule to the opponent's photo.
        if (playerOpp?.player_gender != null && playerOpp.player_gender == "F") {
            Glide.with(context).load(teamBasePath + playerOpp.player_photo)
                .dontAnimate().placeholder(R.mipmap.ic_player_default_female)
                .into(holder.binding.ivOpponentPlayer)
        } else {
            Glide.with(context).load(teamBasePath + playerOpp?.player_photo)
                .dontAnimate().placeholder(R.mipmap.ic_player_default_male)
                .into(holder.binding.ivOpponentPlayer)
        }
        holder.binding.tvSelfName.setText(AppUtils.formatPlayerName(playerSelf?.name))
        holder.binding.tvOpponentName.setText(AppUtils.formatPlayerName(playerOpp?.name))

        // The role match ignores case, so "Batsman" maps to "BAT" and "KEEPER" maps to "WK". A
        // null role fails every equals check, and any unlisted value such as "allrounder" becomes
        // "ALR".
        val seasonalSelf = when {
            playerSelf?.seasonal_role
                .equals("batsman", ignoreCase = true) -> "BAT"
            playerSelf?.seasonal_role.equals("bowler", ignoreCase = true) -> "BOWL"
            playerSelf?.seasonal_role.equals("keeper", ignoreCase = true) -> "WK"
            else -> "ALR"
        }
        val seasonalOpp = when {
            playerOpp?.seasonal_role
                .equals("batsman", ignoreCase = true) -> "BAT"
            playerOpp?.seasonal_role.equals("bowler", ignoreCase = true) -> "BOWL"
            playerOpp?.seasonal_role.equals("keeper", ignoreCase = true) -> "WK"
            else -> "ALR"
        }
        // Joins the short team name and the role abbreviation with a hyphen, for example "IND" and
        // "WK" give "IND-WK".
        holder.binding.tvSelfTeamRole.setText("${playerSelf?.team_short_name}-$seasonalSelf")
        holder.binding.tvOpponentTeamRole.setText("${playerOpp?.team_short_name}-$seasonalOpp")
        // In each family the captain reads its captain_* field, the vice-captain its
        // vice_captain_* field and everyone else the plain player_* field. A null result shows
        // "0", so a captain in type "2" with captain_score_batting "60" shows "60".
        when (mFantasyType) {
            "1" -> holder.binding.tvSelfPoints.setText(
                when (playerSelf?.players_role) {
                    "captain" -> playerSelf?.captain_score
                    "vice_captain" -> playerSelf?.vice_captain_score
                    else -> playerSelf?.player_score
                } ?: "0"
            )
            "2" -> holder.binding.tvSelfPoints.setText(
                (when (playerSelf?.players_role) {
                    "captain" -> playerSelf?.captain_score_batting
                    "vice_captain" -> playerSelf?.vice_captain_score_batting
                    else -> playerSelf?.player_score_batting
                }) ?: "0"
            )
            "3" -> holder.binding.tvSelfPoints.setText(
                (when (playerSelf?.players_role) {
                    "captain" -> playerSelf?.captain_score_bowling
                    "vice_captain" -> playerSelf?.vice_captain_score_bowling
                    else -> playerSelf?.player_score_bowling
                }) ?: "0"
            )
        }
        // Repeats the score selection for the opponent column.
        when (mFantasyType) {
            "1" -> holder.binding.tvOpponentPoints.setText(
                (when (playerOpp?.players_role) {
                    "captain" -> playerOpp?.captain_score
                    "vice_captain" -> playerOpp?.vice_captain_score
                    else -> playerOpp?.player_score
                }) ?: "0"
            )
            "2" -> holder.binding.tvOpponentPoints.setText(
                (when (playerOpp?.players_role) {
                    "captain" -> playerOpp?.captain_score_batting
                    "vice_captain" -> playerOpp?.vice_captain_score_batting
                    else -> playerOpp?.player_score_batting
                }) ?: "0"
            )
            "3" -> holder.binding.tvOpponentPoints.setText(
                (when (playerOpp?.players_role) {
                    "captain" -> playerOpp?.captain_score_bowling
                    "vice_captain" -> playerOpp?.vice_captain_score_bowling
                    else -> playerOpp?.player_score_bowling
                }) ?: "0"
            )
        }
        // The multiplier text appends a suffix to the plain player_* score of the chosen family,
        // not to the captain field. For example, a captain with player_score "30" in type "1"
        // shows "30x2", and a vice-captain shows "30x1.5".
        when (playerSelf?.players_role) {
            "captain" -> {
                holder.binding.tvSelfCap.visibility = View.VISIBLE
                holder.binding.tvSelfCap.text = "C"
                holder.binding.tvSelfCap.backgroundTintList =
                    ColorCompat.getColorStateList(context, R.color.color_orange_vis)
                when (mFantasyType) {
                    "1" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score ?: "0") + "x2"
                    )
                    "2" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score_batting ?: "0") + "x2"
                    )
                    "3" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score_bowling ?: "0") + "x2"
                    )
                }
            }
            "vice_captain" -> {
                // The vice-captain badge reads "VC" and uses the app_text tint instead of the
                // captain's orange.
                holder.binding.tvSelfCap.visibility = View.VISIBLE
                holder.binding.tvSelfCap.text = "VC"
                holder.binding.tvSelfCap.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)
                when (mFantasyType) {
                    "1" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score ?: "0") + "x1.5"
                    )
                    "2" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score_batting ?: "0") + "x1.5"
                    )
                    "3" -> holder.binding.tvSelfMultiplier.setText(
                        (playerSelf?.player_score_bowling ?: "0") + "x1.5"
                    )
                }
            }
            else -> {
                // Hiding the badge, blanking the multiplier and making the tint transparent undo
                // what a recycled holder may have shown for a captain or vice-captain in an
                // earlier row.
                holder.binding.tvSelfCap.visibility = View.GONE
                holder.binding.tvSelfMultiplier.setText("")
                holder.binding.tvSelfCap.backgroundTintList =
                    ColorCompat.getColorStateList(context, R.color.full_transparent)
            }
        }
        // Mirrors the self badge logic for the opponent column.
        when (playerOpp?.players_role) {
            "captain" -> {
                holder.binding.tvOpponentCap.visibility = View.VISIBLE
                holder.binding.tvOpponentCap.text = "C"
                holder.binding.tvOpponentCap.backgroundTintList = ColorCompat.getColorStateList(context, R.color.color_orange_vis)
                when (mFantasyType) {
                    "1" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score ?: "0") + "x2"
                    )
                    "2" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score_batting ?: "0") + "x2"
                    )
                    "3" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score_bowling ?: "0") + "x2"
                    )
                }
            }
            "vice_captain" -> {
                // Applies the same vice-captain rule as the self column.
                holder.binding.tvOpponentCap.visibility = View.VISIBLE
                holder.binding.tvOpponentCap.text = "VC"
                holder.binding.tvOpponentCap.backgroundTintList = ColorCompat.getColorStateList(context, R.color.app_text)
                when (mFantasyType) {
                    "1" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score ?: "0") + "x1.5"
                    )
                    "2" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score_batting ?: "0") + "x1.5"
                    )
                    "3" -> holder.binding.tvOpponentMultiplier.setText(
                        (playerOpp?.player_score_bowling ?: "0") + "x1.5"
                    )
                }
            }
            else -> {
                // Resets the opponent's badge and multiplier for the same recycling reason as the
                // self column.
                holder.binding.tvOpponentCap.visibility = View.GONE
                holder.binding.tvOpponentMultiplier.setText("")
                holder.binding.tvOpponentCap.backgroundTintList =
                    ColorCompat.getColorStateList(context, R.color.full_transparent)
            }
        }
        // The last row hides its divider
        if (position == (compareTeamBean?.selfPlayes?.size ?: 0) - 1) {
            // INVISIBLE keeps the divider's space in the layout, so the last row keeps the same
            // height as the others.
            holder.binding.divider.visibility = View.INVISIBLE
        } else {
            // Restores the divider explicitly, because this holder may earlier have been bound as
            // the last row with its divider hidden.
            holder.binding.divider.visibility = View.VISIBLE
        }
    }

}
