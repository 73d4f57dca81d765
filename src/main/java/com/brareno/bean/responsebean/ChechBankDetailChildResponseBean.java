/*
 * Bank branch lookup record whose upper-case field names must match the JSON keys exactly. Every
 * value, the transfer flags included, is a String.
 */
package com.brareno.bean.responsebean;

public class ChechBankDetailChildResponseBean {
    public String RTGS;
    public String BANK;
    public String CONTACT;
    public String CITY;
    public String IFSC;
    public String BANKCODE;
    public String UPI;
    public String MICR;
    public String IMPS;
    public String NEFT;
    public String ADDRESS;
    public String CENTRE;
    public String BRANCH;
    public String STATE;
    public String DISTRICT;

}
