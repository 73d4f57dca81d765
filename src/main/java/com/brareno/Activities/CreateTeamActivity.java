/*
 * Runs the cricket team-building screen. It reads the match, fantasy type and league context from
 * the launching intent, loads the match's player pool over the network, sorts the players into
 * role lists, and stacks fragments for picking players, choosing captain and vice-captain, viewing
 * player stats and comparing players. Every request reports back through the INetworkEvent
 * callbacks, which tell responses apart by comparing the request URL with the stored player, match
 * and endpoint addresses. Public fields (selected players, role lists, fantasy type, innings
 * flags) hold the state shared across the screen, and updateSelectionCounts refreshes the credit
 * and count headers from them. After a save, the screen returns a result, restarts the main
 * screen, or chains to the league preview, add-cash, join-confirmation and wizard screens through
 * request codes 5000, 5005 and 5027, while a countdown built from server time keeps the start-time
 * header current.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.CreateTeamParentResponseBean;
import com.brareno.bean.responsebean.CreateTeamResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.TeamKeyTourney;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.ComparePlayerFragment;
import com.brareno.Fragments.CreateTeamFragment;
import com.brareno.Fragments.PlayerStateFragment;
import com.brareno.Fragments.SelectCaptainFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.guilhe.views.CircularProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonIOException;

import app.adapters.SelectPlayerAdapter;
import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Every ApiRequest here is built with this activity as its listener, so onNetworkCallInitiated,
 * onNetworkCallCompleted and onNetworkCallError receive all requests and must separate them by
 * URL. Because of that, any new request type needs its own URL test in those callbacks, placed so
 * it does not fall into an earlier branch.
 */
public class CreateTeamActivity extends BaseActivity implements INetworkEvent {

    /**
     * Header views looked up in initViews. The views ending in Cap are given the same match title
     * in setMatchTitleSpans and the same countdown text in startCountdown as their plain
     * counterparts, so any change to one header's text must be made to both.
     */
    public TextView matchShortNameText, remainingTimeText, playerCreditText, resetText, lineupAnnouncementText, remainingTimeCapText,
            previewCompareText, titleText, matchShortNameCapText, viceCaptainPointsText, captainPointsText, captainNameText,
            tourneyMatchShortNameText, viceCaptainNameText, teamFirstCountText, teamSecondCountText, totalPlayersText, tossWinnerText,
            pitchFavourText, fantasyTypeText, maxPlayersText;
    /**
     * Allows one automatic retry of the match-details request. On the first failure
     * onNetworkCallError clears this value and calls fetchMatchDetails again; on a second failure
     * it shows the match-closed dialog and writes the closed label into both countdown views.
     */
    public String retryFlag = "1";
    //count down timer instance
    public CountDownTimer countDownTimer;
    //Match short name
    public String matchShortName;
    /**
     * Kept as a string. saveTeam and hitLeaguePreviewAPI pass it to Integer.parseInt, so it must
     * be numeric when either is called. A successful league preview response can overwrite it with
     * the league's match key.
     */
    public String matchKey;
    public String seasonKey;
    /**
     * Fantasy type code as a string. The code treats 1, 4 and 5 as 11-player modes with a
     * 100-credit budget, and 2 and 3 as 5-player modes with 45 credits. A negative intent value is
     * turned into 1 with the innings flag set, in initVariables.
     */
    public String fantasyType;
    /**
     * Blocking dialog shown only while a team save or update is running (onNetworkCallInitiated).
     * dismissProgressDialog sets it back to null, so calling dismiss a second time does nothing.
     */
    public Dialog progressDialog;
    /**
     * Built in initVariables from matchKey and fantasyType. onNetworkCallCompleted recognises the
     * players response by exact string equality with this value, so it must stay unchanged while
     * that request is in flight.
     */
    public String playersUrl;
    public String teamAShortName;
    /**
     * Base path for team images taken from the players response. Flag images load from this path
     * followed by each team's flag file name, and the path is passed on to the wizard-selection
     * screen.
     */
    public String teamImagesPath;
    public String teamBShortName;
    /**
     * Set by fetchMatchDetails just before it sends its request. The response and error callbacks
     * compare the incoming URL with this value to recognise a match-details reply.
     */
    public String matchUrl = "";
    public CircularProgressView teamProgressView, creditsProgressView;
    /**
     * Created in initVariables and again each time the user moves on to captain selection. When
     * the user goes back to player selection, onBackPressed removes whichever instance this field
     * holds at that moment.
     */
    public SelectCaptainFragment selectCaptainFragment;

    /**
     * Ticket flag read from the intent or from a league preview response, and forwarded unchanged
     * to join confirmation.
     */
    public int ticketApplied;
    // Read by SelectPlayerAdapter: with transitionMode 1 every row follows isInfoExpanded (1 = info shown).
    public int transitionMode, isInfoExpanded;
    public Ticket ticket;
    /**
     * Entry-point label read from the intent. It is passed to the analytics calls for team
     * creation and for the start of team creation.
     */
    public String clickFrom = "";
    public String amount;
    /**
     * League id read from the intent and replaced by the league preview response.
     * hitLeaguePreviewAPI parses it as an int.
     */
    public String leagueId;
    /**
     * When true and at least one player is selected, leaving the screen first opens
     * showDiscardDialog instead of closing straight away.
     */
    public boolean hasPendingTeam = false;
    /**
     * Caller label that decides what happens after a successful save. JOINED_LEAGUE restarts the
     * main screen, LEAGUE and Joining_Confirmation return a result, and any other value opens join
     * confirmation. saveTeam also uses it to set is_from_joining.
     */
    public String fromActivity;
    /**
     * Launch mode taken from the FROM extra. EDIT and CLONE preload an existing team; EDIT also
     * switches saving to the update call. PREVIEW lets openEditTeam relaunch the screen in edit
     * mode.
     */
    public String fromSource;
    /**
     * When set to FROM_MY_TEAM, a back press with more than one fragment on the stack leaves the
     * screen (after the discard check) instead of popping one fragment.
     */
    public String returnSource = "";
    public LinearLayout bottomLayout;
    public FrameLayout fragmentContainer;
    public LinearLayout progressLayout;
    /**
     * Passed to DialogHelper when tutorial progress is posted, so those responses arrive at this
     * activity's network callbacks.
     */
    public INetworkEvent networkListener = this;
    public LinearLayout createTeamHeaderLayout;
    public LinearLayout captainHeaderLayout;
    public RelativeLayout playerStateHeaderLayout;
    public AppCompatButton previewButton;
    public Button nextButton;
    public RelativeLayout matchDetailLayout;
    public FancyShowCaseView firstShowcase, secondShowcase, thirdShowcase;
    public FancyShowCaseQueue showcaseQueue;
    /**
     * Guards showShowcaseTutorial so the three-step tutorial is built and queued at most once per
     * activity instance, even if scheduleShowcase is called many times.
     */
    public boolean showcaseNotShown = true;
    /**
     * Player-selection fragment, set once parseLeaguesResponse has filled the role lists. While it
     * is null, the reset button does nothing.
     */
    public CreateTeamFragment createTeamFragment;

    public RelativeLayout playerCreditLayout, announcementLayout, lastFiveTooltipLayout;

    /**
     * Match taken from the players response. The analytics calls read many of its fields, so code
     * that tracks events must not run before parseLeaguesResponse has set it.
     */
    public SelectedMatch selectedMatch;
    public ImageView teamAFlag, teamBFlag;
    /**
     * Arguments for the stats and compare fragments. They are kept in these fields; the fragments
     * are not given them as fragment arguments.
     */
    public Bundle playerStateBundle, compareBundle;
    public PlayerStateFragment playerStateFragment;
    public ComparePlayerFragment comparePlayerFragment;
    /**
     * Maximum team count for the league, read from the intent or replaced by the league preview
     * response, and forwarded to join confirmation.
     */
    public String maxPlayer;

    /**
     * Players of an existing team passed in by the caller (edit, clone or preview).
     * parseLeaguesResponse matches them to the fetched pool by player key to restore the selection
     * and the captain, vice-captain and wizard flags.
     */
    public ArrayList<Players> playerList;
    /**
     * Per-role lists of preselected players, rebuilt in parseLeaguesResponse. They are cleared at
     * the start of every non-empty players response before being filled again.
     */
    public ArrayList<MatchPlayers> selectedKeepers, selectedBowlers, selectedBatsmen, selectedAllRounders;
    /**
     * selectedPlayers is the current team; counts, credits, saving, preview and back handling all
     * read it. The other lists hold the whole pool by role, and bowlers are stored in
     * batsmenPlaceholder.
     */
    public ArrayList<MatchPlayers> selectedPlayers, keepers, batsmenPlaceholder, batsmen, allRounders;
    /**
     * Teams handed to join confirmation. They are replaced either by the single saved team or by
     * the team list in the league preview response.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Identifies the team being edited. It is sent as team_number on update and passed along to
     * preview and to analytics.
     */
    public String teamNumber;
    /**
     * When this is 1 in the players response, parseLeaguesResponse calls checkCreateTeamTutorial.
     */
    public String infoButtonStatus;

    /**
     * 1 for innings matches. It is set either from a negative fantasy type in the intent or when
     * the match response carries a parent match key. Together with secondInningsConfig it picks
     * between 7-player and 11-player innings rules.
     */
    public String isInningsFantasy = "0";
    public LottieAnimationView inningsAnimationView;
    /**
     * Non-null only for innings matches. When it is non-empty, preview and join confirmation
     * receive is_child_match true, and the countdown stays hidden until 30 minutes remain.
     */
    public String parentMatchKey;
    public View fantasyTypeView;
    // "1" for innings teams of 7 players
    public String secondInningsConfig = "0";

    /**
     * Count passed in by the caller and forwarded unchanged to join confirmation.
     */
    public int teamCountForLeague = 0;

    public RelativeLayout pitchInfoLayout;
    /**
     * Copied from the application object in initVariables. A value of 1 hides both team flags and
     * counts and shows a single match name instead.
     */
    public String isTourney = "0";
    public ArrayList<Playing22> playing22List;
    /**
     * When the match reports 3 here and the response carries an info message, that message scrolls
     * in the lineup announcement bar.
     */
    public String showPlaying22 = "";
    public String multipleLeague = "";
    public String bonusApplicable;
    public String winningAmount;
    public String bonusPercentage;
    /**
     * Starts at 0. The intent may override it, and a successful league preview resets it to the
     * user's bonus balance, or to 0 when the balance is missing.
     */
    public String bonusCash = "0";
    /**
     * Match start in epoch seconds. startCountdown multiplies it by 1000 wherever an Android API
     * expects milliseconds.
     */
    public long startDateUnix;
    /**
     * After parseLeaguesResponse this holds the server timestamp plus the match's closing offset.
     * It starts the application timer and is forwarded to join confirmation.
     */
    public long serverTime;
    /**
     * Distinct teams among the fetched players, in order of first appearance, each with its key
     * and short name.
     */
    public ArrayList<TeamKeyTourney> teamKeys;
    public int selectedIndex = -1;
    public int counterA = 0;
    public int counterB = 0;

    /**
     * Makes the pitch and toss banner visible and slides it in from the bottom.
     * parseLeaguesResponse calls it after filling the banner text.
     */
    public void showPitchInfo() {
        pitchInfoLayout.setVisibility(View.VISIBLE);
        // load the animation
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_from_bottom);
        pitchInfoLayout.startAnimation(animation);
    }

    /**
     * From a preview launch, starts a fresh copy of this activity in EDIT mode with the same team
     * and finishes this instance, so going back does not return to the preview copy. Any other
     * source behaves like a back press. The extras match those that initVariables reads for EDIT.
     */
    public void openEditTeam(String source) {
        if (fromSource.equals("PREVIEW")) {
            Intent intent = new Intent(CreateTeamActivity.this,
                    com.brareno.Activities.CreateTeamActivity.class);
            intent.putExtra("FROM", "EDIT");
            intent.putExtra("FROM_ACTIVITY", fromActivity);
            intent.putExtra("PLAYER_LIST", playerList);
            intent.putExtra("click from", source);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra("TEAM_NUMBER", teamNumber);
            startActivity(intent);
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * Adds each fragment on top of the container (earlier ones stay underneath) and pushes it on
     * the back stack under its full class name. Back presses pop fragments one at a time, and the
     * findFragmentByTag lookups elsewhere rely on these class-name tags. It also hides the loading
     * layout.
     */
    public final void showFragment(Fragment fragment) {
        progressLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, "" + fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Sends the team to the server. captain and vicecaptain are player keys, and players is the
     * comma-separated key list built by submitTeam. fantasyType and matchKey are parsed as ints,
     * so a non-numeric value throws here, outside any try block.
     */
    public final void saveTeam(String captain, String vicecaptain, String players) {

        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean requestBean = new RequestBean();
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.players = players;
            requestBean.captain = captain;
            requestBean.vice_captain = vicecaptain;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The wizard key is sent only for type 5. onActivityResult stores it from the
            // wizard-selection screen before calling submitTeam.
            if (fantasyType.equals("5")) {
                requestBean.wizard = wizardKey;
            }

            // Launches coming from a league screen are marked as not joining (0); every other
            // caller sends 1.
            if (fromActivity.equals("JOINED_LEAGUE") || fromActivity.equals("LEAGUE")) {
                requestBean.is_from_joining = "0";
            } else {
                requestBean.is_from_joining = "1";
            }
            ApiRequest apiRequest;
            // An EDIT launch uses the update call and sends team_number; any other launch creates
            // a team. Both URLs share the team prefix that onNetworkCallInitiated and
            // onNetworkCallCompleted test with startsWith. requestOption is set before execute so
            // the response handler can tell an update from a new team.
            if (fromSource.equals("EDIT")) {
                requestOption = "update_team";
                requestBean.team_number = teamNumber;
                apiRequest = new ApiRequest(
                        "https://api.fantasyapp.example/cricket/team/update", "post", this, this);
            } else {
                apiRequest = new ApiRequest(
                        "https://api.fantasyapp.example/cricket/team", "post", this, this);
                requestOption = "save_team";
                requestBean.option = "save_team";
            }
            apiRequest.execute(requestBean);
        } else {
            // When offline, no request is sent and requestOption keeps its earlier value.
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    //Fetch match details to refresh the start time
    public final void fetchMatchDetails() {
        // Refetches the match to refresh its start time. matchUrl must be assigned before execute,
        // because the response and error handlers identify this request by comparing its URL with
        // that field.
        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean requestBean = new RequestBean();
            matchUrl = "https://api.fantasyapp.example/cricket/match?match_key=" + matchKey;
            ApiRequest apiRequest = new ApiRequest(
                    matchUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    //Fetch players from api
    public final void fetchPlayers() {
        // Fetches the player pool from playersUrl. parseLeaguesResponse handles the reply and adds
        // the player-selection fragment.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            ApiRequest apiRequest = new ApiRequest(playersUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            // With no network, both the loading layout and the container are hidden, which leaves
            // only the error dialog on screen.
            progressLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    @Override
    public void initVariables() {

        //Select captain fragment
        selectCaptainFragment = new SelectCaptainFragment();

        //selected players array list
        selectedPlayers = new ArrayList<>();

        keepers = new ArrayList<>();
        batsmenPlaceholder = new ArrayList<>();
        batsmen = new ArrayList<>();
        allRounders = new ArrayList<>();
        playerList = new ArrayList<>();
        selectedKeepers = new ArrayList<>();
        selectedBowlers = new ArrayList<>();
        selectedBatsmen = new ArrayList<>();
        selectedAllRounders = new ArrayList<>();
        userTeams = new ArrayList<>();

        //Fetch data from previous activity
        Intent intent = getIntent();
        if (intent != null) {
            clickFrom = intent.getStringExtra("click from");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            teamCountForLeague = intent.getIntExtra("team_count_fot_league", 0);
            // A negative type marks an innings match. For example, -1 becomes type 1 with
            // isInningsFantasy set to 1. This happens before playersUrl is built, so the request
            // uses the normalised type.
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
                isInningsFantasy = "1";
            }
            playersUrl = "https://api.fantasyapp.example/cricket/matches/players/?match_key="
                    + matchKey + "&fantasy_type=" + fantasyType;

            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            multipleLeague = intent.getStringExtra("MULTIPLE_LEAGUE");

            // Default multipliers for captain and vice-captain. parseLeaguesResponse replaces them
            // with 0.5x and 0.75x for type 4.
            captainPointsText.setText("2x " + getResources().getString(R.string.points));
            viceCaptainPointsText.setText("1.5x " + getResources().getString(R.string.points));

            // Tourney
            if ((isTourney = ((BrareNoApplication) getApplicationContext()).getIsTourney()).equals("1")) {
                teamAFlag.setVisibility(View.GONE);
                teamBFlag.setVisibility(View.GONE);
                teamFirstCountText.setVisibility(View.GONE);
                teamSecondCountText.setVisibility(View.GONE);
                matchDetailLayout.setVisibility(View.GONE);
                tourneyMatchShortNameText.setVisibility(View.VISIBLE);
                tourneyMatchShortNameText.setText(matchShortName);
            } else {
                teamFirstCountText.setVisibility(View.VISIBLE);
                teamSecondCountText.setVisibility(View.VISIBLE);
                teamAFlag.setVisibility(View.VISIBLE);
                teamBFlag.setVisibility(View.VISIBLE);
                matchDetailLayout.setVisibility(View.VISIBLE);
                tourneyMatchShortNameText.setVisibility(View.GONE);
                setMatchTitleSpans(matchShortName);
            }

            fromActivity = intent.getStringExtra("FROM_ACTIVITY");

            fromSource = intent.getStringExtra("FROM");

            // Edit and clone show the reset control. They need PLAYER_LIST in the intent, because
            // parseLeaguesResponse loops over playerList to restore the selection.
            if (fromSource.equals("EDIT") || fromSource.equals("CLONE")) {
                resetText.setVisibility(View.VISIBLE);
                playerList = (ArrayList<Players>) intent.getSerializableExtra("PLAYER_LIST");
                teamNumber = intent.getStringExtra("TEAM_NUMBER");
                //Fetch players from api
                fetchPlayers();
            } else {
                // A preview launch may carry a team so that openEditTeam can pass it on. Without
                // that extra, playerList stays as the empty list created above.
                if (fromSource.equals("PREVIEW") && intent.hasExtra("PLAYER_LIST")) {
                    playerList = (ArrayList<Players>) intent.getSerializableExtra("PLAYER_LIST");
                    teamNumber = intent.getStringExtra("TEAM_NUMBER");
                }
                //Fetch players from api
                fetchPlayers();
                // League context (ticket, fee, bonus, limits) is read only for launches that are
                // not edit or clone. It is later forwarded to join confirmation.
                ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
                ticket = (Ticket) intent.getSerializableExtra("ticket_data");
                amount = intent.getStringExtra("AMOUNT");
                leagueId = intent.getStringExtra("LEAGUE_ID");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
                maxPlayer = intent.getStringExtra("MAX_PLAYER");
                bonusCash = intent.getStringExtra("BONUS_CASH");

            }
        }


    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Team Creation Cricket");
        // A single Toast reused by openTeamPreview, so repeated taps change its text rather than
        // queueing several toasts.
        toast = Toast.makeText(getApplicationContext(), null, Toast.LENGTH_SHORT);
        MatchPlayers matchPlayers = new MatchPlayers();
        MatchPlayers matchPlayers1 = new MatchPlayers();

        resetText = findViewById(R.id.tv_reset);
        resetText.setOnClickListener(this);
        lineupAnnouncementText = findViewById(R.id.tv_lineup_anouncment);
        lineupAnnouncementText = findViewById(R.id.tv_lineup_anouncment);
        captainPointsText = findViewById(R.id.tv_captain_points);
        viceCaptainPointsText = findViewById(R.id.tv_vice_captain_points);
        playerCreditLayout = findViewById(R.id.rl_player_credit);
        pitchInfoLayout = findViewById(R.id.ll_pitch_info);
        pitchInfoLayout.setOnClickListener(this);
        fantasyTypeText = findViewById(R.id.tv_fantasy_type);
        announcementLayout = findViewById(R.id.announcement);
        TextView mCloseAnnouncement = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tossWinnerText = findViewById(R.id.tv_choose_bat_bowl);
        pitchFavourText = findViewById(R.id.tv_pitch_favour);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        // Hidden until startCountdown decides what to show.
        remainingTimeText.setVisibility(View.INVISIBLE);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        tourneyMatchShortNameText = findViewById(R.id.tv_tourney_match_short_name);
        matchDetailLayout = findViewById(R.id.layout_match_detail);
        inningsAnimationView = findViewById(R.id.animation_innings_fantasy);
        fantasyTypeView = findViewById(R.id.view_fantasy_type);
        matchShortNameCapText = findViewById(R.id.tv_match_short_name_cap);
        remainingTimeCapText = findViewById(R.id.tv_header_remaining_time_cap);
        teamFirstCountText = findViewById(R.id.tv_team_first_count);
        teamSecondCountText = findViewById(R.id.tv_team_second_count);
        totalPlayersText = findViewById(R.id.tv_total_player);
        nextButton = findViewById(R.id.btn_next);
        remainingTimeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        playerCreditText = findViewById(R.id.tv_player_credit);
        previewButton = findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        previewCompareText = findViewById(R.id.tv_preview_compare);
        previewCompareText.setOnClickListener(this);
        teamAFlag = findViewById(R.id.iv_team_a_flag);
        teamBFlag = findViewById(R.id.iv_team_b_flag);

        createTeamHeaderLayout = findViewById(R.id.ll_header_create_team);
        captainHeaderLayout = findViewById(R.id.ll_header_captain);
        playerStateHeaderLayout = findViewById(R.id.rl_header_player_state);

        // Player-selection header first; the captain header replaces it when next is pressed.
        captainHeaderLayout.setVisibility(View.GONE);
        createTeamHeaderLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.back_botton).setOnClickListener(this);

        titleText = findViewById(R.id.tv_title);
        captainNameText = findViewById(R.id.tv_caption_name);
        viceCaptainNameText = findViewById(R.id.tv_vice_caption_name);

        findViewById(R.id.iv_back_button_ct).setOnClickListener(this);
        findViewById(R.id.iv_back_button_cvc).setOnClickListener(this);

        progressLayout = findViewById(R.id.ll_progress);
        fragmentContainer = findViewById(R.id.container);

        // Loading layout shown until showFragment or dismissProgressDialog swaps it for the
        // container.
        progressLayout.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);

        teamProgressView = findViewById(R.id.team_progress);
        creditsProgressView = findViewById(R.id.credits_progress);

        /*Variable for maximum player*/
        maxPlayersText = findViewById(R.id.tv_team_max_player);

        lastFiveTooltipLayout = findViewById(R.id.rl_lastfivetooltip_info);
        lastFiveTooltipLayout.setOnClickListener(this);
    }

    /**
     * Turns off the tutorial flag for the current fantasy type after a team is created from a
     * league screen. Values other than 1 to 5, including null, change nothing.
     */
    public final void clearTutorialFlags() {
        if (fantasyType != null && fantasyType.equals("1")) {
            AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);
        } else if (fantasyType != null && fantasyType.equals("2")) {
            AppPreference.INSTANCE.setNeedToShowBattingTutorials(false);
        } else if (fantasyType != null && fantasyType.equals("3")) {
            AppPreference.INSTANCE.setNeedToShowBowlingTutorials(false);
        } else if (fantasyType != null && fantasyType.equals("4")) {
            AppPreference.INSTANCE.setNeedToShowReversedTutorials(false);
        } else if (fantasyType != null && fantasyType.equals("5")) {
            AppPreference.INSTANCE.setNeedToShowWizardTutorials(false);
        }
    }

    /**
     * Acts only while the createteamtt counter is zero, and does not change that counter itself.
     */
    public final void checkCreateTeamTutorial() {
        if (AppPreference.INSTANCE.getIntegerCount("createteamtt") == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1500);
        }
    }

    /**
     * Waits one second, then starts the tutorial only if the player-selection fragment can still
     * be found under its class-name tag, which the second step needs. The tag string must stay
     * equal to CreateTeamFragment's full class name as used in showFragment.
     */
    public void scheduleShowcase(SelectPlayerAdapter.PlayerViewHolder holder) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CreateTeamFragment createTeamFragment = (CreateTeamFragment) getSupportFragmentManager().findFragmentByTag("com.brareno.Fragments.CreateTeamFragment");
                if (createTeamFragment != null) {
                    showShowcaseTutorial(holder);
                }
            }
        }, 1000);

    }

    /**
     * Builds three highlight steps — the credits layout, the fragment's tab layout and the given
     * player card — and queues them in that order. Each step's next button hides its own step so
     * the queue moves on. Skip cancels the remaining steps and posts a tutorial update with that
     * step's code.
     */
    public void showShowcaseTutorial(SelectPlayerAdapter.PlayerViewHolder holder) {
        if (showcaseNotShown) {

            showcaseNotShown = false;

            showcaseQueue = new FancyShowCaseQueue();

            FancyShowCaseView.Builder firstStepBuilder = new FancyShowCaseView.Builder(this);

            firstStepBuilder.focusOn(playerCreditLayout);
            FocusShape shape = FocusShape.ROUNDED_RECTANGLE;
            firstStepBuilder.focusShape(shape);
            firstStepBuilder.closeOnTouch(true);
            firstStepBuilder.disableFocusAnimation();

            firstStepBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
                @Override
                public void onViewInflated(View view) {
                    TextView textToShow = view.findViewById(R.id.tv_title);
                    // The first step's text fills the overlay and is centred. Later steps pin it
                    // to the top with top margins of 200 and 400 pixels.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 0, 0, 0);
                    textToShow.setLayoutParams(params);
                    textToShow.setGravity(Gravity.CENTER);
                    textToShow.setText(getString(R.string.tut5));
                    View skipView = view.findViewById(R.id.btn_action_skip);
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showcaseQueue.cancel(true);
                            DialogHelper helper = new DialogHelper();
                            helper.submitTutorialUpdate("1", "4", "", CreateTeamActivity.this, networkListener);

                        }
                    });
                    View nextBtn = view.findViewById(R.id.btn_action_next);
                    nextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissShowcase(firstShowcase);
                        }
                    });
                }
            });
            firstShowcase = firstStepBuilder.build();


            // Looked up again here. scheduleShowcase has checked that it exists; if it were null,
            // the next statement would fail when reading tabLayout.
            CreateTeamFragment createTeamFragment = (CreateTeamFragment) getSupportFragmentManager().findFragmentByTag("com.brareno.Fragments.CreateTeamFragment");

            FancyShowCaseView.Builder secondStepBuilder = new FancyShowCaseView.Builder(this);
            secondStepBuilder.focusOn(createTeamFragment.tabLayout);
            secondStepBuilder.focusShape(shape);
            secondStepBuilder.closeOnTouch(true);
            secondStepBuilder.disableFocusAnimation();

            secondStepBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
                @Override
                public void onViewInflated(View view) {

                    TextView textToShow = view.findViewById(R.id.tv_title);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 200, 0, 0);
                    textToShow.setLayoutParams(params);
                    textToShow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    textToShow.setText(getString(R.string.tut4));
                    View skipView = view.findViewById(R.id.btn_action_skip);
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showcaseQueue.cancel(true);
                            DialogHelper helper = new DialogHelper();
                            helper.submitTutorialUpdate("1", "5", "", CreateTeamActivity.this, networkListener);

                        }
                    });
                    View nextBtn = view.findViewById(R.id.btn_action_next);
                    nextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissShowcase(secondShowcase);
                        }
                    });
                }
            });
            secondShowcase = secondStepBuilder.build();

            FancyShowCaseView.Builder thirdStepBuilder = new FancyShowCaseView.Builder(this);

            thirdStepBuilder.focusOn(holder.cardView);
            thirdStepBuilder.focusShape(shape);
            thirdStepBuilder.closeOnTouch(true);
            thirdStepBuilder.disableFocusAnimation();

            thirdStepBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
                @Override
                public void onViewInflated(View view) {
                    TextView textToShow = view.findViewById(R.id.tv_title);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 400, 0, 0);
                    textToShow.setLayoutParams(params);
                    textToShow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    textToShow.setText(getString(R.string.tut6));
                    AppCompatTextView skipView = view.findViewById(R.id.btn_action_skip);
                    skipView.setText(R.string.got_it);
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showcaseQueue.cancel(true);
                            DialogHelper helper = new DialogHelper();
                            helper.submitTutorialUpdate("1", "6", "", CreateTeamActivity.this, networkListener);

                        }
                    });
                    View nextBtn = view.findViewById(R.id.btn_action_next);
                    // The last step has no next button and its skip button is labelled got it.
                    // That makes skip the normal way to finish, and it posts the step-6 update.
                    nextBtn.setVisibility(View.GONE);
                    nextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissShowcase(thirdShowcase);
                        }
                    });
                }
            });

            // The callback passed to dismissListener sends the same update as "got it" on the last step.
            thirdStepBuilder.dismissListener(new DismissListener() {
                @Override
                public void onDismiss(String name) {
                    DialogHelper helper = new DialogHelper();
                    helper.submitTutorialUpdate("1", "6", "", CreateTeamActivity.this, networkListener);
                }

                @Override
                public void onSkipped(String name) {

                }
            });
            thirdShowcase = thirdStepBuilder.build();

            // Queue order decides the order the steps appear in.
            showcaseQueue.add(firstShowcase);
            showcaseQueue.add(secondShowcase);
            showcaseQueue.add(thirdShowcase);

            showcaseQueue.show();
        }
    }

    /**
     * Hiding the current step lets the queue show the next one.
     */
    public final void dismissShowcase(FancyShowCaseView showCaseView) {
        showCaseView.hide();
    }

    /**
     * Called first in both the completed and the failed network callback. It therefore also
     * reveals the fragment container even when no fragment has been added yet.
     */
    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Stores the bundle, pushes a new compare fragment and switches to the stats-style header with
     * a preview link and no bottom bar. onBackPressed restores the headers when this fragment is
     * popped.
     */
    public void showComparePlayers(Bundle bundle) {
        compareBundle = bundle;

        setStatusBarColor("#ffffff");
        //Show compare players fragment and manage views accordingly
        comparePlayerFragment = new ComparePlayerFragment();
        showFragment(comparePlayerFragment);
        captainHeaderLayout.setVisibility(View.GONE);
        createTeamHeaderLayout.setVisibility(View.GONE);
        playerStateHeaderLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.compare));
        previewCompareText.setVisibility(View.VISIBLE);
    }

    /**
     * An empty name shows ---. When both names are set, next becomes selected and tagged SAVE,
     * which the btn_next handler requires before it submits. Any other combination resets the tag
     * to NEXT. Null names would throw on equals.
     */
    public void updateCaptainViceCaptainNames(String captainName, String viceCaptainName) {
        if (captainName.equals("")) {
            captainNameText.setText("---");
        } else {
            String name = AppUtils.getInitials(captainName);

            captainNameText.setText(name);
        }

        if (viceCaptainName.equals("")) {
            viceCaptainNameText.setText("---");
        } else {
            String name1 = AppUtils.getInitials(viceCaptainName);

            viceCaptainNameText.setText(name1);
        }

        if (!captainName.equals("") && !viceCaptainName.equals("")) {
            nextButton.setSelected(true);
            nextButton.setTag("SAVE");
        } else {
            nextButton.setSelected(false);
            nextButton.setTag("NEXT");
        }
    }

    /**
     * Stores the bundle, pushes a new stats fragment and shows the stats header with the bottom
     * bar hidden. When back lands on this fragment again, onBackPressed reapplies the same layout.
     */
    public void showPlayerStates(Bundle bundle) {
        playerStateBundle = bundle;

        setStatusBarColor("#ffffff");
        playerStateFragment = new PlayerStateFragment();
        showFragment(playerStateFragment);
        playerStateHeaderLayout.setVisibility(View.VISIBLE);
        createTeamHeaderLayout.setVisibility(View.GONE);
        captainHeaderLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.player_states));
        previewCompareText.setVisibility(View.GONE);
    }

    /**
     * Opens the add-cash screen with the whole amount still needed. Request code 5000 makes
     * onActivityResult rerun the league preview on success and close this screen otherwise.
     */
    public final void addCashIntent(int messageAmount) {
        Intent addCashIntent = new Intent(CreateTeamActivity.this, com.brareno.Activities.AddCashActivity.class);
        addCashIntent.putExtra("FROM_GA", "from league");
        addCashIntent.putExtra("AMOUNT", messageAmount);
        addCashIntent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(addCashIntent, 5000);
    }

    /**
     * Shrinks and recolours the word vs in both match headers. For IND vs AUS, indexOf gives 4 and
     * the span covers indices 4 to 6. A title without vs gives -1, and setSpan then throws.
     */
    public final void setMatchTitleSpans(String matchTitle) {

        SpannableString spannableString = new SpannableString(matchTitle);
        int start = matchTitle.indexOf("vs");
        int end = matchTitle.indexOf("vs") + "vs".length();
        spannableString.setSpan(new RelativeSizeSpan(0.9f), start, end, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_white)), start, end, 0);
        matchShortNameText.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(matchTitle);
        spannableString2.setSpan(new RelativeSizeSpan(0.9f), matchTitle.indexOf("vs"), matchTitle.indexOf("vs") + "vs".length(), 0);
        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_text)), matchTitle.indexOf("vs"), matchTitle.indexOf("vs") + "vs".length(), 0);
        matchShortNameCapText.setText(spannableString2);
    }

    /**
     * Colours the total part of a count string. For 3/11 the slash is found at index 1 and the
     * span covers 1 to 4. /5 is checked first, then /7, and anything else is treated as /11.
     */
    public final void setTeamCountSpan(String teamCount) {
        SpannableString spannableStringFour = new SpannableString(teamCount);

        if (teamCount.contains("/5")) {
            int startFour = teamCount.indexOf("/5");
            int endFour = teamCount.indexOf("/5") + "/5".length();
            spannableStringFour.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), startFour, endFour, 0);
        } else if (teamCount.contains("/7")) {
            int startFour = teamCount.indexOf("/7");
            int endFour = teamCount.indexOf("/7") + "/7".length();
            spannableStringFour.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), startFour, endFour, 0);
        } else {
            int startFour = teamCount.indexOf("/11");
            int endFour = teamCount.indexOf("/11") + "/11".length();
            spannableStringFour.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), startFour, endFour, 0);
        }
        totalPlayersText.setText(spannableStringFour);
    }

    /**
     * Redraws both header bars for count selected players and credit credits left. The team bar is
     * rebuilt from the segment list that matches the mode. The credit bar colour shows whether the
     * credits left can still fill the open slots.
     */
    public final void updateTeamProgress(int count, float credit) {

        if (fantasyType.equals("2") || fantasyType.equals("3")) {
            //For progress bar batsman and bowler
            if (0 < credit) {
                // Five-player modes: up to 3 players stay green. With 4 players (one slot open),
                // more than 7 credits is green, fewer is red and exactly 7 is orange. At 5 players
                // the colour is left as it was.
                if (count <= 3) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (count == 4) {
                    if (credit > 7) {
                        creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                    } else if (credit < 7) {
                        creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                    } else {
                        creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                    }
                }

                creditsProgressView.setProgress(credit);
                creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                creditsProgressView.setProgress(credit);
                creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // Even indices are player slots and odd indices are separators. The first count slots
            // are green and the rest white; separators are blue. For count 2, slots 0 and 2 are
            // green and 4, 6 and 8 are white.
            teamProgressView.setProgress(smallTeamProgressSegments, new ArrayList<Integer>() {{
                int filled = 1;
                for (int i = 0; i < smallTeamProgressSegments.size(); i++) {
                    if (i % 2 == 0) {
                        if (filled <= count) {
                            filled++;
                            add(Color.rgb(60, 196, 66));
                        } else {
                            add(Color.rgb(255, 255, 255));
                        }
                    } else {
                        add(Color.rgb(47, 120, 190));
                    }
                }
            }});
        } else {
            // Seven-player innings teams redraw only the team bar, using the 13-slot list built
            // from seven player slots.
            if (isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("1")) {
                teamProgressView.setProgress(largeTeamProgressSegments, new ArrayList<Integer>() {{
                    int filled = 1;
                    for (int i = 0; i < largeTeamProgressSegments.size(); i++) {
                        if (i % 2 == 0) {
                            if (filled <= count) {
                                filled++;
                                add(Color.rgb(60, 196, 66));
                            } else {
                                add(Color.rgb(255, 255, 255));
                            }
                        } else {
                            add(Color.rgb(47, 120, 190));
                        }
                    }
                }});
            } else {
                /*
                Up to 6 players the credit progress stays green.
                 */
                if (0 < credit) {

                    // For counts 7 to 10 the limits work out to credits per open slot. Above 8.5
                    // on average is green, 7.5 or below is red, and anything between is orange.
                    // For example, 7 picked with 32 credits left over 4 open slots gives an
                    // average of 8.0, which is orange.
                    if (count <= 6) {
                        creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                    } else if (count == 7) {
                        if (credit > 34) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                        } else if (credit <= 30) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                        } else {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                        }
                    } else if (count == 8) {
                        if (credit > 25.5) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                        } else if (credit <= 22.5) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                        } else {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                        }
                    } else if (count == 9) {
                        if (credit > 17) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                        } else if (credit <= 15) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                        } else {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                        }
                    } else if (count == 10) {
                        if (credit > 8.5) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                        } else if (credit <= 7.5) {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                        } else {
                            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                        }
                    } else if (count == 11) {
                        // A full team of 11 uses a white credit bar, because no slot is left to
                        // fund.
                        creditsProgressView.setProgressColor(getResources().getColor(R.color.white));
                    }
                    creditsProgressView.setProgress(credit);
                    creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    creditsProgressView.setProgress(credit);
                    creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
                }
                teamProgressView.setProgress(teamProgressSegments, new ArrayList<Integer>() {{
                    int filled = 1;

                    for (int i = 0; i < teamProgressSegments.size(); i++) {
                        if (i % 2 == 0) {
                            if (filled <= count) {
                                filled++;
                                add(Color.rgb(60, 196, 66));
                            } else {
                                add(Color.rgb(255, 255, 255));
                            }
                        } else {
                            add(Color.rgb(47, 120, 190));
                        }
                    }
                }});
            }
        }
    }

    /**
     * Asks the server to preview joining the league with a ticket check. A 200 reply opens join
     * confirmation, 402 opens add cash, and 412 shows a deposit dialog. matchKey, fantasyType and
     * leagueId must all parse as ints.
     */
    public final void hitLeaguePreviewAPI() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            ApiRequest apiRequest = new ApiRequest("https://api.fantasyapp.example/cricket/v2/league/preview", "post", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    /*Update count of selected players from each team and
        update credits details
    */
    public void updateSelectionCounts(ArrayList<MatchPlayers> selectedPlayers) {
        int aCount = 0;
        int bCount = 0;
        float playerCredit = 0;

        for (int i = 0; i < selectedPlayers.size(); i++) {
            playerCredit = playerCredit + Float.parseFloat(selectedPlayers.get(i).player_credits);

            if (selectedPlayers.get(i).team_short_name.
                    equalsIgnoreCase(teamFirstCountText.getTag().toString().trim())) {
                aCount++;
            } else if (selectedPlayers.get(i).team_short_name.
                    equalsIgnoreCase(teamSecondCountText.getTag().toString().trim())) {
                bCount++;

            }
        }
        teamFirstCountText.setText(aCount + "");
        teamSecondCountText.setText(bCount + "");
        float credit = 0;
        // The budget depends on the mode: 64 for seven-player innings teams, 100 for the other
        // 11-player modes, and 45 for five-player modes.
        if (fantasyType.equals("1") || fantasyType.equals("4") ||
                fantasyType.equals("5")) {
            if (isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("1")) {
                credit = 64 - playerCredit;
                // A full budget (nothing picked) is written as a whole number, because
                // concatenating the float would print 64.0. The same applies to the 100 and 45
                // branches.
                if (credit == 64) {
                    playerCreditText.setText("64");
                } else {
                    playerCreditText.setText(credit + "");
                }
                setTeamCountSpan(selectedPlayers.size() + "/7");

                updateTeamProgress(selectedPlayers.size(), credit);
            } else {
                credit = 100 - playerCredit;
                if (credit == 100) {
                    playerCreditText.setText("100");
                } else {
                    playerCreditText.setText(credit + "");
                }
                setTeamCountSpan(selectedPlayers.size() + "/11");
                updateTeamProgress(selectedPlayers.size(), credit);
            }
        } else {
            credit = 45 - playerCredit;
            if (credit == 45) {
                playerCreditText.setText("45");
            } else {
                playerCreditText.setText(credit + "");
            }

            setTeamCountSpan(selectedPlayers.size() + "/5");
            updateTeamProgress(selectedPlayers.size(), credit);

        }

    }

    /**
     * Builds, but does not show, a dialog. CREATE_TEAM shows the league layout with a continue
     * button that only dismisses. Any other type shows the add-cash layout with either a generated
     * low-balance message or the given text, and its add button opens add cash for
     * reqAddCashAmount.
     */
    public final Dialog createBalanceDialog(String type, final int reqAddCashAmount, boolean hasCustomMessage, String customMessage) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (type.equals("CREATE_TEAM")) {

            dialog.setContentView(R.layout.dialog_league);
            View createTeamDialogContinue;
            createTeamDialogContinue = dialog.findViewById(R.id.tv_create_team);
            createTeamDialogContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            String message;
            if (!hasCustomMessage) {
                message = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), reqAddCashAmount);
            } else {
                message = customMessage;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView messageBody = (TextView) dialog.findViewById(R.id.tv_msg);
            messageBody.setText(message);
            View dialogAddCash;
            dialogAddCash = dialog.findViewById(R.id.tv_add_cash);
            dialogAddCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(reqAddCashAmount);
                    dialog.dismiss();
                }
            });

        }
        // Both layouts need a tv_cancle view. Its cancel handler closes the dialog and finishes
        // this screen.
        dialog.setCancelable(true);
        View cancelText;
        cancelText = dialog.findViewById(R.id.tv_cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        return dialog;
    }

    /**
     * Shows the last-five-matches tooltip; tapping it again hides it through the onClick handler.
     */
    public void showLastFiveTooltip() {
        lastFiveTooltipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the request codes: 5000 is add cash, 5005 and 5007 are join-confirmation screens,
     * 5010 and 5011 pass their result straight through, and 5027 is wizard selection. All results
     * except a successful 5000 or 5027 finish this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            hitLeaguePreviewAPI();
        } else if (requestCode == 5000) {
            finish();
        } else if (requestCode == 5010 || requestCode == 5011) {

            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK);
            }
            finish();

        } else if (requestCode == 5005 || requestCode == 5007) {
            // Only callers that expect a result get RESULT_OK. Other callers see the default
            // result when this screen finishes.
            if (fromActivity.equals("activity_league_preview") || fromActivity.equals("TICKET_ACTIVITY")) {
                setResult(RESULT_OK);
            }

            finish();
        } else if (requestCode == 5027 && resultCode == RESULT_OK) {
            // The wizard screen returns the chosen key. It must be stored before submitTeam,
            // because saveTeam reads it for type 5.
            wizardKey = data.getStringExtra("wizard_key");
            submitTeam();
        }
    }

    /**
     * First re-selects next when the team is already full for its mode (11 or 5). With only the
     * player-selection fragment on the stack, it leaves the screen after the discard check.
     * Otherwise it pops one fragment, unless returnSource asks to leave, and then restores the
     * headers and bottom bar for whichever fragment is now in the container.
     */
    @Override
    public void onBackPressed() {

        /*Re-enable the next button when the team is already complete*/
        if (selectedPlayers.size() == 11) {
            if (fantasyType.equals("1") || fantasyType.equals("4") || fantasyType.equals("5")) {
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setSelected(true);
            }
        } else if (selectedPlayers.size() == 5) {
            if (fantasyType.equals("2") || fantasyType.equals("3")) {
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setSelected(true);
            }
        }
        // A count of 1 means only the player-selection fragment is on the stack, so going back
        // leaves the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

            if (hasPendingTeam && selectedPlayers.size() > 0) {

                showDiscardDialog();

            } else {
                finish();
            }
        } else {
            if (returnSource.equals("FROM_MY_TEAM")) {
                if (hasPendingTeam && selectedPlayers.size() > 0) {
                    showDiscardDialog();

                } else {
                    finish();
                }
            } else {
                super.onBackPressed();
            }
            // Reads the fragment now on top, after the pop, to choose the matching header layout.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment instanceof CreateTeamFragment) {

                if (isTourney.equals("1")) {
                    teamAFlag.setVisibility(View.GONE);
                    teamBFlag.setVisibility(View.GONE);
                    teamFirstCountText.setVisibility(View.GONE);
                    teamSecondCountText.setVisibility(View.GONE);
                    matchDetailLayout.setVisibility(View.GONE);
                    tourneyMatchShortNameText.setVisibility(View.VISIBLE);
                    tourneyMatchShortNameText.setText(matchShortName);
                } else {
                    teamAFlag.setVisibility(View.VISIBLE);
                    teamBFlag.setVisibility(View.VISIBLE);
                    teamFirstCountText.setVisibility(View.VISIBLE);
                    teamSecondCountText.setVisibility(View.VISIBLE);
                    matchDetailLayout.setVisibility(View.VISIBLE);
                    tourneyMatchShortNameText.setVisibility(View.GONE);
                    setMatchTitleSpans(matchShortName);
                }
                createTeamHeaderLayout.setVisibility(View.VISIBLE);
                captainHeaderLayout.setVisibility(View.GONE);
                playerStateHeaderLayout.setVisibility(View.GONE);


                bottomLayout.setVisibility(View.VISIBLE);
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setTag("NEXT");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Removes the captain fragment when returning to player selection, so a stale
                // instance does not stay attached.
                fragmentTransaction.remove(selectCaptainFragment);
                fragmentTransaction.commit();
            } else if (currentFragment instanceof SelectCaptainFragment) {

                bottomLayout.setVisibility(View.VISIBLE);
                captainHeaderLayout.setVisibility(View.VISIBLE);
                playerStateHeaderLayout.setVisibility(View.GONE);
                createTeamHeaderLayout.setVisibility(View.GONE);

                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setSelected(true);

            } else if (currentFragment instanceof PlayerStateFragment) {
                titleText.setText(getString(R.string.player_states));
                previewCompareText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                captainHeaderLayout.setVisibility(View.GONE);
                playerStateHeaderLayout.setVisibility(View.VISIBLE);
                createTeamHeaderLayout.setVisibility(View.GONE);

                ((PlayerStateFragment) currentFragment).updateAddButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Several back controls share onBackPressed so that the discard check and header restoring
        // run the same way for each.
        switch (v.getId()) {

            case R.id.tv_reset:
                // Reset asks for confirmation only when players are selected; with none it shows a
                // hint instead.
                if (createTeamFragment != null) {
                    if (selectedPlayers.size() > 0) {
                        DialogHelper dialogHelper = new DialogHelper();
                        Dialog dialog = dialogHelper.createResetTeamDialog(this, createTeamFragment);
                        dialog.show();
                    } else {
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this, false, getResources().getString(R.string.select_atleast_1_player));
                    }
                }

                break;
            case R.id.back_botton:
                onBackPressed();
                break;
            case R.id.iv_back_button_ct:
            case R.id.iv_back_button_cvc:
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.ll_back:
                onBackPressed();
                break;

            // Acts in two stages, chosen by the button's tag. NEXT checks the team size for the
            // mode and moves on to captain selection. SAVE, when the button is selected, submits
            // the team or first asks for a wizard in type 5. The tag must be NEXT or SAVE.
            case R.id.btn_next:

                //Move on to captain selection
                if (nextButton.getTag().equals("NEXT")) {

                    // Minimum team sizes: 7 for classic innings with the seven-player setting, 11
                    // for other classic and for types 4 and 5, and 5 for types 2 and 3. The first
                    // size check that fails shows its hint and stops here.
                    if (fantasyType.equals("1") && isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("1") && selectedPlayers.size() < 7) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing7_player));
                        break;
                    }
                    if (fantasyType.equals("1") && isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("0") && selectedPlayers.size() < 11) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing11_player));
                        break;
                    }
                    if (fantasyType.equals("1") && !isInningsFantasy.equalsIgnoreCase("1") && selectedPlayers.size() < 11) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing11_player));
                        break;
                    }
                    if (fantasyType.equals("2") && selectedPlayers.size() < 5) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing5_player));
                        break;
                    }
                    if (fantasyType.equals("3") && selectedPlayers.size() < 5) {
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this, false, getResources().getString(R.string.click_next_choosing5_player));
                        break;
                    }
                    if (fantasyType.equals("4") && selectedPlayers.size() < 11) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing11_player));
                        break;
                    }
                    if (fantasyType.equals("5") && selectedPlayers.size() < 11) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false,
                                getResources().getString(R.string.click_next_choosing11_player));
                        break;
                    }
                    // If captain selection is already showing, a NEXT tag means captain or
                    // vice-captain is still missing, so an error appears instead of a second
                    // fragment being stacked.
                    Fragment captainFragment = (SelectCaptainFragment) getSupportFragmentManager().
                            findFragmentByTag("com.brareno.Fragments.SelectCaptainFragment");
                    if (captainFragment != null && captainFragment.isVisible()) {
                        if (nextButton.getTag().equals("NEXT")) {
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(this, false,
                                    getResources().getString(R.string.select_cvc_both));
                        }
                        break;
                    }

                    setStatusBarColor("#ffffff");

                    // A new captain fragment is made each time, and the field is updated so
                    // onBackPressed removes this instance. next is deselected until
                    // updateCaptainViceCaptainNames sees both roles set.
                    showFragment(selectCaptainFragment = new SelectCaptainFragment());
                    captainHeaderLayout.setVisibility(View.VISIBLE);
                    createTeamHeaderLayout.setVisibility(View.GONE);
                    playerStateHeaderLayout.setVisibility(View.GONE);
                    nextButton.setSelected(false);
                    break;
                }
                if (nextButton.isSelected()
                        && nextButton.getTag().equals("SAVE")) {
                    // Type 5 first needs a wizard. The result comes back under request code 5027,
                    // which stores the key and submits.
                    if (fantasyType.equals("5")) {
                        Intent intent = new Intent(CreateTeamActivity.this, SelectWizardPlayerActivity.class);
                        intent.putExtra("PLAYER_LIST", selectedPlayers);
                        intent.putExtra("BASE_PATH", teamImagesPath);
                        intent.putExtra("FANTASY_TYPE", fantasyType);
                        startActivityForResult(intent, 5027);
                        break;
                    }
                    submitTeam();
                }
                break;
            case R.id.tv_wallet: {
                Intent intent = new Intent(CreateTeamActivity.this, com.brareno.Activities.WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
            }
            case R.id.btn_preview:
                openTeamPreview();
                break;
            case R.id.tv_preview_compare:
                openTeamPreview();
                break;
            case R.id.iv_edit:
                openEditTeam("FROM_MY_TEAM");
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_lastfivetooltip_info:
                lastFiveTooltipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Joins player keys with commas and picks out the captain and vice-captain keys. For keys p1,
     * p2 and p3, with p2 flagged as captain, players becomes p1,p2,p3 and captainId becomes p2. An
     * unflagged role stays an empty string.
     */
    public final void submitTeam() {

        String captainId = "", viceCaptainId = "", players = "";

        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (players.equals("")) {
                players = selectedPlayers.get(i).player_key;
            } else {
                players = players + "," + selectedPlayers.get(i).player_key;
            }

            if (selectedPlayers.get(i).isSelectedForCap) {
                captainId = selectedPlayers.get(i).player_key;
            } else if (selectedPlayers.get(i).isSelectedForViceCap) {
                viceCaptainId = selectedPlayers.get(i).player_key;
            }

        }
        saveTeam(captainId, viceCaptainId, players);
    }

    /**
     * Opens the preview with the current selection. With nothing selected it shows the reused
     * toast instead.
     */
    public void openTeamPreview() {
        if (selectedPlayers != null && selectedPlayers.size() > 0) {
            Intent intent = new Intent(CreateTeamActivity.this,
                    com.brareno.Activities.TeamPreviewActivity.class);
            intent.putExtra("PLAYER_LIST", selectedPlayers);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("FANTASY_TYPE", fantasyType);

            // An empty or null parent match key means this is not a child innings match.
            if (TextUtils.isEmpty(parentMatchKey)) {
                intent.putExtra("is_child_match", false);
            } else {
                intent.putExtra("is_child_match", true);
            }
            intent.putExtra("TEAM_NUMBER", teamNumber);
            intent.putExtra("FROM", "CREATE_PREVIEW");
            startActivity(intent);
        } else {
            toast.setText(getString(R.string.select_atleast_1_player));
            toast.show();
        }
    }

    /**
     * initViews must run before initVariables, because initVariables writes into header views that
     * initViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        initViews();
        initVariables();
        setStatusBarColor("#025dba");
    }

    /**
     * Cancels any running countdown so its callbacks stop updating views and sending match
     * requests once the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String baseUrl, String data) {
        AppUtils.logDebug("Network_success", baseUrl + " " + data);
        try {
            dismissProgressDialog();

            if (baseUrl.equals(playersUrl)) {
                parseLeaguesResponse(data);
            } else if (baseUrl.startsWith("https://api.fantasyapp.example/cricket/team")) {

                CreateTeamParentResponseBean teamResponseBean = CreateTeamParentResponseBean.fromJson(data);
                if (teamResponseBean != null) {
                    if (teamResponseBean.code == 200) {
                        // A save started from a joined-league screen restarts the main screen in a
                        // cleared task. New teams also send the creation event and clear the
                        // tutorial flag.
                        if (fromActivity.equals("JOINED_LEAGUE")) {
                            Intent intentMain = new Intent(CreateTeamActivity.this, com.brareno.Activities.MainActivity.class);
                            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentMain.putExtra("FROM", fromActivity);
                            startActivity(intentMain);

                            if (requestOption.equals("update_team")) {
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_updated_sussess));
                            } else {
                                CleverTapEvents.trackTeamCreated("Cricket",
                                        fantasyTypeText.getText().toString().split(" ")[0],
                                        teamResponseBean.response.team.team_number,
                                        matchKey,
                                        clickFrom, seasonKey,
                                        selectedMatch.match_name,
                                        selectedMatch.match_format, selectedMatch.season_name,
                                        selectedMatch.match_short_name,
                                        selectedMatch.category_name,
                                        selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type,
                                        selectedMatch.match_key_feed);
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_created_sussess));
                                clearTutorialFlags();
                            }

                        } else if (fromActivity.equals("LEAGUE")) {
                            // Stores which league tab to reopen: 1 and 2 map to their own tabs,
                            // and every other type falls through to the third tab.
                            if (fantasyType.equals("1")) {
                                AppPreference.INSTANCE.setLeagueSelectedTab("CLASSIC");
                            } else if (fantasyType.equals("2")) {
                                AppPreference.INSTANCE.setLeagueSelectedTab("BATTING");
                            } else {
                                AppPreference.INSTANCE.setLeagueSelectedTab("BOLLING");
                            }
                            if (requestOption.equals("update_team")) {
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_updated_sussess));
                            } else {
                                CleverTapEvents.trackTeamCreated("Cricket",
                                        fantasyTypeText.getText().toString().split(" ")[0],
                                        teamResponseBean.response.team.team_number,
                                        matchKey,
                                        clickFrom, seasonKey,
                                        selectedMatch.match_name,
                                        selectedMatch.match_format, selectedMatch.season_name,
                                        selectedMatch.match_short_name,
                                        selectedMatch.category_name,
                                        selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type,
                                        selectedMatch.match_key_feed);
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_created_sussess));
                                clearTutorialFlags();
                            }
                            // A team numbered 1 is the user's first team for this match and
                            // triggers the extra first-game analytics call.
                            if (teamResponseBean.response != null && teamResponseBean.response.team != null && teamResponseBean.response.team.team_number.equals("1")) {
                                CleverTapEvents.prepareGameMap("Cricket", fantasyType, matchKey);
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else if (fromActivity.equals("Joining_Confirmation")) {

                            // When called from join confirmation, the saved team goes back in the
                            // result intent under PLAYER_LIST.
                            Intent i = new Intent();
                            i.putExtra("PLAYER_LIST", teamResponseBean.response.team);
                            if (requestOption.equals("update_team")) {
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_updated_sussess));
                            } else {
                                CleverTapEvents.trackTeamCreated("Cricket",
                                        fantasyTypeText.getText().toString().split(" ")[0],
                                        teamResponseBean.response.team.team_number,
                                        matchKey,
                                        clickFrom, seasonKey,
                                        selectedMatch.match_name,
                                        selectedMatch.match_format, selectedMatch.season_name,
                                        selectedMatch.match_short_name,
                                        selectedMatch.category_name,
                                        selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type,
                                        selectedMatch.match_key_feed);
                                DialogHelper helper = new DialogHelper();
                                helper.showToast(this, true,
                                        getResources().getString(R.string.team_created_sussess));
                            }
                            setResult(RESULT_OK, i);
                            finish();

                        } else {
                            //Open join confirmation
                            userTeams.clear();
                            UserTeam userTeam = teamResponseBean.response.team;
                            if (userTeam != null) {
                                userTeams.add(userTeam);
                            }
                            playing22List = new ArrayList<>();
                            if (teamResponseBean.response.playing22List != null && teamResponseBean.response.playing22List.size() > 0) {
                                playing22List.addAll(teamResponseBean.response.playing22List);
                            }
                            Intent intent = new Intent(this, JoinConfirmationActivity.class);
                            intent.putExtra("BONUS_CASH", bonusCash);
                            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                            intent.putExtra("AMOUNT", amount);
                            intent.putExtra("WINNING_AMOUNT", winningAmount);
                            intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                            intent.putExtra("MATCH_KEY", matchKey);
                            intent.putExtra("SEASON_KEY", seasonKey);
                            intent.putExtra("FANTASY_TYPE", fantasyType);
                            intent.putExtra("LEAGUE_ID", leagueId);
                            intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                            intent.putExtra("SERVER_TIME", serverTime);
                            intent.putExtra("START_DATE_UNIX", startDateUnix);
                            intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                            intent.putExtra("MAX_PLAYER", maxPlayer);
                            intent.putExtra("FROM_ACTIVITY", fromActivity);
                            intent.putExtra("FROM", fromSource);
                            intent.putExtra("TICKET_APPLIED", ticketApplied);
                            intent.putExtra("user_team_list", userTeams);
                            intent.putExtra("ticket_data", ticket);
                            intent.putExtra("team_count_fot_league", teamCountForLeague);
                            intent.putExtra("PLAYING_22_LIST", playing22List);

                            if (TextUtils.isEmpty(parentMatchKey)) {
                                intent.putExtra("is_child_match", false);
                            } else {
                                intent.putExtra("is_child_match", true);
                            }

                            // Request code 5005 makes onActivityResult finish this screen when
                            // confirmation ends.
                            startActivityForResult(intent, 5005);


                            if (teamResponseBean.response != null && teamResponseBean.response.team != null && teamResponseBean.response.team.team_number.equals("1")) {
                                CleverTapEvents.prepareGameMap("Cricket", fantasyType, matchKey);

                            }
                            // This branch tracks the event only for new teams, not for updates.
                            if (!requestOption.equals("update_team")) {
                                CleverTapEvents.trackTeamCreated("Cricket",
                                        fantasyTypeText.getText().toString().split(" ")[0],
                                        teamResponseBean.response.team.team_number,
                                        matchKey,
                                        clickFrom, seasonKey,
                                        selectedMatch.match_name,
                                        selectedMatch.match_format, selectedMatch.season_name,
                                        selectedMatch.match_short_name,
                                        selectedMatch.category_name,
                                        selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type,
                                        selectedMatch.match_key_feed);
                            }
                        }
                    } else {
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this, false, teamResponseBean.message);
                    }
                }
            } else if (baseUrl.equals("https://api.fantasyapp.example/cricket/v2/league/preview")) {
                // A null parse result shows the generic error message. A parsed reply is then
                // handled by its status code.
                LeaguePreviewParentResponseBean leaguePreviewResponseBean = LeaguePreviewParentResponseBean.fromJson(data);

                if (leaguePreviewResponseBean != null) {
                    if (leaguePreviewResponseBean.code == 200) {

                        // Replaces the previous team list with the teams the preview reports.
                        userTeams.clear();

                        if (leaguePreviewResponseBean.response.user_teams != null && leaguePreviewResponseBean.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreviewResponseBean.response.user_teams);
                        }


                        //code to reset bonus cash data
                        if (leaguePreviewResponseBean.response.user_balance != null && leaguePreviewResponseBean.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponseBean.response.user_balance.bonus;
                        } else {
                            bonusCash = "0";
                        }

                        // League values replace those from the intent, so join confirmation sees
                        // the server's current figures. Without league data, only the winning
                        // amount is reset to 0.
                        if (leaguePreviewResponseBean.response != null && leaguePreviewResponseBean.response.league != null) {
                            bonusApplicable = leaguePreviewResponseBean.response.league.bonus_applicable;
                            bonusPercentage = leaguePreviewResponseBean.response.league.bonus_percent;
                            amount = leaguePreviewResponseBean.response.league.joining_amount;
                            maxPlayer = leaguePreviewResponseBean.response.league.max_players;
                            leagueId = leaguePreviewResponseBean.response.league.league_id;
                            matchKey = leaguePreviewResponseBean.response.league.match_key;
                            winningAmount = leaguePreviewResponseBean.response.league.win_amount;

                        } else {
                            winningAmount = "0";
                        }

                        ticketApplied = leaguePreviewResponseBean.response.ticket_applied;

                        ticket = leaguePreviewResponseBean.response.ticket;

                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponseBean.response.playing22List != null && leaguePreviewResponseBean.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponseBean.response.playing22List);
                        }

                        Intent intent = new Intent(this, JoinConfirmationActivity.class);
                        intent.putExtra("BONUS_CASH", bonusCash);
                        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                        intent.putExtra("AMOUNT", amount);
                        intent.putExtra("WINNING_AMOUNT", winningAmount);
                        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                        intent.putExtra("MATCH_KEY", matchKey);
                        intent.putExtra("SEASON_KEY", seasonKey);
                        intent.putExtra("FANTASY_TYPE", fantasyType);
                        intent.putExtra("LEAGUE_ID", leagueId);
                        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                        intent.putExtra("SERVER_TIME", serverTime);
                        intent.putExtra("START_DATE_UNIX", startDateUnix);
                        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                        intent.putExtra("MAX_PLAYER", maxPlayer);
                        intent.putExtra("FROM_ACTIVITY", fromActivity);
                        intent.putExtra("FROM", fromSource);
                        intent.putExtra("TICKET_APPLIED", ticketApplied);
                        intent.putExtra("user_team_list", userTeams);
                        intent.putExtra("ticket_data", ticket);
                        intent.putExtra("team_count_fot_league", teamCountForLeague);
                        intent.putExtra("PLAYING_22_LIST", playing22List);
                        if (TextUtils.isEmpty(parentMatchKey)) {
                            intent.putExtra("is_child_match", false);
                        } else {
                            intent.putExtra("is_child_match", true);
                        }


                        startActivityForResult(intent, 5005);



                    } else if (leaguePreviewResponseBean.code == 402) {

                        Float.parseFloat(amount);
                        // Rounds the required amount up to a whole number. For example, 49.2
                        // becomes 50, which opens add cash for 50.
                        double playerAmountFloat = Math.ceil(Float.parseFloat(leaguePreviewResponseBean.response.required_amount.amount));
                        addCashIntent((int) playerAmountFloat);
                    } else if (leaguePreviewResponseBean.code == 412) {


                        // The server message and deposit amount go into the add-cash style dialog,
                        // because the type passed is not CREATE_TEAM.
                        Dialog dialog = createBalanceDialog("", leaguePreviewResponseBean.response.deposit_required, true, leaguePreviewResponseBean.message);
                        dialog.show();
                    } else {
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this, false, leaguePreviewResponseBean.message);
                    }
                } else {
                    DialogHelper helper = new DialogHelper();
                    helper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (baseUrl.equals(matchUrl)) {
                MatchCloseResponseBean matchResponseBean = MatchCloseResponseBean.fromJson(data);
                if (matchResponseBean != null) {
                    // Refreshes the start time and the application's server timestamp. The old
                    // timer is cancelled before startCountdown builds a new one, so two timers
                    // never update the header at once.
                    startDateUnix = Long.parseLong(matchResponseBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startCountdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes in the player pool. It stores match settings and times, loads the flags, configures
     * the header for the mode, starts the countdown and the pitch banner, then sorts players into
     * role lists and adds the player-selection fragment. Errors are caught and logged, leaving the
     * screen as it was.
     */
    public final void parseLeaguesResponse(String data) {
        CreateTeamResponseBean createTeamResponseBean = CreateTeamResponseBean.fromJson(data);

        if (createTeamResponseBean != null) {

            try {
                if (createTeamResponseBean.code == 200) {

                    // A 200 reply without a response body leaves the screen empty; the loading
                    // layout was already hidden by dismissProgressDialog.
                    if (createTeamResponseBean.response == null) {
                        return;
                    }

                    // Stored before any other step, because the innings checks below and
                    // updateSelectionCounts compare it with 1.
                    secondInningsConfig = "" + createTeamResponseBean.response.secondInningsTeamConfig;

                    selectedMatch = createTeamResponseBean.response.match;
                    infoButtonStatus = createTeamResponseBean.response.info_btn_status;
                    if (!TextUtils.isEmpty(infoButtonStatus) && infoButtonStatus.equalsIgnoreCase("1")) {
                        checkCreateTeamTutorial();
                    }
                    if (createTeamResponseBean.response.match != null) {

                        showPlaying22 = createTeamResponseBean.response.match.show_playing22;

                        ((BrareNoApplication) getApplicationContext()).setPlayerGender(
                                createTeamResponseBean.response.match.gender_match_category);
                        // Start time and server time, both in seconds. startCountdown uses their
                        // difference.
                        startDateUnix = Integer.parseInt(createTeamResponseBean.response.match.start_date_unix);
                        serverTime = Integer.parseInt(createTeamResponseBean.server_timestamp);

                        // A missing closing offset falls back to the application default so the
                        // addition below can parse it.
                        if (createTeamResponseBean.response.match.closing_ts == null
                                || createTeamResponseBean.response.match.closing_ts.equals("")) {
                            createTeamResponseBean.response.match.closing_ts = AppConstants.defaultClosingTs;
                        }
                        teamAShortName = createTeamResponseBean.response.match.team_a_short_name;
                        teamBShortName = createTeamResponseBean.response.match.team_b_short_name;

                        // These tags are what updateSelectionCounts compares each player's team
                        // short name against.
                        teamFirstCountText.setTag("" + createTeamResponseBean.response.match.team_a_short_name);
                        teamSecondCountText.setTag("" + createTeamResponseBean.response.match.team_b_short_name);
                        teamAShortCode = createTeamResponseBean.response.match.team_a_short_name;
                        teamBShortCode = createTeamResponseBean.response.match.team_b_short_name;

                        teamImagesPath = createTeamResponseBean.file_path.team_images;

                        Glide.with(CreateTeamActivity.this)
                                .load(createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.match.team_a_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)//Place holder image
                                .dontAnimate()
                                .into(teamAFlag);

                        Glide.with(CreateTeamActivity.this)
                                .load(createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.match.team_b_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)//Place holder image
                                .dontAnimate()
                                .into(teamBFlag);


                        // Adds the closing offset in seconds to the server time before starting
                        // the application-wide timer.
                        serverTime = serverTime + Long.parseLong(createTeamResponseBean.response.match.closing_ts);
                        ((BrareNoApplication) getApplication()).startTimer(serverTime);

                        /*
                         * Innings fantasy match
                         */
                        if ((parentMatchKey = createTeamResponseBean.response.match.parent_match_key) != null) {
                            isInningsFantasy = "1";
                            fantasyTypeText.setText(getResources().getString(R.string.ining_fantasy));

                            if (isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("1")) {
                                maxPlayersText.setText(getResources().getString(R.string.max_6_player));
                            } else {
                                maxPlayersText.setText(getResources().getString(R.string.max_10_player));
                            }

                            fantasyTypeView.setVisibility(View.GONE);
                            inningsAnimationView.setVisibility(View.VISIBLE);
                            lineupAnnouncementText.setVisibility(View.GONE);
                        } else {
                            // Outside innings matches, the lineup bar appears only when the
                            // playing-22 status is 3 and a message is present.
                            String playing22Status = showPlaying22;
                            if (playing22Status != null && playing22Status.equals("3")) {
                                if (!TextUtils.isEmpty(createTeamResponseBean.response.info_msg)) {
                                    lineupAnnouncementText.setText("" + createTeamResponseBean.response.info_msg);
                                    lineupAnnouncementText.setSelected(true);
                                    lineupAnnouncementText.setVisibility(View.VISIBLE);
                                } else {
                                    lineupAnnouncementText.setVisibility(View.GONE);
                                }

                            } else {
                                lineupAnnouncementText.setVisibility(View.GONE);
                            }


                            fantasyTypeView.setVisibility(View.VISIBLE);
                            inningsAnimationView.setVisibility(View.GONE);
                            // Per-team limit text: the max 7 string for 11-player modes and the
                            // max 3 string for 5-player modes.
                            if (fantasyType.equals("1") || fantasyType.equals("4") ||
                                    fantasyType.equals("5")) {
                                maxPlayersText.setText(getResources().getString(R.string.max_7_player));
                            } else {
                                maxPlayersText.setText(getResources().getString(R.string.max_3_player));
                            }

                            if (fantasyType.equals("2")) {
                                fantasyTypeText.setText(getResources().getString(R.string.batting_fantasy));
                            } else if (fantasyType.equals("3")) {
                                fantasyTypeText.setText(getResources().getString(R.string.bowling_fantasy));
                            } else if (fantasyType.equals("4")) {
                                fantasyTypeText.setText(getResources().getString(R.string.reverse_fantasy));
                            } else if (fantasyType.equals("5")) {
                                fantasyTypeText.setText(getResources().getString(R.string.wizard_fantasy));
                            } else {
                                fantasyTypeText.setText(getResources().getString(R.string.classic_fantasy));
                            }
                        }


                        /*Set up progress bar objects for team and credit
                         */


                        if (fantasyType.equals("1") || fantasyType.equals("4") ||
                                fantasyType.equals("5")) {
                            // Seven-player innings setup. A team max of 77 fits the large segment
                            // list, which sums to 76.5 (seven 10s, six 1s and 0.5), and the credit
                            // max of 64 matches the innings budget.
                            if (isInningsFantasy.equalsIgnoreCase("1") && secondInningsConfig.equals("1")) {

                                playerCreditText.setText("64");
                                setTeamCountSpan("0/7");

                                if (fantasyType.equals("4")) {
                                    captainPointsText.setText("0.5x " + getResources().getString(R.string.points));
                                    viceCaptainPointsText.setText("0.75x " + getResources().getString(R.string.points));
                                }

                                teamProgressView.setMax(77);
                                creditsProgressView.setMax(64);

                                updateTeamProgress(0, 64f);
                            } else {
                                playerCreditText.setText("100");
                                setTeamCountSpan("0/11");

                                if (fantasyType.equals("4")) {
                                    captainPointsText.setText("0.5x " + getResources().getString(R.string.points));
                                    viceCaptainPointsText.setText("0.75x " + getResources().getString(R.string.points));
                                }

                                // A team max of 132 fits the 11-slot list, which sums to 130.5
                                // (eleven 10s, ten 2s and 0.5), with a credit max of 100.
                                teamProgressView.setMax(132);
                                creditsProgressView.setMax(100);

                                updateTeamProgress(0, 100f);
                            }
                        } else {
                            // A team max of 55 fits the 5-slot list, which sums to 54.5 (five 10s,
                            // four 1s and 0.5), with a credit max of 45.
                            teamProgressView.setMax(45 + 10);
                            creditsProgressView.setMax(45);
                            updateTeamProgress(0, 45f);
                            playerCreditText.setText("45");
                            setTeamCountSpan("0/" + "5");
                        }


                        // Needs selectedMatch, which was set above from the same response.
                        CleverTapEvents.trackTeamCreationInitiated("Cricket",
                                fantasyTypeText.getText().toString().split(" ")[0], teamNumber,
                                matchKey,
                                clickFrom, seasonKey,
                                selectedMatch.match_name,
                                selectedMatch.match_format, selectedMatch.season_name,
                                selectedMatch.match_short_name,
                                selectedMatch.category_name,
                                selectedMatch.match_status,
                                selectedMatch.venue_name, selectedMatch.feed_type,
                                selectedMatch.match_key_feed);
                        startCountdown();

                        // Both pitch and toss present use the full banner. Only one present
                        // shrinks the banner to its content with 20-pixel side padding. Neither
                        // present hides the banner and shows the limit text instead.
                        if (!TextUtils.isEmpty(createTeamResponseBean.response.match.pitch_flavour)
                                && !TextUtils.isEmpty(createTeamResponseBean.response.match.toss_winner)) {
                            pitchInfoLayout.setBackgroundResource(R.mipmap.ic_pitch_info);

                            pitchFavourText.setVisibility(View.VISIBLE);
                            tossWinnerText.setVisibility(View.VISIBLE);

                            pitchFavourText.setText(getString(R.string.pitch_flawer) + " " + createTeamResponseBean.response.match.pitch_flavour);
                            tossWinnerText.setText(createTeamResponseBean.response.match.toss_winner);
                            showPitchInfo();
                        } else if (!TextUtils.isEmpty(createTeamResponseBean.response.match.pitch_flavour)) {
                            ViewGroup.LayoutParams params = pitchInfoLayout.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            pitchInfoLayout.setPadding(20, 0, 20, 0);
                            pitchInfoLayout.requestLayout();
                            pitchInfoLayout.setBackgroundResource(R.mipmap.ic_pitch_info_singledata);

                            pitchFavourText.setVisibility(View.VISIBLE);
                            tossWinnerText.setVisibility(View.GONE);

                            pitchFavourText.setText(getString(R.string.pitch_flawer) + " " + createTeamResponseBean.response.match.pitch_flavour);
                            showPitchInfo();
                        } else if (!TextUtils.isEmpty(createTeamResponseBean.response.match.toss_winner)) {
                            ViewGroup.LayoutParams params = pitchInfoLayout.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            pitchInfoLayout.setPadding(20, 0, 20, 0);
                            pitchInfoLayout.requestLayout();
                            pitchInfoLayout.setBackgroundResource(R.mipmap.ic_pitch_info_singledata);
                            tossWinnerText.setVisibility(View.VISIBLE);
                            pitchFavourText.setVisibility(View.GONE);

                            tossWinnerText.setText(createTeamResponseBean.response.match.toss_winner);
                            showPitchInfo();
                        } else {
                            pitchInfoLayout.setVisibility(View.GONE);
                            maxPlayersText.setVisibility(View.VISIBLE);
                        }
                    }

                    //Setup players response Objects here

                    if (createTeamResponseBean.response.players != null && createTeamResponseBean.response.players.size() > 0) {
                        keepers.clear();
                        batsmenPlaceholder.clear();
                        batsmen.clear();
                        allRounders.clear();
                        selectedBatsmen.clear();
                        selectedBowlers.clear();
                        selectedKeepers.clear();
                        selectedAllRounders.clear();
                        teamKeys = new ArrayList<>();

                        // For each player, teamKeys gains an entry only if its team key is not
                        // already listed, so the result keeps one entry per team in order of first
                        // appearance.
                        for (int m = 0; m < createTeamResponseBean.response.players.size(); m++) {
                            boolean isExist = false;
                            for (int d = 0; d < teamKeys.size(); d++) {
                                if (teamKeys.get(d).team_key.equals(createTeamResponseBean.response.players.get(m).team_key)) {
                                    isExist = true;
                                }
                            }
                            if (!isExist) {
                                TeamKeyTourney teamKeyTourney = new TeamKeyTourney();
                                teamKeyTourney.team_key = createTeamResponseBean.response.players.get(m).team_key;
                                teamKeyTourney.team_short_name = createTeamResponseBean.response.players.get(m).team_short_name;
                                teamKeys.add(teamKeyTourney);
                            }
                            if (createTeamResponseBean.response.players.get(m).player_playing_role.equalsIgnoreCase("keeper")) {

                                // In edit or clone mode, a pool player whose key appears in
                                // playerList is marked selected and gets its role flags back. The
                                // two combined wizard roles set both flags. The same block repeats
                                // for each role below.
                                if (fromSource.equals("EDIT") || fromSource.equals("CLONE")) {
                                    for (int n = 0; n < playerList.size(); n++) {
                                        if (playerList.get(n).getPlayer_key().equals(createTeamResponseBean.response.players.get(m).player_key)) {
                                            if (playerList.get(n).getPlayer_role() != null) {
                                                if (playerList.get(n).getPlayer_role().equals("vice_captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("vice_captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                }
                                            }

                                            createTeamResponseBean.response.players.get(m).isSelected = true;
                                            selectedKeepers.add(createTeamResponseBean.response.players.get(m));
                                        }
                                    }
                                }

                                keepers.add(createTeamResponseBean.response.players.get(m));
                            } else if (createTeamResponseBean.response.players.get(m).player_playing_role.equalsIgnoreCase("bowler")) {

                                if (fromSource.equals("EDIT") || fromSource.equals("CLONE")) {
                                    for (int n = 0; n < playerList.size(); n++) {
                                        if (playerList.get(n).getPlayer_key().equals(createTeamResponseBean.response.players.get(m).player_key)) {

                                            if (playerList.get(n).getPlayer_role() != null) {
                                                if (playerList.get(n).getPlayer_role().equals("vice_captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("vice_captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                }
                                            }

                                            createTeamResponseBean.response.players.get(m).isSelected = true;
                                            selectedBowlers.add(createTeamResponseBean.response.players.get(m));
                                        }
                                    }
                                }

                                batsmenPlaceholder.add(createTeamResponseBean.response.players.get(m));
                            } else if (createTeamResponseBean.response.players.get(m).player_playing_role.equalsIgnoreCase("allrounder")) {
                                if (fromSource.equals("EDIT") || fromSource.equals("CLONE")) {
                                    for (int n = 0; n < playerList.size(); n++) {
                                        if (playerList.get(n).getPlayer_key().equals(createTeamResponseBean.response.players.get(m).player_key)) {
                                            if (playerList.get(n).getPlayer_role() != null) {
                                                if (playerList.get(n).getPlayer_role().equals("vice_captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("vice_captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                }
                                            }

                                            createTeamResponseBean.response.players.get(m).isSelected = true;
                                            selectedAllRounders.add(createTeamResponseBean.response.players.get(m));
                                        }
                                    }
                                }

                                allRounders.add(createTeamResponseBean.response.players.get(m));
                            } else if (createTeamResponseBean.response.players.get(m).player_playing_role.equalsIgnoreCase("batsman")) {
                                if (fromSource.equals("EDIT") || fromSource.equals("CLONE")) {
                                    for (int n = 0; n < playerList.size(); n++) {
                                        if (playerList.get(n).getPlayer_key().equals(createTeamResponseBean.response.players.get(m).player_key)) {
                                            if (playerList.get(n).getPlayer_role() != null) {
                                                if (playerList.get(n).getPlayer_role().equals("vice_captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                } else if (playerList.get(n).getPlayer_role().equals("vice_captain_wizard")) {
                                                    createTeamResponseBean.response.players.get(m).isSelectedForViceCap = true;
                                                    createTeamResponseBean.response.players.get(m).isSelectedForWizard = true;
                                                }
                                            }

                                            createTeamResponseBean.response.players.get(m).isSelected = true;
                                            selectedBatsmen.add(createTeamResponseBean.response.players.get(m));
                                        }
                                    }
                                }

                                batsmen.add(createTeamResponseBean.response.players.get(m));
                            }
                        }
                        // Added only after every list is filled, then kept in the field that the
                        // reset button checks.
                        showFragment(createTeamFragment = new CreateTeamFragment());
                    }
                } else {
                    Toast.makeText(this, createTeamResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } catch (JsonIOException jsonIOException) {
                jsonIOException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onNetworkCallError(String baseUrl, String errorMessage) {
        AppUtils.logDebug("Network_error", baseUrl + " " + errorMessage);
        dismissProgressDialog();
        if (baseUrl.equals(matchUrl)) {
            requestOption = "";
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchDetails();
            } else {

                DialogHelper helper = new DialogHelper();
                helper.showMatchClosedDialog(this);
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
                remainingTimeCapText.setText(getResources().getString(R.string.league_closed));
            }
        }

    }

    @Override
    public void onNetworkCallInitiated(String baseUrl) {

        if (baseUrl.startsWith("https://api.fantasyapp.example/cricket/team")) {
            progressDialog = (new DialogHelper()).createProgressDialog(this, false);
            progressDialog.show();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Acts only while the seefullinfo counter is zero, and sets it to 1 at once. Later calls
     * therefore do nothing.
     */
    public void showFullInfoTooltip() {

        if (AppPreference.INSTANCE.getIntegerCount("seefullinfo") == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 800);
            AppPreference.INSTANCE.setIntegerValue("seefullinfo", 1);
        }
    }

    /**
     * Bottom-sheet confirmation before leaving with a partly built team. Close and cancel only
     * dismiss it; confirm finishes the screen without saving.
     */
    public void showDiscardDialog() {
        final BottomSheetDialog dialog;

        View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_discard_team, null);
        dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(dialogView);

        View closeImage = dialog.findViewById(R.id.iv_close);
        View cancelButton = dialog.findViewById(R.id.btn_cancel);
        View confirmButton = dialog.findViewById(R.id.btn_confirm);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        dialog.show();

    }

    /**
     * Chooses what the header shows from startDateUnix minus the application's server timestamp,
     * in seconds. The match is closed at zero or less. A live timer runs when
     * AppUtils.isLessThanSixHours accepts the gap. Beyond that it shows today or tomorrow with the
     * clock time, or a formatted date.
     */
    public final void startCountdown() {
        final long timeInSeconds = (startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp);

        // A start time at or before server time shows the closed dialog and writes the closed
        // label into both headers.
        if (timeInSeconds <= 0) {
            DialogHelper helper = new DialogHelper();
            helper.showMatchClosedDialog(this);
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
            remainingTimeCapText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(timeInSeconds)) {

            // Converts the gap to milliseconds and ticks every second. For a gap of 1,700 seconds
            // the timer runs for 1,700,000 ms.
            countDownTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
                @Override
                public void onTick(long timeInSeconds) {
                    // onTick receives milliseconds left. Normal matches show the countdown on
                    // every tick. Child innings matches show it only under 1,800,000 ms (30
                    // minutes) and hide it otherwise.
                    if (TextUtils.isEmpty(parentMatchKey)) {
                        remainingTimeText.setVisibility(View.VISIBLE);
                        remainingTimeCapText.setVisibility(View.VISIBLE);

                        remainingTimeText.setText(AppUtils.formatCountdown(timeInSeconds));
                        remainingTimeCapText.setText(AppUtils.formatCountdown(timeInSeconds));
                    } else if (timeInSeconds < 1800000) {
                        remainingTimeText.setVisibility(View.VISIBLE);
                        remainingTimeCapText.setVisibility(View.VISIBLE);

                        remainingTimeText.setText(AppUtils.formatCountdown(timeInSeconds));
                        remainingTimeCapText.setText(AppUtils.formatCountdown(timeInSeconds));
                    } else {
                        remainingTimeText.setVisibility(View.GONE);
                        remainingTimeCapText.setVisibility(View.GONE);
                    }
                    // About one tick falls between 5 and 6 seconds before the end, and that tick
                    // refetches match details. A start time that has moved then restarts the
                    // countdown.
                    if (timeInSeconds >= 5000 && timeInSeconds < 6000) {
                        fetchMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    // At zero, match details are fetched again. If the start time has passed,
                    // startCountdown then shows the closed state.
                    fetchMatchDetails();

                }
            };

            countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeCapText.setVisibility(View.VISIBLE);

            String nextMatchText = getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix);
            remainingTimeText.setText(nextMatchText);
            remainingTimeCapText.setText(nextMatchText);

        } else if (AppUtils.isTomorrow(startDateUnix)) {

            // Tomorrow shows the tomorrow label followed by the clock time, in both headers.
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeCapText.setVisibility(View.VISIBLE);

            String nextMatchText = getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix);
            remainingTimeText.setText(nextMatchText);
            remainingTimeCapText.setText(nextMatchText);
        } else {

            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeCapText.setVisibility(View.VISIBLE);

            // Later dates use AppUtils.formatMatchTime with both the start time and the remaining
            // gap.
            String nextMatchText = AppUtils.formatMatchTime(startDateUnix, timeInSeconds);
            remainingTimeText.setText(nextMatchText);
            remainingTimeCapText.setText(nextMatchText);
        }


    }

    /**
     * Eleven 10-unit player slots separated by 2-unit gaps, with a 0.5 tail, for 11-player modes.
     * updateTeamProgress colours the even indices by selection, and the list's length sets how
     * many colours it supplies.
     */
    public final List<Float> teamProgressSegments = new ArrayList<Float>() {{
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(0.5f);
    }};
    /**
     * Five player slots with 1-unit gaps and a 0.5 tail, for the 5-player modes.
     */
    public final List<Float> smallTeamProgressSegments = new ArrayList<Float>() {{
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(0.5f);
    }};
    /**
     * Seven player slots with 1-unit gaps and a 0.5 tail, for seven-player innings teams.
     */
    public final List<Float> largeTeamProgressSegments = new ArrayList<Float>() {{
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(0.5f);
    }};

    /**
     * Team short names from the players response, stored alongside teamAShortName and
     * teamBShortName.
     */
    public String teamAShortCode, teamBShortCode;
    /**
     * Either save_team or update_team, set by saveTeam. The team reply handler checks it to choose
     * between the updated toast and the creation analytics.
     */
    public String requestOption = "";
    /**
     * Filled from the wizard screen's result and sent with type 5 saves.
     */
    public String wizardKey;
    /**
     * Created in initViews and reused by openTeamPreview; it must exist before that method runs.
     */
    public Toast toast;
}
