/*
 * Shows the details of a season pass that arrives as a serialized extra, and lets the user buy it.
 * The pass_type extra picks between a purchased layout, where the buy button is hidden, and a
 * for-sale layout with a struck-through old price. Buying posts a purchase_pass request. A status
 * of "200" saves the returned user and shows a congratulations dialog that closes the screen. A
 * status of "205" means a payment is needed: an auto-submitting HTML form is built from the reply
 * and opened in a web view. When the web view returns RESULT_OK, the purchase is tried again, and
 * resultCount stops a second payment round.
 */
package com.brareno.SeasonPasses.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.Activities.AddCashPayTmPayUWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.DefaultRequestBean;
import com.brareno.bean.responsebean.AddCashResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.SeasonPasses.ResponseModel.PassesDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import app.analytics.BranchEvents;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PassDetailsActivity extends AppCompatActivity implements View.OnClickListener, INetworkEvent {
    public TextView titleView;
    public TextView entryTypeView;
    public TextView seasonNameView;
    public TextView descriptionView;
    public TextView newPriceView;
    public TextView oldPriceView;
    public TextView buyPassButton;
    public Dialog progressDialog;
    /**
     * Read from the "DATA" extra in initVariable; the click, purchase and success paths all read
     * its fields.
     */
    public PassesDetailBean passDetail;
    /**
     * Base address placed in front of passDetail.image to load the pass picture.
     */
    public String productImageUrl;
    public View backLayout;
    public TextView passNameView;
    public LinearLayout bottomLayout;
    public TextView buyWithView;
    public ImageView passImageView;
    public TextView leagueCategoryView;
    public TextView totalMatchesView;
    public TextView totalEntriesView;
    public TextView entryAmountView;


    /*
     * Check for result count
     * */
    public int resultCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_details);

        // Views are looked up first because initVariable, which runs at the end of initViews,
        // writes into them.
        initViews();
    }

    public final void initViews() {
        backLayout = findViewById(R.id.ll_back);

        backLayout.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        entryTypeView = findViewById(R.id.tv_entry_type);
        seasonNameView = findViewById(R.id.tv_season_name);
        passNameView = findViewById(R.id.tv_pass_name);
        bottomLayout = findViewById(R.id.ll_bottom);

        TextView descTextView = findViewById(R.id.tv_desc);

        descriptionView = findViewById(R.id.tv_description_body);
        newPriceView = findViewById(R.id.tv_new_price);
        oldPriceView = findViewById(R.id.tv_old_price);
        // Adds the strike-through flag while keeping the paint flags already set, so the old price
        // shows as crossed out.
        oldPriceView
                .setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        leagueCategoryView = findViewById(R.id.tv_league_cat);
        totalMatchesView = findViewById(R.id.tv_total_matches);
        totalEntriesView = findViewById(R.id.tv_total_entries);
        entryAmountView = findViewById(R.id.tv_entry_amount);
        buyWithView = findViewById(R.id.tv_buy);
        buyPassButton = findViewById(R.id.tv_buy_pass);
        buyPassButton.setOnClickListener(this);
        passImageView = findViewById(R.id.iv_pass_image);

        initVariable();
    }

    public final void initVariable() {

        passDetail = (PassesDetailBean) getIntent().getSerializableExtra("DATA");
        productImageUrl = getIntent().getStringExtra("product_image_url");
        // Anything other than 1, including a missing extra, which defaults to 2, gets the buy
        // layout.
        int pass_type = getIntent().getIntExtra("pass_type", 2);
        if (pass_type == 1) {
            // Purchased layout: the buy button is hidden, so the bottom row holds one weighted
            // item instead of two.
            bottomLayout.setWeightSum(1);
            buyPassButton.setVisibility(View.GONE);
            oldPriceView.setVisibility(View.GONE);
            buyWithView.setText(getString(R.string.purchased_with));
            newPriceView.setVisibility(View.VISIBLE);
            newPriceView.setTextColor(getResources().getColor(R.color.primary_blue));
        } else {
            bottomLayout.setWeightSum(2);
            oldPriceView.setVisibility(View.VISIBLE);
            buyWithView.setText(getString(R.string.buy_with));
            newPriceView.setVisibility(View.VISIBLE);
            newPriceView.setTextColor(getResources().getColor(R.color.colorRedDark));
        }

        // When the pass is missing, the views keep their layout defaults and no image is loaded.
        if (passDetail != null) {
            titleView.setText(getString(R.string.pass_detail));
            // Picks the singular match label only for exactly "1"; "0" or "5" take the plural
            // label.
            if (passDetail.total_matches.equals("1")) {
                entryTypeView.setText(passDetail.total_matches + " " + getString(R.string.match_capital));
            } else {
                entryTypeView.setText(passDetail.total_matches + " " + getString(R.string.matches_capital));
            }
            seasonNameView.setText(passDetail.season_short_name);
            passNameView.setText(passDetail.title);
            // The description is HTML from the server, so it is rendered as styled text instead of
            // showing raw tags.
            descriptionView.setText(Html.fromHtml(passDetail.description));
            newPriceView.setText(this.getResources().getString(R.string.rs) + passDetail.pass_price);
            oldPriceView.setText(this.getResources().getString(R.string.rs) + passDetail.actual_amount);

            leagueCategoryView.setText(passDetail.category_name);
            totalMatchesView.setText(passDetail.total_matches);
            totalEntriesView.setText(passDetail.total_league_entries);
            entryAmountView.setText(getString(R.string.rs) + passDetail.league_buy_in_amount);

            /* DATA SET IN IMAGEVIEW*/
            Glide.with(this)
                    .load(productImageUrl + passDetail.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(passImageView);

        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.ll_back) {
            onBackPressed();
        } else if (vId == R.id.tv_buy_pass) {
            // Uses the pass loaded from the intent; the buy button only shows in the for-sale
            // layout.
            purchasePass(passDetail.pass_id);
        }
    }


    //-------------------------------------------------------------------------------
    //Network API calls
    //-------------------------------------------------------------------------------
    public void purchasePass(String pass_id) {

        // With no connection, no request is sent and only the generic error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DefaultRequestBean requestBean = new DefaultRequestBean();
            // The option field tells the server which action to perform on the passes endpoint.
            requestBean.option = "purchase_pass";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.pass_id = pass_id;

            // This activity serves as both the context and the listener, so the result arrives in
            // onNetworkCallCompleted.
            ApiRequest apiRequest = new ApiRequest(
                    "https://admin.app.example/passes",
                    "post",
                    PassDetailsActivity.this,
                    PassDetailsActivity.this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {

        AppUtils.logDebug("Network_resp_success", url + " " + response);
        dismissProgressDialog();

        // Only replies whose address starts with the passes endpoint are handled; any other reply
        // only closes the progress dialog.
        if (url.startsWith("https://admin.app.example/passes")) {


            AddCashResponseBean beanInstant = AddCashResponseBean.fromJson(response);

            // Status is compared as a string, and a reply with a null status would fail here
            // before reaching any branch.
            if (beanInstant != null && beanInstant.status.equals("200")) {
                CleverTapEvents.trackPassPurchased(passDetail.title, passDetail.total_matches, passDetail.pass_price, passDetail.category_name);
                // The reply carries the updated user, and it is saved so that other screens can
                // read the new state.
                setThisUserData(beanInstant.this_user);

                String message;
                // XX becomes the entry count with a singular or plural word, and YY becomes the
                // pass title. For example, "3" entries and title "Gold" fill XX with "3" plus the
                // entries word, and YY with "Gold".
                if (passDetail.total_league_entries.equals("1")) {
                    message = getString(R.string.you_purchase_pass_successfully)
                            .replace("XX", passDetail.total_league_entries + " " + getString(R.string.entrie))
                            .replace("YY", passDetail.title);
                } else {
                    message = getString(R.string.you_purchase_pass_successfully)
                            .replace("XX", passDetail.total_league_entries + " " + getString(R.string.entries))
                            .replace("YY", passDetail.title);
                }

                showCongratsDialog(message);

            } else if (beanInstant != null && beanInstant.status.equals("205")) {
                // On the first payment round this opens the payment page. After one round has come
                // back with RESULT_OK, another "205" only closes the progress dialog, and no
                // message is shown.
                if (resultCount < 1) {
                    startPayuPayment(response);
                }
            } else {
                // Shows the server message when the reply parsed, and otherwise the generic error.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false, beanInstant != null
                        ? beanInstant.message
                        : getResources().getString(R.string.some_thing_went_wrong));
            }
        }

    }

    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        // The user object is stored as a JSON string in preferences.
        String jsonString = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(jsonString);
    }

    public final void startPayuPayment(String strResponse) {
        try {
            // Any missing field, such as response, txnid or amount, throws a JSONException, which
            // is caught and logged, so no payment page opens.
            JSONObject jsonObject = new JSONObject(strResponse);
            JSONObject response = jsonObject.getJSONObject("response");

            String txnId = response.getString("txnid");
            String am = response.getString("amount");

            //Event for CleverTap
            CleverTapEvents.trackDepositInitiated(am, "", "PAYU");

            //Event for BranchIO
            BranchEvents.logDepositInitiated(this, am, "PAYU");

            Iterator<String> temp = response.keys();
            // All keys of the response object are passed on, so every field the server sends,
            // apart from the skipped ones, becomes a form field.
            submitPayuForm(temp, response, txnId, am);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one hidden input per key. "gateway_type" is dropped, and "action" becomes the form's
     * target instead of an input. A key that fails to read is logged and skipped, and the loop
     * moves on.
     */
    public final void submitPayuForm(Iterator<String> temp, JSONObject response, String txnId, String am) {
        String form = "", action_s = "";
        while (temp.hasNext()) {
            try {
                String postValue;
                String key = temp.next();
                if (key.equals("gateway_type")) {
                    continue;
                } else if (key.equals("action")) {
                    action_s = response.getString(key);
                } else {
                    postValue = response.getString(key);
                    // JSON null reads back as the text "null", so it is posted as an empty value
                    // instead.
                    if (postValue == null || postValue.equals("null")) {
                        postValue = "";
                    }
                    // Names and values are HTML-escaped, so quotes or angle brackets in server
                    // data cannot break the markup.
                    form = form + " <input type = \"hidden\" name = \"" + TextUtils.htmlEncode(key)
                            + "\" value = \"" + TextUtils.htmlEncode(postValue) + "\">\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The body's onload handler submits payForm right away, so the web view goes straight to
        // the payment page.
        String html_string = "<body OnLoad=\"document.payForm.submit();\" >"
                + "<form method=\"post\" action=\"" + TextUtils.htmlEncode(action_s)
                + "\" name=\"payForm\">" + form + "</form></body>";

        AppUtils.logDebug("html_string", form);

        Intent intent = new Intent(this, AddCashPayTmPayUWebViewActivity.class);
        intent.putExtra("HTML_STRING", html_string);
        intent.putExtra("FROM", "ADD_CASH");
        intent.putExtra("TRANSACTION_ID", txnId);
        intent.putExtra("AMOUNT", am);
        // Request code 5016 ties the result back to the check in onActivityResult.
        startActivityForResult(intent, 5016);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment, or any other request code, leaves the screen as it is and
        // sends no new purchase call.
        if (requestCode == 5016 && resultCode == Activity.RESULT_OK) {
            // Incremented before the new call, so a "205" in that call's reply hits the limit in
            // onNetworkCallCompleted.
            resultCount++;
            purchasePass(passDetail.pass_id);
        }
    }


    @Override
    public void onNetworkCallError(String url, String err) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + err);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Stored in the field so that both the completion and error callbacks can dismiss it.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }


    //--------------------------------------------------------------------------------
    //Show congrats reward program dialog
    //--------------------------------------------------------------------------------
    public final void showCongratsDialog(String adminMessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the rounded shapes in the custom layout show
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reward_congrats);

        //admin message
        TextView adMessage = dialog.findViewById(R.id.tv_admin_message);
        adMessage.setText(adminMessage);
        // Not cancelable, so the close icon is the only way out, and it also finishes the
        // activity.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Width is the screen width minus the d_1dp dimension. For example, a 1080 px screen with
        // that dimension at 3 px gives 1077 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(lp);
        //close dialog
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing after dismissing takes the user back to the previous screen once the
                // purchase succeeds.
                finish();
            }
        });

        dialog.show();
    }
}
