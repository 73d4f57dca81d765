package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

/**
 * Does not extend PaymentBaseResponse, so service and error fields are not read.
 */
public class CardListParentResponseBean  {

    public String customerId;
    public String merchantId;

    public PaymentPayloadBean payload;

    /**
     * Returns null on any exception, after printing the stack trace, so callers must check.
     */
    public static CardListParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, CardListParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
