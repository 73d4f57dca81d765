/*
 * Models one wallet entry as read by Gson, either inside PaymentPayloadBean.list, as a
 * create-wallet payload, or on its own through fromJson. Fields mirror JSON keys, both snake_case
 * and camelCase, and response holds a nested error pair. equals compares this entry's
 * paymentMethod with the other entry's wallet.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;

public class WalletListChildResponseBean implements Serializable {

    public String object;
    public String id;
    public String mobile_number;
    public String wallet;
    public String paymentMethod;
    public String paymentMethodType;
    public String token;
    public String lastRefreshed;
    public boolean linked;
    public String walletId;
    public String status;
    public boolean isCreated;
    public String currentBalance;

    /**
     * Nested error code and message for this entry, kept apart from the base response's error
     * fields.
     */
    public WalletListSubChildResponseBean response;


    // Equal when this entry's payment method names the other entry's wallet
    @Override
    public boolean equals(Object obj) {
        // Not equal unless obj is a WalletListChildResponseBean and this.paymentMethod is set.
        if (!(obj instanceof WalletListChildResponseBean) || this.paymentMethod == null) {
            return false;
        }
        WalletListChildResponseBean wallet = (WalletListChildResponseBean) obj;
        // Example: if this.paymentMethod is "X" and obj.wallet is "X", the result is true, even
        // when the other fields differ. Swapping the two objects compares obj.paymentMethod with
        // this.wallet instead. ArrayList.contains(x) calls x.equals(element), so it tests
        // x.paymentMethod against each element's wallet.
        if (this.paymentMethod.equals(wallet.wallet)) {
            return true;
        }
        return false;
    }


    /**
     * Parses a single entry; on any exception it prints the trace and returns null.
     */
    public static WalletListChildResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, WalletListChildResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
