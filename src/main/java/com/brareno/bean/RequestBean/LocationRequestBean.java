package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * lat and lng are Strings, so no numeric parsing or coordinate range is applied.
 */
public class LocationRequestBean extends PollViewModel {

    public String zipcode;
    public String city;
    public String state;
    public String lat;
    public String lng;
}
