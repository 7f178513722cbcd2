package org.telegram.tgnet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for the host client's base of every TL request and answer. Written to a stream as its
 * constructor (the class name's hash), its length and its fields (Java serialization stands in for
 * the TL schema).
 */
public class TLObject implements java.io.Serializable {

    static TLObject copy(TLObject object) {
        return fromBytes(toBytes(object));
    }

    private static TLObject fromBytes(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (TLObject) in.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public int getObjectSize() {
        return 8 + toBytes(this).length;
    }

    /** The object after its constructor, as serializeToStream wrote it. */
    static TLObject read(AbstractSerializedData stream) {
        int length = stream.readInt32(false);
        return fromBytes(stream.readData(length, false));
    }

    public void serializeToStream(AbstractSerializedData stream) {
        byte[] bytes = toBytes(this);
        stream.writeInt32(getClass().getName().hashCode());
        stream.writeInt32(bytes.length);
        stream.writeBytes(bytes);
    }

    private static byte[] toBytes(TLObject object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }
}
