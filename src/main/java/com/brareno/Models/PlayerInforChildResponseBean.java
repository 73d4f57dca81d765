/*
 * Pairs one PlayerInfo with a list of MatchInfo entries, both public fields.
 */
package com.brareno.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerInforChildResponseBean implements Serializable {
    public ArrayList<MatchInfo> match_info;
    public PlayerInfo player_info;
}
