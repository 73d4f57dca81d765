/*
 * Base for most of the response beans: it holds the service, request id and error fields. Each
 * subclass declares its own static fromJson that parses into the subclass, so calling this
 * fromJson on a subclass's JSON keeps only these five fields.
 */
package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PaymentBaseResponse {

    public String service;
    public String requestId;
    public String errorMessage;
    public String errorCode;
    /**
     * Primitive, so a response without an error key reads as false.
     */
    public boolean error;


    /**
     * Returns null on any exception, such as malformed JSON or a null input, after printing the
     * stack trace.
     */
    public static PaymentBaseResponse fromJson(String json) {
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, PaymentBaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
