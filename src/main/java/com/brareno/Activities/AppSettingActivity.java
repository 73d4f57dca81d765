/*
 * Lets the user flip the notification preference, choose Hindi or English, check for a newer app
 * version, log out, and open the promotions and policies screens. onCreate inflates the binding,
 * applies the stored locale and calls initViews, which shows the stored preferences and wires the
 * click handlers. Logout and language changes go through ApiRequest with this activity as the
 * INetworkEvent callback, so their results arrive in onNetworkCallCompleted. That method tells the
 * two requests apart by comparing the request URL with the fixed logout URL and with languageUrl.
 * The chosen language is written to AppPreference only after the server answers with code 200.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangeLanguageRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics.BranchEvents;
import app.ui.binding.ActivityAppSettingBinding;
import app.ui.binding.ToolbarBinding;
import app.util.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

/**
 * Settings screen: notifications, language, updates, logout and policies.
 */
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, INetworkEvent {
    /**
     * Created in onNetworkCallInitiated and set back to null by dismissProgressDialog, so null
     * means no dialog is held.
     */
    public Dialog progressDialog;
    public ToolbarBinding toolbarBinding;
    public ActivityAppSettingBinding binding;
    /**
     * URL of the last language request, kept so onNetworkCallCompleted can recognise its response;
     * it stays empty until changeLanguage runs while connected.
     */
    public String languageUrl = "";

    /**
     * Set by the Hindi or English click before the request is sent, and copied into AppPreference
     * only when the language response has code 200.
     */
    public String selectedLanguage;

    /**
     * The buttons are restyled at once, before the server answers, while the stored language keeps
     * its old value until a code 200 response arrives.
     */
    private void onHindiSelected(View view) {
        selectedLanguage = "hi";
        updateLanguageButtons(selectedLanguage);
        changeLanguage(selectedLanguage);
    }

    private void onEnglishSelected(View view) {
        selectedLanguage = "en";
        updateLanguageButtons(selectedLanguage);
        changeLanguage(selectedLanguage);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        toolbarBinding.backButton.setOnClickListener(this);
        toolbarBinding.titleText.setText(getResources().getString(R.string.settings));
        binding.notificationToggle.setOnClickListener(this);
        // The toggle's selected state mirrors the stored notification flag, which is what onClick
        // reads to decide which way to flip it.
        final AppPreference mPreference = AppPreference.INSTANCE;
        if (mPreference.isNeedToShowNotifications()) {
            binding.notificationToggle.setSelected(true);
        } else
            binding.notificationToggle.setSelected(false);
        binding.extraOptionView.setOnClickListener(this);
        binding.checkUpdateView.setOnClickListener(this);
        binding.logoutView.setOnClickListener(this);
        binding.activePromotionsView.setOnClickListener(this);
        binding.policiesView.setOnClickListener(this);

        // The buttons show the stored language; any value other than "hi" shows English as
        // selected.
        updateLanguageButtons(mPreference.getLanguage());
        binding.hindiButton.setOnClickListener(view -> onHindiSelected(view));
        binding.englishButton.setOnClickListener(view -> onEnglishSelected(view));
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched against the bound views in turn, and a view that matches
        // none of them is ignored.
        if (binding.notificationToggle.equals(view)) {
            // Flips both the flag and the view together: an unselected toggle stores true and
            // becomes selected, and a selected one stores false and becomes unselected.
            if (!binding.notificationToggle.isSelected()) {
                AppPreference.INSTANCE.setNeedToShowNotifications(true);
                binding.notificationToggle.setSelected(true);
            } else {
                AppPreference.INSTANCE.setNeedToShowNotifications(false);
                binding.notificationToggle.setSelected(false);
            }
        } else if (binding.checkUpdateView.equals(view)) {
            // Only a maximum version from the application object that is strictly larger than this
            // constant opens the update screen; an equal or smaller value shows the no-update
            // snackbar.
            if (21403001 < ((BrareNoApplication) getApplicationContext()).getMaxVersion()) {
                startActivity(new Intent(this, UpdatePopUpActivity.class));
                overridePendingTransition(R.anim.slide_from_bottom, 0);
            } else
                new DialogHelper().showErrorSnackbar(this, false, getString(R.string.no_update_available));
        } else if (binding.logoutView.equals(view)) {
            new DialogHelper().showLogoutDialog(this);
        } else if (toolbarBinding.backButton.equals(view)) {
            onBackPressed();
        } else if (binding.activePromotionsView.equals(view)) {
            startActivity(new Intent(this, ActivePromotionActivity.class));
        } else if (binding.policiesView.equals(view)) {
            startActivity(new Intent(this, BrareNoPoliciesActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initViews, which uses its views. The toolbar binding
        // is bound from the same root, so its views belong to this layout.
        binding = ActivityAppSettingBinding.inflate(getLayoutInflater());
        toolbarBinding = ToolbarBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());
        // The stored locale is applied here and again in onResume, so it is set each time the
        // screen comes back to the foreground.
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String response) {
        AppUtils.logDebug("Network_success", requestUrl + " " + response);
        // The dialog is dismissed before parsing, so it closes whatever the response contains.
        dismissProgressDialog();
        // A null bean means the body could not be parsed; the error is reported for the logout
        // request here and for the language request by the check below.
        BaseResponseBean baseResponseBean =
                BaseResponseBean.fromJson(response);

        // With a parsed bean, the logout response is handled here, and any other URL that is not
        // the language URL gets a generic error. Language responses fall through to the separate
        // check further down.
        if (baseResponseBean != null) {
            // Logout goes ahead only with code 200; any other code shows the message the server
            // sent.
            if (requestUrl.equals("https://api.fantasyapp.example/users/logout")) {
                if (baseResponseBean.code == 200) {

                    BranchEvents.logout();

                    // The team and the attribution fields held on the application object are
                    // reset, so they do not carry over to the next sign-in.
                    if (((BrareNoApplication) getApplicationContext()).getUserTeam() != null) {
                        ((BrareNoApplication) getApplicationContext()).setUserTeam(null);
                    }
                    ((BrareNoApplication) getApplicationContext()).mCampaign = "";
                    ((BrareNoApplication) getApplicationContext()).mChannel = "";
                    ((BrareNoApplication) getApplicationContext()).mAddName = "";
                    ((BrareNoApplication) getApplicationContext()).mAddSetName = "";
                    ((BrareNoApplication) getApplicationContext()).mCustomerPlacement = "";
                    ((BrareNoApplication) getApplicationContext()).mAdPartner = "";
                    ((BrareNoApplication) getApplicationContext()).isToLogOut = false;

                    // Sign-out is wrapped in try/catch so that a failure building the Google
                    // client is only printed and does not stop the logout.
                    try {
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail().build();

                        GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Get data not to clear
                    AppPreference mPrefs = AppPreference.INSTANCE;
                    // The update duration is read before clearPreferences and written back after
                    // it, so it survives logout while the rest of the stored preferences are
                    // cleared.
                    long mUpdateDuration = mPrefs.getUpdateDuration();

                    mPrefs.clearPreferences();
                    AppUtils.setLocale(this, mPrefs.getLanguage());
                    mPrefs.setNewApiHit(true);
                    mPrefs.setUpdateDuration(mUpdateDuration);

                    Intent mLoginActivityIntent = new Intent(this,MobileNumberLoginActivity.class);
                    // These flags start the login screen in a fresh task, so back navigation
                    // cannot return to the signed-in screens.
                    mLoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mLoginActivityIntent);
                    try {
                        AccessToken session = AccessToken.getCurrentAccessToken();
                        // Facebook logout runs only when a current access token exists and has not
                        // expired.
                        boolean isAnonymous = (session == null) || session.isExpired();
                        if (!isAnonymous) {
                            LoginManager.getInstance().logOut();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail().build();
                        GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Closes the settings screen after the login screen has been started.
                    finish();
                } else {
                    new DialogHelper().showErrorSnackbar(AppSettingActivity.this,
                            false, baseResponseBean.message);
                }
            } else if (!requestUrl.equals(languageUrl)) {
                new DialogHelper().showErrorSnackbar(AppSettingActivity.this, false,
                        getResources().getString(R.string.some_thing_went_wrong));
            }

        } else if (requestUrl.equals("https://api.fantasyapp.example/users/logout")) {
            new DialogHelper().showErrorSnackbar(AppSettingActivity.this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }
        // This check runs whatever the branches above did, because the language response is
        // handled only here.
        if (requestUrl.equals(languageUrl)) {
            if (baseResponseBean != null) {
                if (baseResponseBean.code == 200) {
                    // The language is stored only now. MainActivity is then restarted in a cleared
                    // task with "FROM" set to "LOGIN", so the screens are rebuilt from scratch.
                    AppPreference.INSTANCE.setLanguage(selectedLanguage);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("FROM", "LOGIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    new DialogHelper().showErrorSnackbar(this,
                            false, baseResponseBean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.some_thing_went_wrong));
            }

        }

    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorCode) {
        // Every failure, for either request, closes the dialog and shows the same generic message.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestUrl + " " + errorCode);
        new DialogHelper().showErrorSnackbar(this, false,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // A new progress dialog is created before each request, and dismissProgressDialog closes
        // it when the request completes or fails.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    /**
     * Sends a GET to the logout URL with an empty RequestBean, and the answer arrives in
     * onNetworkCallCompleted. When offline, no request is made and the something-went-wrong dialog
     * is shown instead.
     */
    public void logout() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            ApiRequest mApiRequest = new ApiRequest("https://api.fantasyapp.example/users/logout", "get", this,
                    this);
            mApiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(AppSettingActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
    }

    /**
     * Highlights the button of the given language and resets the other one.
     */
    public final void updateLanguageButtons(String selectedLanguage) {
        // Only an exact "hi" selects Hindi. The chosen button is filled primary blue with no
        // stroke and white text, while the other is white with a 1-width blue stroke. A null
        // argument throws a NullPointerException here.
        if (selectedLanguage.equals("hi")) {
            binding.englishButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            binding.englishButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.englishButton.setStrokeWidth(1);
            binding.englishButton.setTextColor(getResources().getColor(R.color.app_text));

            binding.hindiButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.hindiButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.hindiButton.setStrokeWidth(0);
            binding.hindiButton.setTextColor(getResources().getColor(R.color.new_white));
        } else {

            binding.hindiButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            binding.hindiButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.hindiButton.setStrokeWidth(1);
            binding.hindiButton.setTextColor(getResources().getColor(R.color.app_text));

            binding.englishButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.englishButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.primary_blue)));
            binding.englishButton.setStrokeWidth(0);
            binding.englishButton.setTextColor(getResources().getColor(R.color.new_white));
        }
    }

    /**
     * Dismisses the progress dialog if one is showing
     */
    public final void dismissProgressDialog() {
        // The null check lets this run safely more than once, and clearing the field stops the
        // same dialog from being dismissed twice.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * For example, "en" gives ".../users/changeLanguage?lang=en", sent as a POST with an empty
     * ChangeLanguageRequestBean. The field is set before execute so the response can be matched to
     * it.
     */
    public final void changeLanguage(String previousIsHindi) {
        if (NetworkUtils.isConnected(this)) {
            ChangeLanguageRequestBean mDetailRequestBean = new ChangeLanguageRequestBean();
            languageUrl =
                    "https://api.fantasyapp.example/users/changeLanguage" +
                            "?" + "lang" + "=" + previousIsHindi;

            ApiRequest mApiRequest = new ApiRequest(languageUrl, "post", this,
                    this);
            mApiRequest.execute(mDetailRequestBean);
        } else {
            // When offline, no request is sent and languageUrl is left as it was, although the
            // buttons have already been restyled by the caller.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }
}
