/*
 * setData, or its alias updateData, replaces the bids with a copy of the list and stores the
 * market the bids belong to; setup and setUp only store the activity and fragment. Each row is
 * built in code as a bold title above a detail line. The option name comes from matching the bid's
 * optionId against the stored market's options, so rows show no option name until a market with
 * options has been given.
 */
package com.brareno.skillpool.ui.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.model.DataForMyBid
import com.brareno.skillpool.model.Market

/**
 * The user's bids on one market (the My Bids tabs of the market detail): per bid the option and
 * order type (bidType 0 = buy, 1 = sell), the contests and price, and the amount invested.
 */
class MyBidAdapter : RecyclerView.Adapter<MyBidAdapter.BidViewHolder>() {

    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null
    private val bids = ArrayList<DataForMyBid>()
    private var market: Market? = null

    class BidViewHolder(val root: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(root)

    fun setup(activity: AppCompatActivity, fragment: Fragment) {
        this.activity = activity
        this.fragment = fragment
    }

    /**
     * A null list empties the rows; the market passed should be the one the bids were placed on,
     * since it supplies the option names.
     */
    fun setData(fragment: Fragment, list: List<DataForMyBid>?, market: Market?) {
        this.fragment = fragment
        this.market = market
        bids.clear()
        bids.addAll(list ?: emptyList())
        notifyDataSetChanged()
    }

    fun setUp(activity: AppCompatActivity, fragment: Fragment) = setup(activity, fragment)

    fun updateData(fragment: Fragment, list: List<DataForMyBid>?, market: Market?) = setData(fragment, list, market)

    override fun getItemCount(): Int = bids.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidViewHolder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setTypeface(title.typeface, Typeface.BOLD)
        val detail = TextView(context)
        root.addView(title)
        root.addView(detail)
        return BidViewHolder(root, title, detail)
    }

    override fun onBindViewHolder(holder: BidViewHolder, position: Int) {
        val bid = bids[position]
        // With no matching option or a null market, the name is empty; null entries in the option
        // list are skipped by the safe call.
        val option = market?.options?.firstOrNull { it?.optionId == bid.optionId }?.name ?: ""
        // Any bidType other than 1 shows as a buy.
        val orderType = if (bid.bidType == 1) "Sell order" else "Buy order"
        holder.title.text = "$orderType  $option"
        // a sell order's bidAmount is the other side's price: it sells at marketPrice - bidAmount
        val price = if (bid.bidType == 1) bid.marketPrice - bid.bidAmount else bid.bidAmount
        // Cancelled contests are left out of the count: 5 placed with 2 cancelled shows "3
        // contests". For a sell with marketPrice 10 and bidAmount 3, the price shown is 7; the
        // same numbers on a buy show 3.
        holder.detail.text = "${bid.totalBidCount - bid.cancelledBidCount} contests at \u20B9${DecimalUtils.formatAmount(price)}" +
            "  |  Invested \u20B9${DecimalUtils.formatAmount(bid.investment)}"
    }
}
