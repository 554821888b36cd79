// Stand-in for the Firebase app handle: an app known by its name.
package com.google.firebase;

public final class FirebaseApp {
    public final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }
}
