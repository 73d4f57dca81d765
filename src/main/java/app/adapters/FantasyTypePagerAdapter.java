package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Fantasy type pager adapter.
 */
public class FantasyTypePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Parallel lists: position indexes both, and addFragment keeps them the same length.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();


    /**
     * Instantiates a new Fantasy type pager adapter.
     * @param manager the manager
     */
    public FantasyTypePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Get item fragment.
     * @param position the position
     * @return the fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // The name HomePageContainer calls for the same page.
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }


    /**
     * Add fragment.
     * @param fragment the fragment
     * @param title the title
     */
    public void addFragment(Fragment fragment, String title) {
        // Added together so each fragment's index matches its title's index.
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Gets fantasy type tab view.
     * @param position the position
     * @param totalcount the totalcount
     * @return the fantasy type tab view
     */
    public View getFantasyTypeTabView(int position, int totalcount, Activity context) {

        // Inflated with no parent, so the root's XML layout params are not applied. The caller
        // places the view.
        View view = LayoutInflater.from(context).inflate(R.layout.tb_item_fantasy_type, null);

        TextView tv_matchType = view.findViewById(R.id.tv_batting);

        LinearLayout ll_view = view.findViewById(R.id.ll_view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );


        // position must be below the number of added titles.
        tv_matchType.setText(titles.get(position));

        return view;
    }

    /**
     * Get count int.
     * @return the int
     */
    @Override
    public int getCount() {
        // The page count follows fragments, and titles always has the same size.
        return fragments.size();
    }

    /**
     * Gets page title.
     * @param position the position
     * @return the page title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
