/*
 * Runs one JSON HTTP call per execute on AsyncTask's thread pool with OkHttp and reports the
 * outcome to an INetworkEvent listener on the main thread. The inner ApiTask builds a request for
 * the stored method, using the first comma-separated part of url and session headers read from
 * AppPreference, then reads the result code from the response body. A code treated as session
 * expiry either starts a TokenExpireNetworkService or shows a logout dialog, depending on the
 * activity type of the context. That service calls back onRefreshed, which replays pendingRequest
 * on a new task. The tokenRefreshed flag, shared by onRefreshed and onPreExecute, stops a replay
 * that follows a successful refresh from reporting the call as initiated a second time.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.brareno.Activities.EnterMobileNumberSocialMediaActivity;
import com.brareno.Activities.HaveCodeActivity;
import com.brareno.Activities.LoginVerifyOtpActivity;
import com.brareno.Activities.MaintenanceActivity;
import com.brareno.Activities.MobileNumberLoginActivity;
import com.brareno.Activities.SplashActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.Interfaces.AccessTokenRefresed;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.TokenExpireNetworkService;
import com.brareno.Network.parser.ParserKeys;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.net.model.JsonRequestBody;
import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Call network api in Async Task.
 */
public class ApiRequest implements AccessTokenRefresed {

    // Callback interface to inform the subscriber.
    private INetworkEvent listener;
    /**
     * Endpoint string. Only the text before its first comma is requested, but every listener
     * callback receives the full string.
     */
    private String url;
    /**
     * Compared case-insensitively with post, get, put and delete; any other value leaves the
     * request null.
     */
    private String method;
    /**
     * Supplies the error strings after an exception, chooses between token refresh and the logout
     * dialog by activity type, and starts MaintenanceActivity.
     */
    private Context context;
    /**
     * Shared by all instances as the content type of the POST and PUT bodies.
     */
    private static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    /**
     * Set by onRefreshed and reset by the next onPreExecute, so only the first run after a
     * successful refresh skips onNetworkCallInitiated.
     */
    private boolean tokenRefreshed = false;
    /**
     * Last body passed to execute, which onRefreshed resends. A later execute on the same instance
     * overwrites it.
     */
    private JsonRequestBody pendingRequest;
    /**
     * Only stores the arguments; nothing is sent until execute, call or send.
     */
    public ApiRequest(String url, String method, INetworkEvent listener, Context context) {
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Each instance performs one round trip. failed and errorMessage are written in doInBackground
     * and read in onPostExecute, which AsyncTask runs afterwards on the main thread.
     */
    class ApiTask extends AsyncTask<JsonRequestBody, Void, String> {

        boolean failed = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
            if (listener != null){
                // A run that follows a token refresh does not report the call as initiated again
                if (tokenRefreshed){
                    // Cleared here, so later executes on this instance report initiation as usual.
                    tokenRefreshed = false;
                }else {
                    listener.onNetworkCallInitiated(url);
                }

            }

        }

        @Override
        protected String doInBackground(JsonRequestBody... params) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            // Only the first vararg is read; execute and onRefreshed each pass exactly one body.
            JsonRequestBody requestBody = params[0];
            try {
                // A new client is built for every call, with a 10 s connect timeout and 30 s write
                // and read timeouts.
                OkHttpClient.Builder builder = new
                        OkHttpClient.Builder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.writeTimeout(30L, TimeUnit.SECONDS);
                builder.readTimeout(30L, TimeUnit.SECONDS);
                // LocalServer.attach gets the builder before build(), so anything it adds becomes
                // part of this client.
                LocalServer.attach(builder);
                OkHttpClient client = builder.build();
                // For a url of "a,b" only "a" is requested; a url with no comma is sent unchanged.
                String[] totalUrls = url.split(",");
                String urlToSend = totalUrls[0];

                String requestableJson = requestBody.getJsonBody();


                // The listener doubles as the context for error text. A support or platform
                // Fragment yields its activity, which can be null when the fragment is detached.
                // Any other listener is cast to Context, and a failed cast lands in the catch
                // below.
                Context publicContext = null;
                if (listener instanceof Fragment){
                    publicContext = ((Fragment) listener).getActivity();

                }else if (listener instanceof android.app.Fragment){
                    publicContext = ((android.app.Fragment) listener).getActivity();
                }else {
                    publicContext = (Context) listener;
                }


                // Authorization falls back to this default whenever the stored new access token is
                // the empty string.
                String access_token = "YOUR_DEFAULT_ACCESS_TOKEN";
                if (!AppPreference.INSTANCE.getNewAccessToken().equals("")) {
                    access_token = AppPreference.INSTANCE.getNewAccessToken();
                }

                // Built for every method, but only POST and PUT attach it.
                RequestBody body = RequestBody.create(jsonMediaType, requestableJson);
                AppUtils.logDebug("JSON ", "Request==>  " + urlToSend + requestableJson);
                Request request = null;
                // POST and PUT send the same headers: both tokens, login id, platform, SDK level,
                // fixed version values and locale.
                if (method.equalsIgnoreCase("post")) {
                    Request.Builder builder1 = new Request.Builder()
                            .url(urlToSend)
                            .addHeader(ParserKeys.Authorization.toString(),access_token)
                            .addHeader(ParserKeys.accessToken.toString(),AppPreference.INSTANCE.getAccessToken())
                            .addHeader(ParserKeys.loginId.toString(),AppPreference.INSTANCE.getUserID())
                            .addHeader(ParserKeys.platform.toString(),"android")
                            .addHeader(ParserKeys.osVersion.toString(), String.valueOf(android.os.Build.VERSION.SDK_INT))
                            .addHeader(ParserKeys.versionCode.toString(), String.valueOf(21403001))
                            .addHeader(ParserKeys.versionName.toString(), "3.0.1")
                            .addHeader(ParserKeys.version.toString(), "3.0.1")
                            .addHeader(ParserKeys.locales.toString(),AppPreference.INSTANCE.getLanguage())
                            .post(body);
                    request = builder1.build();
                } else if (method.equalsIgnoreCase("get")) {
                    // A logged-out GET leaves out Authorization, the access token and the login
                    // id, and sends only the client description headers.
                    if(AppPreference.INSTANCE.isLogin()){
                        Request.Builder builder1 = new Request.Builder()
                                .url(urlToSend)
                                .get()
                                .addHeader(ParserKeys.Authorization.toString(), access_token)
                                .addHeader(ParserKeys.accessToken.toString(), AppPreference.INSTANCE.getAccessToken())
                                .addHeader(ParserKeys.loginId.toString(), AppPreference.INSTANCE.getUserID())
                                .addHeader(ParserKeys.platform.toString(), "android")
                                .addHeader(ParserKeys.osVersion.toString(), String.valueOf(android.os.Build.VERSION.SDK_INT))
                                .addHeader(ParserKeys.versionCode.toString(), String.valueOf(21403001))
                                .addHeader(ParserKeys.versionName.toString(), "3.0.1")
                                .addHeader(ParserKeys.version.toString(), "3.0.1")
                                .addHeader(ParserKeys.locales.toString(), AppPreference.INSTANCE.getLanguage());
                        request = builder1.build();
                    } else {
                        Request.Builder builder1 = new Request.Builder()
                                .url(urlToSend)
                                .get()
                                .addHeader(ParserKeys.platform.toString(), "android")
                                .addHeader(ParserKeys.osVersion.toString(), String.valueOf(android.os.Build.VERSION.SDK_INT))
                                .addHeader(ParserKeys.versionCode.toString(), String.valueOf(21403001))
                                .addHeader(ParserKeys.versionName.toString(), "3.0.1")
                                .addHeader(ParserKeys.version.toString(), "3.0.1")
                                .addHeader(ParserKeys.locales.toString(), AppPreference.INSTANCE.getLanguage());

                        request = builder1.build();
                    }
                } else if (method.equalsIgnoreCase("put")) {
                    Request.Builder builder1 = new Request.Builder()
                            .url(urlToSend)
                            .addHeader(ParserKeys.Authorization.toString(),access_token)
                            .addHeader(ParserKeys.accessToken.toString(), AppPreference.INSTANCE.getAccessToken())
                            .addHeader(ParserKeys.loginId.toString(),AppPreference.INSTANCE.getUserID())
                            .addHeader(ParserKeys.platform.toString(),"android")
                            .addHeader(ParserKeys.osVersion.toString(), String.valueOf(android.os.Build.VERSION.SDK_INT))
                            .addHeader(ParserKeys.versionCode.toString(), String.valueOf(21403001))
                            .addHeader(ParserKeys.versionName.toString(), "3.0.1")
                            .addHeader(ParserKeys.version.toString(), "3.0.1")
                            .addHeader(ParserKeys.locales.toString(),AppPreference.INSTANCE.getLanguage())
                            .put(body);
                    request = builder1.build();
                } else if (method.equalsIgnoreCase("delete")) {
                    // DELETE sends the Authorization header only.
                    Request.Builder builder1 = new Request.Builder()
                            .url(urlToSend)
                            .delete()
                            .addHeader(ParserKeys.Authorization.toString(),access_token);
                    request = builder1.build();
                }

                // A synchronous execute is used because doInBackground already runs on a pool
                // thread.
                Response response = client.
                        newCall(request).execute();

                AppUtils.logDebug("response in NW", response.request().toString());

                // Any 2xx status is read in full and its result code is checked. For example,
                // {"status":"801"} maps to "800" and marks the call failed with token_expire, yet
                // the raw body is still returned.
                if (response.code() >= 200 && response.code() < 300) {
                    failed = false;
                    String responseStr = response.body().string();
                    String resultCode = extractResultCode(responseStr);
                    if (resultCode.equalsIgnoreCase("800")){
                        // User session is expired.
                        failed = true;
                        errorMessage = "token_expire";
                    }
                    return responseStr;
                } else {
                    // For a non-2xx status the body is closed unread. The message is a resource
                    // string when the listener yields a context, otherwise the fixed fallback
                    // text.
                    response.close();
                    failed = true;
                    if (publicContext != null) {
                        errorMessage = publicContext.getResources().getString(R.string.some_thing_went_wrong);
                    } else {
                        errorMessage = "Oops! Your internet seems to be on a power nap. Please check your internet settings.";
                    }

                }

            } catch (Exception e) {
                // Any exception from building or running the call takes its message from the
                // constructor context, not from the context derived from the listener.
                failed = true;
                if (context!= null) {
                    errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
                } else {
                    errorMessage = "Oops! Your internet seems to be on a power nap. Please check your internet settings.";
                }

                e.printStackTrace();

            }

            // Returned only on failure. onPostExecute decides by failed and never parses this "-1
            // " prefix.
            return "-1 " + errorMessage;

        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

        }

        /**
         * Failures other than token_expire go to onNetworkCallError. Successes go straight to
         * onNetworkCallCompleted when logged out or on SplashActivity, and otherwise pass through
         * the maintenance check in handleResponse. An exception thrown here is only printed, and
         * the listener hears nothing.
         */
        @Override
        protected void onPostExecute(String s) {
            if (listener != null){
                try {

                    if (failed){
                        if (errorMessage!=null && errorMessage.equals("token_expire")){
                            // On the login screens refresh the token, elsewhere show the logout dialog
                            if (context instanceof MobileNumberLoginActivity ||
                                    context instanceof EnterMobileNumberSocialMediaActivity ||
                                    context instanceof HaveCodeActivity ||
                                    context instanceof LoginVerifyOtpActivity){
                                // Token expired, refresh it again.

                                TokenExpireNetworkService service = new TokenExpireNetworkService(ApiRequest.this);
                                // Passes this ApiRequest as the refresh callback, so onRefreshed
                                // can replay pendingRequest. The listener receives no error on
                                // this path.
                                service.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

                            }else {
                                DialogHelper dialogHelper = new DialogHelper();
                                // The listener is not called on this path either.
                                dialogHelper.showLogoutOneDeviceDialog(context);
                            }

                        }else {
                            listener.onNetworkCallError(url, errorMessage);
                        }

                    } else {
                        if(AppPreference.INSTANCE.isLogin()){
                            if(context instanceof SplashActivity){
                                listener.onNetworkCallCompleted(url, s);
                            } else {
                                handleResponse(s);
                            }
                        } else {
                            listener.onNetworkCallCompleted(url, s);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Execute API request in Async.
     */
    public void execute(JsonRequestBody requestBody) {
        // AsyncTask requires this call on the main thread. A fresh task is created on each call
        // because an AsyncTask instance can execute only once.
        new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestBody);
        // Set Pending Request for token refresh case
        pendingRequest = requestBody;
    }

    /**
     * Alias of execute, like send below.
     */
    public void call(JsonRequestBody requestBody) {
        execute(requestBody);
    }

    public void send(JsonRequestBody requestBody) {
        execute(requestBody);
    }

    /**
     * Handle response from server.
     */
    private void handleResponse(String responseStr){
        // fromJson can return null; the body is then passed on unchanged.
        BaseResponseBean responseBean = BaseResponseBean.fromJson(responseStr);
        if(responseBean != null) {
            // When under_maintenance is "yes", MaintenanceActivity replaces the current task and
            // the listener is never called. NEW_TASK lets this start from a context that is not an
            // activity, and the transition override applies only to activities.
            if(responseBean.under_maintenance!=null && responseBean.under_maintenance.equals("yes")) {
                Intent intent = new Intent(context, MaintenanceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                if(context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            } else {
                listener.onNetworkCallCompleted(url, responseStr);
            }
        } else {
            listener.onNetworkCallCompleted(url, responseStr);
        }
    }

    /**
     * Returns the "code" member when present; otherwise returns "status", with "801" rewritten to
     * "800" so both count as expiry. A body that is not a JSON object, or an object with neither
     * key, throws JSONException and yields the empty string. doInBackground treats that as
     * ordinary success.
     */
    private String extractResultCode(String resultStr){

        String errorCode = "";
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            if (jsonObject.has("code")){
                errorCode = jsonObject.getString("code");
            }else {
                errorCode = jsonObject.getString("status");
                if (errorCode!=null && errorCode.equals("801")){
                    errorCode = "800";
                }

            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        return  errorCode;

    }

    /**
     * Called back by TokenExpireNetworkService. Stores success for the next onPreExecute and
     * resends pendingRequest whether the refresh succeeded or not. After a failed refresh the
     * replay reports initiation again.
     */
    @Override
    public void onRefreshed(boolean success) {
        tokenRefreshed = success;
        // Call pending request
        new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingRequest);
    }
}
