/*
 * Holds one public player name string.
 */
package com.brareno.Models;

public class Keeper {
    public String PlayerName;
}
