/*
 * Pairs an integer type code with a raw byte payload; the array is stored as given, not copied.
 */
package net.ixvevel;

public class Packet {

    /**
     * Payload type
     */
    public int type;

    /**
     *  Packet Contents
     */
    public byte[] payload;

    public Packet(int type, byte[] payload){
        this.type = type;
        this.payload = payload;
    }

    public byte[] getPayload(){
        return payload;
    }

    public int getType(){
        return type;
    }
}
