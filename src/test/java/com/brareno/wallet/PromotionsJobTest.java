/*
 * Robolectric test that fires the home drawer's promotions menu item, waits for
 * ActivePromotionActivity and checks that the promo code, offer and expiry texts from the server's
 * state are shown, then follows that screen's wallet icon to AddCashActivity.
 */
package com.brareno.wallet;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * Job: the active promotions from the drawer's Promotions row, each with its code, offer and expiry;
 * the screen's wallet icon opens add money.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionsJobTest extends FromHome {

    @Test
    public void activePromotionsFromTheDrawer() throws Exception {
        NavigationView drawer = home().findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's action directly, as a tap on the drawer row
        // would, without the drawer being opened first.
        drawer.getMenu().performIdentifierAction(R.id.nav_promotion, 0);
        driver.settle();
        driver.waitFor(ActivePromotionActivity.class);
        driver.screenshot("promotions");
        // Two different codes are checked, so more than the list's first promotion has to be
        // rendered.
        assertTrue(driver.shows("Promo code"));
        assertTrue(driver.shows("FIRST50"));
        assertTrue(driver.shows("50% extra on your first deposit"));
        assertTrue(driver.shows("Expiry date: 31 Dec, 2030"));
        assertTrue(driver.shows("TICKET2"));

        // This wallet icon is the one on the promotions screen, not the one on the home header.
        driver.click(R.id.iv_wallet);
        driver.waitFor(AddCashActivity.class);
        assertTrue(driver.shows("Add money"));
    }
}
