package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import app.analytics2.CleverTapEvents;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screens' analytics calls reach the CleverTap events the wrappers send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {
    private CleverTapAPI cleverTap;

    @Before
    public void setUp() {
        CleverTapEvents.init(RuntimeEnvironment.getApplication());
        cleverTap = CleverTapEvents.getCleverTap();
        cleverTap.eventNames.clear();
        cleverTap.eventProps.clear();
    }

    private String lastName() {
        return cleverTap.eventNames.get(cleverTap.eventNames.size() - 1);
    }

    private Map<String, Object> lastProps() {
        return cleverTap.eventProps.get(cleverTap.eventProps.size() - 1);
    }

    @Test
    public void withdrawAmountIsTheWithdrawalInitiatedEvent() {
        Analytics.trackWithdrawAmount("250", "BANK");
        assertEquals("Withdrawal Initiated", lastName());
        assertEquals(250f, lastProps().get("Amount"));
        assertEquals("BANK", lastProps().get("Payment Method"));
    }

    @Test
    public void emptyWithdrawAmountSendsNothing() {
        Analytics.trackWithdrawAmount("", "UPI");
        assertEquals(0, cleverTap.eventNames.size());
    }

    @Test
    public void screenNameIsSentAsTheEventName() {
        Analytics.trackScreen("View Withdrawal");
        assertEquals("View Withdrawal", lastName());
    }

    @Test
    public void gameJoinIsTheIconClickedEventWithOnlyTheGameIcon() {
        Analytics.trackGameJoin("Poker", null, null, null, null);
        assertEquals(CleverTapEvents.ICON_CLICKED_EVENT, lastName());
        assertEquals(1, lastProps().size());
        assertEquals("Poker", lastProps().get(CleverTapEvents.GAME_ICON_KEY));
    }

    @Test
    public void cancelledPendingBidsSendAmountAndCount() {
        Analytics.logCancelPendingBids("3", "19.5", "Who wins?", "m1");
        assertEquals("Cancelled Contest", lastName());
        assertEquals(19.5f, lastProps().get("Price"));
        assertEquals(3, lastProps().get("Cancelled Contest Numbers"));
    }

    @Test
    public void sellOfABidCarriesTheBidAndThePlatform() {
        Analytics.trackSellOrderForBid("2", "1", "4.5", "6.0", "Who wins?", "m1", "b7");
        assertEquals("Sell Order Placed", lastName());
        assertEquals("b7", lastProps().get("Bid ID"));
        assertEquals("6.0", lastProps().get("Sell Price"));
        assertEquals(CleverTapEvents.ANDROID_VALUE, lastProps().get(CleverTapEvents.PLATFORM_KEY));
    }
}
