/*
 * Parses a wallet-list response. It adds total, offset and object to the inherited base fields,
 * and payload.list holds one WalletListChildResponseBean per wallet. fromJson returns null when
 * parsing fails.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class WalletListParentResponseBean extends PaymentBaseResponse {

    /**
     * Total and offset are kept as Strings, so numeric use needs parsing by the caller.
     */
    public String total;
    public String offset;
    public String object;

    public PaymentPayloadBean payload;


    public static WalletListParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            // Parsing into this subclass fills both the base fields and the payload in one pass.
            return gson.fromJson(reader, WalletListParentResponseBean.class);
        } catch (Exception e) {
            // The stack trace is printed and null returned on any failure, including a null json.
            e.printStackTrace();
            return null;
        }
    }
}
