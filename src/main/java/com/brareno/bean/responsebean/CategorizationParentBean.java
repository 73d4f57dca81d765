/*
 * Maps the JSON keys "1" to "5" onto five category groups. A missing key keeps the field's empty
 * default, while an explicit null replaces it. For example, {"2":{...}} fills only battingCatBean.
 */
package com.brareno.bean.responsebean;

import com.google.gson.annotations.SerializedName;

public class CategorizationParentBean {
    @SerializedName("1")
    public CategorizationChildBean classicCatBean = new CategorizationChildBean();
    @SerializedName("2")
    public CategorizationChildBean battingCatBean = new CategorizationChildBean();
    @SerializedName("3")
    public CategorizationChildBean bowlingCatBean = new CategorizationChildBean();
    @SerializedName("4")
    public CategorizationChildBean reversedCatBean = new CategorizationChildBean();
    @SerializedName("5")
    public CategorizationChildBean wizardCatBean = new CategorizationChildBean();
}
