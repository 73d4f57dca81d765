/*
 * Holds a code-check reply as strings plus a RedeemCodeChildResponseBean under code_benifits; Java
 * serialization of this object needs that nested type to be Serializable whenever the field is
 * non-null.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.RedeemCodeChildResponseBean;

import java.io.Serializable;

public class HaveCodeChildResponseBean implements Serializable {

	public String type;
	public String username_edited;
	public String step;
	public RedeemCodeChildResponseBean code_benifits;
}
