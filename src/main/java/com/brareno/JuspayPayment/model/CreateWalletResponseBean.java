package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class CreateWalletResponseBean extends PaymentBaseResponse {

   public WalletListChildResponseBean payload;


    /**
     * Returns null after printing the stack trace when reading or mapping fails, so callers must
     * null-check.
     */
    public static CreateWalletResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, CreateWalletResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
