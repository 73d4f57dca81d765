/*
 * Pairs an integer frame type with a payload array, stored as passed, not copied.
 */
package net.melvilin;

public class Frame {
    public int type;
    public byte[] payload;

    public Frame(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }
}
