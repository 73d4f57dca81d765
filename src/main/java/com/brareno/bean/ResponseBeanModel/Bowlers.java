/*
 * Holds Bowler objects in a list that starts empty rather than null.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class Bowlers {

    public ArrayList<Bowler> bowlersList = new ArrayList<>();
}
