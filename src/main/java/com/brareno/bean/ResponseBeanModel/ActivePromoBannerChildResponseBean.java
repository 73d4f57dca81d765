/*
 * Wraps one list of ActivePromoBannerContent items, which stays null until assigned.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class ActivePromoBannerChildResponseBean{
	public ArrayList<ActivePromoBannerContent> banners;

}
