/*
 * Supplies a view pager with five basketball-position fragments and keeps a typed reference to
 * each one so the host can tell it to refresh its list. getItem builds a new fragment and stores
 * it. instantiateItem also stores whatever the base adapter hands back, so a fragment the adapter
 * already held is recorded too. The release methods read those fields, skip any position with no
 * fragment yet, and call that fragment's own refresh method.
 */
package app.sports.basketball.team;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brareno.SportsType.BasketBall.CentrePlayerFragment;
import com.brareno.SportsType.BasketBall.PointGuardPlayerFragment;
import com.brareno.SportsType.BasketBall.PowerForwardPlayerFragment;
import com.brareno.SportsType.BasketBall.ShootingGuardPlayerFragment;
import com.brareno.SportsType.BasketBall.SmallForwardPlayerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages five position tabs in a fixed order: 0 point guard, 1 shooting guard, 2 small forward, 3
 * power forward, 4 centre. Each field keeps the most recent fragment built or restored for its position so
 * that the release methods can reach it.
 */
public class PlayerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each field stays null until its position is first built or instantiated, which is why every
     * release method checks for null before calling into it.
     */
    public PointGuardPlayerFragment pointGuardFragment;
    public ShootingGuardPlayerFragment shootingGuardFragment;
    public SmallForwardPlayerFragment smallForwardFragment;
    public PowerForwardPlayerFragment powerForwardFragment;
    public CentrePlayerFragment centreFragment;

    public PlayerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The base adapter calls this only when it has no fragment for the position. Each call makes a
     * new instance and replaces the stored reference, so valid input is 0 to 4, matching getCount.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                pointGuardFragment = new PointGuardPlayerFragment();
                return pointGuardFragment;
            case 1:
                shootingGuardFragment = new ShootingGuardPlayerFragment();
                return shootingGuardFragment;
            case 2:
                smallForwardFragment = new SmallForwardPlayerFragment();
                return smallForwardFragment;
            case 3:
                powerForwardFragment = new PowerForwardPlayerFragment();
                return powerForwardFragment;
            case 4:
                centreFragment = new CentrePlayerFragment();
                return centreFragment;
        }
        // Reached only for a position outside 0 to 4, which the pager does not request while
        // getCount returns 5.
        return null;
    }

    /**
     * Records the fragment the base class returns, whether fresh from getItem or one it already
     * held, so the fields follow the fragment actually attached.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The casts rely on getItem placing each fragment type at the same position; reordering
        // one switch without the other would throw ClassCastException here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                pointGuardFragment = (PointGuardPlayerFragment) fragment;
                break;
            case 1:
                shootingGuardFragment = (ShootingGuardPlayerFragment) fragment;
                break;
            case 2:
                smallForwardFragment = (SmallForwardPlayerFragment) fragment;
                break;
            case 3:
                powerForwardFragment = (PowerForwardPlayerFragment) fragment;
                break;
            case 4:
                centreFragment = (CentrePlayerFragment) fragment;
                break;
        }
        return fragment;
    }

    /**
     * Must match the five cases handled in getItem and instantiateItem.
     */
    @Override
    public int getCount() {
        return 5;
    }

    /**
     * Refreshes every position that has a fragment. Power forward and centre use differently named
     * refresh methods from the other three.
     */
    public void releaseAll() {
        if (pointGuardFragment != null) {
            pointGuardFragment.refreshAdapter();
        }
        if (shootingGuardFragment != null) {
            shootingGuardFragment.refreshAdapter();
        }
        if (smallForwardFragment != null) {
            smallForwardFragment.refreshAdapter();
        }
        if (powerForwardFragment != null) {
            powerForwardFragment.refreshPlayerList();
        }
        if (centreFragment != null) {
            centreFragment.refreshList();
        }
    }

    public void releasePointGuard() {
        if (pointGuardFragment != null) {
            pointGuardFragment.refreshAdapter();
        }
    }

    public void releaseShootingGuard() {
        if (shootingGuardFragment != null) {
            shootingGuardFragment.refreshAdapter();
        }
    }

    public void releaseSmallForward() {
        if (smallForwardFragment != null) {
            smallForwardFragment.refreshAdapter();
        }
    }

    public void releasePowerForward() {
        if (powerForwardFragment != null) {
            powerForwardFragment.refreshPlayerList();
        }
    }

    public void releaseCentre() {
        if (centreFragment != null) {
            centreFragment.refreshList();
        }
    }


}
