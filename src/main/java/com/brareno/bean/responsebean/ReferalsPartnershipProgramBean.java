/*
 * One referred user in the partnership program, with contact details, affiliate data, earnings and
 * last contest date, all as strings.
 */
package com.brareno.bean.responsebean;

public class ReferalsPartnershipProgramBean {
    public String receiver;
    public String name;
    public String username;
    public String phone;
    public String date_added;
    public String is_affiliate;
    public String referral_code;
    public String affiliate_id;
    public String user_id;
    public String email;
    public String total_earnings;
    public String last_contest_date;
}
