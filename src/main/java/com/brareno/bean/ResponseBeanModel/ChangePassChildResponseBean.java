/*
 * Holds one text entry: row_id and type as ints that read 0 when unset, plus body and lang_type
 * strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class ChangePassChildResponseBean {

	public int row_id;
	public String body;
	public String lang_type;
	public int type;
}
