/*
 * Sends each device id it receives straight to setDeviceId of the PlayerCore in owner.extra; an
 * extra of any other type throws ClassCastException.
 */
package app.playback;

import app.storage.SecureStorageCipher;

import java.util.function.IntConsumer;

import player.PlayerCore;

/** Passes the context's device id changes to the player in the owner's extra. */
public final class DeviceIdListener implements IntConsumer {
    public final SecureStorageCipher owner;

    public DeviceIdListener(SecureStorageCipher owner) {
        this.owner = owner;
    }

    @Override
    public void accept(int deviceId) {
        ((PlayerCore) owner.extra).setDeviceId(deviceId);
    }
}
