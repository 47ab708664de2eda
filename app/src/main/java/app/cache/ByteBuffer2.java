/*
 * Pairs a byte array with a mutable position cursor; the constructors either wrap a supplied array
 * at a given position or allocate a fresh array and start at zero.
 */
package app.cache;

public final class ByteBuffer2 {
    public final byte[] data;
    public int position;

    public ByteBuffer2(int length, byte[] data) {
        this.position = length;
        this.data = data;
    }

    public ByteBuffer2(int totalBits) {
        this.data = new byte[totalBits];
        this.position = 0;
    }

    public ByteBuffer2(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }

}
