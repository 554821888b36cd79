/*
 * Turns each display info change into a network type code and pushes it to the observer, which
 * passes it on to its listeners.
 */
package playback;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells 4G from 5G non-standalone (code 10) on an LTE network by the display override. */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;

    public DisplayInfoCallback(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // Both NR_NSA and NR_ADVANCED count as 5G. Every other override, including none, reports
        // code 5.
        boolean fiveG = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // Runs on the thread the telephony callback was registered with, and updateNetworkType
        // calls the listeners on that same thread.
        observer.updateNetworkType(fiveG ? 10 : 5);
    }
}
