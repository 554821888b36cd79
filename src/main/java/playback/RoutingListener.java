package playback;

import android.media.AudioRouting;

import app.prefs.MultiStore;

import audiosink.SinkListener;

/** Tells the MultiStore's sink listener (second) the device its audio track is routed to. */
public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    /**
     * The owner's second field must hold a SinkListener, or onRoutingChanged throws
     * ClassCastException.
     */
    public final MultiStore owner;

    public RoutingListener(MultiStore owner) {
        this.owner = owner;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        ((SinkListener) owner.second).onRoutedDeviceChanged(router.getRoutedDevice());
    }
}
