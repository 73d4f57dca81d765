/*
 * Holds one bank account record as Serializable string fields with no logic or validation; dates
 * such as date_added and modified_date stay unparsed strings, and message is carried alongside the
 * record.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class BankDetailResponseBean implements Serializable {


	public String bank_id;
	public String user_id;
	public String account_name_gcf;
	public String account_holder;
	public String account_number;
	public String bank_name;
	public String bank_branch;
	public String ifsc_code;
	public String bank_proof;
	public String beneficiary_id;
	public String gcf_status;
	public String date_added;
	public String modified_date;
	public String message;

}
