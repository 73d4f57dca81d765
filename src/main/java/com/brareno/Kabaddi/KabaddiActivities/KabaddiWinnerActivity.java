/*
 * Shows the prize breakdown for one kabaddi league. It reads the league details from the launching
 * intent, sets the winner-count label, then requests the winner list from one of two endpoints,
 * chosen by whether the league is private. The request runs through ApiRequest with this activity
 * as its INetworkEvent listener: a progress dialog appears when the call starts, and the JSON
 * reply is handled in onNetworkCallCompleted, which fills the jackpot banner pager and the winner
 * RecyclerView. Intent extras are kept in fields because the reply handler needs them again to
 * build extra rows for dynamic infinity leagues or when the server sends no winners.
 */
package com.brareno.Kabaddi.KabaddiActivities;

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

public class KabaddiWinnerActivity extends BaseActivity implements INetworkEvent {

    public TextView titleText;
    public TextView noWinnerText;
    public RecyclerView recyclerView;
    public Dialog progressDialog;
    /**
     * Rows handed to WinnerAdapter: the server's winners plus any extra row built in
     * onNetworkCallCompleted.
     */
    public ArrayList<WinnerChildResponse> winners;
    public WinnerAdapter adapter;
    /**
     * Holds the URL of the latest request; each request method overwrites it.
     */
    public String requestUrl;
    public String winningAmount;
    public ViewPager jackpotPager;
    public LinearLayout jackpotLayout, winnerLayout;
    public String jackpotBanner, winnerType;
    /**
     * Banner names split from the jack_pot_banner extra; the list stays empty when the extra is
     * missing or blank, and an empty list hides the jackpot section.
     */
    public List<String> jackpotBanners;
    public String winPerUser, templateId, totalWinners, winnerPer, isPrivateLeague;
    public TextView totalWinnerText;
    /**
     * Taken from the is_infinity extra, so it is null when the extra is absent; each check below
     * tests for null and treats only "1" as an infinity league.
     */
    public String isInfinity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        // initViews must run first, because initVariables writes to recyclerView and
        // totalWinnerText and may start a request whose reply updates the other views.
        initViews();
        initVariables();
    }


    /**
     * Fetches winners for a private league, sending the winner percentage and the template id as
     * query parameters. Offline, it shows a generic error dialog and makes no request.
     */
    public final void requestPrivateWinners(String title, int totalWinner, String templateId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.example/kabaddi/league/private/winner/" + title + "?total_winners_percent=" + totalWinner + "&template_id=" + templateId;
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    /**
     * Clearing the field after dismissing makes any later call do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @param dimenInDp Dp value for resolution
     * @return Required size according to device dpi
     */
    public final int getSizeDps(int dimenInDp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 41dp at density 1.5 gives 61.5
        // + 0.5 = 62px.
        int px = (int) (dimenInDp * getResources().getDisplayMetrics().density + 0.5f);
        return px;
    }

    /**
     * Fetches winners for a public league by its id, with the same listener flow and offline
     * handling as requestPrivateWinners.
     */
    public final void hitWinnerAPI(String title) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.example/kabaddi/league/winners/" + title;
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(this);
        }
    }

    @Override
    public void initVariables() {
        // Both lists start empty, so the reply handler can test and append to them even when no
        // banners were passed.
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("LEAGUE_ID");
            winningAmount = intent.getStringExtra("WINNING_AMOUNT");
            winnerType = getIntent().getStringExtra("league_winner_type");
            isPrivateLeague = intent.getStringExtra("IS_PRIVATE_LEAGUE");
            isInfinity = intent.getStringExtra("is_infinity");
            jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
            if (jackpotBanner != null && jackpotBanner.length() > 0) {
                // Splits on commas and any whitespace around them, so "a.png , b.png" gives two
                // entries. Arrays.asList returns a fixed-size list, which is only read afterwards.
                jackpotBanners = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));
            }
            winnerPer = intent.getStringExtra("winner_per");
            winPerUser = intent.getStringExtra("win_per_user");
            totalWinners = intent.getStringExtra("tot_winner");
            templateId = intent.getStringExtra("templet_id");

            // An infinity league with dynamic_winner shows the winner percentage; for example,
            // winnerPer "20" gives "20 % " plus the winners string. Every other case shows the
            // count, with the singular word for 1 or less and the plural above that.
            if (isInfinity != null && isInfinity.equals("1")) {
                if (winnerType != null && winnerType.equals("dynamic_winner")) { // dynamic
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

            // Only the string "1" selects the private endpoint, which receives winnerPer parsed as
            // an int. Any other value, including a missing extra, uses the public endpoint.
            if (isPrivateLeague != null && isPrivateLeague.equals("1")) {
                requestPrivateWinners(title, Integer.parseInt(winnerPer), templateId);
            } else {
                hitWinnerAPI(title);
            }
        }
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_winner);
        noWinnerText = (TextView) findViewById(R.id.tv_no_winner);
        noWinnerText.setVisibility(View.GONE);

        totalWinnerText = (TextView) findViewById(R.id.tv_tot_winner);

        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.winners));
        jackpotLayout = (LinearLayout) findViewById(R.id.ll_jackpot);
        winnerLayout = (LinearLayout) findViewById(R.id.ll_winner);
        jackpotPager = (ViewPager) findViewById(R.id.vp_jackpot);
        // Lets neighbouring pages draw inside the padding, so the padding set on page changes lets
        // the next or previous banner show at the edge.
        jackpotPager.setClipToPadding(false);
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Moves the wide padding to the side that has another page. The first page leaves
                // 80dp on the right, the last page 80dp on the left, and middle pages 41dp on each
                // side.
                if (i == 0) {
                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    jackpotPager.setPageMargin(0);
                } else if (i == jackpotBanners.size() - 1) {
                    jackpotPager.setPadding((getSizeDps(80)), 0, getSizeDps(10), 0);
                    jackpotPager.setPageMargin(0);
                } else {
                    jackpotPager.setPadding(getSizeDps(41), 0, (((getSizeDps(41)))), 0);
                    jackpotPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back container in the layout is wired to this listener in initViews.
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }


    @Override
    public void onNetworkCallInitiated(String requestType) {
        DialogHelper helper = new DialogHelper();
        progressDialog = helper.createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String requestType, String result) {
        AppUtils.logDebug("Network_resp_success", requestType + " " + result);
        try {
            // Dismissing before parsing closes the dialog even if parsing then throws.
            dismissProgressDialog();
            WinnerResponseBean responseBean = WinnerResponseBean.fromJson(result);

            if (responseBean != null) {
                if (responseBean.code == 200) {
                    winnerLayout.setVisibility(View.VISIBLE);

                    // A single banner gets equal 10dp padding on both sides. Several banners start
                    // with the first-page layout that onPageSelected uses: 10dp left and 80dp
                    // right.
                    if (jackpotBanners != null && jackpotBanners.size() > 0) {
                        jackpotLayout.setVisibility(View.VISIBLE);
                        if (jackpotBanners.size() == 1) {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                        } else {
                            jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            jackpotPager.setPageMargin(0);
                        }
                        jackpotPager.setAdapter(new BannerPagerAdapter2(this, jackpotBanners, responseBean.file_path.promotion_images));
                    } else {
                        jackpotLayout.setVisibility(View.GONE);
                    }
                    // Server winners replace earlier rows. For an infinity dynamic_winner league,
                    // a final row is appended with the per-user amount and a range such as "Top
                    // 20%" when winnerPer is "20".
                    if (responseBean.response != null && responseBean.response.winners.size() > 0) {
                        noWinnerText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        winners.clear();
                        winners.addAll(responseBean.response.winners);
                        if (isInfinity != null && isInfinity.equals("1")) {
                            if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                WinnerChildResponse data = new WinnerChildResponse();
                                data.win_amount = winPerUser;
                                data.win_from = getResources().getString(R.string.top) + " " + winnerPer + "%";
                                data.win_to = getResources().getString(R.string.top) + " " + winnerPer + "%";
                                winners.add(data);
                            }
                        }
                        adapter = new WinnerAdapter(this, winners, winningAmount);
                        recyclerView.setAdapter(adapter);

                    } else {
                        // With no server winners, one row is still shown. An infinity dynamic
                        // league gets the Top-percent row; any other league gets rank 1 to 1,
                        // receiving the whole winningAmount.
                        if (isInfinity != null && isInfinity.equals("1")
                                && winnerType != null && winnerType.equals("dynamic_winner")) {
                            WinnerChildResponse data = new WinnerChildResponse();
                            data.win_amount = winPerUser;
                            data.win_from = getResources().getString(R.string.top) + " " + winnerPer + "%";
                            data.win_to = getResources().getString(R.string.top) + " " + winnerPer + "%";
                            winners.add(data);

                        } else {
                            WinnerChildResponse data = new WinnerChildResponse();
                            data.win_amount = winningAmount;
                            data.win_from = "1";
                            data.win_to = "1";
                            winners.add(data);
                        }
                        adapter = new WinnerAdapter(this, winners, winningAmount);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // A non-200 code shows the server's message in an alert.
                    DialogHelper helper = new DialogHelper();
                    helper.showAlertMessage(this, responseBean.message);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse or binding failures are printed and reported to the user. The dialog has
            // already been dismissed.
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkCallError(String requestType, String result) {
        // Only closes the dialog and logs; the user sees no message on this path.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestType + " " + result);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button behaves the same as back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
