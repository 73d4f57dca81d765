/*
 * One pincode lookup row: district, state, id and status, all kept as strings.
 */
package com.brareno.bean.responsebean;

public class PinCodeDetailBean {
    public String district;
    public String id;
    public String pincode;
    public String state;
    public String status;
}
