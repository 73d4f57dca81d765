/*
 * Carries one linked-wallet record that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order: id, object, wallet,
 * mobileNumber, token, currentBalance, linked, gatewayReferenceId. CREATOR is the factory the
 * platform uses to rebuild instances. getCurrentBalance and getLinked replace a null with a
 * default and store it, so reading either one changes what a later writeToParcel writes.
 */
package com.brareno.JuspayPayment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkWalletModel implements Parcelable
{

    /**
     * Declared first but written and read last; it must hold a type that Parcel.writeValue
     * supports, or marshalling throws.
     */
    private Object gatewayReferenceId;
    private String id;
    private String object;
    private String wallet;
    private String mobileNumber;
    private String token;
    private String currentBalance;
    private Boolean linked;
    /**
     * Android looks up this static CREATOR field by name to unmarshal the class, so it must stay
     * public, static and named CREATOR.
     */
    public final static Creator<LinkWalletModel> CREATOR = new Creator<LinkWalletModel>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public LinkWalletModel createFromParcel(Parcel in)
        {
            return new LinkWalletModel(in);
        }

        public LinkWalletModel[] newArray(int size)
        {
            return (new LinkWalletModel[size]);
        }

    }
            ;

    /**
     * Reads values in the exact order writeToParcel wrote them; readValue restores each value from
     * the type tag stored with it, so a null written for any field comes back as null.
     */
    public LinkWalletModel(Parcel in)
    {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.object = ((String) in.readValue((String.class.getClassLoader())));
        this.wallet = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.token = ((String) in.readValue((String.class.getClassLoader())));
        this.currentBalance = ((String) in.readValue((Double.class.getClassLoader())));
        this.linked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.gatewayReferenceId = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public LinkWalletModel()
    {
    }



    /**
     * Lazily stores "0.0" when the balance is unset, so a fresh object written to a Parcel after
     * this call carries "0.0" rather than null.
     */
    public String getCurrentBalance() {
        if (currentBalance == null) {
            currentBalance = "0.0";
        }
        return currentBalance;
    }

    public Object getGatewayReferenceId()
    {
        return gatewayReferenceId;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Stores false on first read when unset, so the result is never null even though the field is
     * a Boolean.
     */
    public Boolean getLinked() {
        if (linked == null) {
            linked = false;
        }
        return linked;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getObject() {
        return object;
    }

    public String getToken()
    {
        return token;
    }

    public String getWallet() {
        return wallet;
    }


    public void setCurrentBalance(String currentBalance)
    {
        this.currentBalance = currentBalance;
    }

    public void setGatewayReferenceId(Object gatewayReferenceId)
    {
        this.gatewayReferenceId = gatewayReferenceId;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLinked(Boolean linked)
    {
        this.linked = linked;
    }

    public void setMobileNumber(String mobileNumber)
    {
        this.mobileNumber = mobileNumber;
    }

    public void setObject(String object)
    {
        this.object = object;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setWallet(String wallet)
    {
        this.wallet = wallet;
    }



    /**
     * Each writeValue also writes a type tag, which lets nulls and mixed types round-trip;
     * reordering these lines without changing the constructor would swap fields on read.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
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
    public int describeContents()
    {
        return 0;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing LinkWalletModel instance.
     */
    public class LastRefreshed
    {

        private String date;
        private String timezone;
        /**
         * A boxed Integer, so it can be null when not set.
         */
        private Integer timezoneType;

        /**
         * No args constructor for use in serialization
         *
         */
        public LastRefreshed() {
        }


        public String getDate() {
            return date;
        }

        public String getTimezone()
        {
            return timezone;
        }

        public Integer getTimezoneType()
        {
            return timezoneType;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public void setTimezone(String timezone)
        {
            this.timezone = timezone;
        }

        public void setTimezoneType(Integer timezoneType)
        {
            this.timezoneType = timezoneType;
        }

    }

}
