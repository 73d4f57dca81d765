/*
 * Reads a response that carries only a PaymentPayloadBean. It does not extend PaymentBaseResponse,
 * so any service, request id or error keys in the JSON are ignored.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class UPIParentResponseBean {

    public PaymentPayloadBean payload;

    public static UPIParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient parsing lets Gson accept loosely formed JSON here instead of throwing.
            reader.setLenient(true);
            return gson.fromJson(reader, UPIParentResponseBean.class);
        } catch (Exception e) {
            // Failures come back as null, so callers must check before reading payload.
            e.printStackTrace();
            return null;
        }
    }

}
