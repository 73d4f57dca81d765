/*
 * Pairs a name with a list of ids; setIds keeps the caller's list itself, so later changes to that
 * list show through getIds.
 */
package game.model;

import java.util.ArrayList;

public class GameSummary {

    public String name;
    public ArrayList<String> ids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public ArrayList<String> getIds() {
        return ids;
    }
}
