/*
 * Parses a login reply whose payload sits in a nested LoginParentResponseBean. The payload holds
 * ids, user profile, configs, redeem benefits and top-level account fields. fromJson returns null
 * instead of throwing on bad input.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LoginResponseBean extends BaseResponseBean {

    public LoginParentResponseBean response;

    /**
     * Any exception from the reader or from binding is printed and turned into a null return, so
     * callers must null-check.
     */
    public static LoginResponseBean fromJson(String jsonReader) {
        LoginResponseBean loginResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            loginResponseBean = gson.fromJson(reader, LoginResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return loginResponseBean;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the outer LoginResponseBean.
     * It bundles the nested profile, config and redeem objects with the flat account fields.
     */
    public class LoginParentResponseBean {

        public String user_id;
        public String facebook_id;
        public String google_id;
        public ProfileChildResponseBean user;
        public ConfigChildResponseBean configs;
        public RedeemCodeChildResponseBean redeem_code_benifits;
        // The email login (LoginActivity) gets the account fields at this level.
        public String account_type, api_secret_key, access_token, username, email, password, username_edited;

    }

}
