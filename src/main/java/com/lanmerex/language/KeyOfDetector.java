/*
 * Value key made of two ids and an extra id. equals and hashCode use all three, so keys match by
 * content, and toString prints them as, for example, [5,12,0].
 */
package com.lanmerex.language;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class KeyOfDetector {
    /**
     * These public fields feed equals and hashCode, so they must stay fixed while the key is
     * stored in a hashed collection.
     */
    public long mId1;
    public int mId2;
    public int mExtendId;



    public KeyOfDetector(long id1, int id2, int extendId) {
        this.mId1 = id1;
        this.mId2 = id2;
        this.mExtendId = extendId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if(!(o instanceof KeyOfDetector)){
            return false;
        }
        KeyOfDetector that = (KeyOfDetector) o;
        return mId1 == that.mId1 && mId2 == that.mId2 && mExtendId == that.mExtendId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId1, mId2, mExtendId);
    }

    @NonNull
    @Override
    public String toString() {
        return "[" + mId1 + "," + mId2 + "," + mExtendId + "]";
    }
}
