/*
 * Binds a list of rummy lobby entries to rows that show the entry fee, the online count, the
 * player count and, under filter 1 only, a per-unit price. It also decides what each row's Join
 * button does. The host calls activity() to supply the activity and lobby fragment, then calls
 * updateLobbyList() whenever data arrives, and every bind reads those fields. On Join, the cached
 * user's balance is compared with the entry fee. With an active table, the adapter either opens
 * the add-money sheet or asks the fragment to start play; otherwise it opens a join-confirmation
 * sheet that is handed the fragment.
 */
package com.brareno.rummynew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.skillpool.trimToIntTwoDigit
import com.brareno.skillpool.DecimalUtils
import com.brareno.AppPrefrences.AppPreference
import app.ui.binding.ItemMyLobbyBinding

class MyLobbyListAdapter : RecyclerView.Adapter<MyLobbyListAdapter.ViewHolder>() {
    private val mLobbyListData = ArrayList<Payload>()
    var mFragment: RummyLobbyFragment? = null
    var activity: AppCompatActivity? = null
    /**
     * Filter from the last updateLobbyList call; a value of 1 turns on the per-unit row for every
     * item.
     */
    private var mFilterTypeID = 0

    fun activity(
        activity: AppCompatActivity, fragment: RummyLobbyFragment
    ) {
        this.activity = activity
        this.mFragment = fragment
    }

    /**
     * A null payload keeps the current list and filter unchanged; otherwise the whole list is
     * replaced and every row is rebound.
     */
    fun updateLobbyList(filterTypeID: Int, payload: List<Payload>?) {
        payload ?: return
        mLobbyListData.clear()
        mLobbyListData.addAll(payload)
        mFilterTypeID = filterTypeID
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mLobbyListData[position]

        holder.binding.tvEntryFee.text =
            "\u20B9" + data?.let { DecimalUtils.formatDecimal(it.entryFee) }
        holder.binding.tvOnline.text = "${data?.online}"
        holder.binding.tvPlayers.text = "${data?.numPlayers}P"

        if(mFilterTypeID==1){
            holder.binding.llPerUnit.visibility=View.VISIBLE
            // Per-unit price is the entry fee divided by 80 and then passed through
            // trimToIntTwoDigit, e.g. a fee of 160 gives 2 before trimming.
            holder.binding.tvPerUnit.text = "\u20B9" + data?.entryFee?.div(80)?.trimToIntTwoDigit()
        }else{
            // Hidden explicitly because rows are reused, so a row last bound under filter 1 would
            // otherwise keep showing it.
            holder.binding.llPerUnit.visibility=View.GONE
        }
        holder.binding.btnJoin.setOnClickListener {
            // The user is read from preferences at click time, not bind time, so the balance
            // reflects the latest cached user.
            val cacheUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo())
            // Spendable balance: unused amount, credits, card credits and unused card amount
            val unusedAmount = (cacheUser.unused_amount ?: "0").toFloat()
            val credits = (cacheUser.credits ?: "0").toFloat()
            val cardCredit = (cacheUser.card_credits ?: "0").toFloat()
            val allCredit = unusedAmount.plus(credits).plus(cardCredit)
            val totalBalance = allCredit.plus((cacheUser.card_unused ?: "0").toFloat())


            // The fragment's activeTable flag decides the path: when true, the confirmation sheet
            // is skipped.
            if (mFragment?.activeTable == true) {
                // A missing fee counts as 0 and so never exceeds the balance; with a balance of
                // 40, a fee of 50 opens add money while a fee of 40 goes straight to play.
                if ((data?.entryFee ?: 0F) > totalBalance) {
                    val bottomSheetDialog = BottomSheetAddMoney.newInstance(
                        cacheUser.total_cash?:"0", "rummy"
                    )
                    when (activity) {
                        null -> bottomSheetDialog.show(
                            (null as FragmentActivity?)!!.supportFragmentManager,
                            "Custom Bottom Sheet"
                        )
                        else -> bottomSheetDialog.show(
                            activity!!.supportFragmentManager,
                            "Custom Bottom Sheet"
                        )
                    }
                    // The add-money sheet may be dismissed by the user, unlike the confirmation
                    // sheet below.
                    bottomSheetDialog.isCancelable = true
                } else {
                    mFragment?.hitRummyPlayButtonAPI(data?.id)
                }


            } else {
                // The confirmation gets the same summed balance computed above, plus the fee, the
                // table id and the user's total cash.
                val rummyJoinConfirmation = RummyJoinConfirmation.getInstance(
                    totalAmount = totalBalance,
                    entryFee = data?.entryFee ?: 0F,
                    id = data?.id,
                    totalCash = cacheUser.total_cash ?: "0"
                )
                // The fragment is attached only when one was set through activity().
                mFragment?.let {
                    rummyJoinConfirmation.getFragmentInstance(fragment = it)
                }
                when (activity) {
                    null -> rummyJoinConfirmation.show(
                        (null as FragmentActivity?)!!.supportFragmentManager,
                        "Custom Bottom Sheet"
                    )
                    else -> rummyJoinConfirmation.show(
                        activity!!.supportFragmentManager,
                        "Custom Bottom Sheet"
                    )
                }

                // The confirmation cannot be dismissed with back or an outside tap, so the user
                // must answer inside the sheet.
                rummyJoinConfirmation.isCancelable = false
            }
        }
    }

    class ViewHolder(val binding: ItemMyLobbyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemMyLobbyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


    override fun getItemCount(): Int = mLobbyListData.size
}
