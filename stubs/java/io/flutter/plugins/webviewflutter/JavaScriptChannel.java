// Stand-in for the Flutter WebView JavaScript channel: b delivers a message to the channel.
package io.flutter.plugins.webviewflutter;

import java.util.ArrayList;
import java.util.List;

public final class JavaScriptChannel {
    public final String channelName;
    public final List<String> messages = new ArrayList<>();

    public JavaScriptChannel(String channelName) {
        this.channelName = channelName;
    }

    public static void b(JavaScriptChannel channel, String message) {
        channel.messages.add(message);
    }
}
