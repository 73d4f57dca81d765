package game.table.ui;

/**
 * The table's menu asks to leave the table.
 */
public interface FailureListener {

    void onLeaveTable();
}
