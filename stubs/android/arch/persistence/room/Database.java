/*
 * Stand-in for Room's @Database, which no registry here serves: the entities whose tables the database holds, and its version.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    Class<?>[] entities();

    int version();
}
