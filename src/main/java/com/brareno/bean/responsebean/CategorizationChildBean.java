/*
 * Both lists start empty, so a reply that lacks them leaves empty lists rather than null.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class CategorizationChildBean {
    public ArrayList<CategorizationDetail> cz = new ArrayList<>();
    public ArrayList<String> categoryOrderList = new ArrayList<>();
}
