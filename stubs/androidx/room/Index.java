package androidx.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for Room's @Index (Room is not on Maven Central). */
@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface Index {
    String[] value();
}
