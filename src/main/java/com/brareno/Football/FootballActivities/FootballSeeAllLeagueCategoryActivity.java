/*
 * Lists the leagues of one match category for a football match, lets the user start joining a
 * league, and shows a countdown to the match close in the header. initVariables reads the category
 * and match details from the launching Intent, builds the league-listing URL and requests it.
 * onNetworkCallCompleted routes each reply by its API code and by lastRequestOption, because the
 * league preview and the match-close-info requests are posted to the same URL. The listing reply
 * fills userTeams, allMatchLeagues (filtered into matchLeagues for the adapter), the user's cash
 * and credit, and the match times that setupCountdown turns into a header countdown. A league
 * click stores that league's id, amount and bonus fields in shared fields and requests a preview,
 * whose status chooses between the confirmation screen, team creation, adding cash or an error
 * message. The isLoading flag decides whether a request shows the blocking progress dialog.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguesResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;
import com.google.gson.Gson;

import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.football.adapters.FootballLeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Shows the leagues of one category for a football match
 */
public class FootballSeeAllLeagueCategoryActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {

	/**
	 * Replaced on each visible request by onNetworkCallInitiated and set to null by
	 * dismissProgressDialog, so it can be null between requests.
	 */
	public Dialog progressDialog;
	public String categoryId;
	/**
	 * Every league of the category from the last successful listing reply; matchLeagues is rebuilt
	 * from it by updateLeagueList.
	 */
	public ArrayList<MatchLeagues> allMatchLeagues;
	public RecyclerView leagueRecyclerView;
	/**
	 * The filtered list that both the adapter and the span-size lookup read; it is cleared and
	 * refilled in place, so the adapter keeps the same instance.
	 */
	public ArrayList<MatchLeagues> matchLeagues;
	public String categoryName;
	public String categoryDescription;
	public CountDownTimer countDownTimer;
	public ImageView categoryImageView;
	public String categoryIcon;


	public SwipeRefreshLayout swipeRefreshLayout;
	public TextView remainingTimeView, myTeamCountView, joinedLeagueCountView;
	public RelativeLayout parentLayout;
	/**
	 * When true, onNetworkCallInitiated skips the progress dialog and hitLeaguesAPI skips its
	 * offline dialog; background reloads set it, user-driven requests clear it.
	 */
	public boolean isLoading;
	public LinearLayout myTeamLayout, joinedLeaguesLayout, teamAndLeagueCountLayout;
	/**
	 * joinedLeagueCount is kept as a decimal string and parsed with Integer.parseInt wherever
	 * labels or the create-team button depend on it.
	 */
	public String joinedLeagueCount = "0", teamImagesBasePath, matchKey;
	/**
	 * startDateUnix and serverTime are in seconds; serverTime holds the server timestamp plus the
	 * closing offset, not the raw server time.
	 */
	public long startDateUnix, serverTime, closingTime;
	public TextView categoryNameView, categoryDescriptionView;

	public TextView teamsLabel, leaguesLabel;
	public ImageView walletIcon;
	/**
	 * lastRequestOption tells a match-close-info reply apart from a league preview reply, since
	 * both go to the same URL; multipleLeague is set for each clicked league.
	 */
	public String bonusApplicable, leagueId, fantasyType, joiningAmount, userCredit, seasonKey, bonusPercentage, maxPlayers, categoryImageBasePath, multipleLeague = "", lastRequestOption = "", matchStatus, totalCash;
	public TextView announcementText;
	public int ticketType;
	public RelativeLayout announcementLayout;
	/**
	 * Subset of userTeams whose fantasy type is "1", rebuilt by updateUserTeams; null until the
	 * first listing reply is handled.
	 */
	public ArrayList<UserTeamKF> classicUserTeams;
	public LeaguesResponseBeanKF leaguesResponse;
	public String matchShortName;
	/**
	 * Lets onResume skip its first call, which comes right after onCreate has already requested
	 * the listing.
	 */
	public boolean hasResumed = false;
	public TextView matchShortNameView;
	public TextView createTeamButton;
	public ArrayList<ActiveTickets> activeTickets;
	public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
	public LinearLayout bottomLayout;
	public ArrayList<UserTeamKF> userTeams;
	public String matchLeaguesUrl;
	/**
	 * "1" allows one retry of a failed match-close-info request; the retry clears it and nothing
	 * in this class sets it back.
	 */
	public String retryFlag = "1";
	public FootballLeagueAdapter leagueAdapter;

	/**
	 * Method to initialize the UI elements
	 */
	@Override
	public void initViews() {
		// Created here, before initVariables runs, because the adapter and the span-size lookup
		// built there capture this list.
		matchLeagues = new ArrayList<MatchLeagues>();
		parentLayout = findViewById(R.id.rl_parent);
		// The league area stays hidden until a listing reply with at least one league arrives.
		parentLayout.setVisibility(View.GONE);
		LinearLayout llParent = findViewById(R.id.ll_parent);
		matchShortNameView = findViewById(R.id.tv_match_short_name);

		leagueRecyclerView = findViewById(R.id.rv_league);
		walletIcon = findViewById(R.id.iv_wallet);
		remainingTimeView = findViewById(R.id.tv_header_remaining_time);
		categoryNameView = findViewById(R.id.tv_cat_name);
		categoryDescriptionView = findViewById(R.id.tv_cat_des);
		categoryImageView = findViewById(R.id.iv_cat);


		remainingTimeView.setVisibility(View.GONE);
		myTeamLayout = findViewById(R.id.ll_my_team);
		myTeamCountView = findViewById(R.id.tv_my_team_count);

		joinedLeaguesLayout = findViewById(R.id.ll_joined_leagues);
		joinedLeagueCountView = findViewById(R.id.tv_joined_league_count);
		announcementLayout = findViewById(R.id.announcement);
		announcementText = findViewById(R.id.tv_anouncment);



		// onClick below handles the close icon, both count layouts, the back area and the
		// create-team button.
		findViewById(R.id.iv_close).setOnClickListener(this);
		teamsLabel = findViewById(R.id.tv_teams);
		leaguesLabel = findViewById(R.id.tv_leagues);
		myTeamLayout.setOnClickListener(this);
		joinedLeaguesLayout.setOnClickListener(this);
		walletIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FootballSeeAllLeagueCategoryActivity.this, WalletActivity.class);
				intent.putExtra("FROM_GA", "from header");
				startActivity(intent);
			}
		});

		TextView tvNoLeagueMsg = findViewById(R.id.tv_no_league_default);
		swipeRefreshLayout = findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh spinner is stopped at once; with isLoading cleared,
				// onNetworkCallInitiated shows the progress dialog instead.
				swipeRefreshLayout.setRefreshing(false);
				isLoading = false;
				// Stays hidden until the reply runs setupCountdown again.
				remainingTimeView.setVisibility(View.GONE);
				hitLeaguesAPI();
			}
		});
		bottomLayout = findViewById(R.id.ll_bottom);
		findViewById(R.id.ll_back).setOnClickListener(this);

		teamAndLeagueCountLayout = findViewById(R.id.ll_team_and_league_count);
		createTeamButton = findViewById(R.id.btn_create_new_team);
		createTeamButton.setOnClickListener(this);
	}

	/**
	 * Method to initialize the variables and set the intial values
	 */
	@Override
	public void initVariables() {
		// This dialog is not shown here; onNetworkCallInitiated dismisses it and creates the one
		// it shows.
		progressDialog = new DialogHelper().createProgressDialog(this, false);
		allMatchLeagues = new ArrayList<MatchLeagues>();
		userTeams = new ArrayList<UserTeamKF>();
		activeTickets=new ArrayList<ActiveTickets>();
		Intent intent = getIntent();
		if (intent != null) {
			ticketType = getIntent().getIntExtra("ticket_type",0);
			categoryId = getIntent().getStringExtra("cat_id");
				fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
				String which_league = getIntent().getStringExtra("CATEGORY");
				categoryName = getIntent().getStringExtra("cat_name");
				categoryDescription = getIntent().getStringExtra("cat_dec");
				categoryIcon = getIntent().getStringExtra("cat_icon");
				categoryImageBasePath = getIntent().getStringExtra("cat_image_base_path");
			categoryNameView.setText(categoryName);
			// The icon is loaded from categoryImageBasePath plus the icon name; with no icon name
			// the image view is hidden.
			if (categoryIcon != null && categoryIcon.length() > 0) {
				categoryImageView.setVisibility(View.VISIBLE);
				Glide.with(FootballSeeAllLeagueCategoryActivity.this)
					.load(categoryImageBasePath + categoryIcon)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.ic_default_cat)
					.dontAnimate()
					.into(categoryImageView);
			} else {
				categoryImageView.setVisibility(View.GONE);
			}

			if (categoryDescription != null) {
				categoryDescriptionView.setVisibility(View.VISIBLE);
				// The description extra is rendered as HTML markup.
				categoryDescriptionView.setText(Html.fromHtml(categoryDescription));
			} else {
				categoryDescriptionView.setVisibility(View.GONE);
			}


			String season_key = intent.getStringExtra("SEASON_KEY");
			String match_key = intent.getStringExtra("MATCH_KEY");
			matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
			if (matchShortName == null) {
				matchShortName = "";

			}
			matchShortNameView.setText("" + matchShortName);

			if (intent.getStringExtra("MATCH_STATUS") != null)
				matchStatus = intent.getStringExtra("MATCH_STATUS");
			else
				matchStatus = "";

				// The full URL doubles as the API code: onNetworkCallCompleted compares the
				// reply's code with this exact string, so it has to stay the same while a request
				// is in flight.
				matchLeaguesUrl = "https://fbapi.sports.example/football/match?option=match_leagues&" +
					"season_key=" + season_key +
					"&match_key=" + match_key +
					"&screen_msg=1&category=" + categoryId + "&fantasy_type=" + fantasyType;


		}
		leagueRecyclerView.setFocusable(false);
		leagueRecyclerView.setNestedScrollingEnabled(false);
		GridLayoutManager gridLayoutManager;
		// matchLeagues is still empty at this point, so this check takes the two-column branch.
		if (matchLeagues.size() == 1)
			gridLayoutManager = new GridLayoutManager(this, 1);
		else
			gridLayoutManager = new GridLayoutManager(this, 2);
		// With an odd number of leagues the last card spans both columns; for example with 5
		// leagues, positions 0 to 3 fill two rows of two and position 4 (last_pos 5, 5 % 2 == 1)
		// takes a full row.
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int last_pos = position + 1;
				if (last_pos == matchLeagues.size() && matchLeagues.size() % 2 == 1) {
					return 2;
				}
				return 1;
			}
		});

		gridLayoutManager.setSmoothScrollbarEnabled(true);
		leagueRecyclerView.setLayoutManager(gridLayoutManager);
		leagueAdapter = new FootballLeagueAdapter(this, matchLeagues, "-1");
		leagueRecyclerView.setAdapter(leagueAdapter);
		final GridLayoutManager gridLayoutManager1 = gridLayoutManager;
		leagueRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				try {
					// Pull-to-refresh is enabled only while findFirstCompletelyVisibleItemPosition() returns 0 or less. Any exception
					// in this check is swallowed, so a scroll event cannot end the activity.
					if (gridLayoutManager1.findFirstCompletelyVisibleItemPosition() > 0) {
						swipeRefreshLayout.setEnabled(false);
					} else {
						swipeRefreshLayout.setEnabled(true);
						// At the top of the list, a drag that starts while a refresh runs is
						// stopped, so the list does not scroll under the refresh indicator.
						if (leagueRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && swipeRefreshLayout.isRefreshing()) {
							leagueRecyclerView.stopScroll();
						}
					}
				} catch (Exception ex) {
				}
			}
		});


		ArrayList<UserTeamKF> team_list = new ArrayList<>();
		// First listing request; onResume skips its first call so this one is not repeated.
		hitLeaguesAPI();
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_back:
				onBackPressed();
				break;
			case R.id.btn_create_new_team:

				// seasonKey and matchKey are set only by the listing reply, so they are null if
				// this is clicked before that reply is handled.
				Intent intent = new Intent(this, FootballCreateTeamActivity.class);

				intent.putExtra("SEASON_KEY", seasonKey);
				intent.putExtra("MATCH_KEY", matchKey);
				intent.putExtra("MATCH_SHORT_NAME", matchShortName);
				intent.putExtra("FANTASY_TYPE", fantasyType);
				intent.putExtra("AMOUNT", joiningAmount);
				intent.putExtra("LEAGUE_ID", leagueId);
				intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
				intent.putExtra("USER_TEAM", userTeams);
				intent.putExtra("FROM_ACTIVITY", "LEAGUE");
				intent.putExtra("click from", "FootballSeeAllLeagueCategoryActivity Button Create New Team");
				intent.putExtra("FROM", "LEAGUE");
				// Request codes 5012 and 5007 have no branch in onActivityResult, which acts only
				// on 5002.
				startActivityForResult(intent, 5012);
				break;

			case R.id.iv_close:
				announcementLayout.setVisibility(View.GONE);
				break;

			case R.id.ll_my_team:

				// Passes the classic teams (fantasy type "1") as the team list, alongside the full
				// userTeams.
				intent = new Intent(this, FootballCreateFirstTeamActivity.class);
				intent.putExtra("TOTAL_CASH", totalCash);
				intent.putExtra("MATCH_SHORT_NAME", matchShortName);
				intent.putExtra("SERVER_TIME", serverTime);
				intent.putExtra("START_DATE_UNIX", startDateUnix);
				intent.putExtra("USER_CLASSIC_TEAM_LIST", classicUserTeams);
				intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
				intent.putExtra("SEASON_KEY", seasonKey);
				intent.putExtra("MATCH_KEY", matchKey);

				intent.putExtra("AMOUNT", joiningAmount);
				intent.putExtra("LEAGUE_ID", leagueId);
				intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
				intent.putExtra("USER_TEAM", userTeams);

				intent.putExtra("MATCH_STATUS", "");
				intent.putExtra("CLOSED", "");
				intent.putExtra("FROM", "LEAGUE");
				intent.putExtra("CLOSING_TIME", closingTime);
				startActivityForResult(intent, 5007);
				break;
			case R.id.ll_joined_leagues:
				// Started without a result request; returning from it is covered by the reload in
				// onResume.
				intent = new Intent(this, FootballJoinedLeagueActivity.class);
				intent.putExtra("MATCH_KEY", matchKey);
				intent.putExtra("TOTAL_CASH", totalCash);
				intent.putExtra("MATCH_SHORT_NAME", matchShortName);
				intent.putExtra("START_DATE_UNIX", startDateUnix);
				intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
				intent.putExtra("MATCH_STATUS", "");
				intent.putExtra("FROM", "LEAGUE");
				intent.putExtra("USER_CREDIT", userCredit);
				intent.putExtra("TOTAL_CASH", totalCash);
				intent.putExtra("MATCH_STATUS", matchStatus);
				intent.putExtra("CLOSED", "");
				intent.putExtra("CLOSING_TIME", closingTime);

				startActivity(intent);
				break;

		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_leagues_category);
		// initViews must run first: initVariables writes into the views it looks up and uses the
		// matchLeagues list it creates.
		initViews();
		initVariables();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops ticks and onFinish from updating views or starting requests after the
		// activity is gone.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onNetworkCallCompleted(String apiCode, String response_body) {
		AppUtils.logDebug("Network_success", apiCode + " " + response_body);

		try {
			// The dialog is dismissed before routing, for every successful reply.
			dismissProgressDialog();
			// The listing reply is matched by its full URL; the two POST replies share one URL and
			// are told apart by lastRequestOption.
			if (apiCode.equals(matchLeaguesUrl)) {
				try {
					parseLeaguesResponse(response_body);
					// Also runs when the reply had no user_teams, in which case
					// parseLeaguesResponse did not call it.
					updateUserTeams();

				} catch (Exception ex){
					ex.printStackTrace();
				}

			}else if (apiCode.equals("https://fbapi.sports.example/football/match") && !lastRequestOption.equals("match_close_info")) {

				leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(response_body);
				if (leaguePreviewResponse != null) {
					((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);

					if (leaguePreviewResponse.this_user != null)
						setThisUserData((leaguePreviewResponse.this_user));

					// Status "200" opens the confirmation with the preview's teams, "402" opens
					// team creation, "401" opens add cash, a numeric code of 412 shows the deposit
					// dialog, and anything else shows the server message.
					if (leaguePreviewResponse.status.equals("200")) {
						openConfirmation(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied,leaguePreviewResponse.response.ticket);

					} else if (leaguePreviewResponse.status.equals("402")) {
						openCreateTeam(leaguePreviewResponse.response.ticket_applied,leaguePreviewResponse.response.ticket);

					} else if (leaguePreviewResponse.status.equals("401")) {
						float joining_amount = Float.parseFloat(joiningAmount);
						float credit_required = Float.parseFloat(leaguePreviewResponse.response.credit_required);
						// Example: joiningAmount "50" and credit_required "12.5" give ceil(37.5) =
						// 38, which is passed to AddCashActivity; a non-numeric value throws and
						// falls to the outer catch.
						int amount = (int) Math.ceil(joining_amount - credit_required);
						addCashIntent(amount);

					} else if (leaguePreviewResponse.code == 412) {
						// An empty from with showAddButton true makes buildDialog use the add-cash
						// layout, with the server message as its text and deposit_required as the
						// amount.
						Dialog s = buildDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message);
						s.show();

					} else {

						new DialogHelper().showErrorSnackbar(this, false, leaguePreviewResponse.message);
					}

				} else
					new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));

			} else if (lastRequestOption.equals("match_close_info")) {
				// Cleared first, so the next reply from the shared URL is routed to the preview
				// branch again.
				lastRequestOption = "";

				MatchCloseInfoResponseBean response = MatchCloseInfoResponseBean.fromJson(response_body);
				if (response != null) {
					startDateUnix = Long.parseLong(response.response.start_date_unix);

					long serverSeconds = Long.parseLong(response.server_timestamp);
					((BrareNoApplication) getApplication()).serverTimeStamp = serverSeconds;
					// Any running timer is cancelled before setupCountdown makes a new one, so two
					// timers never drive the header at once.
					if (countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
					setupCountdown();
				}
			}

		} catch (Exception ex) {
			// Parsing failures, including missing fields, are printed and otherwise ignored; the
			// progress dialog has already been dismissed.
			ex.printStackTrace();
		}
	}

	/**
	 * Method to redirect user to the create team activity
	 */

	public final void openCreateTeam(int ticketApplied,Ticket ticket) {
		// Reads the league fields stored by leagueRecyclerViewListClicked, so it only makes sense
		// after a league click; the reply's ticket details are forwarded as extras.
		Intent intent = new Intent(FootballSeeAllLeagueCategoryActivity.this, FootballCreateTeamActivity.class);
		intent.putExtra("SEASON_KEY", seasonKey);
		intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
		intent.putExtra("MATCH_KEY", matchKey);
		intent.putExtra("MATCH_SHORT_NAME", matchShortName);
		intent.putExtra("FANTASY_TYPE", fantasyType);
		intent.putExtra("AMOUNT", joiningAmount);
		intent.putExtra("LEAGUE_ID", leagueId);
		intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
		intent.putExtra("USER_TEAM", userTeams);
		intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
		intent.putExtra("MAX_PLAYER", maxPlayers);
		intent.putExtra("FROM_ACTIVITY", "activity_see_all");
		intent.putExtra("FROM", "LEAGUE_PREVIEW");
		intent.putExtra("click from", "FootballSeeAllLeagueCategoryActivity");
		intent.putExtra("TICKET_APPLIED", ticketApplied);
		intent.putExtra("ticket_data", ticket);
		startActivityForResult(intent, 5007);
	}

	/**
	 * Method to redirect user to the join team confirmation activity
	 */
	public final void openConfirmation(ArrayList teams, int ticketApplied,Ticket ticketData) {
		// USER_TEAM carries the teams from the preview reply, while user_team_list carries every
		// team from the listing reply.
		Intent intent = new Intent(this, FootballConfirmationActivityMultiTeam.class);
		intent.putExtra("USER_CREDIT", userCredit);
		intent.putExtra("TOTAL_CASH", totalCash);
		intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
		intent.putExtra("MATCH_SHORT_NAME", matchShortName);
		intent.putExtra("AMOUNT", joiningAmount);
		intent.putExtra("MATCH_KEY", matchKey);
		intent.putExtra("SEASON_KEY", seasonKey);
		intent.putExtra("FANTASY_TYPE", fantasyType);
		intent.putExtra("LEAGUE_ID", leagueId);
		intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
		intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
		intent.putExtra("MAX_PLAYER", maxPlayers);
		intent.putExtra("SERVER_TIME", serverTime);
		intent.putExtra("START_DATE_UNIX", startDateUnix);
		intent.putExtra("FROM_ACTIVITY", "activity_see_all");
		intent.putExtra("FROM", "LEAGUE_PREVIEW");
		intent.putExtra("USER_TEAM", teams);
		intent.putExtra("user_team_list", userTeams);

		intent.putExtra("TICKET_APPLIED", ticketApplied);
		intent.putExtra("ticket_data", ticketData);
		startActivityForResult(intent, 5008);
	}

	/**
	 * Method to hide the progressbar
	 */
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulling the field makes a second call do nothing until onNetworkCallInitiated
			// creates a new dialog.
			progressDialog = null;
		}
	}

	@Override
	public void onNetworkCallError(String apiCode, String error_body) {
		// Every error clears isLoading and the refresh spinner, so the next request shows its
		// dialog again.
		isLoading = false;
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setRefreshing(false);
		dismissProgressDialog();
		AppUtils.logDebug("Network_error", apiCode + " " + error_body);
		new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
		// Only a failed match-close-info request gets extra handling: one retry without a dialog,
		// then the closed dialog and the closed label.
		if (lastRequestOption.equals("match_close_info")) {
			lastRequestOption = "";
			if (retryFlag.equals("1")) {
				retryFlag = "";
				fetchMatchCloseInfo();
			} else {

				new DialogHelper().showMatchClosedDialog(this);
				remainingTimeView.setVisibility(View.VISIBLE);
				remainingTimeView.setVisibility(View.VISIBLE);
				remainingTimeView.setText(getResources().getString(R.string.league_closed));

			}
		}
	}

	@Override
	public void onNetworkCallInitiated(String apiCode) {
		// Background requests (isLoading true) run without the dialog; any dialog still open is
		// dismissed before a new one is shown.
		if (!isLoading) {
			dismissProgressDialog();
			progressDialog = new DialogHelper().createProgressDialog(this, false);
			progressDialog.show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			// The toolbar home item behaves like the back area.
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				return super.onOptionsItemSelected(menuItem);
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this screen after the first resume reloads the listing without a dialog,
		// picking up teams or joins made in other screens.
		if (hasResumed) {
			isLoading = true;
			hitLeaguesAPI();
		} else
			hasResumed = true;
	}

	/**
	 * Called when a league in the list is clicked
	 */
	@Override
	public void leagueRecyclerViewListClicked(View container, MatchLeagues item, String team_count, String which_league_selected) {
		String team_type = item.team_type;
		// team_type "1" marks the league for the multiple-league flow, passed on as the
		// MULTIPLE_LEAGUE extra.
		if (team_type != null && team_type.equals("1")) {
			multipleLeague = "MULTIPLE_LEAGUE";
		} else
			multipleLeague = "";

		// The card container is cast to RelativeLayout and its second child is read by index, so
		// the card layout's child order drives this check; multipleLeague is already set even if
		// the method returns below.
		View joiningLayout = ((RelativeLayout) container).getChildAt(1);

		boolean fullImageVisible = (joiningLayout.getVisibility() == View.VISIBLE);

		// the league preview is only opened while the second child of the league card is hidden
		if (fullImageVisible) {
			return;
		}

		// These fields feed hitLeaguePreviewAPI and the screens opened from its reply.
		bonusApplicable = item.bonus_applicable;
		leagueId = item.league_id;
		joiningAmount = item.joining_amount;
		if (bonusApplicable.equals("2")) {
			item.league_type.equals("2");
		}
		item.league_type.equals("2");

		bonusPercentage = item.bonus_percent;
		maxPlayers = item.max_players;
		((BrareNoApplication) getApplicationContext()).setCategoryName(categoryName);
		AnalyticsHelper.logEvent("League join clicked", "click", item.league_id);
		// Sends leagueId from above together with matchKey from the listing reply.
		hitLeaguePreviewAPI();


	}

	/**
	 * Method call the leagues API, league listing API
	 */
	public final void hitLeaguesAPI() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			DashBoardHomeRequestBean requestBean = new DashBoardHomeRequestBean();
			// A GET to matchLeaguesUrl; its reply arrives in onNetworkCallCompleted or
			// onNetworkCallError with that URL as the code.
			ApiRequest apiRequest = new ApiRequest(matchLeaguesUrl, "get", this, this);
			apiRequest.execute(requestBean);
		} else if (!isLoading)
			new DialogHelper().showSomethingWentWrong(this);

	}

	/**
	 * method to fetch the match close inmofation, whether match is open or
	 * is it closed response format is {@link MatchCloseInfoResponseBean}
	 */
	public final void fetchMatchCloseInfo() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Sets isLoading so no progress dialog appears, and marks lastRequestOption so the
			// reply goes to the close-info branch.
			isLoading = true;
			LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();

			requestBean.option = "match_close_info";
			lastRequestOption = "match_close_info";
			requestBean.match_key = matchKey;
			requestBean.user_id = AppPreference.INSTANCE.getUserID();
			ApiRequest apiRequest = new ApiRequest("https://fbapi.sports.example/football/match", "post", this, this);
			apiRequest.execute(requestBean);
		} else
			new DialogHelper().showSomethingWentWrong(this);

	}

	/**
	 * Method to parse the response body of leagues API {@link LeaguesResponseBeanKF}
	 */
	public final void parseLeaguesResponse(String response_body) {
		leaguesResponse = LeaguesResponseBeanKF.fromJson(response_body);
		if (leaguesResponse != null) {
			if (leaguesResponse.status.equals("200")) {

					// A reply with an announcement shows the banner again even if the user closed
					// it earlier.
					if (leaguesResponse.response.announcement == null) {
						announcementLayout.setVisibility(View.GONE);
					} else {
						announcementLayout.setVisibility(View.VISIBLE);
						announcementText.setText(leaguesResponse.response.announcement.message);
					}
					LeaguesResponseBeanKF responseBean = leaguesResponse;
					if (responseBean.response.total_classic_leagues != null) {
						// Set before updateUserTeams runs below, which reads it to choose between
						// the create-team button and the counts.
						joinedLeagueCount = responseBean.response.total_classic_leagues;
					} else {
						joinedLeagueCount = "0";
					}



				teamImagesBasePath = leaguesResponse.file_path.team_images;
				if (responseBean.response.user_teams != null) {
					// Replaced only when the reply contains user_teams; otherwise the previous
					// teams stay.
					userTeams.clear();
					userTeams.addAll(leaguesResponse.response.user_teams);
					updateUserTeams();
					for (UserTeamKF userTeam : userTeams) {
						// Each team's player map is flattened into a list, and each player's flag
						// becomes teamImagesBasePath plus the flag name looked up by team key in
						// team_flags.
						userTeam.setPlayersList(new ArrayList<Players>(userTeam.players.values()));
						for (Players players : userTeam.getPlayersList()) {
							players.setTeam_flag(teamImagesBasePath + leaguesResponse.response.team_flags.get(players.getTeam_key()));
						}
					}
				}

				if (leaguesResponse.response.selected_match != null) {
					startDateUnix = Long.parseLong(leaguesResponse.response.selected_match.start_date_unix);
					serverTime = Long.parseLong(leaguesResponse.server_timestamp);

					String closing_ts_local = leaguesResponse.response.selected_match.closing_ts;

					// A missing or empty closing_ts falls back to AppConstants.CLOSING_TIME.
					if (closing_ts_local == null || closing_ts_local.equals(""))
						leaguesResponse.response.selected_match.closing_ts = AppConstants.CLOSING_TIME;


					long closing_ts = Long.parseLong(leaguesResponse.response.selected_match.closing_ts);
					closingTime = closing_ts;

					// Example: server_timestamp 1000 and closing_ts 900 give serverTime 1900,
					// which goes to the application timer and to later screens as SERVER_TIME;
					// closingTime keeps 900 on its own.
					serverTime = serverTime + closing_ts;
					matchShortName = leaguesResponse.response.selected_match.team_a_short_name + " vs " + leaguesResponse.response.selected_match.team_b_short_name;
					matchShortNameView.setText("" + matchShortName);
					((BrareNoApplication) getApplication()).startTimer(serverTime);
					if (countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
					// setupCountdown measures from the application's serverTimeStamp, not from
					// serverTime.
					setupCountdown();
				}

				if (leaguesResponse.response != null && leaguesResponse.response.selected_match != null) {
					seasonKey = leaguesResponse.response.selected_match.season_key;
					matchKey = leaguesResponse.response.selected_match.match_key;
				}
				// Cleared on every successful reply, so tickets from an earlier reply do not
				// remain.
				activeTickets.clear();
				if(leaguesResponse.response.active_tickets!=null && leaguesResponse.response.active_tickets.size()>0)
					activeTickets.addAll(leaguesResponse.response.active_tickets);


				// A non-empty league list shows the league area and bottom bar; otherwise both
				// lists are emptied and the default message is shown.
				if (leaguesResponse.response.match_leagues != null && leaguesResponse.response.match_leagues.size() > 0) {
					parentLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);

					matchLeagues.clear();
					allMatchLeagues.clear();
					allMatchLeagues.addAll(leaguesResponse.response.match_leagues);
					updateLeagueList();

				} else {
					parentLayout.setVisibility(View.GONE);
					findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.GONE);
					matchLeagues.clear();
					allMatchLeagues.clear();
				}

				if (leaguesResponse.this_user != null) {
					setThisUserData((leaguesResponse.this_user));
					userCredit = leaguesResponse.this_user.credits;
					totalCash = leaguesResponse.this_user.total_cash;
					if (leaguesResponse.this_user.bonus_cash != null)
						AppPreference.INSTANCE.setBonus(Float.parseFloat(leaguesResponse.this_user.bonus_cash));

				}

			} else
				Toast.makeText(this, "" + leaguesResponse.message, Toast.LENGTH_SHORT).show();
		} else {
			new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
		}

	}

	/**
	 * Method to update the leagues list,
	 * this method will filter the list according to the selected fantasy type
	 */
	public final void updateLeagueList() {
		// Rebuilt from allMatchLeagues each time, so repeated calls never filter an already
		// filtered list.
		matchLeagues.clear();
		matchLeagues.addAll(allMatchLeagues);
		CollectionUtils.filter(matchLeagues, new Predicate() {
			@Override
			public boolean evaluate(Object o) {
				MatchLeagues item = (MatchLeagues) o;
				// Keeps only leagues whose fantasy_type equals the screen's fantasyType.
				if (item.fantasy_type.equals(fantasyType)) {
					return true;
				} else {
					return false;
				}
			}
		});

		// Singular for "0" or "1", plural otherwise; for example "3" shows the plural label.
		if (Integer.parseInt(joinedLeagueCount) == 0 || Integer.parseInt(joinedLeagueCount) == 1) {
			leaguesLabel.setText(getResources().getString(R.string.league));
		} else {
			leaguesLabel.setText(getResources().getString(R.string.leagues));
		}


		joinedLeagueCountView.setText("" + joinedLeagueCount);


		// This label is based on the classic team count. updateUserTeams later overwrites it for
		// fantasy type "1".
		if (classicUserTeams != null && classicUserTeams.size() > 1) {
			teamsLabel.setText(getResources().getString(R.string.teams));
		} else {
			teamsLabel.setText(getResources().getString(R.string.team));
		}


		// Redraws all cards; the span-size lookup reads the new list size on the next layout pass.
		leagueAdapter.notifyDataSetChanged();

		String total_batting_leagues = leaguesResponse.response.total_batting_leagues;
		String total_bowling_leagues = leaguesResponse.response.total_bowling_leagues;
		String total_classic_leagues = leaguesResponse.response.total_classic_leagues;



		// Recomputed from the reply's classic total; only fantasy type "1" writes it to the count
		// view again.
		if (total_classic_leagues != null)
			joinedLeagueCount = total_classic_leagues;
		else {
			joinedLeagueCount = "0";
		}


			if (fantasyType.equals("1")) {
				joinedLeagueCountView.setText(joinedLeagueCount);
			}

	}

	/**
	 * Method to update the classic user team list and the team count views
	 */
	public final void updateUserTeams() {

			// Rebuilt from userTeams on each call, keeping only teams whose fantasy type is "1".
			classicUserTeams = new ArrayList<>();
			classicUserTeams.clear();
			classicUserTeams.addAll(userTeams);
			CollectionUtils.filter(classicUserTeams, new Predicate() {
				@Override
				public boolean evaluate(Object o) {
					UserTeamKF item = (UserTeamKF) o;
					if (item.getFantasy_type().equals("1")) {
						return true;
					} else {
						return false;
					}
				}
			});
			// The button and count views change only for fantasy type "1"; other types leave them
			// as laid out.
			if (fantasyType.equals("1")) {
				// The create-team button appears only when the user has neither classic teams nor
				// joined leagues; for example 0 teams with "2" joined leagues still shows the
				// counts.
				if (classicUserTeams.size() == 0 && Integer.parseInt(joinedLeagueCount) == 0) {
					createTeamButton.setVisibility(View.VISIBLE);
					teamAndLeagueCountLayout.setVisibility(View.GONE);


				} else {
					createTeamButton.setVisibility(View.GONE);
					teamAndLeagueCountLayout.setVisibility(View.VISIBLE);

					// Example: 2 classic teams show "2" with the plural label, while 1 team shows
					// the singular label.
					if (classicUserTeams.size() > 1) {
						teamsLabel.setText(getResources().getString(R.string.teams));
					} else {
						teamsLabel.setText(getResources().getString(R.string.team));
					}
					myTeamCountView.setText("" + classicUserTeams.size());
				}

			}

	}

	/**
	 * Builds the create team dialog or the add cash dialog
	 */
	public final Dialog buildDialog(final String from, final int amount, final boolean showAddButton, String text1) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		String text;
		// "CREATE_TEAM" uses the league dialog layout; any other value builds the add-cash dialog.
		if (from.equals("CREATE_TEAM")) {
			dialog.setContentView(R.layout.dialog_league);
			dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			// Without showAddButton the text is the low-balance message plus the amount formatted
			// into add_rs; with it, text1 is shown as given.
			if (!showAddButton) {
				text = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount);
			} else {
				text = text1;
			}
			dialog.setContentView(R.layout.dialog_add_cash);
			TextView msgTv = (TextView) dialog.findViewById(R.id.tv_msg);
			msgTv.setText(text);

			dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens AddCashActivity with request code 5002, whose successful result
					// reopens the confirmation.
					addCashIntent(amount);
					dialog.dismiss();
				}
			});
		}

		dialog.setCancelable(true);
		// Both layouts must contain tv_cancle, since it is looked up in either branch.
		dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * Method to show the match start time or a countdown timer on header,
	 * once the countdown ends, match close info API will be called
	 */
	public final void setupCountdown() {
		BrareNoApplication app = (BrareNoApplication) getApplication();
		// Both values are in seconds; the difference is the time left before the match start.
		long seconds = startDateUnix - app.serverTimeStamp;


		// A start time already reached shows the closed dialog and label without starting a timer.
		if (seconds <= 0) {
			new DialogHelper().showMatchClosedDialog(this);

			remainingTimeView.setVisibility(View.VISIBLE);
			remainingTimeView.setVisibility(View.VISIBLE);
			remainingTimeView.setText(getResources().getString(R.string.league_closed));
		} else if (AppUtils.isLessThanSixHours(seconds)) {
			long millis = seconds * 1000L;

			countDownTimer = new CountDownTimer(millis, 1000L) {
				@Override
				public void onFinish() {
					fetchMatchCloseInfo();
				}

				@Override
				public void onTick(long millisUntilFinished) {
					remainingTimeView.setVisibility(View.VISIBLE);
					remainingTimeView.setVisibility(View.VISIBLE);

					long millis = millisUntilFinished;

					String hms = AppUtils.formatCountdown(millis);
					remainingTimeView.setText(hms);

					// The tick that lands between 5000 and 5999 ms left requests close info early,
					// and onFinish requests it again at zero.
					if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
						fetchMatchCloseInfo();
					}

				}
			}.start();

		} else {
			// Beyond that window the header shows a fixed text: today, tomorrow, or the text from
			// AppUtils.formatMatchTime; startDateUnix is in seconds, hence the multiplication for
			// DateUtils.
			if (DateUtils.isToday(startDateUnix * 1000L)) {
				remainingTimeView.setVisibility(View.VISIBLE);
				remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
			} else if (AppUtils.isTomorrow(startDateUnix)) {
				remainingTimeView.setVisibility(View.VISIBLE);
				remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
			} else {
				remainingTimeView.setVisibility(View.VISIBLE);
				remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, seconds));
			}
		}
	}

	/**
	 * Method to Add Cash, open Add Cash Activity
	 */
	public final void addCashIntent(int amount) {
		// Started for result with code 5002, which onActivityResult handles by reopening the
		// confirmation.
		Intent intent = new Intent(this, AddCashActivity.class);
		intent.putExtra("FROM_GA", "from league");
		intent.putExtra("AMOUNT", amount);
		intent.putExtra("FROM_ACTIVITY", "activity_league");
		startActivityForResult(intent, 5002);
	}

	/**
	 * Method to hit API for league preview
	 */
	public final void hitLeaguePreviewAPI() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Clears isLoading, so the user sees the progress dialog while the preview loads.
			isLoading = false;
			LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();

			requestBean.option = "join_league_preview_v1";
			requestBean.fantasy_type = fantasyType;
			requestBean.league_id = leagueId;
			requestBean.match_key = matchKey;
			requestBean.check_ticket = 1;
			requestBean.user_id = AppPreference.INSTANCE.getUserID();
			ApiRequest apiRequest = new ApiRequest("https://fbapi.sports.example/football/match", "post", this, this);
			apiRequest.execute(requestBean);
		} else
			new DialogHelper().showSomethingWentWrong(this);

	}

	@Override
	public void onActivityResult(int resquestCode, int resultCode, Intent data) {
		super.onActivityResult(resquestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Only a successful return from AddCashActivity (code 5002) is acted on: totalCash is
			// refreshed from the user info cached by setThisUserData, then the confirmation opens
			// again.
			if (resquestCode == 5002) {

				try {
					ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
					String usercash = thisUser.total_cash;
					if (usercash != null) {
						totalCash = usercash;


					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Uses leaguePreviewResponse from the preview reply that led to adding cash.
				LeaguePreviewParentResponseBeanKF response1 = leaguePreviewResponse;
				openConfirmation(response1.response.teams, response1.response.ticket_applied,leaguePreviewResponse.response.ticket);
			}
		}
	}

	public void setThisUserData(ThisUser thisUser) {
		// The user is stored as JSON in preferences; onActivityResult reads it back with Gson into
		// the same ThisUser type.
		String serializedMemberInfo = new Gson().toJson(thisUser);
		AppPreference.INSTANCE.setThisUserInfo(serializedMemberInfo);
	}


}
