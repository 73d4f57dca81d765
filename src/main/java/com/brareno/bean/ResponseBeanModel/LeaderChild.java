/*
 * Pairs a list of Others entries with one Self entry for a single leader group.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class LeaderChild {
    public ArrayList<Others> others;
    public Self self;
}
