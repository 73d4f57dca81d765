/*
 * Joins the nested PanGovDetailBean chain with a separate birth-date status value.
 */
package com.brareno.bean.responsebean;

public class PanSubChildBean {
    public PanGovDetailBean govtDetails;
    public PanStatusValue dateOfBirth;
}
