/*
 * Parses the transferable-amount reply with Gson. It has no base class, so the top-level status,
 * code, message, version limits and timing values are declared here and matched to JSON keys by
 * exact name. The response object becomes TransferableAmountBean.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class TransferableResponseBean {

    public FilePath file_path;
    /**
     * Int and long fields default to 0 when missing, so 0 also means "not sent".
     */
    public int android_version_max;
    public int android_version_min;
    public String android_update_url;
    public String status;
    /**
     * Read as a long, and a quoted numeric value is also accepted.
     */
    public long popup_banner_duration;
    public long android_update_duration;
    public int code;
    public int referral_amount;
    public int new_notifications;
    public String server_timestamp;
    public String message;
    public String under_maintenance;
    public String title;
    public String payment_default_amount;
    public String isJackpot;
    public String closing_ts;
    public int max_teams;
    public int max_teams_other;
    public TransferableAmountBean response;


    public static TransferableResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            reader.setLenient(true);
            // Lenient reading accepts loosely formed JSON.
            return (TransferableResponseBean) gson.fromJson(reader, TransferableResponseBean.class);
        } catch (Exception err) {
            err.printStackTrace();
            // Any failure is printed and returns null, so callers must null-check.
            return null;
        }
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class TransferableAmountBean {
        public String totalNetWinnings;
        public String tdsDeducted;
        /**
         * The amounts are strings, so parse them before doing arithmetic.
         */
        public String amountTransfer;
    }
}
