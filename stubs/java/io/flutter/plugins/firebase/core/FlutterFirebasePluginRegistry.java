// Stand-in for the Flutter Firebase plug-in registry: a completes the task with the app's constants.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.Collections;

public final class FlutterFirebasePluginRegistry {
    public static void a(FirebaseApp app, TaskCompletionSource source) {
        source.setResult(Collections.singletonMap("appName", app.name));
    }
}
