/*
 * Plain data holder with three public fields and no behaviour.
 */
package com.brareno.Bean.ResponseBean;

import java.util.ArrayList;

public class cz {
    public String cid;
    public String tv;
    /**
     * Starts null, so a list must be assigned before adding to it.
     */
    public ArrayList<String> lo;
}
