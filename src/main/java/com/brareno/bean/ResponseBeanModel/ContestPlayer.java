/*
 * Splits contest players into self and others lists of Self, with next_page as a string for
 * paging.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ContestPlayer implements Serializable {


    public ArrayList<Self> self;
    public ArrayList<Self> others;
    public String next_page;
}
