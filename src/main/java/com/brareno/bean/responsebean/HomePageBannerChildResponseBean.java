/*
 * Holds the list of banner details from a home page banner reply.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class HomePageBannerChildResponseBean {

    public ArrayList<BannerDetailBean> banners;
}
