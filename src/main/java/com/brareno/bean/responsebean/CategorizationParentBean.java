package com.brareno.bean.responsebean;

import jsonannotation.JsonKey;

public class CategorizationParentBean {
    /**
     * Each of the five beans starts empty, so all of them are non-null right after construction.
     */
    @JsonKey("1")
    public CategorizationChildBean classicCatBean = new CategorizationChildBean();
    @JsonKey("2")
    public CategorizationChildBean battingCatBean = new CategorizationChildBean();
    @JsonKey("3")
    public CategorizationChildBean bowlingCatBean = new CategorizationChildBean();
    @JsonKey("4")
    public CategorizationChildBean reversedCatBean = new CategorizationChildBean();
    @JsonKey("5")
    public CategorizationChildBean wizardCatBean = new CategorizationChildBean();
}
