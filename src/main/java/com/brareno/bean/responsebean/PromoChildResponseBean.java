/*
 * Holds the list of promo code entries under contents.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.PromoCodeContent;

import java.util.ArrayList;

public class PromoChildResponseBean {
    public ArrayList<PromoCodeContent> contents;
}
