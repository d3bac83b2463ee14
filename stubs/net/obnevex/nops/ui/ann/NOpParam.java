// Stand-in for the nops parameter annotation: its value is the parameter's label.
package net.obnevex.nops.ui.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NOpParam {

    String value();
}
