/*
 * Holds one wallet entry's display and account data as a mutable bean. Four getters lazily store a
 * default when their field is null: balance "0.0", id "", token "" and linked false. A wallet
 * built by the four-argument constructor can therefore be read safely before its account data is
 * filled. equals calls Object.equals, so two instances are equal only if they are the same object.
 */
package com.brareno.JuspayPayment.model;

public class WalletData {

    private int imgRes;
    private String name;
    private String METHOD;
    private String id;
    private String mobileNumber;
    private String token;
    private String currentBalance;
    private Boolean isLinked;
    private Object lastRefreshed;

    /**
     * Leaves id, token, currentBalance, isLinked and lastRefreshed unset; their getters then
     * supply the defaults.
     */
    public WalletData(int imgRes, String name, String METHOD, String mobileNumber) {
        this.imgRes = imgRes;
        this.name = name;
        this.METHOD = METHOD;

        this.mobileNumber = mobileNumber;
    }

    public WalletData() {

    }

    /**
     * Delegates to Object.equals, so list lookups such as contains match by identity, not by field
     * values.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    /**
     * Stores "0.0" on first read of a null balance, so the field itself changes.
     */
    public String getCurrentBalance() {
        if (currentBalance == null) {
            currentBalance = "0.0";
        }
        return currentBalance;
    }

    public String getId() {
        if (id == null) {
            id = "";
        }
        return id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public Object getLastRefreshed() {
        return lastRefreshed;
    }

    /**
     * Returns false and stores it when isLinked is null, including after setLinked(null).
     */
    public Boolean getLinked() {
        if (isLinked == null) {
            isLinked = false;
        }
        return isLinked;
    }

    public String getMETHOD() {
        return METHOD;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores an empty string when the token is null, so callers never see null here.
     */
    public String getToken() {
        if (token == null) {
            token = "";
        }
        return token;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setLastRefreshed(Object lastRefreshed) {
        this.lastRefreshed = lastRefreshed;
    }

    public void setLinked(Boolean linked) {
        isLinked = linked;
    }

    public void setMETHOD(String METHOD) {
        this.METHOD = METHOD;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
