/*
 * Requests a fresh access token in the background and saves it for later requests. A signed-in
 * user asks for a "users" token with the stored user ID and API secret key. Anyone else asks for a
 * "guest" token. The request body is posted with the currently stored token as the Authorization
 * header. doInBackground returns either the raw response body or a string starting with "-1 ".
 * onPostExecute stores the new token with a "Bearer " prefix and notifies the listener, but only
 * when the parsed response has code 200.
 */
package com.brareno.Network;

import android.os.AsyncTask;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LoginRequestBean;
import com.brareno.bean.responsebean.AccessTokenResponseBean;
import com.brareno.Interfaces.AccessTokenRefresed;
import com.brareno.Network.parser.ParserKeys;

import app.network.ApiRequest;
import app.network.LocalServer;
import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenExpireNetworkService extends AsyncTask<String, Void, String> {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    public String accessToken  ;
    public final AccessTokenRefresed refreshListener;
    public String errorMessage = "";
    public String requestUrl;

    /**
     * The ApiRequest is kept as the AccessTokenRefresed listener, so ApiRequest must implement
     * that interface; it is told only when a refresh succeeds.
     */
    public TokenExpireNetworkService(ApiRequest listener) {
        refreshListener = listener;
    }

    @Override
    public void onPreExecute() {
    }


    @Override
    public String doInBackground(String... strings) {
        // Priority 10 equals Thread.MAX_PRIORITY, applied to the executor thread running this
        // task.
        Thread.currentThread().setPriority(10);

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        if (AppPreference.INSTANCE.isLogin()) {
            loginRequestBean.option = "generate";
            loginRequestBean.type = "users";
            loginRequestBean.username = AppPreference.INSTANCE.getUserID();
            loginRequestBean.password = AppPreference.INSTANCE.getAPISecretKey();
            requestUrl = "https://api.example/users/token";
        } else {
            loginRequestBean.option = "generate";
            loginRequestBean.type = "guest";
            requestUrl = "https://api.example/users/token";
        }

        try {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(40, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            LocalServer.attach(builder);
            OkHttpClient client = builder.build();

            String jsonNetworkRequest = loginRequestBean.getJsonBody();
            RequestBody loginBodyJson = RequestBody.create(JSON_MEDIA_TYPE, jsonNetworkRequest);

            // When no token is stored yet, the Authorization header is sent with an empty value
            // rather than being left out.
            if (AppPreference.INSTANCE.getNewAccessToken().equals("")) {
                accessToken = "";
            }else{
                accessToken =AppPreference.INSTANCE.getNewAccessToken();
            }

            AppUtils.log("access_token_header " , "==>  "+ (accessToken.equals("") ? "" : "****"));

            /*create request and response to parse
             * */
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrl);
            // The header value is used exactly as stored, so it carries the "Bearer " prefix added
            // in onPostExecute.
            requestBuilder.addHeader(ParserKeys.Authorization.toString(), accessToken);
            requestBuilder.post(loginBodyJson);
            Request loginRequest = requestBuilder.build();

            AppUtils.log("JSON ", "Request==>  " + requestUrl);

            Response loginResponse = client.newCall(loginRequest).execute();

            AppUtils.log("response in NW" , loginResponse.request().toString());
            if (loginResponse.isSuccessful()) {
                return loginResponse.body().string();
            }else{
                // A non-2xx response is closed without reading its body, and its text is replaced
                // by a fixed error message.
                loginResponse.close();
                errorMessage = "response error";
            }


        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // This line is reached only on failure, e.g. "-1 response error" or "-1 " followed by the
        // exception message.
        return "-1 "+ errorMessage ;
    }


    @Override
    public void onPostExecute(String response) {
        final AccessTokenResponseBean responseBean = AccessTokenResponseBean.fromJson(response);
        // The null check covers a result that cannot be parsed; a code other than 200 is ignored
        // without notifying the listener.
        if (null != responseBean) {
            if (responseBean.code == 200 ) {
                AppPreference.INSTANCE.setNewAccessToken("Bearer " + responseBean.response.access_token);
                refreshListener.onRefreshed(true);
            }
        }
    }

}
