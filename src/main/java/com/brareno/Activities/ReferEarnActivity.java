/*
 * Shows the user's referral invitation and lets them share or copy it. On start it posts a
 * "get_refer_text" option with the stored user ID. As the INetworkEvent listener it shows its own
 * progress dialog during the call, then fills the message and note views from the reply and builds
 * shareText from the user's name, referral code and referral amount. The share button sends
 * shareText through a system chooser, and the copy button puts it on the clipboard. Both read
 * shareText, which is assigned only when the reply includes a user record.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangePassRequestBean;
import com.brareno.bean.responsebean.ReferEarnResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class ReferEarnActivity extends BaseActivity implements INetworkEvent {

  /**
   * Kept so dismissProgressDialog can close the dialog created in onNetworkCallInitiated; it is
   * nulled after dismissal, so a second dismiss does nothing.
   */
  public Dialog progressDialog;
  public LinearLayout midLayout;
  public View parentLayout;
  public TextView messageView, noteView, titleView;
  /**
   * referralAmount and shareText are assigned only in onNetworkCallCompleted, inside the this_user
   * branch.
   */
  public int referralAmount;
  public String shareText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refer_earn);
    initViews();
    initVariables();

  }

  public void copyToClipboard(String link) {

    // The text is placed on the clipboard as plain text, and a toast confirms the copy.
    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("label", link);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(this, getResources().getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void initVariables() {
    Intent intent = getIntent();
    ThisUser this_user = null;
    if (intent != null) {
      this_user = (ThisUser) intent.getSerializableExtra("THIS_USER");
    }
    // loadReferText runs after initViews because the response handler writes into the views that
    // initViews looked up.
    loadReferText();
  }

  @Override
  public void initViews() {
    midLayout = (LinearLayout) findViewById(R.id.ll_mid);
    findViewById(R.id.ll_back).setOnClickListener(this);
    titleView = findViewById(R.id.tv_title);
    titleView.setText("");
    parentLayout = findViewById(R.id.ll_parent);
    messageView = findViewById(R.id.tv_msg);
    noteView = findViewById(R.id.tv_note);

    Button button = 	findViewById(R.id.btn_share);
			button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {


						Intent sendIntent = new Intent();

						//This is ACTION_SEND action to indicate that your are
						//sending some information
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject test");
						// shareText is read through getShareText at click time. A tap before the
						// reply has set it passes its starting value, which is null.
						sendIntent.putExtra(Intent.EXTRA_TEXT, ReferEarnActivity.getShareText(ReferEarnActivity.this));
						ReferEarnActivity.this.startActivity(Intent.createChooser(sendIntent, "ic_share1 via :-"));
					}
			});

    findViewById(R.id.btn_copy).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    switch (id) {
      case R.id.ll_back:
        ReferEarnActivity.super.onBackPressed();
        break;
	    case R.id.btn_copy:
				 // Copy does nothing until the response handler has set shareText.
				 if (shareText != null) {
				   copyToClipboard(shareText);
				 }
	    break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        ReferEarnActivity.super.onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final void loadReferText() {
    if (NetworkUtils.isNetworkAvailable(ReferEarnActivity.this)) {
      ChangePassRequestBean changePassRequestBean = new ChangePassRequestBean();
      changePassRequestBean.option = "get_refer_text";
      changePassRequestBean.user_id = AppPreference.INSTANCE.getUserID();
      // A ChangePassRequestBean carries the option and user ID; the option value selects the
      // refer-text request.
      new ApiRequest("https://admin.playarena.example/user", "post", this, ReferEarnActivity.this).execute(changePassRequestBean);
    } else {
      new DialogHelper().showSomethingWentWrong(this);
    }
  }

  @Override
  public void onNetworkCallInitiated(String apiUrl) {
    // A new dialog is created for each call and stored in progressDialog, overwriting any earlier
    // reference.
    progressDialog = new DialogHelper().createProgressDialog(ReferEarnActivity.this, false);
    progressDialog.show();
  }

  @Override
  public void onNetworkCallCompleted(String apiUrl, String response) {
    AppUtils.logDebug("Network_resp_success", apiUrl + " " + response);
    try {
      // The dialog is dismissed first, so it closes even if the parsing below throws; any
      // exception is only printed.
      dismissProgressDialog();
      ReferEarnResponseBean referEarnResponseBean = ReferEarnResponseBean.fromJson(response);
      if (referEarnResponseBean != null) {
        // Here status is compared as the string "200". Any other status shows the reply's message
        // in a toast.
        if (referEarnResponseBean.status.equals("200")) {
          midLayout.setVisibility(View.VISIBLE);

          if (referEarnResponseBean.response != null) {
            parentLayout.setVisibility(View.VISIBLE);
            if (referEarnResponseBean.response.text != null && referEarnResponseBean.this_user != null) {
              // Each "%s" in the server text is replaced by the referral code, so "Use %s to join"
              // with code AB12 becomes "Use AB12 to join". The message is set only when both text
              // and this_user are present.
              String referImageText = referEarnResponseBean.response.text.replace("%s", referEarnResponseBean.this_user.referral_code);
              messageView.setText(referImageText);
            }
            noteView.setText(getResources().getString(R.string.note) + " " + referEarnResponseBean.response.note);
           }

          if (referEarnResponseBean.this_user != null) {
            String nm = referEarnResponseBean.this_user.name;
            // Falls back to username only when name is null; an empty name is kept as it is.
            if (nm == null) {
              nm = referEarnResponseBean.this_user.username;
            }
            String referralCode = referEarnResponseBean.this_user.referral_code;
            referralAmount = referEarnResponseBean.referral_amount;
            // The referral code appears twice, once in quotes and once as the refercode query
            // parameter, with referralAmount between them. For example, amount 100 gives "... get
            // Rs 100 as bonus. ...".
            shareText = nm  + " has sent you an invite to PlayArena. Use code \"" + referEarnResponseBean.this_user.referral_code + " \" to register and get Rs " + referralAmount + " as bonus. https://playarena.example/refer?refercode=" +  referEarnResponseBean.this_user.referral_code;
          }

        } else {
	        Toast.makeText(ReferEarnActivity.this, referEarnResponseBean.message, Toast.LENGTH_SHORT).show();
        }
      } else {
        new DialogHelper().showAlertMessage(ReferEarnActivity.this, getResources().getString(R.string.some_thing_went_wrong));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

	/**
	 * A static accessor used by the anonymous share listener to read the current shareText.
	 */
	public static String getShareText(ReferEarnActivity referEarnActivity) {
		return referEarnActivity.shareText;
	}

  /**
   * Safe to call repeatedly: after the first call progressDialog is null and the check skips the
   * dismissal.
   */
  public final void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void onNetworkCallError(String apiUrl, String errorType) {
    dismissProgressDialog();
    AppUtils.logDebug("Network_error", apiUrl + " " + errorType);
    // All transport errors show the same generic alert; errorType only goes to the debug log.
    new DialogHelper().showAlertMessage(ReferEarnActivity.this, getResources().getString(R.string.some_thing_went_wrong));
  }
}
