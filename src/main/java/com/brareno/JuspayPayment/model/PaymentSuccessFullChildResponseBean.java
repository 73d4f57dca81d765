/*
 * Declares no fields, so Gson gives an empty instance when responseMessage holds an object and
 * drops its contents.
 */
package com.brareno.JuspayPayment.model;

public class PaymentSuccessFullChildResponseBean {
}
