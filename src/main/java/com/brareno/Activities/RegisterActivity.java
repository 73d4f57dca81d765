/*
 * Signs a user up either from the typed form fields or through a Facebook or Google sign-in, then
 * sends one sign-up request and acts on the server reply. Social logins start in the click
 * handler, come back through onActivityResult, and become hitSignUpAPI calls with account type "2"
 * or "3", while typed fields go through hitSignUp with type "1". The request reports back through
 * the INetworkEvent callbacks, which show and dismiss a shared progress dialog and, on an accepted
 * reply, save the returned account data to the AppPreference singleton before opening the next
 * screen. The login type written to AppPreference when a flow starts is read again when the reply
 * arrives, to choose the analytics label.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SignUpRequestBean;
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
 * Activity class for Registration
 * this Class is responsible for user can register themself facebook, google, by email or mobile
 */
public class RegisterActivity extends BaseActivity implements INetworkEvent {
    //Request code listener for comming back from google sign in after clicked on sign in with google
    private static final int RC_GOOGLE_SIGN_IN = 100;
    //Request code fo checking google play services
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    //Toolbar view
    private Toolbar mToolbar;
    //EditText with following Id's for getting user entered value
    private EditText mUserNameET, mEmailET, mCreatePasswordET, mPromoCodeET;
    //Buttton view and imageView
    private Button mRegisterBTN;
    private ImageView mFacebookIV, mGoogleIV;
    //refreshedToken for saving the Firebase device token
    private String refreshedToken;
    //mCallbackManager is responsible for callback on Facebook signup process
    private CallbackManager mCallbackManager;
    //mGoogleSignInClient is responsible for getting google sign in response
    private GoogleSignInClient mGoogleSignInClient;
    //mProgressLoader is a view which is responsible for showing that something is processing
    private Dialog mProgressLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initViews must run before initVariables, because initVariables may write the stored
        // referral code into mPromoCodeET, which is only looked up in initViews.
        initViews();
        initVariables();
    }

    /**
     * Initialising widgets by Id's
     */
    @Override
    protected void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mUserNameET = (EditText) findViewById(R.id.et_user_name);
        mEmailET = (EditText) findViewById(R.id.et_email);
        mCreatePasswordET = (EditText) findViewById(R.id.et_create_pass);
        mPromoCodeET = (EditText) findViewById(R.id.et_promo_code);
        mRegisterBTN = (Button) findViewById(R.id.btn_register);
        mFacebookIV = (ImageView) findViewById(R.id.iv_facebook);
        mGoogleIV = (ImageView) findViewById(R.id.iv_google);
        // All three views use this activity as their click listener, so onClick below tells them
        // apart by view id.
        mRegisterBTN.setOnClickListener(this);
        mFacebookIV.setOnClickListener(this);
        mGoogleIV.setOnClickListener(this);
        // Called last because setToolbar uses mToolbar, which is only assigned above.
        setToolbar();
    }

    /**
     * Initialising values of variables
     * save device token in variable refreshedToken by calling method FirebaseInstanceId.getInstance().getToken()
     * checkFacebookSignInStatus() is checking facebook login status
     */
    @Override
    protected void initVariables() {
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The callback manager must exist before initFacebookSignIn registers the login callback
        // with it, and onActivityResult later forwards every result to it.
        mCallbackManager = CallbackManager.Factory.create();
        initFacebookSignIn();
        initGoogleSignIn();
        //Condition for checking user register from deep link then promocode get from branch and set it
        if (AppPreference.INSTANCE.isFromBranch())
            mPromoCodeET.setText(AppPreference.INSTANCE.getReferalCode());
        // A Facebook session that is still valid is logged out when the screen opens, so the
        // Facebook button always starts from a signed-out state.
        checkFacebookSignInStatus();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setTitle("Register");
    }


    /**
     * For the purpose of listening back cheks is someone cliked on back arrow (actionBar) then navigate back
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // LoginActivity is started before super.onBackPressed finishes this activity, so both the
        // toolbar arrow and the back key lead to the login screen.
        Intent dashBoardIntent = new Intent(RegisterActivity.this, LoginActivity.class);
        startActivity(dashBoardIntent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; ids not matched below get no further action.
        super.onClick(view);
        int mId = view.getId();
        switch (mId) {
            case R.id.btn_register:
                velidateFields();
                break;
            case R.id.iv_facebook:
                facebookLogin();
                break;
            case R.id.iv_google:
                googlePlusLogin();
                break;
        }
    }


    /**
     * facebook login click and callback listener responsible for getting the details of user
     */
    private void facebookLogin() {
        if (NetworkStatus.isNetworkConnected(RegisterActivity.this)) {
            // The login type is stored before the login starts because onNetworkCallCompleted
            // reads it later to pick the analytics label for a "650" reply.
            AppPreference.INSTANCE.setLoginType("Login by facebook");
            // The result comes back through onActivityResult into mCallbackManager and then to the
            // callback registered in initFacebookSignIn.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
        } else {
            AppDialog mAppDialog = new AppDialog();
            mAppDialog.networkAlertDialog(RegisterActivity.this);
        }
    }

    /**
     * googlePlusLogin() is responsible for getting google plus login details
     */
    private void googlePlusLogin() {
        if (NetworkStatus.isNetworkConnected(RegisterActivity.this)) {
            AppPreference.INSTANCE.setLoginType("Login by google");
            // When Play services are not usable, checkPlayServices has already shown a dialog or
            // toast, so nothing more happens here.
            if (checkPlayServices()) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The result arrives in onActivityResult under request code 100, where it is
                // handed to handleGoogleSignInResult.
                startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
            }
        } else {
            AppDialog mAppDialog = new AppDialog();
            mAppDialog.networkAlertDialog(RegisterActivity.this);
        }
    }

    /**
     * velidateFields() is responsible for simple form validation whenq user sign up with normal way not using social click
     */
    private void velidateFields() {
        // Checks stop at the first empty field after trimming, so only one error shows at a time;
        // a value of only spaces counts as empty, and email and promo code are not checked.
        if (mUserNameET.getText().toString().trim().length() == 0) {
            mUserNameET.requestFocus();
            mUserNameET.setError("Enter user name");
        } else if (mCreatePasswordET.getText().toString().trim().length() == 0) {
            mCreatePasswordET.requestFocus();
            mCreatePasswordET.setError("Enter password");
        } else {
            // With both fields filled, this method only shows a message dialog; it sends no
            // request itself.
            AppDialog mAppDialog = new AppDialog();
            mAppDialog.showMsgDialog(RegisterActivity.this, false).show();
        }
    }


    public void hitSignUp() {
        // The trimmed promo text is saved as the referral code before the request; an empty field
        // stores an empty string.
        AppPreference.INSTANCE.setReferalCode(mPromoCodeET.getText().toString().trim());
        // Empty id and name with type "1" send only the typed email from here; hitSignUpAPI reads
        // the user name and password from the form itself.
        hitSignUpAPI("", mEmailET.getText().toString().trim(), "", "1");
    }


    /**
     * hitSignUpAPI() method is responsible for signing up to server for non register users
     * SignUpRequestBean is a bean class which is responsible for sending required data to server
     * After success it will redirect to main activity
     *
     * @param name         Name of user
     * @param account_type 1= normal login / sign up , 2 = facebook login, 3= google login
     */

    private void hitSignUpAPI(String id, String userEmail, String name, String account_type) {
        if (NetworkStatus.isNetworkConnected(RegisterActivity.this)) {
            // For a form sign-up the login type is replaced with "User Signup", overwriting any
            // social login type stored earlier.
            if (account_type.equals("1")) AppPreference.INSTANCE.setLoginType("User Signup");
            SignUpRequestBean mSignUpRequestBean = new SignUpRequestBean();
            mSignUpRequestBean.device_type = "2";
            mSignUpRequestBean.device_token = AppPreference.INSTANCE.getRefreshedToken();
            mSignUpRequestBean.device_id = AppPreference.INSTANCE.getDeviceID();

            // Example: type "1" gives option "register_mobile" plus the typed user name, while
            // type "2" or "3" gives option "register" and no user name.
            if (account_type.equals("1")) {
                mSignUpRequestBean.option = "register_mobile";
                mSignUpRequestBean.username = mUserNameET.getText().toString().trim();
            } else {
                mSignUpRequestBean.option = "register";
            }
            mSignUpRequestBean.email = userEmail;
            mSignUpRequestBean.account_type = account_type;

            // At most one social id is set: "2" fills facebook_id, "3" fills google_id, and "1"
            // leaves both unset.
            if (account_type.equals("2"))
                mSignUpRequestBean.facebook_id = id;
            else if (account_type.equals("3"))
                mSignUpRequestBean.google_id = id;

            mSignUpRequestBean.promocode = "9APPSUC";
            // The password is read from the form for every account type, so a social sign-up sends
            // whatever the field holds, possibly an empty string.
            mSignUpRequestBean.password = mCreatePasswordET.getText().toString().trim();
            // The endpoint string passed here is the same one onNetworkCallCompleted compares the
            // request type against, so both must change together.
            NetworkService mNetworkRequestBean = new NetworkService("https://admin.fantasyapp.example/register", "post", RegisterActivity.this, this);
            mNetworkRequestBean.call(mSignUpRequestBean);
        } else {
            AppDialog mAppDialog = new AppDialog();
            mAppDialog.networkAlertDialog(RegisterActivity.this);
        }
    }

    /**
     * Initializing FacebookSignIn by registerCallback this help when after facebook login process completes
     * responsible for getting success response and error response
     * on error show toast and printing error in console
     */
    private void initFacebookSignIn() {
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is ignored, so no Graph request and no sign-up follow.
                if (loginResult != null) {
                    handleFacebookSignInResult(loginResult.getAccessToken());
                }
            }

            // Cancelling the Facebook login does nothing: no message and no request.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // Prefixing "" turns a null message into the text "null" instead of failing.
                Toast.makeText(RegisterActivity.this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("facebook_erroe", exception.getMessage() + " Cause =" + exception.getCause());
            }
        });
    }

    /**
     * checkFacebookSignInStatus() is checking is user already logged in facebook , and
     * If user logged in and token is not expired then logout
     */
    private void checkFacebookSignInStatus() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An expired token counts as signed out and is left alone.
        boolean mIsLoggedIn = accessToken != null && !accessToken.isExpired();
        if (mIsLoggedIn) logoutFromFB();
    }

    /**
     * logoutFromFB() is responsible for logging out user from facebook
     * log out using getInstance().logOut()
     */
    private void logoutFromFB() {
        LoginManager.getInstance().logOut();
    }

    /**
     * After success response getting from FacebookSignInResult we are getting data like id name email etc
     * convert response into JSON and put it on console using Log.e("fb_log...(Event of printing log in console)
     * call method hitSignUpAPI with account type 2
     *
     */
    private void handleFacebookSignInResult(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object ends the flow with no message and no request.
                if (object != null) {
                    try {
                        String name = object.getString("name");
                        String email = null;
                        // Email is optional: when the reply lacks it, null is passed on as the
                        // request email.
                        if (object.has("email")) {
                            email = object.getString("email");
                            Log.e("fb_log", "Email: " + email);
                        }
                        // getString throws JSONException if id or name is missing; that is only
                        // printed, so no sign-up request is made.
                        String fb_id = object.getString("id");
                        Log.e("fb_log", "Name: " + name);
                        Log.e("Json_resutl", "" + object);
                        hitSignUpAPI(fb_id, email, name, "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        Bundle parameters = new Bundle();
        // Only id, name and email are read in the callback above; gender and birthday are
        // requested but not used there.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        // executeAsync returns at once; the callback above runs later when the reply arrives.
        request.executeAsync();

    }

    /**
     * getFacebookProfilePicture() downloads the user's facebook profile picture in background;
     * the decoded picture is not used
     */
    public void getFacebookProfilePicture(final String userID) {
        // Network reads are not allowed on the Android main thread, so the download runs on its
        // own thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL("https://graph.facebook.com/" + userID + "/picture?type=large")
                            .openConnection().getInputStream();
                    // The finally block closes the stream even when decoding throws.
                    try {
                        BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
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
        };
        thread.start();
    }

    /**
     * logout from facebook using onClick Listener
     */
    public void facebookSignOut(View view) {
        LoginManager.getInstance().logOut();
    }

    /**
     * checkGoogleSignInStatus is responsible for checking google signin status if user is already logged in or not
     */
    private void checkGoogleSignInStatus() {
        // A null account means no Google user is signed in on this device; either way the result
        // is only logged.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if(account != null){
            Log.e("googleLoginStauts", "User Already signed in");
        }else{
            Log.e("googleLoginStauts", "No user signed in");
        }
    }

    /**
     * initGoogleSignIn is responsible for geting all details that is required to sign in with google
     */
    private void initGoogleSignIn() {
        // requestEmail and requestProfile make getEmail and getDisplayName return values on the
        // account read in handleGoogleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * googleSignOut() is responsible for google signout process
     */
    public void googleSignOut(View view) {
        // The listener is bound to this activity, so the toast runs only once sign-out has
        // finished.
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(RegisterActivity.this, "" + task.getResult(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * After Google Sign In process completes you can getting here all logged in information of user which help you to download from google account
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged, so the user sees no message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                Log.e("display name", "" + account.getDisplayName());
                Log.e("email", "" + account.getEmail());
                String userEmail = account.getEmail();
                String name = account.getDisplayName();
                String id = account.getId();
                // The Google account id is sent as google_id with account type "3".
                hitSignUpAPI(id, userEmail, name, "3");
            } else {
                Toast.makeText(this, "Error in getting google plush response", Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException e) {
            Log.e("google signIn", "signInResult:failed code=" + e.getStatusCode());
            Log.e("google signIn", "signInResult:failed code=" + e.getMessage());
        }
    }

    /**
     * checkPlayServices correct google signin
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false: a resolvable problem shows the Play
        // services dialog with request code 9000, otherwise a toast is shown and this activity is
        // closed.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this, "This device not support google play service", Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first; it acts only on its own
        // request codes, so the Google result still reaches the check below.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    private SpannableString termConditionSpannableString() {
        String text = "I agree to the Terms of Use & Privacy Policy and confirm that i am at least 18 years of age";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.term_condition_color));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.term_condition_color));
        ClickableSpan clickableSpan = new MyClickableSpan();
        spannableString.setSpan(foregroundColorSpan, 15, 27, 0);
        spannableString.setSpan(foregroundColorSpan2, 30, 44, 0);
        // The clickable range 15 to 45 covers both phrases, the " & " between them and the space
        // after "Policy", so a tap anywhere in it shows the same toast.
        spannableString.setSpan(clickableSpan, 15, 45, 0);
        return spannableString;
    }

    class MyClickableSpan extends ClickableSpan {
        public MyClickableSpan() {
            super();
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(RegisterActivity.this, "Clicked", Toast.LENGTH_SHORT).show();
        }

        /**
         * super is not called, so the default link colour and underline are not applied: the text
         * keeps the colours from the foreground spans and has no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestType) {
        // A new loader dialog is made for each request and kept in mProgressLoader so the
        // completion or error callback can dismiss it.
        mProgressLoader = new AppDialog().showProgressDialog(RegisterActivity.this, false);
        // A failure to show the dialog is printed and ignored, so the request goes on without a
        // visible loader.
        try {
            mProgressLoader.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Network_init", requestType);
    }

    @Override
    public void onNetworkCallCompleted(String requestType, String response) {
        Log.e("Network_response", requestType);
        SignUpResponseBean mSignUpResponseBean = null;
        try {
            // The loader is dismissed first, so it closes on every path below, including when an
            // exception is caught.
            dismissProgressDialog();
            // Replies for any other request type are ignored after the loader is dismissed.
            if (requestType.endsWith("https://admin.fantasyapp.example/register")) {
                mSignUpResponseBean = SignUpResponseBean.fromJson(response);
                if (mSignUpResponseBean != null) {
                    // A null status or response inside the bean throws here and falls through to
                    // the generic error dialog in the catch.
                    if (mSignUpResponseBean.status.equals("200")) {
                        // Status "200" marks the user logged in, saves the returned account fields
                        // and opens MainActivity with FROM set to REGISTER; the analytics label
                        // here is always the email one, whatever the login type.
                        AppPreference.INSTANCE.setLoginstatus(true);
                        AppPreference.INSTANCE.setUserID(mSignUpResponseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(mSignUpResponseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(mSignUpResponseBean.response.username);
                        AppPreference.INSTANCE.setUserPass(mSignUpResponseBean.response.password);
                        AppPreference.INSTANCE.setReferralCode(mSignUpResponseBean.response.referral_code);
                        AppPreference.INSTANCE.setAPISecretKEY(mSignUpResponseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(mSignUpResponseBean.response.access_token);
                        AppPreference.INSTANCE.setEmail(mSignUpResponseBean.response.email);
                        MixPanelEventDetail.assignMixPanelDistinctID();
                        GoogleAnalytic.trackSignUpGA("Signup", "click", " Email Signup");

                        Intent registerIntent = new Intent(RegisterActivity.this, MainActivity.class);
                        registerIntent.putExtra("FROM", "REGISTER");
                        startActivity(registerIntent);
                        // finish removes this screen, so going back from the next screen does not
                        // return here.
                        finish();
                    } else if (mSignUpResponseBean.status.equals("650")) {
                        // Status "650" saves the same account fields plus username_edited but does
                        // not set the login status, then opens EnterPhoneNumberActivity.
                        AppPreference.INSTANCE.setUserID(mSignUpResponseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(mSignUpResponseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(mSignUpResponseBean.response.username);
                        AppPreference.INSTANCE.setUserPass(mSignUpResponseBean.response.password);
                        AppPreference.INSTANCE.setReferralCode(mSignUpResponseBean.response.referral_code);
                        AppPreference.INSTANCE.setAPISecretKEY(mSignUpResponseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setAccessToken(mSignUpResponseBean.response.access_token);
                        AppPreference.INSTANCE.setEmail(mSignUpResponseBean.response.email);
                        AppPreference.INSTANCE.setUserNameEdited(mSignUpResponseBean.response.username_edited);

                        MixPanelEventDetail.assignMixPanelDistinctID();
                        // The label comes from the login type stored when the flow began: "Login
                        // by facebook" and "Login by google" get their own labels, and anything
                        // else, including "User Signup", gets the email label.
                        if (AppPreference.INSTANCE.getLoginType().equals("Login by facebook")) {
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Facebook Signup");
                        } else if (AppPreference.INSTANCE.getLoginType().equals("Login by google")) {
                            GoogleAnalytic.trackSignUpGA("Signup", "click", "Google Signup");
                        } else {
                            GoogleAnalytic.trackSignUpGA("Signup", "click", " Email Signup");
                        }
                        startActivity(new Intent(RegisterActivity.this, EnterPhoneNumberActivity.class));
                        finish();
                    } else
                        new AppDialog().alertDialog(RegisterActivity.this, mSignUpResponseBean.message);
                } else {
                    // A null bean from fromJson shows the generic error instead of the server
                    // message.
                    new AppDialog().alertDialog(RegisterActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AppDialog().alertDialog(RegisterActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String requestType, String error) {
        // The loader is dismissed before the error dialog, so it does not stay on screen behind
        // it.
        dismissProgressDialog();
        Log.e("Network_error", requestType + " " + error);
        new AppDialog().alertDialog(RegisterActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    private void dismissProgressDialog() {
        // Setting the field to null after dismissing makes a second call do nothing, whether it
        // comes from completion or error.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

}
