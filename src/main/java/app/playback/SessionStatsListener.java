/*
 * Maps each session key to its stats in a plain HashMap, which does no locking of its own.
 */
package app.playback;

import app.session.SessionKey;

import java.util.HashMap;

public final class SessionStatsListener {
    public final HashMap<SessionKey, SessionStats> sessionStats = new HashMap<>();
}
