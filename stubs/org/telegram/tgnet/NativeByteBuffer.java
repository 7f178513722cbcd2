package org.telegram.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the host client's native TL buffer: a little-endian byte buffer of a fixed size.
 */
public class NativeByteBuffer extends AbstractSerializedData {

    private final ByteBuffer buffer;

    public NativeByteBuffer(int size) {
        buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int limit() {
        return buffer.limit();
    }

    public void position(int position) {
        buffer.position(position);
    }

    @Override
    public byte[] readData(int count, boolean exception) {
        byte[] bytes = new byte[count];
        buffer.get(bytes);
        return bytes;
    }

    @Override
    public int readInt32(boolean exception) {
        return buffer.getInt();
    }

    @Override
    public void writeBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    @Override
    public void writeInt32(int value) {
        buffer.putInt(value);
    }

    /** Gives the buffer back; it is read from the start again. */
    public void reuse() {
        buffer.clear();
    }
}
