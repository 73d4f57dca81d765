/*
 * Plain holder, filled by Gson, for the fields inside the response object of a pass purchase
 * reply; it has no logic and is reached through PurchasePassParentResponseBean.response.
 */
package com.brareno.SeasonPasses.ResponseModel;

public class PurchasePassChildResponseBean {

    public String amount;
    public String surl;
    public String phone;
    public String txnid;
    public String key;
    public String hash;
    public String furl;
    public String email;
    public String firstname;
    public String service_provider;
    public String productinfo;
    public String udf1;
    public String action;
    public String gateway_type;


}
