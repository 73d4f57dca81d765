/*
 * Holds flat string fields, two lists of BannerDetailBean, an AnouncementBean and a nested
 * JaypayPaymentChildResponse in one Serializable object with no logic. No serialVersionUID is
 * declared, so Java serialization derives one from the class shape, and adding or removing a field
 * changes it.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddCashChildResponseBean implements Serializable {

	public String MID;

	public String WEBSITE;

	public String CHANNEL_ID;

	public String INDUSTRY_TYPE_ID;

	public String CALLBACK_URL;

	public String CHECKSUMHASH;

	public String ORDER_ID;

	public String CUST_ID;

	public String TXN_AMOUNT;

	public String amount;

	public String phone;

	public String email;

	public String action;

	public ArrayList<BannerDetailBean> banners;

	public ArrayList<BannerDetailBean> first_time_banner;

	public AnouncementBean announcement;

	public String txnid;

	public String productinfo;

	public String firstname;

	public String key;

	public String hash;

	public String udf1;

	public String surl;

	public String furl;

	public String service_provider;

	public String request_id;

	public String gateway_type;

	public String upi_minimum_amount;

	public JaypayPaymentChildResponse order;

	/**
	 * Primitive int, so it reads 0 when never set, which looks the same as an explicit 0.
	 */
	public int astropay_status;


}
