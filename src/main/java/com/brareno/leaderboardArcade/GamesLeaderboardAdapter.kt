/*
 * Binds leaderboard cards from ArcadeLeaderBoardDetails items. Much of the state is read from the
 * hosting GamesLeaderBoardActivity, which must be the context: mTabType, mServerTimeStamp,
 * mLeaderboardType and supportFragmentManager. getLeaderboardStatus with the server timestamp
 * gives a status. Status 1 shows "Ends in" and status 2 shows "In Review". Any other status shows
 * "Starts in". Status also decides the section headers and whether tapping a card opens
 * ArcadeUserLeaderBoardActivity. The mLeaderboardType passed to the constructor picks the stake
 * range label and colours. The prize pool sheet is opened from two views with the same leaderboard
 * id.
 */
package com.brareno.leaderboardArcade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import app.ui.binding.GamesLeaderboardItemBinding
import app.util.AppUtils

/**
 * mLeaderboardType is only used here to choose the range chip. The click handlers read the
 * activity's own mLeaderboardType instead.
 */
class GamesLeaderboardAdapter(private val context: Context, private val mLeaderBoardList: ArrayList<ArcadeLeaderBoardDetails>, private val mLeaderboardType: String?) :
    RecyclerView.Adapter<GamesLeaderboardAdapter.GamesLeaderboardAdapterViewHolder>() {
    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: GamesLeaderboardAdapterViewHolder, position: Int) {
        val leaderBoardDetail = mLeaderBoardList[position]
        // Section headers are shown only when the activity's tab is "1". On other tabs every row
        // hides statusText.
        if ((context as GamesLeaderBoardActivity).mTabType == "1") {
            // The first row always gets a header. It reads "Active" for status 1 or 2 and
            // "Upcoming" otherwise.
            if (position == 0) {
                holder.binding.statusText.visibility = View.VISIBLE
                if (leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) == 1 ||
                    leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) == 2
                ) {
                    holder.binding.statusText.text = "Active"
                } else {
                    holder.binding.statusText.text = "Upcoming"
                }
            } else {
                // After the first row, "Upcoming" appears only on a status-0 row that directly
                // follows a row with any other status. For example, statuses [1, 2, 0, 0] give
                // "Active" on row 0 and "Upcoming" on row 2 only. This compares against position -
                // 1, which is safe because position 0 was handled above.
                if (leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) == 0 &&
                    mLeaderBoardList[position - 1].getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) !=
                    0
                ) {
                    holder.binding.statusText.visibility = View.VISIBLE
                    holder.binding.statusText.text = "Upcoming"
                } else {
                    holder.binding.statusText.visibility = View.GONE
                }
            }
        } else {
            holder.binding.statusText.visibility = View.GONE
        }
        // Types "2", "8" and "9" choose label and colours from leaderboardRange. Type "5" uses one
        // fixed label. For any other type this method does not touch rangeText or rangeBackground,
        // so they keep what the layout or an earlier bind set on this holder.
        if (mLeaderboardType == "2") {
            // Ranges 1, 2 and 3 use the low, mid and high colour pairs. Range 4 uses a red_100
            // tint over the high light background.
            when (leaderBoardDetail.leaderboardRange) {
                1 -> {
                    holder.binding.rangeText.text = "Low BB(1-10)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }

                // The mid range uses the mid dark tint for the chip and the mid light colour for
                // the row strip.
                2 -> {
                    holder.binding.rangeText.text = "Mid BB(25-50)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_mid_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_mid_light
                        )
                    )
                }

                // The high range pairs the high dark chip tint with the high light background.
                3 -> {
                    holder.binding.rangeText.text = "High BB(100+)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_high_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                // Range 4 ("All Stakes") reuses the high light background but has its own chip
                // tint.
                4 -> {
                    holder.binding.rangeText.text = "All Stakes"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(R.color.red_100)
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                else -> {
                    // Any unknown range value, such as 0 or 5, is drawn the same as range 1.
                    holder.binding.rangeText.text = "Low BB(1-10)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }
            }
        }else if (mLeaderboardType == "8") {
            // Type "8" has the same range-to-colour mapping as type "2", with rupee labels in
            // place of BB labels.
            when (leaderBoardDetail.leaderboardRange) {
                1 -> {
                    holder.binding.rangeText.text = "Low (₹1.6-₹50)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }

                2 -> {
                    holder.binding.rangeText.text = "Mid (₹80-₹500)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_mid_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_mid_light
                        )
                    )
                }

                3 -> {
                    holder.binding.rangeText.text = "High (₹800+)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_high_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                4 -> {
                    holder.binding.rangeText.text = "All Stakes"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(R.color.red_100)
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                else -> {
                    // An unmatched range falls back to the low label and colours, as in the other
                    // types.
                    holder.binding.rangeText.text = "Low (₹1.6-₹50)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }
            }
        }else if (mLeaderboardType == "9") {
            // Type "9" again maps ranges 1 to 4 onto the same colour pairs, with its own rupee
            // bands.
            when (leaderBoardDetail.leaderboardRange) {
                1 -> {
                    holder.binding.rangeText.text = "Low (₹99 or below)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }

                2 -> {
                    holder.binding.rangeText.text = "Mid (₹100-₹499)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_mid_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_mid_light
                        )
                    )
                }

                3 -> {
                    holder.binding.rangeText.text = "High (₹500 or above)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_high_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                4 -> {
                    holder.binding.rangeText.text = "All Stakes"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(R.color.red_100)
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_high_light
                        )
                    )
                }

                else -> {
                    // Unknown ranges fall back to the low band here as well.
                    holder.binding.rangeText.text = "Low (₹99 or below)"
                    holder.binding.rangeText.backgroundTintList =
                        (context as GamesLeaderBoardActivity).resources.getColorStateList(
                            R.color.bg_range_low_dark
                        )
                    holder.binding.rangeBackground.setBackgroundColor(
                        (context as GamesLeaderBoardActivity).resources.getColor(
                            R.color.bg_range_low_light
                        )
                    )
                }
            }
        }else if (mLeaderboardType == "5") {
            // Type "5" ignores leaderboardRange and always shows a "Low" label, but drawn with the
            // mid colour pair.
            holder.binding.rangeText.text = "Low (₹4-₹99)"
            holder.binding.rangeText.backgroundTintList =
                (context as GamesLeaderBoardActivity).resources.getColorStateList(R.color.bg_range_mid_dark)
            holder.binding.rangeBackground.setBackgroundColor(
                (context as GamesLeaderBoardActivity).resources.getColor(
                    R.color.bg_range_mid_light
                )
            )
        }
        holder.binding.titleText.text = leaderBoardDetail.title
        // firstPrize is shown as given after the rupee sign, with no number formatting.
        holder.binding.prizeText.text = "₹" + leaderBoardDetail.firstPrize
        holder.binding.winnersText.text = "${leaderBoardDetail.winners} Winners"
        holder.binding.typeText.text = leaderBoardDetail.timeLeaderboardType
        // Start and end dates are each formatted by AppUtils.formatDate and joined with " - ".
        holder.binding.dateText.text = (
                AppUtils.formatDate(leaderBoardDetail.startDate) +
                        " - " + AppUtils.formatDate(leaderBoardDetail.endDate)
                )
        if ((context as GamesLeaderBoardActivity).mTabType == "1") {
            // On tab "1" the time line depends on live status. getTimeLeft is given the same
            // server timestamp, so the countdown and the status agree on the reference time.
            if (leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) == 1) {
                holder.binding.timerIcon.visibility = View.VISIBLE
                holder.binding.timeLeftText.text = (
                        "Ends in " +
                                leaderBoardDetail.getTimeLeft((context as GamesLeaderBoardActivity).mServerTimeStamp)
                        )
                holder.binding.timeLeftText.setTextColor(
                    (context as GamesLeaderBoardActivity).resources.getColor(
                        R.color.color_red_dark_vis
                    )
                )
                // The timer icon is tinted to match the text colour. SRC_IN keeps the icon's shape
                // and replaces its colour.
                holder.binding.timerIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_dark_vis
                    ), PorterDuff.Mode.SRC_IN
                )
            } else if (leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) ==
                2
            ) {
                // In review (status 2) hides the icon and shows no countdown.
                holder.binding.timerIcon.visibility = View.GONE
                holder.binding.timeLeftText.text = "In Review"
                holder.binding.timeLeftText.setTextColor(
                    (context as GamesLeaderBoardActivity).resources.getColor(
                        R.color.cta_orange
                    )
                )
            } else {
                // Every other status, including 0, is treated as not yet started and counts down
                // to the start in green.
                holder.binding.timerIcon.visibility = View.VISIBLE
                holder.binding.timeLeftText.text = (
                        "Starts in " +
                                leaderBoardDetail.getTimeLeft((context as GamesLeaderBoardActivity).mServerTimeStamp)
                        )
                holder.binding.timeLeftText.setTextColor(
                    (context as GamesLeaderBoardActivity).resources.getColor(
                        R.color.color_green_dark_2_vis
                    )
                )
                holder.binding.timerIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_green_dark_2_vis
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            // On other tabs a card reads "Completed" only when all three fields match:
            // credit_assigned 1, credit_finished 2 and leaderboard_status 3. Any other combination
            // shows "In Review". Both cases hide the timer icon.
            if (leaderBoardDetail.credit_assigned == 1 && leaderBoardDetail.credit_finished == 2 && leaderBoardDetail.leaderboard_status == 3
            ) {
                holder.binding.timerIcon.visibility = View.GONE
                holder.binding.timeLeftText.text = "Completed"
                holder.binding.timeLeftText
                    .setTextColor((context as GamesLeaderBoardActivity).resources.getColor(R.color.cta_orange))
            } else {
                holder.binding.timerIcon.visibility = View.GONE
                holder.binding.timeLeftText.text = "In Review"
                holder.binding.timeLeftText.setTextColor(
                    (context as GamesLeaderBoardActivity).resources.getColor(
                        R.color.cta_orange
                    )
                )
            }
        }
        // userLayout is made visible in both branches. With no user entry, the card shows "0"
        // points and rank "N/A" instead of hiding the block.
        if (leaderBoardDetail.user != null) {
            holder.binding.userLayout.visibility = View.VISIBLE
            holder.binding.userPointsText.text = leaderBoardDetail.user.points
            holder.binding.userRankText.text = leaderBoardDetail.user.rank
        } else {
            holder.binding.userLayout.visibility = View.VISIBLE
            holder.binding.userPointsText.text = "0"
            holder.binding.userRankText.text = "N/A"
        }
        // Tapping a card does nothing unless its status is 1 or 2, so upcoming cards cannot be
        // opened.
        holder.binding.root.setOnClickListener {
            if (leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) ==
                1 ||
                leaderBoardDetail.getLeaderboardStatus((context as GamesLeaderBoardActivity).mServerTimeStamp) ==
                2
            ) {
                // The extras "LEADER_BOARD_NAME", "leaderboard_id" and "leaderboard_type" carry
                // the title, id and activity type to ArcadeUserLeaderBoardActivity. Their keys
                // must match what that activity reads.
                val userLeaderBoardIntent = Intent(context, ArcadeUserLeaderBoardActivity::class.java)
                userLeaderBoardIntent.putExtra("LEADER_BOARD_NAME", leaderBoardDetail.title)
                userLeaderBoardIntent.putExtra("leaderboard_id", leaderBoardDetail.id)
                userLeaderBoardIntent.putExtra("leaderboard_type", (context as GamesLeaderBoardActivity).mLeaderboardType)
                context.startActivity(userLeaderBoardIntent)
            }
        }
        holder.binding.detailsView.setOnClickListener {
            // setDataToFragment is called before show so the sheet has the type and id when it is
            // attached.
            val bottomSheetFragment: ArcadePrizePoolBottomFragment = ArcadePrizePoolBottomFragment.getInstance()
            bottomSheetFragment.setDataToFragment(
                (context as GamesLeaderBoardActivity).mLeaderboardType,
                leaderBoardDetail.id
            )
            bottomSheetFragment.show(
                (context as GamesLeaderBoardActivity).supportFragmentManager,
                "Custom Bottom Sheet"
            )
        }
        holder.binding.winnersText.setOnClickListener {
            // The winners label opens the same prize pool sheet as detailsView, with identical
            // arguments.
            val bottomSheetFragment: ArcadePrizePoolBottomFragment = ArcadePrizePoolBottomFragment.getInstance()
            bottomSheetFragment.setDataToFragment(
                (context as GamesLeaderBoardActivity).mLeaderboardType,
                leaderBoardDetail.id
            )
            bottomSheetFragment.show(
                (context as GamesLeaderBoardActivity).supportFragmentManager,
                "Custom Bottom Sheet"
            )
        }
    }

    class GamesLeaderboardAdapterViewHolder(val binding: GamesLeaderboardItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself, while the parent
     * still supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamesLeaderboardAdapterViewHolder {
        val view: GamesLeaderboardAdapterViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = GamesLeaderboardItemBinding.inflate(inflater,parent,false)
        view = GamesLeaderboardAdapterViewHolder(itemBinding)
        return view
    }

    /**
     * The count is read from the stored list on each call, so changes to that list appear after
     * the adapter is notified.
     */
    override fun getItemCount(): Int {
        return mLeaderBoardList.size
    }

}
