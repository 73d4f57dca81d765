/*
 * Describes one tab: its name, a match list value and whether it is selected.
 */
package com.brareno.Home.Bean;

public class TabDetailBean {
    public boolean is_selected;
    public String tab_name;
    public String tab_match_list;
}
