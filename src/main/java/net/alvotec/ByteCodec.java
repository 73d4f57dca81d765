package net.alvotec;

public class ByteCodec {

    /**
     *  Bytes To Int
     *
     *  Combines 4 bytes in one int
     *
     * @param bytes -> bytes
     * @return -> int
     */
    public static int readInt(byte[] bytes) {
        // The first byte needs no mask because shifting it by 24 drops its sign-extended bits.
        // Reads only bytes 0 to 3, big-endian; e.g. {0,0,1,2} gives 258.
        return (bytes[0] << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    /**
     *  Int To 2 Bytes
     *
     * @param value -> integer
     * @return      -> byte array
     */
    public static byte[] toShortBytes(int value){
        // Keeps only the low 16 bits, high byte first; e.g. 0x12345 gives {0x23, 0x45}.
        return new byte[] {
                (byte) (value >>> 8),
                (byte) value};
    }

    /**
     *  Int To 8 Bytes
     *
     * @param value -> integer
     * @return      -> byte array
     */
    public static byte[] toIntBytes(int value){
        // The first four bytes are always zero, so a negative int is not sign-extended.
        return new byte[] {
                0,
                0,
                0,
                0,
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value};
    }
}
