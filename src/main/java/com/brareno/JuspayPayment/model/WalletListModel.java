/*
 * Carries one wallet-list entry that Android can pass between components as a Parcelable, with the
 * same fields and Parcel order as LinkWalletModel. writeToParcel and the Parcel constructor must
 * agree on the sequence id, object, wallet, mobileNumber, token, currentBalance, linked,
 * gatewayReferenceId. getCurrentBalance stores "0.0" and getToken stores "" when their field is
 * null. getLinked returns the raw Boolean, so it may be null. equals is identity, because it calls
 * Object.equals.
 */
package com.brareno.JuspayPayment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletListModel implements Parcelable {

    private Object gatewayReferenceId;
    private String id;
    private String object;
    private String wallet;
    private String mobileNumber;
    private String token;
    private String currentBalance;
    private Boolean linked;
    /**
     * Android finds this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public final static Creator<WalletListModel> CREATOR = new Creator<WalletListModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public WalletListModel createFromParcel(Parcel in) {
            return new WalletListModel(in);
        }

        public WalletListModel[] newArray(int size) {
            return (new WalletListModel[size]);
        }

    }
            ;

    /**
     * Reads each value in the order writeToParcel wrote it; readValue uses the stored type tag, so
     * nulls come back as null.
     */
    public WalletListModel(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.object = ((String) in.readValue((String.class.getClassLoader())));
        this.wallet = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.token = ((String) in.readValue((Object.class.getClassLoader())));
        this.currentBalance = ((String) in.readValue((Object.class.getClassLoader())));
        this.linked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.gatewayReferenceId = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public WalletListModel() {
    }


    /**
     * Stores "0.0" on first read of a null balance, which a later writeToParcel then writes out.
     */
    public String getCurrentBalance() {
        if (currentBalance == null) {
            currentBalance = "0.0";
        }
        return currentBalance;
    }

    public Object getGatewayReferenceId() {
        return gatewayReferenceId;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike LinkWalletModel.getLinked, this returns null when unset, so unboxing it directly can
     * throw a NullPointerException.
     */
    public Boolean getLinked() {
        return linked;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getObject() {
        return object;
    }

    /**
     * Stores an empty string when the token is null, so the value is never null after this call.
     */
    public String getToken() {
        if (token == null) {
            token = "";
        }
        return token;
    }

    public String getWallet() {
        return wallet;
    }


    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setGatewayReferenceId(Object gatewayReferenceId) {
        this.gatewayReferenceId = gatewayReferenceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinked(Boolean linked) {
        this.linked = linked;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }


    /**
     * Calls Object.equals, so only the same instance compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    /**
     * Order must match the Parcel constructor; gatewayReferenceId must be a type that
     * Parcel.writeValue accepts, or this throws.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(object);
        dest.writeValue(wallet);
        dest.writeValue(mobileNumber);
        dest.writeValue(token);
        dest.writeValue(currentBalance);
        dest.writeValue(linked);
        dest.writeValue(gatewayReferenceId);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
