/*
 * Shows the season passes from the server in a two-column grid and lets the user buy one, paying
 * through an in-app web form when the balance is too low. Start-up runs initViews, then
 * initVariable, then fetchPasses. fetchPasses and purchasePass post to the same endpoint, so each
 * first stores its kind in requestOption, and onNetworkCallCompleted reads that field to choose
 * how to parse the reply. A purchase answered with status 205 has its payment fields built into a
 * self-submitting HTML form and opened for a result. When that screen returns RESULT_OK, the
 * pending pass is bought again with from_add_cash set to "1".
 */
package com.brareno.SeasonPasses.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashPayTmPayUWebViewActivity;
import com.brareno.Activities.PassesAndTicketActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.DefaultRequestBean;
import com.brareno.bean.responsebean.AddCashResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.SeasonPasses.ResponseModel.PassesDetailBean;
import com.brareno.SeasonPasses.ResponseModel.SeasonPassesParentBean;
import com.google.gson.Gson;

import app.analytics.BranchEvents;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.pass.adapter.PassStoreAdapter;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PassStoreActivity extends AppCompatActivity implements View.OnClickListener, INetworkEvent {

    public LinearLayout backLayout;
    public TextView titleView;
    public RecyclerView passesRecyclerView;
    public PassStoreAdapter passesAdapter;
    public ArrayList<PassesDetailBean> passes;
    /**
     * requestOption holds "get_passes" or "purchase_pass" for the call in flight. pendingPassId
     * and pendingPassPrice keep the last purchase so it can be retried after payment. entryCount
     * picks the singular or plural wording of the success message.
     */
    public String requestOption, fromWhere = "", pendingPassPrice = "", pendingPassId = "", promotionImagesUrl, entryCount = "";
    public LinearLayoutCompat noPassesLayout;
    public TextView headerMessageView, joinMatchView;
    /**
     * Created in onNetworkCallInitiated and released by dismissProgressDialog, which sets it back
     * to null.
     */
    public Dialog progressDialog;
    public PassesDetailBean selectedPass;
    /**
     * Raised only when the payment screen returns RESULT_OK, and the 205 branch opens that screen
     * only while it is 0. So after one completed payment, a further 205 for this activity instance
     * opens nothing.
     */
    public int addCashAttempts = 0;
    /**
     * The first onResume comes right after onCreate has already started a fetch, so only later
     * resumes reload the list.
     */
    public boolean hasResumedOnce = false;
    /**
     * 1 means a silent reload with no progress dialog. It is set by onResume and set back to 0 in
     * onNetworkCallCompleted.
     */
    public int reloadMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_store);

        initViews();
    }

    /**
     * Needs initViews to have found the views and created the passes list first, because the
     * adapter is built around that list and a fetch starts here.
     */
    public final void initVariable() {
        titleView.setText(getString(R.string.pass_store));
        backLayout.setOnClickListener(this);
        passesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The passes list given to the adapter is never reassigned afterwards. Responses only
        // clear and refill it, then call notifyDataSetChanged.
        passesAdapter = new PassStoreAdapter(this, passes, 2, null);
        passesRecyclerView.setAdapter(passesAdapter);

        /**
         * Load the pass list
         */
        fetchPasses();
    }

    public final void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.passStoreScreen);
        // A missing extra becomes "", so the equalsIgnoreCase check below cannot hit a null.
        fromWhere = getIntent().getStringExtra("from_where") == null ? "" : getIntent().getStringExtra("from_where");
        titleView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.ll_back);
        passesRecyclerView = findViewById(R.id.rv_passes);
        noPassesLayout = findViewById(R.id.ll_no_passes_found);
        joinMatchView = findViewById(R.id.tv_joinmatch);
        joinMatchView.setOnClickListener(this);

        // Only the label changes with the caller; both labels lead to finish().
        if (fromWhere.equalsIgnoreCase("home_page")) {
            joinMatchView.setText(getString(R.string.view_upcoming_match));
        } else {
            joinMatchView.setText(getString(R.string.trylater));
        }

        headerMessageView = findViewById(R.id.tv_msg);

        headerMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PassStoreActivity.this, PassesAndTicketActivity.class);
                startActivity(intent);
            }
        });

        joinMatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be created before initVariable passes it to the adapter.
        passes = new ArrayList<>();
        initVariable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5016 is the request code used by submitPayuForm. Any result other than RESULT_OK does
        // nothing, so the purchase stays unfinished. RESULT_OK retries with the id and price that
        // purchasePass saved.
        if (requestCode == 5016) {
            if (resultCode == RESULT_OK) {
                addCashAttempts++;
                purchasePass(pendingPassId, pendingPassPrice, "1");
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Saves entryNo and pass before asking, because the success message and the purchase analytics
     * event read them when the reply arrives. "Yes" sends the purchase with from_add_cash "0".
     */
    public void confirmPurchase(final String passId, final String price, String entryNo, PassesDetailBean pass) {
        this.entryCount = entryNo;
        this.selectedPass = pass;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                purchasePass(passId, price, "0");
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialog.setTitle("SportsArena");

        alertDialog.setMessage(getString(R.string.are_you_sure_want_to_purchase_pass));

        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.show();

    }

    /**
     * requestOption must be set before execute so the reply is parsed as a pass list. With no
     * network, only a generic error dialog is shown.
     */
    public final void fetchPasses() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestOption = "get_passes";
            DefaultRequestBean requestBean = new DefaultRequestBean();
            requestBean.option = "get_passes";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.sportsarena.example/passes", "post", this, this);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Saves the id and price for a retry after payment. The price is stored but is not put in the
     * request bean.
     */
    public void purchasePass(String passId, String pendingPassPrice, String checkPayuPayment) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestOption = "purchase_pass";
            this.pendingPassPrice = pendingPassPrice;
            this.pendingPassId = passId;
            DefaultRequestBean requestBean = new DefaultRequestBean();
            requestBean.option = "purchase_pass";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.pass_id = passId;
            requestBean.from_add_cash = checkPayuPayment;
            ApiRequest apiRequest = new ApiRequest("https://admin.sportsarena.example/passes", "post", this, this);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Skips the progress dialog while reloadMode is 1, so a reload on resume runs without a
     * visible spinner.
     */
    @Override
    public void onNetworkCallInitiated(String apiCalledFrom) {
        if (reloadMode == 0) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    /**
     * Resets reloadMode and closes the progress dialog before parsing. The reply is then routed by
     * URL prefix together with requestOption.
     */
    @Override
    public void onNetworkCallCompleted(String apiCalledFrom, String responseData) {
        AppUtils.logDebug("Network_resp_success", (apiCalledFrom + " " + responseData));
        reloadMode = 0;
        dismissProgressDialog();

        if (apiCalledFrom.startsWith("https://admin.sportsarena.example/passes") && requestOption.equals("get_passes")) {
            SeasonPassesParentBean seasonPassesParentBean = SeasonPassesParentBean.fromJson(responseData);
            if (seasonPassesParentBean != null) {
                if (seasonPassesParentBean.status.equals("200")) {
                    if (seasonPassesParentBean.response != null) {
                        // A non-empty pass_list replaces the grid contents. A null or empty list
                        // clears the grid and shows the empty-state layout instead. For example, a
                        // list of 3 passes shows 3 cells, and a second response with 0 passes
                        // hides the grid.
                        if (seasonPassesParentBean.response.pass_list != null && seasonPassesParentBean.response.pass_list.size() > 0) {
                            promotionImagesUrl = seasonPassesParentBean.file_path.promotion_images;
                            passes.clear();
                            noPassesLayout.setVisibility(View.GONE);
                            passesRecyclerView.setVisibility(View.VISIBLE);
                            passes.addAll(seasonPassesParentBean.response.pass_list);
                            passesAdapter.notifyDataSetChanged();
                        } else {
                            passes.clear();
                            passesAdapter.notifyDataSetChanged();
                            noPassesLayout.setVisibility(View.VISIBLE);
                            passesRecyclerView.setVisibility(View.GONE);
                        }

                        // The header message appears only when the user already owns at least one
                        // pass and the server sent a non-empty message. In every other case it is
                        // hidden.
                        if (seasonPassesParentBean.response.user_pass != null && seasonPassesParentBean.response.user_pass.size() > 0) {
                            if (seasonPassesParentBean.response.passStoreHeaderMessage != null && seasonPassesParentBean.response.passStoreHeaderMessage.length() > 0) {
                                headerMessageView.setVisibility(View.VISIBLE);
                                headerMessageView.setText(seasonPassesParentBean.response.passStoreHeaderMessage);
                            } else {
                                headerMessageView.setVisibility(View.GONE);
                            }
                        } else {
                            headerMessageView.setVisibility(View.GONE);
                        }
                    } else {
                        // Status 200 with a null response body still shows the server's message as
                        // an error.
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false, seasonPassesParentBean.message);
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, false, seasonPassesParentBean.message);
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false, getString(R.string.some_thing_went_wrong));
            }
        } else if (apiCalledFrom.startsWith("https://admin.sportsarena.example/passes") && requestOption.equals("purchase_pass")) {
            if (apiCalledFrom.startsWith("https://admin.sportsarena.example/passes")) {
                AddCashResponseBean addCashResponseBean = AddCashResponseBean.fromJson(responseData);
                // Status 200 means the purchase went through. It logs the purchase using the
                // selectedPass saved by confirmPurchase, which the payment retry path relies on as
                // well. It then caches the returned user and shows the success dialog.
                if (addCashResponseBean != null && addCashResponseBean.status.equals("200")) {
                    CleverTapEvents.trackPassPurchased(selectedPass.title, selectedPass.total_matches, selectedPass.pass_price, selectedPass.category_name);
                    setThisUserData(addCashResponseBean.this_user);
                    // XX becomes the count plus the singular or plural word, and YY becomes the
                    // pass title. For example, entryCount "3" and title "Gold" gives "3 " followed
                    // by the entries string in place of XX and "Gold" in place of YY.
                    String message = entryCount.equals("1") ? getString(R.string.you_purchase_pass_successfully).replace("XX", entryCount + " " + getString(R.string.entrie)).replace("YY", selectedPass.title) :
                            getString(R.string.you_purchase_pass_successfully).replace("XX", entryCount + " " + getString(R.string.entries)).replace("YY", selectedPass.title);
                    showPurchaseSuccessDialog(message);
                } else if (addCashResponseBean != null && addCashResponseBean.status.equals("205")) {
                    // Not enough balance: pay through PayU once, then retry the purchase
                    if (addCashAttempts < 1) {
                        // Once addCashAttempts has reached 1, a further 205 is dropped without any
                        // message.
                        startPayuPayment(responseData);
                    }
                } else {
                    // Any other status, or a body that does not parse, shows the server message if
                    // there is one, otherwise the generic error.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, false, addCashResponseBean != null ? addCashResponseBean.message : getString(R.string.some_thing_went_wrong));
                }
            }
        }
    }

    /**
     * Reads the "response" object of the 205 reply, which must contain "txnid" and "amount". If
     * either is missing, a JSONException is printed and no payment screen opens. The key iterator
     * covers every field, including those two.
     */
    public final void startPayuPayment(String responseData) {
        try {
            JSONObject jobj = new JSONObject(responseData);
            JSONObject payuData = jobj.getJSONObject("response");
            String txnId = payuData.getString("txnid");
            String amount = payuData.getString("amount");
            Iterator<String> iterator = payuData.keys();
            CleverTapEvents.trackDepositInitiated(amount, "", "PAYU");
            BranchEvents.logDepositInitiated(this, amount, "PAYU");
            submitPayuForm(iterator, payuData, txnId, amount);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String apiCalledFrom, String exceptionError) {
        // Closes the spinner and shows a generic snackbar for any request type.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiCalledFrom + " " + exceptionError);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(PassStoreActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Every resume after the first, such as a return from the payment screen, reloads the list
     * silently.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasResumedOnce) {
            reloadMode = 1;
            fetchPasses();
        } else {
            hasResumedOnce = true;
        }
    }

    /**
     * Turns every key except "gateway_type" into a hidden input and uses "action" as the form
     * target. The onload handler submits the form as soon as the page loads. For example,
     * {"action":"u","txnid":"T1","gateway_type":"g"} gives a form posting to u with one hidden
     * field txnid=T1.
     */
    public final void submitPayuForm(Iterator<String> iterator, JSONObject payuData, String txnId, String amount) {
        String action = "";
        String html = "";
        while (iterator.hasNext()) {
            try {
                String dataKey = iterator.next();
                if (dataKey.equals("gateway_type")) {
                    continue;
                } else if (dataKey.equals("action")) {
                    action = payuData.getString(dataKey);
                } else {
                    String value = payuData.getString(dataKey);
                    // getString returns JSONObject.NULL as the text "null", so both cases are sent
                    // as an empty value.
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    // Keys and values are HTML-escaped so that quotes or angle brackets cannot
                    // break the attribute markup.
                    html = html + " <input type = \"hidden\" name = \"" + TextUtils.htmlEncode(dataKey) + "\" value = \"" + TextUtils.htmlEncode(value) + "\">\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If there was no "action" key, the form's action attribute stays empty.
        html = "<body OnLoad=\"document.payForm.submit();\" ><form method=\"post\" action=\"" + TextUtils.htmlEncode(action) + "\" " +
                "name=\"payForm\">" + html + "</form></body>";

        Intent i = new Intent(PassStoreActivity.this, AddCashPayTmPayUWebViewActivity.class);
        i.putExtra("HTML_STRING", html);
        i.putExtra("FROM", "ADD_CASH");
        i.putExtra("TRANSACTION_ID", txnId);
        i.putExtra("AMOUNT", amount);
        // The code 5016 must match the check in onActivityResult, or the retry never runs.
        startActivityForResult(i, 5016);
    }

    /**
     * Serialises the user object returned with the purchase to JSON and stores it in preferences,
     * replacing the cached user info.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        String thisUserInfo = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(thisUserInfo);
    }

    /**
     * Cannot be cancelled, so the close icon is the only way out. Closing it reloads the list so
     * the new pass shows. The width is the screen width less the d_1dp dimension.
     */
    public final void showPurchaseSuccessDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reward_congrats);
        TextView tvadmin_message = dialog.findViewById(R.id.tv_admin_message);
        tvadmin_message.setText(message);

        dialog.setCancelable(false);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources()
                .getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(params);
        View imageRelated = dialog.findViewById(R.id.iv_close);
        imageRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fetchPasses();
            }
        });
        dialog.show();
    }

    public final void dismissProgressDialog() {
        // Setting the field back to null makes a second call harmless, for example when an error
        // follows a completed call.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
