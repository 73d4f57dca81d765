/*
 * Shows the prize breakdown for one league. initViews binds the views and sets up the jackpot
 * pager, then initVariables reads the launching Intent's extras (league id, amounts, infinity
 * flag, winner type and a comma-separated banner list), writes the winner-count header and posts a
 * league-winners request. The request callbacks do the rest: onNetworkCallInitiated shows a
 * progress dialog, and onNetworkCallCompleted dismisses it, shows any jackpot banners and fills
 * the RecyclerView from the response, sometimes adding a built-in row. Fields set from the Intent,
 * such as isInfinity, leagueWinnerType, winPerUser and jackpotBanners, are read again when the
 * response arrives, so initVariables must run before a response is handled.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BaseActivity;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.ParentResponseBean.OtherSportWinnerParentResponse;
import com.brareno.CricketBeans.ParentResponseBean.WinnerResponseBeanKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.BannerPagerAdapter2;
import app.adapters.WinnerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FootballWinnerActivity extends BaseActivity implements INetworkEvent {
    public RecyclerView winnerList;
    public WinnerAdapter winnerAdapter;
    /**
     * Rows handed to WinnerAdapter. A response with winners clears and refills this list. A
     * response without winners only appends to it.
     */
    public ArrayList<WinnerChildResponse> winners;
    public TextView noWinnerText, titleText;
    public Dialog progressDialog;
    /**
     * The "" default is replaced by getStringExtra, which gives null when the extra is absent, so
     * every later check tests for null before equals("1").
     */
    public String winningAmount, isInfinity = "";
    public TextView totalWinnerText;
    public LinearLayout winnerLayout;

    /**
     * Raw strings from the Intent. totalWinners goes through Integer.parseInt in initVariables, so
     * it must hold a whole number on every header path that reaches that parse.
     */
    public String winnerPer, winPerUser, totalWinners;

    //Jackpot
    public ViewPager jackpotPager;
    /**
     * Starts empty and is replaced by the Arrays.asList result when a banner string is present.
     * Its size decides jackpot visibility and padding, and onPageSelected uses it to detect the
     * last page.
     */
    public List<String> jackpotBanners;
    public LinearLayout jackpotLayout;
    public String jackpotBanner;
    /**
     * Only the value "dynamic_winner" is acted on, and only when isInfinity is "1".
     */
    public String leagueWinnerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews calls findViewById. initViews must also run
        // before initVariables, which uses winnerList and totalWinnerText.
        setContentView(R.layout.activity_winner);
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();
        LinearLayoutManager winnerLayoutManager = new LinearLayoutManager(this);
        winnerLayoutManager.setSmoothScrollbarEnabled(true);
        winnerList.setLayoutManager(winnerLayoutManager);
        Intent intent = getIntent();
        if (intent != null) {
            String leagueId = intent.getStringExtra("LEAGUE_ID");
            winningAmount = intent.getStringExtra("WINNING_AMOUNT");
            isInfinity = intent.getStringExtra("is_infinity");
            leagueWinnerType = getIntent().getStringExtra("league_winner_type");
            jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
            // The regex also drops spaces around commas, so "a.png , b.png" gives ["a.png",
            // "b.png"]. A null or empty extra leaves the empty list, and the jackpot section is
            // later hidden.
            if (jackpotBanner != null && jackpotBanner.length() > 0) {
                jackpotBanners = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));
            }
            winnerPer = intent.getStringExtra("winner_per");
            winPerUser = intent.getStringExtra("win_per_user");
            totalWinners = intent.getStringExtra("tot_winner");
            // With isInfinity "1" and dynamic_winner, the header shows a percentage: winnerPer
            // "10" gives "10 % " plus the plural string. Otherwise it shows a count, and any value
            // of 1 or less (such as "0" or "1") takes the singular string.
            if (isInfinity != null && isInfinity.equals("1")) {
                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                    totalWinnerText.setText(winnerPer + " % " + getResources().getString(R.string.winners));
                } else {
                    if (Integer.parseInt(totalWinners) <= 1) {
                        totalWinnerText.setText(totalWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnerText.setText(totalWinners + " " + getResources().getString(R.string.winners));
                    }
                }
            } else {
                if (Integer.parseInt(totalWinners) <= 1) {
                    totalWinnerText.setText(totalWinners + " " + getResources().getString(R.string.winner));
                } else {
                    totalWinnerText.setText(totalWinners + " " + getResources().getString(R.string.winners));
                }
            }
            // The request is only sent when an Intent exists. leagueId is passed as read and may
            // be null if the extra is missing.
            hitWinnerAPI(leagueId);
        }
    }

    @Override
    public void initViews() {
        winnerList = (RecyclerView) findViewById(R.id.rv_winner);
        noWinnerText = (TextView) findViewById(R.id.tv_no_winner);
        noWinnerText.setVisibility(View.GONE);
        totalWinnerText = (TextView) findViewById(R.id.tv_tot_winner);
        winnerLayout = (LinearLayout) findViewById(R.id.ll_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.winners));


        jackpotLayout = (LinearLayout) findViewById(R.id.ll_jackpot);
        jackpotPager = (ViewPager) findViewById(R.id.vp_jackpot);
        // With clipping off, neighbouring banners draw inside the padding area, so the page
        // padding set below decides how much of the next or previous banner peeks in.
        jackpotPager.setClipToPadding(false);
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page gets 10dp left and 80dp right padding so the next banner shows on
                // the right, and the last page mirrors this. Middle pages get 41dp on both sides.
                // With a single banner, position 0 matches the first branch.
                if (position == 0) {
                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    jackpotPager.setPageMargin(0);
                } else if (position == jackpotBanners.size() - 1) {
                    jackpotPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    jackpotPager.setPageMargin(0);
                } else {
                    jackpotPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    jackpotPager.setPageMargin(0);
                }

            }
        });
    }

    /**
     * Hit Get Winner API in League Winner Activity
     **/
    public final void hitWinnerAPI(String leagueId) {
        // Without a network, only the generic dialog appears. No callbacks fire, so no progress
        // dialog is created.
        if (NetworkUtils.isNetworkAvailable(this)) {
            WinnerRequestBean winnerRequestBean = new WinnerRequestBean();
            winnerRequestBean.option = "league_winners_v1";
            winnerRequestBean.league_id = leagueId;
            new ApiRequest("https://fbapi.fantasyapp.example/football/match", "post", this, this).execute(winnerRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Nulling the field makes a repeat call a no-op. Both the completion path and the error path
     * call this.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

    @Override
    public void onNetworkCallInitiated(String apiName) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String apiCode, String resultBody) {
        AppUtils.logDebug("Network_resp_success", apiCode + " " + resultBody);
        try {
            // The dialog is dismissed first inside the try, so even a parse failure below clears
            // the spinner.
            dismissProgressDialog();
            WinnerResponseBeanKF winnerResponseBean = WinnerResponseBeanKF.fromJson(resultBody);
            if (winnerResponseBean != null) {
                // The status is compared as the string "200". Any other value shows the server's
                // message instead of the list.
                if (winnerResponseBean.status.equals("200")) {
                    // Show Winner layout
                    winnerLayout.setVisibility(View.VISIBLE);

                    if (jackpotBanners != null && jackpotBanners.size() > 0) {
                        jackpotLayout.setVisibility(View.VISIBLE);
                        // A single banner gets equal 10dp padding on both sides. Several banners
                        // start with the same 10/80 layout that onPageSelected uses for the first
                        // page.
                        if (jackpotBanners.size() == 1) {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                        } else {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            jackpotPager.setPageMargin(0);
                        }
                        // The adapter gets the banner names together with the response's promotion
                        // image path. If file_path is null, the exception goes to the catch block.
                        jackpotPager.setAdapter(new BannerPagerAdapter2(this, jackpotBanners, winnerResponseBean.file_path.promotion_images));
                    } else {
                        jackpotLayout.setVisibility(View.GONE);
                    }
                    // When response is null, the winner layout is visible but the list gets no
                    // adapter.
                    OtherSportWinnerParentResponse winnerResponse = winnerResponseBean.response;
                    if (winnerResponse != null) {
                        if (winnerResponse.winners != null && winnerResponse.winners.size() > 0) {
                            noWinnerText.setVisibility(View.GONE);
                            winnerList.setVisibility(View.VISIBLE);
                            winners.clear();
                            winners.addAll(winnerResponseBean.response.winners);
                            // Dynamic-winner leagues get one extra row after the server rows, with
                            // winPerUser as the amount. Its from and to labels are both "top" plus
                            // the percentage, for example "<top> 10%" when winnerPer is "10".
                            if (isInfinity != null && isInfinity.equals("1")) {
                                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winPerUser;
                                    winnerChildResponse.win_from = this.getResources().getString(R.string.top) + " " + winnerPer +"%";
                                    winnerChildResponse.win_to = this.getResources().getString(R.string.top) + " " + winnerPer + "%";
                                    winners.add(winnerChildResponse);
                                }
                            }
                            winnerAdapter = new WinnerAdapter(this, winners, winningAmount);
                            winnerList.setAdapter(winnerAdapter);
                        } else {
                            // With no winners returned, a dynamic-winner league shows only its
                            // percentage row. Any other league gets a single rank 1 to 1 row
                            // holding the whole winningAmount. The list is not cleared on this
                            // path.
                            if (isInfinity != null && isInfinity.equals("1") && leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                winnerChildResponse.win_amount = winPerUser;
                                winnerChildResponse.win_from = this.getResources().getString(R.string.top) + " " + winnerPer + "%";
                                winnerChildResponse.win_to = this.getResources().getString(R.string.top) + " " + winnerPer + "%";
                                winners.add(winnerChildResponse);
                            } else {
                                // No winners returned: show a single entry with the whole winning amount
                                WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                winnerChildResponse.win_amount = winningAmount;
                                winnerChildResponse.win_from = "1";
                                winnerChildResponse.win_to = "1";
                                winners.add(winnerChildResponse);
                            }

                            winnerAdapter = new WinnerAdapter(this, winners, winningAmount);
                            winnerList.setAdapter(winnerAdapter);
                        }
                    }
                } else {
                    // Show Alert for error
                    new DialogHelper().showAlertMessage(this, winnerResponseBean.message);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure while building the list is printed and reported to the user, and the
            // screen keeps whatever it showed before.
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkCallError(String apicode, String errorString) {
        // A failed request only clears the dialog and logs. The screen shows no message and keeps
        // its current state.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apicode + " " + errorString);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    public final int getSizeDps(int sizeInDp) {
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, and adding 0.5 before the int cast rounds to the nearest pixel.
        // At density 2.0, 10dp gives 20.5, which casts to 20; at density 1.5, 41dp gives 61.5 +
        // 0.5 = 62.
        int dpAsPixels = (int) (sizeInDp * scale + 0.5f);
        return dpAsPixels;
    }
}
