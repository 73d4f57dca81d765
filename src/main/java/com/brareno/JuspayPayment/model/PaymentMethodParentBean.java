package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class PaymentMethodParentBean extends PaymentBaseResponse {

    public PaymentPayloadBean payload;

    /**
     * PaymentBaseResponse.fromJson would give the base type without payload. Returns null on
     * failure.
     */
    public static PaymentMethodParentBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, PaymentMethodParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
