/*
 * A shared payload shape used by several responses. Each JSON fills only the members it carries,
 * so the other lists stay null and the booleans false, and callers must check a list for null
 * before iterating it.
 */
package com.brareno.JuspayPayment.model;

import java.util.ArrayList;

public class PaymentPayloadBean {

    public boolean deleted;
    public ArrayList<WalletListChildResponseBean> list;
    public ArrayList<CardListChildResponceBean> cards;
    public ArrayList<PaymentMethodChildResponseBean> paymentMethods;
    public String status;
    public String action;

    /**
     * Primitive, so it reads false whenever the key is absent.
     */
    public boolean linked;
    public String orderId;
}
