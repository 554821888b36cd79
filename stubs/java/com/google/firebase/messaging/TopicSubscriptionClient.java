// Stand-in for FCM's topic subscription client: its connections are plain unconnected HttpURLConnections.
package com.google.firebase.messaging;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TopicSubscriptionClient {
    public interface HttpConnectionFactory {
        HttpURLConnection createConnection(URL url) throws IOException;
    }

    public static HttpURLConnection a(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /** Like a, without caches. */
    public static HttpURLConnection b(URL url) throws IOException {
        HttpURLConnection connection = a(url);
        connection.setUseCaches(false);
        return connection;
    }
}
