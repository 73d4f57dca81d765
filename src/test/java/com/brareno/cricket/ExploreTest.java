package com.brareno.cricket;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    AppDriver d;
    @Before public void up() throws Exception { d = AppDriver.startServer().signedIn();
        d.server.state.getAsJsonObject("configs").getAsJsonObject("configs").addProperty("sports_landing_order", "1,7,3,5,6"); }
    @After public void down() { d.stop(); }

    void show(String n) throws Exception { android.app.Dialog dl = org.robolectric.shadows.ShadowDialog.getLatestDialog(); if (d.current() instanceof androidx.fragment.app.FragmentActivity) for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) d.current()).getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + f.getTag()); System.out.println("DIALOG " + dl + " " + (dl == null ? "" : dl.getOwnerActivity() + " " + dl.getContext())); System.out.println("AT " + n + " " + d.current() + " " + d.texts()); d.screenshot("x-" + n); }

    @Test public void explore() throws Exception {
        d.launch();
        d.click(R.id.ll_fantsy);
        show("fantasy");
        d.clickText("India");
        show("leagues");
        d.closeDialog();
        show("leagues2");
        d.clickText("\u20b925");
        show("createteam");
        d.clickText("A Pandey");
        d.clickText("BAT");
        for (String n : new String[] {"K Pryce", "V Rao", "N Gill", "E Brook"}) d.clickText(n);
        d.clickText("AR");
        for (String n : new String[] {"N Marsh", "J Saxena"}) d.clickText(n);
        d.clickText("BOWL");
        for (String n : new String[] {"I Bhat", "T Varma", "O Grant", "T Cole"}) d.clickText(n);
        show("picked");
        d.click(R.id.btn_next);
        show("captain");
        d.clickIn("N Marsh", R.id.captain);
        d.clickIn("I Bhat", R.id.vice_captain);
        show("cvc");
        d.click(R.id.btn_next);
        show("saved");
        d.click(R.id.btn_join_league);
        show("joined");
        d.back();
        d.click(R.id.ll_contest);
        show("contest");
        d.clickText("India");
        show("joinedleagues");
        d.clickText("Head to Head");
        show("ranks");
    }
}
