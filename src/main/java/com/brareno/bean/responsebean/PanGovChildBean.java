/*
 * Wraps one PanGovSubChildBean under the JSON key result.
 */
package com.brareno.bean.responsebean;

public class PanGovChildBean {
    public PanGovSubChildBean result;
}
