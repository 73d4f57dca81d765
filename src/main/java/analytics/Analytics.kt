/*
 * Sends the app's analytics events through the shared wrappers. Most members pass their arguments
 * unchanged to one CleverTapEvents or AnalyticsHelper method. Several differently named members
 * share one target, so they send an identical event. The private helpers push, exitPortfolio,
 * sellOrder and playerStockSelected give each hand-built event one fixed set of keys, whichever
 * public name is called. Every public member is @JvmStatic, so Java callers reach it as a static
 * method on Analytics.
 */
package analytics

import app.analytics2.CleverTapEvents
import app.analytics3.AnalyticsHelper

/**
 * The analytics calls of the screens that name `analytics.Analytics`. Each member hands its values to
 * the wrapper that sends the same event elsewhere in the app (CleverTapEvents, AnalyticsHelper); the
 * few events no wrapper has (player stocks, predictor sell/exit/cancel, TDS, overlay) are built here
 * the way the wrappers build theirs: an attribute map plus the platform, sent through
 * CleverTapEvents.trackEventWithMap.
 */
object Analytics {

    /**
     * Builds a new map on each call from the pairs in order, so a key repeated in attributes keeps
     * its last value. The platform key is written after them and replaces any attribute with the
     * same key. Null values are put into the map as null.
     */
    private fun push(event: String, vararg attributes: Pair<String, Any?>) {
        val map = HashMap<String, Any?>()
        for ((key, value) in attributes) map[key] = value
        map[CleverTapEvents.PLATFORM_KEY] = CleverTapEvents.ANDROID_VALUE
        CleverTapEvents.trackEventWithMap(map, event)
    }

    // Screen and click events that carry only their name.
    @JvmStatic
    fun trackScreen(eventName: String?) = CleverTapEvents.trackEvent(eventName)

    /**
     * Same forwarding as trackScreen: both send an event identified only by eventName.
     */
    @JvmStatic
    fun trackEvent(eventName: String?) = CleverTapEvents.trackEvent(eventName)

    /**
     * A third name for the single-name event. The two- and three-argument logEvent overloads send
     * different events.
     */
    @JvmStatic
    fun logEvent(eventName: String?) = CleverTapEvents.trackEvent(eventName)

    /** An event with one value, e.g. ("predictor_language", "HI"). */
    @JvmStatic
    fun logEvent(eventName: String, value: String?) = push(eventName, "Value" to value)

    /** Google Analytics event (action, screen, category), as AnalyticsHelper.logEvent. */
    @JvmStatic
    fun logEvent(action: String?, screen: String?, category: String?) = AnalyticsHelper.logEvent(action, screen, category)

    // Poker and rummy: the icon, the game and the played date.
    @JvmStatic
    fun logEvent(gameIcon: String?, smIcon: String?, piIcon: String?, reIcon: String?, notificationIcon: String?) =
        CleverTapEvents.trackGameIcons(gameIcon, smIcon, piIcon, reIcon, notificationIcon)

    /**
     * Identical to the five-icon logEvent overload. Both pass the five icons to trackGameIcons in
     * the same order.
     */
    @JvmStatic
    fun trackGameJoin(gameIcon: String?, smIcon: String?, piIcon: String?, reIcon: String?, notificationIcon: String?) =
        CleverTapEvents.trackGameIcons(gameIcon, smIcon, piIcon, reIcon, notificationIcon)

    /**
     * trackGameSelection and logScreen both send trackGameClick with the game string.
     */
    @JvmStatic
    fun trackGameSelection(game: String?) = CleverTapEvents.trackGameClick(game)

    @JvmStatic
    fun logScreen(game: String?) = CleverTapEvents.trackGameClick(game)

    /**
     * This two-string trackEvent, setSessionData and logPoker all call trackPokerPlayed with rummy
     * first and poker second. New callers must keep that order, because both are String? and a
     * swap still compiles.
     */
    @JvmStatic
    fun trackEvent(rummy: String?, poker: String?) = CleverTapEvents.trackPokerPlayed(rummy, poker)

    @JvmStatic
    fun setSessionData(rummy: String?, poker: String?) = CleverTapEvents.trackPokerPlayed(rummy, poker)

    @JvmStatic
    fun logPoker(rummy: String?, poker: String?) = CleverTapEvents.trackPokerPlayed(rummy, poker)

    /** A web game (Ludo) reports a game played: its mode and data. */
    @JvmStatic
    fun trackGamePlayed(mode: String?, data: String?) = push("Game Played", "Game Mode" to mode, "Game Data" to data)

    /** The rummy entry fee when the play button is confirmed. */
    @JvmStatic
    fun setEntryFee(entryFee: String?) = push("Rummy Play Clicked", "Entry Fee" to entryFee)

    // Wallet and add-cash entry points.
    @JvmStatic
    fun trackAddCashClicked(source: String?) = CleverTapEvents.trackWalletIconClicked(source)

    /**
     * setWalletSource, logClick and trackHistoryClick send the same wallet-icon event as
     * trackAddCashClicked. Only the source string tells them apart in the data.
     */
    @JvmStatic
    fun setWalletSource(source: String?) = CleverTapEvents.trackWalletIconClicked(source)

    @JvmStatic
    fun logClick(source: String?) = CleverTapEvents.trackWalletIconClicked(source)

    @JvmStatic
    fun trackHistoryClick(source: String?) = CleverTapEvents.trackWalletIconClicked(source)

    /**
     * Amount and payment method go on as strings; nothing is parsed here.
     */
    @JvmStatic
    fun trackWithdrawAmount(amount: String?, paymentMethod: String?) =
        CleverTapEvents.trackWithdrawInitiated(amount, paymentMethod)

    /**
     * Sent under "Date", "Quarter" and "Assessment Year" plus the platform key. For example,
     * quarter "Q1" lands under "Quarter".
     */
    @JvmStatic
    fun trackTdsDownload(date: String?, quarter: String?, assessmentYear: String?) =
        push("TDS Certificate Downloaded", "Date" to date, "Quarter" to quarter, "Assessment Year" to assessmentYear)

    // Login, banners, how-to-play, leagues.
    @JvmStatic
    fun trackOtpRequest(phoneNumber: String?, instances: Int) = CleverTapEvents.trackOtpRequested(phoneNumber, instances)

    /**
     * The promo code is sent as typed, under "Promo Code".
     */
    @JvmStatic
    fun trackPromoCode(promoCode: String?) = push("Promo Code Entered", "Promo Code" to promoCode)

    /**
     * position is the banner's index as the caller counts it, passed on as an Int.
     */
    @JvmStatic
    fun trackBannerClick(bannerType: String?, bannerName: String?, position: Int) =
        CleverTapEvents.trackBannerClicked(bannerType, bannerName, position)

    /**
     * The three strings reach trackTabVisit in the same order: sport, series name, how-to-play
     * item.
     */
    @JvmStatic
    fun trackHowToPlayItem(sport: String?, seriesName: String?, howToPlay: String?) =
        CleverTapEvents.trackTabVisit(sport, seriesName, howToPlay)

    /**
     * checkbox is reported under "Do Not Show Again". All three values are sent as given, nulls
     * included.
     */
    @JvmStatic
    fun trackOverlayEvent(category: String?, overlayShown: String?, checkbox: String?) =
        push("Overlay Category Selected", "Category" to category, "Overlay Shown" to overlayShown, "Do Not Show Again" to checkbox)

    /**
     * Passes 24 arguments straight through in declared order. Most are String?, so two swapped
     * arguments still compile but send wrong attributes; this list and trackLeagueJoined's must
     * stay aligned.
     */
    @JvmStatic
    fun logJoinLeague(
        isQuizLeagueEnabled: Boolean, gameType: String?, seasonName: String?, matchName: String?, id: String?,
        fantasyType: String?, leagueType: String?, buyIn: String?, maxTeams: String?, prizePool: String?,
        leagueCategory: String?, entryType: String?, bonusAllowed: String?, joiningMode: String?,
        genderMatchCategory: String?, matchFormat: String?, matchRelatedName: String?, matchCategory: String?,
        seasonId: String?, matchShortName: String?, feedId: String?, feedName: String?, matchVenue: String?,
        totalTeams: Int
    ) = CleverTapEvents.trackLeagueJoined(
        isQuizLeagueEnabled, gameType, seasonName, matchName, id, fantasyType, leagueType, buyIn, maxTeams,
        prizePool, leagueCategory, entryType, bonusAllowed, joiningMode, genderMatchCategory, matchFormat,
        matchRelatedName, matchCategory, seasonId, matchShortName, feedId, feedName, matchVenue, totalTeams
    )

    // Predictor polls.
    @JvmStatic
    fun trackPageView() = CleverTapEvents.trackValviVoViewed()

    /**
     * trackPageView and trackScreenView send the same viewed event with no attributes of their
     * own.
     */
    @JvmStatic
    fun trackScreenView() = CleverTapEvents.trackValviVoViewed()

    /**
     * question goes under "Prediction Name", the key the sell, exit and cancel events also use for
     * it.
     */
    @JvmStatic
    fun trackBid(amount: String?, question: String?) = push("Bid Placed", "Amount" to amount, "Prediction Name" to question)

    /**
     * This four-string trackEvent overload and the three members below all send the single "Exit
     * Portfolio Viewed" event through exitPortfolio.
     */
    @JvmStatic
    fun trackEvent(tab: String?, question: String?, marketId: String?, matchName: String?) =
        exitPortfolio(tab, question, marketId, matchName)

    @JvmStatic
    fun logExitPortfolio(tab: String?, question: String?, marketId: String?, matchName: String?) =
        exitPortfolio(tab, question, marketId, matchName)

    @JvmStatic
    fun logExitPortfolioClicked(tab: String?, question: String?, marketId: String?, matchName: String?) =
        exitPortfolio(tab, question, marketId, matchName)

    @JvmStatic
    fun logViewExitedPortfolio(tab: String?, question: String?, marketId: String?, matchName: String?) =
        exitPortfolio(tab, question, marketId, matchName)

    /**
     * tab, question, marketId and matchName map to "Tab", "Prediction Name", "Market ID" and
     * "Match Name".
     */
    private fun exitPortfolio(tab: String?, question: String?, marketId: String?, matchName: String?) =
        push("Exit Portfolio Viewed", "Tab" to tab, "Prediction Name" to question, "Market ID" to marketId, "Match Name" to matchName)

    /**
     * trackSellOrderClick and logMarketAction send the same "Sell Order Clicked" event with the
     * same two keys.
     */
    @JvmStatic
    fun trackSellOrderClick(source: String?, marketId: String?) = push("Sell Order Clicked", "Source" to source, "Market ID" to marketId)

    @JvmStatic
    fun logMarketAction(source: String?, marketId: String?) = push("Sell Order Clicked", "Source" to source, "Market ID" to marketId)

    /**
     * Plain sell orders pass null for option, buy price and bid ID, so those keys still appear in
     * the map with null values. The bid variants fill them in.
     */
    @JvmStatic
    fun trackSellOrder(quantity: String?, sellPrice: String?, question: String?, marketId: String?) =
        sellOrder(quantity, null, null, sellPrice, question, marketId, null)

    @JvmStatic
    fun logSellOrder(quantity: String?, sellPrice: String?, question: String?, marketId: String?) =
        sellOrder(quantity, null, null, sellPrice, question, marketId, null)

    @JvmStatic
    fun trackSellOrderForBid(quantity: String?, option: String?, buyPrice: String?, sellPrice: String?,
                             question: String?, marketId: String?, bidId: String?) =
        sellOrder(quantity, option, buyPrice, sellPrice, question, marketId, bidId)

    @JvmStatic
    fun logSellBidOrder(quantity: String?, option: String?, buyPrice: String?, sellPrice: String?,
                        question: String?, marketId: String?, bidId: String?) =
        sellOrder(quantity, option, buyPrice, sellPrice, question, marketId, bidId)

    /**
     * The "Sell Order Placed" keys are defined only here, so all four public sell members produce
     * the same set of attributes.
     */
    private fun sellOrder(quantity: String?, option: String?, buyPrice: String?, sellPrice: String?,
                          question: String?, marketId: String?, bidId: String?) =
        push("Sell Order Placed", "Quantity" to quantity, "Option" to option, "Buy Price" to buyPrice,
            "Sell Price" to sellPrice, "Prediction Name" to question, "Market ID" to marketId, "Bid ID" to bidId)

    /**
     * expectedRch is sent as "Option" and game as "Market ID". For example, expectedRch "Yes" with
     * expectedPrice "4.5" puts "Yes" under "Option" and "4.5" under "Price".
     */
    @JvmStatic
    fun trackCancelBid(expectedExitCount: String?, expectedRch: String?, expectedPrice: String?, exitReturn: String?,
                       question: String?, game: String?, cancelBidId: String?) =
        push("Bid Cancelled", "Exit Count" to expectedExitCount, "Option" to expectedRch, "Price" to expectedPrice,
            "Exit Return" to exitReturn, "Prediction Name" to question, "Market ID" to game, "Bid ID" to cancelBidId)

    /**
     * Uses the same keys as trackCancelBid except "Exit Return", with a different parameter order:
     * the price comes first here.
     */
    @JvmStatic
    fun trackCancelSell(expectedPrice: String?, expectedExitCount: String?, expectedRch: String?,
                        question: String?, game: String?, cancelSelBidId: String?) =
        push("Sell Order Cancelled", "Price" to expectedPrice, "Exit Count" to expectedExitCount, "Option" to expectedRch,
            "Prediction Name" to question, "Market ID" to game, "Bid ID" to cancelSelBidId)

    /** Pending bids cancelled: the amount and count go to the "Cancelled Contest" event. */
    @JvmStatic
    fun logCancelPendingBids(quantity: String?, amount: String?, question: String?, marketId: String?) =
        CleverTapEvents.trackContestCancelled(amount?.toFloatOrNull(), quantity?.toIntOrNull())

    /**
     * Same as logCancelPendingBids. Amount and quantity are parsed from strings, and a null or
     * non-numeric value becomes null: "12.5" gives 12.5f and "abc" gives null. The amount is
     * passed first.
     */
    @JvmStatic
    fun logContestCancelled(quantity: String?, amount: String?, question: String?, marketId: String?) =
        CleverTapEvents.trackContestCancelled(amount?.toFloatOrNull(), quantity?.toIntOrNull())

    // Player stocks.
    @JvmStatic
    fun trackPlayerStockSelection(matchShortName: String?, stockType: String?, price: String?, playerName: String?, source: String?) =
        playerStockSelected(matchShortName, stockType, price, playerName, source)

    /**
     * Same event and keys as trackPlayerStockSelection.
     */
    @JvmStatic
    fun trackPlayerStockTap(matchShortName: String?, stockType: String?, price: String?, playerName: String?, source: String?) =
        playerStockSelected(matchShortName, stockType, price, playerName, source)

    /**
     * Uses the wrapper's MATCH_SHORT_NAME_KEY, so the match key is the one the wrappers write.
     */
    private fun playerStockSelected(matchShortName: String?, stockType: String?, price: String?, playerName: String?, source: String?) =
        push("Player Stock Selected", CleverTapEvents.MATCH_SHORT_NAME_KEY to matchShortName, "Stock Type" to stockType,
            "Price" to price, "Player Name" to playerName, "Source" to source)

    @JvmStatic
    fun trackStockViewed(matchShortName: String?, playerName: String?, price: String?) =
        push("Stock Viewed", CleverTapEvents.MATCH_SHORT_NAME_KEY to matchShortName, "Player Name" to playerName, "Price" to price)

    /**
     * stockType is an Int and goes into the map as a number, while quantity, brokerage and price
     * stay strings.
     */
    @JvmStatic
    fun trackStockBuy(quantity: String?, brokerage: String?, playerName: String?, price: String?, stockType: Int) =
        push("Stock Bought", "Quantity" to quantity, "Brokerage" to brokerage, "Player Name" to playerName,
            "Price" to price, "Stock Type" to stockType)

    /**
     * The trackStockBuy attributes plus match short name and source, under a separate event name.
     */
    @JvmStatic
    fun trackStockBuyFrom(quantity: String?, brokerage: String?, playerName: String?, price: String?, stockType: Int,
                          matchShortName: String?, source: String?) =
        push("Stock Bought From", "Quantity" to quantity, "Brokerage" to brokerage, "Player Name" to playerName,
            "Price" to price, "Stock Type" to stockType, CleverTapEvents.MATCH_SHORT_NAME_KEY to matchShortName, "Source" to source)

    /**
     * Unlike the other stock events, quantity and price arrive as numbers (Int and Float) and are
     * stored as numbers.
     */
    @JvmStatic
    fun trackStockPlaced(matchShortName: String?, playerName: String?, quantity: Int, price: Float, stockType: Int) =
        push("Stock Placed", CleverTapEvents.MATCH_SHORT_NAME_KEY to matchShortName, "Player Name" to playerName,
            "Quantity" to quantity, "Price" to price, "Stock Type" to stockType)

    /**
     * Goes through CleverTapEvents.trackEvent instead of push, so no attribute map is built here.
     */
    @JvmStatic
    fun trackStockTradeDone() = CleverTapEvents.trackEvent("Trade Executed")
}
