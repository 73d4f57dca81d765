/*
 * Converts between ints and big-endian byte arrays.
 */
package net.ixvelor;

public class ByteConverter {

    /**
     * Reads the first four bytes, so shorter arrays throw; {0,0,1,2} gives 258.
     */
    public static int bytesToInt(byte[] bytes) {
        return bytes[0] << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
    }

    /**
     * Keeps only the low 16 bits: 300 gives {1,44}.
     */
    public static byte[] shortToBytes(int messageSize) {
        return new byte[] {
                (byte) (messageSize >>> 8), (byte) messageSize
        };
    }

    // 8-byte big-endian form with the upper four bytes always zero
    public static byte[] intToBytes(int messageSize) {
        return new byte[] {
                0, 0, 0, 0, (byte) (messageSize >>> 24), (byte) (messageSize >>> 16), (byte) (messageSize >>> 8), (byte) messageSize
        };
    }
}
