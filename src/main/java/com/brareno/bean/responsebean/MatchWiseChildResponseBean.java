/*
 * Wraps the list of per-match point rows read from the matches key.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class MatchWiseChildResponseBean {
    public ArrayList<MatchWiseSubChildResponceBean> matches;
}
