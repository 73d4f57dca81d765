/*
 * Lets the user type a redeem code, sends it with the stored user ID to the redeem endpoint
 * through ApiRequest, and turns the reply into a congratulations dialog or an error snackbar. The
 * submit handler trims the input and sends only non-empty codes. The activity is itself the
 * INetworkEvent listener: onNetworkCallInitiated shows the base progress dialog, and
 * onNetworkCallCompleted or onNetworkCallError dismisses it. The code field keeps the submitted
 * value so the completion handler can show it in the dialog.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.RedeemCodeChildResponseBean;
import com.brareno.bean.responsebean.RedeemCodeResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class RedeemCodeActivity extends BaseActivity implements INetworkEvent {
  /**
   * code holds the last trimmed input and is read again in onNetworkCallCompleted; rewardMessage
   * is rebuilt on each successful reply that carries no server message.
   */
  public String code = "", rewardMessage;
  public EditText codeInput;
  public TextView titleView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem_code);
    // initViews has to run before initVariables, because initVariables writes into titleView,
    // which initViews looks up.
    initViews();
    initVariables();
  }

  @Override
  public void initVariables() {
    titleView.setText(getString(R.string.redeem_code));
  }

  @Override
  public void initViews() {
    titleView = findViewById(R.id.tv_title);
    codeInput = findViewById(R.id.et_redeem_code);
    findViewById(R.id.ll_back).setOnClickListener(this);
    findViewById(R.id.btn_submit).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    switch (id) {
      case R.id.ll_back:
        RedeemCodeActivity.super.onBackPressed();
        break;
      case R.id.btn_submit:
        // Because of trim(), a code made only of spaces becomes empty and gets the
        // enter-valid-code snackbar instead of being sent.
        code = codeInput.getText().toString().trim();

        if (code != null && code.length() > 0) {
          submitRedeemCode();
        } else {
          new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.enter_valid_redeem_code_msg));
        }

        break;
    }
  }

  public final void submitRedeemCode() {
    // With no network, no request is built and the generic error dialog is shown; the typed code
    // stays in the field.
    if (NetworkUtils.isNetworkAvailable(this)) {
      RequestBean requestBean = new RequestBean();
      requestBean.code = code;
      requestBean.user_id = AppPreference.INSTANCE.getUserID();
      // The activity is passed both as context and as listener, so the callbacks below receive the
      // outcome of this call.
      new ApiRequest("https://api.playarena.example/users/redeemcode", "post", this, this).execute(requestBean);

    } else {
      new DialogHelper().showSomethingWentWrong(this);
    }
  }

  @Override
  public void onNetworkCallInitiated(String apiUrl) {
    showProgressDialogInBase();
  }

  @Override
  public void onNetworkCallCompleted(String apiUrl, String response) {
    AppUtils.logDebug("Network_success", apiUrl + " " + response);
    try {
      // The dialog is dismissed before parsing, so it closes even if the code below throws; any
      // exception is only printed.
      dismissProgressDialogInBase();
      RedeemCodeResponseBean redeemCodeResponseBean = RedeemCodeResponseBean.fromJson(response);

      if (redeemCodeResponseBean != null) {
        // Only code 200 counts as success; any other code shows the reply's message in a snackbar.
        // If the code is 200 but response is null, nothing is shown and the input is kept.
        if (redeemCodeResponseBean.code == 200) {
          if (redeemCodeResponseBean.response != null) {
            // A missing or empty server message means the dialog text is assembled here; a
            // non-empty one is passed as the dialog's last argument instead.
            if (redeemCodeResponseBean.response.message == null || redeemCodeResponseBean.response.message.equals("")) {
              // Build the reward summary from the non-empty amounts and tickets
              rewardMessage = getResources().getString(R.string.redeemcode_enjoy);
              // Amounts that are empty or "0" are skipped, and each amount that is kept ends with
              // a comma. For example, unused "50", winning "0" and bonus "10" append " ₹ 50
              // <unused>," and " ₹ 10 <bonus>,".
              if (redeemCodeResponseBean.response.unused_amount != null && !redeemCodeResponseBean.response.unused_amount.equals("") && !redeemCodeResponseBean.response.unused_amount.equals("0")) {
                rewardMessage = rewardMessage + " ₹ " + redeemCodeResponseBean.response.unused_amount + " " + getResources().getString(R.string.redeemcode_unused_cash) + ",";
              }

              if (redeemCodeResponseBean.response.winning_amount != null && !redeemCodeResponseBean.response.winning_amount.equals("") && !redeemCodeResponseBean.response.winning_amount.equals("0")) {
                rewardMessage = rewardMessage + " ₹ " + redeemCodeResponseBean.response.winning_amount + " " + getResources().getString(R.string.redeemcode_winning_cash) + ",";
              }

              if (redeemCodeResponseBean.response.bonus_amount != null && !redeemCodeResponseBean.response.bonus_amount.equals("") && !redeemCodeResponseBean.response.bonus_amount.equals("0")) {
                rewardMessage = rewardMessage + " ₹ " + redeemCodeResponseBean.response.bonus_amount + " " + getResources().getString(R.string.redeemcode_bonus_cash) + ",";
              }

              if (redeemCodeResponseBean.response.tickets != null && !redeemCodeResponseBean.response.tickets.equals("")) {
                // The ticket count is the number of comma-separated entries: "12,15,20" gives 3
                // with the plural string, and one entry uses the singular. The ticket part adds no
                // trailing comma.
                String[] str = redeemCodeResponseBean.response.tickets.split(",");

                if (str.length > 1) {
                  rewardMessage = rewardMessage + " " + str.length + " " + getResources().getString(R.string.tickets);
                } else {
                  rewardMessage = rewardMessage + " " + str.length + " " + getResources().getString(R.string.ticket);
                }
              }

              // Drops the single trailing comma left by the last amount when no ticket part
              // followed, so "... ₹ 10 <bonus>," ends as "... ₹ 10 <bonus>".
              if (rewardMessage.length() > 0) {
                if (rewardMessage.charAt(rewardMessage.length() - 1) == ',') {
                  rewardMessage = rewardMessage.substring(0, rewardMessage.length() - 1);
                }
              }

              // The hindi_ka string is appended after the summary, and the message argument is
              // left empty in this branch.
              new DialogHelper().createRedeemCongratsDialog(this, code, rewardMessage + " " + getResources().getString(R.string.hindi_ka), "").show();
            } else {
              new DialogHelper().createRedeemCongratsDialog(this, code, "", redeemCodeResponseBean.response.message).show();
            }
            // The field is cleared only after a 200 reply with a response body, so a rejected code
            // stays editable.
            codeInput.setText("");
          }
        } else {
          new DialogHelper().showErrorSnackbar(RedeemCodeActivity.this, false, redeemCodeResponseBean.message);
        }

      } else {
        new DialogHelper().showErrorSnackbar(RedeemCodeActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNetworkCallError(String apiUrl, String errorType) {
    dismissProgressDialogInBase();
    AppUtils.logDebug("Network_error", apiUrl + " " + errorType);
    // Every transport error shows the same generic snackbar; errorType only goes to the debug log.
    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
  }
}
