// Stand-in for the Flutter Firebase core plug-in: d completes the task with the app of that name.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public final class FlutterFirebaseCorePlugin {
    public static void d(String appName, TaskCompletionSource source) {
        source.setResult(new FirebaseApp(appName));
    }
}
