/*
 * Holds a client auth token and its expiry, both as strings.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class JuspayDetailBean implements Serializable {
    public String client_auth_token;
    public String client_auth_token_expiry;
}
