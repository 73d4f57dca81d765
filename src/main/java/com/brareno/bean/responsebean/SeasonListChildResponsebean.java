/*
 * Nested payload of the season-list reply. It holds only the list of seasons.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class SeasonListChildResponsebean {

    /**
     * Null when the key is missing.
     */
    public ArrayList<SeasonListDetail> seasons;
}
