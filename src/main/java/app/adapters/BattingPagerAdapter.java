package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Batting pager adapter.
 */
public class BattingPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Parallel lists: position indexes both, and addFragment keeps them the same length.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();


    /**
     * Instantiates a new Batting pager adapter.
     *
     * @param manager the manager
     */
    public BattingPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Get item fragment.
     *
     * @param position the position
     * @return the fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Add fragment.
     *
     * @param fragment the fragment
     * @param title    the title
     */
    public void addFragment(Fragment fragment, String title) {
        // Added together so each fragment's index matches its title's index.
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Gets batting tab view.
     *
     * @param position   the position
     * @param totalcount the totalcount
     * @return the batting tab view
     */
    public View getBattingTabView(int position, int totalcount, Activity context) {

        // Inflated with no parent, so the root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tb_item_batting, null);

        TextView tv_matchType = view.findViewById(R.id.tv_batting);

        // With fewer than three tabs, the screen width is split evenly. Otherwise each tab is a
        // third wide. On a 1080 px screen, 2 tabs get 540 each and 5 tabs get 360 each. totalcount
        // must be at least 1.
        if (totalcount < 3) {
            tv_matchType.setWidth(context.getWindowManager().getDefaultDisplay().getWidth() / totalcount);
        } else {
            tv_matchType.setWidth(context.getWindowManager().getDefaultDisplay().getWidth() / 3);
        }
        // The last tab has its compound drawables removed.
        if (position == (fragments.size() - 1)) {
            tv_matchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tv_matchType.setText(titles.get(position));

        return view;
    }

    /**
     * Get count int.
     *
     * @return the int
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Gets page title.
     *
     * @param position the position
     * @return the page title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
