package androidx.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Room's @ColumnInfo (Room is not on Maven Central). */
@Retention(RetentionPolicy.CLASS)
public @interface ColumnInfo {
    int BLOB = 5;
    int UNDEFINED = 1;

    String defaultValue() default "[value-unspecified]";

    String name() default "";

    int typeAffinity() default UNDEFINED;
}
