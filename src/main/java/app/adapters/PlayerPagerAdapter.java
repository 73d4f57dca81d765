/*
 * Supplies four player-category tabs to a ViewPager and keeps a reference to the fragment shown in
 * each, so the hosting screen can ask one tab or all of them to reload their player lists. getItem
 * creates the fragments. instantiateItem then overwrites the references with the instance the
 * pager really uses, which after state restoration may be a restored one. The refresh methods skip
 * any tab whose fragment has not been instantiated yet.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brareno.Fragments.AllRounderPlayerFragment;
import com.brareno.Fragments.BatsmanPlayerFragment;
import com.brareno.Fragments.BowlerPlayerFragment;
import com.brareno.Fragments.KeeperPlayerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PlayerPagerAdapter  extends FragmentStatePagerAdapter {

    /**
     * Each reference stays null until its tab is first instantiated; the refresh calls rely on the
     * null checks below.
     */
    public KeeperPlayerFragment keeperFragment;
    public BatsmanPlayerFragment batsmanFragment;
    public AllRounderPlayerFragment allRounderFragment;
    public BowlerPlayerFragment bowlerFragment;

    public PlayerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed tab count. Positions 0 to 3 map to keeper, batsman, all-rounder and bowler in the
        // switches below.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; instantiateItem stores the instance the pager actually
        // uses (new or restored), so the refresh methods reach the live instance for that tab.
        switch (position) {
            case 0:
                keeperFragment = new KeeperPlayerFragment();
                return keeperFragment;
            case 1:
                batsmanFragment = new BatsmanPlayerFragment();
                return batsmanFragment;
            case 2:
                allRounderFragment = new AllRounderPlayerFragment();
                return allRounderFragment;
            case 3:
                bowlerFragment = new BowlerPlayerFragment();
                return bowlerFragment;
        }

        // Only reached for positions outside 0 to 3, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of calling
        // getItem, so the reference is taken from here. Each cast relies on the same position
        // order that getItem uses.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                keeperFragment = (KeeperPlayerFragment) item;
                break;
            case 1:
                batsmanFragment = (BatsmanPlayerFragment) item;
                break;
            case 2:
                allRounderFragment = (AllRounderPlayerFragment) item;
                break;
            case 3:
                bowlerFragment = (BowlerPlayerFragment) item;
                break;
        }
        return item;
    }

    public void refreshAllRounder() {
        if (allRounderFragment != null) {
            // The all-rounder fragment exposes refreshAdapterAndFragment rather than
            // refreshPlayerList, unlike the other three tabs.
            allRounderFragment.refreshAdapterAndFragment();
        }
    }

    public void refreshBatsman() {
        if (batsmanFragment != null) {
            batsmanFragment.refreshPlayerList();
        }
    }

    public void refreshBowler() {
        if (bowlerFragment != null) {
            bowlerFragment.refreshPlayerList();
        }
    }

    public void refreshKeeper() {
        if (keeperFragment != null) {
            keeperFragment.refreshPlayerList();
        }
    }

    /**
     * Refreshes every instantiated tab in tab order, keeper first and bowler last.
     */
    public void refreshAll() {
        if (keeperFragment != null) {
            keeperFragment.refreshPlayerList();
        }

        if (batsmanFragment != null) {
            batsmanFragment.refreshPlayerList();
        }

        if (allRounderFragment != null) {
            allRounderFragment.refreshAdapterAndFragment();
        }

        if (bowlerFragment != null) {
            bowlerFragment.refreshPlayerList();
        }
    }

    public void refreshAllAt(int index) {
        if (keeperFragment != null) {
            keeperFragment.refreshPlayerList();
        }

        if (batsmanFragment != null) {
            batsmanFragment.refreshPlayerList();
        }

        if (allRounderFragment != null) {
            allRounderFragment.refreshAdapterAndFragment();
        }

        if (bowlerFragment != null) {
            bowlerFragment.refreshPlayerList();
        }
    }

}
