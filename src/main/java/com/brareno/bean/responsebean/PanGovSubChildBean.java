/*
 * Pairs two PanStatusValue entries, one per checked field, each with its own status.
 */
package com.brareno.bean.responsebean;

public class PanGovSubChildBean {
    public PanStatusValue name;
    public PanStatusValue panNumber;
}
