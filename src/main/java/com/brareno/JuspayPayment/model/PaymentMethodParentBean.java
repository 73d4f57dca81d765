/*
 * Parses a payment-methods response. The inherited fields carry service, request id and error
 * data, and payload.paymentMethods holds one PaymentMethodChildResponseBean per method.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PaymentMethodParentBean extends PaymentBaseResponse {

    public PaymentPayloadBean payload;

    public static PaymentMethodParentBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            // Passing this class, not the base class, makes Gson fill both the inherited fields
            // and payload.
            return gson.fromJson(reader, PaymentMethodParentBean.class);
        } catch (Exception e) {
            // Any failure yields null after the trace is printed.
            e.printStackTrace();
            return null;
        }
    }
}
