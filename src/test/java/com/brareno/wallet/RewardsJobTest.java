/*
 * Robolectric tests of the rewards area, each reached from home through the wallet's reward coins
 * row. Tests may edit the server's JSON state before opening a screen so the app reads the change,
 * then read the same state afterwards to see what the app sent. Claims are checked in the claims
 * array, coin balances in the user record and scratch or claim flags on the reward card objects.
 * The flows cover the levels and store lists, redeeming coins, a refused redeem, claiming a
 * scratched level card with an address, and the claims and earned rewards lists.
 */
package com.brareno.wallet;

import com.brareno.Activities.ConfirmClaimRewardActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.brareno.RewardsProgram.AllActivities.RewardProductDetailActivity;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the loyalty levels and the reward store (from the wallet's reward coins, open while the
 * server's reward_status config is on), redeem coins for a store product, scratch a level card,
 * claim the physical reward it holds (ConfirmClaimRewardActivity), see my claims (MyClaimActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsJobTest extends FromHome {

    @Before
    public void verifiedUser() {
        // Runs before each test: sets pan_verified to 1 in the server's user record before any
        // screen reads it.
        user().addProperty("pan_verified", "1");
    }

    /**
     * Goes home, taps the wallet and then its reward coins row, and returns once
     * RewardsStoresActivity is in front. This relies on reward_status being on in the default
     * configs; WalletJobTest shows the row opens nothing when it is off.
     */
    private void openRewards() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_reward_coin);
        driver.waitFor(RewardsStoresActivity.class);
    }

    private JsonArray claims() {
        // The server's live claims array. Tests add to it before opening a screen to seed the
        // list, or read it afterwards to see what the app posted.
        return driver.server.state.getAsJsonArray("claims");
    }

    @Test
    public void levelsAndStoreShowTheServersState() throws Exception {
        openRewards();
        driver.screenshot("rewards_levels");
        // Both texts come from the default server state: the level progress message and the coin
        // balance of 120.
        assertTrue(driver.shows("Add ₹150 more to reach level 3"));
        assertTrue(driver.shows("120"));
        driver.clickText("Store");
        assertTrue(driver.shows("Coffee voucher"));
        assertTrue(driver.shows("Stand-in cap"));
        // The filter narrows the store to one category, so the voucher stays and the other product
        // drops out.
        driver.click(R.id.rl_filter);
        driver.clickText("Vouchers");
        assertTrue(driver.shows("Coffee voucher"));
        assertTrue(!driver.shows("Stand-in cap"));
    }

    @Test
    public void storeListsItsProductsWhenTheServerSendsNoCategories() throws Exception {
        // Edits the stored reply before the app requests it. The categories key is removed and an
        // announcement is added, so the store must list its products with no category list.
        JsonObject store = driver.server.state.getAsJsonObject("reward_store");
        store.remove("rewardCatogories");
        JsonObject announcement = new JsonObject();
        announcement.addProperty("message", "New vouchers every Monday");
        store.add("announcement", announcement);
        openRewards();
        driver.clickText("Store");
        assertTrue(driver.shows("Coffee voucher"));
        // the rest of the reply is shown too
        assertTrue(driver.shows("New vouchers every Monday"));
    }

    @Test
    public void coinsAreRedeemedForAStoreProduct() throws Exception {
        openRewards();
        driver.clickText("Store");
        driver.clickText("Coffee voucher");
        driver.waitFor(RewardProductDetailActivity.class);
        driver.screenshot("rewards_product");
        // The claim button first shows a confirmation that names the price. No coins are spent
        // until btn_confirm is clicked.
        driver.click(R.id.btn_claim);
        assertTrue(driver.shows("Redeem 100 coins for Coffee voucher"));
        driver.click(R.id.btn_confirm);
        assertTrue(driver.shows("Coffee voucher"));
        // Worked number: the user holds 120 coins and the redeem text names 100, so 20 remain. The
        // balance is read back from the server's user record as a string.
        assertEquals("20", user().get("current_bbcoins").getAsString());
        assertEquals(1, claims().size());
        assertEquals("Coffee voucher", claims().get(0).getAsJsonObject().get("reward_name").getAsString());
    }

    @Test
    public void tooFewCoinsClaimNothing() throws Exception {
        openRewards();
        driver.clickText("Store");
        driver.clickText("Stand-in cap");
        driver.waitFor(RewardProductDetailActivity.class);
        // The cap is refused with the insufficient coins message. The checks below show the server
        // state unchanged: no claim, and the balance still 120.
        driver.tap(R.id.btn_claim, "Insufficient coins");
        assertEquals(0, claims().size());
        assertEquals("120", user().get("current_bbcoins").getAsString());
    }

    @Test
    public void scratchedCardIsClaimedWithAnAddress() throws Exception {
        openRewards();
        driver.clickText("Rewards");
        driver.clickText("Tap to scratch your card");
        driver.rub(R.id.scratchCard);
        // Looks for the card with row_id 12 in the server's reward cards. If none matches, card
        // stays null and the next line throws instead of failing an assertion.
        JsonObject card = null;
        for (com.google.gson.JsonElement e : driver.server.state.getAsJsonArray("reward_cards")) {
            if (e.getAsJsonObject().get("row_id").getAsString().equals("12")) {
                card = e.getAsJsonObject();
            }
        }
        // A scratch_status of 1 shows the server recorded the scratch.
        assertEquals("1", card.get("scratch_status").getAsString());
        driver.screenshot("rewards_scratched");
        assertTrue(driver.shows("Hooray! You have successfully unlocked Stand-in T-shirt"));

        driver.click(R.id.btn_claim_normal);
        // The server rejects this pincode. OK dismisses the message, and the claim is started
        // again from the reward's row in the list.
        driver.type(R.id.et_pin_code, "999999");
        driver.click(R.id.tv_next);
        assertTrue(driver.shows("We do not deliver to this pincode"));
        driver.click(R.id.btn_ok);
        driver.clickInRow("Stand-in T-shirt", R.id.mtv_claim);
        driver.type(R.id.et_pin_code, "403001");
        driver.click(R.id.tv_next);
        driver.waitFor(ConfirmClaimRewardActivity.class);
        // The accepted pincode fills in the district. Only the first address line is typed by
        // hand.
        assertTrue(driver.shows("North Goa"));
        driver.type(R.id.et_add_line1, "1 Beach Road");
        driver.screenshot("rewards_confirm_claim");
        driver.click(R.id.btn_claimsConfirm);
        assertEquals(1, claims().size());
        JsonObject claim = claims().get(0).getAsJsonObject();
        assertEquals("1 Beach Road", claim.get("address").getAsString());
        assertEquals("403001", claim.get("pincode").getAsString());
        assertEquals("L2", claim.get("product").getAsString());
        // the level card's own reward is claimed, and the card shows as claimed
        assertEquals("Stand-in T-shirt", claim.get("reward_name").getAsString());
        // card is the same JsonObject held in the server state, so it shows the claim_status the
        // server wrote during the claim.
        assertEquals("1", card.get("claim_status").getAsString());
        driver.settle();
        driver.screenshot("rewards_level_claimed");
        driver.click(R.id.iv_close);
        driver.click(R.id.tv_claim);
        driver.waitFor(MyClaimActivity.class);
        driver.clickText("My claims");
        driver.screenshot("rewards_my_claims_level_card");
        // The message argument dumps every visible text if the check fails.
        assertTrue(driver.texts().toString(), driver.shows("Stand-in T-shirt"));
    }

    @Test
    public void cardClaimedFromEarnedRewardsIsListedOnceAsClaimed() throws Exception {
        openRewards();
        // tv_claim opens the claims screen directly from the rewards screen.
        driver.click(R.id.tv_claim);
        driver.waitFor(MyClaimActivity.class);
        driver.clickText("Earned rewards");
        driver.clickInRow("Stand-in T-shirt", R.id.tv_claimbtn);
        driver.type(R.id.et_pin_code, "403001");
        driver.click(R.id.tv_next);
        driver.waitFor(ConfirmClaimRewardActivity.class);
        driver.type(R.id.et_add_line1, "1 Beach Road");
        driver.click(R.id.btn_claimsConfirm);
        driver.click(R.id.iv_close);
        driver.waitFor(MyClaimActivity.class);
        driver.settle();
        driver.screenshot("rewards_earned_after_claim");
        // the list is read again: the card shows once, claimed, with no claim button left
        assertEquals(driver.texts().toString(), 1, driver.texts().stream().filter("Stand-in T-shirt"::equals).count());
        // contains matches whole texts, so this passes only when no view reads exactly Claim.
        assertTrue(driver.texts().toString(), !driver.texts().contains("Claim"));
    }

    @Test
    public void myClaimsListTheServersClaims() throws Exception {
        // Seeds one claim in the server state before the app loads the claims list.
        JsonObject claim = new JsonObject();
        claim.addProperty("reward_claim_id", "1");
        claim.addProperty("reward_name", "Coffee voucher");
        claim.addProperty("claim_bbcoins", "100");
        claim.addProperty("updated_at", "2025-01-05T10:00:00.000Z");
        claim.addProperty("image", "");
        claims().add(claim);
        openRewards();
        driver.click(R.id.tv_claim);
        driver.waitFor(MyClaimActivity.class);
        driver.clickText("My claims");
        driver.screenshot("rewards_my_claims");
        assertTrue(driver.shows("Coffee voucher"));
        assertTrue(driver.shows("Vouchers"));
        // the earned level rewards show the dates they were won
        driver.clickText("Earned rewards");
        driver.screenshot("rewards_earned");
        // The earned rewards tab shows the card's server date formatted as day, short month and
        // year.
        assertTrue(driver.texts().toString(), driver.shows("Date: 02 Jan 2025"));
    }
}
