/*
 * Pairs a name with a list of item strings; setItems stores the caller's list itself, not a copy.
 */
package game.model2;

import java.util.ArrayList;

public class GameInfo {

    public String name;
    public ArrayList<String> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }

}
