/*
 * Holds two string values, bp and tbm, with no logic.
 */
package com.brareno.bean.ResponseBeanModel;

public class BonusTimeBean {

    public String bp;
    public String tbm;
}
