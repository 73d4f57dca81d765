/*
 * Runs the sign-in screen. A 10-digit mobile number is checked first. An SMS retriever and
 * receiver are then armed, and the number is posted to the login endpoint so the next screen can
 * verify a one-time code. Facebook and Google sign-in each read the account's id, name and email
 * and post them through socialSignUp to a shared social endpoint. Both requests report back
 * through the INetworkEvent callbacks, where the request URL picks the branch: a login reply opens
 * the code screen, while a social reply either stores the session and opens the main screen or, on
 * code 406, asks for a mobile number.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.RequestBean.SignUpRequestBean;
import com.brareno.bean.responsebean.LoginResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.Utils.MySMSBroadcastReceiver;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import app.analytics.BranchEvents;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;
import app.util.FileStorage;
import app.util.SignatureHashHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network listener for its own ApiRequest calls and as the SMS listener for its
 * receiver, so replies and retrieved messages all come back to this one instance.
 */
public class MobileNumberLoginActivity extends BaseActivity implements INetworkEvent, MySMSBroadcastReceiver.SmsRetrieveListener {

    public EditText mobileNumberInput;
    public SignatureHashHelper appSignatureHelper;
    /**
     * Holds the receiver that is registered at the moment, so a later tap or onDestroy can
     * unregister it before it is replaced or the screen goes away.
     */
    public MySMSBroadcastReceiver smsReceiver;
    /**
     * Starts empty and is filled only when onOtpReceived runs, so the code screen gets an empty
     * string if no SMS was retrieved before the login reply arrived.
     */
    public String otpMessage = "";
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    public ImageView facebookButton, googleButton;
    public TextView loginButton;
    public LinearLayout socialLoginLayout;
    /**
     * Set to the first signature hash inside the retriever callbacks just before the login
     * request, then passed on to the code screen.
     */
    public String keyHash;
    /**
     * Starts at 1, goes up by one for each retrieved OTP message, and is sent with the
     * OTP-requested event on each login reply.
     */
    public int attemptCount = 1;

    /**
     * The order matters here. The callback manager must exist before the Facebook callback is
     * registered against it and before onActivityResult forwards results to it.
     */
    @Override
    public void initVariables() {
        List<String> permissions = new ArrayList<>();


        callbackManager = CallbackManager.Factory.create();
        registerFacebookCallback();
        configureGoogleSignIn();
        signOutFacebookIfLoggedIn();
        storeDeviceId();
    }

    /**
     * Finds the input and buttons that onResume and the network callbacks later enable, disable
     * and read, so it must run in onCreate before either can fire.
     */
    @Override
    public void initViews() {

        AnalyticsHelper.trackScreen(AnalyticsHelper.signInScreen);
        mobileNumberInput = (EditText) findViewById(R.id.et_mobile_number);
        FileStorage.init(getApplicationContext());

        RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rl_top);

        loginButton =  (TextView) findViewById(R.id.btn_login);
        facebookButton =  (ImageView) findViewById(R.id.iv_facebook);
        googleButton =  (ImageView) findViewById(R.id.iv_google);
        socialLoginLayout =  (LinearLayout) findViewById(R.id.ll_sociallogin);

        loginButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);

        findViewById(R.id.tv_have_code).setOnClickListener(this);

        // When the Facebook flag is 0 the Facebook icon is removed and the layout is centred, so
        // the Google button sits alone in the middle.
        if (AppPreference.INSTANCE.isFacebookEnable() == 0) {
            facebookButton.setVisibility(View.GONE);
            socialLoginLayout.setGravity(Gravity.CENTER);
        }

        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // a full 10-digit number has been typed
                if (charSequence.toString().length() == 10) {
                    hideKeyboard(null);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, so the callback registered in
        // registerFacebookCallback can fire for a Facebook login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // 100 is the Google sign-in request
        if (requestCode == 100) {
            // getSignedInAccountFromIntent returns a task that handleGoogleSignInResult unwraps. A
            // failed or cancelled sign-in surfaces there as an ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.iv_facebook:
                loginWithFacebook();
                break;

            case R.id.btn_login:
                // Only input of exactly 10 characters goes on. A 9-character entry gets the error
                // snackbar below, and a 10-digit entry beginning with 0, such as 0123456789, is
                // rejected by the next check.
                if (mobileNumberInput.getText().toString().length() == 10) {

                    if (mobileNumberInput.getText().toString().startsWith("0")) {
                        new DialogHelper().showErrorSnackbar(MobileNumberLoginActivity.this, false, getString(R.string.enter_valid_mobile_number));
                    } else {
                        // The button is disabled so a second tap cannot start a second
                        // verification. It is enabled again in both network callbacks and in
                        // onResume.
                        loginButton.setEnabled(false);
                        startSmsVerification(mobileNumberInput.getText().toString().trim());
                    }


                } else {
                    new DialogHelper().showErrorSnackbar(MobileNumberLoginActivity.this, false, getString(R.string.enter_valid_mobile_number));
                }

                break;

            case R.id.iv_google:

                signInWithGoogle();

                break;

            case R.id.tv_have_code:

                Intent intent = new Intent(this, HaveCodeActivity.class);
                // Passes whatever is in the field, which may be partial or empty, because no
                // length check runs on this path.
                intent.putExtra("PHONE_NUMBER", mobileNumberInput.getText().toString());
                startActivity(intent);

                break;
        }

    }

    /**
     * Drops any unexpired Facebook token left from an earlier session, so the next Facebook tap
     * always runs a fresh login.
     */
    public final void signOutFacebookIfLoggedIn() {

        boolean isLoggedIn = false;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        isLoggedIn = !(accessToken == null || accessToken.isExpired());

        if (isLoggedIn)
            logOutFacebook();
    }

    /**
     * Returns true only when Play services report SUCCESS. A fixable problem shows the system
     * dialog, with 9000 as its request code. An unfixable one shows a snackbar and closes the
     * screen. Both failure paths return false, so the caller does not start Google sign-in.
     */
    public final boolean checkPlayServices() {

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {

            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                new DialogHelper().showErrorSnackbar(MobileNumberLoginActivity.this, false, getString(R.string.device_not_support_google));
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks only for public_profile and email. The result arrives through the callback registered
     * in registerFacebookCallback, not through a return value.
     */
    public final void loginWithFacebook() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
                    "public_profile", "email"));
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * ANDROID_ID is stored in preferences, from where the social sign-up request and the code
     * screen read it as device_id.
     */
    public final void storeDeviceId() {
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        AppPreference.INSTANCE.setDeviceID(deviceId);

        AppUtils.logDebug("device_id", "DeviceId: " + deviceId);
    }

    /**
     * Request code 100 must match the check in onActivityResult, or the Google result would never
     * be handled.
     */
    public final void signInWithGoogle() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (checkPlayServices()) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 100);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }

    }

    /**
     * Runs a Graph "me" request asynchronously. Its callback turns the profile into a social
     * sign-up with account type "1".
     */
    public final void fetchFacebookProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        try {
                            if (object != null) {
                                String name = object.getString("name");
                                // Email is optional in the Graph reply, so it defaults to an empty
                                // string. A missing name or id makes getString throw
                                // JSONException, which is printed, and no sign-up is sent.
                                String email = "";
                                if (object.has("email")) {
                                    email = object.getString("email");
                                }
                                final String id = object.getString("id");

                                AppUtils.logDebug("fb_log", "Name: " + name);
                                AppUtils.logDebug("fb_log", "Email: " + email);

                                AppUtils.logDebug("Json_resutl", "" + object);

                                socialSignUp(id, email, name, "1");
                            } else {
                                Toast.makeText(MobileNumberLoginActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Asks for gender and birthday as well, but the callback reads only id, name and email.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled. That case is only
     * logged, so the user stays on this screen with no message.
     */
    public final void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {

        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            AppUtils.logDebug("display name", "" + account.getDisplayName());

            AppUtils.logDebug("email", "" + account.getEmail());

            final String email = account.getEmail();
            final String name = account.getDisplayName();


            final String userId = account.getId();

            // The Google account id goes in as the user id with account type "2", which
            // socialSignUp maps to google_id.
            socialSignUp(userId, email, name, "2");

        } catch (ApiException e) {
            AppUtils.logDebug("google_error_code", "" + e.getStatusCode());
            AppUtils.logDebug("google_error_msg", e.getMessage());

        }

    }

    /**
     * The parameter is not used. The keyboard is hidden from whichever view has focus, and nothing
     * happens when no view is focused.
     */
    public void hideKeyboard(final EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Arms the SMS retriever and then sends the login request from both the success and the
     * failure listener. Either way exactly one request goes out per call, after the retriever task
     * settles.
     */
    public final void startSmsVerification(final String mobile) {
        // The list must hold at least one hash, because both listeners read index 0.
        final ArrayList<String> keyHashes = appSignatureHelper.getKeyHashes();

        for (String key : keyHashes) {
            AppUtils.logDebug("APPSIGN", "sign: " + key);
        }

        // Start retriever
        if (smsReceiver != null) {
            // A receiver left from an earlier tap is unregistered first, so repeated taps do not
            // stack receivers. The exception is swallowed because it may already have been
            // unregistered after a successful reply.
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        smsReceiver = new MySMSBroadcastReceiver();
        // The listener is this activity, so a retrieved message lands in onOtpReceived and updates
        // otpMessage and attemptCount.
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);

        Task<Void> task = SmsRetriever.getClient(MobileNumberLoginActivity.this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AppUtils.logDebug("MESSEGE", "onSuccess");
                keyHash = keyHashes.get(0);
                sendLoginRequest(keyHashes.get(0));
            }

        });


        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                AppUtils.logDebug("MESSEGE", "onFailure");
                // Without the retriever the OTP is typed in by hand, so the request is still sent.
                keyHash = keyHashes.get(0);
                sendLoginRequest(keyHashes.get(0));
            }
        });


    }

    /**
     * Builds the OTP request from the trimmed input, the given hash and any stored referral code,
     * then posts it. The reply is handled in onNetworkCallCompleted.
     */
    public final void sendLoginRequest(String hashkey) {

        if (NetworkUtils.isNetworkAvailable(this)) {

            SendOTPRequestBean sendOTPRequestBean = new SendOTPRequestBean();
            sendOTPRequestBean.key_hash = hashkey;
            sendOTPRequestBean.mobile = mobileNumberInput.getText().toString().trim();
            sendOTPRequestBean.promocode = AppPreference.INSTANCE.getReferalCode();
            // from_link tells the server whether a referral code is present: "0" when the stored
            // code is empty, "1" otherwise.
            if (AppPreference.INSTANCE.getReferalCode().equals("")) {
                sendOTPRequestBean.from_link = "0";
            } else {
                sendOTPRequestBean.from_link = "1";
            }

            new ApiRequest("https://api.fantasy.example/users/login", "post", this, this).execute(sendOTPRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }

    }

    @Override
    public void onNetworkCallInitiated(String url) {
        showProgressDialogInBase();
    }

    /**
     * Re-enables the button and hides the progress dialog before anything else, so any reply
     * restores the screen. The request URL picks the branch. Any exception thrown while handling a
     * reply is caught at the end and printed, which leaves the user on this screen.
     */
    @Override
    public void onNetworkCallCompleted(String url, String responseData) {

        AppUtils.logDebug("Network_success", url);

        try {
            loginButton.setEnabled(true);
            dismissProgressDialogInBase();

            // Login branch. The OTP-requested event is sent before parsing, so it counts replies
            // whether or not they succeed.
            if (url.endsWith("https://api.fantasy.example/users/login")) {

                CleverTapEvents.trackOtpRequested(mobileNumberInput.getText().toString().trim(), attemptCount);
                LoginResponseBean loginResponseBean = LoginResponseBean.fromJson(responseData);

                if (loginResponseBean != null) {
                    if (loginResponseBean.code == 200) {
                        try {
                            // Once the code is sent the receiver is no longer needed here. It is
                            // unregistered inside a try, so onDestroy's later attempt to
                            // unregister it again is harmless.
                            unregisterReceiver(smsReceiver);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The user id may come at the top level or inside the nested user object.
                        // The top-level id wins, and when both are null nothing is stored.
                        if (loginResponseBean.response.user_id != null) {
                            AppPreference.INSTANCE.setUserID(loginResponseBean.response.user_id);
                        } else if (loginResponseBean.response.user != null) {
                            if (loginResponseBean.response.user.user_id != null) {
                                AppPreference.INSTANCE.setUserID(loginResponseBean.response.user.user_id);
                            }
                        }

                        Intent intent = new Intent(MobileNumberLoginActivity.this, LoginVerifyOtpActivity.class);
                        intent.putExtra("PHONE_NUMBER", mobileNumberInput.getText().toString().trim());
                        intent.putExtra("device_token", AppPreference.INSTANCE.getRefreshedToken());
                        intent.putExtra("device_id", AppPreference.INSTANCE.getDeviceID());
                        // otpMessage is empty unless an SMS was retrieved before this reply, so
                        // the code screen must cope with both cases.
                        intent.putExtra("otpmsg", otpMessage);
                        intent.putExtra("keyHash", keyHash);

                        AppUtils.logDebug("HANDLER", "OTP message passed on");
                        intent.putExtra("PROMO_CODE", "");
                        startActivity(intent);

                    } else {
                        new DialogHelper().showAlertMessage(MobileNumberLoginActivity.this, loginResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(MobileNumberLoginActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (url.equals("https://api.fantasy.example/social/google")) {

                LoginResponseBean loginResponseBean = LoginResponseBean.fromJson(responseData);

                if (loginResponseBean != null) {
                    if (loginResponseBean.code == 200) {

                        // Full social login: the profile is saved as JSON, and the login flag,
                        // user id and tokens are stored before the main screen opens. The new
                        // access token is saved with a "Bearer " prefix, taken from access_token,
                        // separate from the plain accessToken.
                        saveUserInfo(loginResponseBean.response.user);
                        AppPreference.INSTANCE.setLoginstatus(true);

                        AppPreference.INSTANCE.setUserID(loginResponseBean.response.user.user_id);

                        AppPreference.INSTANCE.setAccessToken(loginResponseBean.response.user.accessToken);
                        AppPreference.INSTANCE.setAPISecretKEY(loginResponseBean.response.user.api_secret_key);

                        AppPreference.INSTANCE.setNewAccessToken("Bearer " + loginResponseBean.response.user.access_token);

                        BranchEvents.setIdentity(loginResponseBean.response.user.user_id);

                        AppPreference.INSTANCE.setSavedEditedUsername(loginResponseBean.response.user.username);
                        String usernameEdited = loginResponseBean.response.user.username_edited;

                        DialogHelper.saveConfigs(loginResponseBean.response.configs);

                        // is_affiliate is parsed as an integer. A non-numeric value throws here,
                        // and the outer catch then skips the rest, so the preferences written
                        // above stay but the main screen does not open.
                        AppPreference.INSTANCE.setIsBecomePartner(Integer.parseInt(loginResponseBean.response.user.is_affiliate));

                        // push user profile and login event
                        CleverTapEvents.pushUserProfile(2, loginResponseBean.response.user.user_id, loginResponseBean.response.user.name, loginResponseBean.response.user.email, loginResponseBean.response.user.phone, "", "");
                        CleverTapEvents.trackLogin(loginResponseBean.response.user.phone);
                        BranchEvents.logLogin(MobileNumberLoginActivity.this);


                        // The stored language is replaced only when the server sends a non-empty
                        // value, so an empty one keeps the current setting.
                        if (loginResponseBean.response.user.current_language != null && !loginResponseBean.response.user.current_language.equalsIgnoreCase("")) {
                            AppPreference.INSTANCE.setLanguage(loginResponseBean.response.user.current_language);
                        }

                        DialogHelper.saveConfigs(loginResponseBean.response.configs);

                        AppPreference.INSTANCE.setPhoneBookSaved(loginResponseBean.response.user.phone_book_update);

                        Intent mainIntent = new Intent(MobileNumberLoginActivity.this, MainActivity.class);
                        mainIntent.putExtra("FROM", "LOGIN");
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        // finish removes this screen, so pressing back from the main screen does
                        // not return to login.
                        finish();


                    } else if (loginResponseBean.code == 406) {

                        Intent intent = new Intent(MobileNumberLoginActivity.this, EnterMobileNumberSocialMediaActivity.class);
                        intent.putExtra("FACEBOOK_ID", loginResponseBean.response.facebook_id);
                        intent.putExtra("GOOGLE_ID", loginResponseBean.response.google_id);
                        startActivity(intent);

                    } else {
                        new DialogHelper().showAlertMessage(MobileNumberLoginActivity.this, loginResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(MobileNumberLoginActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Restores the button and dialog exactly as the success path does, then shows a generic error
     * for either endpoint.
     */
    @Override
    public void onNetworkCallError(String url, String error) {
        loginButton.setEnabled(true);
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", url + " " + error);
        new DialogHelper().showAlertMessage(MobileNumberLoginActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * openGraph picks which id field is filled: "1" sets facebook_id and "2" sets google_id, while
     * any other value leaves both unset. Both providers post to the same social endpoint, and the
     * reply is handled in the social branch of onNetworkCallCompleted.
     */
    public final void socialSignUp(String userId, String email, String name, String openGraph) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            SignUpRequestBean signUpRequestBean = new SignUpRequestBean();
            signUpRequestBean.option = "register";
            signUpRequestBean.email = email;
            signUpRequestBean.device_type = "2";

            signUpRequestBean.device_token = AppPreference.INSTANCE.getRefreshedToken();
            signUpRequestBean.device_id = AppPreference.INSTANCE.getDeviceID();
            signUpRequestBean.name = name;
            signUpRequestBean.account_type = openGraph;
            // "1" is Facebook, "2" is Google
            if (openGraph.equals("1")) {
                signUpRequestBean.facebook_id = userId;
            } else if (openGraph.equals("2")) {
                signUpRequestBean.google_id = userId;
            }

            new ApiRequest("https://api.fantasy.example/social/google", "post", this, this).execute(signUpRequestBean);

        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }

    }

    /**
     * Success goes straight to the profile fetch. Cancel is ignored, and errors show the SDK
     * message as a toast.
     */
    public final void registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult != null) {
                    fetchFacebookProfile(loginResult.getAccessToken());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

                Toast.makeText(MobileNumberLoginActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                AppUtils.logDebug("facebook_error", error.getMessage() + " Cause =" + error.getCause());
            }
        });
    }

    /**
     * Requests email and profile on top of the default sign-in, so handleGoogleSignInResult can
     * read the email and display name it posts.
     */
    public final void configureGoogleSignIn() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        builder.requestProfile();
        GoogleSignInOptions gso = builder.build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }


    public final void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * The whole profile is stored as one JSON string, which other screens can read back from
     * preferences.
     */
    public void saveUserInfo(ProfileChildResponseBean profileChildResponseBean) {
        Gson gson = new Gson();
        String profileData = gson.toJson(profileChildResponseBean);
        AppPreference.INSTANCE.setThisUserInfo(profileData);
    }


    /**
     * Called by the SMS receiver. It only stores the message; the code screen receives it through
     * the intent only if this runs before the login reply opens that screen.
     */
    @Override
    public void onOtpReceived(String otp) {
        AppUtils.logDebug("INTERFACE", "OTP message received");
        otpMessage = otp;
        attemptCount++;
    }


    public void facebookSignOut(View view) {
        LoginManager.getInstance().logOut();
    }

    public void googleSignOut(View view) {

        // The toast shows the result of the sign-out task once it completes.
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(MobileNumberLoginActivity.this, "" + String.valueOf(task.getResult()), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The window flags and title feature are set before setContentView. The signature helper is
     * built before any tap can reach startSmsVerification, and the views are found before
     * initVariables wires up the SDKs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_new1);

        appSignatureHelper = new SignatureHashHelper(this);

        initViews();
        initVariables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is disabled on tap and re-enabled only by a network callback, so it is
        // enabled again here for when the user comes back from another screen.
        loginButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // The receiver may already have been unregistered after a successful login reply, so the
        // exception from a second unregister is caught. super.onDestroy runs last.
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
