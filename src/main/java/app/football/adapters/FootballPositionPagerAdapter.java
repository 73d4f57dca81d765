/*
 * A four-page fragment pager with one player-list page per position: index 0 goalkeeper, 1
 * striker, 2 midfielder, 3 defender. Each page's fragment is kept in a public field so the host
 * can ask that page to refresh. getItem builds a new fragment and stores it. instantiateItem
 * stores whatever the FragmentStatePagerAdapter hands back, which can be a fragment the manager
 * already holds rather than one just built by getItem. The refresh methods call refreshAdapter on
 * the fragments currently held and skip null fields, which belong to pages not yet created.
 */
package app.football.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brareno.Football.FootballFragment.DefenderPlayerFragmentFootball;
import com.brareno.Football.FootballFragment.GoalKeeperPlayerFragment;
import com.brareno.Football.FootballFragment.MidFielderPlayerFragment;
import com.brareno.Football.FootballFragment.StrikerPlayerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FootballPositionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each of these four fields stays null until its page is instantiated, and is set again in
     * both getItem and instantiateItem.
     */
    public GoalKeeperPlayerFragment goalKeeperFragment;
    public StrikerPlayerFragment strikerFragment;
    public MidFielderPlayerFragment midFielderFragment;
    public DefenderPlayerFragmentFootball defenderFragment;

    public FootballPositionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count must match the cases handled in getItem and instantiateItem; a position with
        // no case makes getItem return null.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fr = null;
        // A position outside 0-3 matches no case, so fr stays null.
        switch (position) {
            case 0:

                goalKeeperFragment = new GoalKeeperPlayerFragment();
                fr = goalKeeperFragment;
                break;

            case 1:
                strikerFragment = new StrikerPlayerFragment();
                fr = strikerFragment;
                break;

            case 2:
                midFielderFragment = new MidFielderPlayerFragment();
                fr = midFielderFragment;
                break;

            case 3:
                defenderFragment = new DefenderPlayerFragmentFootball();
                fr = defenderFragment;
                break;
        }

        return fr;


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call returns the fragment already held for this position when there is one.
        // Each cast below must therefore name the type getItem creates at that same index, or it
        // throws ClassCastException.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                goalKeeperFragment = (GoalKeeperPlayerFragment) item;
                break;
            case 1:
                strikerFragment = (StrikerPlayerFragment) item;
                break;
            case 2:
                midFielderFragment = (MidFielderPlayerFragment) item;
                break;
            case 3:
                defenderFragment = (DefenderPlayerFragmentFootball) item;
                break;
        }
        return item;
    }

    /**
     * Refreshes every page built so far; pages whose field is still null are skipped.
     */
    public void refreshAll() {

        if (goalKeeperFragment != null) {
            goalKeeperFragment.refreshAdapter();
        }

        if (strikerFragment != null) {
            strikerFragment.refreshAdapter();
        }

        if (midFielderFragment != null) {
            midFielderFragment.refreshAdapter();
        }

        if (defenderFragment != null) {
            defenderFragment.refreshAdapter();
        }
    }

    /**
     * The single-position methods below work like refreshAll but touch only one field.
     */
    public void refreshDefenders() {
        if (defenderFragment != null) {
            defenderFragment.refreshAdapter();
        }
    }

    public void refreshGoalKeepers() {
        if (goalKeeperFragment != null) {
            goalKeeperFragment.refreshAdapter();
        }
    }

    public void refreshMidFielders() {
        if (midFielderFragment != null) {
            midFielderFragment.refreshAdapter();
        }
    }

    public void refreshStrikers() {
        if (strikerFragment != null) {
            strikerFragment.refreshAdapter();
        }
    }
}
