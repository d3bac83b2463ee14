// Stand-in for the nops option annotation, which marks a group's options field.
package net.obnevex.nops.ui.ann;

public @interface NOpOption {
}
