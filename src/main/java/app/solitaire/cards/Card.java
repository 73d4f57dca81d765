package app.solitaire.cards;

/**
 * One playing card: rank and suit as the socket client decodes them (characters), the user who
 * played it, its index in the hand and its place on the table.
 */
public class Card {

    public char rank;
    public char suit;
    public String user;
    public int stackIndex;
    public float x;
    public float y;
    public boolean selected;

    public char getRank() {
        return rank;
    }

    public void setRank(char rank) {
        this.rank = rank;
    }

    public char getSuit() {
        return suit;
    }

    public void setSuit(char suit) {
        this.suit = suit;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /** The user who played the card. */
    public String getOwnerId() {
        return user;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public void setStackIndex(int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "" + rank + suit;
    }
}
