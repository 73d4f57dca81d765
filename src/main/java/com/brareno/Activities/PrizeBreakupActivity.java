/*
 * Shows a league's prize breakup: a winner count label, a list of rank ranges with amounts, and an
 * optional pager of jackpot banners. onCreate runs initViews before initVariables. initVariables
 * reads the league details from the Intent, sets the label and requests the breakup from either
 * the private or the public winners endpoint. onNetworkCallCompleted fills the winners list and
 * adapter, adding a synthetic "Top X%" row for dynamic winners in infinity leagues, and sets up
 * the banner pager. The page listener and the static helpers share jackpotPager and jackpotBanners
 * with the response handler, keeping the banner padding in step with the selected page.
 */
package com.brareno.Activities;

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

import com.brareno.bean.responsebean.WinnerResponseBean;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.RequestBean.RequestBean;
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

/**
 * The activity is its own network callback for the single winners request sent from initVariables.
 */
public class PrizeBreakupActivity extends BaseActivity implements INetworkEvent {
    public TextView totalWinnersText;
    public RecyclerView winnersRecycler;
    public WinnerAdapter winnersAdapter;
    /**
     * Holds the rows handed to WinnerAdapter; the response handler rebuilds it from the server
     * list and may append one synthetic row.
     */
    public ArrayList<WinnerChildResponse> winners;
    /**
     * Of these, only isInfinity starts as "". initVariables replaces it with the extra's value,
     * which can be null, so the later checks test for null first.
     */
    public String winningAmount, winnerType, winnerPercent, winPerUser, totalWinners, isInfinity = "";
    public TextView titleText;
    public LinearLayout jackpotLayout, winnerLayout;
    public TextView noWinnerText;
    /**
     * requestUrl keeps the last URL built by either of the two request methods.
     */
    public String requestUrl = "", isPrivateLeague = "", templateId;

    public ViewPager jackpotPager;
    /**
     * Holds banner names split from the "jack_pot_banner" extra. It starts as an empty list, so
     * the size checks still work when the extra is absent.
     */
    public List<String> jackpotBanners;
    public String jackpotBannerList;

    /**
     * Sends a GET request with the league id in the path and the winner percent and template id in
     * the query. For example, league "42", percent 10 and template "7" give a path ending in "/42"
     * with the query "total_winners_percent=10&template_id=7". Without a connection it shows the
     * generic error and sends nothing.
     */
    public final void hitPrivateWinnerAPI(String leagueId, int winnerPer, String template_id) {
        if (NetworkUtils.isNetworkConnected(this)) {
            RequestBean objRequestBean = new RequestBean();
            requestUrl = "https://bbapi.sportsleague.example/cricket/league/private/winner/" + leagueId + "?total_winners_percent=" + winnerPer + "&template_id=" + template_id;
            new ApiRequest(requestUrl, "get", this, this).execute(objRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


    /**
     * Converts dp to pixels, rounding to the nearest whole pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28 px.
     */
    public final int getSizeDps(int sizeInDps) {
        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (sizeInDps * scale + 0.5f);
        return dpAsPixels;
    }

    /**
     * Public leagues send only the league id in the path, with no percent or template.
     */
    public final void hitWinnerAPI(String leage_id) {
        if (NetworkUtils.isNetworkConnected(this)) {
            RequestBean objRequestBean = new RequestBean();
            requestUrl = "https://bbapi.sportsleague.example/cricket/league/winners/" + leage_id;
            new ApiRequest(requestUrl, "get", this, this).execute(objRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initVariables() {
        // These are reset before the Intent is read, and the layout manager is attached here so
        // items can be laid out once the adapter arrives.
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setSmoothScrollbarEnabled(true);
        winnersRecycler.setLayoutManager(linearManager);
        Intent intent = getIntent();
        if (intent != null) {
            String leageId = intent.getStringExtra("LEAGUE_ID");
            winningAmount = intent.getStringExtra("WINNING_AMOUNT");
            winnerType = getIntent().getStringExtra("league_winner_type");
            isPrivateLeague = intent.getStringExtra("IS_PRIVATE_LEAGUE");
            isInfinity = intent.getStringExtra("is_infinity");
            winnerPercent = intent.getStringExtra("winner_per");
            winPerUser = intent.getStringExtra("win_per_user");
            totalWinners = intent.getStringExtra("tot_winner");
            templateId = intent.getStringExtra("templet_id");
            jackpotBannerList = getIntent().getStringExtra("jack_pot_banner");
            // Banner names arrive as one comma-separated string
            if (jackpotBannerList != null && jackpotBannerList.length() > 0)
                jackpotBanners = Arrays.asList(jackpotBannerList.split("\\s*,\\s*"));

            // An infinity league with dynamic winners shows the percent followed by the plural
            // winners text. Otherwise the label shows the count, using the singular text for 1 or
            // less. In the count cases "tot_winner" must parse as an integer, or Integer.parseInt
            // throws.
            if (isInfinity != null && isInfinity.equals("1")) {
                if (winnerType != null && winnerType.equals("dynamic_winner")) {
                    totalWinnersText.setText(winnerPercent + " % " + getResources().getString(R.string.winners));
                } else {
                    if (Integer.parseInt(totalWinners) <= 1) {
                        totalWinnersText.setText(totalWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnersText.setText(totalWinners + " " + getResources().getString(R.string.winners));
                    }
                }
            } else {
                if (Integer.parseInt(totalWinners) <= 1) {
                    totalWinnersText.setText(totalWinners + " " + getResources().getString(R.string.winner));
                } else {
                    totalWinnersText.setText(totalWinners + " " + getResources().getString(R.string.winners));
                }
            }

            // An IS_PRIVATE_LEAGUE value of "1" picks the private endpoint, which needs winner_per
            // to parse as an int. Any other value uses the public endpoint.
            if (isPrivateLeague.equals("1")) {
                hitPrivateWinnerAPI(leageId, Integer.parseInt(winnerPercent), templateId);
            } else {
                hitWinnerAPI(leageId);
            }
        }
    }

    @Override
    public void initViews() {
        winnersRecycler = findViewById(R.id.rv_winner);
        noWinnerText = findViewById(R.id.tv_no_winner);
        noWinnerText.setVisibility(View.GONE);
        totalWinnersText = findViewById(R.id.tv_tot_winner);
        winnerLayout = findViewById(R.id.ll_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.winners));
        jackpotLayout = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        jackpotPager.setClipToPadding(false);
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Edge pages get asymmetric padding so the neighbouring banner peeks in
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    jackpotPager.setPadding(sizeInPixels(PrizeBreakupActivity.this, 10), 0, sizeInPixels(PrizeBreakupActivity.this, 80), 0);
                    jackpotPager.setPageMargin(0);
                } else if (position == jackpotBanners.size() - 1) {
                    jackpotPager.setPadding(sizeInPixels(PrizeBreakupActivity.this, 80), 0, sizeInPixels(PrizeBreakupActivity.this, 10), 0);
                    jackpotPager.setPageMargin(0);
                } else {
                    jackpotPager.setPadding(sizeInPixels(PrizeBreakupActivity.this, 41), 0, sizeInPixels(PrizeBreakupActivity.this, 41), 0);
                    jackpotPager.setPageMargin(0);
                }
            }
        });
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        initViews();

        initVariables();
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
    public void onNetworkCallCompleted(String requestUrl, String jsonRespString) {
        AppUtils.logDebug("Network_resp_success", requestUrl + " " + jsonRespString);
        try {
            dismissProgressDialogInBase();
            // Both endpoints are parsed the same way. Only code 200 shows the winner layout; other
            // codes show the server's message in a snackbar.
            WinnerResponseBean winnerResponseBean = WinnerResponseBean.fromJson(jsonRespString);
            if (winnerResponseBean != null) {

                if (winnerResponseBean.code == 200) {

                    winnerLayout.setVisibility(View.VISIBLE);

                    if (jackpotBanners != null && jackpotBanners.size() > 0) {
                        jackpotLayout.setVisibility(View.VISIBLE);
                        // A single banner gets an even 10 dp of padding. Several banners start
                        // with the page-0 padding that the page listener also uses: 10 dp on the
                        // left and 80 dp on the right.
                        if (jackpotBanners.size() == 1) {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                        } else {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            jackpotPager.setPageMargin(0);
                        }
                        // Banner images are resolved against the promotion image path from this
                        // response, so the pager is filled only after a successful call.
                        jackpotPager.setAdapter(new BannerPagerAdapter2(PrizeBreakupActivity.this, jackpotBanners, winnerResponseBean.file_path.promotion_images));
                    } else {
                        jackpotLayout.setVisibility(View.GONE);
                    }


                    if (winnerResponseBean.response != null && winnerResponseBean.response.winners != null && winnerResponseBean.response.winners.size() > 0) {
                        noWinnerText.setVisibility(View.GONE);
                        winnersRecycler.setVisibility(View.VISIBLE);
                        // The list is cleared first, so it holds only this response's rows plus
                        // any synthetic row.
                        winners.clear();
                        winners.addAll(winnerResponseBean.response.winners);

                        // In an infinity league with dynamic winners, one more row is appended.
                        // For example, a percent of "10" adds a row labelled top 10% at both ends,
                        // paying win_per_user.
                        if (isInfinity != null && isInfinity.equals("1")) {
                            if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                WinnerChildResponse childResponse = new WinnerChildResponse();
                                childResponse.win_amount = winPerUser;
                                childResponse.win_from = getResources().getString(R.string.top) + " " + winnerPercent + "%";
                                childResponse.win_to = getResources().getString(R.string.top) + " " + winnerPercent + "%";
                                winners.add(childResponse);
                            }
                        }

                        winnersAdapter = new WinnerAdapter(this, winners, winningAmount);
                        winnersRecycler.setAdapter(winnersAdapter);

                    } else {
                        // No breakup from the server: show a single synthetic row
                        if (isInfinity != null && isInfinity.equals("1")
                                && winnerType != null && winnerType.equals("dynamic_winner")) {
                            WinnerChildResponse childResponse = new WinnerChildResponse();
                            childResponse.win_amount = winPerUser;
                            childResponse.win_from = getResources().getString(R.string.top) + " " + winnerPercent + "%";
                            childResponse.win_to = getResources().getString(R.string.top) + " " + winnerPercent + "%";
                            winners.add(childResponse);
                        } else {
                            // Otherwise the whole winning amount is shown as paid to rank 1 alone.
                            WinnerChildResponse childResponse = new WinnerChildResponse();
                            childResponse.win_amount = winningAmount;
                            childResponse.win_from = "1";
                            childResponse.win_to = "1";
                            winners.add(childResponse);
                        }
                        winnersAdapter = new WinnerAdapter(this, winners, winningAmount);
                        winnersRecycler.setAdapter(winnersAdapter);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, winnerResponseBean.message);
                }
            } else {
                // A null bean and a thrown exception both end in the same short toast.
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorMsg) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMsg);
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        showProgressDialogInBase();
    }

    /**
     * The static accessors take the activity explicitly and return its fields. sizeInPixels
     * delegates to getSizeDps and is the method the page listener calls.
     */
    public static ViewPager getJackpotPager(PrizeBreakupActivity activity) {
        return activity.jackpotPager;
    }

    public static List getJackpotBanners(PrizeBreakupActivity activity) {
        return activity.jackpotBanners;
    }

    public static int sizeInPixels(PrizeBreakupActivity activity, int sizeInDps) {

        return activity.getSizeDps(sizeInDps);
    }
}
