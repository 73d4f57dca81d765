/*
 * Wraps one AttributesExtras behind a getter and setter; the field starts null, and the getter
 * hands back the object last set, not a copy.
 */
package com.brareno.bean.ResponseBeanModel;

public class Extras {

    private AttributesExtras attributesExtras;


    public AttributesExtras getAttributesExtras()
    {
        return attributesExtras;
    }


    public void setAttributesExtras(AttributesExtras attributesExtras)
    {
        this.attributesExtras = attributesExtras;
    }
}
