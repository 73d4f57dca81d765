/*
 * Serializable customer address record. Every field, including dates, zip and phone, is kept as a
 * string exactly as received.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class CustomerAddressBean implements Serializable {
    public String address_id;
    public String modified_date;
    public String added_date;
    public String name;
    public String address;
    public String state;
    public String city;
    public String phone;
    public String zip;
    public String fax;
    public String email;
    public String status;
}
