/*
 * Backs a fragment pager with fragments and their titles held in two parallel lists that
 * addFragment grows together, so one index serves getItem, getPageTitle and createTabView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.R;

import java.util.ArrayList;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Keeps fragments and titles the same length; adding to either list directly would break the
     * index pairing.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public View createTabView(int position, Context ctx) {
        // With a null root the inflated tab view gets no parent layout params; the caller attaches
        // it.
        View view = LayoutInflater.from(ctx).inflate(R.layout.tb_item_batting, null);
        TextView txtBatting = view.findViewById(R.id.tv_batting);
        txtBatting.setText(titles.get(position));
        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
