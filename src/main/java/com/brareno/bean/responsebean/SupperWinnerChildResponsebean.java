/*
 * One page of winners from the super-winner reply.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class SupperWinnerChildResponsebean {

    public ArrayList<SuperWinnerDetailBean> winners;
    /**
     * False when the key is absent, so a missing flag reads as "no more pages".
     */
    public boolean hasNext;
}
