/*
 * Copy-on-write lets listeners be added or removed while a walk sees the list as it began.
 */
package app.layout;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered layout listeners; the list may change while it is walked. */
public final class LayoutListenerRegistry {
    public final CopyOnWriteArrayList<LayoutListener> listeners = new CopyOnWriteArrayList<>();
}
