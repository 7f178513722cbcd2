package androidx.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Room's @ColumnInfo (Room is not on Maven Central). */
@Retention(RetentionPolicy.CLASS)
public @interface ColumnInfo {
    String name() default "";
}
