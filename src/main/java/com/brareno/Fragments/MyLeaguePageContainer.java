/*
 * Hosts the per-sport league screens as tabs in a ViewPager. initViews reads the saved tab order
 * and the arcade tab name from AppPreference, then filters the tab ids. addTabFragments turns each
 * remaining id into a fragment on the pager adapter. The TabLayout is then bound to the pager, and
 * onTabSelected writes the chosen position back to AppPreference so the next initViews opens on
 * that tab.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FantasyTypePagerAdapter;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BBArced.BBArcadHomeFragment;
import com.brareno.BBArced.MyBBArcadeFragment;
import com.brareno.Football.FootballFragment.FootballContestFragment;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiContestFragment;
import com.brareno.R;
import com.brareno.SportsType.Fragments.SportContestFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class MyLeaguePageContainer extends BaseFragment implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;
    public FantasyTypePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * bbArcadeName is the title of the arcade tab. It falls back to the bb_arcade string resource
     * when the stored name is empty.
     */
    public String bbArcadeName = "",tabOrderString;
    /**
     * allTabIds holds every id from the saved order, and visibleTabIds holds the ones that may get
     * a tab.
     */
    public List<String> allTabIds,visibleTabIds;

    public MyLeaguePageContainer() {
        new Vector<Fragment>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_new_main, container, false);
        return mView;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // The bb_arcade_name key is read for language en, and the bb_arcade_name_hi key for every
        // other language.
        if(AppPreference.INSTANCE.getLanguage().equals("en")){
            bbArcadeName = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name.toString());
        }else {
            bbArcadeName = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name_hi.toString());
        }
        if(bbArcadeName.isEmpty()){
            bbArcadeName = getResources().getString(R.string.bb_arcade);
        }

        allTabIds = new ArrayList<>();
        visibleTabIds =new ArrayList<>();

        View mView = getView();
        tabOrderString = AppPreference.INSTANCE.getTabOrder();
        // Splits on commas with any surrounding whitespace, so "1, 3,4 ,7,9" gives 1, 3, 4, 7, 9.
        // Arrays.asList returns a fixed-size list, which is why the filtered ids go into the
        // separate visibleTabIds.
        allTabIds = Arrays.asList(tabOrderString.split("\\s*,\\s*"));

        if (null != allTabIds) {
            for (int i = 0; i < allTabIds.size(); i++) {
                // Every entry must parse as an integer, or parseInt throws. Ids above 7 are
                // dropped, so the example keeps 1, 3, 4, 7.
                if (Integer.parseInt(allTabIds.get(i)) <= 7) {
                    visibleTabIds.add(allTabIds.get(i));
                }
            }
        }

        // Only the first "4" is removed, so the example ends as 1, 3, 7. addTabFragments then
        // builds the cricket, football and kabaddi tabs in that order.
        int bbArcadeIndex = visibleTabIds.indexOf("4");
        if(bbArcadeIndex >= 0){
            visibleTabIds.remove(bbArcadeIndex);
        }
        viewPager = mView.findViewById(R.id.container_new);
        // Keeps each listed tab's fragment alive instead of recreating it when it scrolls off
        // screen.
        viewPager.setOffscreenPageLimit(visibleTabIds.size());

        pagerAdapter = new FantasyTypePagerAdapter(getChildFragmentManager());
        addTabFragments();
        viewPager.setAdapter(pagerAdapter);
        // Restores the last saved tab position before the tabs are bound.
        viewPager.setCurrentItem(AppPreference.INSTANCE.getTabSelected());
        tabLayout = mView.findViewById(R.id.tab_sports_type);
        // Up to three tabs share the width equally. With more, MODE_AUTO lets TabLayout scroll
        // when the tabs do not fit.
        if(pagerAdapter.getCount() <= 3){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        else {
            tabLayout.setTabMode(TabLayout.MODE_AUTO);
        }
        tabLayout.addOnTabSelectedListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it, one per page index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getFantasyTypeTabView(i,pagerAdapter.getCount(),mActivity));
        }
    }

    public void addTabFragments(){
        // An empty id list falls back to six default tabs in a fixed order, for example when every
        // saved id is above 7.
        if (null == visibleTabIds || visibleTabIds.size() <= 0) {
            pagerAdapter.addFragment(new MyLeagueCricketFragment(), getResources().getString(R.string.cricket));
            pagerAdapter.addFragment(new KabaddiContestFragment(), getResources().getString(R.string.kabaddi));
            pagerAdapter.addFragment(new FootballContestFragment(), getResources().getString(R.string.football));
            pagerAdapter.addFragment(new MyBBArcadeFragment(), bbArcadeName);
            Bundle bundle = new Bundle();
            // Basketball and baseball both use SportContestFragment and are told apart only by the
            // sport_type argument, 5 or 6.
            bundle.putString("sport_type", "5");
            SportContestFragment sportContestFragment1 = new SportContestFragment();
            sportContestFragment1.setArguments(bundle);
            pagerAdapter.addFragment(sportContestFragment1, getResources().getString(R.string.basketball));

            Bundle bundle1 = new Bundle();
            bundle1.putString("sport_type", "6");
            SportContestFragment sportContestFragment = new SportContestFragment();
            sportContestFragment.setArguments(bundle1);
            pagerAdapter.addFragment(sportContestFragment, getResources().getString(R.string.baseball));
        } else {

            for (int i = 0; i < visibleTabIds.size(); i++) {
                // Tabs follow the order of visibleTabIds. Ids with no branch here, such as 0 or 2,
                // add no tab, so pager positions need not match ids.
                if(visibleTabIds.get(i).equals("1")){
                    pagerAdapter.addFragment(new MyLeagueCricketFragment(), getResources().getString(R.string.cricket));
                }
                else if(visibleTabIds.get(i).equals("7")){
                    pagerAdapter.addFragment(new KabaddiContestFragment(), getResources().getString(R.string.kabaddi));
                }
                else if(visibleTabIds.get(i).equals("3")){
                    pagerAdapter.addFragment(new FootballContestFragment(), getResources().getString(R.string.football));
                }
                else if(visibleTabIds.get(i).equals("4")){
                    pagerAdapter.addFragment(new BBArcadHomeFragment(), bbArcadeName);
                }
                else if(visibleTabIds.get(i).equals("5")){
                    Bundle bundle = new Bundle();
                    bundle.putString("sport_type", "5");
                    SportContestFragment sportContestFragment1 = new SportContestFragment();
                    sportContestFragment1.setArguments(bundle);
                    pagerAdapter.addFragment(sportContestFragment1, getResources().getString(R.string.basketball));
                }

                else if(visibleTabIds.get(i).equals("6")){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("sport_type", "6");
                    SportContestFragment sportContestFragment = new SportContestFragment();
                    sportContestFragment.setArguments(bundle1);
                    pagerAdapter.addFragment(sportContestFragment, getResources().getString(R.string.baseball));
                }


            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stores tab.getPosition() as the selected tab only when it is between 0 and 6. Any other value
        // leaves the stored selection unchanged for initViews to restore.
        if(tab.getPosition() == 0){
            AppPreference.INSTANCE.setTabSelected(0);
        }

        if(tab.getPosition() == 1){
            AppPreference.INSTANCE.setTabSelected(1);
        }

        if(tab.getPosition() == 2){
            AppPreference.INSTANCE.setTabSelected(2);
        }

        if(tab.getPosition() == 3){
            AppPreference.INSTANCE.setTabSelected(3);
        }

        if(tab.getPosition() == 4){
            AppPreference.INSTANCE.setTabSelected(4);
        }

        if(tab.getPosition() == 5){
            AppPreference.INSTANCE.setTabSelected(5);
        }

        if(tab.getPosition() == 6){
            AppPreference.INSTANCE.setTabSelected(6);
        }
    }
}
