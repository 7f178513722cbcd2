package androidx.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Room's @Entity (Room is not on Maven Central). */
@Retention(RetentionPolicy.CLASS)
public @interface Entity {
    Index[] indices() default {};

    String[] primaryKeys() default {};

    String tableName() default "";
}
