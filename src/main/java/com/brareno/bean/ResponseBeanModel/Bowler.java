/*
 * Wraps one AttributesBowler behind a getter and setter; the field starts null, and the getter
 * returns the same object that was set.
 */
package com.brareno.bean.ResponseBeanModel;

public class Bowler {


    private AttributesBowler attributesBowler;


    public AttributesBowler getAttributesBowler()
    {
        return attributesBowler;
    }

    public void setAttributesBowler(AttributesBowler attributesBowler)
    {
        this.attributesBowler = attributesBowler;
    }
}
