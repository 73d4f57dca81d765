/*
 * Hosts one pager page per sport, with a matching tab strip, in the order read from a saved
 * comma-separated tab-order preference. initViews resolves the arcade title, filters the order
 * into tabIds, and has addTabFragments fill the adapter from those ids. It then restores the saved
 * tab and installs custom tab views. onTabSelected maps the selected page's title to an English
 * sport name, saves the position and reports the visit. The position is later used to restore the
 * tab and is read by isTabSelected. tabPositionOf turns a sport id into a page position; it is
 * used by updateLineupCountBadge to toggle a tab's lineup badge and by selectSportTab to switch
 * pages.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BBArced.BBArcadHomeFragment;
import com.brareno.Football.FootballFragment.FootballHomeFragment;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiHomeFragment;
import com.brareno.R;
import com.brareno.SportsType.Fragments.SportsHomeFragment;
import com.google.android.material.tabs.TabLayout;

import app.adapters.FantasyTypePagerAdapter;
import app.analytics2.CleverTapEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageContainer extends BaseFragment implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FantasyTypePagerAdapter pagerAdapter;
    /**
     * The English name last sent to trackTabVisit; it keeps its old value when the selected
     * position has no mapping block.
     */
    public String selectedTabName = "";
    /**
     * Raw split of the saved order before ids above 7 are dropped; its size also sets the pager's
     * offscreen limit.
     */
    public List<String> tabOrderList;
    public String tabOrder;
    /**
     * Sport ids, in page order, that drive addTabFragments, tabPositionOf and isTabSelected; ids
     * without a page may remain in it.
     */
    public List<String> tabIds;
    /**
     * Title of the arcade page; onTabSelected compares page titles against it, so it must be
     * resolved before any tab is selected.
     */
    public String bbArcadeName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_main, container, false);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Maps the page title at position tab.getPosition() to an English sport name, saves that position and
     * reports the visit.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Each position from 0 to 6 has its own identical block. A title that matches none of the
        // known names falls through to Cricket.
        if (tab.getPosition() == 0) {
            if (pagerAdapter.getPageTitle(0).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(0).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(0).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(0).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(0).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                // Each selection of the cricket page refreshes its list.
                if (pagerAdapter.getFragment(0) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(0)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            // This saved position restores the page in initViews and is compared in isTabSelected.
            AppPreference.INSTANCE.setTabSelected(0);

        }

        // Same mapping as position 0, applied to page 1.
        if (tab.getPosition() == 1) {
            if (pagerAdapter.getPageTitle(1).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(1).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(1).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(1).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(1).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(1) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(1)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(1);
        }

        if (tab.getPosition() == 2) {
            if (pagerAdapter.getPageTitle(2).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(2).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(2).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(2).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(2).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(2) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(2)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(2);
        }

        if (tab.getPosition() == 3) {
            if (pagerAdapter.getPageTitle(3).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(3).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(3).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(3).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(3).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(3) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(3)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(3);
        }

        // Same mapping as position 0, applied to page 4.
        if (tab.getPosition() == 4) {
            if (pagerAdapter.getPageTitle(4).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(4).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(4).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(4).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(4).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(4) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(4)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(4);
        }

        if (tab.getPosition() == 5) {
            if (pagerAdapter.getPageTitle(5).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(5).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(5).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(5).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(5).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(5) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(5)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(5);
        }

        // Position 6 is the last one mapped; at position 7 or higher no block runs and the saved
        // tab is not updated.
        if (tab.getPosition() == 6) {
            if (pagerAdapter.getPageTitle(6).equals(getResources().getString(R.string.football))) {
                selectedTabName = "Football";
            } else if (pagerAdapter.getPageTitle(6).equals(getResources().getString(R.string.kabaddi))) {
                selectedTabName = "Kabaddi";
            } else if (pagerAdapter.getPageTitle(6).equals(bbArcadeName)) {
                selectedTabName = "BBArcade";
            } else if (pagerAdapter.getPageTitle(6).equals(getResources().getString(R.string.basketball))) {
                selectedTabName = "Basketball";
            } else if (pagerAdapter.getPageTitle(6).equals(getResources().getString(R.string.baseball))) {
                selectedTabName = "BaseBall";
            } else {
                if (pagerAdapter.getFragment(6) instanceof MatchListCricketFragment) {
                    ((MatchListCricketFragment) pagerAdapter.getFragment(6)).refreshAdapter();
                }
                selectedTabName = "Cricket";
            }

            AppPreference.INSTANCE.setTabSelected(6);
        }

        // The visit is reported on every selection, even one that matched no block, in which case
        // the previous name is sent again.
        CleverTapEvents.trackTabVisit(selectedTabName, null, null);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab neither reports a visit nor refreshes the cricket list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Flags map to tab ids as "1"→"1", "2"→"7", "3"→"3", "5"→"5" and "6"→"6". Any other flag, or
     * an id not in tabIds, changes nothing. A positive count shows the tab's iv_lineup_count view,
     * and zero or less hides it.
     */
    public void updateLineupCountBadge(String sportFlag, int lineupCount) {

        if (sportFlag.equals("1")) {
            if (tabIds != null && tabIds.size() > 0) {
                if (tabIds.contains("1")) {
                    if (lineupCount > 0) {
                        // The tab position counts only the ids before this one that added a page.
                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("1"));
                        // The custom view is the one installed for each tab at the end of
                        // initViews.
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("1"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.GONE);
                    }

                }
            }

        } else if (sportFlag.equals("2")) {
            if (tabIds != null && tabIds.size() > 0) {
                // Flag "2" is looked up under id "7", which addTabFragments turns into the kabaddi
                // page.
                if (tabIds.contains("7")) {
                    if (lineupCount > 0) {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("7"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.VISIBLE);


                    } else {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("7"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.GONE);

                    }
                }
            }

        } else if (sportFlag.equals("3")) {
            if (tabIds != null && tabIds.size() > 0) {
                if (tabIds.contains("3")) {
                    if (lineupCount > 0) {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("3"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.VISIBLE);


                    } else {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("3"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.GONE);

                    }
                }
            }
        } else if (sportFlag.equals("5")) {
            if (tabIds != null && tabIds.size() > 0) {
                if (tabIds.contains("5")) {
                    if (lineupCount > 0) {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("5"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.VISIBLE);


                    } else {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("5"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.GONE);

                    }
                }
            }
        } else if (sportFlag.equals("6")) {
            if (tabIds != null && tabIds.size() > 0) {
                if (tabIds.contains("6")) {
                    if (lineupCount > 0) {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("6"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.VISIBLE);


                    } else {

                        TabLayout.Tab tab = tabLayout.getTabAt(tabPositionOf("6"));
                        View rootView = tab.getCustomView();
                        View imageView = rootView.findViewById(R.id.iv_lineup_count);
                        imageView.setVisibility(View.GONE);

                    }
                }
            }
        }


    }

    /**
     * Converts a sport id to its page position by counting the ids before it that produce a page.
     * For example, with tabIds ["1","2","7"], "7" has index 2, but only "1" before it makes a
     * page, so the result is 1. An absent id has index -1, the loop never runs, and the result is
     * 0.
     */
    private int tabPositionOf(String id) {
        int position = 0;
        int index = tabIds.indexOf(id);
        for (int i = 0; i < index; i++) {
            // This set matches the ids addTabFragments builds pages for; any other id, such as
            // "2", adds no page, so it does not shift later positions.
            if (Arrays.asList("1", "3", "4", "5", "6", "7").contains(tabIds.get(i))) {
                position++;
            }
        }
        return position;
    }

    /**
     * Switches the pager to the tab of the given sport id.
     *
     * @param sportId
     */
    public void selectSportTab(int sportId) {
        // An id that is not in the list gives the first page.
        if (tabIds != null) {
            // The int is turned into a string because tabIds holds string ids.
            int tabPosition = tabPositionOf("" + sportId);
            viewPager.setCurrentItem(tabPosition);
        }
    }

    @Override
    public void initViews() {
        // Only "en" reads the English arcade name; every other language reads the _hi key.
        if ((AppPreference.INSTANCE.getLanguage()).equals("en")) {
            bbArcadeName = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name.toString());
        } else {
            bbArcadeName = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name_hi.toString());
        }

        // An empty stored name falls back to the bundled bb_arcade string, so the tab never gets
        // an empty title.
        if (bbArcadeName.isEmpty()) {
            bbArcadeName = getResources().getString(R.string.bb_arcade);
        }

        tabOrderList = new ArrayList<>();
        tabIds = new ArrayList<>();
        tabOrder = AppPreference.INSTANCE.getTabOrder();
        // The regex also strips spaces around commas: "1, 3 ,7" becomes ["1","3","7"].
        tabOrderList = Arrays.asList(tabOrder.split("\\s*,\\s*"));
        if (tabOrderList != null) {
            for (int i = 0; i < tabOrderList.size(); i++) {
                // Entries above 7, for example "9", are left out of tabIds.
                if (Integer.parseInt(tabOrderList.get(i)) <= 7) {
                    tabIds.add(tabOrderList.get(i));
                }
            }
        }


        // Removing "4" means no arcade page is built from a non-empty order list, and
        // tabPositionOf no longer counts it.
        int indexOfBbArcadeId = tabIds.indexOf("4");
        if (indexOfBbArcadeId >= 0) {
            tabIds.remove(indexOfBbArcadeId);
        }


        // getView() needs the layout from onCreateView to exist already.
        View view = getView();
        viewPager = (ViewPager) view.findViewById(R.id.container_new);
        // The limit is the unfiltered entry count, which is at least the page count, so every page
        // fragment stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabOrderList.size());
        pagerAdapter = new FantasyTypePagerAdapter(getChildFragmentManager());
        addTabFragments();
        viewPager.setAdapter(pagerAdapter);
        // Restores the page saved by the last onTabSelected.
        viewPager.setCurrentItem(AppPreference.INSTANCE.getTabSelected());
        tabLayout = (TabLayout) view.findViewById(R.id.tab_sports_type);
        // With three pages or fewer the tabs share the width; with more, the layout may scroll.
        if (pagerAdapter.getCount() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_AUTO);
        }
        // The listener is added before setupWithViewPager, so it also receives the selection that
        // linking the pager causes.
        tabLayout.addOnTabSelectedListener(this);
        // This rebuilds the tabs from the adapter's page titles, so custom views must be installed
        // after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(pagerAdapter.getFantasyTypeTabView(i, tabIds.size(), mActivity));
        }

    }

    /**
     * Each id in tabIds becomes one page, in list order. Ids "5" and "6" both use
     * SportsHomeFragment, which tells them apart by its sport_type argument. A null or empty list
     * falls back to all six sports in a fixed order.
     */
    public void addTabFragments() {
        if (tabIds != null && tabIds.size() >  0) {
            for (int i = 0; i < tabIds.size(); i++) {
                if (tabIds.get(i).equals("1")) {
                    pagerAdapter.addFragment(new MatchListCricketFragment(), getResources().getString(R.string.cricket));
                } else if (tabIds.get(i).equals("7")) {
                    pagerAdapter.addFragment(new KabaddiHomeFragment(), getResources().getString(R.string.kabaddi));
                } else if (tabIds.get(i).equals("3")) {
                    pagerAdapter.addFragment(new FootballHomeFragment(), getResources().getString(R.string.football));
                } else if (tabIds.get(i).equals("4")) {
                    pagerAdapter.addFragment(new BBArcadHomeFragment(), bbArcadeName);
                } else if (tabIds.get(i).equals("5")) {
                    Bundle args = new Bundle();
                    args.putString("sport_type", "5");

                    Fragment f = new SportsHomeFragment();
                    f.setArguments(args);
                    pagerAdapter.addFragment(f, getResources().getString(R.string.basketball));
                } else if (tabIds.get(i).equals("6")) {
                    Bundle args = new Bundle();
                    args.putString("sport_type", "6");

                    Fragment f = new SportsHomeFragment();
                    f.setArguments(args);
                    pagerAdapter.addFragment(f, getResources().getString(R.string.baseball));
                }
            }
        } else {
            // The fallback includes the arcade page, which the tabIds path does not get once
            // initViews has removed "4".
            pagerAdapter.addFragment(new MatchListCricketFragment(), getResources().getString(R.string.cricket));
            pagerAdapter.addFragment(new KabaddiHomeFragment(), getResources().getString(R.string.kabaddi));
            pagerAdapter.addFragment(new FootballHomeFragment(), getResources().getString(R.string.football));
            pagerAdapter.addFragment(new BBArcadHomeFragment(), bbArcadeName);
            Bundle basketArgs = new Bundle();
            basketArgs.putString("sport_type", "5");

            Fragment basketBallFragment = new SportsHomeFragment();
            basketBallFragment.setArguments(basketArgs);
            pagerAdapter.addFragment(basketBallFragment, getResources().getString(R.string.basketball));

            Bundle baseBallArgs = new Bundle();
            baseBallArgs.putString("sport_type", "6");

            Fragment basebalFragment = new SportsHomeFragment();
            basebalFragment.setArguments(baseBallArgs);
            pagerAdapter.addFragment(basebalFragment, getResources().getString(R.string.baseball));

        }
    }

    /**
     * Returns true when the given id's index in tabIds equals the saved tab position. For example,
     * with tabIds ["1","7"] and saved position 1, "7" gives true. Any exception is printed and
     * yields false.
     */
    public boolean isTabSelected(String fragmentName) {
        boolean iscurTabCricket = false;
        try {
            int temfragmentname = tabIds.indexOf(fragmentName);
            int tabSelected = AppPreference.INSTANCE.getTabSelected();

            if (temfragmentname == tabSelected) {
                iscurTabCricket = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iscurTabCricket;

    }

}
