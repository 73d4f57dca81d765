/*
 * Shows tournament rows in three layouts chosen by mSelectedTab. Tab 1 has a green start countdown
 * and a Join button that checks the balance. Tab 2 has a red end countdown and a disabled button.
 * Tab 3 shows entry text and a status-coloured disabled button. Countdowns run on a CountDownTimer
 * kept on each ViewHolder, which is cancelled on every rebind and on recycle. When a countdown
 * finishes while the fragment's view exists, the fragment fetches the list again. activity() must
 * run before any bind, because the activity, fragment and listener are lateinit.
 * updateTournamentList() then swaps the data and the tab together.
 */
package com.brareno.rummynew

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.ItemMyTournamentBinding

class MyTournamentsListAdapter : RecyclerView.Adapter<MyTournamentsListAdapter.ViewHolder>() {
    /**
     * Rows for the current tab, replaced wholesale by updateTournamentList.
     */
    private val mLobbyListData = ArrayList<Upcoming>()
    /**
     * Reading this or the other lateinit fields before activity() runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: RummyTournamentFragment
    lateinit var activity: AppCompatActivity
    /**
     * Values 1, 2 and 3 each pick a bind branch; any other value skips setMatchTime and leaves
     * only the shared visibility reset.
     */
    var mSelectedTab = 1
    lateinit var onClick: ClickListener

    /**
     * Receives whole-row taps, not Join taps, carrying the bound item.
     */
    interface ClickListener {
        fun onClickDownload(item: Upcoming)
    }

    fun activity(
        activity: AppCompatActivity,
        fragment: RummyTournamentFragment,
        onClickListner: ClickListener
    ) {
        this.activity = activity
        this.mFragment = fragment
        this.onClick = onClickListner
    }

    // Shows a live countdown when the time is near, otherwise the day and time
    @SuppressLint("SuspiciousIndentation")
    fun setMatchTime(ensStart: String, timeInMillis: Long, tvTimer: TextView, holder: ViewHolder) {
        // Times are used as seconds: the countdown length is diff * 1000 and DateUtils gets 1000 *
        // timeInMillis. Two seconds are added, so start 1000 and server 940 give a 62-second
        // countdown. If diff is 0 or less, the text is cleared.
        val currentServerTime = mFragment.mServerTime
        val diff = (timeInMillis - currentServerTime) + 2 * 1L
        if (diff > 0) {
            // Under a day away, a ticking countdown is stored on the holder so a rebind or recycle
            // can cancel it; further away, the text shows Today, Tomorrow or a formatted date.
            if (AppUtils.isWithinOneDay(diff)) {
                // The previous timer has already been cancelled by onBindViewHolder, so only one
                // timer drives this TextView at a time.
                holder.timer =
                    object : CountDownTimer(diff * 1000, 1000) {
                        override fun onFinish() {
                            // When the countdown reaches zero while the screen is shown, the
                            // tournament list is fetched again.
                            if (mFragment.view != null) mFragment.hitRummyTournamentListAPI()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Once the fragment's view is gone, the timer cancels itself and stops
                            // writing into the row.
                            if (mFragment.view == null) {
                                cancel()
                                return
                            }
                            // The label comes before the remaining time, e.g. "Starts in "
                            // followed by the formatCountdown output.
                            tvTimer.text =
                                "$ensStart " + AppUtils.formatCountdown(millisUntilFinished)
                        }
                    }
                            .start()
            } else if (DateUtils.isToday(1000 * timeInMillis)) {
                // DateUtils.isToday expects milliseconds, which is why timeInMillis is multiplied
                // by 1000 in the check above.
                tvTimer.text =
                    activity.getString(R.string.today) + " | " + AppUtils.formatTime(timeInMillis)
            } else if (AppUtils.isTomorrow(timeInMillis)) {
                tvTimer.text =
                    activity.getString(R.string.tomarow) + " | " + AppUtils.formatTime(timeInMillis)
            } else {
                tvTimer.text = AppUtils.formatDateTime(timeInMillis, diff)
            }
        } else {
            tvTimer.text = ""
        }
    }

    /**
     * The tab is stored with the data so that every rebound row uses the new tab's layout.
     */
    fun updateTournamentList(upcomingList: List<Upcoming>, selectedTab: Int) {
        mLobbyListData.clear()
        mLobbyListData.addAll(upcomingList)
        mSelectedTab = selectedTab
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mLobbyListData[position]

        holder.binding.tvName.text = "${data.nm}"
        // Only fm 2 is labelled Deal; every other value, including unexpected ones, is labelled
        // Pool.
        if (data.fm == 2) {

            holder.binding.tvType.text = "Deal"
        } else {
            holder.binding.tvType.text = "Pool"
        }

        // The prize is divided by 100 for display, e.g. a prz of 50000 shows ₹500.
        holder.binding.tvPrize.text = "\u20B9" + data.prz?.div(100)
        holder.binding.tvPlayers.text = "${data.joi}/${data.ts} Players"
        // Winners are shown as a whole percentage of seats, e.g. ws 3 and ts 10 give 30%.
        holder.binding.tvWinners.text = "${data.ws * 100 / data.ts}% Winners"
        holder.binding.tvStartDate.text = "${AppUtils.formatStartDate(data.strt)}"

        // The listener is set on every tab but acts only on tab 1; tabs 2 and 3 also disable the
        // button.
        holder.binding.btnJoin.setOnClickListener {
            if (mSelectedTab == 1) {
                val cacheUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo())
                // Spendable balance: unused amount, credits, card credits and unused card amount
                val unusedAmount = (cacheUser.unused_amount ?: "0").toFloat()
                val credits = (cacheUser.credits ?: "0").toFloat()
                val cardCredit = (cacheUser.card_credits ?: "0").toFloat()
                val allCredit = unusedAmount.plus(credits).plus(cardCredit)
                val totalBalance = allCredit.plus((cacheUser.card_unused ?: "0").toFloat())
                // The fee is divided by 100 before the comparison, e.g. an ef of 500 against a
                // balance of 4 opens add money, while a balance of 5 joins.
                if (data.ef / 100 > totalBalance) {
                    val bottomSheetDialog = BottomSheetAddMoney.newInstance(
                        cacheUser.total_cash ?: "0",
                        "rummy"
                    )
                    when (activity) {
                        null -> bottomSheetDialog.show(
                            (null as FragmentActivity?)!!.supportFragmentManager,
                            "Custom Bottom Sheet"
                        )

                        else -> bottomSheetDialog.show(
                            activity.supportFragmentManager,
                            "Custom Bottom Sheet"
                        )
                    }
                    // The add-money sheet may be dismissed by the user.
                    bottomSheetDialog.isCancelable = true
                } else {
                    mFragment.hitRummyTournamentJoinAPI(data.tid)
                }
            }
        }
        // Reset on every bind because tab 3 hides the winners and start time and shows the entry
        // text on a row that may be reused.
        holder.binding.tvWinners.isVisible = true
        holder.binding.tvStarttime.isVisible = true
        holder.binding.tvEntry.isVisible = false

        // Stops a countdown left over from this row's previous item before setMatchTime may start
        // a new one; tab 3 relies on this because it starts no timer.
        holder.timer?.cancel()
        when (mSelectedTab) {
            1 -> {
                holder.binding.tvStarttime.setTextColor(
                    activity.resources.getColor(
                        R.color.green_800
                    )
                )

                // Index 0 of compoundDrawables is the left drawable, tinted to match the text
                // colour.
                holder.binding.tvStarttime.compoundDrawables[0].setTint(
                    activity.resources.getColor(R.color.green_800)
                )
                holder.binding.btnJoin.isEnabled = true
                setMatchTime(
                    "Starts in", data.strt, holder.binding.tvStarttime,
                    holder
                )
                // Status 7 shows the status text in orange; any other status shows a price label
                // in white on green.
                if (data.st == 7) {
                    holder.binding.btnJoin.setTextColor(
                        activity.resources.getColor(
                            R.color.orange_800
                        )
                    )
                    holder.binding.btnJoin.text = AppUtils.getStatusText(data.st)

                    holder.binding.btnJoin.backgroundTintList = ColorCompat.getColorStateList(
                        activity.applicationContext,
                        R.color.orange_100
                    )
                } else {
                    holder.binding.btnJoin.setTextColor(
                        activity.resources.getColor(
                            R.color.white
                        )
                    )
                    holder.binding.btnJoin.backgroundTintList = ColorCompat.getColorStateList(
                        activity.applicationContext,
                        R.color.green_800
                    )
                    // Fees of 100 or less show Free, e.g. an ef of 100 is Free and an ef of 200
                    // shows Join ₹2, yet the click still compares ef/100 with the balance.
                    if (data.ef <= 100) {
                        holder.binding.btnJoin.text =
                            "Free"
                    } else {
                        holder.binding.btnJoin.text =
                            "Join \u20B9${data.ef / 100}"
                    }
                }
            }

            // Tab 2 counts down to endT in red and shows only the status, so joining is not
            // possible.
            2 -> {
                holder.binding.btnJoin.isEnabled = false
                holder.binding.tvStarttime.setTextColor(
                    activity.resources.getColor(
                        R.color.red_800
                    )
                )
                holder.binding.tvStarttime.compoundDrawables[0].setTint(
                    activity.resources.getColor(R.color.red_800)
                )

                setMatchTime("End in", data.endT, holder.binding.tvStarttime, holder)
                holder.binding.btnJoin.text = AppUtils.getStatusText(data.st)

                holder.binding.btnJoin.setTextColor(
                    activity.resources.getColor(R.color.green_1000)
                )
                holder.binding.btnJoin.backgroundTintList = ColorCompat.getColorStateList(
                    activity.applicationContext,
                    R.color.green_100
                )
            }

            // Tab 3 swaps the winners and time for the entry line, using the same Free threshold
            // of 100 as tab 1.
            3 -> {
                holder.binding.btnJoin.isEnabled = false
                holder.binding.tvWinners.isVisible = false
                holder.binding.tvStarttime.isVisible = false
                holder.binding.tvEntry.isVisible = true
                if (data.ef <= 100) {
                    holder.binding.tvEntry.text =
                        "Free Roll"
                } else {
                    holder.binding.tvEntry.text =
                        "Entry \u20B9${data.ef / 100}"
                }
                // Status 4 is coloured red and status 6 blue; every other status falls back to the
                // holder's saved defaults.
                if (data.st == 4) {
                    holder.binding.btnJoin.setTextColor(
                        activity.resources.getColor(R.color.red_1000)
                    )
                    holder.binding.btnJoin.backgroundTintList = ColorCompat.getColorStateList(
                        activity.applicationContext,
                        R.color.red_100
                    )
                } else if (data.st == 6) {
                    holder.binding.btnJoin.setTextColor(
                        activity.resources.getColor(R.color.blue_1000)
                    )
                    holder.binding.btnJoin.backgroundTintList = ColorCompat.getColorStateList(
                        activity.applicationContext,
                        R.color.blue_100
                    )
                } else {
                    // Restores the colours captured when the holder was created, undoing tints
                    // left by an earlier bind of this row.
                    holder.binding.btnJoin.setTextColor(holder.defaultJoinTextColors)
                    holder.binding.btnJoin.backgroundTintList = holder.defaultJoinTint
                }
                holder.binding.btnJoin.text = AppUtils.getStatusText(data.st)
            }
        }
        // A tap anywhere on the row hands the item to the ClickListener, whatever the tab.
        holder.itemView.setOnClickListener {
            onClick.onClickDownload(data)
        }
    }

    class ViewHolder(val binding: ItemMyTournamentBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        var timer: CountDownTimer? = null
        /**
         * Captured from the freshly inflated button before any bind changes it, so these serve as
         * the reset values for tab 3.
         */
        val defaultJoinTextColors = binding.btnJoin.textColors
        val defaultJoinTint = binding.btnJoin.backgroundTintList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemMyTournamentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


    /**
     * Cancelling here stops a recycled row's old timer from writing its countdown into the next
     * item's text.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.timer?.cancel()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = mLobbyListData.size
}
