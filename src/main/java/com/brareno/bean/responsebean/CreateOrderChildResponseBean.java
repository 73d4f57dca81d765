/*
 * Plain holder for a created payment order: identifiers, status, amount, customer contacts and
 * currency, all kept as strings with no numeric parsing, plus juspay payment details.
 */
package com.brareno.bean.responsebean;

public class CreateOrderChildResponseBean {


    public String id;

    public String statusId;

    public String dateCreated;

    public String amount;

    public String status;

    public String customerEmail;

    public String customerId;

    public String merchantId;

    public String returnUrl;

    public String amountRefunded;

    public String orderId;

    public String currency;

    public String customerPhone;

    public String refunded;

    public String productId;

    public JuspayDetailBean juspay;

}
