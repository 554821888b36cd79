// Stand-in for OneSignal's badge error.
package com.onesignal.notifications.internal.badges.impl.shortcutbadger;

public final class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }
}
