// Stand-in for protobuf's InvalidProtocolBufferException (Tink's shaded copy): bytes that are no valid message.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class c0_2 extends IOException {

    public c0_2(String message) {
        super(message);
    }
}
