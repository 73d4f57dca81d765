/*
 * Supplies a new fragment per page: position 0 is email verification and every other position is
 * PAN, for as many pages as tabCount says.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brareno.Verification.EmailVerifyFragment;
import com.brareno.Verification.PANVerifyFragment;

/**
 * Pages of VerificationActivity, in the order of its tabs: EMAIL, then PAN.
 */
public class VerificationPagerAdapter extends FragmentStatePagerAdapter {

    public final int tabCount;

    public VerificationPagerAdapter(FragmentManager manager, int tabCount) {
        super(manager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets PAN, so a tabCount above 2 would repeat PAN pages.
        if (position == 0) {
            return new EmailVerifyFragment();
        }
        return new PANVerifyFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
