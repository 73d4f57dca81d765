/*
 * Holds one promotion entry as public fields, all strings except selected_status.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class ActivePromoContent implements Serializable{


	public String row_id;
	public String promotion_type;
	public String heading;
	public String sub_heading;
	public String promocode;
	public String minimum_deposit;
	public String start_date;
	public String end_date;
	/**
	 * Primitive int, so it reads 0 when never assigned and can never be null.
	 */
	public int selected_status;
	public String recommended;
	public String used_type;






}
