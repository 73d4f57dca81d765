/*
 * Parses the outcome of a payment. It adds order id, status and txn_id to the inherited base
 * fields. A nested error code sits under response, an empty responseMessage object sits beside it,
 * and a PaymentPayloadBean payload completes the data.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PaymentSuccessFullParentResponseBean extends PaymentBaseResponse {

    public String orderId;
    public String status;
    /**
     * Named in snake_case while its siblings use camelCase; Gson matches field names literally, so
     * the JSON key must be txn_id.
     */
    public String txn_id;

    /**
     * An error code nested here is separate from the inherited top-level errorCode; callers
     * checking for failure may need to read both.
     */
    public PaymentErrorResponse response;
    public PaymentSuccessFullChildResponseBean responseMessage;
    public PaymentPayloadBean payload;


    /**
     * Returns null on any parse error after printing the trace.
     */
    public static PaymentSuccessFullParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, PaymentSuccessFullParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
