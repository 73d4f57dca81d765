/*
 * Supplies three fixed tabs (info and registration, leaderboard, and schedule), creating a fresh
 * fragment for each position the pager asks for.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

import com.brareno.nfcc.fragment.NFCCInfoRegistrationFragment;
import com.brareno.nfcc.fragment.NFCCLeaderBoardFragment;
import com.brareno.nfcc.fragment.NFCCScheduleFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class NfccPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length sets the tab count, and its order must match the cases in getItem.
     */
    private String[] titles = {"NFCC", "LEADERBOARD", "SCHEDULE"};

    public NfccPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NFCCInfoRegistrationFragment();
            case 1:
                return new NFCCLeaderBoardFragment();
            case 2:
                return new NFCCScheduleFragment();
        }
        // Reached only for positions outside 0 to 2, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
