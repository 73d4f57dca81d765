/*
 * Outer wrapper whose data field leads to PanGovChildBean, then its result.
 */
package com.brareno.bean.responsebean;

public class PanGovDetailBean {
    public PanGovChildBean data;
}
