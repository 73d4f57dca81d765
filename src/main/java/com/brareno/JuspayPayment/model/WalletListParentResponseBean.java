package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class WalletListParentResponseBean extends PaymentBaseResponse {

    /**
     * total and offset arrive as Strings, so callers must parse them before any arithmetic.
     */
    public String total;
    public String offset;
    public String object;

    public PaymentPayloadBean payload;


    /**
     * Returns null when reading or mapping fails.
     */
    public static WalletListParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, WalletListParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
