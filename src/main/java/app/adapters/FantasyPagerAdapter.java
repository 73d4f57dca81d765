/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists, fragments and titles, which
 * addFragment grows together so index i gives both the page and its title. getItem and getCount
 * follow the fragment list. getTabView builds a custom tab that shows the title for a position.
 */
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

public class FantasyPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FantasyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adds to both lists in the same call so their sizes stay equal; getPageTitle and getTabView
     * index titles by page position.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(final int position, final int count, Activity context) {
        // Tab view showing the page title
        View myCustomView = LayoutInflater.from(context).inflate(R.layout.tb_item_fantasy_type, null);
        TextView txtTitle = myCustomView.findViewById(R.id.tv_batting);
        txtTitle.setText(titles.get(position));
        return myCustomView;
    }
}
