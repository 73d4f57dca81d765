/*
 * Parses the tax liability reply with Gson. The response object becomes the nested TDSDetailBean,
 * which carries balances, withdrawals, winnings and the liability paid and remaining.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class TDSLiabilityResponseBean extends BaseResponseBean {

    public TDSDetailBean response;

    public static TDSLiabilityResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON instead of failing.
            reader.setLenient(true);
            return (TDSLiabilityResponseBean) gson.fromJson(reader, TDSLiabilityResponseBean.class);
        } catch (Exception err) {
            // Any error is printed and null is returned.
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Gson builds this nested type from the response object. Its field names must equal the JSON
     * keys.
     */
    public class TDSDetailBean {

        /**
         * All amounts arrive as strings and must be parsed before comparing or adding them.
         */
        public String standing_deposit_balance;
        public String total_withdrawals;
        public String net_winnings;
        public String total_tds_liability;
        public String tds_paid;
        /**
         * Sent by the server rather than computed from total_tds_liability and tds_paid.
         */
        public String tds_liability_remaining;
        public String current_withdrawable_balance;
        public String total_cash_deposit;
        public String tds_free_withdrawable_balance;
    }
}
