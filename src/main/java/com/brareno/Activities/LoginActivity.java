/*
 * Runs the sign-in screen. It supports email and password login, Facebook sign-in and Google
 * sign-in, and each path posts a request bean through NetworkService, with the result coming back
 * through the INetworkEvent callbacks. Email login posts to the login endpoint. The two social
 * paths first read the id, email and name from the provider, then post to the register endpoint
 * with account type "2" (Facebook) or "3" (Google). onNetworkCallCompleted picks the response
 * parser by the URL suffix and stores the session values in AppPreference. It then opens
 * MainActivity on status "200" or EnterPhoneNumberActivity on "650". The login type string saved
 * before each attempt later selects the analytics label when registration succeeds.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LoginRequestBean;
import com.brareno.bean.RequestBean.SignUpRequestBean;
import com.brareno.bean.responsebean.LoginResponseBean;
import com.brareno.bean.responsebean.SignUpResponseBean;
import com.brareno.GoogleAnalytics.GoogleAnalytic;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements INetworkEvent so that each NetworkService built here with "this" as its listener
 * reports start, completion and error back to this activity.
 */
public class LoginActivity extends BaseActivity implements INetworkEvent {

    //Request code to handle google sign-in
    private static final int RC_GOOGLE_SIGN_IN = 100;

    /**
     * Facebook read permissions passed to logInWithReadPermissions. Without the email permission
     * the Graph response may lack "email", and handleFacebookSignInResult's getString would then
     * throw.
     */
    private static final String EMAIL = "email";
    private static final String PUBLIC_PROFILE = "public_profile";


    /**
     * The email field and the password field; validateFields reads both trimmed and hitLoginAPI
     * sends those trimmed values.
     */
    private EditText mUserNameET, mPasswordET;
    private TextView mForgotPass;
    private Button mLoginBTN;
    private TextView mRegisterNowTV;
    private ImageView mfacebookIV, mgoogleIV;


    /**
     * Firebase messaging token fetched in initVariables and copied into AppPreference; the request
     * beans read it back from AppPreference, not from this field.
     */
    private String refreshedToken;
    /**
     * Receives every onActivityResult so the Facebook SDK can deliver the login outcome to the
     * callback registered in initFacebookSignIn.
     */
    private CallbackManager mCallbackManager;
    /**
     * Built once in initGoogleSignIn; both the sign-in intent and googleSignOut depend on it, so
     * those must run after initVariables.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Holds the dialog opened when a network call starts; it is set back to null after dismissal
     * so a later dismiss does nothing.
     */
    private Dialog mProgressLoader;

    //how to play url
    private String mHowToPlayURL = "https://www.fantasyapp.example/howtoplay.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views are bound and click listeners attached first; initVariables then sets up the
        // token, SDK clients and device id.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        mUserNameET = (EditText) findViewById(R.id.et_user_name);
        mPasswordET = (EditText) findViewById(R.id.et_password);
        mForgotPass = (TextView) findViewById(R.id.tv_forgot_pass);
        mLoginBTN = (Button) findViewById(R.id.btn_login);
        mfacebookIV = (ImageView) findViewById(R.id.iv_facebook);
        mgoogleIV = (ImageView) findViewById(R.id.iv_google);
        mRegisterNowTV = (TextView) findViewById(R.id.tv_register_now);


        // The activity itself is the click listener for these five views, so their taps all land
        // in the onClick switch below.
        mForgotPass.setOnClickListener(this);
        mLoginBTN.setOnClickListener(this);
        mfacebookIV.setOnClickListener(this);
        mgoogleIV.setOnClickListener(this);
        mRegisterNowTV.setOnClickListener(this);


        //open the how to play page
        ImageView mHowToPlayIV = (ImageView) findViewById(R.id.iv_info);
        // The info icon gets its own listener, so its taps never reach the onClick switch.
        mHowToPlayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent am = new Intent(LoginActivity.this, AddCashWebViewActivity.class);
                // Both extras are sent to AddCashWebViewActivity: "FROM" set to "SETTINGS", and
                // the page address under "HOW_TO_PLAY".
                am.putExtra("FROM", "SETTINGS");
                am.putExtra("HOW_TO_PLAY", mHowToPlayURL);
                startActivity(am);
            }
        });
    }

    @Override
    protected void initVariables() {

        //get the notification ID to send push notificaitons
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Stored so that hitLoginAPI and hitSignUpAPI can send it as device_token.
        AppPreference.INSTANCE.setRefreshedToken(refreshedToken);

        //make activity full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //facebook SDK init
        mCallbackManager = CallbackManager.Factory.create();
        //init facebook sign in helpers
        initFacebookSignIn();

        //init google sign in helpers
        initGoogleSignIn();
        // Any unexpired Facebook session left over from before is logged out, so each Facebook tap
        // starts a fresh login that reaches onSuccess.
        checkFacebookSignInStatus();

        // Stores ANDROID_ID before any request is built, because both request beans read device_id
        // from AppPreference.
        generatDeviceId();

    }


    /**
     * Method to generate the device unique id
     */
    private void generatDeviceId() {
        // ANDROID_ID is a per-device value from the platform settings provider; it is saved as
        // read, with no fallback if absent.
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        AppPreference.INSTANCE.setDeviceID(deviceId);
        Log.e("device_id", "DeviceId: " + deviceId);
    }


    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first, then the switch routes by view id; ids not listed
        // fall through with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_forgot_pass:
                //navigate to forgot password screen
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.btn_login:
                //validate the email id and password field
                validateFields();
                break;
            case R.id.iv_facebook:
                //start the facebook login process
                facebookLogin();

                break;
            case R.id.iv_google:
                //start the google plus login process
                googlePlusLogin();

                break;
            case R.id.tv_register_now:
                //navigate to register screen
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                // Register finishes this screen, so Back from registration does not come back to
                // login.
                finish();
                break;
        }
    }


    /**
     * Method to login with facebook
     */
    private void facebookLogin() {

        if (NetworkStatus.isNetworkConnected(LoginActivity.this)) {
            // The login type is saved before the SDK flow starts, because onNetworkCallCompleted
            // later reads it to choose the sign-up analytics label.
            AppPreference.INSTANCE.setLoginType("Login by facebook");
            // The SDK reports the outcome to the callback registered in initFacebookSignIn,
            // through mCallbackManager in onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList(PUBLIC_PROFILE, EMAIL));
        } else {
            new AppDialog().networkAlertDialog(LoginActivity.this);
        }
    }

    /**
     * Method to login with goole plus
     */
    private void googlePlusLogin() {
        if (NetworkStatus.isNetworkConnected(this)) {
            // checkPlayServices may show a resolution dialog or finish the activity; the sign-in
            // intent is launched only when it returns true.
            if (checkPlayServices()) {
                // The result comes back to onActivityResult under RC_GOOGLE_SIGN_IN.
                AppPreference.INSTANCE.setLoginType("Login by google");
                //call the google signIn intent
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
            }

        } else {
            new AppDialog().networkAlertDialog(LoginActivity.this);
        }

    }


    /***
     * Method to validate the user name and password field
     */
    private void validateFields() {
        // Both fields are trimmed, so whitespace-only input counts as empty. Email is checked
        // first, so at most one field shows an error per tap. No email format check is made here.
        if (mUserNameET.getText().toString().trim().length() == 0) {
            mUserNameET.requestFocus();
            mUserNameET.setError("Enter email id");
        } else if (mPasswordET.getText().toString().trim().length() == 0) {
            mPasswordET.requestFocus();
            mPasswordET.setError("Enter password");
        } else {
            // The request is sent only when both fields are non-empty.
            hitLoginAPI();
        }
    }


    /**
     * Method to call the sign up API for facebook and google plus users ONLY
     *
     * @param mUserID
     * @param mUserMail
     * @param mUserName
     * @param mAccountType
     */
    private void hitSignUpAPI(String mUserID, String mUserMail, String mUserName, String mAccountType) {
        // mUserName is accepted but not put into the request bean. Only the id, email, account
        // type and device values are sent.
        if (NetworkStatus.isNetworkConnected(this)) {

            SignUpRequestBean mSignUpRequestBean = new SignUpRequestBean();
            // The "register" option tells the endpoint to create the account, or match the
            // existing one, for the social id.
            mSignUpRequestBean.option = "register";
            mSignUpRequestBean.email = mUserMail;
            mSignUpRequestBean.device_type = "2";
            // Device token and id come from AppPreference, filled earlier by initVariables.
            mSignUpRequestBean.device_token = AppPreference.INSTANCE.getRefreshedToken();
            mSignUpRequestBean.device_id = AppPreference.INSTANCE.getDeviceID();
            // Account type "2" fills facebook_id and "3" fills google_id; any other value leaves
            // both unset. The two callers pass only "2" or "3".
            mSignUpRequestBean.account_type = mAccountType;
            //check if login type is facebook or google plus

            if (mAccountType.equals("2")) {
                //2- Facebook ID for normal users
                mSignUpRequestBean.facebook_id = mUserID;
            } else if (mAccountType.equals("3")) {
                //3- Google ID for normal users
                mSignUpRequestBean.google_id = mUserID;
            }
            // The same fixed promocode is attached to every social sign-up request.
            mSignUpRequestBean.promocode = "9APPSUC";

            // The URL string given here is the one onNetworkCallCompleted matches with endsWith.
            // Changing one without the other means the response is handled by neither branch.
            NetworkService mNetworkService = new NetworkService("https://admin.fantasyapp.example/register", "post",
                    LoginActivity.this, this);
            mNetworkService.call(mSignUpRequestBean);


        } else {
            new AppDialog().networkAlertDialog(LoginActivity.this);
        }
    }


    /**
     * Method to call login API
     */
    private void hitLoginAPI() {
        if (NetworkStatus.isNetworkConnected(this)) {
            // Set only on the connected path, so an offline tap leaves the previous login type in
            // place.
            AppPreference.INSTANCE.setLoginType("Login by email");
            LoginRequestBean loginRequestBean = new LoginRequestBean();
            loginRequestBean.option = "login";
            loginRequestBean.email = mUserNameET.getText().toString().trim();
            loginRequestBean.password = mPasswordET.getText().toString().trim();
            loginRequestBean.device_type = "2";
            loginRequestBean.device_token = AppPreference.INSTANCE.getRefreshedToken();
            loginRequestBean.device_id = AppPreference.INSTANCE.getDeviceID();

            // This activity is both the context and the listener, so the reply arrives in
            // onNetworkCallCompleted or onNetworkCallError.
            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/login", "post",
                    LoginActivity.this, LoginActivity.this);
            networkService.call(loginRequestBean);
        } else {
            new AppDialog().networkAlertDialog(LoginActivity.this);
        }
    }

    /**
     * Method to initialize the facbook login
     */
    private void initFacebookSignIn() {
        // Registered once, from initVariables. A null result is ignored, and a cancel does
        // nothing, so the screen simply stays as it is.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult != null) {
                    // The access token is used right away to fetch the profile needed for
                    // registration.
                    handleFacebookSignInResult(loginResult.getAccessToken());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                // Concatenating with "" turns a null error message into the text "null" instead of
                // passing null to the toast.
                Toast.makeText(LoginActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("facebook_erroe", error.getMessage() + " Cause =" + error.getCause());
            }
        });

    }


    /**
     * Method to check the facebook login status
     */
    private void checkFacebookSignInStatus() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token counts as a live session only if it exists and has not expired.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            logoutFromFB();
        }

    }

    /**
     * Method to logout from facebook
     */
    private void logoutFromFB() {
        LoginManager.getInstance().logOut();
    }


    /**
     * Method to handle the facebook response
     *
     * @param accessToken
     */
    private void handleFacebookSignInResult(final AccessToken accessToken) {
        // newMeRequest asks the Graph API for the profile of the token's owner; the callback gets
        // the parsed JSON body, or null.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        try {
                            if (jsonObject != null) {
                                // getString throws JSONException when a key is absent. If any of
                                // the three is missing, sign-up is skipped and the trace is only
                                // printed.
                                String mUserName = jsonObject.getString("name"); // will give name
                                String mUserEmail = jsonObject.getString("email"); // will give email id
                                String mUserID = jsonObject.getString("id");     // will give Facebook ID

                                Log.e("fb_log", "Name: " + mUserName);
                                Log.e("fb_log", "Email: " + mUserEmail);
                                Log.e("Json_resutl", "" + jsonObject);

                                String mAccountType = "2";
                                // "2" marks a Facebook account, so hitSignUpAPI puts the id into
                                // facebook_id.
                                hitSignUpAPI(mUserID, mUserEmail, mUserName, mAccountType);

                            } else {
                                Toast.makeText(LoginActivity.this, "Facebook response is null", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // The fields parameter limits what the Graph API returns. Gender and birthday are
        // requested, but only id, name and email are read.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Method to fetch the facbook profile picture
     *
     * @param mFacebookID
     */
    public void getFacebookProfilePicture(final String mFacebookID) {
        // The download runs on a new thread because the platform forbids network I/O on the main
        // thread.
        new Thread() {
            public void run() {
                URL imageURL;
                Bitmap facebookProfilePic = null;
                try {
                    imageURL = new URL("https://graph.facebook.com/" + mFacebookID + "/picture?type=large");
                    InputStream imageStream = imageURL.openConnection().getInputStream();
                    try {
                        // decodeStream returns null for data it cannot decode. The finally block
                        // closes the stream whether decoding succeeds or throws.
                        facebookProfilePic = BitmapFactory.decodeStream(imageStream);
                    } finally {
                        imageStream.close();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * The View argument is not used; this call just ends the SDK session held by LoginManager.
     */
    public void facebookSignOut(View view) {
        LoginManager.getInstance().logOut();
    }


    /**
     * Method to check the google sign in status
     */
    private void checkGoogleSignInStatus() {
        // getLastSignedInAccount returns null when no Google account is signed in to this app;
        // this method only logs the result.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            Log.e("googleLoginStauts", "User Already signed in");
        } else {
            Log.e("googleLoginStauts", "No user signed in");
        }

    }


    /**
     * Method to initialize and setup the google signIn
     */
    private void initGoogleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }


    public void googleSignOut(View view) {
        // The listener is bound to this activity, so the Tasks API drops it once the activity
        // stops.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Toast.makeText(LoginActivity.this, "" + String.valueOf(task.getResult()), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Method to handle the google sign In result
     *
     * @param completedTask
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(ApiException.class) rethrows a failed or cancelled sign-in as
            // ApiException, which the catch below logs.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e("display name", "" + account.getDisplayName());
            Log.e("email", "" + account.getEmail());

            // Email is available because initGoogleSignIn requested it along with the profile.
            String mUserEmailId = account.getEmail();
            String mUserName = account.getDisplayName();
            String mUserID = account.getId();
            // "3" marks a Google account, so hitSignUpAPI puts the id into google_id.
            hitSignUpAPI(mUserID, mUserEmailId, mUserName, "3");

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e("google_error_code", "" + e.getStatusCode());
            Log.e("google_error_msg", e.getMessage());
        }
    }

    /**
     * Request code for the Play Services resolution dialog; onActivityResult has no branch for it,
     * so that result only passes to the Facebook manager.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returns true only for ConnectionResult.SUCCESS. A resolvable problem shows the Play dialog,
     * and any other problem shows a toast and closes the screen; both return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this,
                        "This device not support google play service", Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook manager, which ignores request codes it did not start;
        // the Google code is then checked separately.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new non-cancelable dialog is created for each call and replaces whatever reference was
        // held before.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // the response carries the access token and api secret key, so only the url is logged
        Log.e("Network_resp_success", url);

        try {
            // The dialog is dismissed before parsing, so it closes even if parsing throws into the
            // outer catch.
            dismissProgressDialog();
            // Branches are chosen by the endpoint string that NetworkService was built with; a URL
            // matching neither is ignored after the dialog closes.
            if (url.endsWith("https://admin.fantasyapp.example/login")) {

                //parse the response and save in local prefs
                LoginResponseBean responseBean = LoginResponseBean.fromJson(response);
                if (responseBean != null) {

                    // Status 200 - Success
                    if (responseBean.status.equals("200")) {
                        // The login flag is set only for "200"; the "650" branch stores
                        // credentials but leaves it unset.
                        AppPreference.INSTANCE.setLoginstatus(true);
                        AppPreference.INSTANCE.setUserID(responseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(responseBean.response.account_type);
                        AppPreference.INSTANCE.setAPISecretKEY(responseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(responseBean.response.access_token);


                        AppPreference.INSTANCE.setUserEmail(responseBean.response.username);
                        AppPreference.INSTANCE.setEmail(responseBean.response.email);
                        //redirect to Main Acitivty
                        Intent in = new Intent(LoginActivity.this, MainActivity.class);
                        // "FROM" tells MainActivity this entry is "LOGIN"; the register path sends
                        // "REGISTER" instead.
                        in.putExtra("FROM", "LOGIN");
                        startActivity(in);
                        // Finishing removes the login screen from the back stack once the user is
                        // signed in.
                        finish();

                    } else if (responseBean.status.equals("650")) {
                        //650: continue on the phone number screen
                        AppPreference.INSTANCE.setUserID(responseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(responseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(responseBean.response.username);

                        AppPreference.INSTANCE.setEmail(responseBean.response.email);

                        // Only the "650" login branch stores the password returned by the server;
                        // the "200" login branch does not.
                        AppPreference.INSTANCE.setUserPass(responseBean.response.password);
                        AppPreference.INSTANCE.setAPISecretKEY(responseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(responseBean.response.access_token);
                        AppPreference.INSTANCE.setUserNameEdited(responseBean.response.username_edited);


                        startActivity(new Intent(LoginActivity.this, EnterPhoneNumberActivity.class));
                        finish();


                    } else {
                        //show error dialog with response msg
                        new AppDialog().alertDialog(LoginActivity.this, responseBean.message);
                    }

                } else {
                    //show error dialog something went wrong
                    new AppDialog().alertDialog(LoginActivity.this, getResources()
                            .getString(R.string.some_thing_went_wrong));
                }
            } else if (url.endsWith("https://admin.fantasyapp.example/register")) {

                // Same shape as the login branch, parsed with the sign-up response type.
                SignUpResponseBean mSignUpResponseBean = SignUpResponseBean.fromJson(response);
                if (mSignUpResponseBean != null) {

                    // Status 200 - Success
                    if (mSignUpResponseBean.status.equals("200")) {
                        // On "200" every field is stored, including the referral code, before
                        // analytics run, so that assignMixPanelDistinctID can read the stored
                        // values.
                        AppPreference.INSTANCE.setLoginstatus(true);
                        AppPreference.INSTANCE.setUserID(mSignUpResponseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(mSignUpResponseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(mSignUpResponseBean.response.username);
                        AppPreference.INSTANCE.setUserPass(mSignUpResponseBean.response.password);
                        AppPreference.INSTANCE.setReferralCode(mSignUpResponseBean.response.referral_code);
                        AppPreference.INSTANCE.setAPISecretKEY(mSignUpResponseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(mSignUpResponseBean.response.access_token);
                        // Next the login type picks the label: "Login by facebook" gives Facebook
                        // Signup, "Login by google" gives Google Signup, and any other value,
                        // including "Login by email", gives the email label.
                        AppPreference.INSTANCE.setEmail(mSignUpResponseBean.response.email);

                        //Set distinct Id on mix panel after signup
                        MixPanelEventDetail.assignMixPanelDistinctID();

                        //Call google analytic events here
                        if (AppPreference.INSTANCE.getLoginType().equals("Login by facebook"))
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Facebook Signup");
                        else if (AppPreference.INSTANCE.getLoginType().equals("Login by google"))
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Google Signup");
                        else
                            GoogleAnalytic.trackSignUpGA("Signup", "click", " Email Signup");

                        //redirect to Main Acitivty
                        Intent in = new Intent(LoginActivity.this, MainActivity.class);
                        // "REGISTER" distinguishes this arrival from a plain login when
                        // MainActivity reads "FROM".
                        in.putExtra("FROM", "REGISTER");

                        startActivity(in);
                        // Finishing prevents Back from returning to the login screen after
                        // registration.
                        finish();

                    } else if (mSignUpResponseBean.status.equals("650")) {
                        //650: continue on the phone number screen
                        AppPreference.INSTANCE.setUserID(mSignUpResponseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(mSignUpResponseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(mSignUpResponseBean.response.username);
                        AppPreference.INSTANCE.setUserPass(mSignUpResponseBean.response.password);
                        AppPreference.INSTANCE.setReferralCode(mSignUpResponseBean.response.referral_code);
                        AppPreference.INSTANCE.setAPISecretKEY(mSignUpResponseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(mSignUpResponseBean.response.access_token);
                        AppPreference.INSTANCE.setUserNameEdited(mSignUpResponseBean.response.username_edited);
                        AppPreference.INSTANCE.setEmail(mSignUpResponseBean.response.email);
                        //Set distinct Id on mix panel after signup
                        MixPanelEventDetail.assignMixPanelDistinctID();

                        //Call google analytic events here
                        if (AppPreference.INSTANCE.getLoginType().equals("Login by facebook"))
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Facebook Signup");
                        else if (AppPreference.INSTANCE.getLoginType().equals("Login by google"))
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Google Signup");
                        else
                            GoogleAnalytic.trackSignUpGA("Signup", "click", " Email Signup");


                        // The phone number screen continues the sign-up, and this screen is
                        // finished.
                        startActivity(new Intent(LoginActivity.this, EnterPhoneNumberActivity.class));
                        finish();
                    } else {
                        //show error dialog with response msg
                        new AppDialog().alertDialog(LoginActivity.this, mSignUpResponseBean.message);
                    }

                } else {
                    //show error dialog something went wrong
                    new AppDialog().alertDialog(LoginActivity.this, getResources()
                            .getString(R.string.some_thing_went_wrong));
                }
            }

        } catch (Exception ex) {
            // Any exception from parsing, a null field or preference writes is only printed, and
            // the user stays on this screen.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {
        // Closes the loader first, so an error never leaves the progress dialog showing.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + response);
        new AppDialog().alertDialog(LoginActivity.this, getResources()
                .getString(R.string.some_thing_went_wrong));

    }

    /**
     * Null-safe and idempotent: the field is cleared after dismiss, so the completion and error
     * paths can each call it without risk.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
