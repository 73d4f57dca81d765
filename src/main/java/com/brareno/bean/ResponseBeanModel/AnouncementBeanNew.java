package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

import mi.c_2;

/**
 * Holds two separate AnouncementBean entries, and either may be null.
 */
public class AnouncementBeanNew implements Serializable {

    @c_2("1")
    public AnouncementBean one;

    @c_2("2")
    public AnouncementBean two;
}
