/*
 * Holds zipcode, city, state and coordinates; lat and lng are Strings, not numbers.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class LocationRequestBean extends JsonRequestBody {

    public String zipcode;
    public String city;
    public String state;
    public String lat;
    public String lng;
}
