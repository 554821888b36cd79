/*
 * Broadcasts events over a copy-on-write list, so a listener added during send misses only that
 * event; notifyListener passes one info to one receiver.
 */
package app.prefs;

import player.AudioCapabilityInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** A set of listeners that each get every (event id, event) sent. */
public final class Notifier {
    public final CopyOnWriteArrayList<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

    public void send(int id, Object event) {
        // A listener that throws stops delivery to every listener after it.
        for (BiConsumer<Integer, Object> listener : listeners) listener.accept(id, event);
    }

    public static void notifyListener(Consumer<AudioCapabilityInfo> receiver, AudioCapabilityInfo info) {
        receiver.accept(info);
    }
}
