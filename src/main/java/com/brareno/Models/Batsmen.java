/*
 * Wraps a list of Batsman beans for an innings.
 */
package com.brareno.Models;

import com.brareno.bean.ResponseBeanModel.Batsman;

import java.util.ArrayList;

public class Batsmen {
    /**
     * Created empty with the object, so callers can add entries without a null check unless the
     * field is reassigned.
     */
    public ArrayList<Batsman> BatsmanList = new ArrayList();
}
