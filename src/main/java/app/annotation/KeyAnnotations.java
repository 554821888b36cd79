/*
 * Has no state, so the one shared EMPTY instance serves every keyset without annotations.
 */
package app.annotation;

import monitoring.Annotations;

/** Monitoring annotations of a keyset; keysets start with none. */
public final class KeyAnnotations implements Annotations {

    public static final KeyAnnotations EMPTY = new KeyAnnotations();
}
