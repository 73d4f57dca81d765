/*
 * Holds all the data for the rewards program screen: an announcement, the reward categories,
 * product lists for listing and last claimed items, banners, and a saved address.
 */
package com.brareno.RewardsProgram.model.rewardsProgram.responseBeam;

import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardsProgramResponse implements Serializable {
    public AnouncementBean announcement;
    public ArrayList<RewardCategoryBean> rewardCatogories;
    public ArrayList<ProductDetailBean> productlist;
    public ArrayList<ProductDetailBean> lastClaimedProduct;
    /**
     * Banners can be ordered through their compareTo method, which sorts by sorting_order.
     */
    public ArrayList<RewardsProgramResponseBanner> banner;
    public AddressDetail saveAddress;

}
