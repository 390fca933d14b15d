// Stand-in for the game client's task framework: a task's name, its place in a round, and whether it ends the round or takes events.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDescriptor {
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
