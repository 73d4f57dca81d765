/*
 * Holds five int values, each of which starts at 0 when the object is constructed.
 */
package com.brareno.bean.ResponseBeanModel;

public class LineupsResponse {
    public int bk;
    public int cc;
    public int fb;
    public int kb;
    public int bs;
}
