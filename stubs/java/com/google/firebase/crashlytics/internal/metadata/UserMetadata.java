// Stand-in for Crashlytics user metadata: b keeps the rollout list it is given.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public final class UserMetadata {
    public List<Object> rollouts = new ArrayList<>();

    public static void b(UserMetadata metadata, List<?> rollouts) {
        metadata.rollouts = new ArrayList<>(rollouts);
    }
}
