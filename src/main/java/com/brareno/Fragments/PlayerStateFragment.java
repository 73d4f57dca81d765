/*
 * Shows one player's fantasy-cricket profile inside CreateTeamActivity: header figures handed over
 * in the activity's playerStateBundle, seasonal points and recent point badges parsed from the
 * player bean, and four statistics cards fetched from a player-stats endpoint. initVariables
 * depends on the views that initViews binds. It copies state from the activity and the bundle,
 * attaches the match-history adapter, starts the request and draws the sections built from the
 * bean. ApiRequest is given this fragment as its INetworkEvent listener; on success the first
 * returned match fills a fixed row, the rest feed the expandable list, and the career, venue,
 * opponent and last-five cards are filled or hidden. Card contents branch on playerRoleType and
 * most point figures on the fantasy type string, while the action buttons hand selection, team
 * preview and comparison to the host activity.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.TeamPreviewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.CricketBeans.ParentResponseBean.PlayerStatsParentResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.MatchInfo;
import com.brareno.Models.PlayerLastFiveMatch;
import com.brareno.Models.PlayerStatsBean;
import com.brareno.R;
import com.google.gson.Gson;

import com.brareno.Activities.BrareNoApplication;
import app.adapters.MatchInfoAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.CappedHeightAnimation;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements INetworkEvent so that the ApiRequest built in fetchPlayerStats can report start,
 * success and error back to this fragment. onClick is the single listener for every clickable view
 * registered in initViews and updateAddButton.
 */
public class PlayerStateFragment extends BaseFragment implements INetworkEvent {

    //Network
    public String matchStatsUrl = "";
    /**
     * Copied from the bundle. onClick compares it exactly against BOWLER, BATSMAN, ALL_ROUNDER and
     * KEEPER, while the card methods compare it ignoring case. If it stays empty, no card branch
     * and no add branch matches, and the card slots keep their layout text.
     */
    public String playerRoleType = "";
    /**
     * Read from the application object even when the bundle is null. Only the value F, ignoring
     * case, selects the female placeholder in bindPlayerInfo; any other value, including empty,
     * selects the male one.
     */
    public String playerGender = "";
    /**
     * Filled from the response's match before the cards are drawn. While it is empty, the career
     * card title drops its format prefix.
     */
    public String matchFormat = "";


    /**
     * Dismissed and cleared by dismissProgressDialog. A null value means there is nothing to
     * dismiss.
     */
    public Dialog progressDialog;
    /**
     * The inline loader. onNetworkCallInitiated shows it; success, the error callback and an
     * exception thrown while binding each hide it.
     */
    public View progressLayout;

    /**
     * The host activity, cast from mActivity in initVariables. Hosting this fragment in any other
     * activity makes that cast throw ClassCastException. Many fields below are copied from this
     * activity's public fields.
     */
    public CreateTeamActivity activity;
    /**
     * The team chosen so far, taken from the application object. openTeamPreview needs it to be
     * non-null with at least one entry before it launches the preview.
     */
    public ArrayList<MatchPlayers> selectedPlayers;
    /**
     * The player bean taken from the bundle. The header, seasonal points, role stats, point badges
     * and add button all read it, so initVariables draws those sections only when it is non-null.
     */
    public MatchPlayers matchPlayer;
    /**
     * Fantasy format code taken from the activity. The code's own comments map 1 to classic, 2 to
     * batting, 3 to bowling, 4 to reverse and 5 to wizard. It chooses which score, pick rate,
     * captain share and seasonal split are shown.
     */
    public String fantasyType;
    public String matchKey;
    public String playerKey;

    //Header
    public String playerForm;
    /**
     * Defaults to a grey hex string so that Color.parseColor in setPlayerHeader always receives a
     * parsable value when the bundle has none. A bundle value that Color.parseColor cannot read
     * makes it throw IllegalArgumentException.
     */
    public String formTextColor = "";
    /**
     * This field and the header strings that follow fall back to an empty string when their bundle
     * key is missing. setPlayerHeader prefixes each with "", so a missing key never prints as
     * null.
     */
    public String avgPointText;
    public String venuePointText;
    public String venuePointsHeaderText;
    /**
     * Shown in the configurable point slot, with positionHeaderText as that slot's label.
     */
    public String positionText;
    public String positionHeaderText;


    /**
     * Team image path taken from the activity. It is only passed on, under PLAYER_BASEPATH, in the
     * compare bundle.
     */
    public String basePath;
    /**
     * When empty, bindPlayerInfo makes no Glide request, and the image view keeps whatever
     * drawable the layout gives it.
     */
    public String playerImageUrl;
    public String playerNameText;
    public String playerRoleText;
    public String teamNameText;
    public String selectedByText;
    /**
     * Copied from the activity and sent with both preview and compare. showPointBadges compares
     * badge seasons against activity.seasonKey directly rather than against this copy.
     */
    public String seasonKey;
    public String matchShortName;
    /**
     * Read with a default of false, so a bundle without is_child_match yields false. It is
     * forwarded to both the compare bundle and the preview intent.
     */
    public Boolean isChildMatch;




    /**
     * Made visible only after a response with code 200 and a non-null body. On any other outcome
     * it keeps its layout visibility.
     */
    public ScrollView scrollView;
    /**
     * The empty-state panel. initViews hides it at once, and only onNetworkCallCompleted turns it
     * on, when all four stats cards end up GONE.
     */
    public LinearLayout noDataLayout;
    /**
     * Starts true, meaning the history list is collapsed. toggleInfoAnimation flips it as soon as
     * an animation is built, and the animation's end listener reads it to choose the label and the
     * arrow.
     */
    public Boolean isCollapsed = true;
    public LinearLayout topCardLayout;
    /**
     * Set from the response's match before showAgainstTeamStats uses it in the card title. Until
     * then it stays empty.
     */
    public String opponentShortName = "";
    /**
     * Taken from the activity's playerStateBundle field. When it is null, every field derived from
     * the bundle keeps its initial value, and matchPlayer stays null.
     */
    public Bundle arguments;

    /**
     * The backing list shared with the match-history adapter. onNetworkCallCompleted appends every
     * returned match except the first, which has its own fixed row. Its size is also passed to the
     * expand and collapse animation.
     */
    public ArrayList<MatchInfo> previousMatches;


    /**
     * Inflates the layout with attachToRoot false, because the fragment framework adds the
     * returned view to the container itself. Attaching it here as well would add the same view
     * twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstan) {
        return inflater.inflate(R.layout.fragment_player_state, container, false);
    }

    /**
     * Looks up every view from getView(), so it can only run after onCreateView has returned the
     * layout. initVariables relies on the fields bound here, including addToTeamButton,
     * topCardLayout and playerInfoList.
     */
    @Override
    public void initViews() {
        View rootView = getView();
        noDataLayout = rootView.findViewById(R.id.ll_nodatafount_stats);
        // Hidden from the start so that the empty state can only appear through the check at the
        // end of onNetworkCallCompleted.
        noDataLayout.setVisibility(View.GONE);
        // The hide/show container, its label and the first series row all lead to
        // toggleInfoAnimation through the shared onClick switch, so any of the three expands or
        // collapses the list.
        rootView.findViewById(R.id.ll_hide_show).setOnClickListener(this);
        scrollView =  rootView.findViewById(R.id.scrollview);
        progressLayout = rootView.findViewById(R.id.ll_progress);
        LinearLayout ll_parent = rootView.findViewById(R.id.ll_parent);
        topCardLayout = rootView.findViewById(R.id.ll_top_card);
        firstRowLayout =  rootView.findViewById(R.id.ll_series_point_firstrow);
        firstRowLayout.setOnClickListener(this);

        playerInfoLayout = rootView.findViewById(R.id.ll_playerinfo_rv);
        playerName = rootView.findViewById(R.id.tv_player_name);
        playerRole = rootView.findViewById(R.id.tv_player_role);
        teamName = rootView.findViewById(R.id.tv_team_name);
        selectedBy = rootView.findViewById(R.id.tv_selected_by);
        pointOne = rootView.findViewById(R.id.tv_point_one);
        pointTwo = rootView.findViewById(R.id.tv_point_two);
        pointThree = rootView.findViewById(R.id.tv_point_three);
        pointFour =  rootView.findViewById(R.id.tv_point_four);
        pointFive = rootView.findViewById(R.id.tv_point_five);
        playerImage =  rootView.findViewById(R.id.iv_player);
        matchesText =  rootView.findViewById(R.id.tv_matches);
        dateText =  rootView.findViewById(R.id.tv_date);
        pointsText =  rootView.findViewById(R.id.tv_points);
        selectedByPercent =  rootView.findViewById(R.id.tv_selected_by_per);
        seriesPointLayout =  rootView.findViewById(R.id.ll_series_point);
        playerInfoList = rootView.findViewById(R.id.rv_player_info_dialog);
        hideShowText = rootView.findViewById(R.id.tv_hide_show);
        hideShowText.setOnClickListener(this);
        statsScrollView =  rootView.findViewById(R.id.hsv);

        playerFormView =  rootView.findViewById(R.id.tv_player_form);
        avgPoint =  rootView.findViewById(R.id.tv_avg_point);
        avgVenuePoint =  rootView.findViewById(R.id.tv_avg_point_on_vanue);
        venuePointsHeaderView =  rootView.findViewById(R.id.tv_pointonvenue_header);
        configurablePoint =  rootView.findViewById(R.id.tv_configrable_point);
        configurableLabel =  rootView.findViewById(R.id.tv_configurable);
        playerCredit =  rootView.findViewById(R.id.tv_player_credit);
        captainBy =  rootView.findViewById(R.id.tv_capt_by);
        viceCaptainBy =  rootView.findViewById(R.id.tv_vcapt_by);
        batAvgEconomy =  rootView.findViewById(R.id.tv_bat_avg_economy);
        batAvgEconomyLabel =  rootView.findViewById(R.id.tv_bat_avg_economy_text);

        totalPoints =  rootView.findViewById(R.id.tv_total_points);
        startingPoints =  rootView.findViewById(R.id.tv_starting_points);
        battingPoints =  rootView.findViewById(R.id.tv_batting_points);
        bowlingPoints =  rootView.findViewById(R.id.tv_bowling_points);
        RelativeLayout rl_fantsy_point = rootView.findViewById(R.id.rl_fantsy_point);

        careerCard =  rootView.findViewById(R.id.card_carier_state);
        careerTitle =  rootView.findViewById(R.id.tv_carrear_state_title);
        careerHeader1 =  rootView.findViewById(R.id.tv_header_cs1);
        careerPoint1 =  rootView.findViewById(R.id.tv_cs_point1);
        careerHeader2 =  rootView.findViewById(R.id.tv_header_cs2);
        careerPoint2 =  rootView.findViewById(R.id.tv_cs_point2);
        careerHeader3 =  rootView.findViewById(R.id.tv_header_cs3);
        careerPoint3 =  rootView.findViewById(R.id.tv_cs_point3);
        careerHeader4 =  rootView.findViewById(R.id.tv_header_cs4);
        careerPoint4 =  rootView.findViewById(R.id.tv_cs_point4);
        careerHeader5 =  rootView.findViewById(R.id.tv_header_cs5);
        careerPoint5 =  rootView.findViewById(R.id.tv_cs_point5);
        careerHeader6 =  rootView.findViewById(R.id.tv_header_cs6);
        careerPoint6 =  rootView.findViewById(R.id.tv_cs_point6);
        careerHeader7 =  rootView.findViewById(R.id.tv_header_cs7);
        careerPoint7 =  rootView.findViewById(R.id.tv_cs_point7);
        careerHeader8 =  rootView.findViewById(R.id.tv_header_cs8);
        careerPoint8 =  rootView.findViewById(R.id.tv_cs_point8);

        venueCard =  rootView.findViewById(R.id.card_performance_on_vanue);
        venueTitle =  rootView.findViewById(R.id.tv_performence_vanue_title);
        venueHeader1 =  rootView.findViewById(R.id.tv_header_pv1);
        venuePoint1 =  rootView.findViewById(R.id.tv_pv_point1);
        venueHeader2 =  rootView.findViewById(R.id.tv_header_pv2);
        venuePoint2 =  rootView.findViewById(R.id.tv_pv_point2);
        venueHeader3 =  rootView.findViewById(R.id.tv_header_pv3);
        venuePoint3 =  rootView.findViewById(R.id.tv_pv_point3);
        venueHeader4 =  rootView.findViewById(R.id.tv_header_pv4);
        venuePoint4 =  rootView.findViewById(R.id.tv_pv_point4);
        venueHeader5 =  rootView.findViewById(R.id.tv_header_pv5);
        venuePoint5 =  rootView.findViewById(R.id.tv_pv_point5);
        venueHeader6 =  rootView.findViewById(R.id.tv_header_pv6);
        venuePoint6 =  rootView.findViewById(R.id.tv_pv_point6);
        venueHeader7 =  rootView.findViewById(R.id.tv_header_pv7);
        venuePoint7 =  rootView.findViewById(R.id.tv_pv_point7);
        venueHeader8 =  rootView.findViewById(R.id.tv_header_pv8);
        venuePoint8 =  rootView.findViewById(R.id.tv_pv_point8);

        againstTeamCard =  rootView.findViewById(R.id.card_performance_agnst_team);
        againstTeamTitle =  rootView.findViewById(R.id.tv_performance_agnst_title);
        againstHeader1 =  rootView.findViewById(R.id.tv_header_pa1);
        againstPoint1  =  rootView.findViewById(R.id.tv_pa_point1);
        againstHeader2 =  rootView.findViewById(R.id.tv_header_pa2);
        againstPoint2  =  rootView.findViewById(R.id.tv_pa_point2);
        againstHeader3 =  rootView.findViewById(R.id.tv_header_pa3);
        againstPoint3  =  rootView.findViewById(R.id.tv_pa_point3);
        againstHeader4 =  rootView.findViewById(R.id.tv_header_pa4);
        againstPoint4  =  rootView.findViewById(R.id.tv_pa_point4);
        againstHeader5 =  rootView.findViewById(R.id.tv_header_pa5);
        againstPoint5  =  rootView.findViewById(R.id.tv_pa_point5);
        againstHeader6 =  rootView.findViewById(R.id.tv_header_pa6);
        againstPoint6  =  rootView.findViewById(R.id.tv_pa_point6);
        againstHeader7 =  rootView.findViewById(R.id.tv_header_pa7);
        againstPoint7  =  rootView.findViewById(R.id.tv_pa_point7);
        againstHeader8 =  rootView.findViewById(R.id.tv_header_pa8);
        againstPoint8  =  rootView.findViewById(R.id.tv_pa_point8);

        lastFiveCard = rootView.findViewById(R.id.card_five_match_performence);
        lastFiveTitle = rootView.findViewById(R.id.tv_last_match_performence);
        lastFiveHeader1 = rootView.findViewById(R.id.tv_header_lp1);
        lastFivePoint1 = rootView.findViewById(R.id.tv_lp_point1);
        lastFiveHeader2 = rootView.findViewById(R.id.tv_header_lp2);
        lastFivePoint2 = rootView.findViewById(R.id.tv_lp_point2);
        lastFiveHeader3 = rootView.findViewById(R.id.tv_header_lp3);
        lastFivePoint3 = rootView.findViewById(R.id.tv_lp_point3);
        lastFiveHeader4 = rootView.findViewById(R.id.tv_header_lp4);
        lastFivePoint4 = rootView.findViewById(R.id.tv_lp_point4);
        lastFiveHeader5 = rootView.findViewById(R.id.tv_header_lp5);
        lastFivePoint5 = rootView.findViewById(R.id.tv_lp_point5);
        lastFiveHeader6 = rootView.findViewById(R.id.tv_header_lp6);
        lastFivePoint6 = rootView.findViewById(R.id.tv_lp_point6);
        lastFiveHeader7 = rootView.findViewById(R.id.tv_header_lp7);
        lastFivePoint7 = rootView.findViewById(R.id.tv_lp_point7);
        lastFiveHeader8 = rootView.findViewById(R.id.tv_header_lp8);
        lastFivePoint8 = rootView.findViewById(R.id.tv_lp_point8);


        // The three action buttons share this fragment as their click listener, and onClick tells
        // them apart by view id. updateAddButton registers the listener on the add button again
        // each time it runs.
        addToTeamButton =  rootView.findViewById(R.id.tv_add_to_team);
        addToTeamButton.setOnClickListener(this);
        previewButton =  rootView.findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        compareButton =  rootView.findViewById(R.id.btn_compare);
        compareButton.setOnClickListener(this);
    }

    /**
     * Order matters in this method. The bundle values must be copied before the adapter is built,
     * because the adapter takes fantasyType. The adapter must exist before the request, because
     * the response appends to its list. The sections built from the bean run last and read only
     * the bean, the bundle values and fields copied from the activity.
     */
    @Override
    public void initVariables() {
        activity = (CreateTeamActivity) mActivity;
        // Created here, before the adapter, so that the adapter and onNetworkCallCompleted hold
        // this same list instance. notifyDataSetChanged then refreshes the rows the response
        // added.
        previousMatches = new ArrayList<>();
        // The bundle comes from a public field of the activity, so the activity must fill
        // playerStateBundle before this fragment initializes.
        arguments = activity.playerStateBundle;
        playerGender = ((BrareNoApplication)activity.getApplicationContext()).getPlayerGender();

        if (arguments != null) {
            // The application's list of selected players. It is only read here, by
            // openTeamPreview's emptiness check and by the intent it builds.
            selectedPlayers = ((BrareNoApplication) BrareNoApplication.getAppContext()).getSelectedPlayerList();
            matchPlayer = (MatchPlayers) arguments.getSerializable("matchplayer_bean");
            // Called straight after matchPlayer is read, because it sets the add or remove label
            // and the card opacity from matchPlayer.isSelected and matchPlayer.isPlayerSelectable.
            updateAddButton();
            fantasyType = ((CreateTeamActivity) mActivity).fantasyType;
            matchKey = ((CreateTeamActivity) mActivity).matchKey;
            // playerKey comes from the bean rather than from the bundle, and becomes the
            // player_key parameter of the stats request.
            playerKey = matchPlayer.player_key;
            // The form string, like the other display strings, defaults to empty when its key is
            // absent. Only the form color has a non-empty default.
            playerForm = (arguments.getString("player_form") == null ) ? "" : arguments.getString("player_form");
            formTextColor = (arguments.getString("playerformtextcolor") == null ) ? "#7b7b7b" : arguments.getString("playerformtextcolor");
            avgPointText = (arguments.getString("player_avg_point") == null ) ? "" : arguments.getString("player_avg_point");
            venuePointText = (arguments.getString("player_point_venue") == null ) ? "" : arguments.getString("player_point_venue");
            venuePointsHeaderText =(arguments.getString("playerpointvenue_header") == null ) ? "" : arguments.getString("playerpointvenue_header");
            positionText = (arguments.getString("player_position") == null ) ? "" : arguments.getString("player_position");
            positionHeaderText = (arguments.getString("player_position_header") == null ) ? "" : arguments.getString("player_position_header");
            playerRoleType = (arguments.getString("player_role_type") == null ) ? "" : arguments.getString("player_role_type");

            //Player Details
            playerNameText =(arguments.getString("player_name") == null ) ? "" : arguments.getString("player_name");
            // Stored as received. bindPlayerInfo upper-cases only its first character for display.
            playerRoleText =(arguments.getString("player_role") == null ) ? "" : arguments.getString("player_role");
            teamNameText = (arguments.getString("player_team") == null ) ? "" : arguments.getString("player_team");
            selectedByText = (arguments.getString("player_choosenby") == null ) ? "" : arguments.getString("player_choosenby");

            basePath = ((CreateTeamActivity) mActivity).teamImagesPath;
            playerImageUrl = (arguments.getString("player_image") == null ) ? "" : arguments.getString("player_image") ;

            seasonKey = ((CreateTeamActivity) mActivity).seasonKey;
            matchShortName = ((CreateTeamActivity) mActivity).matchShortName;
            // A missing key yields false rather than null, because getBoolean is given an explicit
            // default.
            isChildMatch =arguments.getBoolean("is_child_match",false);
        }

        // Built with an empty list, the fantasy type and the adapter argument 1. Rows appear only
        // when a successful response adds matches and calls notifyDataSetChanged.
        playerInfoAdapter = new MatchInfoAdapter(activity, previousMatches, fantasyType, 1);
        playerInfoList.setAdapter(playerInfoAdapter);
        // Started before the bean-based sections are drawn. Those sections and the response
        // handler write to different views, so neither overwrites the other.
        fetchPlayerStats();
        // These sections need only the bean and the bundle values, so they are drawn whatever the
        // network result turns out to be.
        if (matchPlayer != null) {
            setPlayerHeader();
            bindPlayerInfo();
            setSeasonalPoints();
        }
        // Kept separate from the block above but under the same condition. It fills the credit,
        // the average or economy figure, and the captaincy percentages that the compare bundle
        // later reads back.
        if (matchPlayer != null)
            setRoleStats();
    }

    /**
     * Builds the GET URL for player stats from matchKey, fantasyType and playerKey, logs it, and
     * runs ApiRequest with this fragment as listener. Without a connection, only the no-internet
     * dialog appears. The loader then never shows, and the cards keep their layout state.
     */
    public final void fetchPlayerStats() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            RequestBean requestBean = new RequestBean();
            // Example: match key M1, fantasy type 1 and player key P9 give a query string ending
            // in ?match_key=M1&fantasy_type=1&player_key=P9. The values are joined in exactly as
            // stored.
            matchStatsUrl = "https://api.cricket-league.example/cricket/matches/playerstats?match_key=" + matchKey
                    + "&fantasy_type=" + fantasyType + "&player_key=" + playerKey;
            AppUtils.logDebug("===>URL ", matchStatsUrl);
            // The RequestBean is empty; every parameter travels in the query string of the URL
            // built above.
            new ApiRequest(matchStatsUrl, "get", this, activity).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Reveals the inline loader. The success, error and exception paths in the methods below
        // each hide it again.
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the body and fills the top row, the history list and the four cards. A response
     * counts only when it parses to a non-null bean with a non-null body and code 200. Any other
     * outcome just hides the loader.
     */
    @Override
    public void onNetworkCallCompleted(String tag, String responseString) {
        AppUtils.logDebug("Network_success", tag + " " + responseString);

        try {
            // Parsing and all binding sit inside the try block. A malformed body, or a field that
            // throws while a view is bound, ends binding at that point and drops to the catch
            // block, leaving later cards untouched.
            PlayerStatsParentResponseBean stats = PlayerStatsParentResponseBean.fromJson(responseString);

            if (stats != null && stats.response != null && stats.code == 200) {
                //Player Points
                scrollView.setVisibility(View.VISIBLE);
                // Schedules a delayed slide of the horizontal stat strip to the right;
                // scrollStatsRight computes the distance.
                scrollStatsRight();
                if (stats.response.playerMatches != null && stats.response.playerMatches.size() > 0) {
                    // With only one match there is nothing to put in the expandable list. The
                    // toggle label is made INVISIBLE, which keeps its space in the layout, and it
                    // is disabled so it no longer takes clicks.
                    if (stats.response.playerMatches.size() == 1) {
                        hideShowText.setVisibility(View.INVISIBLE);
                        hideShowText.setEnabled(false);
                    }
                    // The first returned match fills the fixed top row with its short name, its
                    // formatted date, its score and its pick rate for the current format.
                    MatchInfo playerMatch = stats.response.playerMatches.get(0);
                    matchesText.setText(playerMatch.match_short_name);
                    dateText.setText(AppUtils.formatIsoDateYear(playerMatch.start_date_india));

                    // Each format shows its own score field and pick rate, with a percent sign
                    // appended. For example, type 3 with selected_by_bowling 42 shows 42%. A type
                    // outside 1 to 5 leaves both views as laid out.
                    if (fantasyType.equals("1")) {
                        // Classic Format
                        pointsText.setText(playerMatch.player_score);
                        selectedByPercent.setText(playerMatch.selected_by_classic + "%");
                    } else if (fantasyType.equals("2")) {
                        //Batting Format
                        pointsText.setText(playerMatch.player_score_batting);
                        selectedByPercent.setText(playerMatch.selected_by_batting + "%");
                    } else if (fantasyType.equals("3")) {
                        //Bowling Format
                        pointsText.setText(playerMatch.player_score_bowling);
                        selectedByPercent.setText(playerMatch.selected_by_bowling + "%");
                    } else if (fantasyType.equals("4")) {
                        //Reverse Format
                        pointsText.setText("" + playerMatch.player_score);
                        selectedByPercent.setText(playerMatch.selected_by_reverse + "%");
                    } else if (fantasyType.equals("5")) {
                        //Wizard Format
                        pointsText.setText(playerMatch.player_score);
                        selectedByPercent.setText(playerMatch.selected_by_wizard + "%");
                    }

                    // Starts at index 1 because index 0 already filled the top row. Matches are
                    // appended to the existing list without clearing it first.
                    for (int i = 0; i < stats.response.playerMatches.size(); i++) {
                        if (i != 0)
                            previousMatches.add(stats.response.playerMatches.get(i));
                    }
                    // Tells the adapter that its shared list changed, so the newly appended rows
                    // are drawn.
                    playerInfoAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing match list hides the whole series point section,
                    // including the top row and the toggle.
                    seriesPointLayout.setVisibility(View.GONE);
                }

                // Must run before the cards are drawn: showCareerStats reads matchFormat and
                // showAgainstTeamStats reads opponentShortName. The opponent is the side whose
                // short name differs from teamNameText, ignoring case. For example, team ABC with
                // team_a ABC and team_b XYZ gives XYZ, and a team name matching neither side gives
                // team_a.
                if (stats.response.match != null) {
                    if (teamNameText.equalsIgnoreCase(stats.response.match.team_a_short_name))
                        opponentShortName = stats.response.match.team_b_short_name;
                    else
                        opponentShortName = stats.response.match.team_a_short_name;
                    matchFormat = stats.response.match.match_format;
                }
                // Each card is either filled and made visible or set GONE. After these four steps
                // every card therefore has a definite visibility, which the empty-state check
                // relies on.
                if (stats.response.careerStats != null) {
                    showCareerStats(stats.response.careerStats);
                } else {
                    careerCard.setVisibility(View.GONE);
                }
                if (stats.response.performance != null) {
                    showVenueStats(stats.response.performance);
                } else {
                    venueCard.setVisibility(View.GONE);
                }
                if (stats.response.performanceAgainsTeam != null) {
                    showAgainstTeamStats(stats.response.performanceAgainsTeam);
                } else {
                    againstTeamCard.setVisibility(View.GONE);
                }
                if (stats.response.last5MacthPerformance != null) {
                    showLastFiveMatches(stats.response.last5MacthPerformance);
                } else {
                    lastFiveCard.setVisibility(View.GONE);
                }

                // Shows the empty-state panel only when all four stats sections were absent from
                // the response. The top row and the history list play no part in this test.
                if (careerCard.getVisibility() == View.GONE && venueCard.getVisibility() == View.GONE && againstTeamCard.getVisibility() == View.GONE && lastFiveCard.getVisibility() == View.GONE) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
            // The progress layout is hidden on the normal path. An exception thrown while
            // binding jumps to the catch block, which hides it too.
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            // An exception thrown while binding lands here. The loader is hidden and any progress
            // dialog is dismissed, but views already filled before the exception keep their new
            // content.
            progressLayout.setVisibility(View.GONE);
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Logs the error and hides the loader. No message is shown, and the scroll view and cards keep
     * their layout state.
     */
    @Override
    public void onNetworkCallError(String tag, String responseString) {
        AppUtils.logDebug("Network_error", tag + " " + responseString);
        progressLayout.setVisibility(View.GONE);
    }


    /**
     * The single click handler for this fragment's views, dispatched on view id. Compare and add
     * to team both need matchPlayer to be set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_compare:
                // Records a Compare event through CleverTapEvents with only the label filled in
                // and the other arguments null.
                CleverTapEvents.trackGameIcons(null, null, "Compare", null, null);
                // Packs the header strings under the same keys this fragment reads in
                // initVariables, so the compare screen can read them back the same way.
                Bundle bundle = new Bundle();
                bundle.putSerializable("matchplayer_bean", matchPlayer);
                bundle.putString("player_name", playerNameText);
                bundle.putString("player_image", playerImageUrl);
                bundle.putString("player_team", teamNameText);
                bundle.putString("player_choosenby", selectedByText);
                bundle.putString("playerformtextcolor", formTextColor);
                bundle.putString("player_role", playerRoleText);
                bundle.putString("player_role_type", playerRoleType);

                // These five values are read back from the views rather than from fields. They
                // carry whatever setRoleStats wrote, or the layout text if it never ran because
                // matchPlayer was null.
                bundle.putString("playercredit", playerCredit.getText().toString());
                bundle.putString("captain_by", captainBy.getText().toString());
                bundle.putString("vice_capt_by", viceCaptainBy.getText().toString());
                bundle.putString("bat_avg_ecnmy", batAvgEconomy.getText().toString());
                bundle.putString("avg_ecnmy_header", batAvgEconomyLabel.getText().toString());
                bundle.putString("FANTASY_TYPE", fantasyType);
                bundle.putString("SEASON_KEY", seasonKey);
                bundle.putBoolean("is_child_match", isChildMatch);
                bundle.putString("PLAYER_BASEPATH", basePath);
                // The activity receives the bundle and handles the comparison screen itself.
                activity.showComparePlayers(bundle);
                break;
            case R.id.btn_preview:
                openTeamPreview();
                break;
            case R.id.tv_hide_show:
            case R.id.ll_hide_show:
            case R.id.ll_series_point_firstrow:
                toggleInfoAnimation();
                break;
            // Stores 1 under the compare key in AppPreference.
            case R.id.rl_comparetooltip:
                AppPreference.INSTANCE.setIntegerValue("compare", 1);
                break;
            // Hands the selection to the role's list fragment inside the activity's create-team
            // pager, passing the player's credits. Roles are compared exactly here, unlike the
            // case-ignoring comparisons in the card methods. The button is refreshed only if the
            // bean is still selectable afterwards; otherwise it keeps its previous label.
            case R.id.tv_add_to_team:
                if (playerRoleType.equals("BOWLER")) {
                    // Reaches the bowler list through the chain activity, createTeamFragment,
                    // playerPagerAdapter; every link must already exist when the button is tapped.
                    activity.createTeamFragment.playerPagerAdapter.bowlerFragment.selectPlayer(matchPlayer.player_credits);;
                    if(matchPlayer.isPlayerSelectable) {
                        updateAddButton();
                    }
                } else if (playerRoleType.equals("BATSMAN")) {
                    activity.createTeamFragment.playerPagerAdapter.batsmanFragment.selectPlayerAtPosition(matchPlayer.player_credits);
                    if(matchPlayer.isPlayerSelectable) {
                        updateAddButton();
                    }
                } else if (playerRoleType.equals("ALL_ROUNDER")) {
                    activity.createTeamFragment.playerPagerAdapter.allRounderFragment.selectPlayerWithCredits(matchPlayer.player_credits);
                    if(matchPlayer.isPlayerSelectable) {
                        updateAddButton();
                    }
                } else if (playerRoleType.equals("KEEPER")) {
                    activity.createTeamFragment.playerPagerAdapter.keeperFragment.onPlayerSelected(matchPlayer.player_credits);
                    if(matchPlayer.isPlayerSelectable) {
                        updateAddButton();
                    }
                }

                break;
        }
    }

    /**
     * The seasonal split filled by setSeasonalPoints: total, starting, batting and bowling points.
     */
    public TextView totalPoints, startingPoints,battingPoints,bowlingPoints;
    /**
     * The horizontal strip holding the stats cards, which scrollStatsRight slides after a
     * successful response.
     */
    public HorizontalScrollView statsScrollView;

    /**
     * Each stats card has eight header and value pairs. The show methods write both the header and
     * the value for each pair by role type, so the same slot can show runs for one role and
     * wickets for another.
     */
    public LinearLayout careerCard;
    public TextView careerTitle;
    public TextView careerHeader1, careerHeader2,careerHeader3,careerHeader4,careerHeader5,careerHeader6,careerHeader7,careerHeader8;
    public TextView careerPoint1, careerPoint2,careerPoint3,careerPoint4,careerPoint5,careerPoint6,careerPoint7,careerPoint8;

    public LinearLayout venueCard;
    public TextView venueTitle;
    public TextView venueHeader1, venueHeader2,venueHeader3,venueHeader4,venueHeader5, venueHeader6,venueHeader7, venueHeader8;
    public TextView venuePoint1, venuePoint2,venuePoint3,venuePoint4,venuePoint5,venuePoint6, venuePoint7, venuePoint8;
    /**
     * Bound to playerInfoAdapter in initVariables; its height is animated through
     * playerInfoLayout.
     */
    public RecyclerView playerInfoList;
    public LinearLayout playerInfoLayout;
    /**
     * The expand and collapse label, whose text and arrow the animation's end listener sets.
     */
    public TextView hideShowText;
    public LinearLayout againstTeamCard;
    public TextView againstTeamTitle;

    public LinearLayout lastFiveCard;
    public TextView lastFiveTitle;
    public TextView lastFiveHeader1,lastFiveHeader2,lastFiveHeader3,lastFiveHeader4,lastFiveHeader5,lastFiveHeader6,lastFiveHeader7,lastFiveHeader8;
    public TextView lastFivePoint1, lastFivePoint2,lastFivePoint3,lastFivePoint4,lastFivePoint5,lastFivePoint6,lastFivePoint7,lastFivePoint8;

    public TextView  againstHeader1, againstHeader2,againstHeader3,againstHeader4,againstHeader5,againstHeader6,againstHeader7, againstHeader8;
    public TextView againstPoint1, againstPoint2, againstPoint3,againstPoint4,againstPoint5,againstPoint6,againstPoint7,againstPoint8;

    /**
     * The add button's label and background change with the bean's selection state in
     * updateAddButton.
     */
    public TextView previewButton, addToTeamButton, compareButton;

    /**
     * Hidden when the response carries no matches; it holds the top match row and the history
     * list.
     */
    public LinearLayout seriesPointLayout;
    /**
     * pointOne to pointFive are the recent point badges filled by showPointBadges. The other four
     * are the top match row filled from the first returned match.
     */
    public TextView pointOne, pointTwo, pointThree, pointFour, pointFive, matchesText, dateText, pointsText, selectedByPercent;
    public TextView playerName, playerRole, teamName, selectedBy;
    public ImageView playerImage;

    /**
     * Built once in initVariables over previousMatches; the response only appends to that list and
     * notifies the adapter.
     */
    public MatchInfoAdapter playerInfoAdapter;
    public LinearLayout firstRowLayout;
    /**
     * Header figures written by setPlayerHeader from the bundle strings.
     */
    public TextView playerFormView, avgPoint, avgVenuePoint, venuePointsHeaderView, configurablePoint, configurableLabel;
    /**
     * Written by setRoleStats and read back as text by the compare action in onClick.
     */
    public TextView playerCredit, captainBy, viceCaptainBy, batAvgEconomy,batAvgEconomyLabel;

    /**
     * Sets one of three states from the bean. A selected player gets the remove label, the orange
     * background and full opacity. An unselected player who can be selected gets the add label,
     * the blue background and full opacity. An unselected player who cannot be selected gets the
     * same label and background, but the top card drops to half opacity.
     */
    public void updateAddButton() {
        if (matchPlayer.isSelected) {
            // Every branch registers this fragment as the listener again. The button therefore
            // stays clickable even when the card is dimmed for a player who cannot be selected.
            addToTeamButton.setOnClickListener(this);
            addToTeamButton.setText(getString(R.string.remove));
            topCardLayout.setAlpha(1f);
            addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_orange_remove));
        } else {
            if (!matchPlayer.isPlayerSelectable) {
                addToTeamButton.setOnClickListener(this);
                addToTeamButton.setText(getString(R.string.add));
                topCardLayout.setAlpha(0.5f);
                addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_blue_contact_us));
            } else {
                addToTeamButton.setOnClickListener(this);
                addToTeamButton.setText(getString(R.string.add));
                topCardLayout.setAlpha(1);
                addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_blue_contact_us));
            }
        }
    }

    /*Set last 5 matches points as per season key if season key is different show red color  */
    public final void showPointBadges(ArrayList<PreviousMatchHistoryBean> previousMatches) {
        // Fills up to five badges from the parsed history. It reverses the caller's list in place,
        // so the last parsed entry lands in pointOne. Example: entries A (12 points, season S)
        // then B (30 points, season T) become B, A. pointOne then shows 30 in red if T differs
        // from the activity's season key, and pointTwo shows 12 in blue if S matches.
        Collections.reverse(previousMatches);
        for (int i = 0; i < previousMatches.size(); i++) {
            // The first entry with empty points ends the whole method, so no later badge is filled
            // even if its data exists.
            if (TextUtils.isEmpty(previousMatches.get(i).points)) {
                return;
            }
            // Only indexes 0 to 4 have a badge. The loop still visits any further entries, but
            // they draw nothing.
            if (i == 0) {
                // An entry with an empty season key is skipped, so its badge keeps its layout
                // visibility, and the loop moves on to the next index.
                if (!TextUtils.isEmpty(previousMatches.get(i).season_key)) {
                    pointOne.setVisibility(View.VISIBLE);
                    pointOne.setText(previousMatches.get(i).points);
                    // Unlike the other four badges, this one sets no tag on the same-season path;
                    // only its red path tags the view.
                    if (previousMatches.get(i).season_key.equals(activity.seasonKey))
                        pointOne.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    else {
                        pointOne.setTag("color_diff_season");
                        pointOne.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else if (i == 1) {
                if (!TextUtils.isEmpty(previousMatches.get(i).season_key)) {
                    pointTwo.setVisibility(View.VISIBLE);
                    pointTwo.setText(previousMatches.get(i).points);
                    if (!TextUtils.isEmpty(previousMatches.get(i).season_key) && (previousMatches.get(i).season_key.equals(activity.seasonKey))) {
                        pointTwo.setTag("color_same_season");
                        pointTwo.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointTwo.setTag("color_diff_season");
                        pointTwo.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else if (i == 2) {
                if (!TextUtils.isEmpty(previousMatches.get(i).season_key)) {
                    pointThree.setVisibility(View.VISIBLE);
                    pointThree.setText(previousMatches.get(i).points);
                    if (!TextUtils.isEmpty(previousMatches.get(i).season_key) && previousMatches.get(i).season_key.equals(activity.seasonKey)) {
                        pointThree.setTag("color_same_season");
                        pointThree.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointThree.setTag("color_diff_season");
                        pointThree.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else if (i == 3) {
                if (!TextUtils.isEmpty(previousMatches.get(i).season_key)) {
                    pointFour.setVisibility(View.VISIBLE);
                    pointFour.setText(previousMatches.get(i).points);
                    if (!TextUtils.isEmpty(previousMatches.get(i).season_key) && previousMatches.get(i).season_key.equals(activity.seasonKey)) {
                        pointFour.setTag("color_same_season");
                        pointFour.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointFour.setTag("color_diff_season");
                        pointFour.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else if (i == 4) {
                if (!TextUtils.isEmpty(previousMatches.get(i).season_key)) {
                    pointFive.setVisibility(View.VISIBLE);
                    pointFive.setText(previousMatches.get(i).points);
                    if (!TextUtils.isEmpty(previousMatches.get(i).season_key) && previousMatches.get(i).season_key.equals(activity.seasonKey)) {
                        pointFive.setTag("color_same_season");
                        pointFive.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointFive.setTag("color_diff_season");
                        pointFive.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            }
        }
    }

    /**
     * Makes the career card visible and fills its eight slots by role type. Batsmen and keepers
     * get batting figures. Bowlers get six bowling figures plus runs and batting average.
     * All-rounders get four batting and four bowling figures, ending with three-wicket hauls.
     */
    public final void showCareerStats(PlayerStatsBean careerStats) {
        careerCard.setVisibility(View.VISIBLE);
        // The format is upper-cased into the title. For example, a match format of t20 gives T20
        // Career stats, and an empty format gives plain Career stats.
        if (!TextUtils.isEmpty(matchFormat))
            careerTitle.setText(matchFormat.toUpperCase() + " Career stats");
        else
            careerTitle.setText("Career stats");
        if (playerRoleType.equalsIgnoreCase("BATSMAN") || playerRoleType.equalsIgnoreCase("KEEPER")) {
            careerHeader1.setText(getString(R.string.runs));
            careerPoint1.setText(careerStats.batting_runs);
            careerHeader2.setText(getString(R.string.high_score));
            careerPoint2.setText(careerStats.batting_high_score);
            careerHeader3.setText(getString(R.string.innigs));
            careerPoint3.setText(careerStats.batting_innings);
            careerHeader4.setText(getString(R.string.bat_avg));
            careerPoint4.setText(careerStats.batting_average);
            careerHeader5.setText(getString(R.string.four));
            careerPoint5.setText(careerStats.batting_fours);
            careerHeader6.setText(getString(R.string.six));
            careerPoint6.setText(careerStats.batting_sixes);
            careerHeader7.setText(getString(R.string.half_centuries));
            careerPoint7.setText(careerStats.half_centuries);
            careerHeader8.setText(getString(R.string.centuries));
            careerPoint8.setText(careerStats.centuries);

        } else if (playerRoleType.equalsIgnoreCase("BOWLER")) {
            careerHeader1.setText(getString(R.string.wickets_p));
            careerPoint1.setText(careerStats.bowling_wickets);
            careerHeader2.setText(getString(R.string.economy_p));
            careerPoint2.setText(careerStats.bowling_economy);
            careerHeader3.setText(getString(R.string.innigs));
            careerPoint3.setText(careerStats.bowling_innings);
            careerHeader4.setText(getString(R.string.over_per_inning));
            careerPoint4.setText(careerStats.bowling_over_bowled);
            careerHeader5.setText(getString(R.string.five_wicket));
            careerPoint5.setText(careerStats.bowling_5_wickets);
            careerHeader6.setText(getString(R.string.bowling_sr));
            careerPoint6.setText(careerStats.bowling_strike_rate);
            careerHeader7.setText(getString(R.string.runs));
            careerPoint7.setText(careerStats.batting_runs);
            careerHeader8.setText(getString(R.string.bat_avg));
            careerPoint8.setText(careerStats.batting_average);
        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            careerHeader1.setText(getString(R.string.runs));
            careerPoint1.setText(careerStats.batting_runs);
            careerHeader2.setText(getString(R.string.bat_avg));
            careerPoint2.setText(careerStats.batting_average);
            careerHeader3.setText(getString(R.string.strike_rate));
            careerPoint3.setText(careerStats.batting_strike_rate);
            careerHeader4.setText(getString(R.string.innigs));
            careerPoint4.setText(careerStats.batting_innings);
            careerHeader5.setText(getString(R.string.wickets_p));
            careerPoint5.setText(careerStats.bowling_wickets);
            careerHeader6.setText(getString(R.string.economy_p));
            careerPoint6.setText(careerStats.bowling_economy);
            careerHeader7.setText(getString(R.string.bowling_sr));
            careerPoint7.setText(careerStats.bowling_strike_rate);
            careerHeader8.setText(getString(R.string.three_wicket));
            careerPoint8.setText(careerStats.bowling_3_wickets);

        }
        // TextView shows a null argument to setText as empty text, so bean fields that are missing
        // arrive here as empty and are replaced with the not-available dash. With a role type that
        // matches no branch, the layout values stay, and only the empty ones are dashed.
        if (TextUtils.isEmpty(careerPoint1.getText())) {
            careerPoint1.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint2.getText())) {
            careerPoint2.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint3.getText())) {
            careerPoint3.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint4.getText())) {
            careerPoint4.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint5.getText())) {
            careerPoint5.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint6.getText())) {
            careerPoint6.setText(getString(R.string.not_available_dash));
        }

        if (TextUtils.isEmpty(careerPoint7.getText())) {
            careerPoint7.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(careerPoint8.getText())) {
            careerPoint8.setText(getString(R.string.not_available_dash));
        }
    }

    /**
     * Makes the venue card visible under a fixed title and fills it with the same role layout as
     * the career card, from the venue performance bean. Empty values are then replaced with the
     * not-available dash.
     */
    public final void showVenueStats(PlayerStatsBean performance) {
        venueCard.setVisibility(View.VISIBLE);
        venueTitle.setText("Performance on the Venue");
        if (playerRoleType.equalsIgnoreCase("BATSMAN") || playerRoleType.equalsIgnoreCase("KEEPER")) {
            venueHeader1.setText(getString(R.string.runs));
            venuePoint1.setText(performance.batting_runs);
            venueHeader2.setText(getString(R.string.high_score));
            venuePoint2.setText(performance.batting_high_score);
            venueHeader3.setText(getString(R.string.innigs));
            venuePoint3.setText(performance.batting_innings);
            venueHeader4.setText(getString(R.string.bat_avg));
            venuePoint4.setText(performance.batting_average);
            venueHeader5.setText(getString(R.string.four));
            venuePoint5.setText(performance.batting_fours);
            venueHeader6.setText(getString(R.string.six));
            venuePoint6.setText(performance.batting_sixes);
            venueHeader7.setText(getString(R.string.half_centuries));
            venuePoint7.setText(performance.half_centuries);
            venueHeader8.setText(getString(R.string.centuries));
            venuePoint8.setText(performance.centuries);

        } else if (playerRoleType.equalsIgnoreCase("BOWLER")) {
            venueHeader1.setText(getString(R.string.wickets_p));
            venuePoint1.setText(performance.bowling_wickets);
            venueHeader2.setText(getString(R.string.economy_p));
            venuePoint2.setText(performance.bowling_economy);
            venueHeader3.setText(getString(R.string.innigs));
            venuePoint3.setText(performance.bowling_innings);
            venueHeader4.setText(getString(R.string.over_per_inning));
            venuePoint4.setText(performance.bowling_over_bowled);
            venueHeader5.setText(getString(R.string.five_wicket));
            venuePoint5.setText(performance.bowling_5_wickets);
            venueHeader6.setText(getString(R.string.bowling_sr));
            venuePoint6.setText(performance.bowling_strike_rate);
            venueHeader7.setText(getString(R.string.runs));
            venuePoint7.setText(performance.batting_runs);
            venueHeader8.setText(getString(R.string.bat_avg));
            venuePoint8.setText(performance.batting_average);
        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            venueHeader1.setText(getString(R.string.runs));
            venuePoint1.setText(performance.batting_runs);
            venueHeader2.setText(getString(R.string.bat_avg));
            venuePoint2.setText(performance.batting_average);
            venueHeader3.setText(getString(R.string.strike_rate));
            venuePoint3.setText(performance.batting_strike_rate);
            venueHeader4.setText(getString(R.string.innigs));
            venuePoint4.setText(performance.batting_innings);
            venueHeader5.setText(getString(R.string.wickets_p));
            venuePoint5.setText(performance.bowling_wickets);
            venueHeader6.setText(getString(R.string.economy_p));
            venuePoint6.setText(performance.bowling_economy);
            venueHeader7.setText(getString(R.string.bowling_sr));
            venuePoint7.setText(performance.bowling_strike_rate);
            venueHeader8.setText(getString(R.string.three_wicket));
            venuePoint8.setText(performance.bowling_3_wickets);

        }
        // The same fill-in for empty values as in the career card. The sixth slot is tested twice,
        // which has no further effect.
        if (TextUtils.isEmpty(venuePoint1.getText())) {
            venuePoint1.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint2.getText())) {
            venuePoint2.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint3.getText())) {
            venuePoint3.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint4.getText())) {
            venuePoint4.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint5.getText())) {
            venuePoint5.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint6.getText())) {
            venuePoint6.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint6.getText())) {
            venuePoint6.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint7.getText())) {
            venuePoint7.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(venuePoint8.getText())) {
            venuePoint8.setText(getString(R.string.not_available_dash));
        }
    }

    /**
     * Fills the opponent card with the same role layout from the bean for performance against the
     * opponent. Its title depends on opponentShortName, which onNetworkCallCompleted sets from the
     * response's match before calling this method.
     */
    public final void showAgainstTeamStats(PlayerStatsBean performanceAgainsTeam) {
        againstTeamCard.setVisibility(View.VISIBLE);
        // Example: with opponent XYZ the title reads Performance against XYZ. If the response had
        // no match, the title ends with a trailing space.
        againstTeamTitle.setText("Performance against " + opponentShortName);
        if (playerRoleType.equalsIgnoreCase("BATSMAN") || playerRoleType.equalsIgnoreCase("KEEPER")) {
            againstHeader1.setText(getString(R.string.runs));
            againstPoint1.setText(performanceAgainsTeam.batting_runs);
            againstHeader2.setText(getString(R.string.high_score));
            againstPoint2.setText(performanceAgainsTeam.batting_high_score);
            againstHeader3.setText(getString(R.string.innigs));
            againstPoint3.setText(performanceAgainsTeam.batting_innings);
            againstHeader4.setText(getString(R.string.bat_avg));
            againstPoint4.setText(performanceAgainsTeam.batting_average);
            againstHeader5.setText(getString(R.string.four));
            againstPoint5.setText(performanceAgainsTeam.batting_fours);
            againstHeader6.setText(getString(R.string.six));
            againstPoint6.setText(performanceAgainsTeam.batting_sixes);
            againstHeader7.setText(getString(R.string.half_centuries));
            againstPoint7.setText(performanceAgainsTeam.half_centuries);
            againstHeader8.setText(getString(R.string.centuries));
            againstPoint8.setText(performanceAgainsTeam.centuries);
        } else if (playerRoleType.equalsIgnoreCase("BOWLER")) {
            againstHeader1.setText(getString(R.string.wickets_p));
            againstPoint1.setText(performanceAgainsTeam.bowling_wickets);
            againstHeader2.setText(getString(R.string.economy_p));
            againstPoint2.setText(performanceAgainsTeam.bowling_economy);
            againstHeader3.setText(getString(R.string.innigs));
            againstPoint3.setText(performanceAgainsTeam.bowling_innings);
            againstHeader4.setText(getString(R.string.over_per_inning));
            againstPoint4.setText(performanceAgainsTeam.bowling_over_bowled);
            againstHeader5.setText(getString(R.string.five_wicket));
            againstPoint5.setText(performanceAgainsTeam.bowling_5_wickets);
            againstHeader6.setText(getString(R.string.bowling_sr));
            againstPoint6.setText(performanceAgainsTeam.bowling_strike_rate);
            againstHeader7.setText(getString(R.string.runs));
            againstPoint7.setText(performanceAgainsTeam.batting_runs);
            againstHeader8.setText(getString(R.string.bat_avg));
            againstPoint8.setText(performanceAgainsTeam.batting_average);

        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            againstHeader1.setText(getString(R.string.runs));
            againstPoint1.setText(performanceAgainsTeam.batting_runs);
            againstHeader2.setText(getString(R.string.bat_avg));
            againstPoint2.setText(performanceAgainsTeam.batting_average);
            againstHeader3.setText(getString(R.string.strike_rate));
            againstPoint3.setText(performanceAgainsTeam.batting_strike_rate);
            againstHeader4.setText(getString(R.string.innigs));
            againstPoint4.setText(performanceAgainsTeam.batting_innings);
            againstHeader5.setText(getString(R.string.wickets_p));
            againstPoint5.setText(performanceAgainsTeam.bowling_wickets);
            againstHeader6.setText(getString(R.string.economy_p));
            againstPoint6.setText(performanceAgainsTeam.bowling_economy);
            againstHeader7.setText(getString(R.string.bowling_sr));
            againstPoint7.setText(performanceAgainsTeam.bowling_strike_rate);
            againstHeader8.setText(getString(R.string.three_wicket));
            againstPoint8.setText(performanceAgainsTeam.bowling_3_wickets);

        }
        // Replaces empty values with the not-available dash, as the other cards do.
        if (TextUtils.isEmpty(againstPoint1.getText())) {
            againstPoint1.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint2.getText())) {
            againstPoint2.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint3.getText())) {
            againstPoint3.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint4.getText())) {
            againstPoint4.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint5.getText())) {
            againstPoint5.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint6.getText())) {
            againstPoint6.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint7.getText())) {
            againstPoint7.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(againstPoint8.getText())) {
            againstPoint8.setText(getString(R.string.not_available_dash));
        }
    }

    /**
     * Fills the recent-form card from PlayerLastFiveMatch, whose field names differ from
     * PlayerStatsBean. Batting and bowling slots follow the career layout. For all-rounders, the
     * eighth slot here shows five-wicket hauls, where the other three cards show three-wicket
     * hauls.
     */
    public final void showLastFiveMatches(PlayerLastFiveMatch last5MacthPerformance) {
        lastFiveCard.setVisibility(View.VISIBLE);
        lastFiveTitle.setText("Last 5 Matches");
        if (playerRoleType.equalsIgnoreCase("BATSMAN") || playerRoleType.equalsIgnoreCase("KEEPER")) {
            lastFiveHeader1.setText(getString(R.string.runs));
            lastFivePoint1.setText(last5MacthPerformance.last_5_run);
            lastFiveHeader2.setText(getString(R.string.high_score));
            lastFivePoint2.setText(last5MacthPerformance.last_5_high_Score);
            lastFiveHeader3.setText(getString(R.string.innigs));
            lastFivePoint3.setText(last5MacthPerformance.last_5_innings);
            lastFiveHeader4.setText(getString(R.string.bat_avg));
            lastFivePoint4.setText(last5MacthPerformance.last_5_batsmen_bat_avg);
            lastFiveHeader5.setText(getString(R.string.four));
            lastFivePoint5.setText(last5MacthPerformance.last_5_boundries_4);
            lastFiveHeader6.setText(getString(R.string.six));
            lastFivePoint6.setText(last5MacthPerformance.last_5_boundries_6);
            lastFiveHeader7.setText(getString(R.string.half_centuries));
            lastFivePoint7.setText(last5MacthPerformance.last_5_half_centuries);
            lastFiveHeader8.setText(getString(R.string.centuries));
            lastFivePoint8.setText(last5MacthPerformance.last_5_centuries);
        } else if (playerRoleType.equalsIgnoreCase("BOWLER")) {
            lastFiveHeader1.setText(getString(R.string.wickets_p));
            lastFivePoint1.setText(last5MacthPerformance.last_5_bowlers_wickets);
            lastFiveHeader2.setText(getString(R.string.economy_p));
            lastFivePoint2.setText(last5MacthPerformance.last_5_bowlers_economy);
            lastFiveHeader3.setText(getString(R.string.innigs));
            lastFivePoint3.setText(last5MacthPerformance.last_5_innings);
            lastFiveHeader4.setText(getString(R.string.over_per_inning));
            lastFivePoint4.setText(last5MacthPerformance.last_5_bowlers_over_per_innings);
            lastFiveHeader5.setText(getString(R.string.five_wicket));
            lastFivePoint5.setText(last5MacthPerformance.last_5_bowlers_5_wickets);
            lastFiveHeader6.setText(getString(R.string.bowling_sr));
            lastFivePoint6.setText(last5MacthPerformance.last_5_bowlers_strike_rate);
            lastFiveHeader7.setText(getString(R.string.runs));
            lastFivePoint7.setText(last5MacthPerformance.last_5_run);
            lastFiveHeader8.setText(getString(R.string.bat_avg));
            lastFivePoint8.setText(last5MacthPerformance.last_5_batsmen_bat_avg);
        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            lastFiveHeader1.setText(getString(R.string.runs));
            lastFivePoint1.setText(last5MacthPerformance.last_5_run);
            lastFiveHeader2.setText(getString(R.string.bat_avg));
            lastFivePoint2.setText(last5MacthPerformance.last_5_batsmen_bat_avg);
            lastFiveHeader3.setText(getString(R.string.strike_rate));
            lastFivePoint3.setText(last5MacthPerformance.last_5_batsmen_strike_rate);
            lastFiveHeader4.setText(getString(R.string.innigs));
            lastFivePoint4.setText(last5MacthPerformance.last_5_innings);
            lastFiveHeader5.setText(getString(R.string.wickets_p));
            lastFivePoint5.setText(last5MacthPerformance.last_5_bowlers_wickets);
            lastFiveHeader6.setText(getString(R.string.economy_p));
            lastFivePoint6.setText(last5MacthPerformance.last_5_bowlers_economy);
            lastFiveHeader7.setText(getString(R.string.bowling_sr));
            lastFivePoint7.setText(last5MacthPerformance.last_5_bowlers_strike_rate);
            lastFiveHeader8.setText(getString(R.string.five_wicket));
            lastFivePoint8.setText(last5MacthPerformance.last_5_bowlers_5_wickets);

        }
        // The same fill-in for empty values as the other cards, so missing fields show the
        // not-available dash.
        if (TextUtils.isEmpty(lastFivePoint1.getText())) {
            lastFivePoint1.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint2.getText())) {
            lastFivePoint2.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint3.getText())) {
            lastFivePoint3.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint4.getText())) {
            lastFivePoint4.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint5.getText())) {
            lastFivePoint5.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint6.getText())) {
            lastFivePoint6.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint7.getText())) {
            lastFivePoint7.setText(getString(R.string.not_available_dash));
        }
        if (TextUtils.isEmpty(lastFivePoint8.getText())) {
            lastFivePoint8.setText(getString(R.string.not_available_dash));
        }
    }

    /**
     * Writes the name, role, team and selected-by texts, then the recent point badges and the
     * player image. It runs only when matchPlayer is set, since the badges come from the bean's
     * per-format JSON strings.
     */
    public final void bindPlayerInfo() {
        playerName.setText(playerNameText);
        if (!TextUtils.isEmpty(playerRoleText)) {
            // Capitalizes only the first character, so batsman becomes Batsman and all rounder
            // becomes All rounder. An empty role skips this and leaves the layout text.
            playerRole.setText(playerRoleText.substring(0, 1).toUpperCase() + playerRoleText.substring(1));
        }

        teamName.setText(teamNameText);
        selectedBy.setText(selectedByText);

        // Picks the bean's JSON badge string for the current fantasy type and parses it. A null
        // string skips the badges, which keep their layout state, and a type outside 1 to 5 draws
        // none.
        if (fantasyType.equals("2")) {
            if (matchPlayer.last_5_batting_point != null)
                showPointBadges(parsePreviousMatches(matchPlayer.last_5_batting_point));
        } else if (fantasyType.equals("3")) {
            if (matchPlayer.last_5_bowling_point != null)
                showPointBadges(parsePreviousMatches(matchPlayer.last_5_bowling_point));
        } else if (fantasyType.equals("4")) {
            if (matchPlayer.last_5_reverse_point != null)
                showPointBadges(parsePreviousMatches(matchPlayer.last_5_reverse_point));
        } else if (fantasyType.equals("5")) {
            if (matchPlayer.last_5_wizard_point != null)
                showPointBadges(parsePreviousMatches(matchPlayer.last_5_wizard_point));
        } else if (fantasyType.equals("1")) {
            if (matchPlayer.last_5_classic_points != null)
                showPointBadges(parsePreviousMatches(matchPlayer.last_5_classic_points));

        }

        // Loads the image with Glide, cropped to a circle, with a placeholder chosen by gender. An
        // empty URL makes no request at all.
        if (!TextUtils.isEmpty(playerImageUrl)) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops
            // along with the fragment.
            RequestBuilder<?> requestBuilder = Glide.with(this).load(playerImageUrl).circleCrop();
            if(!TextUtils.isEmpty(playerGender) && playerGender.equalsIgnoreCase("F")){
                requestBuilder.placeholder(R.mipmap.ic_player_default_female).into(playerImage);
            }else{
                requestBuilder.placeholder(R.mipmap.ic_player_default_male).into(playerImage);
            }
        }
    }

    /**
     * Builds a CappedHeightAnimation on the history container, passing argument 0 when expanding
     * from collapsed and 1 when collapsing, together with the current number of previous matches.
     * Before any response that number is 0. The flag flips as soon as the animation is built, so a
     * tap during an animation starts the opposite one.
     */
    public final void toggleInfoAnimation() {
        Animation a;
        if (isCollapsed) {
            a = new CappedHeightAnimation(playerInfoLayout, 500, 0, activity, false, previousMatches.size());
            isCollapsed = false;
        } else {
            a = new CappedHeightAnimation(playerInfoLayout, 500, 1, activity, false, previousMatches.size());
            isCollapsed = true;
        }
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the flag when the animation ends rather than when it was built. A
                // collapsed state gets the show-all text with a down arrow, and an expanded state
                // gets the collapse text with an up arrow.
                if (isCollapsed) {
                    hideShowText.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0);
                    hideShowText.setText(R.string.click_here_to_show_all);
                } else {
                    hideShowText.setText(R.string.collapse);
                    hideShowText.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the history container itself, so the label updates only after the
        // height change finishes.
        playerInfoLayout.startAnimation(a);
    }

    /**
     * Opens the team preview only when at least one player is selected. It passes the list, keys,
     * short name, fantasy type, child-match flag and a CREATE_PREVIEW marker as extras. Otherwise
     * it shows a long toast asking for at least one player.
     */
    public void openTeamPreview() {
        if (selectedPlayers != null && selectedPlayers.size() > 0) {
            Intent newActivity = new Intent(activity, TeamPreviewActivity.class);
            newActivity.putExtra("PLAYER_LIST", selectedPlayers);
            newActivity.putExtra("SEASON_KEY", seasonKey);
            newActivity.putExtra("MATCH_KEY", matchKey);
            newActivity.putExtra("MATCH_SHORT_NAME", matchShortName);
            newActivity.putExtra("FANTASY_TYPE", fantasyType);
            newActivity.putExtra("is_child_match", isChildMatch);
            newActivity.putExtra("FROM", "CREATE_PREVIEW");
            // Started for a result under request code 5023.
            startActivityForResult(newActivity, 5023);
        } else {
            // The toast uses the application context, so it does not depend on the fragment still
            // being attached to its activity.
            Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the bundle strings into the header views and colors the form text. Color.parseColor
     * accepts strings such as #7b7b7b or #AARRGGBB and named colors; anything else throws
     * IllegalArgumentException from here.
     */
    public final void setPlayerHeader() {
        playerFormView.setText("" + playerForm);
        playerFormView.setTextColor(Color.parseColor(formTextColor));
        avgPoint.setText("" + avgPointText);
        avgVenuePoint.setText("" + venuePointText);
        venuePointsHeaderView.setText("" + venuePointsHeaderText);
        configurablePoint.setText("" + positionText);
        configurableLabel.setText("" + positionHeaderText);
    }


    /**
     * Safe to call repeatedly: after the first dismissal the field is null, so further calls do
     * nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Fills the seasonal split for the current fantasy type. Batting or bowling points come from
     * subtracting the starting points. Bowling (3) and batting (2) show a dash for the other side.
     * Reverse (4), wizard (5) and every other type, classic included, need four non-empty values,
     * or all four views show 0. A non-numeric value makes Float.parseFloat throw
     * NumberFormatException, which nothing in this method catches.
     */
    public final void setSeasonalPoints() {
        if (fantasyType.equals("3")) {
            //bowling
            if ((!TextUtils.isEmpty(matchPlayer.seasonal_bowling_points)) && (!TextUtils.isEmpty(matchPlayer.seasonal_start_points))) {
                // The total is the bowling seasonal figure itself; only the bowling share is
                // derived.
                totalPoints.setText(matchPlayer.seasonal_bowling_points);
                startingPoints.setText(matchPlayer.seasonal_start_points);
                battingPoints.setText(getResources().getString(R.string.not_available_dash));
                // Example: bowling points 85.5 and starting points 10 give 75.5. Float-to-string
                // conversion keeps a decimal, so 100 minus 20 prints as 80.0.
                bowlingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_bowling_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
            } else {
                // Used when either input is empty. Zeros replace the figures, but the batting slot
                // still shows the dash for this format.
                totalPoints.setText("0");
                startingPoints.setText("0");
                battingPoints.setText(getResources().getString(R.string.not_available_dash));
                bowlingPoints.setText("0");
            }
        } else if (fantasyType.equals("2")) {
            //batting
            if ((!TextUtils.isEmpty(matchPlayer.seasonal_batting_points)) && (!TextUtils.isEmpty(matchPlayer.seasonal_start_points))) {
                totalPoints.setText(matchPlayer.seasonal_batting_points);
                startingPoints.setText(matchPlayer.seasonal_start_points);
                // Example: batting points 64 and starting points 4 print as 60.0, and bowling
                // points show the dash for this format.
                battingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_batting_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
                bowlingPoints.setText(getResources().getString(R.string.not_available_dash));
            } else {
                totalPoints.setText("0");
                startingPoints.setText("0");
                battingPoints.setText("0");
                bowlingPoints.setText(getResources().getString(R.string.not_available_dash));
            }
        } else if (fantasyType.equals("4")) {
            //reverse
            if ((!TextUtils.isEmpty(matchPlayer.seasonal_reverse_points)) && (!TextUtils.isEmpty(matchPlayer.seasonal_start_points)) && !TextUtils.isEmpty(matchPlayer.seasonal_batting_points) && !TextUtils.isEmpty(matchPlayer.seasonal_bowling_points)) {
                // Reverse shows its own total but takes both shares from the plain batting and
                // bowling seasonal figures minus the starting points.
                totalPoints.setText(matchPlayer.seasonal_reverse_points);
                startingPoints.setText(matchPlayer.seasonal_start_points);
                battingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_batting_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
                bowlingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_bowling_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
            } else {
                totalPoints.setText("0");
                startingPoints.setText("0");
                battingPoints.setText("0");
                bowlingPoints.setText("0");
            }
        } else if (fantasyType.equals("5")) {
            //wizard
            if ((!TextUtils.isEmpty(matchPlayer.seasonal_wizard_points)) && (!TextUtils.isEmpty(matchPlayer.seasonal_start_points)) && !TextUtils.isEmpty(matchPlayer.seasonal_batting_points) && !TextUtils.isEmpty(matchPlayer.seasonal_bowling_points)) {
                // Wizard works the same way as reverse: its own total, with shares derived from
                // the batting and bowling figures.
                totalPoints.setText(matchPlayer.seasonal_wizard_points);
                startingPoints.setText(matchPlayer.seasonal_start_points);
                battingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_batting_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
                bowlingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_bowling_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
            } else {
                totalPoints.setText("0");
                startingPoints.setText("0");
                battingPoints.setText("0");
                bowlingPoints.setText("0");
            }
        } else {
            //classic
            if (!TextUtils.isEmpty(matchPlayer.seasonal_classic_points) && !TextUtils.isEmpty(matchPlayer.seasonal_start_points) && !TextUtils.isEmpty(matchPlayer.seasonal_batting_points) && !TextUtils.isEmpty(matchPlayer.seasonal_bowling_points)) {
                // Reached for type 1 and for any type string not tested above. Example: batting
                // 50, bowling 30 and starting 4 give shares of 46.0 and 26.0 beside the classic
                // total.
                totalPoints.setText(matchPlayer.seasonal_classic_points);
                startingPoints.setText(matchPlayer.seasonal_start_points);
                battingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_batting_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
                bowlingPoints.setText("" + (Float.parseFloat(matchPlayer.seasonal_bowling_points) - Float.parseFloat(matchPlayer.seasonal_start_points)));
            } else {
                totalPoints.setText("0");
                startingPoints.setText("0");
                battingPoints.setText("0");
                bowlingPoints.setText("0");
            }
        }
    }

    /**
     * Writes the credit, the recent economy or batting average, and the captain and vice-captain
     * pick rates. The compare action later reads all of these back from the views.
     */
    public final void setRoleStats() {
        // The "" prefix turns the credit into a string whatever its type in the bean.
        playerCredit.setText("" + matchPlayer.player_credits);
        // Bowlers show their recent economy and relabel the slot to match. Every other role shows
        // the recent batting average and keeps the label from the layout. A null value shows as 0.
        if (playerRoleType.equalsIgnoreCase("BOWLER")) {
            batAvgEconomy.setText((matchPlayer.last_5_bowlers_economy == null) ? "0" : matchPlayer.last_5_bowlers_economy);
            batAvgEconomyLabel.setText(getString(R.string.economy_p));
        } else {
            batAvgEconomy.setText((matchPlayer.last_5_batsmen_bat_avg == null) ? "0" : matchPlayer.last_5_batsmen_bat_avg);
        }
        // Each format reads its own captain and vice-captain fields, with null shown as 0 and a
        // percent sign appended. For example, a null classic captain share shows 0%. A type
        // outside 1 to 5 leaves both views as laid out.
        switch (fantasyType) {
            case "1":
                captainBy.setText(((matchPlayer.captain_role_selected_classic == null) ? "0" : matchPlayer.captain_role_selected_classic) + "%");
                viceCaptainBy.setText(((matchPlayer.vice_captain_role_selected_classic == null) ? "0" : matchPlayer.vice_captain_role_selected_classic) + "%");
                break;
            case "2":
                captainBy.setText(((matchPlayer.captain_role_selected_batting == null) ? "0" : matchPlayer.captain_role_selected_batting) + "%");
                viceCaptainBy.setText(((matchPlayer.vice_captain_role_selected_batting == null) ? "0" : matchPlayer.vice_captain_role_selected_batting) + "%");
                break;
            case "3":
                captainBy.setText(((matchPlayer.captain_role_selected_bowling == null) ? "0" : matchPlayer.captain_role_selected_bowling) + "%");
                viceCaptainBy.setText(((matchPlayer.vice_captain_role_selected_bowling == null) ? "0" : matchPlayer.vice_captain_role_selected_bowling) + "%");
                break;
            case "4":
                captainBy.setText(((matchPlayer.captain_role_selected_reverse == null) ? "0" : matchPlayer.captain_role_selected_reverse) + "%");
                viceCaptainBy.setText(((matchPlayer.vice_captain_role_selected_reverse == null) ? "0" : matchPlayer.vice_captain_role_selected_reverse) + "%");
                break;
            case "5":
                captainBy.setText(((matchPlayer.captain_role_selected_wizard == null) ? "0" : matchPlayer.captain_role_selected_wizard) + "%");
                viceCaptainBy.setText(((matchPlayer.vice_captain_role_selected_wizard == null) ? "0" : matchPlayer.vice_captain_role_selected_wizard) + "%");
                break;
            default:
                break;
        }
    }


    /**
     * Parses a JSON array into PreviousMatchHistoryBean entries through Gson and a TypeToken. Gson
     * builds an ArrayList for a List target, which is what lets the result be returned as an
     * ArrayList. Malformed JSON makes Gson throw JsonSyntaxException, and a null or empty string
     * makes it return null.
     */
    public final ArrayList<PreviousMatchHistoryBean> parsePreviousMatches(String matches) {
        return new Gson().fromJson(matches, new TypeToken<List<PreviousMatchHistoryBean>>() {
        }.getType());
    }

    /**
     * After a 600 ms delay, slides the stats strip right by 340 dp from its current position with
     * a smooth scroll.
     */
    public final void scrollStatsRight() {
        // Converts 340 dp into pixels for the current screen. For example, a density of 3.0 gives
        // 1020 pixels and a density of 2.0 gives 680.
        final float scrollOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 340, getResources().getDisplayMetrics());
        // The Handler is created on the calling thread's looper, so the Runnable runs on that same
        // thread. The delay is counted from the moment the response is handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // Offsets from the current position rather than from zero, so each call moves the
              // strip further along.
              int scrollX = statsScrollView.getScrollX();
              int scrollY = statsScrollView.getScrollY();
              scrollX += (int) scrollOffset;

                // HorizontalScrollView limits a smooth scroll to its content width, so on narrow
                // content the strip stops at its right edge.
                statsScrollView.smoothScrollTo(scrollX,scrollY);
            }
        }, 600);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the fragment stops, the host window's status bar is set to the dark blue app
        // color.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }
}
