/*
 * Holds two string lists of ticket entries and three int counts that read 0 when unset.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class AvailableBenifitBean  {

	public ArrayList<String> usb_tickets;
	public ArrayList<String> discount_tickets;
	public int any_match_count;
	public int for_match_count;
	public int passes_count;

}
