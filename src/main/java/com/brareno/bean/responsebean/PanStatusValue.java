/*
 * One checked value paired with its status string, reused for name, number and birth date.
 */
package com.brareno.bean.responsebean;

public class PanStatusValue {
    public String status;
    public String value;
}
