package analytics

import app.analytics2.CleverTapEvents

/**
 * The app's analytics calls under the names the screens use: each event goes to the CleverTap
 * events (CleverTapEvents.trackEventWithMap) named after the call, with its values as the
 * attributes "1", "2", ... in call order (null values are left out).
 */
object Analytics {
    private fun record(event: String, values: Array<out Any?>) {
        val attributes = HashMap<String, Any>()
        values.forEachIndexed { index, value -> if (value != null) attributes[(index + 1).toString()] = value }
        try {
            CleverTapEvents.trackEventWithMap(attributes, event)
        } catch (e: RuntimeException) {
            // Analytics never stops a screen; a tracker that is not set up drops the event.
        }
    }

    @JvmStatic
    fun logCancelPendingBids(vararg values: Any?) = record("logCancelPendingBids", values)

    @JvmStatic
    fun logClick(vararg values: Any?) = record("logClick", values)

    @JvmStatic
    fun logContestCancelled(vararg values: Any?) = record("logContestCancelled", values)

    @JvmStatic
    fun logEvent(vararg values: Any?) = record("logEvent", values)

    @JvmStatic
    fun logExitPortfolio(vararg values: Any?) = record("logExitPortfolio", values)

    @JvmStatic
    fun logExitPortfolioClicked(vararg values: Any?) = record("logExitPortfolioClicked", values)

    @JvmStatic
    fun logJoinLeague(vararg values: Any?) = record("logJoinLeague", values)

    @JvmStatic
    fun logMarketAction(vararg values: Any?) = record("logMarketAction", values)

    @JvmStatic
    fun logPoker(vararg values: Any?) = record("logPoker", values)

    @JvmStatic
    fun logScreen(vararg values: Any?) = record("logScreen", values)

    @JvmStatic
    fun logSellBidOrder(vararg values: Any?) = record("logSellBidOrder", values)

    @JvmStatic
    fun logSellOrder(vararg values: Any?) = record("logSellOrder", values)

    @JvmStatic
    fun logViewExitedPortfolio(vararg values: Any?) = record("logViewExitedPortfolio", values)

    @JvmStatic
    fun setEntryFee(vararg values: Any?) = record("setEntryFee", values)

    @JvmStatic
    fun setSessionData(vararg values: Any?) = record("setSessionData", values)

    @JvmStatic
    fun setWalletSource(vararg values: Any?) = record("setWalletSource", values)

    @JvmStatic
    fun trackAddCashClicked(vararg values: Any?) = record("trackAddCashClicked", values)

    @JvmStatic
    fun trackBannerClick(vararg values: Any?) = record("trackBannerClick", values)

    @JvmStatic
    fun trackBid(vararg values: Any?) = record("trackBid", values)

    @JvmStatic
    fun trackCancelBid(vararg values: Any?) = record("trackCancelBid", values)

    @JvmStatic
    fun trackCancelSell(vararg values: Any?) = record("trackCancelSell", values)

    @JvmStatic
    fun trackEvent(vararg values: Any?) = record("trackEvent", values)

    @JvmStatic
    fun trackGameJoin(vararg values: Any?) = record("trackGameJoin", values)

    @JvmStatic
    fun trackGamePlayed(vararg values: Any?) = record("trackGamePlayed", values)

    @JvmStatic
    fun trackGameSelection(vararg values: Any?) = record("trackGameSelection", values)

    @JvmStatic
    fun trackHistoryClick(vararg values: Any?) = record("trackHistoryClick", values)

    @JvmStatic
    fun trackHowToPlayItem(vararg values: Any?) = record("trackHowToPlayItem", values)

    @JvmStatic
    fun trackOverlayEvent(vararg values: Any?) = record("trackOverlayEvent", values)

    @JvmStatic
    fun trackPageView(vararg values: Any?) = record("trackPageView", values)

    @JvmStatic
    fun trackPlayerStockSelection(vararg values: Any?) = record("trackPlayerStockSelection", values)

    @JvmStatic
    fun trackPlayerStockTap(vararg values: Any?) = record("trackPlayerStockTap", values)

    @JvmStatic
    fun trackScreen(vararg values: Any?) = record("trackScreen", values)

    @JvmStatic
    fun trackScreenView(vararg values: Any?) = record("trackScreenView", values)

    @JvmStatic
    fun trackSellOrder(vararg values: Any?) = record("trackSellOrder", values)

    @JvmStatic
    fun trackSellOrderClick(vararg values: Any?) = record("trackSellOrderClick", values)

    @JvmStatic
    fun trackSellOrderForBid(vararg values: Any?) = record("trackSellOrderForBid", values)

    @JvmStatic
    fun trackStockBuy(vararg values: Any?) = record("trackStockBuy", values)

    @JvmStatic
    fun trackStockBuyFrom(vararg values: Any?) = record("trackStockBuyFrom", values)

    @JvmStatic
    fun trackStockPlaced(vararg values: Any?) = record("trackStockPlaced", values)

    @JvmStatic
    fun trackStockTradeDone(vararg values: Any?) = record("trackStockTradeDone", values)

    @JvmStatic
    fun trackStockViewed(vararg values: Any?) = record("trackStockViewed", values)

    @JvmStatic
    fun trackTdsDownload(vararg values: Any?) = record("trackTdsDownload", values)

    @JvmStatic
    fun trackWithdrawAmount(vararg values: Any?) = record("trackWithdrawAmount", values)
}
