/*
 * Describes one promotion: row id, type, heading, sub heading, code and start and end dates as
 * strings, in a Serializable class. selected_status is an int that starts at 0.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class PromoCodeContent implements Serializable {
    public String row_id;
    public String promotion_type;
    public String heading;
    public String sub_heading;
    public String promocode;
    public String start_date;
    public String end_date;
    public int selected_status;
}
