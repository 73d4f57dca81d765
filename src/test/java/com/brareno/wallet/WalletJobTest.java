/*
 * Robolectric tests of the wallet screen opened from the home header. The server's user record and
 * configs are edited before the wallet opens, and the checks expect the screen to reflect those
 * edits. The tests cover the balances, the transactions tabs with one transaction's details, the
 * verification row before and after the user is verified, and the reward coins row with rewards
 * switched off.
 */
package com.brareno.wallet;

import com.brareno.Activities.TransactionsActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the wallet's balances (from the home header's wallet icon), the transactions of each tab
 * and a transaction's details. Rules: the verification row follows the server's KYC state; the
 * reward coins row opens the store only while the server's reward_status config is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobTest extends FromHome {

    /**
     * Goes home, taps the header's wallet icon and returns once WalletActivity is in front.
     */
    private void openWallet() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.waitFor(WalletActivity.class);
    }

    @Test
    public void walletShowsTheServersBalances() throws Exception {
        // Overrides two balances in the user record before the wallet loads. The other amounts
        // checked below come from the default server state.
        user().addProperty("unused_amount", "280");
        user().addProperty("total_cash", "480");
        openWallet();
        driver.screenshot("wallet");
        // Amounts are shown with one decimal place; the 480 set above appears as ₹480.0.
        assertTrue(driver.shows("₹480.0"));
        assertTrue(driver.shows("₹280.0"));
        assertTrue(driver.shows("₹150.0"));
        assertTrue(driver.shows("₹50.0"));
        assertTrue(driver.shows("₹35.0"));
        assertTrue(driver.shows("120"));
    }

    @Test
    public void transactionsOfEachTabAndADetail() throws Exception {
        openWallet();
        driver.click(R.id.rl_my_transaction);
        driver.waitFor(TransactionsActivity.class);
        driver.screenshot("wallet_transactions");
        assertTrue(driver.shows("Contest won"));
        // Credits carry a plus sign and debits a minus sign.
        assertTrue(driver.shows("+ ₹45.0"));
        assertTrue(driver.shows("- ₹25.0"));
        // Opens the transaction's details, which iv_close dismisses before the next tab is tried.
        driver.clickText("League joined");
        assertTrue(driver.shows("India vs Australia"));
        assertTrue(driver.shows("Head to Head"));
        assertTrue(driver.shows("- 25"));
        driver.click(R.id.iv_close);

        // These tab labels are clicked with a trailing space, as their text is written.
        driver.clickText("Rewards ");
        assertTrue(driver.shows("Coins earned"));
        assertTrue(driver.shows("+120"));
        assertTrue(driver.shows("-40"));
        driver.clickText("Earnings ");
        assertTrue(driver.shows("ravi_k India vs Australia"));
    }

    @Test
    public void verificationRowFollowsTheServer() throws Exception {
        openWallet();
        assertTrue(driver.shows("Account not verified: verify to withdraw"));
        // Goes back to home and marks the user verified in the server record. The wallet is then
        // opened again so it reads the new state.
        driver.back();
        user().addProperty("pan_verified", "1");
        driver.click(R.id.iv_wallet);
        driver.waitFor(WalletActivity.class);
        assertTrue(driver.shows("Account verified: withdraw winnings"));
        assertFalse(driver.shows("Account not verified: verify to withdraw"));
    }

    @Test
    public void rewardCoinsOpenNothingWhileRewardsAreOff() throws Exception {
        // The flag is inside the configs object nested under configs in the server state, and is
        // set to 0 before the wallet opens.
        JsonObject configs = driver.server.state.getAsJsonObject("configs").getAsJsonObject("configs");
        configs.addProperty("reward_status", "0");
        openWallet();
        driver.click(R.id.rl_reward_coin);
        // With rewards off, tapping the row must leave WalletActivity as the current activity.
        assertTrue(driver.current() instanceof WalletActivity);
    }
}
