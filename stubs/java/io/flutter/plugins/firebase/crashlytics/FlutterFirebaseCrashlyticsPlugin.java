// Stand-in for a Flutter Firebase Crashlytics plug-in task: it counts its runs.
package io.flutter.plugins.firebase.crashlytics;

public final class FlutterFirebaseCrashlyticsPlugin {
    public static int runs;

    public static synchronized void i() {
        runs++;
    }
}
