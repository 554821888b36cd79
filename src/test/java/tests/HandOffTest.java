/*
 * Robolectric checks of SwitchDispatcher behaviours picked by the kind passed to its constructor:
 * opening HTTP connections, reading values from a Context, and turning report objects into bytes.
 */
package tests;

import static org.junit.Assert.*;

import android.content.Context;

import app.media.seek.SwitchDispatcher;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandOffTest {
    @Test
    public void createConnectionOpensWithoutConnecting() throws Exception {
        URL url = new URL("http://localhost:9/topics");
        // Kind 27 must enable caches and kind 0 leave them off, while both keep the requested URL.
        for (int kind : new int[] { 27, 0 }) {
            HttpURLConnection connection = new SwitchDispatcher(kind).createConnection(url);
            assertEquals(url, connection.getURL());
            // HttpURLConnection rejects setRequestProperty with IllegalStateException once
            // connected, so this passing shows createConnection did not connect.
            connection.setRequestProperty("Authorization", "x");
            assertEquals(kind == 27, connection.getUseCaches());
        }
    }

    @Test
    public void extractReadsTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        // Kind 0 gives the target SDK version as text; kind 20 gives the installer name registered
        // with the package manager just before.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), new SwitchDispatcher(0).extract(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store.installer");
        assertEquals("store.installer", new SwitchDispatcher(20).extract(context));
    }

    @Test
    public void applyHandsBackTheEncodings() {
        CrashlyticsReport report = new CrashlyticsReport(Collections.singletonMap("sdkVersion", "19.0"));
        // Kind 23 encodes the report's map as JSON bytes; kind 0 hands back the extension's text
        // as bytes.
        assertEquals("{\"sdkVersion\":\"19.0\"}", new String((byte[]) new SwitchDispatcher(23).apply(report)));
        assertEquals("event 7", new String((byte[]) new SwitchDispatcher(0).apply(new MessagingClientEventExtension("event 7"))));
    }
}
