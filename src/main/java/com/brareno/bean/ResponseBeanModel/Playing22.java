/*
 * Holds a player_key and treats two entries with the same player_key as equal, so list contains
 * and remove find a player by key alone.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class Playing22 implements Serializable {

    public String player_key;

    @Override
    public boolean equals(Object obj) {

        // A key mismatch falls back to identity comparison.
        if(player_key.equals(((Playing22) obj).player_key)) {

            return true;
        }
        return super.equals(obj);
    }
}
