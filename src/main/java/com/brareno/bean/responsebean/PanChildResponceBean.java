/*
 * Holds URL strings, a nested data object, a verification string and an int attempt count.
 */
package com.brareno.bean.responsebean;

public class PanChildResponceBean {

    public String url;
    public String callbackUrl;
    public PanSubChildBean data;
    public String panVerified;
    public int panKycAttempts;

}
