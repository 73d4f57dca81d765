/*
 * Holds three applied amounts as strings, so callers must parse them before any arithmetic.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class AppliedAmount implements Serializable {


	public String bonusAmtApplied;
	public String creditsApplied;
	public String unusedAmntApplied;

}
