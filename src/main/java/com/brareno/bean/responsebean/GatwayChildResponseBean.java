/*
 * Holds the gateway version number from a gateway reply; it is 0 when the key is absent.
 */
package com.brareno.bean.responsebean;

public class GatwayChildResponseBean {

    public int gateway_version;
}
