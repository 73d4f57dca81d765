package com.brareno.BrareNoQuiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.Locale;

public class QuizWebViewActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    private WebView webView;
    private PowerManager.WakeLock wl;
    private TextView mTitleTV;
    private String mTitle;
    private Dialog mProgressLoader;
    /**
     * Request code for the TTS data check; onActivityResult matches on it.
     */
    private int MY_DATA_CHECK_CODE = 0;
    /**
     * Last state reported by the page through "gameState@..."; it stays empty until then, which
     * gives the generic back prompt.
     */
    private String mGlobleGameStateValue = "";
    private TextToSpeech myTTS;
    private boolean mIsNeedTTS;
    private WebView mWebView;

    @Override
    public void initVariables() {
        if (getIntent() != null) {
            // Speech is opt-in: only with need_tts true is the voice-data check started, and myTTS
            // is created only if that check passes, so without it every speak call is skipped.
            mIsNeedTTS = getIntent().getBooleanExtra("need_tts", false);
            if (mIsNeedTTS) {
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
            }

            mTitle = getIntent().getStringExtra("MATCH_NAME");
            if (mTitle != null && !mTitle.equals("")) {
                mTitleTV.setText(mTitle);
            } else {
                mTitleTV.setText(this.getResources().getString(R.string.quiz));
            }

            // Without a URL nothing is loaded, and an error alert is shown instead.
            String url = getIntent().getStringExtra("QUIZ_WEBVIEW_URL");
            if (url != null && !url.equals("")) {
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAppCacheEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.equalsIgnoreCase("inapp://retry")) {
                            if (webView != null) {
                                webView.destroy();
                            }
                            webView = null;

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("play_status", "1");
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else if (url.equalsIgnoreCase("inapp://goback")) {
                            if (webView != null) {
                                webView.destroy();
                            }
                            webView = null;
                            finish();

                        } else if (url.equalsIgnoreCase("inapp://playagain")) {
                            if (webView != null) {
                                webView.destroy();
                            }
                            webView = null;

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("play_status", "2");
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                        AppUtils.logDebug("Console", message);
                        // A message like "gameState@Searching" splits into exactly two parts and
                        // stores "Searching"; other keys or extra "@" parts are ignored. A message
                        // containing "@" never reaches the "#" branch.
                        if (message.contains("@")) {
                            String data[] = message.split("@");
                            if (data.length > 0) {
                                if (data.length == 2) {
                                    if (data[0].equals("gameState")) {
                                        mGlobleGameStateValue = data[1];
                                    }
                                }
                            }
                        } else if (message.contains("#")) {
                            // Expected as "<lang>#<question json>"; "eng" selects English and any
                            // other prefix selects Hindi. Without a second part, with a null parse
                            // result or with no TTS engine, nothing is spoken.
                            String data[] = message.split("#");
                            QuestionParentBean questionParentBean = data.length > 1 ? QuestionParentBean.fromJson(data[1]) : null;
                            if (questionParentBean != null && myTTS != null) {
                                if (data[0].equals("eng")) {
                                    myTTS.setLanguage(Locale.ENGLISH);
                                } else {
                                    myTTS.setLanguage(Locale.forLanguageTag("hi"));
                                }
                                // Blanks are read as "dash": for example, "The __ won" becomes
                                // "The dash won", and any later runs of two or more
                                // spaces/underscores, or of underscores/dots, become " dash ". The
                                // question is queued first, then each option in order.
                                speakWords(questionParentBean.question_text.replaceAll("_{2,}", "dash").replaceAll("[ _ ]{2,}", " dash ").replaceAll("[_.]{2,}", " dash "));
                                for (int i = 0; i < questionParentBean.options.size(); i++) {
                                    speakWords(questionParentBean.options.get(i).value);
                                }
                            }
                        } else if (message.equals("answer clicked")) {
                            // Stops any speech still in progress once the player answers.
                            if (myTTS != null && myTTS.isSpeaking()) {
                                myTTS.stop();

                            }
                        }
                    }
                });

            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlertMessage(QuizWebViewActivity.this, getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public void initViews() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // This dim-screen wake lock has no timeout and keeps the screen on during play; it is
        // released only in onDestroy.
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, ":BBQuiz");
        wl.acquire();

        findViewById(R.id.back_botton).setOnClickListener(this);
        mTitleTV = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.back_botton).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_DATA_CHECK_CODE) {
            // If voice data is missing, the system installer is launched and myTTS stays null, so
            // speech is skipped for this session.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                myTTS = new TextToSpeech(this, this);
            } else {
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirmation dialog.
        confirmationPopup();
    }

    private void confirmationPopup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(QuizWebViewActivity.this);
        alertDialog.setTitle(getString(R.string.confirm));
        // Error and Postmatch share the winner-screen message, Searching gets the search message,
        // and any other state, including empty, gets the generic prompt.
        alertDialog.setMessage(mGlobleGameStateValue.equals("Error") ? getString(R.string.back_on_winner_screen) :
                mGlobleGameStateValue.equals("Postmatch") ? getString(R.string.back_on_winner_screen) : mGlobleGameStateValue.equals("Searching") ?
                        getString(R.string.back_on_search) : getString(R.string.are_you_want_to_back));
        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (webView != null) {
                    webView.destroy();
                }
                // Nulling webView makes the later exit paths skip a second destroy.
                webView = null;
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_botton:
                onBackPressed();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_webview);
        // initViews must run before initVariables, which uses mTitleTV and webView.
        AppUtils.setLocale(QuizWebViewActivity.this, AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Pairs with the acquire in initViews.
        if (wl != null)
            wl.release();

        if (myTTS != null) {
            myTTS.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int initStatus) {
        if (initStatus == TextToSpeech.SUCCESS) {
            if (myTTS != null) {
                // English is set only if the engine reports it available; each question message
                // sets its own language in any case.
                if (myTTS.isLanguageAvailable(Locale.ENGLISH) == TextToSpeech.LANG_AVAILABLE)
                    myTTS.setLanguage(Locale.ENGLISH);
            }
        }
    }

    @Override
    public void onPause() {
        if (myTTS != null) {
            // Speech stops when the activity leaves the foreground, but the engine itself lives
            // until onDestroy.
            if (myTTS.isSpeaking()) {
                myTTS.stop();
            }
        }
        super.onPause();
    }

    private void speakWords(String strToSpeak) {
        if (mIsNeedTTS) {
            if (myTTS != null) {
                // QUEUE_ADD appends to what is already queued, so the question and its options
                // play in sequence instead of cutting each other off.
                myTTS.speak(strToSpeak, TextToSpeech.QUEUE_ADD, null);
            }

        }
    }
}
