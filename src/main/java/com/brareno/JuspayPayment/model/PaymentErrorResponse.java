/*
 * Holds only an error code, read from the response key of PaymentSuccessFullParentResponseBean.
 */
package com.brareno.JuspayPayment.model;

public class PaymentErrorResponse {
    public String errorCode;
}
