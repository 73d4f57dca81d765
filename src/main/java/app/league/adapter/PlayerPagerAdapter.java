/*
 * Serves a three-page pager of defender, all-rounder and raider player fragments. It keeps
 * references to the live instances so callers can ask each list to refresh.
 * FragmentStatePagerAdapter can restore fragments from saved state without calling getItem, so
 * instantiateItem re-captures whichever instance it returns. Each refresh method skips a page
 * whose fragment has not been created yet.
 */
package app.league.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brareno.Kabaddi.KabaddiFragment.AllRounderPlayerFragmentKabaddi;
import com.brareno.Kabaddi.KabaddiFragment.DefenderPlayerFragment;
import com.brareno.Kabaddi.KabaddiFragment.RaiderPlayerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PlayerPagerAdapter extends FragmentStatePagerAdapter {
    public DefenderPlayerFragment defenderFragment;
    public AllRounderPlayerFragmentKabaddi allRounderFragment;
    public RaiderPlayerFragment raiderFragment;


    public PlayerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page order is defender, all-rounder, raider; any other position returns null, and
        // getCount keeps positions within 0 to 2.
        switch (position) {
            case 0:
                defenderFragment = new DefenderPlayerFragment();
                return defenderFragment;
            case 1:
                allRounderFragment = new AllRounderPlayerFragmentKabaddi();
                return allRounderFragment;
            case 2:
                raiderFragment = new RaiderPlayerFragment();
                return raiderFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a restored fragment rather than a new one from getItem, and the casts
        // below depend on the same page order.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                defenderFragment = (DefenderPlayerFragment) item;
                break;
            case 1:
                allRounderFragment = (AllRounderPlayerFragmentKabaddi) item;
                break;
            case 2:
                raiderFragment = (RaiderPlayerFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void refreshAllRounder() {
        if (allRounderFragment != null) {
            allRounderFragment.refreshAdapter();
        }
    }


    public void refreshDefender() {
        if (defenderFragment != null) {
            defenderFragment.refreshAdapter();
        }
    }


    /**
     * Refreshes every page that currently has a fragment, in pager order.
     */
    public void refreshAll() {
        if (defenderFragment != null) {
            defenderFragment.refreshAdapter();
        }
        if (allRounderFragment != null) {
            allRounderFragment.refreshAdapter();
        }
        if (raiderFragment != null) {
            raiderFragment.refreshAdapter();
        }
    }

    public void refreshRaider() {
        if (raiderFragment != null) {
            raiderFragment.refreshAdapter();
        }
    }


}
