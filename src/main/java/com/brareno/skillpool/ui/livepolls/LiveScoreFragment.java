/*
 * Fetches one match's scoreboard and shows it as up to four collapsible innings panels, a
 * match-info card, two playing-eleven lists and a banner pager. The request goes out through
 * ApiRequest with this fragment as its INetworkEvent listener. onNetworkCallCompleted stores the
 * image base paths and passes the raw JSON to parseScoreDetail. parseScoreDetail empties the
 * shared lists, fills the banner, and then sends the data to one of three parsers chosen by
 * api_type: types "1" and "2" are read by hand with org.json into FullScoreBoard models, and type
 * "3" goes through FullScoreType3ResponseBean. Each renderer sets mHoldingLayout to the panel that
 * a non-refresh load opens by simulating a tap, and onClick runs the panels as an accordion that
 * collapses the open one before toggling the tapped one.
 */
package com.brareno.skillpool.ui.livepolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.API_3Bean.FullScoreType3ResponseBean;
import com.brareno.API_3Bean.InningType3Bean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.AttributeI;
import com.brareno.Models.AttributeTotal;
import com.brareno.Models.Batsmans;
import com.brareno.Models.Batsmen;
import com.brareno.Models.Bowlers_2;
import com.brareno.Models.Innings;
import com.brareno.Models.LiveScore;
import com.brareno.Models.MatchSummary;
import com.brareno.Models.TeamAInnings;
import com.brareno.Models.TeamInfo;
import com.brareno.Models.Total;
import com.brareno.R;
import com.brareno.bean.RequestBean.FullScoreBoardRequestBean;
import com.brareno.bean.ResponseBeanModel.AttributesBowler;
import com.brareno.bean.ResponseBeanModel.AttributesExtras;
import com.brareno.bean.ResponseBeanModel.Batsman;
import com.brareno.bean.ResponseBeanModel.BatsmanAttributes;
import com.brareno.bean.ResponseBeanModel.Bowler;
import com.brareno.bean.ResponseBeanModel.Bowlers;
import com.brareno.bean.ResponseBeanModel.Extras;
import com.brareno.bean.ResponseBeanModel.FallofWickets;
import com.brareno.bean.ResponseBeanModel.FullScoreBoard;
import com.brareno.bean.ResponseBeanModel.Playing11;
import com.brareno.bean.ResponseBeanModel.Playing_22;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.FullScoreBoardResponseBean;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.adapter.BannerPagerAdapter;
import app.adapters.BatsmanAdapter;
import app.adapters.BowlerAdapter;
import app.adapters.BatsmanStatsAdapter;
import app.adapters.BowlerListAdapter;
import app.adapters.Playing11Adapter;

import app.dialog.DialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;
import app.util.SimpleHeightAnimation;

/**
 * Fragment that listens for clicks on its own panels, registered through setOnClickListener(this),
 * and receives the callbacks for its own scoreboard request. Parsing and rendering share state
 * only through fields, so parseScoreDetail has to empty the lists before each parse. The host must
 * be PredictorPollMyBidsGraphDeatilsActivityNew, because initViews, initVariables and
 * onNetworkCallCompleted all cast getActivity() to that class to read the match key or to share
 * the image path.
 */
public class LiveScoreFragment extends BaseFragment implements INetworkEvent {
    /**
     * Team image base path from the last code-200 response; onNetworkCallCompleted also copies
     * this value onto the host activity's playerBasePath field.
     */
    public String playerBasePath;
    private TextView mFallOfWicketTeamATV, mFallOfWicketTeamBTV, mFallOfWicketTeamCTV;
    private TextView mMatchTossTV, mMachNumberTV, mMatchVenueTV;
    private TextView mMatchBothUmpireTV, mMatchThirdUmpireTV, mMatchRefreeTV;
    private TextView mPlayinTeamNameATV, mPlayinTeamNameBTV;
    private ProgressBar mProgressLoading;
    private TextView mTeamResultInfoTV, mTeamA_nameTV, mScoreTeamA, mTotalTeamATV, mExtrasTeamATV, mDidnotBatTeamA;
    private TextView mTeamB_nameTV, mScoreTeamBTV, mTotalTeamBTV, mDidnotBatTeamBTV, mExtrasTeamBTV;
    private TextView mTeamC_nameTV, mScoreTeamCTV, mTotalTeamCTV, mExtrasTeamCTV, mDidnotBatTeamCTV;
    private TextView mTeamD_nameTV, mScoreTeamDTV, mTotalTeamDTV, mExtrasTeamDTV, mDidnotBatTeamDTV;
    private TextView mFallOfWicketTeamDTV;
    private RelativeLayout mTeamARL, mTeamBRL, mTeamCRL, mTeamDRL, mHoldingLayout;
    private ImageView mDropDownTeamAIV, mDropDownTeamBIV, mDropDownTeamCIV, mDropDownTeamDIV, mPlaying22DropDownArrowTVA;
    private LinearLayout mTeamADetailLL, mTeamBDetailLL, mTeamCDetailLL, mTeamDDetailLL;
    private TextView mMatchNameTV;
    private TextView mMatchDateTV;
    /**
     * Innings built by the api_type "1" parser. The field list itself is handed to the
     * FullScoreBoard, and parseScoreDetail clears it before every parse so that a refresh does not
     * append innings after the previous ones.
     */
    private ArrayList<Innings> mInninglist;
    /**
     * Entries from the type "1" playing_22 object. The player parser appends to this same list and
     * returns it, which is why parseScoreDetail empties it before each response.
     */
    private ArrayList<Playing_22> playing_22List;
    /**
     * Expanded state of each innings panel. Each run*LayoutAnimation method flips its own flag
     * before it starts animating, and onClick reads the flags to find which panel to collapse
     * first. All four start false, matching the collapsed layouts.
     */
    private boolean mTeamA_IsVisible, mTeamB_IsVisible, mTeamC_IsVisible, mTeamD_IsVisible;
    /**
     * Expanded state of the match-info card, used in the same way as the panel flags; the card
     * counts as one of the accordion members.
     */
    private boolean mMatchInfoVisible;
    /**
     * Replaced by a fresh list for every innings in the type "1" loop, so each Innings keeps its
     * own wicket list; after the loop it refers to the last innings' list.
     */
    private ArrayList<FallofWickets> mFallOfWicketlist;
    private RecyclerView mPlaying11RVA, mPlaying11RVB;
    private ArrayList<Playing11> mPlaying11ListTeamA, mPlaying11ListTeamB;
    private TextView mTitleTV;
    private String mMatchName, mMachNumber, mMatchDate, mMatchToss, mMatchResult;
    private String mMatchVenue, mMatchBothUmpire, mMatchThirdUmpire, mMatchRefree, mTeamNameA, mTeamNameB;
    /**
     * Base path for team flag images, taken from file_path.team_images before parseScoreDetail
     * runs. parsePlaying22 and the type "2" parser put it in front of the flag file names from the
     * JSON.
     */
    private String mTeamImage;
    /**
     * Per-panel row lists that the type "1" renderer fills with addAll and passes to its adapters.
     * parseScoreDetail clears all eight lists on each response, so a second response does not show
     * each row twice.
     */
    public ArrayList<Batsman> mBatsmanListTeamA, mBatsmanListTeamB;
    private ArrayList<Bowler> mBowlerListTeamA, mBowlerListTeamB, mBowlerListTeamD, mBowlerListTeamC;
    private ArrayList<Batsman> mBatsmanListTeamD, mBatsmanListTeamC;
    /**
     * Adapters kept in fields by the type "1" and "2" renderers; each render replaces them with
     * new adapters over the current lists.
     */
    private BatsmanStatsAdapter mBatsmanAdapterTeamA, mBatsmanAdapterTeamB, mBatsmanAdapterTeamD, mBatsmanAdapterTeamC;
    private BowlerListAdapter mBowlerAdapterTeamA, mBowlerAdapterTeamB, mBowlerAdapterTeamC, mBowlerAdapterTeamD;
    private RecyclerView mBatsmanTeamARV, mBatsmanTeamBRV, mBatsmanTeamCRV, mBatsmanTeamDRV;
    private RecyclerView mBowlerTeamARV, mBowlerTeamBRV, mBowlerTeamCRV, mBowlerTeamDRV;
    private RelativeLayout mPlaying11RLA, mPlaying11RLB, mMatchInfoShowHideRL;
    private LinearLayout mMatchInfoLL;
    private ImageView mPlaying22DropDownArrowTVB, mMatchInfoArrowDropDownIV, mTeamImageIVA, mTeamImageIVB;
    /**
     * matchKey is read from the host activity and sent again on pull-to-refresh. mBattingTeamKey
     * holds the response's batting_team_key, turned into "" when it is absent or empty; the type
     * "1" renderer compares innings team keys with it to choose the panel to open.
     */
    private String matchKey, mBattingTeamKey;
    private ArrayList<LiveScore> live_scoresList;
    private ArrayList<BannerDetailBean> mBannerList;
    private ViewPager mBannerVP;
    private SwipeRefreshLayout mSwipRefresh;
    /**
     * Promotion image base path handed to BannerPagerAdapter; it stays "" until a code-200
     * response supplies file_path.promotion_images.
     */
    private String mBannerBasePath = "";
    private LinearLayout mMatchScoreLL, mPlaceHolderLL;
    /**
     * False on the first load, so parseScoreDetail opens the current innings panel by simulating a
     * tap. The refresh listener sets it to true, and parseScoreDetail then skips that tap, leaving
     * the panels as the user arranged them.
     */
    private boolean isPullToRefresh = false;

    /**
     * Sends the scoreboard request for a match key, with option "match_scoreboard", the key and
     * the stored user id. Passing this as the listener routes start, result and error to the
     * INetworkEvent methods at the end of the class. When the device is offline, only the
     * no-internet dialog appears: no request is built, no callback runs, and the panels already on
     * screen stay unchanged.
     */
    private void hitFullScoreBoardAPI(String matchKeyparam) {
        if (NetworkUtils.isConnected(getActivity())) {
            FullScoreBoardRequestBean requestBean = new FullScoreBoardRequestBean();
            requestBean.option = "match_scoreboard";
            requestBean.match_key = matchKeyparam;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.example/cricket/scoreboard", "post", this, getActivity()).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(getActivity());
        }
    }

    /**
     * Creates the fragment with an empty argument bundle. The match key is not passed here;
     * initViews and initVariables read it from the host activity.
     */
    public static LiveScoreFragment newInstance() {
        LiveScoreFragment fragment = new LiveScoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Parses an api_type "1" body into fullScoreBoard and the match-info fields, then renders it.
     * jsonObject is the outer response object, and the details sit in a second "response" object
     * inside it: venue, umpires, team_info, playing_22 (player id to player object) and an innings
     * array. Batsman, bowler and wicket entries hold player ids, which are turned into names
     * through playing_22. Any exception before the render call, such as a missing required key or
     * an unknown player id, ends the parse and shows the placeholder.
     */
    private void parseAPITypeOPTA(JSONObject jsonObject, FullScoreBoard fullScoreBoard) {
        JSONObject jsonObjectBatsman;
        JSONObject jsonObjectBator = null;
        JSONObject jsonObjectBowler = null;
        try {

            //set common attributes for Opta
            fullScoreBoard.season_name = jsonObject.getString("season_name");
            fullScoreBoard.match_key = jsonObject.getString("match_key");
            fullScoreBoard.match_name = jsonObject.getString("match_name");
            fullScoreBoard.match_format = jsonObject.getString("match_format");
            fullScoreBoard.team_a_key = jsonObject.getString("team_a_key");
            fullScoreBoard.team_a_name = jsonObject.getString("team_a_name");
            // team_b_key may be missing, but team_b_name on the next line is still required.
            fullScoreBoard.team_b_key = jsonObject.optString("team_b_key");
            fullScoreBoard.team_b_name = jsonObject.getString("team_b_name");
            fullScoreBoard.match_status = jsonObject.getString("match_status");
            fullScoreBoard.result = jsonObject.getString("result");

            // This is response.response of the raw body; every venue, umpire, team and innings
            // lookup below starts from this inner object.
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");

            // Despite the variable names, the first object read here is venue and the second is
            // umpires; both must exist or the parse stops.
            JSONObject jsonMatchSummary = jsonObjectResponse.getJSONObject("venue");
            JSONObject jsonVenueSummery = jsonObjectResponse.getJSONObject("umpires");

            /*
            * match_summery for Opta
            * */

            mMatchName = jsonObject.optString("season_name");
            // The match number text comes from match_related_name and the date from
            // start_date_india; the date is formatted later by AppUtils.formatDate.
            mMachNumber = jsonObject.optString("match_related_name");
            mMatchDate = jsonObject.optString("start_date_india");
            mMatchToss = jsonObject.optString("toss");
            mMatchResult = jsonObject.optString("result");

            // Venue reads "name city", so venue_name X and venue_city Y give "X Y"; if both are
            // missing the text is a single space.
            mMatchVenue = jsonMatchSummary.optString("venue_name") + " " + jsonMatchSummary.optString("venue_city");

            // The two umpires are joined as "first last,first last"; first names A and C with last
            // names B and D give "A B,C D". If all four keys are missing the result is " , ",
            // which is not empty, so the renderer's emptiness check still shows the info card.
            mMatchBothUmpire = jsonVenueSummery.optString("official_1_first_name") + " " +
                    jsonVenueSummery.optString("official_1_last_name") + "," +
                    jsonVenueSummery.optString("official_2_first_name") + " " +
                    jsonVenueSummery.optString("official_2_last_name");

            // The third umpire comes from the official_3 keys and the referee below from the
            // official_5 keys. Each reads "first last", or a single space when both parts are
            // missing.
            mMatchThirdUmpire = jsonVenueSummery.optString("official_3_first_name") + " " +
                    jsonVenueSummery.optString("official_3_last_name");

            mMatchRefree = jsonVenueSummery.optString("official_5_first_name") + " " +
                    jsonVenueSummery.optString("official_5_last_name");

            //set Playing 11 lists of both teams
            parsePlaying22(jsonObject.optJSONArray("players"),
                    jsonObject.optString("team_a_key"), jsonObject.optString("team_b_key"));


            // team_info is keyed by team id; each innings' batting_team_id picks out its team
            // name, short name, flag and key further down.
            JSONObject jsonObjectTeam = jsonObjectResponse.getJSONObject("team_info");

            // playing_22 maps a player id to that player's details. Every name lookup in the
            // innings loop goes through this object, and looking up an id it does not contain
            // throws, which ends the parse.
            jsonObjectBatsman = jsonObjectResponse.getJSONObject("playing_22");

            JSONObject objectTeams = jsonObjectResponse.getJSONObject("teams");

            //set pleying11 team wise
            fullScoreBoard.setPlaying_22List(parsePlayer22OPTA(jsonObjectResponse));


            // Innings are rendered in array order: the first element fills panel A, the second
            // panel B, and so on up to four.
            JSONArray jsonArrayInnings = jsonObjectResponse.getJSONArray("innings");
            for (int i11 = 0; i11 < jsonArrayInnings.length(); i11++) {
                Innings innings = new Innings();
                Batsmen batsmen = new Batsmen();
                Bowlers bowlers = new Bowlers();
                // Built as " name," for each player who did not bat, so players X and Y give " X,
                // Y,"; the string is stored on the innings unchanged.
                String did_not_bat = "";
                TeamInfo teamInfo = new TeamInfo();
                JSONObject jsonObject1 = jsonArrayInnings.getJSONObject(i11);
                // getJSONArray requires Batsman to be an array. Unlike Bowler below, a single
                // object is not wrapped, so it ends the parse.
                JSONArray jsonArrayBatsman = jsonObject1.getJSONObject("Batsmen").getJSONArray("Batsman");

                for (int i1 = 0; i1 < jsonArrayBatsman.length(); i1++) {
                    Batsman batsman = new Batsman();
                    BatsmanAttributes batsmanAttributes = new BatsmanAttributes();
                    jsonObjectBator = jsonArrayBatsman.getJSONObject(i1);
                    JSONObject jsonObjectAttributesAtsmn = jsonObjectBator.getJSONObject("@attributes");

                    // A non-empty how_out marks a player who batted, and that player gets a full
                    // row. An empty how_out sends the player to the did-not-bat text instead.
                    // getString throws if how_out is missing, which ends the whole parse.
                    if (jsonObjectAttributesAtsmn.getString("how_out") != null &&
                            !jsonObjectAttributesAtsmn.getString("how_out").equalsIgnoreCase("")) {

                        batsmanAttributes.how_out = jsonObjectAttributesAtsmn.getString("how_out");
                        batsmanAttributes.id = jsonObjectAttributesAtsmn.getString("id");
                        batsmanAttributes.balls_faced = jsonObjectAttributesAtsmn.getString("balls_faced");
                        batsmanAttributes.bowled_by = jsonObjectAttributesAtsmn.getString("bowled_by");
                        batsmanAttributes.caught_by = jsonObjectAttributesAtsmn.getString("caught_by");
                        batsmanAttributes.day = jsonObjectAttributesAtsmn.getString("day");
                        batsmanAttributes.fours_scored = jsonObjectAttributesAtsmn.getString("fours_scored");
                        batsmanAttributes.minutes = jsonObjectAttributesAtsmn.getString("minutes");
                        batsmanAttributes.non_strike = jsonObjectAttributesAtsmn.getString("non_strike");
                        batsmanAttributes.on_strike = jsonObjectAttributesAtsmn.getString("on_strike");
                        batsmanAttributes.order = jsonObjectAttributesAtsmn.getString("order");
                        batsmanAttributes.runs_scored = jsonObjectAttributesAtsmn.getString("runs_scored");
                        batsmanAttributes.sixes_scored = jsonObjectAttributesAtsmn.getString("sixes_scored");

                        // The display name comes from playing_22, looked up by the batsman's id,
                        // and not from the batting entry itself.
                        batsmanAttributes.batsmanName = jsonObjectBatsman.getJSONObject(batsmanAttributes.id).getString("player_name");

                        batsmanAttributes.dismissal_id = jsonObjectAttributesAtsmn.getString("dismissal_id");
                        // dismissal_id decides how the status text is built. "0" gives "Not Out".
                        // The ids that name a bowler or fielder look those ids up in playing_22.
                        // The long list of ids shows how_out as given. Any id not handled leaves
                        // player_status unset.
                        if (batsmanAttributes.dismissal_id.equalsIgnoreCase("0")) {
                            batsman.player_status = "Not Out";
                        } else {
                            if (batsmanAttributes.dismissal_id.equalsIgnoreCase("1")) {
                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");

                                batsman.player_status = "b " + batsman.bowled_by;
                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("2")) {
                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");

                                batsman.player_status = "c & b " + batsman.bowled_by;
                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("3")) {
                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                                batsman.caught_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.caught_by).getString("player_name");

                                // For "3" the text is "c <fielder> & b <bowler>", so fielder X and
                                // bowler Y give "c X & b Y"; both lookups are required.
                                batsman.player_status = "c " + batsman.caught_by + " & b " + batsman.bowled_by;
                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("4") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("5") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("6") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("8") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("9") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("10") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("11") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("13") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("15") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("15") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("16") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("17") ||
                                    batsmanAttributes.dismissal_id.equalsIgnoreCase("18")) {
                                // For these ids the feed's own how_out text is shown unchanged,
                                // and no names are looked up.
                                batsman.player_status = batsmanAttributes.how_out;
                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("7")) {

                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                                batsman.player_status = "lbw b " + batsman.bowled_by;

                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("12")) {

                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                                batsman.caught_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.caught_by).getString("player_name");

                                // For "12" the caught_by id supplies the name after "st", giving
                                // "st X b Y" for fielder X and bowler Y.
                                batsman.player_status = "st " + batsman.caught_by + " b " + batsman.bowled_by;

                            } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("14")) {

                                batsman.bowled_by = jsonObjectBatsman.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");

                                // Only here is the fielder lookup guarded. If caught_by is not a
                                // key of playing_22 the name is "", and the text reads "c(Sub)  b
                                // Y" with two spaces instead of ending the parse.
                                batsman.caught_by = jsonObjectBatsman.has(batsmanAttributes.caught_by) ? jsonObjectBatsman.getJSONObject(batsmanAttributes.caught_by).getString("player_name") : "";
                                batsman.player_status = "c(Sub) " + batsman.caught_by + " b " + batsman.bowled_by;

                            }

                        }
                        batsman.setBatsmanAttributes(batsmanAttributes);
                        // Only players who batted are added, so the batting rows keep the feed's
                        // order with the did-not-bat players removed.
                        batsmen.BatsmanList.add(batsman);
                    } else {
                        // Players who did not bat are still looked up by id in playing_22, so an
                        // unknown id ends the parse here too.
                        JSONObject playerObject = jsonObjectBatsman.getJSONObject(jsonObjectAttributesAtsmn.getString("id"));
                        String name = playerObject.getString("player_name");
                        did_not_bat = did_not_bat + " " + name + ",";
                    }
                }

                JSONArray jsonArrayBowler;
                // The bowlers are read from the same innings element and attached to the same
                // Innings, so one panel shows both batting and bowling rows.
                jsonObjectBowler = jsonArrayInnings.getJSONObject(i11).getJSONObject("Bowlers");

                // "Bowler" is an array, or a single object when only one bowler bowled
                if (jsonObjectBowler.get("Bowler") instanceof JSONArray) {
                    jsonArrayBowler = jsonObjectBowler.getJSONArray("Bowler");
                } else {

                    jsonArrayBowler = new JSONArray();

                    jsonArrayBowler.put(jsonObjectBowler.getJSONObject("Bowler"));

                }

                for (int i1 = 0; i1 < jsonArrayBowler.length(); i1++) {
                    Bowler bowler = new Bowler();
                    AttributesBowler attributesBowler = new AttributesBowler();
                    // Every bowler attribute is required. A missing one throws and ends the whole
                    // parse, not just this bowler's row.
                    JSONObject jsonObjectAttributesBwl = jsonArrayBowler.getJSONObject(i1).getJSONObject("@attributes");
                    attributesBowler.id = jsonObjectAttributesBwl.getString("id");
                    attributesBowler.balls_bowled = jsonObjectAttributesBwl.getString("balls_bowled");
                    attributesBowler.dot_balls = jsonObjectAttributesBwl.getString("dot_balls");
                    attributesBowler.maidens_bowled = jsonObjectAttributesBwl.getString("maidens_bowled");
                    attributesBowler.no_balls = jsonObjectAttributesBwl.getString("no_balls");
                    attributesBowler.non_strike = jsonObjectAttributesBwl.getString("non_strike");
                    attributesBowler.on_strike = jsonObjectAttributesBwl.getString("on_strike");
                    attributesBowler.order = jsonObjectAttributesBwl.getString("order");
                    attributesBowler.overs_bowled = jsonObjectAttributesBwl.getString("overs_bowled");
                    attributesBowler.runs_conceded = jsonObjectAttributesBwl.getString("runs_conceded");
                    attributesBowler.wickets_taken = jsonObjectAttributesBwl.getString("wickets_taken");
                    attributesBowler.wides = jsonObjectAttributesBwl.getString("wides");

                    // The bowler's display name is stored in a field named batsmanName and is
                    // looked up through playing_22 in the same way as the batsmen's names.
                    attributesBowler.batsmanName = jsonObjectBatsman.getJSONObject(attributesBowler.id).getString("player_name");
                    bowler.setAttributesBowler(attributesBowler);
                    bowlers.bowlersList.add(bowler);
                }

                Extras extras = new Extras();
                AttributesExtras attributesExtras = new AttributesExtras();
                JSONObject jsonObjectExtr = jsonArrayInnings.getJSONObject(i11).getJSONObject("Extras");
                // The Extras object and its @attributes must exist even when every value inside is
                // absent; only the individual counts have defaults.
                JSONObject jsonObjectAttributesExt = jsonObjectExtr.getJSONObject("@attributes");

                // Each extras count falls back to "0" when its key is absent, so an innings with
                // no penalties key and total 12 still shows "12(b1,lb2,w6,nb3,p0)".
                if (jsonObjectAttributesExt.has("byes")) {
                    attributesExtras.byes = jsonObjectAttributesExt.getString("byes");
                } else {
                    attributesExtras.byes = "0";
                }

                if (jsonObjectAttributesExt.has("leg_byes")) {
                    attributesExtras.leg_byes = jsonObjectAttributesExt.getString("leg_byes");
                } else {
                    attributesExtras.leg_byes = "0";
                }
                if (jsonObjectAttributesExt.has("no_balls")) {
                    attributesExtras.no_balls = jsonObjectAttributesExt.getString("no_balls");
                } else {
                    attributesExtras.no_balls = "0";
                }
                if (jsonObjectAttributesExt.has("penalties")) {
                    attributesExtras.penalties = jsonObjectAttributesExt.getString("penalties");
                } else {
                    attributesExtras.penalties = "0";
                }
                if (jsonObjectAttributesExt.has("total_extras")) {
                    attributesExtras.total_extras = jsonObjectAttributesExt.getString("total_extras");
                } else {
                    attributesExtras.total_extras = "0";
                }
                if (jsonObjectAttributesExt.has("wides")) {
                    attributesExtras.wides = jsonObjectAttributesExt.getString("wides");
                } else {
                    attributesExtras.wides = "0";
                }

                extras.setAttributesExtras(attributesExtras);
                // A new list for each innings. Innings keeps a reference to it, so reusing one
                // list would give every innings the same wickets.
                mFallOfWicketlist = new ArrayList<FallofWickets>();
                // Wickets are parsed in their own try. A missing FallofWickets key, a FallofWicket
                // that is not an array, or an unknown player_id is logged, and the innings keeps
                // the wickets added before the failure, so the scorecard still renders.
                try {
                    if (jsonArrayInnings.getJSONObject(i11).getJSONObject("FallofWickets") != null) {
                        JSONObject jsonObjectFall_of_Wicket = jsonArrayInnings.getJSONObject(i11).getJSONObject("FallofWickets");
                        JSONArray jsonArrayFall_of_Wicket = jsonObjectFall_of_Wicket.getJSONArray("FallofWicket");

                        for (int i1 = 0; i1 < jsonArrayFall_of_Wicket.length(); i1++) {
                            FallofWickets fallofWickets = new FallofWickets();
                            JSONObject jElement = jsonArrayFall_of_Wicket.getJSONObject(i1);
                            JSONObject jsonObjectAttributes = jElement.getJSONObject("@attributes");

                            fallofWickets.order = jsonObjectAttributes.getString("order");
                            fallofWickets.over_ball = jsonObjectAttributes.getString("over_ball");
                            fallofWickets.player_id = jsonObjectAttributes.getString("player_id");
                            fallofWickets.runs = jsonObjectAttributes.getString("runs");

                            // The wicket's batsman name is looked up by player_id in playing_22.
                            fallofWickets.player_name = jsonObjectBatsman.getJSONObject(fallofWickets.player_id).getString("player_name");

                            mFallOfWicketlist.add(fallofWickets);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Total and its @attributes are required. Their runs_scored, wickets and overs
                // become the panel's "runs/wickets(overs)" score.
                Total total = new Total();
                AttributeTotal totalAttributeTotal = new AttributeTotal();
                JSONObject jsonObjectTotal1 = jsonArrayInnings.getJSONObject(i11).getJSONObject("Total");
                JSONObject jsonObjectAttributeTotal = jsonObjectTotal1.getJSONObject("@attributes");
                totalAttributeTotal.setOvers(jsonObjectAttributeTotal.getString("overs"));
                totalAttributeTotal.setRuns_scored(jsonObjectAttributeTotal.getString("runs_scored"));
                totalAttributeTotal.setWickets(jsonObjectAttributeTotal.getString("wickets"));
                total.setAttributes(totalAttributeTotal);

                AttributeI attributeI = new AttributeI();
                // The innings' own @attributes supply the batting and bowling team ids, and
                // batting_team_id is the key into team_info.
                JSONObject jsonObjectAttributes_I = jsonArrayInnings.getJSONObject(i11).getJSONObject("@attributes");

                attributeI.setBatting_team_id(jsonObjectAttributes_I.getString("batting_team_id"));
                attributeI.setBowling_team_id(jsonObjectAttributes_I.getString("bowling_team_id"));
                attributeI.setFollow_on(jsonObjectAttributes_I.getString("follow_on"));

                // The panel title, and the team key that the renderer compares with
                // mBattingTeamKey, both come from the batting team's team_info entry.
                JSONObject objectTeamAttributes = jsonObjectTeam.getJSONObject(attributeI.getBatting_team_id());
                teamInfo.setTeam_short_name(objectTeamAttributes.getString("team_short_name"));
                teamInfo.setTeam_name(objectTeamAttributes.getString("team_name"));
                teamInfo.setTeam_flag(objectTeamAttributes.getString("team_flag"));
                teamInfo.setTeam_key(objectTeamAttributes.getString("team_key"));

                innings.setBatsman(batsmen);
                innings.setBowlers(bowlers);
                innings.setExtras(extras);
                innings.setFallofWicketsArrayList(mFallOfWicketlist);
                innings.setTotal(total);
                innings.setAttributes(attributeI);
                innings.setDidnotBat(did_not_bat);
                innings.setTeamInfo(teamInfo);
                // Appends to the shared field list, which parseScoreDetail emptied before this
                // parse began.
                mInninglist.add(innings);
            }
            // fullScoreBoard holds the same list object as the field, so later changes to
            // mInninglist are visible through it.
            fullScoreBoard.setInningsList(mInninglist);

            // This is reached only if every innings parsed without throwing. Any earlier failure
            // shows the placeholder instead, though the banner and batting team key from
            // parseScoreDetail are already applied.
            showDataOnUIOpta(fullScoreBoard);
        } catch (Exception ex) {
            ex.printStackTrace();
            // This catch also covers exceptions thrown while rendering. A render failure therefore
            // also swaps the score layout for the placeholder, even if some panels were already
            // filled.
            mMatchScoreLL.setVisibility(View.GONE);
            mPlaceHolderLL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses an api_type "2" body. Here innings form an object keyed by innings keys such as
     * "a_1", and players form a map from player key to details that include per-innings stats.
     * Each innings becomes a TeamAInnings holding totals, a joined fall-of-wickets string, batting
     * and bowling rows, a did-not-bat list and team details, and the list is rendered by
     * showDataOnUI2. Only JSONException is caught here: it is logged and nothing is rendered or
     * hidden. Other exceptions pass up to parseScoreDetail's catch.
     */
    private void parseAPiType2(JSONObject jsonObject, FullScoreBoard fullScoreBoard) {
        ArrayList<TeamAInnings> mTeamAInningsList = new ArrayList<>();
        MatchSummary summary = new MatchSummary();

        try {

            //set common attributes for Cricket
            fullScoreBoard.season_name = jsonObject.getString("season_name");
            fullScoreBoard.match_key = jsonObject.getString("match_key");
            fullScoreBoard.match_name = jsonObject.getString("match_name");
            fullScoreBoard.match_format = jsonObject.getString("match_format");
            fullScoreBoard.team_a_key = jsonObject.getString("team_a_key");
            fullScoreBoard.team_a_name = jsonObject.getString("team_a_name");
            fullScoreBoard.team_b_key = jsonObject.optString("team_b_key");
            fullScoreBoard.team_b_name = jsonObject.getString("team_b_name");
            fullScoreBoard.match_status = jsonObject.getString("match_status");
            fullScoreBoard.result = jsonObject.getString("result");
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");

            // The type "2" data sits under response.match_summery, spelled as the feed spells it.
            // teams, innings and players are read from it, while team_info is a sibling of
            // match_summery.
            JSONObject jsonObjectMatchSummary = jsonObjectResponse.getJSONObject("match_summery");
            JSONObject jsonObjectTeamInfo = jsonObjectResponse.getJSONObject("team_info");
            JSONObject jsonObjectTeam = jsonObjectMatchSummary.getJSONObject("teams");
            JSONObject jsonObjectInning = jsonObjectMatchSummary.getJSONObject("innings");
            JSONObject jsonObjectPlayer = jsonObjectMatchSummary.getJSONObject("players");
            // Panels follow the order in which keys() returns the innings keys; the keys are not
            // sorted.
            Iterator<String> keys2 = jsonObjectInning.keys();
            while (keys2.hasNext()) {
                String key1 = keys2.next();
                TeamAInnings innings = new TeamAInnings();
                JSONObject jsonObjectInnings_2 = jsonObjectInning.getJSONObject(key1);

                innings.setKey(jsonObjectInnings_2.getString("key"));
                // Runs, wickets, overs and each extras count are required strings. A missing one
                // ends the parse at this innings, and no innings is rendered.
                innings.setRuns(jsonObjectInnings_2.getString("runs"));
                innings.setWickets(jsonObjectInnings_2.getString("wickets"));
                innings.setOvers(jsonObjectInnings_2.getString("overs"));
                innings.setTotal_extra(jsonObjectInnings_2.getString("extras"));
                innings.setBye(jsonObjectInnings_2.getString("bye"));
                innings.setLegbye(jsonObjectInnings_2.getString("legbye"));
                innings.setWide(jsonObjectInnings_2.getString("wide"));
                innings.setNoball(jsonObjectInnings_2.getString("noball"));

                // Fall-of-wicket entries are joined with nothing added between them, so ["12/1 ",
                // "30/2 "] gives "12/1 30/2 "; any spacing has to come from the strings
                // themselves.
                JSONArray jArrayFallofWicket = jsonObjectInnings_2.getJSONArray("fall_of_wickets");
                String wicket = "";
                for (int i = 0; i < jArrayFallofWicket.length(); i++) {
                    wicket = wicket + jArrayFallofWicket.getString(i);
                }
                innings.setFall_of_wicket(wicket);
                JSONArray jsonArrayBatsman = jsonObjectInnings_2.getJSONArray("batting_order");
                JSONArray jsonArrayBowler = jsonObjectInnings_2.getJSONArray("bowling_order");

                // Both helpers take the innings number from the part of innings.getKey() after
                // "_". They must run while the key is still the full innings key, because setKey
                // below replaces it with the team part.
                setBattingOrder(jsonArrayBatsman, jsonObjectPlayer, innings);
                setBowlingOrder(jsonArrayBowler, jsonObjectPlayer, innings);
                // the innings key starts with the team key, e.g. "a_1"
                String team_key = key1.substring(0, key1.indexOf("_"));
                innings.setKey(team_key);
                // The team part selects match_summery.teams[team]. Its match.playing_xi array
                // holds the player keys that are compared with batting_order to find who did not
                // bat.
                JSONObject objectTeams = jsonObjectTeam.getJSONObject(innings.getKey());
                JSONObject objectMatch = objectTeams.getJSONObject("match");
                JSONArray jsonObjectPlayer_XI = objectMatch.getJSONArray("playing_xi");

                setDidNotPlayBatsman(jsonArrayBatsman, jsonObjectPlayer_XI, innings, jsonObjectPlayer);
                // The team object's own key replaces the short team part and then indexes
                // team_info for the name, short name and flag.
                innings.setTeamKey(objectTeams.getString("key"));


                JSONObject jsonObjectTeamDetails = jsonObjectTeamInfo.getJSONObject(innings.getTeamKey());
                innings.setTeamName(jsonObjectTeamDetails.getString("team_name"));
                innings.setTeamShortName(jsonObjectTeamDetails.getString("team_short_name"));
                // The flag is stored as a full path by putting mTeamImage in front of it;
                // onNetworkCallCompleted sets mTeamImage before parsing starts.
                innings.setTeamFlag(mTeamImage + jsonObjectTeamDetails.getString("team_flag"));

                mTeamAInningsList.add(innings);
            }
            summary.setInnings(mTeamAInningsList);

            fullScoreBoard.setMatchSummary(summary);

            // Rendering happens only after every innings has parsed. The first failing innings
            // stops the loop before this call, so no innings from the response is shown.
            showDataOnUI2(fullScoreBoard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry of response.playing_22 into playing_22List while walking the player ids,
     * and returns that field list. Every attribute listed is required. On the first failure the
     * entries added so far stay in the field, but the method returns null, so the scoreboard's
     * playing list becomes null rather than partial.
     */
    private ArrayList<Playing_22> parsePlayer22OPTA(JSONObject jsonObjectResponse) {
        try {
            JSONObject jsonObjectBatsman = jsonObjectResponse.getJSONObject("playing_22");
            Iterator<String> keys2 = jsonObjectBatsman.keys();
            while (keys2.hasNext()) {
                String key1 = keys2.next();
                Playing_22 playing_22 = new Playing_22();
                JSONObject jsonObjectValues = jsonObjectBatsman.getJSONObject(key1);

                // Each getString here is required; a missing key ends the loop and takes the
                // method to its null return.
                playing_22.id = jsonObjectValues.getString("id");
                playing_22.game_player_id = jsonObjectValues.getString("game_player_id");

                playing_22.order = jsonObjectValues.getString("order");
                playing_22.player_first_name = jsonObjectValues.getString("player_first_name");
                playing_22.player_initials = jsonObjectValues.getString("player_initials");
                playing_22.player_last_name = jsonObjectValues.getString("player_last_name");
                playing_22.player_middle_name = jsonObjectValues.getString("player_middle_name");
                playing_22.player_name = jsonObjectValues.getString("player_name");

                playing_22List.add(playing_22);

            }
            return playing_22List;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Splits the players array into the two playing-eleven lists by comparing each player's
     * team_key with team_a_key and team_b_key; a player matching neither is dropped. The first
     * player on each side supplies that side's header name and flag, which Glide loads from
     * mTeamImage with a default icon as placeholder. A null array, which optJSONArray returns when
     * players is absent, or a missing field throws inside the try and is logged, and the adapters
     * are then not attached.
     */
    private void parsePlaying22(JSONArray jsonArray, String team_a_key, String team_b_key) {
        // Playing 11
        mPlaying11ListTeamA.clear();
        mPlaying11ListTeamB.clear();
        try {
            for (int iCnt = 0; iCnt < jsonArray.length(); iCnt++) {
                Playing11 playing11 = new Playing11();
                // Each player field is required. getString throws for a missing one, which ends
                // the loop with the players read so far already in the lists.
                playing11.team_flag = jsonArray.getJSONObject(iCnt).getString("team_flag");
                playing11.role = jsonArray.getJSONObject(iCnt).getString("role");
                playing11.player_key = jsonArray.getJSONObject(iCnt).getString("player_key");
                playing11.team_key = jsonArray.getJSONObject(iCnt).getString("team_key");
                playing11.team_name = jsonArray.getJSONObject(iCnt).getString("team_name");
                playing11.team_short_name = jsonArray.getJSONObject(iCnt).getString("team_short_name");
                playing11.player_photo = jsonArray.getJSONObject(iCnt).getString("player_photo");
                playing11.player_name = jsonArray.getJSONObject(iCnt).getString("player_name");
                // Matching uses exact equals, so a team_key that differs in case or spacing from
                // both team keys lands in neither list.
                if (playing11.team_key.equals(team_a_key)) {
                    mPlaying11ListTeamA.add(playing11);
                } else if (playing11.team_key.equals(team_b_key)) {
                    mPlaying11ListTeamB.add(playing11);
                }
            }
            // Headers are set only when a side has players; otherwise the name and flag from an
            // earlier response remain.
            if (mPlaying11ListTeamA.size() > 0) {
                mPlayinTeamNameATV.setText(mPlaying11ListTeamA.get(0).team_name);
                Glide.with(this).load(mTeamImage + mPlaying11ListTeamA.get(0).team_flag)
                        .dontAnimate().placeholder(R.mipmap.icon_default).into(mTeamImageIVA);
            }
            if (mPlaying11ListTeamB.size() > 0) {
                mPlayinTeamNameBTV.setText(mPlaying11ListTeamB.get(0).team_name);
                Glide.with(this).load(mTeamImage + mPlaying11ListTeamB.get(0).team_flag)
                        .dontAnimate().placeholder(R.mipmap.icon_default).into(mTeamImageIVB);
            }

            // New adapters over the two field lists are attached only when the whole loop and both
            // header steps have completed.
            Playing11Adapter playing11AdapterA = new Playing11Adapter(getActivity(), mPlaying11ListTeamA);
            mPlaying11RVA.setAdapter(playing11AdapterA);
            Playing11Adapter playing11AdapterB = new Playing11Adapter(getActivity(), mPlaying11ListTeamB);
            mPlaying11RVB.setAdapter(playing11AdapterB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the raw response again with org.json and sends it on according to response.api_type.
     * The banner and batting team key are applied before the type check, so they update even when
     * the type-specific parse fails. After that, the panel chosen as mHoldingLayout is tapped
     * programmatically unless this load came from pull-to-refresh. Any exception is logged and
     * ends the method, which also skips that tap.
     */
    private void parseScoreDetail(String result) {
        FullScoreBoard fullScoreBoard = new FullScoreBoard();

        mPlaying11ListTeamA.clear();
        mPlaying11ListTeamB.clear();
        mInninglist.clear();
        playing_22List.clear();
        // The renderers append to these per-panel lists. Without clearing them, a second response
        // to the same fragment would show every row twice.
        mBatsmanListTeamA.clear();
        mBowlerListTeamA.clear();
        mBatsmanListTeamB.clear();
        mBowlerListTeamB.clear();
        mBowlerListTeamC.clear();
        mBatsmanListTeamC.clear();
        mBowlerListTeamD.clear();
        mBatsmanListTeamD.clear();

        try {
            // The same text was already read into FullScoreBoardResponseBean for the status code.
            // Here it is parsed again as a plain JSONObject so it can be read field by field.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");

            // A banner key that is absent or JSON null hides the pager. A present array goes to
            // setBanner, which decides visibility from how many banners parsed.
            if (jsonObjectResponse.has("banner") && !jsonObjectResponse.isNull("banner")) {
                JSONArray jsonArrayBanner = jsonObjectResponse.getJSONArray("banner");
                setBanner(jsonArrayBanner);
            } else {
                mBannerVP.setVisibility(View.GONE);
            }

            // The key is overwritten only when present, so a response without it keeps the value
            // from the previous load.
            if (jsonObjectResponse.has("batting_team_key") && !jsonObjectResponse.isNull("batting_team_key")) {
                mBattingTeamKey = jsonObjectResponse.getString("batting_team_key");
            }
            // Turns null into "", so the renderers' equals comparisons run against a string. An
            // empty key matches no innings unless an innings' team key is also empty.
            if (TextUtils.isEmpty(mBattingTeamKey)) {
                mBattingTeamKey = "";
            }

            // getString throws when api_type is missing, which skips every renderer and the
            // automatic expand. A value other than "1", "2" or "3" also renders nothing, though by
            // then the lists are cleared and the banner is updated.
            String api_type = jsonObjectResponse.getString("api_type");
            if (api_type.equals("1")) {
                /**
                 * Parsing Opta
                 * */

                parseAPITypeOPTA(jsonObjectResponse, fullScoreBoard);

            } else if (api_type.equals("2")) {
                /**
                 * Parsing CRICKET
                 * */
                parseAPiType2(jsonObjectResponse, fullScoreBoard);

            } else if (api_type.equals("3")) {
                /**
                 * Parsing CRICKET
                 * */

                // SEt Information
                mTeamNameA = jsonObjectResponse.optString("team_a_name");
                // Type "3" header fields are read from the outer object with optString, so missing
                // keys become "".
                mTeamNameB = jsonObjectResponse.optString("team_b_name");
                mMatchName = jsonObjectResponse.optString("season_name");
                mMachNumber = jsonObjectResponse.optString("match_related_name");
                mMatchDate = jsonObjectResponse.optString("start_date_india");
                mMatchToss = jsonObjectResponse.optString("toss");
                mMatchResult = jsonObjectResponse.optString("result");
                // optJSONObject returns null when the inner response is absent. Calling optString
                // on that null throws NullPointerException, which the generic catch below logs,
                // skipping the rest of this branch and the automatic expand.
                mMatchBothUmpire = jsonObjectResponse.optJSONObject("response").optString("umpires");
                mMatchRefree = jsonObjectResponse.optJSONObject("response").optString("referee");
                // venue must likewise be an object inside the inner response, or this line throws
                // in the same way.
                mMatchVenue = jsonObjectResponse.optJSONObject("response").optJSONObject("venue").optString("name");
                // set playing 11
                parsePlaying22(
                        jsonObjectResponse.optJSONArray("players"),
                        jsonObjectResponse.optString("team_a_key"),
                        jsonObjectResponse.optString("team_b_key"));


                mMatchNameTV.setText(mMatchName);
                mMatchDateTV.setText(AppUtils.formatDate(mMatchDate));
                mMatchTossTV.setText(mMatchToss);
                mMachNumberTV.setText(mMachNumber);
                mMatchVenueTV.setText(mMatchVenue);

                mMatchBothUmpireTV.setText(mMatchBothUmpire);
                mMatchThirdUmpireTV.setText(mMatchBothUmpire);
                mMatchRefreeTV.setText(mMatchRefree);
                mTeamResultInfoTV.setText(mMatchResult);

                // This only turns the card on. Nothing in the parse path turns it off again, so
                // once one response shows it, it stays visible for later ones.
                if (!TextUtils.isEmpty(mMatchBothUmpire) && !TextUtils.isEmpty(mMatchBothUmpire)
                        && !TextUtils.isEmpty(mMatchRefree)) {
                    mMatchInfoShowHideRL.setVisibility(View.VISIBLE);
                }

                /**
                 * *************************************************************************************************************
                 * TO PARSE CRICKET SCORE
                 * *************************************************************************************************************
                 * */

                FullScoreType3ResponseBean fullScoreType3ResponseBean = FullScoreType3ResponseBean.fromJson(jsonObjectResponse.toString());

                // The bean is built from the JSON text of the outer response object, so the nested
                // response.match_summery.innings path checked below is relative to it. A null
                // bean, or any missing level of that path, shows the placeholder instead of the
                // score layout.
                if (fullScoreType3ResponseBean != null) {
                    if (fullScoreType3ResponseBean.response != null) {
                        if (fullScoreType3ResponseBean.response.match_summery != null
                                && fullScoreType3ResponseBean.response.match_summery.innings != null) {
                            // Showing the score layout here also undoes a placeholder left by an
                            // earlier response.
                            mMatchScoreLL.setVisibility(View.VISIBLE);
                            mPlaceHolderLL.setVisibility(View.GONE);

                            showDataOnUIusingENTITY(fullScoreType3ResponseBean);
                        } else {
                            mMatchScoreLL.setVisibility(View.GONE);
                            mPlaceHolderLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mMatchScoreLL.setVisibility(View.GONE);
                        mPlaceHolderLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    mMatchScoreLL.setVisibility(View.GONE);
                    mPlaceHolderLL.setVisibility(View.VISIBLE);
                }


                /**
                 * ****************************************************************************************************************
                 * ENDS HERE
                 * ****************************************************************************************************************
                 * **/
            }

            // expand the current innings unless the data came from a pull-to-refresh
            if (mHoldingLayout != null) {
                // performClick runs onClick with the chosen panel's id, which collapses any other
                // open panel and then toggles this one. mHoldingLayout is null until a renderer
                // picks a panel, and it keeps its old value when new data picks none.
                if (!isPullToRefresh) {
                    mHoldingLayout.performClick();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The four innings panels and the match-info card act as an accordion. Tapping one first
     * collapses the first other one found open, then toggles the tapped one, so tapping an open
     * panel simply closes it. The two playing-eleven lists toggle on their own, without animation,
     * and do not close other panels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The else-if chain collapses at most one other panel. That is enough because every
            // flag starts false and no path here leaves two open at once.
            case R.id.rl_team_a:
                if (mTeamB_IsVisible) {
                    runTeamBLayoutAnimation();
                } else if (mTeamC_IsVisible) {
                    runTeamCLayoutAnimation();
                } else if (mTeamD_IsVisible) {
                    runTeamDLayoutAnimation();
                } else if (mMatchInfoVisible) {
                    runMatchInfoLayoutAnimation();
                }
                runTeamALayoutAnimation();
                break;
            case R.id.rl_team_b:
                if (mTeamA_IsVisible) {
                    runTeamALayoutAnimation();
                } else if (mTeamC_IsVisible) {
                    runTeamCLayoutAnimation();
                } else if (mTeamD_IsVisible) {
                    runTeamDLayoutAnimation();
                } else if (mMatchInfoVisible) {
                    runMatchInfoLayoutAnimation();
                }
                runTeamBLayoutAnimation();
                break;
            case R.id.rl_team_c:
                if (mTeamA_IsVisible) {
                    runTeamALayoutAnimation();
                } else if (mTeamB_IsVisible) {
                    runTeamBLayoutAnimation();
                } else if (mTeamD_IsVisible) {
                    runTeamDLayoutAnimation();
                } else if (mMatchInfoVisible) {
                    runMatchInfoLayoutAnimation();
                }
                runTeamCLayoutAnimation();
                break;
            case R.id.rl_team_d:
                if (mTeamA_IsVisible) {
                    runTeamALayoutAnimation();
                } else if (mTeamB_IsVisible) {
                    runTeamBLayoutAnimation();
                } else if (mTeamC_IsVisible) {
                    runTeamCLayoutAnimation();
                } else if (mMatchInfoVisible) {
                    runMatchInfoLayoutAnimation();
                }
                runTeamDLayoutAnimation();
                break;
            case R.id.rl_playing11_team_a:
                // The arrow turns to 180 degrees while the list is shown and back to 0 when it is
                // hidden; the arrow's rotation follows the list's visibility directly.
                if (mPlaying11RVA.getVisibility() == View.VISIBLE) {
                    mPlaying11RVA.setVisibility(View.GONE);
                    mPlaying22DropDownArrowTVA.setRotation(0);
                } else {
                    mPlaying11RVA.setVisibility(View.VISIBLE);
                    mPlaying22DropDownArrowTVA.setRotation(180);
                }
                break;
            case R.id.rl_playing11_team_b:
                if (mPlaying11RVB.getVisibility() == View.VISIBLE) {
                    mPlaying11RVB.setVisibility(View.GONE);
                    mPlaying22DropDownArrowTVB.setRotation(0);
                } else {
                    mPlaying11RVB.setVisibility(View.VISIBLE);
                    mPlaying22DropDownArrowTVB.setRotation(180);
                }
                break;
            case R.id.rl_match_info_hideshow:
                if (mTeamA_IsVisible) {
                    runTeamALayoutAnimation();
                } else if (mTeamB_IsVisible) {
                    runTeamBLayoutAnimation();
                } else if (mTeamC_IsVisible) {
                    runTeamCLayoutAnimation();
                } else if (mTeamD_IsVisible) {
                    runTeamDLayoutAnimation();
                }
                runMatchInfoLayoutAnimation();
                break;
        }
    }

    // the animation mode 1 collapses the layout, 0 expands it
    private void runMatchInfoLayoutAnimation() {
        // The flag is flipped before the animation starts, so onAnimationEnd reads the new state.
        // The arrow therefore turns only after the height change finishes: 180 when open, 0 when
        // closed.
        Animation animation;
        if (mMatchInfoVisible) {
            animation = new SimpleHeightAnimation(mMatchInfoLL, 500, 1, getActivity(), false);
            mMatchInfoVisible = false;

        } else {
            animation = new SimpleHeightAnimation(mMatchInfoLL, 500, 0, getActivity(), false);
            mMatchInfoVisible = true;
        } animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (mMatchInfoVisible) {
                    mMatchInfoArrowDropDownIV.setRotation(180);
                } else {
                    mMatchInfoArrowDropDownIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMatchInfoLL.startAnimation(animation);
    }

    /**
     * Same toggle for panel A's detail layout, using mTeamA_IsVisible and the panel A arrow;
     * onClick and the automatic expand both reach it only through onClick.
     */
    private void runTeamALayoutAnimation() {
        Animation animation;
        if (mTeamA_IsVisible) {
            animation = new SimpleHeightAnimation(mTeamADetailLL, 500, 1, getActivity(), false);
            mTeamA_IsVisible = false;
        } else {
            animation = new SimpleHeightAnimation(mTeamADetailLL, 500, 0, getActivity(), false);
            mTeamA_IsVisible = true;
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (mTeamA_IsVisible) {
                    mDropDownTeamAIV.setRotation(180);
                } else {
                    mDropDownTeamAIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamADetailLL.startAnimation(animation);
    }

    /**
     * Same toggle for panel B's detail layout, flag and arrow.
     */
    private void runTeamBLayoutAnimation() {
        Animation animation;
        if (mTeamB_IsVisible) {
            animation = new SimpleHeightAnimation(mTeamBDetailLL, 500, 1, getActivity(), false);
            mTeamB_IsVisible = false;
        } else {
            animation = new SimpleHeightAnimation(mTeamBDetailLL, 500, 0, getActivity(), false);
            mTeamB_IsVisible = true;
        } animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamB_IsVisible) {
                    mDropDownTeamBIV.setRotation(180);
                } else {
                    mDropDownTeamBIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamBDetailLL.startAnimation(animation);
    }

    /**
     * Same toggle for panel C's detail layout, flag and arrow.
     */
    private void runTeamCLayoutAnimation() {
        Animation animation;
        if (mTeamC_IsVisible) {
            animation = new SimpleHeightAnimation(mTeamCDetailLL, 500, 1, getActivity(), false);
            mTeamC_IsVisible = false;
        } else {
            animation = new SimpleHeightAnimation(mTeamCDetailLL, 500, 0, getActivity(), false);
            mTeamC_IsVisible = true;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamC_IsVisible) {
                    mDropDownTeamCIV.setRotation(180);
                } else {
                    mDropDownTeamCIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamCDetailLL.startAnimation(animation);
    }

    /**
     * Same toggle for panel D's detail layout, flag and arrow.
     */
    private void runTeamDLayoutAnimation() {
        Animation animation;
        if (mTeamD_IsVisible) {
            animation = new SimpleHeightAnimation(mTeamDDetailLL, 500, 1, getActivity(), false);
            mTeamD_IsVisible = false;
        } else {
            animation = new SimpleHeightAnimation(mTeamDDetailLL, 500, 0, getActivity(), false);
            mTeamD_IsVisible = true;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamD_IsVisible) {
                    mDropDownTeamDIV.setRotation(180);
                } else {
                    mDropDownTeamDIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamDDetailLL.startAnimation(animation);
    }

    /**
     * Rebuilds mBannerList from the banner array. Each optional field is copied only when its key
     * exists, so absent ones keep BannerDetailBean's defaults. An entry that fails to parse, for
     * example a non-numeric sorting_order read with getInt, is skipped and the pager is hidden.
     * The block after the loop shows the pager again if any banner parsed: with three entries and
     * a bad second one, two banners are shown.
     */
    private void setBanner(JSONArray jsonArrayBanner) {
        mBannerList.clear();
        for (int i = 0; i < jsonArrayBanner.length(); i++) {
            BannerDetailBean bannerDetail = new BannerDetailBean();
            try {
                JSONObject objectPromotion = jsonArrayBanner.getJSONObject(i);
                if (objectPromotion.has("promotion_id")) {
                    bannerDetail.promotion_id = objectPromotion.getString("promotion_id");
                }
                if (objectPromotion.has("banner_type")) {
                    bannerDetail.banner_type = objectPromotion.getString("banner_type");
                }
                if (objectPromotion.has("redirect_type")) {
                    bannerDetail.redirect_type = objectPromotion.getString("redirect_type");
                }
                if (objectPromotion.has("match_key")) {
                    bannerDetail.match_key = objectPromotion.getString("match_key");
                }
                if (objectPromotion.has("leaderboard_id")) {
                    bannerDetail.leaderboard_id = objectPromotion.getString("leaderboard_id");
                }
                if (objectPromotion.has("title")) {
                    bannerDetail.title = objectPromotion.getString("title");
                }
                if (objectPromotion.has("start_date")) {
                    bannerDetail.start_date = objectPromotion.getString("start_date");
                }
                if (objectPromotion.has("end_date")) {
                    bannerDetail.end_date = objectPromotion.getString("end_date");
                }
                if (objectPromotion.has("website_url")) {
                    bannerDetail.website_url = objectPromotion.getString("website_url");
                }
                if (objectPromotion.has("image")) {
                    bannerDetail.image = objectPromotion.getString("image");
                }
                if (objectPromotion.has("description")) {
                    bannerDetail.description = objectPromotion.getString("description");
                }
                if (objectPromotion.has("status")) {
                    bannerDetail.status = objectPromotion.getString("status");
                }
                if (objectPromotion.has("video_url")) {
                    bannerDetail.video_url = objectPromotion.getString("video_url");
                }
                if (objectPromotion.has("date_added")) {
                    bannerDetail.date_added = objectPromotion.getString("date_added");
                }
                if (objectPromotion.has("sorting_order")) {
                    bannerDetail.sorting_order = objectPromotion.getInt("sorting_order");
                }
                if (objectPromotion.has("redirect_sport_type")) {
                    bannerDetail.redirect_sport_type = objectPromotion.getInt("redirect_sport_type");
                }
                if (objectPromotion.has("play_type")) {
                    bannerDetail.play_type = objectPromotion.getString("play_type");
                }
                // A banner is added only after every field present in it has been copied without
                // error.
                mBannerList.add(bannerDetail);

            } catch (JSONException e) {
                e.printStackTrace();
                mBannerVP.setVisibility(View.GONE);
            }
        }

        // One banner gets 10 dp on both sides. Several banners get 80 dp on the right so the next
        // page shows in the padding, which works because initViews turns off clipping to padding.
        if (mBannerList != null && mBannerList.size() > 0) {
            mBannerVP.setVisibility(View.VISIBLE);
            if (mBannerList.size() == 1) {
                mBannerVP.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
            } else {
                mBannerVP.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                mBannerVP.setPageMargin(0);
            }
            // A new adapter is built on every response, using the current promotion image base
            // path.
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(getActivity(), mBannerList, mBannerBasePath);
            mBannerVP.setAdapter(bannerPagerAdapter);
        } else {
            mBannerVP.setVisibility(View.GONE);
        }


    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.0, which the int cast turns into 28 px. For positive sizes, adding 0.5 before the cast
     * rounds instead of truncating.
     */
    private int getSizeDps(int size) {
        int dps = (int) (size * getResources().getDisplayMetrics().density + 0.5f);
        return dps;
    }

    /**
     * Builds the batting rows for one type "2" innings. Each batting_order entry is a player key
     * looked up in players, and the stats come from players[key].match.innings[n].batting, where n
     * is the innings number taken from the key. A player whose lookup or any stat fails is logged
     * and left out, so the others still show. The list is set on the innings even when it is
     * empty.
     */
    private void setBattingOrder(JSONArray jsonArrayBatsman, JSONObject jsonObjectPlayer, TeamAInnings innings) {
        ArrayList<Batsmans> mBatsmanList = new ArrayList<>();
        for (int cnt = 0; cnt < jsonArrayBatsman.length(); cnt++) {
            try {
                Batsmans batsmans = new Batsmans();
                JSONObject jsonObjectBatsmen = jsonObjectPlayer.getJSONObject(jsonArrayBatsman.getString(cnt));
                batsmans.name = jsonObjectBatsmen.getString("name");
                JSONObject objMatch2 = jsonObjectBatsmen.getJSONObject("match");
                JSONObject objInnings = objMatch2.getJSONObject("innings");
                // The player's entry for this innings' number is read, the part of the innings key
                // after its underscore ("2" for "a_2").
                JSONObject objIn = objInnings.getJSONObject(innings.getKey().substring(innings.getKey().indexOf("_") + 1));
                JSONObject objBatting = objIn.getJSONObject("batting");

                if (objBatting.getBoolean("dismissed")) {
                    batsmans.batsman_staus = objBatting.getString("out_str");
                } else {
                    batsmans.batsman_staus = "Not out";
                }

                // Stats are copied as strings, so values such as strike_rate keep the feed's
                // formatting; a missing one drops only this batsman.
                batsmans.dots = objBatting.getString("dots");
                batsmans.sixes = objBatting.getString("sixes");
                batsmans.runs = objBatting.getString("runs");
                batsmans.balls = objBatting.getString("balls");
                batsmans.fours = objBatting.getString("fours");
                batsmans.strike_rate = objBatting.getString("strike_rate");

                mBatsmanList.add(batsmans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        innings.setmBatsmanList(mBatsmanList);
    }

    /**
     * Builds the bowling rows in the same way from each player's bowling object. It catches every
     * exception for each bowler, so one bad entry drops only that bowler, and the list is set on
     * the innings even when empty.
     */
    private void setBowlingOrder(JSONArray jsonArrayBowler, JSONObject jsonObjectPlayer, TeamAInnings innings) {
        ArrayList<Bowlers_2> mBowlerList = new ArrayList<>();
        for (int cnt = 0; cnt < jsonArrayBowler.length(); cnt++) {
            try {
                Bowlers_2 bowlers = new Bowlers_2();
                JSONObject jsonObjectBowlers = jsonObjectPlayer.getJSONObject(jsonArrayBowler.getString(cnt));
                // Bowler rows read fullname, while batting rows read name from the same player
                // object.
                bowlers.name = jsonObjectBowlers.getString("fullname");
                JSONObject objMatch2 = jsonObjectBowlers.getJSONObject("match");
                JSONObject objInnings = objMatch2.getJSONObject("innings");
                JSONObject objIn = objInnings.getJSONObject(innings.getKey().substring(innings.getKey().indexOf("_") + 1));
                JSONObject objBowling = objIn.getJSONObject("bowling");

                bowlers.dots = objBowling.getString("dots");
                bowlers.runs = objBowling.getString("runs");
                bowlers.balls = objBowling.getString("balls");
                bowlers.maiden_overs = objBowling.getString("maiden_overs");
                bowlers.wickets = objBowling.getString("wickets");
                bowlers.extras = objBowling.getString("extras");
                bowlers.overs = objBowling.getString("overs");
                bowlers.economy = objBowling.getString("economy");

                mBowlerList.add(bowlers);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        innings.setmBowlerList(mBowlerList);
    }

    /**
     * Makes the did-not-bat text for one type "2" innings. jsonObjectPlayer2 is the team's
     * playing_xi key array and jsonObjectPlayer is the players map. Keys in playing_xi but not in
     * batting_order are turned into names, each followed by a comma: with playing_xi p1 to p11 and
     * batting_order p1 to p7, the four remaining names appear. Entries that are not strings are
     * skipped, and a key missing from players, or a player without a name, is logged and left out.
     */
    private void setDidNotPlayBatsman(JSONArray jsonArrayBatsman, JSONArray jsonObjectPlayer2, TeamAInnings innings,
                                      JSONObject jsonObjectPlayer) {
        ArrayList<String> playerKey = new ArrayList<>();
        ArrayList<String> battingKey = new ArrayList<>();
        for (int cnt = 0; cnt < jsonObjectPlayer2.length(); cnt++) {
            try {
                playerKey.add(jsonObjectPlayer2.getString(cnt));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int cnt = 0; cnt < jsonArrayBatsman.length(); cnt++) {
            try {
                battingKey.add(jsonArrayBatsman.getString(cnt));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String did_not_play = "";
        // Comparison uses List.contains, which is exact string equality, and names keep the order
        // of playing_xi.
        for (int i = 0; i < playerKey.size(); i++) {
            try {
                if (!battingKey.contains(playerKey.get(i))) {
                    JSONObject objPlayer = jsonObjectPlayer.getJSONObject(playerKey.get(i));
                    String name = objPlayer.getString("name");
                    did_not_play = did_not_play + name + ",";
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        innings.setDidNotBat(did_not_play);
    }


    /**
     * ************************************************************************************************************
     * TEAM A TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */

    private void setTeamA(FullScoreType3ResponseBean fullScoreType3ResponseBean) {
        // Fills panel A from innings[0] of a type "3" bean; showDataOnUIusingENTITY calls it only
        // when at least one innings exists. Unlike the other three setters, it also makes its own
        // panel visible. Rows go through BatsmanAdapter and BowlerAdapter rather than the stats
        // adapters used for types "1" and "2". A null extra_runs throws NullPointerException,
        // which passes up to parseScoreDetail's catch and skips the automatic expand.
        InningType3Bean inningType3Bean = fullScoreType3ResponseBean.response.match_summery.innings.get(0);

        mTeamARL.setVisibility(View.VISIBLE);

        // Concatenating with "" turns a null scores_full into the text "null" instead of throwing.
        String score_at = inningType3Bean.scores_full + "";
        mScoreTeamA.setText(score_at);
        mTeamA_nameTV.setText(inningType3Bean.short_name);

        RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> batsmanadapter = new BatsmanAdapter(getActivity(),
                inningType3Bean.batsmen);
        mBatsmanTeamARV.setAdapter(batsmanadapter);
        batsmanadapter.notifyDataSetChanged();

        RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> bowlerdapterA = new BowlerAdapter(getActivity(), inningType3Bean.bowlers);
        mBowlerTeamARV.setAdapter(bowlerdapterA);
        bowlerdapterA.notifyDataSetChanged();


        // Extras read "total(bN,lbN,wN,nbN,pN)"; total 9 with byes 1, leg byes 2, wides 4,
        // no-balls 1 and penalty 1 gives "9(b1,lb2,w4,nb1,p1)".
        String strTotal_extras = inningType3Bean.extra_runs.total + "(b" +
                inningType3Bean.extra_runs.byes + ",lb" +
                inningType3Bean.extra_runs.legbyes + ",w" +
                inningType3Bean.extra_runs.wides + ",nb" +
                inningType3Bean.extra_runs.noballs + ",p" +
                inningType3Bean.extra_runs.penalty + ")";
        mExtrasTeamATV.setText(strTotal_extras);


        String did_not_bat = "";
        // Each did_not_bat name gets a trailing comma, so A and B give "A,B,"; a null or empty
        // list leaves the text blank.
        if (inningType3Bean.did_not_bat != null && inningType3Bean.did_not_bat.size() > 0) {
            for (int i = 0; i < inningType3Bean.did_not_bat.size(); i++) {
                did_not_bat = did_not_bat + inningType3Bean.did_not_bat.get(i).name + ",";
            }
        }
        mDidnotBatTeamA.setText(did_not_bat);


        String strFallofWicket = "";
        // Fall-of-wicket entries are joined using their own toString, with nothing added between
        // them.
        if (inningType3Bean.fows != null && inningType3Bean.fows.size() > 0) {
            for (int i = 0; i < inningType3Bean.fows.size(); i++) {
                strFallofWicket = strFallofWicket + inningType3Bean.fows.get(i).toString();
            }
        }
        mFallOfWicketTeamATV.setText(strFallofWicket);
        // The total row shows scores, while the header above shows scores_full.
        mTotalTeamATV.setText(inningType3Bean.scores);
    }

    /**
     * ****************************************************************************************************************
     * ENDS HERE    TEAM A TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */


    /**
     * ****************************************************************************************************************
     * START    TEAM B TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */

    private void setTeamB(FullScoreType3ResponseBean fullScoreType3ResponseBean) {
        // Fills panel B from innings[1] in the same way as panel A; panel B's visibility is set by
        // showDataOnUIusingENTITY, not here.
        InningType3Bean inningType3Bean = fullScoreType3ResponseBean.response.match_summery.innings.get(1);

        String score_at = inningType3Bean.scores_full + "";
        mScoreTeamBTV.setText(score_at);
        mTeamB_nameTV.setText(inningType3Bean.short_name);

        RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> batsmanadapter = new BatsmanAdapter(getActivity(),
                inningType3Bean.batsmen);
        mBatsmanTeamBRV.setAdapter(batsmanadapter);
        batsmanadapter.notifyDataSetChanged();

        RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> bowlerdapterA = new BowlerAdapter(getActivity(), inningType3Bean.bowlers);
        mBowlerTeamBRV.setAdapter(bowlerdapterA);
        bowlerdapterA.notifyDataSetChanged();


        String strTotal_extras = inningType3Bean.extra_runs.total + "(b" +
                inningType3Bean.extra_runs.byes + ",lb" +
                inningType3Bean.extra_runs.legbyes + ",w" +
                inningType3Bean.extra_runs.wides + ",nb" +
                inningType3Bean.extra_runs.noballs + ",p" +
                inningType3Bean.extra_runs.penalty + ")";
        mExtrasTeamBTV.setText(strTotal_extras);


        String did_not_bat = "";
        if (inningType3Bean.did_not_bat != null && inningType3Bean.did_not_bat.size() > 0) {
            for (int i = 0; i < inningType3Bean.did_not_bat.size(); i++) {
                did_not_bat = did_not_bat + inningType3Bean.did_not_bat.get(i).name + ",";
            }
        }
        mDidnotBatTeamBTV.setText(did_not_bat);


        String strFallofWicket = "";
        if (inningType3Bean.fows != null && inningType3Bean.fows.size() > 0) {
            for (int i = 0; i < inningType3Bean.fows.size(); i++) {
                strFallofWicket = strFallofWicket + inningType3Bean.fows.get(i).toString();
            }
        }
        mFallOfWicketTeamBTV.setText(strFallofWicket);
        mTotalTeamBTV.setText(inningType3Bean.scores);
    }

    /**
     * ****************************************************************************************************************
     * ENDS HERE    TEAM B TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */

    /**
     * ****************************************************************************************************************
     * START    TEAM C TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */

    private void setTeamC(FullScoreType3ResponseBean fullScoreType3ResponseBean) {
        // Fills panel C from innings[2] in the same way; the caller calls it only when at least
        // three innings exist and shows the panel itself.
        InningType3Bean inningType3Bean = fullScoreType3ResponseBean.response.match_summery.innings.get(2);

        String score_at = inningType3Bean.scores_full + "";
        mScoreTeamCTV.setText(score_at);
        mTeamC_nameTV.setText(inningType3Bean.short_name);

        RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> batsmanadapter = new BatsmanAdapter(getActivity(),
                inningType3Bean.batsmen);
        mBatsmanTeamCRV.setAdapter(batsmanadapter);
        batsmanadapter.notifyDataSetChanged();

        RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> bowlerdapterA = new BowlerAdapter(getActivity(), inningType3Bean.bowlers);
        mBowlerTeamCRV.setAdapter(bowlerdapterA);
        bowlerdapterA.notifyDataSetChanged();


        String strTotal_extras = inningType3Bean.extra_runs.total + "(b" +
                inningType3Bean.extra_runs.byes + ",lb" +
                inningType3Bean.extra_runs.legbyes + ",w" +
                inningType3Bean.extra_runs.wides + ",nb" +
                inningType3Bean.extra_runs.noballs + ",p" +
                inningType3Bean.extra_runs.penalty + ")";
        mExtrasTeamCTV.setText(strTotal_extras);


        String did_not_bat = "";
        if (inningType3Bean.did_not_bat != null && inningType3Bean.did_not_bat.size() > 0) {
            for (int i = 0; i < inningType3Bean.did_not_bat.size(); i++) {
                did_not_bat = did_not_bat + inningType3Bean.did_not_bat.get(i).name + ",";
            }
        }
        mDidnotBatTeamCTV.setText(did_not_bat);


        String strFallofWicket = "";
        if (inningType3Bean.fows != null && inningType3Bean.fows.size() > 0) {
            for (int i = 0; i < inningType3Bean.fows.size(); i++) {
                strFallofWicket = strFallofWicket + inningType3Bean.fows.get(i).toString();
            }
        }
        mFallOfWicketTeamCTV.setText(strFallofWicket);
        mTotalTeamCTV.setText(inningType3Bean.scores);
    }

    /**
     * ****************************************************************************************************************
     * ENDS HERE    TEAM C TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */


    /**
     * ****************************************************************************************************************
     * START    TEAM D TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */

    private void setTeamD(FullScoreType3ResponseBean fullScoreType3ResponseBean) {
        // Fills panel D from innings[3] in the same way; the caller calls it only when four
        // innings exist and shows the panel itself.
        InningType3Bean inningType3Bean = fullScoreType3ResponseBean.response.match_summery.innings.get(3);

        String score_at = inningType3Bean.scores_full + "";
        mScoreTeamDTV.setText(score_at);
        mTeamD_nameTV.setText(inningType3Bean.short_name);

        RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> batsmanadapter = new BatsmanAdapter(getActivity(),
                inningType3Bean.batsmen);
        mBatsmanTeamDRV.setAdapter(batsmanadapter);
        batsmanadapter.notifyDataSetChanged();

        RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> bowlerdapterA = new BowlerAdapter(getActivity(), inningType3Bean.bowlers);
        mBowlerTeamDRV.setAdapter(bowlerdapterA);
        bowlerdapterA.notifyDataSetChanged();


        String strTotal_extras = inningType3Bean.extra_runs.total + "(b" +
                inningType3Bean.extra_runs.byes + ",lb" +
                inningType3Bean.extra_runs.legbyes + ",w" +
                inningType3Bean.extra_runs.wides + ",nb" +
                inningType3Bean.extra_runs.noballs + ",p" +
                inningType3Bean.extra_runs.penalty + ")";
        mExtrasTeamDTV.setText(strTotal_extras);


        String did_not_bat = "";
        if (inningType3Bean.did_not_bat != null && inningType3Bean.did_not_bat.size() > 0) {
            for (int i = 0; i < inningType3Bean.did_not_bat.size(); i++) {
                did_not_bat = did_not_bat + inningType3Bean.did_not_bat.get(i).name + ",";
            }
        }
        mDidnotBatTeamDTV.setText(did_not_bat);


        String strFallofWicket = "";
        if (inningType3Bean.fows != null && inningType3Bean.fows.size() > 0) {
            for (int i = 0; i < inningType3Bean.fows.size(); i++) {
                strFallofWicket = strFallofWicket + inningType3Bean.fows.get(i).toString();
            }
        }
        mFallOfWicketTeamDTV.setText(strFallofWicket);
        mTotalTeamDTV.setText(inningType3Bean.scores);
    }

    /**
     * ****************************************************************************************************************
     * ENDS HERE    TEAM D TO SHOW SCORE CARD
     * ****************************************************************************************************************
     */


    private void showDataOnUI2(FullScoreBoard fullScoreBoard) {
        // Renders type "2" innings. The count, from 1 to 4, decides how many panels become
        // visible, and the innings fill panels A, B, C and D in list order. Scores read
        // "runs/wickets(overs)", so runs 156, wickets 4 and overs 20.0 give "156/4(20.0)", and the
        // extras line has no penalty part. Each branch marks the last innings' panel to open. With
        // 0 or more than 4 innings nothing is drawn, and mHoldingLayout keeps its old value.
        if (fullScoreBoard.getMatchSummary().getInnings().size() == 1) {
            mTeamARL.setVisibility(View.VISIBLE);
            String score_at = (fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            // Each render attaches a new adapter over the innings' own row list.
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();

            // Extras read "total(bN,lbN,wN,nbN)"; total 7 with byes 1, leg byes 2, wides 3 and
            // no-balls 1 gives "7(b1,lb2,w3,nb1)".
            String strTotal_extras = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            // The total row repeats the header's score string.
            mTotalTeamATV.setText(score_at);

            mHoldingLayout = mTeamARL;
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 2) {
            // Two innings: panels A and B are shown and panel B, the later innings, is marked to
            // open.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);

            String score_at = (fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();

            String strTotal_extras = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(score_at);
            //  ----------------------     END    Team A    -------------------------------

            String score_bt = (fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers()) + ")";
            // Panel B repeats panel A's steps with innings[1].
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();

            String strTotal_extras2 = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            mTotalTeamBTV.setText(score_bt);
            mHoldingLayout = mTeamBRL;
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 3) {
            // Three innings: panels A to C are filled in order and panel C is marked to open.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            String score_at = (fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();

            String strTotal_extras = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(strTotal_extras);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(score_at);
            //  ----------------------     END    Team A    -------------------------------

            String score_bt = (fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers()) + ")";
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();

            String strTotal_extras2 = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            mTotalTeamBTV.setText(score_bt);
            //  ----------------------     END    Team B    -------------------------------

            String score_Ct = (fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers()) + ")";
            mScoreTeamCTV.setText(score_Ct);
            mTeamC_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            mBatsmanAdapterTeamC = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBowlerAdapterTeamC.notifyDataSetChanged();

            String strTotal_extras3 = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            mExtrasTeamCTV.setText(strTotal_extras3);
            mFallOfWicketTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            mDidnotBatTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            mTotalTeamCTV.setText(score_Ct);
            mHoldingLayout = mTeamCRL;
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 4) {
            // Four innings: panels A to D are filled in order and panel D is marked to open.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            mTeamDRL.setVisibility(View.VISIBLE);
            String score_at = (fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();

            String strTotal_extras = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(strTotal_extras);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());

            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(score_at);
            //  ----------------------     END    Team A    -------------------------------

            String score_bt = (fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers()) + ")";
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();

            String strTotal_extras2 = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());

            mTotalTeamBTV.setText(score_bt);
            //  ----------------------     END    Team B    -------------------------------

            String score_Ct = (fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers()) + ")";
            mScoreTeamCTV.setText(score_Ct);
            mTeamC_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            mBatsmanAdapterTeamC = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBowlerAdapterTeamC.notifyDataSetChanged();

            String strTotal_extras3 = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            mExtrasTeamCTV.setText(strTotal_extras3);
            mFallOfWicketTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            mDidnotBatTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            mTotalTeamCTV.setText(score_Ct);
            //  ----------------------     END    Team C    -------------------------------
            String score_Dt = (fullScoreBoard.getMatchSummary().getInnings().get(3).getRuns()) + "/" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(3).getWickets()) + "(" +
                    (fullScoreBoard.getMatchSummary().getInnings().get(3).getOvers()) + ")";
            mScoreTeamDTV.setText(score_Dt);
            mTeamD_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getTeamName());
            mBatsmanAdapterTeamD = new BatsmanStatsAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(3).getmBatsmanList());
            mBatsmanTeamDRV.setAdapter(mBatsmanAdapterTeamD);
            mBatsmanAdapterTeamD.notifyDataSetChanged();
            mBowlerAdapterTeamD = new BowlerListAdapter(getActivity(), fullScoreBoard.getMatchSummary().getInnings().get(3).getmBowlerList());
            mBowlerTeamDRV.setAdapter(mBowlerAdapterTeamD);
            mBowlerAdapterTeamD.notifyDataSetChanged();

            String strTotal_extras4 = fullScoreBoard.getMatchSummary().getInnings().get(3).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getNoball() + ")";
            mExtrasTeamDTV.setText(strTotal_extras4);
            mFallOfWicketTeamDTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getFall_of_wicket());
            mDidnotBatTeamDTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getDidNotBat());
            mTotalTeamDTV.setText(score_Dt);

            mHoldingLayout = mTeamDRL;
        }
    }

    /**
     * Renders the type "1" scoreboard: first the match-info header from the fields the parser set,
     * then 1 to 4 innings panels in list order. Panel rows are appended with addAll into the
     * per-panel field lists, which is why parseScoreDetail must clear them first. The panel to
     * open is the one whose team key equals mBattingTeamKey; with a single innings, panel A is
     * chosen without comparing keys.
     */
    private void showDataOnUIOpta(FullScoreBoard fullScoreBoard) {

        mMatchNameTV.setText(mMatchName);
        mMatchDateTV.setText(AppUtils.formatDate(mMatchDate));
        mMatchTossTV.setText(mMatchToss);
        mMachNumberTV.setText(mMachNumber);
        mMatchVenueTV.setText(mMatchVenue);

        mMatchBothUmpireTV.setText(mMatchBothUmpire);
        mMatchThirdUmpireTV.setText(mMatchThirdUmpire);
        mMatchRefreeTV.setText(mMatchRefree);
        mTeamResultInfoTV.setText(mMatchResult);

        if (!TextUtils.isEmpty(mMatchBothUmpire) && !TextUtils.isEmpty(mMatchBothUmpire) && !TextUtils.isEmpty(mMatchRefree)) {
            mMatchInfoShowHideRL.setVisibility(View.VISIBLE);
        }


        if (fullScoreBoard.getInningsList().size() == 1) {
            mTeamARL.setVisibility(View.VISIBLE);
            // Score reads "runs/wickets(overs)" from the Total attributes, so 156, 4 and 20.0 give
            // "156/4(20.0)"; the same string fills the total row.
            String score_at = (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            // addAll appends to the field lists that parseScoreDetail emptied, and the new
            // adapters then hold those same lists.
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), mBowlerListTeamA);
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamA);
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);

            String strTotal_extras = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String wicttt = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                // Each wicket reads "runs/order(name,over_ball)" and entries are joined with
                // nothing between them, so two wickets give "45/1(X,6.2)78/2(Y,11.4)".
                wicttt = wicttt + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamATV.setText(wicttt);
            mTotalTeamATV.setText(score_at);

            mHoldingLayout = mTeamARL;
        } else if (fullScoreBoard.getInningsList().size() == 2) {

            // Two innings: panels A and B are filled, then the batting team key decides which of
            // them opens.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);

            String score_at = (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), mBowlerListTeamA);
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamA);
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);

            String strTotal_extras = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String wicttt = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                wicttt = wicttt + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamATV.setText(wicttt);
            mTotalTeamATV.setText(score_at);
            //  ----------------------     END    Team A    -------------------------------

            String score_bt = (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), mBowlerListTeamB);
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamB);
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);

            String strTotal_extras2 = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);

            String wicttt_b = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                wicttt_b = wicttt_b + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamBTV.setText(wicttt_b);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());

            mTotalTeamBTV.setText(score_bt);

            // The first innings' panel opens if its team key equals the batting key; any other
            // value, including "", opens panel B.
            if (fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamARL;
            } else {
                mHoldingLayout = mTeamBRL;
            }
        } else if (fullScoreBoard.getInningsList().size() == 3) {
            // Three innings: panels A to C are filled in order before the batting key is matched.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);

            // Team A
            String score_at = (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), mBowlerListTeamA);
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamA);
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);

            String strTotal_extras = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String wicttt = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                wicttt = wicttt + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamATV.setText(wicttt);
            mTotalTeamATV.setText(score_at);

            // Team B
            String score_bt = (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), mBowlerListTeamB);
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamB);
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);

            String strTotal_extras2 = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);

            String wicttt_b = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                wicttt_b = wicttt_b + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamBTV.setText(wicttt_b);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());

            mTotalTeamBTV.setText(score_bt);
            //  ----------------------     END    Team B    -------------------------------

            //  ----------------------     BEGIN  Team C   -------------------------------
            String score_ct = (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamCTV.setText(score_ct);
            mTeamC_nameTV.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            mBatsmanListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            mBowlerListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            mBowlerAdapterTeamC = new BowlerListAdapter(getActivity(), mBowlerListTeamC);
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBatsmanAdapterTeamC = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamC);
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);

            String strTotal_extras3 = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamCTV.setText(strTotal_extras3);

            String wicttt_c = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                wicttt_c = wicttt_c + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamCTV.setText(wicttt_c);
            mDidnotBatTeamCTV.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            mTotalTeamCTV.setText(score_ct);

            // The first panel whose team key equals mBattingTeamKey opens. If none matches,
            // mHoldingLayout keeps its previous value, which is null on the first load, so nothing
            // opens.
            if (fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamARL;
            } else if (fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamBRL;
            } else if (fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamCRL;
            }
        } else if (fullScoreBoard.getInningsList().size() == 4) {
            // Four innings: panels A to D are filled in order before the batting key is matched.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            mTeamDRL.setVisibility(View.VISIBLE);

            // Team A
            String score_at = (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamA.setText(score_at);
            mTeamA_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBowlerAdapterTeamA = new BowlerListAdapter(getActivity(), mBowlerListTeamA);
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBatsmanAdapterTeamA = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamA);
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);

            String strTotal_extras = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(strTotal_extras);

            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String wicttt = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                wicttt = wicttt + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamATV.setText(wicttt);
            mTotalTeamATV.setText(score_at);

            // Team B
            String score_bt = (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamBTV.setText(score_bt);
            mTeamB_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBowlerAdapterTeamB = new BowlerListAdapter(getActivity(), mBowlerListTeamB);
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBatsmanAdapterTeamB = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamB);
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);

            String strTotal_extras2 = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(strTotal_extras2);

            String wicttt_b = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                wicttt_b = wicttt_b + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamBTV.setText(wicttt_b);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());

            mTotalTeamBTV.setText(score_bt);
            //  ----------------------     END    Team B    -------------------------------

            //  ----------------------     BEGIN  Team C   -------------------------------
            String score_ct = (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamCTV.setText(score_ct);
            mTeamC_nameTV.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            mBatsmanListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            mBowlerListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            mBowlerAdapterTeamC = new BowlerListAdapter(getActivity(), mBowlerListTeamC);
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBatsmanAdapterTeamC = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamC);
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);

            String strTotal_extras3 = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamCTV.setText(strTotal_extras3);

            String wicttt_c = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                wicttt_c = wicttt_c + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamCTV.setText(wicttt_c);
            mDidnotBatTeamCTV.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            mTotalTeamCTV.setText(score_ct);
            //  ----------------------     END    Team C    -------------------------------

            String score_Dt = (fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getRuns_scored()) + "/" +
                    (fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getWickets()) + "(" +
                    (fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getOvers()) + ")";
            mScoreTeamDTV.setText(score_Dt);
            mTeamD_nameTV.setText(fullScoreBoard.getInningsList().get(3).getTeamInfo().getTeam_name());
            mBatsmanListTeamD.addAll(fullScoreBoard.getInningsList().get(3).getBatsman().BatsmanList);
            mBowlerListTeamD.addAll(fullScoreBoard.getInningsList().get(3).getBowlers().bowlersList);
            mBowlerAdapterTeamD = new BowlerListAdapter(getActivity(), mBowlerListTeamD);
            mBowlerTeamDRV.setAdapter(mBowlerAdapterTeamD);
            mBatsmanAdapterTeamD = new BatsmanStatsAdapter(getActivity(), mBatsmanListTeamD);
            mBatsmanTeamDRV.setAdapter(mBatsmanAdapterTeamD);

            String strTotal_extras4 = fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamDTV.setText(strTotal_extras4);

            String wicttt_D = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(i);
                wicttt_D = wicttt_D + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            mFallOfWicketTeamDTV.setText(wicttt_D);
            mDidnotBatTeamDTV.setText(fullScoreBoard.getInningsList().get(3).getDidnotBat());
            mTotalTeamDTV.setText(score_Dt);

            // Same rule over four panels: the first matching team key wins, and no match leaves
            // mHoldingLayout unchanged.
            if (fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamARL;
            } else if (fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamBRL;
            } else if (fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamCRL;
            } else if (fullScoreBoard.getInningsList().get(3).getTeamInfo().getTeam_key().equals(mBattingTeamKey)) {
                mHoldingLayout = mTeamDRL;
            }
        }

    }

    /**
     * Renders 1 to 4 type "3" innings by calling the per-panel setters in order, and marks the
     * last innings' panel to open. The caller has already checked that the innings list is not
     * null and has shown the score layout, so 0 or more than 4 innings leave that layout visible
     * with no panels.
     */
    private void showDataOnUIusingENTITY(FullScoreType3ResponseBean fullScoreType3ResponseBean) {
        if (fullScoreType3ResponseBean.response.match_summery.innings.size() == 1) {
            mTeamARL.setVisibility(View.VISIBLE);
            setTeamA(fullScoreType3ResponseBean);

            mHoldingLayout = mTeamARL;
        } else if (fullScoreType3ResponseBean.response.match_summery.innings.size() == 2) {
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);

            // Team A
            setTeamA(fullScoreType3ResponseBean);

            // Team B
            setTeamB(fullScoreType3ResponseBean);

            mHoldingLayout = mTeamBRL;
        } else if (fullScoreType3ResponseBean.response.match_summery.innings.size() == 3) {
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);

            // Team A
            setTeamA(fullScoreType3ResponseBean);

            //  Team B
            setTeamB(fullScoreType3ResponseBean);

            // Team C
            setTeamC(fullScoreType3ResponseBean);


            mHoldingLayout = mTeamCRL;
        } else if (fullScoreType3ResponseBean.response.match_summery.innings.size() == 4) {
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            mTeamDRL.setVisibility(View.VISIBLE);

            // TEAM A
            setTeamA(fullScoreType3ResponseBean);

            // TEAM B
            setTeamB(fullScoreType3ResponseBean);

            // TEAM C
            setTeamC(fullScoreType3ResponseBean);

            // TEAM D
            setTeamD(fullScoreType3ResponseBean);

            mHoldingLayout = mTeamDRL;

        }
    }

    /**
     * Only inflates the layout. Views are bound later in initViews, which reaches them through
     * getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_score, container, false);
    }

    /**
     * Creates every shared list and binds the views, hiding all four innings panels and the
     * match-info card until a response shows them. It reads getView(), so it needs the inflated
     * layout. It must run before any response is handled, because parseScoreDetail clears the
     * lists made here. The fragment registers itself as click listener for the panels, the info
     * card and both playing-eleven headers.
     */
    @Override
    public void initViews() {
        View rootView = getView();
        // The host activity must be PredictorPollMyBidsGraphDeatilsActivityNew; any other host
        // makes this cast throw ClassCastException.
        matchKey = ((PredictorPollMyBidsGraphDeatilsActivityNew) getActivity()).getMMatchKey();
        mInninglist = new ArrayList<>();
        playing_22List = new ArrayList<>();
        mPlaying11ListTeamA = new ArrayList<>();
        mPlaying11ListTeamB = new ArrayList<>();

        mBatsmanListTeamA = new ArrayList<>();
        mBowlerListTeamA = new ArrayList<>();
        mBatsmanListTeamB = new ArrayList<>();
        mBowlerListTeamB = new ArrayList<>();

        mBowlerListTeamC = new ArrayList<>();
        mBatsmanListTeamC = new ArrayList<>();

        mBowlerListTeamD = new ArrayList<>();
        mBatsmanListTeamD = new ArrayList<>();

        mProgressLoading = rootView.findViewById(R.id.progress_loading);
        mTeamARL = rootView.findViewById(R.id.rl_team_a);
        // Each innings panel stays hidden until a renderer learns how many innings there are and
        // shows the matching number of panels.
        mTeamARL.setVisibility(View.GONE);
        mDropDownTeamAIV = rootView.findViewById(R.id.iv_drop_down_team_a);
        mTeamADetailLL = rootView.findViewById(R.id.ll_team_A_detail);
        mTeamARL.setOnClickListener(this);
        mBatsmanTeamARV = rootView.findViewById(R.id.rv_batsman_team_a);
        mBowlerTeamARV = rootView.findViewById(R.id.rv_bowler_team_a);

        mTeamBRL = rootView.findViewById(R.id.rl_team_b);
        mTeamBRL.setVisibility(View.GONE);
        mDropDownTeamBIV = rootView.findViewById(R.id.iv_drop_down_team_b);
        mTeamBDetailLL = rootView.findViewById(R.id.ll_team_B_detail);
        mTeamBRL.setOnClickListener(this);
        mBatsmanTeamBRV = rootView.findViewById(R.id.rv_batsman_team_b);
        mBowlerTeamBRV = rootView.findViewById(R.id.rv_bowler_team_b);

        mTeamCRL = rootView.findViewById(R.id.rl_team_c);
        mTeamCRL.setVisibility(View.GONE);
        mDropDownTeamCIV = rootView.findViewById(R.id.iv_drop_down_team_c);
        mTeamCDetailLL = rootView.findViewById(R.id.ll_team_c_detail);
        mTeamCRL.setOnClickListener(this);
        mBatsmanTeamCRV = rootView.findViewById(R.id.rv_batsman_team_c);
        mBowlerTeamCRV = rootView.findViewById(R.id.rv_bowler_team_c);

        mTeamDRL = rootView.findViewById(R.id.rl_team_d);
        mTeamDRL.setVisibility(View.GONE);
        mDropDownTeamDIV = rootView.findViewById(R.id.iv_drop_down_team_d);
        mTeamDDetailLL = rootView.findViewById(R.id.ll_team_D_detail);
        mTeamDRL.setOnClickListener(this);
        mBatsmanTeamDRV = rootView.findViewById(R.id.rv_batsman_team_d);
        mBowlerTeamDRV = rootView.findViewById(R.id.rv_bowler_team_d);

        mTeamA_nameTV = rootView.findViewById(R.id.team_name_a);
        mScoreTeamA = rootView.findViewById(R.id.tv_score_team_a);

        mExtrasTeamATV = rootView.findViewById(R.id.tv_extras);
        mFallOfWicketTeamATV = rootView.findViewById(R.id.tv_fall_of_wicket);
        mDidnotBatTeamA = rootView.findViewById(R.id.tv_did_not_bat);
        mTotalTeamATV = rootView.findViewById(R.id.tv_total_team_a);

        mTeamB_nameTV = rootView.findViewById(R.id.team_name_b);
        mScoreTeamBTV = rootView.findViewById(R.id.tv_score_team_b);

        mExtrasTeamBTV = rootView.findViewById(R.id.tv_extras_b);
        mFallOfWicketTeamBTV = rootView.findViewById(R.id.tv_fall_of_wicket_b);
        mDidnotBatTeamBTV = rootView.findViewById(R.id.tv_did_not_bat_b);
        mTotalTeamBTV = rootView.findViewById(R.id.tv_total_team_b);

        mTeamC_nameTV = rootView.findViewById(R.id.team_name_c);
        mScoreTeamCTV = rootView.findViewById(R.id.tv_score_team_c);


        mExtrasTeamCTV = rootView.findViewById(R.id.tv_extras_c);
        mFallOfWicketTeamCTV = rootView.findViewById(R.id.tv_fall_of_wicket_c);
        mDidnotBatTeamCTV = rootView.findViewById(R.id.tv_did_not_bat_c);
        mTotalTeamCTV = rootView.findViewById(R.id.tv_total_team_c);

        mMatchNameTV = rootView.findViewById(R.id.tv_match_season_name);
        mMatchDateTV = rootView.findViewById(R.id.tv_match_datetime);
        mMatchTossTV = rootView.findViewById(R.id.tv_toss);
        mMachNumberTV = rootView.findViewById(R.id.tv_match_number);
        mMatchVenueTV = rootView.findViewById(R.id.tv_match_venue);

        mMatchBothUmpireTV = rootView.findViewById(R.id.tv_match_umpires);
        mMatchThirdUmpireTV = rootView.findViewById(R.id.tv_third_umpire);
        mMatchRefreeTV = rootView.findViewById(R.id.tv_match_referee);
        mPlayinTeamNameATV = rootView.findViewById(R.id.tv_playing11_team_a_name);
        mPlayinTeamNameBTV = rootView.findViewById(R.id.tv_playing11_team_b_name);
        mTeamResultInfoTV = rootView.findViewById(R.id.tv_team_result_info);
        mTeamImageIVA = rootView.findViewById(R.id.iv_team_flag_a);
        mTeamImageIVB = rootView.findViewById(R.id.iv_team_flag_b);

        mMatchInfoShowHideRL = (RelativeLayout) rootView.findViewById(R.id.rl_match_info_hideshow);
        mMatchInfoShowHideRL.setVisibility(View.GONE);
        mMatchInfoLL = (LinearLayout) rootView.findViewById(R.id.ll_match_info);
        mMatchInfoArrowDropDownIV = (ImageView) rootView.findViewById(R.id.iv_drop_down_match_infocard);
        mMatchInfoShowHideRL.setOnClickListener(this);
        mMatchInfoLL.setOnClickListener(this);

        mTeamD_nameTV = rootView.findViewById(R.id.team_name_d);
        mScoreTeamDTV = rootView.findViewById(R.id.tv_score_team_d);

        mExtrasTeamDTV = rootView.findViewById(R.id.tv_extras_d);
        mFallOfWicketTeamDTV = rootView.findViewById(R.id.tv_fall_of_wicket_d);
        mDidnotBatTeamDTV = rootView.findViewById(R.id.tv_did_not_bat_d);
        mTotalTeamDTV = rootView.findViewById(R.id.tv_total_team_d);

        mSwipRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh stops the swipe spinner at once, marks the load as a refresh so no panel
        // opens automatically, and sends the request again. After that, the progress bar shown by
        // onNetworkCallInitiated is the only loading indicator.
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipRefresh.setRefreshing(false);
                isPullToRefresh = true;
                hitFullScoreBoardAPI(matchKey);
            }
        });

        mBannerList = new ArrayList<>();
        mBannerVP = rootView.findViewById(R.id.vp_team_view);
        // Turning off clip-to-padding lets neighbouring banner pages draw inside the pager's
        // padding; the padding values set in setBanner and in the page listener below depend on
        // this.
        mBannerVP.setClipToPadding(false);

        mMatchScoreLL = (LinearLayout) rootView.findViewById(R.id.ll_match_score);
        mPlaceHolderLL = (LinearLayout) rootView.findViewById(R.id.ll_place_holder);

        mBannerVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Padding follows the selected page. The first page leaves 80 dp on the right for
                // the next page, the last leaves 80 dp on the left for the previous one, and a
                // middle page splits them at 41 dp each. With two banners, page 1 is the last, so
                // it gets 80 dp left and 10 dp right.
                if (position == 0) {
                    mBannerVP.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    mBannerVP.setPageMargin(0);
                } else if (position == mBannerList.size() - 1) {
                    mBannerVP.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    mBannerVP.setPageMargin(0);
                } else {
                    mBannerVP.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    mBannerVP.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });
        mPlaying11RVA = (RecyclerView) rootView.findViewById(R.id.rv_playing11_team_a);
        mPlaying11RVB = (RecyclerView) rootView.findViewById(R.id.rv_playing11_team_b);
        mPlaying11RLA = rootView.findViewById(R.id.rl_playing11_team_a);
        mPlaying11RLB = rootView.findViewById(R.id.rl_playing11_team_b);
        mPlaying11RLA.setOnClickListener(this);
        mPlaying11RLB.setOnClickListener(this);
        mPlaying22DropDownArrowTVA = rootView.findViewById(R.id.iv_drop_down_playing11_a);
        mPlaying22DropDownArrowTVB = rootView.findViewById(R.id.iv_drop_down_playing11_b);
    }

    @Override
    public void initVariables() {

        // Reads the match key again and starts the first request. This load is not a refresh, so
        // the current innings panel opens once the data arrives.
        matchKey = ((PredictorPollMyBidsGraphDeatilsActivityNew) getActivity()).getMMatchKey();
        live_scoresList = new ArrayList<>();
        hitFullScoreBoardAPI(matchKey);
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Shows the progress bar when the request starts; onNetworkCallCompleted and
        // onNetworkCallError both hide it again.
        mProgressLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String tag, String result) {

        // Logs the raw body, then reads it once as FullScoreBoardResponseBean for the status code
        // and image paths. On code 200 it passes the same text to parseScoreDetail for
        // field-by-field parsing. A null bean leaves the layouts unchanged, and any other code
        // shows the placeholder. The image paths are stored before parsing because parsePlaying22
        // and the type "2" parser put mTeamImage in front of flag names.
        AppUtils.logNetworkEvent("Network_resp_success", tag + " " + result);

        try {
            // The progress bar is hidden first, so it goes away even when parsing later fails.
            mProgressLoading.setVisibility(View.GONE);
            FullScoreBoardResponseBean fullScoreBoardResponseBean =
                    FullScoreBoardResponseBean.fromJson(result);
            if (fullScoreBoardResponseBean != null) {
                if (fullScoreBoardResponseBean.code == 200) {
                    // The score layout is shown before parsing; the type parsers hide it again on
                    // their own failure paths.
                    mMatchScoreLL.setVisibility(View.VISIBLE);
                    mPlaceHolderLL.setVisibility(View.GONE);

                    // A code-200 response without file_path throws NullPointerException here,
                    // which the catch logs before any parsing starts.
                    mTeamImage = fullScoreBoardResponseBean.file_path.team_images;
                    playerBasePath = fullScoreBoardResponseBean.file_path.team_images;
                    // share the image base path with the host activity
                    ((PredictorPollMyBidsGraphDeatilsActivityNew) getActivity()).playerBasePath = playerBasePath;

                    mBannerBasePath = fullScoreBoardResponseBean.file_path.promotion_images;

                    parseScoreDetail(result);
                } else {
                    mMatchScoreLL.setVisibility(View.GONE);
                    mPlaceHolderLL.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String tag, String error) {
        // Stops the swipe spinner, with a null check in case the views are not bound yet, hides
        // the progress bar, logs the error and shows a generic message. The layouts are left as
        // they were, so earlier data stays on screen.
        if (mSwipRefresh != null) {
            mSwipRefresh.setRefreshing(false);
        }
        mProgressLoading.setVisibility(View.GONE);
        AppUtils.logNetworkEvent("Network_error", tag + " " + error);
        new DialogHelper().showMessage(getActivity(), getResources().getString(R.string.some_thing_went_wrong));
    }
}
