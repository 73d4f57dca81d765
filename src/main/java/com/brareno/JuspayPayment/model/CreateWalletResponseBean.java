/*
 * Parses the reply to a wallet-creation call. The inherited PaymentBaseResponse fields carry
 * service, request id and error information, and payload is a single WalletListChildResponseBean
 * rather than a list.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateWalletResponseBean extends PaymentBaseResponse {

   public WalletListChildResponseBean payload;


    /**
     * Static, so it hides PaymentBaseResponse.fromJson rather than overriding it; the declared
     * class decides which one runs.
     */
    public static CreateWalletResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, CreateWalletResponseBean.class);
        } catch (Exception e) {
            // On any parse failure the trace is printed and null is returned instead of a partial
            // object.
            e.printStackTrace();
            return null;
        }
    }
}
