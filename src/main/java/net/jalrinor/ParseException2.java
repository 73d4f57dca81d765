/*
 * Unchecked parse error carrying only a message, with no cause.
 */
package net.jalrinor;

public class ParseException2 extends RuntimeException {
    public ParseException2(String msg) {
        super(msg);
    }
}
