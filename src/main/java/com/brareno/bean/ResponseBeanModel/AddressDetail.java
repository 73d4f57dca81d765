/*
 * Holds one postal address as five string fields, pincode included, with no validation.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class AddressDetail implements Serializable {


    public String address;
    public String add_line2;
    public String city;
    public String state;
    public String pincode;
}
