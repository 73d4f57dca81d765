/*
 * Lets the user choose English ("en") or Hindi ("hi"), highlights the choice, and on save posts
 * the choice to the server with the language in the query string. The stored language changes only
 * after the server answers with code 200, and MainActivity is then started in a new, cleared task
 * so its screens pick up the new language. initViews and initVariables are empty; all view wiring
 * and preselection happen in onCreate.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangeLanguageRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class LanguageActivity extends BaseActivity implements View.OnClickListener, INetworkEvent {

    /**
     * The language code sent on save. It is preset in onCreate from the stored preference, so
     * saving without a tap resends the current language.
     */
    public String selectedLanguage = "";
    public LinearLayout englishLayout;
    public LinearLayout hindiLayout;
    public TextView englishText;
    public TextView hindiText;
    /**
     * Kept so the completion handler can match the response by exact URL.
     */
    public String requestUrl = "";
    public TextView titleView;


    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {

    }

    /**
     * The request body is an empty bean; the language travels only in the URL, so "hi" gives a
     * changeLanguage request with lang=hi.
     */
    public final void changeLanguage(String lang) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new DialogHelper().showSomethingWentWrong(this);
        } else {
            ChangeLanguageRequestBean requestBean = new ChangeLanguageRequestBean();
            requestUrl = "https://api.fantasyapp.example/users/changeLanguage?lang=" + lang;
            new ApiRequest(requestUrl, "post", this, this).execute(requestBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Each option selects its own layout, deselects the other, swaps the white and gray
            // text colours and updates selectedLanguage. Nothing is sent until save.
            case R.id.ll_english:
                englishLayout.setSelected(true);
                hindiLayout.setSelected(false);
                englishText.setTextColor(getResources().getColor(R.color.white));
                hindiText.setTextColor(getResources().getColor(R.color.colorGray));
                selectedLanguage = "en";
                break;
            case R.id.ll_hindi:
                hindiLayout.setSelected(true);
                englishLayout.setSelected(false);
                hindiText.setTextColor(getResources().getColor(R.color.white));
                englishText.setTextColor(getResources().getColor(R.color.colorGray));
                selectedLanguage = "hi";
                break;
            case R.id.btn_save:
                changeLanguage(selectedLanguage);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.language));
        englishText = findViewById(R.id.tv_english);
        hindiText = findViewById(R.id.tv_hindi);
        englishLayout = findViewById(R.id.ll_english);
        englishLayout.setOnClickListener(this);
        hindiLayout = findViewById(R.id.ll_hindi);
        hindiLayout.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        AppPreference preference = AppPreference.INSTANCE;
        // Any stored value other than "hi" is treated as English.
        if (preference.getLanguage().equals("hi")) {
            hindiLayout.setSelected(true);
            hindiText.setTextColor(getResources().getColor(R.color.white));
            englishText.setTextColor(getResources().getColor(R.color.colorGray));
            selectedLanguage = "hi";
        } else {
            englishLayout.setSelected(true);
            englishText.setTextColor(getResources().getColor(R.color.white));
            hindiText.setTextColor(getResources().getColor(R.color.colorGray));
            selectedLanguage = "en";
        }
    }

    @Override
    public void onNetworkCallCompleted(String actionName, String json) {
        AppUtils.logDebug("Network_success", actionName + " " + json);
        dismissProgressDialogInBase();

        // Only the last request URL is handled here. Other actions are ignored, though the
        // progress dialog has already been dismissed.
        if (actionName.equals(requestUrl)) {
            BaseResponseBean responseBean = BaseResponseBean.fromJson(json);
            if (responseBean != null) {
                if (responseBean.code == 200) {

                    AppPreference preference = AppPreference.INSTANCE;
                    // The preference is stored before MainActivity starts, so the new screens read
                    // the new language. The clear-task flags remove screens that were built in the
                    // old language.
                    preference.setLanguage(selectedLanguage);
                    Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                    intent.putExtra("FROM", "LOGIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    new DialogHelper().showErrorSnackbar(LanguageActivity.this, false, responseBean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(LanguageActivity.this, false,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String actionName, String json) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", actionName + " " + json);
        new DialogHelper().showErrorSnackbar(LanguageActivity.this, false,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String actionName) {
        showProgressDialogInBase();
    }
}
