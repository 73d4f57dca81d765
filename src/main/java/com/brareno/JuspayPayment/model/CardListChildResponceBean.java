/*
 * Describes one saved card as a public-field bean with no methods, filled by Gson as an element of
 * PaymentPayloadBean.cards, so keys missing from the JSON leave fields null or false.
 */
package com.brareno.JuspayPayment.model;

public class CardListChildResponceBean {

    public String cardToken;
    public String cardReference;
    public String cardFingerprint;
    public String nameOnCard;
    public String cardNumber;
    public String cardCVV;
    public String cardExpMonth;
    public String cardExpYear;
    public String nickname;
    public String cardIsin;
    public String expired;
    public String cardIssuer;
    public String cardBrand;
    public String cardType;
    /**
     * Stays false unless the JSON or the caller sets it.
     */
    public boolean isChecked;
}
