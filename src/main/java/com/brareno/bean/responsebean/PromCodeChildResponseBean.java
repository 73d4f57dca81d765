/*
 * Describes one promotion code: its id and text, ticket and usage settings, date range, status,
 * cashback type, discount cap, minimum deposit and usage count, all as strings that callers must
 * parse before doing numbers.
 */
package com.brareno.bean.responsebean;

public class PromCodeChildResponseBean {
    public String promotion_id;
    public String promotion_code;
    public String tickets;
    public String used_type;
    public String promotion_type;
    public String app_only;
    public String date_added;
    public String max_use;
    public String start_date;
    public String end_date;
    public String status;
    public String custom_numbers;
    public String modified_date;
    public String cashback_type;
    public String discount;
    public String maximum_discount;
    public String minimum_deposit;
    public String total_used;
}
