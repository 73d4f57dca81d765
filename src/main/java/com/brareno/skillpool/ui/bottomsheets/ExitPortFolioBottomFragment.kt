/*
 * Shows a bottom sheet that sums up an exited position. newInstance packs the side code, the
 * investment, the sale amount, the returns and a fantasy-war flag into the fragment's arguments.
 * onViewCreated reads them back to fill the title, investment, sold-at and returns labels, and
 * wires the close button to dismiss. Because the values travel in the arguments Bundle rather than
 * in fields, the system restores them when it recreates the fragment.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brareno.R
import com.brareno.skillpool.DecimalUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The exited portfolio of a market: what was invested in the contests sold, what they were sold
 * at and the return. type "1"/"2" is the Yes/No side (Team A/B in a fantasy war), "0" both sides.
 */
class ExitPortFolioBottomFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_exit_portfolio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments an empty Bundle stands in, so the strings read as null and the floats
        // as 0. The title then has no side suffix, and investment, sold-at and returns all show
        // zero.
        val args = arguments ?: Bundle()
        // Only the exact string "1" turns on the Team A/Team B labels; null or any other value
        // keeps Yes/No.
        val fantasyWar = args.getString(IS_FANTASY_WAR) == "1"
        val side = when (args.getString(TYPE)) {
            "1" -> if (fantasyWar) " (Team A)" else " (Yes)"
            "2" -> if (fantasyWar) " (Team B)" else " (No)"
            else -> ""
        }
        val returns = args.getFloat(RETURNS)
        view.findViewById<TextView>(R.id.tv_exit_portfolio_title).text = "Exited Portfolio$side"
        view.findViewById<TextView>(R.id.tv_exit_portfolio_investment).text =
            "Investment: \u20B9" + DecimalUtils.formatAmount(args.getFloat(INVESTMENT))
        view.findViewById<TextView>(R.id.tv_exit_portfolio_sold_at).text =
            "Sold at: \u20B9" + DecimalUtils.formatAmount(args.getFloat(SOLD_AT))
        val returnsView = view.findViewById<TextView>(R.id.tv_exit_portfolio_returns)
        // The sign goes before the rupee symbol and the amount is formatted from its absolute
        // value, so returns of -250 read "-₹" followed by the formatted 250. Returns of exactly 0
        // count as non-negative and show "+₹".
        returnsView.text = "Returns: " + (if (returns < 0) "-\u20B9" else "+\u20B9") + DecimalUtils.formatAmount(Math.abs(returns))
        // Negative returns show in red; zero and positive returns show in a dark green (0, 128, 0)
        // rather than the brighter Color.GREEN.
        returnsView.setTextColor(if (returns < 0) Color.RED else Color.rgb(0, 128, 0))
        view.findViewById<View>(R.id.tv_exit_portfolio_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val TYPE = "type"
        private const val SOLD_AT = "sold_at"
        private const val INVESTMENT = "investment"
        private const val RETURNS = "returns"
        private const val IS_FANTASY_WAR = "is_fantasy_war"

        /**
         * The argument keys are private, so this factory is the only way to set the values
         * onViewCreated reads. Nulls for type and isFantasyWar fall back to no suffix and to
         * Yes/No.
         */
        fun newInstance(type: String?, soldAt: Float, investment: Float, returns: Float, isFantasyWar: String?): ExitPortFolioBottomFragment {
            val fragment = ExitPortFolioBottomFragment()
            fragment.arguments = Bundle().apply {
                putString(TYPE, type)
                putFloat(SOLD_AT, soldAt)
                putFloat(INVESTMENT, investment)
                putFloat(RETURNS, returns)
                putString(IS_FANTASY_WAR, isFantasyWar)
            }
            return fragment
        }
    }
}
