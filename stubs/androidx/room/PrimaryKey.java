package androidx.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Room's @PrimaryKey (Room is not on Maven Central). */
@Retention(RetentionPolicy.CLASS)
public @interface PrimaryKey {
}
