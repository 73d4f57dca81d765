/*
 * Holds one child match's key, status and start time, with the time kept both as a long and as a
 * string.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class ChildMatchDeatil implements Serializable {

    public String match_key;
    /**
     * Primitive long, so an unset value reads 0.
     */
    public long start_date_unix;
    public String start_date_india;
    public String match_status;
}
