/*
 * Shows a league's prize breakdown. initVariables reads the league details from the launching
 * Intent, sets the winner-count heading and calls hitWinnerAPI, which posts a league_winners_v1
 * request to an endpoint chosen by sport type. The request reports back through the INetworkEvent
 * callbacks on this activity. onNetworkCallInitiated opens a progress dialog held in
 * progressDialog, and the completion and error callbacks close it through dismissProgressDialog.
 * On status 200, the completion handler fills the jackpot banner pager and the winner list, adding
 * its own row for dynamic-winner leagues or when the server sends no rows.
 */
package com.brareno.SportsType.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BaseActivity;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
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

public class SportsWinnerActivity extends BaseActivity implements INetworkEvent {
    public LinearLayout winnerLayout;
    public RecyclerView winnerList;
    public TextView noWinnerText, totalWinnerText, titleText;
    public WinnerAdapter winnerAdapter;
    /**
     * These Intent extras are kept for the response handler. isInfinity "1" together with
     * leagueWinnerType "dynamic_winner" switches to percentage display, where winPer fills the
     * heading and row labels and winPerUser becomes the amount on the added row.
     */
    public String winningAmount, isInfinity = "", leagueWinnerType, winPer, winPerUser, totalWinner;
    public ArrayList<WinnerChildResponse> winners;
    public ViewPager jackpotPager;
    /**
     * Holds the banner names parsed from the comma-separated jack_pot_banner extra. It stays an
     * empty list when that extra is absent or empty, which hides the jackpot section once the
     * response arrives.
     */
    public List<String> jackpotBanners;
    public LinearLayout jackpotLayout;
    public String jackpotBanner;
    /**
     * Assigned when a request starts and reset to null when dismissed, so a second
     * dismissProgressDialog call does nothing.
     */
    public Dialog progressDialog;
    public String sportType = "", apiUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        // initViews must run first, because initVariables writes to totalWinnerText and
        // winnerList, which initViews finds.
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        winnerList = findViewById(R.id.rv_winner);
        noWinnerText = findViewById(R.id.tv_no_winner);
        noWinnerText.setVisibility(View.GONE);
        totalWinnerText = findViewById(R.id.tv_tot_winner);
        winnerLayout = findViewById(R.id.ll_winner);
        // Clicks arrive in onClick below, which passes them to BaseActivity before handling the
        // back row.
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.winners));
        jackpotLayout = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        // Turning off clipping lets the neighbouring pages draw inside the padding that
        // onPageSelected sets, so they stay partly visible.
        jackpotPager.setClipToPadding(false);
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shift the padding so the neighbouring banner peeks in from the open side
                if (position == 0) {
                    // getSizeDps converts these values to pixels. At density 2.0 the 80 dp side
                    // becomes 160 px and the 10 dp side 20 px.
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

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initVariables() {
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With reverse layout, adapter item 0 sits at the bottom and the last item at the top. A
        // row appended last in onNetworkCallCompleted therefore shows first.
        linearLayoutManager.setReverseLayout(true);
        winnerList.setLayoutManager(linearLayoutManager);
        Intent intent = getIntent();
        if (intent != null) {
            String leagueId = intent.getStringExtra("LEAGUE_ID");
            sportType = getIntent().getStringExtra("sport_type");
            winningAmount = intent.getStringExtra("WINNING_AMOUNT");
            isInfinity = intent.getStringExtra("is_infinity");
            leagueWinnerType = getIntent().getStringExtra("league_winner_type");
            jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
            if (jackpotBanner != null && jackpotBanner.length() > 0) {
                // The split trims spaces around each comma, so "a.png , b.png" gives two entries.
                // Arrays.asList returns a fixed-size list.
                jackpotBanners = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));
            }
            winPer = intent.getStringExtra("winner_per");
            winPerUser = intent.getStringExtra("win_per_user");
            totalWinner = intent.getStringExtra("tot_winner");
            // In a dynamic_winner infinity league, winPer "25" gives the heading "25 % " plus the
            // winners string. Every other case parses totalWinner, which must hold an integer
            // here. A count of 1 or less uses the singular string, and "3" uses the plural.
            if (isInfinity != null && isInfinity.equals("1")) {
                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                    totalWinnerText.setText(winPer + " % " + getResources().getString(R.string.winners));
                } else {
                    if (Integer.parseInt(totalWinner) <=1)
                    {
                        totalWinnerText.setText(totalWinner + " " + getResources().getString(R.string.winner));
                    }
                    else
                    {
                        totalWinnerText.setText(totalWinner + " " + getResources().getString(R.string.winners));
                    }
                }
            } else {
                if (Integer.parseInt(totalWinner) <=1)
                {
                    totalWinnerText.setText(totalWinner + " " + getResources().getString(R.string.winner));
                }
                else
                {
                    totalWinnerText.setText(totalWinner + " " + getResources().getString(R.string.winners));
                }
            }
            // The request is only sent when an Intent is present, so without one the list and
            // banners stay unfilled.
            hitWinnerAPI(leagueId);
        }
    }

    public final int getSizeDps(int size) {
        Resources r = getResources();
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        int px = (int) (size * r.getDisplayMetrics().density + 0.5F);
        return px;
    }

    /**
     * When offline, this shows the generic error dialog and sends nothing, so no callback fires
     * and no progress dialog opens. Otherwise ApiRequest gets this activity as both context and
     * listener.
     */
    public final void hitWinnerAPI(String leagueId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            WinnerRequestBean winnerRequestBean = new WinnerRequestBean();
            winnerRequestBean.option = "league_winners_v1";
            winnerRequestBean.league_id = leagueId;
            // Sport type "5" and "6" each pick their own endpoint. Any other value leaves apiUrl
            // at its previous value.
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.example/basketball/match";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.example/baseball/match";
            }
            new ApiRequest(apiUrl, "post", this, this).execute(winnerRequestBean);
        } else
            new DialogHelper().showSomethingWentWrong(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the back row closes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home arrow behaves like the back row.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkCallInitiated(String option) {
        // The dialog is kept in a field so whichever of the completion or error callbacks runs can
        // close it.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String option, String response) {
        AppUtils.logDebug("Network_resp_success", option + " " + response);
        try {
            // Dismissing first closes the dialog whatever the parse below does, including when it
            // throws.
            dismissProgressDialog();

            WinnerResponseBeanKF winnerResponseBeanKF = WinnerResponseBeanKF.fromJson(response);
            if (winnerResponseBeanKF != null) {
                if (winnerResponseBeanKF.status.equals("200")) {
                    winnerLayout.setVisibility(View.VISIBLE);
                    // A single banner gets 10 dp on both sides so it fills the width. Several
                    // banners start with the 10/80 layout that onPageSelected uses for position 0,
                    // because the initial page does not trigger onPageSelected.
                    if (jackpotBanners != null && jackpotBanners.size() > 0) {
                        jackpotLayout.setVisibility(View.VISIBLE);
                        if (jackpotBanners.size() == 1) {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                        } else {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            jackpotPager.setPageMargin(0);
                        }
                        // The adapter receives the banner names together with promotion_images
                        // from the response's file_path.
                        jackpotPager.setAdapter(new BannerPagerAdapter2(this, jackpotBanners, winnerResponseBeanKF.file_path.promotion_images));
                    } else {
                        jackpotLayout.setVisibility(View.GONE);
                    }
                    if (winnerResponseBeanKF.response != null) {
                        if (winnerResponseBeanKF.response.winners != null && winnerResponseBeanKF.response.winners.size() > 0) {
                            noWinnerText.setVisibility(View.GONE);
                            winnerList.setVisibility(View.VISIBLE);
                            // Clearing before addAll keeps a repeated response from doubling the
                            // rows.
                            winners.clear();
                            winners.addAll(winnerResponseBeanKF.response.winners);

                            // For dynamic-winner leagues, one more row is appended after the
                            // server rows. Both ends of its range read "top" plus winPer, e.g.
                            // "Top 25%", with winPerUser as the amount.
                            if (isInfinity != null && isInfinity.equals("1")) {
                                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winPerUser;
                                    winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + winPer + "%";
                                    winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + winPer + "%";
                                    winners.add(winnerChildResponse);
                                }
                            }


                            winnerAdapter = new WinnerAdapter(this, winners, winningAmount);
                            winnerList.setAdapter(winnerAdapter);
                        } else {
                            // With no server rows, dynamic-winner leagues still get the percentage
                            // row. Every other case gets a single rank 1 to 1 row carrying the
                            // full winningAmount.
                            if (isInfinity != null && isInfinity.equals("1")) {
                                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winPerUser;
                                    winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + winPer + "%";
                                    winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + winPer + "%";
                                    winners.add(winnerChildResponse);
                                } else {
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winningAmount;
                                    winnerChildResponse.win_from = "1";
                                    winnerChildResponse.win_to = "1";
                                    winners.add(winnerChildResponse);
                                }
                            } else {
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
                    // A non-200 status shows the server's own message, and the winner layout stays
                    // in its earlier visibility.
                    new DialogHelper().showErrorSnackbar(this, false, winnerResponseBeanKF.message);
                }
            } else {
                // A null parse result means the body could not be read, so a generic message is
                // shown.
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String option, String response) {
        // On error the dialog closes and the failure is only logged; nothing is shown to the user.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", option + " " + response);
    }

    public final void dismissProgressDialog() {
        // The null check plus the reset make repeated calls harmless.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
