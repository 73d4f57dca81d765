/*
 * Holds one order record as Serializable string fields: ids, amounts, customer contact, returnUrl
 * and dates, plus a nested JuspayDetailBean. Amounts such as amount and amountRefunded stay
 * strings, so arithmetic needs parsing, and serializing a non-null juspay needs that type to be
 * Serializable.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.JuspayDetailBean;

import java.io.Serializable;

public class JaypayPaymentChildResponse implements Serializable
{

    public String status;

    public String statusId;

    public String id;

    public String orderId;

    public String currency;

    public String amount;

    public String customerId;

    public String customerEmail;

    public String customerPhone;

    public String returnUrl;

    public String merchantId;

    public String amountRefunded;

    public String refunded;

    public String dateCreated;

    public String productId;

    public JuspayDetailBean juspay;

}
