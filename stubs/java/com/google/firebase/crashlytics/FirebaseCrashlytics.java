// Stand-in for Firebase Crashlytics' settings-failure handler: it logs the error it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    public static void a(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }
}
