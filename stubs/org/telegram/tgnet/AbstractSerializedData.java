package org.telegram.tgnet;

/**
 * Stand-in for the host client's TL stream: ints and byte runs written and read in order.
 */
public abstract class AbstractSerializedData {

    public abstract byte[] readData(int count, boolean exception);

    public abstract int readInt32(boolean exception);

    public abstract void writeBytes(byte[] bytes);

    public abstract void writeInt32(int value);
}
