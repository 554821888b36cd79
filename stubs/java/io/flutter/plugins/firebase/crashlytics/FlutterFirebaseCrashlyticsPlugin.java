// Stand-in for a Flutter Firebase Crashlytics plug-in task: the host work it starts does not exist here, so it does nothing.
package io.flutter.plugins.firebase.crashlytics;

public final class FlutterFirebaseCrashlyticsPlugin {
    public static void i() {
    }
}
