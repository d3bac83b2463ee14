// Stand-in for the nops action annotation: its value is the action's label.
package net.obnevex.nops.ui.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NOpAction {

    String value() default "";
}
