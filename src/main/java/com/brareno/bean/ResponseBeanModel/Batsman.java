/*
 * Pairs a batsman's status and dismissal names with a BatsmanAttributes object that is reached
 * only through its getter and setter.
 */
package com.brareno.bean.ResponseBeanModel;

public class Batsman {


    public String player_status;

    public String caught_by;

    public String bowled_by;


    /**
     * Starts null; the getter returns whatever was last set, without copying it.
     */
    private BatsmanAttributes batsmanAttributes;


    public BatsmanAttributes getBatsmanAttributes()
    {
        return batsmanAttributes;
    }


    public void setBatsmanAttributes(BatsmanAttributes batsmanAttributes)
    {
        this.batsmanAttributes = batsmanAttributes;
    }

}
