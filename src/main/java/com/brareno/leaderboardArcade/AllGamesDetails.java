/*
 * Plain data holder for one game entry; android is an int and the rest are strings.
 */
package com.brareno.leaderboardArcade;

public class AllGamesDetails {

    public String id;

    public String name;

    public String image;

    public int android;

    public String frequency;


}
