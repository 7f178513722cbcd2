package skin.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for skin-support's non-null marker (no registry serves skin-support). */
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
