package com.brareno.wallet;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

/**
 * The start of the wallet-side job tests: the stand-in server, the signed-in user, the launcher,
 * then the home shell, from which each test clicks its way.
 */
public abstract class FromHome {

    protected AppDriver driver;

    @Before
    public void startServer() throws Exception {
        driver = AppDriver.startServer().signedIn();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** The stand-in's user (wallet sums, verification states). */
    protected JsonObject user() {
        return driver.server.state.getAsJsonObject("user");
    }

    /** The launcher, signed in, until the home shell settles. */
    protected MainActivity home() throws Exception {
        driver.launch();
        MainActivity home = driver.waitFor(MainActivity.class);
        driver.settle();
        return home;
    }
}
