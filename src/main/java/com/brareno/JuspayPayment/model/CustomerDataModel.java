/*
 * Holds a customer record as a Serializable bean of ten Strings whose names use snake_case. Every
 * value, including the creation and update times, stays a plain String with no parsing or
 * validation. toString renders all fields for logging or debugging.
 */
package com.brareno.JuspayPayment.model;

import java.io.Serializable;

public class CustomerDataModel implements Serializable {

    /**
     * Timestamps are kept as raw Strings, so any date comparison must parse them first.
     */
    private String last_updated;
    private String email_address;
    private String date_created;
    private String last_name;
    private String id;
    private String mobile_number;
    /**
     * The country code is held apart from mobile_number; nothing here joins the two.
     */
    private String mobile_country_code;
    private String first_name;
    private String object;
    private String object_reference_id;

    public String getDate_created() {
        return date_created;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getObject() {
        return object;
    }

    public String getObject_reference_id() {
        return object_reference_id;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setObject_reference_id(String object_reference_id) {
        this.object_reference_id = object_reference_id;
    }

    /**
     * Prints every field, including the email address and mobile number, and unset fields appear
     * as the text null.
     */
    @Override
    public String toString() {
        return "ClassCustomerDataModel [last_updated = " + last_updated + ", email_address = " + email_address + ", date_created = " + date_created + ", last_name = " + last_name + ", id = " + id + ", mobile_number = " + mobile_number + ", mobile_country_code = " + mobile_country_code + ", first_name = " + first_name + ", object = " + object + ", object_reference_id = " + object_reference_id + "]";
    }
}
