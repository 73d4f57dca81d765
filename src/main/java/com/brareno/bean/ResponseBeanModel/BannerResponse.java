/*
 * Groups three separate BannerDetailBean lists, home, first_time and debute; each stays null until
 * assigned.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.util.ArrayList;

public class BannerResponse {

    public ArrayList<BannerDetailBean> home;

    public ArrayList<BannerDetailBean> first_time;

    public  ArrayList<BannerDetailBean> debute;
}
