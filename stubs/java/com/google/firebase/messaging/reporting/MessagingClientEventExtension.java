// Stand-in for FCM's client-event log extension: the event's text as UTF-8 bytes.
package com.google.firebase.messaging.reporting;

import java.nio.charset.StandardCharsets;

public final class MessagingClientEventExtension {
    public final Object event;

    public MessagingClientEventExtension(Object event) {
        this.event = event;
    }

    public byte[] toByteArray() {
        // Plain text here, while the library encodes the event as protobuf.
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
