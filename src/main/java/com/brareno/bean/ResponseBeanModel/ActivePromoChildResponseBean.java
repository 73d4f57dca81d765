/*
 * Groups promotion contents, banner details and one announcement into a single reply object; each
 * member stays null until assigned.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.util.ArrayList;

public class ActivePromoChildResponseBean{
	public ArrayList<ActivePromoContent> contents;
	public ArrayList<BannerDetailBean> banners;
	public AnouncementBean announcement;

}
