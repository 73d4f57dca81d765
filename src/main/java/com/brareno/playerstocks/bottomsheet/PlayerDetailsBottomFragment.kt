/*
 * Fills a bottom sheet with one player's stock position in a match: invested long and short
 * amounts, a price-by-price breakdown for each side, then either the refund figures or the live or
 * final position, plus a button that fetches the player's performance. setDetails and
 * setBuyedStocksFragment must be called before the view is created, because onCreateView reads the
 * stored players and matches once to fill the inflated binding. Two spinner listeners share that
 * binding and rewrite the amount and quantity fields whenever a price is picked.
 */
package com.brareno.playerstocks.bottomsheet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.brareno.R
import com.brareno.playerstocks.activity.BuyedStocksActivity
import com.brareno.playerstocks.fragment.BuyedStocksFragment
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.playerstocks.model.data.StockInfo
import com.brareno.skillpool.preventDouble
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.PlayerDetailsBinding
import com.brareno.playerstocks.FragmentUtils
import kotlin.math.abs
import app.util.AppUtils

class PlayerDetailsBottomFragment : BottomSheetDialogFragment() {

    /**
     * Set only through setBuyedStocksFragment and read only when the details button is tapped;
     * tapping before it is set throws, since the property is lateinit.
     */
    private lateinit var buyedStocksFragment: BuyedStocksFragment

    /**
     * Both fields stay null until setDetails runs; they live only in fields, not in the arguments
     * bundle.
     */
    private var players: PlayerStocksPlayers? = null
    private var matches: PlayerStockMatchs? = null

    companion object {
        fun create(): PlayerDetailsBottomFragment = PlayerDetailsBottomFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = PlayerDetailsBinding.inflate(inflater, container, false)

        // Tapping the price text opens its spinner, so the text acts as the visible face of the
        // spinner.
        binding.tvShortPriceValue.setOnClickListener {
            binding.spinnerShortPrice.performClick()
        }
        binding.tvLongPriceValue.setOnClickListener {
            binding.spinnerLongPrice.performClick()
        }

        // Without players nothing else is filled, but the two click handlers above are already
        // attached.
        if(players == null){
            return binding.root
        }

        binding.tvInvestedLongAmount.text = "\u20b9" + AppUtils.formatAmount(players?.user_invested_amt_long ?: 0F)
        binding.tvInvestedShortAmount.text = "\u20b9" + AppUtils.formatAmount(players?.user_invested_amt_short ?: 0F)
        // Sums the short and long counts, with a null long count taken as 0, e.g. short 2 and long
        // 3 shows "5".
        binding.tvInvestedCount.text = (players?.user_invested_count_short?.plus(players?.user_invested_count_long?:0)).toString()
        binding.tvPlayerName.text = players?.player_name
        binding.tvStartDate.text = AppUtils.formatDate(matches?.start_date_india.toString())

        // The base path from BuyedStocksActivity is prefixed only when the host is that activity;
        // the !! operators throw if the photo or gender category is null.
        if(context is BuyedStocksActivity) {
            FragmentUtils.loadPlayerImage(binding.ivPlayerImage, (context as BuyedStocksActivity).getBasePath() + players?.player_photo!!, matches?.gender_match_category!!)
        }else{
            FragmentUtils.loadPlayerImage(binding.ivPlayerImage, players?.player_photo!!, matches?.gender_match_category!!)
        }
        
        // The long section shows only for a non-null, non-empty history; the list is copied so the
        // listener keeps its own ArrayList.
        if (players?.price_qty_history?.long != null) {
            if (players?.price_qty_history?.long!!.size > 0) {
                binding.longPriceLayout.visibility = View.VISIBLE
                val priceQtyListLong = ArrayList<StockInfo>()
                priceQtyListLong.addAll(players?.price_qty_history?.long!!)

                val longSpinnerArray = ArrayList<String>()
                // "All" takes spinner position 0, so spinner position i maps to list index i - 1
                // in the listener.
                longSpinnerArray.add("All")
                for (priceQtyItem in priceQtyListLong) {
                    longSpinnerArray.add("\u20b9" + AppUtils.formatAmount(priceQtyItem.price))
                }

                val longItems: ArrayAdapter<String?> =
                    ArrayAdapter<String?>(
                        requireContext(),
                        R.layout.stock_price_spinner,
                        longSpinnerArray
                    )
                longItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerLongPrice.adapter = longItems

                binding.spinnerLongPrice.onItemSelectedListener = PriceSpinnerListener(priceQtyListLong, binding)
            } else {
                binding.longPriceLayout.visibility = View.GONE
            }
        } else {
            binding.longPriceLayout.visibility = View.GONE
        }

        // Same steps as the long section, for the short side and its own listener.
        if (players?.price_qty_history?.short != null) {
            if (players?.price_qty_history?.short!!.size > 0) {
                binding.shortPriceLayout.visibility = View.VISIBLE
                val priceQtyListShort = ArrayList<StockInfo>()
                priceQtyListShort.addAll(players?.price_qty_history?.short!!)

                val shortSpinnerArray: MutableList<String?> = ArrayList<String?>()
                shortSpinnerArray.add("All")
                for (priceQtyItem in priceQtyListShort) {
                    shortSpinnerArray.add("\u20b9" + AppUtils.formatAmount(priceQtyItem.price))
                }

                val shortItems: ArrayAdapter<String?> =
                    ArrayAdapter<String?>(
                        requireContext(),
                        R.layout.stock_price_spinner,
                        shortSpinnerArray
                    )
                shortItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerShortPrice.adapter = shortItems

                binding.spinnerShortPrice.onItemSelectedListener = ShortPriceSpinnerListener(priceQtyListShort,binding)
            } else {
                binding.shortPriceLayout.visibility = View.GONE
            }
        } else {
            binding.shortPriceLayout.visibility = View.GONE
        }

        // Only is_refunded exactly 0 counts as not cancelled; a null value counts as cancelled.
        val isCancelled: Boolean = if (players != null && players?.is_refunded != null && players?.is_refunded == 0) {
            false //Not cancelled
        } else {
            true //Cancelled
        }

        if (isCancelled) {
            binding.refundSection.visibility = View.VISIBLE
            binding.livePositionSection.visibility = View.GONE

            binding.tvTotalRefund.text = "\u20b9" + AppUtils.formatAmount(players?.totalRefund ?: 0F)
            binding.tvTotalAmount.text = "\u20b9" + AppUtils.formatAmount(players?.totalRefund ?: 0F)
            binding.tvTotalAmount.typeface = resources.getFont(R.font.font_regular)
            binding.tvTotalLabel.typeface = resources.getFont(R.font.font_regular)

        } else {
            binding.refundSection.visibility = View.GONE
            // Total invested is long plus short, e.g. 100 + 50 gives 150.
            val myTotalAmount = (players?.user_invested_amt_long ?: 0F) + (players?.user_invested_amt_short ?: 0F)
            binding.tvTotalAmount.text = "\u20b9" + AppUtils.formatAmount(myTotalAmount)

            // The comparison ignores case, and a null match_status gives "Live Position:".
            if(matches?.match_status.equals("completed", ignoreCase = true)) {
                binding.tvPositionLabel.text = "Final Position:"
            }else{
                binding.tvPositionLabel.text = "Live Position:"
            }

            // The points arrive as text; an empty value or the literal text "null" both show
            // "Updating".
            if (!TextUtils.isEmpty(players?.live_fantasy_points)) {
                if (players?.live_fantasy_points != "null") {
                    binding.tvLivePoints.text = (players?.live_fantasy_points ?: 0.0).toString()

                    val stocksWinning = players?.stocks_winnings ?: 0.0f
                    // Winnings add stocks_winnings to the total and keep the absolute value, e.g.
                    // 150 + (-200) = -50 shows as 50.0; this is printed without formatAmount.
                    var winning = myTotalAmount + stocksWinning
                    winning = abs(winning)
                    binding.tvWinnings.text = "\u20b9" + "$winning"
                    binding.tvWinnings.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_text))
                } else {
                    binding.tvLivePoints.text = "Updating"
                    binding.tvWinnings.text = "Updating"
                    binding.tvWinnings.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_text))
                }
            } else {
                binding.tvLivePoints.text = "Updating"
                binding.tvWinnings.text = "Updating"
                binding.tvWinnings.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_text))
            }
        }

        // This check is case-sensitive, unlike the one above, and treats is_refunded differently:
        // only exactly 1 hides the buttons, so a null value shows the refund section yet keeps the
        // buttons visible.
        if (matches?.match_status == "completed" || matches?.match_status == "started") {

            val isBtnDetailsCancelled: Boolean = if ((players?.is_refunded ?: 0) == 1) {
                true //Cancelled
            } else {
                false //Not cancelled
            }

            if (isBtnDetailsCancelled) {
                binding.btnDetails.visibility = View.GONE
                binding.btnDetailsAlt.visibility = View.GONE
            } else {
                binding.btnDetails.visibility = View.VISIBLE
                binding.btnDetailsAlt.visibility = View.VISIBLE
            }
        } else {
            binding.btnDetails.visibility = View.GONE
            binding.btnDetailsAlt.visibility = View.GONE
        }

        // The handler is attached even when the button is hidden; the keys pass through toString,
        // so a null key becomes the text "null".
        binding.btnDetails.setOnClickListener {
            preventDouble {

                buyedStocksFragment.fetchPlayerPerformance(matches?.match_key.toString(),players?.player_key.toString(),matches?.gender_match_category.toString())
            }
        }
        return binding.root
    }

    /**
     * Must run before the view is created; a null players gives only the bare layout.
     */
    fun setDetails(players: PlayerStocksPlayers?, matchDetails: PlayerStockMatchs) {
        this.players = players
        this.matches = matchDetails
    }

    /**
     * Supplies the fragment that handles the details button tap.
     */
    fun setBuyedStocksFragment(buyedStocksFragment: BuyedStocksFragment) {
        this.buyedStocksFragment = buyedStocksFragment
    }

    /**
     * Updates the long amount, quantity and price label from the shared binding as the long
     * spinner changes.
     */
    private class PriceSpinnerListener(private val priceQtyListLong: ArrayList<StockInfo>, private val binding: PlayerDetailsBinding) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
            // Position 0 totals every entry, e.g. entries (price 10, qnt 2) and (price 12, qnt 3)
            // give 20 + 36 = 56 and quantity 5.
            if (i == 0) {
                var longAmount = 0F
                var longQty = 0
                for (infoItem in priceQtyListLong) {
                    longAmount += infoItem.price * infoItem.qnt
                    longQty += infoItem.qnt
                }
                binding.tvLongPriceValue.text = "All"
                binding.tvLongAmount.text = "\u20b9" + AppUtils.formatAmount(longAmount)
                binding.tvLongQuantity.text = "$longQty"
            } else {
                // Any other position reads entry i - 1, e.g. position 2 with the entries above
                // shows 12 × 3 = 36 and quantity 3.
                val amount = priceQtyListLong[i - 1].price
                val qnt = priceQtyListLong[i - 1].qnt
                binding.tvLongPriceValue.text = "\u20b9" + AppUtils.formatAmount(priceQtyListLong[i - 1].price)
                binding.tvLongAmount.text = "\u20b9" + AppUtils.formatAmount(amount * qnt)
                binding.tvLongQuantity.text = "$qnt"
            }
        }

        /**
         * With no selection the fields keep their last values.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {

        }
    }

    /**
     * Same totals and per-entry logic as PriceSpinnerListener, applied to the short list and the
     * short fields.
     */
    private class ShortPriceSpinnerListener(private val priceQtyListShort: ArrayList<StockInfo>, private val binding: PlayerDetailsBinding) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
            // Position 0 sums price times qnt over every short entry, and the quantities
            // separately.
            if (i == 0) {
                var shortAmount = 0F
                var shortQty = 0
                for (infoItem in priceQtyListShort) {
                    shortAmount += infoItem.price * infoItem.qnt
                    shortQty += infoItem.qnt
                }
                binding.tvShortPriceValue.text = "All"
                binding.tvShortAmount.text = "\u20b9" + AppUtils.formatAmount(shortAmount)
                binding.tvShortQuantity.text = "$shortQty"
            } else {
                // Position i reads entry i - 1, because position 0 holds "All".
                val amount = priceQtyListShort[i - 1].price
                val qnt = priceQtyListShort[i - 1].qnt
                binding.tvShortPriceValue.text = "\u20b9" + AppUtils.formatAmount(priceQtyListShort[i - 1].price)
                binding.tvShortAmount.text = "\u20b9" + AppUtils.formatAmount(amount * qnt)
                binding.tvShortQuantity.text = "$qnt"
            }
        }

        /**
         * Nothing changes here either; the short fields keep what they last showed.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {

        }
    }


}
