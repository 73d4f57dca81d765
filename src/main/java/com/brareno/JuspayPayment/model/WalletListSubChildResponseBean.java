/*
 * Error pair carried in WalletListChildResponseBean.response, holding a code and message for that
 * single entry.
 */
package com.brareno.JuspayPayment.model;

public class WalletListSubChildResponseBean {
    public String errorCode;
    public String errorMessage;
}
