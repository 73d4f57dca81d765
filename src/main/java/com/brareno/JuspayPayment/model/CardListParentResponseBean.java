/*
 * Parses a card-list response. fromJson reads the JSON leniently with Gson into customerId,
 * merchantId and a PaymentPayloadBean whose cards list holds the entries. This class does not
 * extend PaymentBaseResponse, so error fields in the JSON are not read.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CardListParentResponseBean  {

    public String customerId;
    public String merchantId;

    public PaymentPayloadBean payload;

    public static CardListParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode lets Gson accept relaxed JSON, such as unquoted names or single-quoted
            // strings, instead of failing.
            reader.setLenient(true);
            return gson.fromJson(reader, CardListParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
