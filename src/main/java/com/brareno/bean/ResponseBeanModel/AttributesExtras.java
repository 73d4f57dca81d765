/*
 * Holds the extras breakdown as strings; total_extras is stored as given, not computed from the
 * other fields.
 */
package com.brareno.bean.ResponseBeanModel;

public class AttributesExtras {

    public String wides;
    public String leg_byes;
    public String byes;
    public String no_balls;
    public String penalties;
    public String total_extras;


}
