/*
 * PostingExecutor calls post for kind 0 and does not read its result.
 */
package app.media;

/** A handler for the player's threads; post queues the task on its looper. */
public interface PlaybackHandler {
    boolean post(Runnable runnable);
}
