/*
 * Shows a leaderboard's winners in a bottom sheet, with one pager page for each fantasy-type code
 * taken from a comma-separated string. The caller must call setLeaderBoardInfo before
 * setLeaderBoardData, because setLeaderBoardData reads leaderboardPosition to pick the leaderboard
 * from the list, and both must run before the view is created. onCreateView hands the root view to
 * setupViews. setupViews splits the codes and builds a WinnersClassicBottomFragment for each
 * recognised code, passing it the id, winner count and sub type. It then links the tabs to the
 * pager, restyles the tab labels and writes the title.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.res.ResourcesCompat;

import app.adapters.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for the back and close icons and as the listener for tab
 * selection.
 */
public class LeaderBoardWinnerBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * adapter holding the winner fragments, one per fantasy type
     */
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Holds the codes parsed from fantasyTypesCsv by setupViews; its size decides whether the tab
     * strip shows and how many pages the pager keeps alive.
     */
    public List<String> fantasyTypes;

    /**
     * Index into the list passed to setLeaderBoardData; it stays 0 if setLeaderBoardInfo has not
     * been called first.
     */
    public int leaderboardPosition;
    public LeaderBoard leaderBoard;

    /**
     * All four are filled only by the two setter methods; fantasyTypesCsv must be non-null before
     * setupViews runs, since it is split there.
     */
    public String leaderboardId, totalWinners, fantasyTypesCsv, subtitle;

    /**
     * Returns a sheet with no arguments bundle, so its data arrives only through
     * setLeaderBoardInfo and setLeaderBoardData.
     */
    public static LeaderBoardWinnerBottomFragment newInstance() {
        LeaderBoardWinnerBottomFragment fragment = new LeaderBoardWinnerBottomFragment();

        return fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() != 0) {
            tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Walks the tab strip and restyles every tab label.
    public final void applyTabFont() {
        // Child 0 of the TabLayout is cast to the strip holding one ViewGroup per tab, and each
        // TextView inside a tab loses all-caps and gets the semibold font; this must run after
        // setupWithViewPager has created the tabs, or the strip has no children to restyle.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(getActivity(), R.font.font_semibold));
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A sheet that the system recreates (after a rotation) has no leaderboard, so it closes.
        if (leaderBoard == null) {
            dismiss();
            return null;
        }
        // Inflated without attaching to the container; setupViews then relies on the leaderboard
        // fields already being set.
        View mRootView = inflater.inflate(R.layout.activity_leader_board_winners, container, false);
        setupViews(mRootView);
        initVariables();
        tabLayout.addOnTabSelectedListener(this);
        return mRootView;
    }

    /**
     * Order matters here: the adapter must exist before addWinnerTabs fills it, and the tabs are
     * linked to the pager only after the adapter is set, so setupWithViewPager can create tabs
     * from the page titles that applyTabFont then restyles.
     */
    public void setupViews(View view) {
        fantasyTypes = new ArrayList<>();
        // Splits on commas together with any surrounding whitespace, so "1, 3" gives ["1", "3"];
        // the result is a fixed-size list backed by the array, and a null string throws
        // NullPointerException here.
        fantasyTypes = Arrays.asList(fantasyTypesCsv.split("\\s*,\\s*"));
        titleView = view.findViewById(R.id.tv_title);
        viewPager = view.findViewById(R.id.vp_winner);
        tabLayout = view.findViewById(R.id.tl_fantasy_type);
        // With a single code such as "1", the strip is hidden and the pager shows one page with no
        // tabs.
        if (fantasyTypes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_cross).setOnClickListener(this);

        // Keeps every page alive off screen, so swiping between types does not rebuild the winner
        // lists; for "1,2,3" the limit is 3.
        viewPager.setOffscreenPageLimit(fantasyTypes.size());
        // The child fragment manager ties the page fragments to this sheet's lifecycle rather than
        // the activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        addWinnerTabs();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);
        applyTabFont();
        initVariables();
    }

    /**
     * Picks the leaderboard at leaderboardPosition, so an out-of-range index throws
     * IndexOutOfBoundsException; fantasyType is the whole comma-separated code string, not a
     * single type.
     */
    public void setLeaderBoardData(ArrayList<LeaderBoard> leaderboards, String fantasyType,
                                   String subtitle) {
        this.leaderBoard = leaderboards.get(leaderboardPosition);
        this.fantasyTypesCsv = fantasyType;
        this.subtitle = subtitle;
    }

    /**
     * Stores the index used by setLeaderBoardData, plus the id and winner count that go into each
     * page's arguments and into the title.
     */
    public void setLeaderBoardInfo(int position, String id, String winnerCount) {
        this.leaderboardPosition = position;
        this.leaderboardId = id;
        this.totalWinners = winnerCount;
    }

    /**
     * Adds one page per recognised code from "1" to "5". Each page is a
     * WinnersClassicBottomFragment given the winner count, leaderboard id, leaderboard sub type
     * and the code itself, and titled from a string resource chosen by that code. Codes are
     * matched exactly, so "6" adds no page, and "1,3" yields two pages in that order.
     */
    public final void addWinnerTabs() {
        if (fantasyTypes != null && fantasyTypes.size() > 0) {
            for (int i = 0; i < fantasyTypes.size(); i++) {
                if (fantasyTypes.get(i).equals("1")) {
                    Bundle b = new Bundle();
                    b.putString("tot_winneres", totalWinners);
                    b.putString("leaderboard_id", leaderboardId);
                    b.putInt("leaderboard_subtype", leaderBoard.leaderboard_sub_type);
                    b.putString("FANTASY_TYPE", "1");
                    Fragment classicFragment = new WinnersClassicBottomFragment();
                    classicFragment.setArguments(b);
                    pagerAdapter.addFragment(classicFragment, getString(R.string.small_classic));
                } else if (fantasyTypes.get(i).equals("2")) {
                    Bundle b = new Bundle();
                    b.putString("tot_winneres", totalWinners);
                    b.putString("leaderboard_id", leaderboardId);
                    b.putInt("leaderboard_subtype", leaderBoard.leaderboard_sub_type);
                    b.putString("FANTASY_TYPE", "2");
                    Fragment classicFragment = new WinnersClassicBottomFragment();
                    classicFragment.setArguments(b);
                    pagerAdapter.addFragment(classicFragment, getString(R.string.small_batting));
                } else if (fantasyTypes.get(i).equals("3")) {
                    Bundle b = new Bundle();
                    b.putString("tot_winneres", totalWinners);
                    b.putString("leaderboard_id", leaderboardId);
                    b.putInt("leaderboard_subtype", leaderBoard.leaderboard_sub_type);
                    b.putString("FANTASY_TYPE", "3");
                    Fragment classicFragment = new WinnersClassicBottomFragment();
                    classicFragment.setArguments(b);
                    pagerAdapter.addFragment(classicFragment, getString(R.string.small_bowling));
                } else if (fantasyTypes.get(i).equals("4")) {
                    Bundle b = new Bundle();
                    b.putString("tot_winneres", totalWinners);
                    b.putString("leaderboard_id", leaderboardId);
                    b.putInt("leaderboard_subtype", leaderBoard.leaderboard_sub_type);
                    b.putString("FANTASY_TYPE", "4");
                    Fragment wizardFragment = new WinnersClassicBottomFragment();
                    wizardFragment.setArguments(b);
                    pagerAdapter.addFragment(wizardFragment, getString(R.string.small_reversed));
                } else if (fantasyTypes.get(i).equals("5")) {
                    Bundle b = new Bundle();
                    b.putString("tot_winneres", totalWinners);
                    b.putString("leaderboard_id", leaderboardId);
                    b.putInt("leaderboard_subtype", leaderBoard.leaderboard_sub_type);
                    b.putString("FANTASY_TYPE", "5");
                    Fragment wizardFragment = new WinnersClassicBottomFragment();
                    wizardFragment.setArguments(b);
                    pagerAdapter.addFragment(wizardFragment, getString(R.string.small_wizared));
                }


            }
            // The adapter is set once, after every page has been added, so the pager reads the
            // full page count at once.
            viewPager.setAdapter(pagerAdapter);
        }

    }

    public TextView titleView;

    /**
     * Writes the title as the winner count, a space, then the localised winners text, such as "10
     * " plus that text; a null totalWinners shows as "null".
     */
    public void initVariables() {
        String matchName = leaderBoard.title;

        titleView.setText((totalWinners + " " + getResources().getString(R.string.winners) + ""));
    }


    @Override
    public void onClick(View view) {
        // The back and close icons behave the same: both dismiss the sheet.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_cross:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom-sheet theme is set in onCreate, before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


}
