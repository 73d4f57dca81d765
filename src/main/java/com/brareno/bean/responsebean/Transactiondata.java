/*
 * Payment breakdown whose amounts arrive as strings. It is Serializable because every field is a
 * String.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class Transactiondata implements Serializable {

    public String payment_gateway_charges;
    public String gst;
    public String amount;
}
