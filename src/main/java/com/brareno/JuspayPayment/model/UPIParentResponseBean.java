package com.brareno.JuspayPayment.model;

import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

/**
 * Not a PaymentBaseResponse subclass, so error fields are not read.
 */
public class UPIParentResponseBean {

    public PaymentPayloadBean payload;

    /**
     * Returns null on failure.
     */
    public static UPIParentResponseBean fromJson(String json) {
        try {

            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, UPIParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
