/*
 * Backs a four-page pager of baseball player positions: outfielder, infielder, pitcher and
 * catcher, in that order. Whenever the pager obtains a page through getItem or instantiateItem,
 * the resulting fragment is recorded in that position's public field. The refresh methods reach
 * the live pages through those fields and skip any page that has not been created yet.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brareno.SportsType.BaseBall.CatcherPlayerFragment;
import com.brareno.SportsType.BaseBall.InFielderPlayerFragment;
import com.brareno.SportsType.BaseBall.OutFielderPlayerFragment;
import com.brareno.SportsType.BaseBall.PitcherPlayerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PlayerPositionPagerAdapter extends FragmentStatePagerAdapter {

    public OutFielderPlayerFragment outFielderFragment;
    public InFielderPlayerFragment inFielderFragment;
    public PitcherPlayerFragment pitcherFragment;
    public CatcherPlayerFragment catcherFragment;

    public PlayerPositionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * FragmentStatePagerAdapter calls this only when it holds no fragment for the position. Each
     * call builds a new fragment and overwrites the matching field, so the field tracks the latest
     * instance; a position outside 0 to 3 yields null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                outFielderFragment = new OutFielderPlayerFragment();
                return outFielderFragment;
            case 1:
                inFielderFragment = new InFielderPlayerFragment();
                return inFielderFragment;
            case 2:
                pitcherFragment = new PitcherPlayerFragment();
                return pitcherFragment;
            case 3:
                catcherFragment = new CatcherPlayerFragment();
                return catcherFragment;
        }
        return null;
    }

    /**
     * super.instantiateItem can return a fragment restored by the FragmentManager without ever
     * calling getItem, so the fields are reassigned here to keep the refresh methods pointed at
     * the fragment actually on screen.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                outFielderFragment = (OutFielderPlayerFragment) item;
                break;
            case 1:
                inFielderFragment = (InFielderPlayerFragment) item;
                break;
            case 2:
                pitcherFragment = (PitcherPlayerFragment) item;
                break;
            case 3:
                catcherFragment = (CatcherPlayerFragment) item;
                break;
        }
        return item;
    }

    public void refreshCatcher() {
        if (catcherFragment != null) {
            catcherFragment.refreshAdapter();
        }
    }

    public void refreshInFielder() {
        if (inFielderFragment != null) {
            inFielderFragment.refreshAdapter();
        }
    }

    /**
     * Outfielder and pitcher pages refresh through refreshList, and infielder and catcher pages
     * through refreshAdapter; the single-page methods below follow the same split.
     */
    public void refreshAll() {
        if (outFielderFragment != null) {
            outFielderFragment.refreshList();
        }

        if (inFielderFragment != null) {
            inFielderFragment.refreshAdapter();
        }

        if (pitcherFragment != null) {
            pitcherFragment.refreshList();
        }

        if (catcherFragment != null) {
            catcherFragment.refreshAdapter();
        }

    }

    public void refreshOutFielder() {
        if (outFielderFragment != null) {
            outFielderFragment.refreshList();
        }
    }

    public void refreshPitcher() {
        if (pitcherFragment != null) {
            pitcherFragment.refreshList();
        }
    }
}
