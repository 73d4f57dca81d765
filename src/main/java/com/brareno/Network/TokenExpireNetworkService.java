package com.brareno.Network;

import android.os.AsyncTask;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Bean.RequestBean.LoginRequestBean;
import com.brareno.Bean.ResponseBean.AccessTokenResponseBean;
import com.brareno.Interfaces.AccessTokenRefresed;
import com.brareno.Network.parser.ParserKeys;

import app.network.ApiRequest;
import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

import r.a0;
import r.c0;
import r.d0;
import r.e0;
import r.f0;

/**
 * Requests a new access token in the background. doInBackground returns the response body on
 * success, or "-1 " followed by the error message.
 */
public class TokenExpireNetworkService extends AsyncTask<String, Void, String> {

    public static final a0 JSON_MEDIA_TYPE = a0.g("application/json; charset=utf-8");
    public String accessToken  ;
    /**
     * Called back only after a refresh the server answers with code 200.
     */
    public final AccessTokenRefresed refreshListener;
    public String errorMessage = "";
    public String requestUrl;

    public TokenExpireNetworkService(ApiRequest listener) {
        refreshListener = listener;
    }

    @Override
    public void onPreExecute() {
    }


    @Override
    public String doInBackground(String... strings) {
        Thread.currentThread().setPriority(10);

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        // Logged-in users send their user ID and stored secret key. Guests send only option and
        // type. Both post to the same URL.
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

            c0.a_2 builder = new c0.a_2();
            builder.d(40, TimeUnit.SECONDS);
            builder.J(60, TimeUnit.SECONDS);
            builder.I(60, TimeUnit.SECONDS);
            c0 client = builder.b();

            String jsonNetworkRequest = loginRequestBean.getJsonBody();
            e0 loginBodyJson = e0.d(JSON_MEDIA_TYPE, jsonNetworkRequest);

            // The stored token is sent as the Authorization header exactly as saved, including the
            // "Bearer " prefix added in onPostExecute. It is empty when no token is stored yet.
            if (AppPreference.INSTANCE.getNewAccessToken().equals("")) {
                accessToken = "";
            }else{
                accessToken =AppPreference.INSTANCE.getNewAccessToken();
            }

            // Only a mask is logged, never the token itself.
            AppUtils.log("access_token_header " , "==>  "+ (accessToken.equals("") ? "" : "****"));

            /*create request and response to parse
             * */
            d0.a_2 requestBuilder = new d0.a_2();
            requestBuilder.o(requestUrl);
            requestBuilder.a(ParserKeys.Authorization.toString(), accessToken);
            requestBuilder.k(loginBodyJson);
            d0 loginRequest = requestBuilder.b();

            AppUtils.log("JSON ", "Request==>  " + requestUrl);

            f0 loginResponse = client.a(loginRequest).e();

            AppUtils.log("response in NW" , loginResponse.x().toString());
            if (loginResponse.u()) {
                return loginResponse.a().j();
            }else{
                errorMessage = "response error";
            }


        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // Reached on a non-success HTTP status or on any exception. The "-1 " prefix marks the
        // failure.
        return "-1 "+ errorMessage ;
    }


    @Override
    public void onPostExecute(String response) {
        // Anything but code 200 is dropped silently. The listener is not called, and the old token
        // stays in place.
        final AccessTokenResponseBean responseBean = AccessTokenResponseBean.fromJson(response);
        if (null != responseBean) {
            if (responseBean.code == 200 ) {
                AppPreference.INSTANCE.setNewAccessToken("Bearer " + responseBean.response.access_token);
                refreshListener.onRefreshed(true);
            }
        }
    }

}
