/*
 * Holds one payment card's details as a mutable Serializable bean: the number, holder name, CVV
 * and expiry parts of a card, plus metadata such as token, reference, fingerprint, ISIN, issuer
 * and brand. Callers either use the no-arg constructor and fill fields through setters, or use the
 * five-argument constructor. That constructor sets only the number, name, CVV, month and year, and
 * leaves the rest null and cardSaveToLocker false. The public isChecked flag sits outside the
 * getter/setter pairs and starts false.
 */
package com.brareno.JuspayPayment.model;

import java.io.Serializable;

public class CardData implements Serializable {

    private String cardBrand;
    private String cardCVV;
    private String cardDateMonth;
    private String cardDateYear;
    private String cardFingerprint;
    private String cardIsin;
    private String cardIssuer;
    private String cardName;
    private String cardNickname;
    private String cardNumber;
    private String cardReference;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the String fields
     * around it.
     */
    private boolean cardSaveToLocker;
    private String cardToken;
    private String cardType;
    /**
     * Kept apart from cardDateMonth and cardDateYear: no code here derives one from the others, so
     * setting month and year leaves cardExpire unchanged.
     */
    private String cardExpire;

    /**
     * Public and not transient, so Java serialization carries it along with the private fields.
     */
    public boolean isChecked = false;

    /**
     * Leaves every String null and both booleans false.
     */
    public CardData() {

    }



    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardCVV() {
        return cardCVV;
    }

    public String getCardDateMonth() {
        return cardDateMonth;
    }

    public String getCardDateYear() {
        return cardDateYear;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public String getCardFingerprint() {
        return cardFingerprint;
    }

    public String getCardIsin() {
        return cardIsin;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNickname() {
        return cardNickname;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardReference() {
        return cardReference;
    }

    /**
     * Named get rather than is, but still returns the primitive, so an unset value reads as false.
     */
    public boolean getCardSaveToLocker() {
        return cardSaveToLocker;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardCVV(String cardCVV) {
        this.cardCVV = cardCVV;
    }

    public void setCardDateMonth(String cardDateMonth) {
        this.cardDateMonth = cardDateMonth;
    }

    public void setCardDateYear(String cardDateYear) {
        this.cardDateYear = cardDateYear;
    }

    public void setCardExpire(String cardExpire) {
        this.cardExpire = cardExpire;
    }

    public void setCardFingerprint(String cardFingerprint) {
        this.cardFingerprint = cardFingerprint;
    }

    public void setCardIsin(String cardIsin) {
        this.cardIsin = cardIsin;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNickname(String cardNickname) {
        this.cardNickname = cardNickname;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardReference(String cardReference) {
        this.cardReference = cardReference;
    }

    public void setCardSaveToLocker(boolean cardSaveToLocker) {
        this.cardSaveToLocker = cardSaveToLocker;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    /**
     * Fills only five fields; brand, token, reference, fingerprint, ISIN, issuer, nickname, type
     * and expire stay null.
     */
    public CardData(String cardNumber, String cardName, String cardCVV, String cardDateMonth, String cardDateYear) {
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.cardCVV = cardCVV;
        this.cardDateMonth = cardDateMonth;
        this.cardDateYear = cardDateYear;
    }


}
