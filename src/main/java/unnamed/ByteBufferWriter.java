/*
 * Writes one value as two bytes so the match's reader gets it back.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Écrit une valeur sur 2 octets (short) comme ByteArraysReceived.readShortValues la relit:
 * Integer.MAX_VALUE devient 32767, Integer.MIN_VALUE et null deviennent -32768.
 */
public final class ByteBufferWriter {

    public static ByteBuffer putValue(Integer value, ByteBuffer bb) {
        // The sentinels map to the short extremes. Other values outside the short range wrap under
        // the cast, so 40000 is written as -25536.
        int n = value == null || value == Integer.MIN_VALUE ? -32768 : value == Integer.MAX_VALUE ? 32767 : value;
        return bb.putShort((short) n);
    }
}
