/*
 * Holds one reward product with its pricing in coins, discount, claim state, voucher and delivery
 * details, nearly all as strings; equality between two beans depends on reward_prod_id alone, so
 * lists can find a product by id.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {

    public String reward_prod_id;
    public String user_id;
    public String is_discount_applicable;
    public String claim_bbcoins;
    public String description;
    public String reward_product_id;
    public String reward_categories_id;
    public String product_size;
    public String status;
    public String product_url;
    public String is_approved;
    public String reward_id;
    public String description_hi;
    public String product_images;
    public String product_color;
    public String updated_at;
    public String reward_claim_id;
    public String address;
    public String city;
    /**
     * claim_status starts as "0" and days_remaining as empty; Gson keeps these defaults when the
     * JSON omits the keys, because it only overwrites fields it finds.
     */
    public String claim_status="0";
    public String reward_type;
    public String real_coin;
    public String pincode;
    public String about_reward_en;
    public String terms_condition_en;
    public String days_remaining="";
    public String coin_after_discount;
    public String created_at;
    public String reward_category_id;
    public String reward_name_hi;
    public String reward_name;
    public String image;
    public String ticket_type;
    public String max_limit;
    public String voucher_code;
    public String voucher_expiry_date;
    /**
     * discount_percentage and claimed are ints, so a non-numeric JSON value for either makes Gson
     * fail.
     */
    public int discount_percentage;
    public String expiry_date;
    public int claimed;
    public String bbcoins;
    /**
     * Equal when reward_prod_id matches: "12" and "12" give true, two nulls give true, "12" and
     * null give false; no other field is compared.
     */
    @Override
    public boolean equals(Object obj) {
        boolean bln;
        // Callers must pass a non-null ProductDetailBean: another type fails this cast, and null
        // fails at the field read below.
        ProductDetailBean prodDetailBean = (ProductDetailBean) obj;
        if(reward_prod_id == null ? prodDetailBean.reward_prod_id == null : reward_prod_id.equals(prodDetailBean.reward_prod_id))
            bln=true;
        else
            bln=false;
        return bln;// return true if reward_prod_id matches the other's reward_prod_id
    }
}
