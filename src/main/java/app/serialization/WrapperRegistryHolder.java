/*
 * A process-wide holder whose registry starts empty and can be read or swapped atomically through
 * registryRef.
 */
package app.serialization;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the wrapper registry in use. */
public final class WrapperRegistryHolder {

    public static final WrapperRegistryHolder GLOBAL = new WrapperRegistryHolder();

    public final AtomicReference<WrapperRegistry> registryRef = new AtomicReference<>(new WrapperRegistry());
}
