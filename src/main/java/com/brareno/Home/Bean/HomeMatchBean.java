/*
 * Groups home-screen match lists with one list per sport; a sport absent from the JSON leaves its
 * list null.
 */
package com.brareno.Home.Bean;

import com.brareno.bean.ResponseBeanModel.Matches;

import java.util.ArrayList;

public class HomeMatchBean {
    public ArrayList<Matches> cricket;
    public ArrayList<Matches> football;
    public ArrayList<Matches> kabaddi;
    public ArrayList<Matches> basketball;
    public ArrayList<Matches> baseball;
}
