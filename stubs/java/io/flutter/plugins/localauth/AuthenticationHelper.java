// Stand-in for the Flutter local_auth helper: i0 hands it the activity its prompt shows in.
package io.flutter.plugins.localauth;

import biometric.HostActivity;

public final class AuthenticationHelper {
    public HostActivity activity;

    public static void i0(HostActivity activity, AuthenticationHelper helper) {
        helper.activity = activity;
    }
}
