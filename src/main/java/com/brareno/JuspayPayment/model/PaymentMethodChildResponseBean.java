/*
 * One element of PaymentPayloadBean.paymentMethods, a set of public Strings filled by Gson and
 * left null when a key is missing.
 */
package com.brareno.JuspayPayment.model;

public class PaymentMethodChildResponseBean {

    public String paymentMethodType;
    public String icon;
    public String paymentMethod;
    public String description;
}
