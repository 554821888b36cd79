// Stand-in for the obfuscated webview-plugin state update: apply gives the state its function makes of the old one.
package io.flutter.plugins.webviewflutter;

import java.util.function.UnaryOperator;

public final class d0 {
    public final UnaryOperator<Object> update;

    public d0(UnaryOperator<Object> update) {
        this.update = update;
    }

    public Object apply(Object state) {
        return update.apply(state);
    }
}
